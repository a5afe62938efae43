/*
 * Reply of the pay query: result, msg and data.list of paid items, each with a name and an amount.
 */
package cn.ixsario.ZHXY.ui.school.model;

import java.util.List;

/**
 * 已缴费查询
 */
public class QuertyPayJson {
    public int result;
    public String msg;
    public DataEntity data;

    public static class DataEntity {
        public List<ListEntity> list;

        public static class ListEntity {
            private String name;
            /**
             * The amount is held as a double.
             */
            private double money;

            public String getName() {
                return name;
            }

            public double getMoney() {
                return money;
            }
        }
    }
}
