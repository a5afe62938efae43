/*
 * Reply with a result code, message and data.list of seats, each giving the student in it and an
 * attendance flag.
 */
package cn.ixsario.ZHXY.ui.school.model;

import java.util.List;

/**
 * 班级座位表
 */
public class CampusSeatEntity {
    public int result;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            private String stu;
            /**
             * An int code, not a boolean, and its values are not interpreted here.
             */
            private int isCome;

            public String getStu() {
                return stu;
            }

            public int getIsCome() {
                return isCome;
            }
        }
    }
}
