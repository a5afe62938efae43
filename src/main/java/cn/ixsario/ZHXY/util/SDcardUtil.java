/*
 * Turns an image Uri into a file path: non-content Uris give their own path part, content Uris are
 * queried for the MediaStore data column of the first row.
 */
package cn.ixsario.ZHXY.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 存储卡文件工具
 */
public class SDcardUtil {

	/** 由Uri得到文件的路径 */
	public static String getRealFilePath(Context context, Uri uri) {
		if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
		// Null when the query fails or finds no row.
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}
}
