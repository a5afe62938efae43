/*
 * Starts an activity of the given class from a context, the second form adding the title and
 * article strings as extras under the keys title and article.
 */
package cn.ixsario.ZHXY.util;

import android.content.Context;
import android.content.Intent;

/**
 * 界面跳转
 */
public class StartActivityUtils {

	public static void jumFragment(Context context, Class<?> clazz) {
		Intent intent = new Intent(context, clazz);
		context.startActivity(intent);
	}

	/** 打开文章页，带上标题和正文 */
	public static void jumpFragment(Context context, Class<?> clazz, String title, String article) {
		Intent intent = new Intent(context, clazz);
		intent.putExtra("title", title);
		intent.putExtra("article", article);
		context.startActivity(intent);
	}
}
