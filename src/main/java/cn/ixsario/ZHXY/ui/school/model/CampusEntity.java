/*
 * Reply with a result code, message and data.campus, a list of campuses each holding an id and a
 * name.
 */
package cn.ixsario.ZHXY.ui.school.model;

import java.util.List;

/**
 * 校区列表
 */
public class CampusEntity {
    public int result;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<CampusBean> campus;

        public static class CampusBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
