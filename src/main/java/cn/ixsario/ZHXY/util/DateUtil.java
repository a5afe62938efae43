/*
 * Turns year-month text into a Date, building a new formatter on each call.
 */
package cn.ixsario.ZHXY.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

	/** 把"yyyy-MM"格式的月份转成日期 */
	public static Date stringToDate(String time) {
		try {
			return new SimpleDateFormat("yyyy-MM").parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
			// Text that does not parse prints its stack trace and returns null, so callers must
			// handle null.
			return null;
		}
	}
}
