/*
 * Starts the camera so the photo is written into a new image entry in the media store. That
 * entry's URI is kept in a static field for the code handling the result.
 */
package cn.ixsario.ZHXY.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 拍照取图
 */
public class HeadImageUtils {
	/** 拍照保存的图片地址 */
	public static Uri imageUriFromCamera;

	/** 打开相机，照片写进媒体库新建的图片文件 */
	public static void openCameraImage(Activity activity) {
		// Overwritten on each call, so only the newest photo's URI is kept.
		imageUriFromCamera = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new ContentValues());
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
		// The result for this launch comes back to the activity's onActivityResult with request
		// code 5001.
		activity.startActivityForResult(intent, 5001);
	}
}
