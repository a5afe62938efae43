/*
 * Holds a course list reply as plain fields with accessors. The outer object carries a result
 * code, a message and a DataEntity, and the DataEntity wraps the list of CoursesEntity records.
 * None of the three classes implements Serializable or Parcelable, so they cannot go into a Bundle
 * as they are.
 */
package cn.ixsario.ZHXY.ui.school.model;

import java.util.List;

public class XuanKeJson {

    /**
     * Null when the reply lacks a data key; check before calling getCourses.
     */
    private DataEntity data;

    private String msg;
    private int result;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns 0 when the reply had no result key, since int fields default to 0.
     */
    public int getResult() {
        return result;
    }

    public static class DataEntity {

        /**
         * Null, not an empty list, when the key is missing from the reply.
         */
        private List<CoursesEntity> courses;

        public void setCourses(List<CoursesEntity> courses) {
            this.courses = courses;
        }

        public List<CoursesEntity> getCourses() {
            return courses;
        }

        public static class CoursesEntity {
            private String comment;
            /**
             * createTime and lastUpdateTime stay raw Strings; nothing here parses or checks their
             * format, so callers convert them themselves.
             */
            private String createTime;
            /**
             * Ids, including institutionId, are Strings, so compare them with equals rather than
             * ==.
             */
            private String id;
            private String institutionId;
            private String lastUpdateTime;
            private String modifyPerson;
            private String name;

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setInstitutionId(String institutionId) {
                this.institutionId = institutionId;
            }

            public void setLastUpdateTime(String lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }

            public void setModifyPerson(String modifyPerson) {
                this.modifyPerson = modifyPerson;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getComment() {
                return comment;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getId() {
                return id;
            }

            public String getInstitutionId() {
                return institutionId;
            }

            public String getLastUpdateTime() {
                return lastUpdateTime;
            }

            public String getModifyPerson() {
                return modifyPerson;
            }

            public String getName() {
                return name;
            }
        }
    }
}
