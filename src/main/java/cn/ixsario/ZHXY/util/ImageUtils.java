/*
 * Fetches an image URL, rewritten by HttpClientUtil.toServer, into a Bitmap, blocking the calling
 * thread and returning null on any failure; saveImageToGallery writes a Bitmap as a JPEG into the
 * public Pictures directory and then asks the media scanner to index the file.
 */
package cn.ixsario.ZHXY.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片下载和保存到相册
 */
public class ImageUtils {

	/** 下载图片，失败返回null */
	public static Bitmap getbitmap(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(HttpClientUtil.toServer(url)).openConnection();
			conn.setConnectTimeout(10000);
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			conn.disconnect();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 把图片存到图片目录，并通知媒体库 */
	public static void saveImageToGallery(Context context, Bitmap bitmap) {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		// Named by the current milliseconds, so saves within the same millisecond share one file.
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Skipped when writing failed, so the scanner hears only of written files.
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
	}
}
