/*
 * Parsed response whose only content is a nested success string.
 */
package cn.ixsario.ZHXY.jsonbean;

/**
 * 采购审批操作结果，data.success 为 "0" 表示成功
 */
public class Code1 {
    public DataEntity data;

    public static class DataEntity {
        public String success;
    }
}
