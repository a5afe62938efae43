/*
 * Minimal response shape with a numeric result code and a message.
 */
package cn.ixsario.ZHXY.jsonbean;

/**
 * 服务器返回的基本结构
 */
public class BaseJson {
	public int result;
	public String msg;
}
