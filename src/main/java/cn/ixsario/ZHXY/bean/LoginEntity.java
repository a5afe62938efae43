/*
 * Parsed login response with a result code, a message, and the user's id, token, bcId and
 * password.
 */
package cn.ixsario.ZHXY.bean;

/**
 * 登录返回
 */
public class LoginEntity {
	public int result;
	public String msg;
	public DataEntity data;

	public static class DataEntity {
		public String id;
		public String token;
		public String bcId;
		public String password;
	}
}
