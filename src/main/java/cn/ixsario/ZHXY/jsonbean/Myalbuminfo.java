/*
 * Parsed album response with a result code, a message, and a data object that holds the list of
 * picture URLs.
 */
package cn.ixsario.ZHXY.jsonbean;

import java.util.List;

/**
 * 相册接口返回的数据
 */
public class Myalbuminfo {
	public int result;
	public String msg;
	public Data data;

	public static class Data {
		private List<Pic> pics;

		public List<Pic> getPics() {
			return pics;
		}
	}

	public static class Pic {
		public String url;
	}
}
