/*
 * One page of purchase orders under data.list, each with an id, requester, entry date and head as
 * text.
 */
package cn.ixsario.ZHXY.ui.school.model;

import java.util.List;

/**
 * 采购单列表
 */
public class BuyListEntity {
    public DataEntity data;

    public static class DataEntity {
        public List<BuyEntity> list;

        public static class BuyEntity {
            private String id;
            private String requisitioner;
            /**
             * Kept as a string and not parsed into a date.
             */
            private String entryDate;
            private String head;

            public String getId() {
                return id;
            }

            public String getRequisitioner() {
                return requisitioner;
            }

            public String getEntryDate() {
                return entryDate;
            }

            public String getHead() {
                return head;
            }
        }
    }
}
