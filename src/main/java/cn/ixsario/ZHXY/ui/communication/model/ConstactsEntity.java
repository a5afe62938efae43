/*
 * Mirrors the contact directory response as three lists of groups, each group holding its contacts
 * in a list; GroupActivity counts the members of each group from it. Parents and students share
 * one shape keyed by class name, while teachers are keyed by department name.
 */
package cn.ixsario.ZHXY.ui.communication.model;

import java.util.List;

/**
 * 通讯录：家长和学生按班级，老师按部门
 */
public class ConstactsEntity {
    /**
     * Null when the response has no data, which GroupActivity checks before it reads any groups.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ParentsBean> parents;
        private List<StudentsBean> students;
        private List<TeachersBean> teachers;

        public List<ParentsBean> getParents() {
            return parents;
        }

        public List<StudentsBean> getStudents() {
            return students;
        }

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public static class ParentsBean {
            private String classname;
            private List<ConstactsInfoEntity> list;

            public String getClassname() {
                return classname;
            }

            public List<ConstactsInfoEntity> getList() {
                return list;
            }
        }

        /** 学生按班级，和家长同样的结构 */
        public static class StudentsBean extends ParentsBean {
        }

        /**
         * Same shape as ParentsBean, but keyed by department name instead of class name.
         */
        public static class TeachersBean {
            private String depname;
            private List<ConstactsInfoEntity> list;

            public String getDepname() {
                return depname;
            }

            public List<ConstactsInfoEntity> getList() {
                return list;
            }
        }
    }
}
