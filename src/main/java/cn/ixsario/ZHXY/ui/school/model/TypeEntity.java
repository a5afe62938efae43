/*
 * Nested holder for one repair type name, read through getRepairTpye.
 */
package cn.ixsario.ZHXY.ui.school.model;

/**
 * 维修类型列表
 */
public class TypeEntity {
	public static class Data {
		public static class TypeBean {
			private String repairTpye;

			public String getRepairTpye() {
				return repairTpye;
			}
		}
	}
}
