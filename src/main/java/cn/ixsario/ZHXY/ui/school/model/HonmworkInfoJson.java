/*
 * Reply for one homework's details, reached through data.homework: its content, start and end
 * times, course name and unread count.
 */
package cn.ixsario.ZHXY.ui.school.model;

/**
 * 作业详情返回
 */
public class HonmworkInfoJson {
    private int result;
    private Data data;

    public int getResult() {
        return result;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private Homework homework;

        public Homework getHomework() {
            return homework;
        }

        public static class Homework {
            private String content;
            private String startTime;
            private String endTime;
            private String courseName;
            /**
             * The unread count is kept as a string, so any arithmetic or comparison has to parse
             * it first.
             */
            private String unReadNum;

            public String getContent() {
                return content;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getUnReadNum() {
                return unReadNum;
            }
        }
    }
}
