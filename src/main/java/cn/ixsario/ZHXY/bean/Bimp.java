/*
 * Shrinks an image file while decoding it, then re-encodes a bitmap as JPEG to fit a size cap
 * before posting.
 */
package cn.ixsario.ZHXY.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 发表图片前的缩小和压缩
 */
public class Bimp {

	/** 按 480x800 缩小读取图片，不是图片返回null */
	public static Bitmap getSmallBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int size = 1;
		// Doubles the sample size while the next halving still leaves at least 480 wide and 800
		// high. For example, a 2000x3300 image ends at size 4 and decodes to 500x825, because size
		// 8 would cut the width to 250.
		while (options.outWidth / (size * 2) >= 480 && options.outHeight / (size * 2) >= 800) {
			size *= 2;
		}
		options.inSampleSize = size;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/** 压缩到200K以内 */
	public static Bitmap comp(Bitmap image) {
		if (image == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		image.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// Lowers quality by 10 from 100 until the output is at most 200 KB, and stops at 10 even
		// if it is still larger.
		while (out.size() > 200 * 1024 && quality > 10) {
			out.reset();
			quality -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
	}
}
