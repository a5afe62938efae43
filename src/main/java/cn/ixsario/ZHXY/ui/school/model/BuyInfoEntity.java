/*
 * Holds one purchase order's details, reached through data.list, which is a single object rather
 * than a list. The order's state and the current user's purchase permission are ints, and the rest
 * is text such as campus, department, type, explanation and the opinions given at each step.
 */
package cn.ixsario.ZHXY.ui.school.model;

/**
 * 采购单详情，permission 为当前用户的采购权限（1 审核，2 采购，12 两者）
 */
public class BuyInfoEntity {
    public DatainfoEntity data;

    public static class DatainfoEntity {
        public Buy1Entity list;

        public static class Buy1Entity {
            private int state;
            private int permission;
            /**
             * These three opinion fields cover the audit, procurement and requester steps, and
             * each stays null unless filled.
             */
            private String auditIdea;
            private String procurementIdea;
            private String requisitionerIdea;
            private String requisitionerCode;
            private String campusName;
            private String deptName;
            private String type;
            private String explainContent;

            public int getState() {
                return state;
            }

            public int getPermission() {
                return permission;
            }

            public String getAuditIdea() {
                return auditIdea;
            }

            public String getProcurementIdea() {
                return procurementIdea;
            }

            public String getRequisitionerIdea() {
                return requisitionerIdea;
            }

            public String getRequisitionerCode() {
                return requisitionerCode;
            }

            public String getCampusName() {
                return campusName;
            }

            public String getDeptName() {
                return deptName;
            }

            public String getType() {
                return type;
            }

            public String getExplainContent() {
                return explainContent;
            }
        }
    }
}
