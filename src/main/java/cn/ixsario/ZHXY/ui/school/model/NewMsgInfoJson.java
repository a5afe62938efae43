/*
 * Reply of the new-message list: a result code and data.messages, with each message holding a
 * name, content and time as strings.
 */
package cn.ixsario.ZHXY.ui.school.model;

import java.util.List;

/**
 * 新消息列表接口返回的数据
 */
public class NewMsgInfoJson {
    /**
     * Private with only getters, so nothing here can change these values once they are filled.
     */
    private int result;
    private DataEntity data;

    public int getResult() {
        return result;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<MessagesEntity> messages;

        public List<MessagesEntity> getMessages() {
            return messages;
        }

        public static class MessagesEntity {
            private String name;
            private String content;
            private String time;

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
