/*
 * Holds a repair list reply as plain fields with getters and setters. The top level keeps the
 * result code, the message and a DataEntity, and the DataEntity wraps the list of RepairsEntity
 * records. All three classes implement Serializable, so the whole tree can go into an Intent or
 * Bundle as one object. No member holds logic, and fields whose keys are absent stay null, or 0
 * for the ints.
 */
package cn.ixsario.ZHXY.ui.school.model;

import java.io.Serializable;
import java.util.List;

public class RepairEntity implements Serializable{

    /**
     * result : 0
     * msg : //返回错误信息，若操作成功，则为 “success”,若操作不成功 则为具体的错误信息
     * data : {"repairs":[{"state":1,"depname":"部门","campusName":"校区","id":"报修ID","applicant":"申请人","applicantDate":"申请时间","applicantHead":"申请人head","opinion":"处理意见","conetent":"报修内容","result":"处理结果"}]}
     */

    private int result;
    private String msg;
    /**
     * Null until set; callers reading getData().getRepairs() must check both levels for null when
     * the reply carried no data.
     */
    private DataEntity data;

    public void setResult(int result) {
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Returns 0 if the reply had no result key, the same value the sample shows, so a missing key
     * cannot be told apart from that value.
     */
    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable{
        /**
         * The list object must itself be serializable for the entity to serialize; an ArrayList
         * is.
         */
        private List<RepairsEntity> repairs;

        public void setRepairs(List<RepairsEntity> repairs) {
            this.repairs = repairs;
        }

        public List<RepairsEntity> getRepairs() {
            return repairs;
        }

        /**
         * One repair record; field names match the reply keys listed below, so renaming a field
         * breaks its match to the key.
         */
        public static class RepairsEntity implements Serializable{
            /**
             * state : 1
             * depname : 部门
             * campusName : 校区
             * id : 报修ID
             * applicant : 申请人
             * applicantDate : 申请时间
             * applicantHead : 申请人head
             * opinion : 处理意见
             * conetent : 报修内容
             * result : 处理结果
             */

            private int state;
            private String depname;
            private String campusName;
            private String id;
            private String applicant;
            private String applicantDate;
            private String applicantHead;
            private String opinion;
            /**
             * Spelled conetent to match the key in the sample reply above; the accessors share
             * that spelling.
             */
            private String conetent;
            /**
             * A String here, unlike the int result code on the outer reply.
             */
            private String result;
            /**
             * repairType and type do not appear in the sample reply; when absent they stay null
             * and 0.
             */
            private String repairType;
            private int type;

            public void setId(String id) {
                this.id = id;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public void setApplicantDate(String applicantDate) {
                this.applicantDate = applicantDate;
            }

            public void setConetent(String conetent) {
                this.conetent = conetent;
            }

            public void setCampusName(String campusName) {
                this.campusName = campusName;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setApplicant(String applicant) {
                this.applicant = applicant;
            }

            public void setApplicantHead(String applicantHead) {
                this.applicantHead = applicantHead;
            }

            public void setOpinion(String opinion) {
                this.opinion = opinion;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setRepairType(String repairType) {
                this.repairType = repairType;
            }

            public void setDepname(String depname) {
                this.depname = depname;
            }

            public String getId() {
                return id;
            }

            public String getResult() {
                return result;
            }

            public String getApplicantDate() {
                return applicantDate;
            }

            public String getConetent() {
                return conetent;
            }

            public String getCampusName() {
                return campusName;
            }

            /**
             * Returns 0 when the record carried no state key, since int fields default to 0.
             */
            public int getState() {
                return state;
            }

            public String getApplicant() {
                return applicant;
            }

            public String getApplicantHead() {
                return applicantHead;
            }

            public String getOpinion() {
                return opinion;
            }

            public int getType() {
                return type;
            }

            public String getRepairType() {
                return repairType;
            }

            public String getDepname() {
                return depname;
            }

        }
    }
}
