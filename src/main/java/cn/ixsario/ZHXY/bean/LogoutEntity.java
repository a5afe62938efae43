/*
 * Parsed logout response with only a result code and a message.
 */
package cn.ixsario.ZHXY.bean;

/**
 * 退出登录返回
 */
public class LogoutEntity {
	public int result;
	public String msg;
}
