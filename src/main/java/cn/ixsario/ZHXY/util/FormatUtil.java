/*
 * Moves a recorded video into a fixed external-storage folder under a timestamped name, and pads
 * numbers to two characters.
 */
package cn.ixsario.ZHXY.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import cn.ixsario.ZHXY.manager.SPManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class FormatUtil {

	public static String fileName;
	/**
	 * Computed once when the class loads, so later storage changes are not picked up.
	 */
	public static String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tbw/video/" + "0"
			+ "/";

	@SuppressLint("SimpleDateFormat")
	public static void videoRename(File recAudioFile, Context context) {
		SPManager.saveString(context, "RecAudioFileTag", "0");
		fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp4";
		File out = new File(path);
		if (!out.exists()) {
			out.mkdirs();
		}
		File out1 = new File(path, fileName);
		if (recAudioFile.exists())
			recAudioFile.renameTo(out1);
	}

	/**
	 * Pads only one-character results: 5 gives 05, 12 stays 12, and -5 stays -5.
	 */
	public static String format(int num) {
		String str = num + "";
		if (str.length() == 1) {
			str = "0" + str;
		}
		return str;

	}

}
