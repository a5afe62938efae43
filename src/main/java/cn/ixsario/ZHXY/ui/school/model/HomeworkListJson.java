/*
 * Reply of the homework list: a result code and data.homeworks, where each entry carries campus,
 * phase, grade and class names along with time and content text. Each entry also has a public
 * selection flag that the client sets while a list is being edited, separate from the getter-only
 * fields.
 */
package cn.ixsario.ZHXY.ui.school.model;

import java.util.List;

/**
 * 作业列表返回
 */
public class HomeworkListJson {
    private int result;
    private DataEntity data;

    public int getResult() {
        return result;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<HomeworksEntity> homeworks;

        public List<HomeworksEntity> getHomeworks() {
            return homeworks;
        }

        public static class HomeworksEntity {
            private String id;
            private String campusName;
            private String phaseName;
            private String gradeName;
            private String className;
            private String time;
            private String content;
            // 编辑状态下是否选中
            public boolean isselected;

            public String getId() {
                return id;
            }

            public String getCampusName() {
                return campusName;
            }

            public String getPhaseName() {
                return phaseName;
            }

            public String getGradeName() {
                return gradeName;
            }

            public String getClassName() {
                return className;
            }

            public String getTime() {
                return time;
            }

            public String getContent() {
                return content;
            }

            public boolean isIsselected() {
                return isselected;
            }

            /**
             * Writes the same public field that callers may also set directly. It starts as false
             * for every new entry.
             */
            public void setIsselected(boolean isselected) {
                this.isselected = isselected;
            }
        }
    }
}
