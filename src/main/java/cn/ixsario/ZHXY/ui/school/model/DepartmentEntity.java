/*
 * Nested holder for one department name, with no top-level data field.
 */
package cn.ixsario.ZHXY.ui.school.model;

/**
 * 部门列表
 */
public class DepartmentEntity {
	public static class Data {
		public static class DepartmentBean {
			private String name;

			public String getName() {
				return name;
			}
		}
	}
}
