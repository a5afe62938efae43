/*
 * Callback that HttpClientUtil invokes with the raw response text of one request.
 */
package cn.ixsario.ZHXY.interfaces;

/**
 * 网络请求回调：在主线程收到服务器返回的内容，请求失败时为null
 */
public interface OnGetResponseData {
	void OnGetData(String result);
}
