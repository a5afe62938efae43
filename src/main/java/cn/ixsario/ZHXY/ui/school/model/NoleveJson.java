/*
 * Shared reply type for the leave list and a single leave. A list reply fills data.leaves and a
 * detail reply fills data.leave, and whichever is absent stays null. Each leave has an id, student
 * name, time, reason and an agreement code.
 */
package cn.ixsario.ZHXY.ui.school.model;

import java.util.List;

/**
 * 请假列表和请假详情
 */
public class NoleveJson {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<LeavesEntity> leaves;
        private LeavesEntity leave;

        public List<LeavesEntity> getLeaves() {
            return leaves;
        }

        public LeavesEntity getLeave() {
            return leave;
        }

        public static class LeavesEntity {
            private String id;
            private String studentName;
            private String time;
            private String reason;
            /**
             * An int code rather than a boolean, and its values are not interpreted here.
             */
            private int isAgree;

            public String getId() {
                return id;
            }

            public String getStudentName() {
                return studentName;
            }

            public String getTime() {
                return time;
            }

            public String getReason() {
                return reason;
            }

            public int getIsAgree() {
                return isAgree;
            }
        }
    }
}
