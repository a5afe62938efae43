/*
 * Parses JSON into the given class with Gson, returning null for null or empty input or when
 * parsing throws.
 */
package cn.ixsario.ZHXY.util;

import android.text.TextUtils;

import com.google.gson.Gson;

public class GsonUtils {

	public static <T> T jsonToBean(String jsonResult, Class<T> clz) {
		if (jsonResult != null) {
			try {
				if (!TextUtils.isEmpty(jsonResult)) {
					Gson gson = new Gson();
					return gson.fromJson(jsonResult, clz);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}


}
