/*
 * Reply with a result code, message and data.list of classes, each carrying an id, a class name
 * and its student total.
 */
package cn.ixsario.ZHXY.ui.school.model;

import java.util.List;

/**
 * 校区下的班级及人数
 */
public class CampusClassEntity {
    public int result;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            private String id;
            private String classname;
            /**
             * An int that stays 0 when not filled.
             */
            private int sumstu;

            public String getId() {
                return id;
            }

            public String getClassname() {
                return classname;
            }

            public int getSumstu() {
                return sumstu;
            }
        }
    }
}
