/*
 * Used for replies that carry only a code and a message; ForgetPsdActivity treats result 200 as
 * success.
 */
package cn.ixsario.ZHXY.jsonbean;

/**
 * 只含结果码和提示信息的返回
 */
public class BaseBean {
	public int result;
	public String msg;
}
