/*
 * Both post methods build the whole body on the calling thread; send then opens one connection per
 * request on a new thread, and deliver posts the outcome through a main-looper Handler to the
 * callback given at construction. An encoding failure skips the thread and goes straight to
 * deliver, so each call that returns normally ends in one callback. toServer reads the property on
 * every call, so a test can redirect the next request.
 */
package cn.ixsario.ZHXY.util;

import android.os.Handler;
import android.os.Looper;

import cn.ixsario.ZHXY.interfaces.OnGetResponseData;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求：后台线程提交表单，在主线程把返回内容交给 OnGetResponseData，失败时交null。
 * 设置了系统属性 zhxy.server（如 http://127.0.0.1:8080）时，地址的协议、主机和端口换成它，路径不变。
 */
public class HttpClientUtil {
	private static final String BOUNDARY = "----zhxy" + System.currentTimeMillis();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final OnGetResponseData onGetResponseData;

	public HttpClientUtil(OnGetResponseData onGetResponseData) {
		this.onGetResponseData = onGetResponseData;
	}

	/** 按 zhxy.server 改写地址 */
	public static String toServer(String url) {
		String server = System.getProperty("zhxy.server");
		if (server == null || server.isEmpty() || url == null) {
			return url;
		}
		int start = url.indexOf("://");
		int path = start < 0 ? -1 : url.indexOf('/', start + 3);
		return server.replaceAll("/+$", "") + (path < 0 ? "" : url.substring(path));
	}

	/** 表单提交 */
	public void postRequest(final String url, final Map<String, String> datas) {
		final StringBuilder body = new StringBuilder();
		try {
			// Keys with null values are left out; the rest are joined with & in map order, each
			// side percent-encoded as UTF-8, so {a: "x y"} gives a=x+y.
			for (Map.Entry<String, String> e : datas.entrySet()) {
				if (e.getValue() == null) {
					continue;
				}
				body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (IOException e) {
			deliver(null);
			return;
		}
		send(url, "application/x-www-form-urlencoded; charset=UTF-8", body.toString().getBytes());
	}

	/** multipart/form-data 提交，files 和 filenames 以同一个字段名对应 */
	public void postRequestByXUtils1(String url, Map<String, String> datas, Map<String, InputStream> files,
			Map<String, String> filenames) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			DataOutputStream out = new DataOutputStream(bytes);
			for (Map.Entry<String, String> e : datas.entrySet()) {
				if (e.getValue() == null) {
					continue;
				}
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
						+ "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
			}
			for (Map.Entry<String, InputStream> e : files.entrySet()) {
				// The filename is looked up under the file's own key; with no entry the text null
				// is written.
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
						+ "\"; filename=\"" + filenames.get(e.getKey())
						+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				// copy closes each stream after draining it, so callers must not reuse them.
				copy(e.getValue(), out);
				out.write("\r\n".getBytes());
			}
			out.write(("--" + BOUNDARY + "--\r\n").getBytes());
		} catch (IOException e) {
			deliver(null);
			return;
		}
		send(url, "multipart/form-data; boundary=" + BOUNDARY, bytes.toByteArray());
	}

	private void send(final String url, final String contentType, final byte[] body) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(toServer(url)).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(20000);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", contentType);
					conn.getOutputStream().write(body);
					// Only a 200 body is read; any other status reaches the callback as null.
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						copy(conn.getInputStream(), out);
						result = out.toString("UTF-8");
					}
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Reached on success and on any caught Exception, so the thread ends with one
				// delivery either way.
				deliver(result);
			}
		}).start();
	}

	private void deliver(final String result) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				onGetResponseData.OnGetData(result);
			}
		});
	}

	private static void copy(InputStream in, java.io.OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		// read gives -1 at end of stream and never 0 for this non-empty buffer, so the loop ends
		// exactly at the end of the data.
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
	}
}
