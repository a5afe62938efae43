/*
 * Response shape for verification code requests, holding a result code and a message.
 */
package cn.ixsario.ZHXY.jsonbean;

/**
 * 验证码的发送和校验结果
 */
public class Code {
	public int result;
	public String msg;
}
