/*
 * Static, stateless helpers: turn semicolon-separated picture names into full URLs, phrase the gap
 * between two timestamps as Chinese relative time, and format epoch milliseconds.
 */
package cn.ixsario.ZHXY.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 时间工具类
 *
 */
public class DataUtils {
	/**
	 * 将七牛云返回的图片名转换成图片路径名
	 * @param photos
	 * @return
	 */
	public static List<String> getQiNiuPicPath(String photos) {
		List<String> photoList = new ArrayList<String>();
		if (photos != null) {
			// split drops trailing empty pieces, so "a;b;" gives two URLs. An empty piece in the
			// middle, as in "a;;b", ends the loop with only "a" kept, and an empty input yields an
			// empty list.
			String[] photoStrs = photos.split(";");
			for (String s : photoStrs) {
				if (TextUtils.isEmpty(s))
					return photoList;
				photoList.add("http://pictures.example/" + s);
			}
		}
		return photoList;
	}

	/**
	 * 将七牛云返回的图片名转换成图片路径名
	 *
	 * @param photos
	 * @return
	 */
	public static ArrayList<String> getQiNiuPicPath1(String photos) {
		// Same result as getQiNiuPicPath, typed as ArrayList for callers that need that class.
		ArrayList<String> photoList = new ArrayList<String>();
		if (photos != null) {
			String[] photoStrs = photos.split(";");
			for (String s : photoStrs) {
				if (TextUtils.isEmpty(s))
					return photoList;
				photoList.add("http://pictures.example/" + s);
			}
		}
		return photoList;
	}

	/**
	 * 获得两个时间的时间差值
	 *
	 * @param nowTime
	 *            现在的时间
	 * @param oldTime
	 *            旧的时间
	 * @return
	 */
	public static String getOffsetDays(String nowTime, String oldTime) {
		String offTime = "0";
		// Milliseconds per day, hour and minute; leftover seconds never trigger rounding up.
		long nd = 1000 * 24 * 60 * 60;
		long nh = 1000 * 60 * 60;
		long nm = 1000 * 60;

		if (nowTime != null && oldTime != null) {

			SimpleDateFormat dfs = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");

			try {
				Date begin = dfs.parse(nowTime);
				Date end = dfs.parse(oldTime);
				long diff = begin.getTime() - end.getTime();

				long day = diff / nd;
				long hour = diff % nd / nh;
				long min = diff % nd % nh / nm;
				// Rounds up to the largest unit: 1 day 2 hours gives 2天前, and 3 hours 15 minutes
				// gives 4小时前. A gap under a minute becomes 1分钟前, and a negative minute count is
				// clamped to 0, which ends as 刚刚.
				if (day != 0) {
					if (hour != 0 || min != 0) {
						day = day + 1;
						hour = 0;
						min = 0;
					}
				} else {
					if (hour != 0) {
						if (min != 0) {
							hour = hour + 1;
							min = 0;
						}
					} else {
						if (min == 0) {
							min = 1;
						}
						if (min < 0) {
							min = 0;
						}
					}
				}
				String dayStr;
				String hourStr;
				String minStr;
				if (day == 0) {
					dayStr = "";
				} else {
					dayStr = day + "天";
				}

				if (hour == 0) {
					hourStr = "";
				} else {
					hourStr = hour + "小时";
				}
				if (min == 0) {
					minStr = "";
				} else {
					minStr = min + "分钟";
				}
				offTime = dayStr + hourStr + minStr;
				if (offTime.equals("")) {
					offTime = "刚刚";
				} else {
					offTime = offTime + "前";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return offTime;
	}
	
	/**
	 * 将毫秒时间转换为String类型
	 * @param currentTime
	 * @return
	 */
	public static String getTimeByCurrentTime(long currentTime) {
		// Formats in the device's default time zone.
		String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
		return sdf.format(new Date(currentTime));
	}
}
