package com.fendador.activity.goodsdetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formatting helpers for timestamps, byte sizes, relative ages and durations, all in milliseconds
 * unless noted.
 */
public class TimeUtil {
	public static String getStrTime(long cc_time) {
		// Default pattern; the time zone and locale are the device defaults.
		return getStrTime(cc_time, "yyyy/MM/dd/ HH:mm:ss");
	}

	public static String getStrTime(long cc_time, String format) {
		String re_StrTime = null;

		// A new SimpleDateFormat is built on every call because instances are not thread-safe and
		// must not be shared.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date d = new Date(cc_time);

		re_StrTime = sdf.format(d);

		return re_StrTime;
	}

	/**
	 * Shows a size with two truncated decimals, e.g. 1536 gives 1 remainder 512, 512*100 >> 10 =
	 * 50, so "1.50K".
	 */
	public final static String fromByteSize(long value) {
		if (value < 1024) {
			return value + "B";
		}
		if (value < 1024 * 1024) {
			// Element 0 is used as the quotient and element 1 as the remainder of the division.
			int[] bytes = MathUtil.integer_div((int) value, 1024);
			bytes[1] = bytes[1] * 100;
			// Shifting by 10 divides by 1024, turning the remainder into hundredths; 10 gives 1000
			// >> 10 = 0, so 1034 shows "1.00K".
			bytes[1] = bytes[1] >> 10;

			// Pads a single digit, so 5 hundredths reads "05", not "5".
			String _str = bytes[1] < 10 ? "0" + String.valueOf(bytes[1]) : String.valueOf(bytes[1]);
			return bytes[0] + "." + _str + "K";
		}

		if (value < (1024 * 1024 * 1024)) {
			int[] bytes = MathUtil.integer_div((int) value, 1024 * 1024);
			bytes[1] = bytes[1] * 100;
			bytes[1] = bytes[1] >> 20;

			String _str = bytes[1] < 10 ? "0" + String.valueOf(bytes[1]) : String.valueOf(bytes[1]);
			return bytes[0] + "." + _str + "M";
		}

		long[] bytes = { value / (1024L * 1024 * 1024), value % (1024L * 1024 * 1024) };
		bytes[1] = bytes[1] * 100;
		bytes[1] = bytes[1] >> 30;
		String _str = bytes[1] < 10 ? "0" + String.valueOf(bytes[1]) : String.valueOf(bytes[1]);
		return bytes[0] + "." + _str + "G";
	}

	public final static String fromDate(Date date) {
		// A date in the future gives a negative difference and falls into the seconds branch.
		long time = System.currentTimeMillis() - date.getTime();
		if (time < 60 * 1000) {
			return time / 1000 + "秒前";
		}

		if (time < 60 * 60 * 1000) {
			// e.g. 90000 ms gives 1 remainder 30000, so "1分30秒前".
			int[] ms = MathUtil.integer_div((int) time, 60 * 1000);
			return ms[0] + "分" + (ms[1] / 1000) + "秒前";
		}

		// Anything older than one day switches from relative text to an absolute date string.
		if (time < 60 * 60 * 24 * 1000) {
			int[] hh = MathUtil.integer_div((int) time, 3600 * 1000);
			int[] ms = MathUtil.integer_div(hh[1], 60 * 1000);
			return hh[0] + "小时" + ms[0] + "分" + (ms[1] / 1000) + "秒前";
		}

		StringBuffer sf = new StringBuffer();
		sf.append(date.getYear() + 1900).append("-").append(date.getMonth() + 1).append("-");

		sf.append(date.getDate());

		return sf.toString();
	}

	public final static String fromDate2(Date date) {
		StringBuffer sf = new StringBuffer();
		sf.append(date.getYear() + 1900).append("-").append(date.getMonth() + 1).append("-").append(date.getDate())
				.append(" ");

		sf.append(date.getHours());
		sf.append(":").append(getMinu(date.getMinutes()));

		return sf.toString();
	}

	public final static String fromDate4(Date date) {
		StringBuffer sf = new StringBuffer();
		sf.append(date.getYear() + 1900).append("-").append(date.getMonth() + 1).append("-").append(date.getDate())
				.append("\n");

		sf.append(date.getHours());
		sf.append(":").append(getMinu(date.getMinutes()));

		return sf.toString();

	}

	public final static String fromDate3(Date date) {
		StringBuffer sf = new StringBuffer();
		sf.append(date.getYear() + 1900).append("-").append(date.getMonth() + 1).append("-").append(date.getDate());
		return sf.toString();
	}

	/**
	 * Pads to two digits, e.g. 5 becomes "05".
	 */
	private final static String getMinu(int minu) {
		return minu < 10 ? "0" + String.valueOf(minu) : String.valueOf(minu);
	}

	public final static String dayFromDate(Date date) {
		String day = "";
		// Date.getDay() counts from 0 for Sunday; any other value leaves the day name empty.
		switch (date.getDay()) {
		case 0:
			day = "日";
			break;
		case 1:
			day = "一";
			break;
		case 2:
			day = "二";
			break;
		case 3:
			day = "三";
			break;
		case 4:
			day = "四";
			break;
		case 5:
			day = "五";
			break;
		case 6:
			day = "六";
			break;
		default:
			break;
		}
		return "星期" + day;
	}

	/**
	 * Formats milliseconds as mm:ss, e.g. 5000 gives "00:05", 75000 gives "01:15", 754000 gives
	 * "12:34".
	 */
	public final static String fromDuration(final int dura) {
		if (dura < 10 * 1000) {
			return "00:0" + String.valueOf(dura / 1000);
		}

		if (dura < 60 * 1000) {
			return "00:" + String.valueOf(dura / 1000);
		}

		// Below ten minutes, a leading "0" keeps the minutes two digits wide.
		if (dura < 10 * 60 * 1000) {
			int[] min = MathUtil.integer_div(dura, 60 * 1000);

			String second = String.valueOf(min[1] / 1000);
			// Tests the remainder in milliseconds, so under 10 s pads the seconds, e.g. 5000
			// becomes "05".
			if (min[1] < 10 * 1000) {
				second = "0" + second;
			}

			return "0" + String.valueOf(min[0]) + ":" + second;
		}

		int[] min = MathUtil.integer_div(dura, 60 * 1000);
		String second = String.valueOf(min[1] / 1000);
		if (min[1] < 10 * 1000) {
			second = "0" + second;
		}

		return min[0] + ":" + second;
	}

	/**
	 * Formats milliseconds as hh:mm:ss, e.g. 3725000 gives 1 h, 2 min, 5 s, so "01:02:05".
	 */
	public final static String fromDuration2(int dura) {

		if (dura < 10 * 1000) {
			return "00:00:0" + String.valueOf(dura / 1000);
		}

		if (dura < 60 * 1000) {
			return "00:00:" + String.valueOf(dura / 1000);
		}

		if (dura < 10 * 60 * 1000) {
			int[] min = MathUtil.integer_div(dura, 60 * 1000);
			String second = String.valueOf(min[1] / 1000);
			if (min[1] < 10 * 1000) {
				second = "0" + second;
			}
			return "00:0" + String.valueOf(min[0]) + ":" + second;
		}

		if (dura < 1 * 60 * 60 * 1000) {
			int[] min = MathUtil.integer_div(dura, 60 * 1000);
			String second = String.valueOf(min[1] / 1000);
			if (min[1] < 10 * 1000) {
				second = "0" + second;
			}

			return "00:" + String.valueOf(min[0]) + ":" + second;
		}

		if (dura < 10 * 60 * 60 * 1000) {
			int[] hh = MathUtil.integer_div(dura, 1 * 60 * 60 * 1000);
			int[] min = MathUtil.integer_div(hh[1], 60 * 1000);

			String minu = String.valueOf(min[0]);
			// The remainder under ten minutes means a single-digit minute count, so it gets a
			// leading zero.
			if (hh[1] < 10 * 60 * 1000) {
				minu = "0" + minu;
			}

			String second = String.valueOf(min[1] / 1000);
			if (min[1] < 10 * 1000) {
				second = "0" + second;
			}

			return "0" + String.valueOf(hh[0]) + ":" + minu + ":" + second;
		}

		int[] hh = MathUtil.integer_div(dura, 1 * 60 * 60 * 1000);
		int[] min = MathUtil.integer_div(hh[1], 60 * 1000);
		String minu = String.valueOf(min[0]);
		if (hh[1] < 10 * 60 * 1000) {
			minu = "0" + minu;
		}

		String second = String.valueOf(min[1] / 1000);
		if (min[1] < 10 * 1000) {
			second = "0" + second;
		}

		return hh[0] + ":" + minu + ":" + second;
	}

	/**
	 * 将Date类型转换为指定格式的String类型
	 *
	 * <p>
	 * SimpleDateFormat 函数语法：<br>
	 * G 纪元标记 * y 四位年份 * M 月份 * d 日份 * h 12小时(1~12) * H 24小时(0~23) * m 分钟数 * s
	 * 秒数 * S 毫秒数 * E 星期几 * D 一年中的第几天 * F 一月中的第几个星期(会把这个月总共过的天数除7) * w 一年中的第几个星期 * W
	 * 一月中的第几个星期 * a 上下午标记(AM/PM) * k 和HH相同(1~24) * K 和hh相同(0~11) * z 时区 * ' 文本定界符 * " 单引号
	 * </p>
	 *
	 * @param dateTime
	 *            Date类型时间
	 * @param pattern
	 *            转换的类型
	 *
	 */
	public static String dateToString(Date dateTime, String pattern) {

		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(dateTime);
	}

	/**
	 * 将long类型转换为指定格式的String类型
	 *
	 * <p>
	 * SimpleDateFormat 函数语法：<br>
	 * G 纪元标记 * y 四位年份 * M 月份 * d 日份 * h 12小时(1~12) * H 24小时(0~23) * m 分钟数 * s
	 * 秒数 * S 毫秒数 * E 星期几 * D 一年中的第几天 * F 一月中的第几个星期(会把这个月总共过的天数除7) * w 一年中的第几个星期 * W
	 * 一月中的第几个星期 * a 上下午标记(AM/PM) * k 和HH相同(1~24) * K 和hh相同(0~11) * z 时区 * ' 文本定界符 * " 单引号
	 * </p>
	 *
	 * @param time
	 *            时间戳
	 * @param pattern
	 *            转换的类型
	 * @return date 时间字符串
	 * @throws ParseException
	 *             转换异常
	 *
	 */
	public static String longToString(long time, String pattern) throws ParseException {
		return dateToString(longToDate(time, pattern), pattern);
	}

	/**
	 * 将String类型转换为Date类型
	 *
	 * <p>
	 * SimpleDateFormat 函数语法：<br>
	 * G 纪元标记 * y 四位年份 * M 月份 * d 日份 * h 12小时(1~12) * H 24小时(0~23) * m 分钟数 * s
	 * 秒数 * S 毫秒数 * E 星期几 * D 一年中的第几天 * F 一月中的第几个星期(会把这个月总共过的天数除7) * w 一年中的第几个星期 * W
	 * 一月中的第几个星期 * a 上下午标记(AM/PM) * k 和HH相同(1~24) * K 和hh相同(0~11) * z 时区 * ' 文本定界符 * " 单引号
	 * </p>
	 *
	 * @param strTime
	 *            要转换的字符串时间
	 * @param pattern
	 *            时间格式
	 * @throws ParseException
	 *             转换异常
	 *
	 */
	public static Date stringToDate(String strTime, String pattern) throws ParseException {

		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.parse(strTime);
	}

	/**
	 * 将long型时间戳转换为Date类型
	 *
	 * <p>
	 * SimpleDateFormat 函数语法：<br>
	 * G 纪元标记 * y 四位年份 * M 月份 * d 日份 * h 12小时(1~12) * H 24小时(0~23) * m 分钟数 * s
	 * 秒数 * S 毫秒数 * E 星期几 * D 一年中的第几天 * F 一月中的第几个星期(会把这个月总共过的天数除7) * w 一年中的第几个星期 * W
	 * 一月中的第几个星期 * a 上下午标记(AM/PM) * k 和HH相同(1~24) * K 和hh相同(0~11) * z 时区 * ' 文本定界符 * " 单引号
	 * </p>
	 *
	 * @param time
	 *            时间戳
	 * @param pattern
	 *            时间类型
	 * @return date
	 * @throws ParseException
	 *             转换异常
	 *
	 */
	public static Date longToDate(long time, String pattern) throws ParseException {
		// Formats and then parses with the same pattern, dropping fields the pattern lacks; with
		// "yyyy-MM-dd" the time of day becomes midnight.
		Date dateOld = new Date(time);

		String sDateTime = dateToString(dateOld, pattern);
		return stringToDate(sDateTime, pattern);
	}

	/**
	 * 将String类时间转换为long型时间戳
	 *
	 * <p>
	 * SimpleDateFormat 函数语法：<br>
	 * G 纪元标记 * y 四位年份 * M 月份 * d 日份 * h 12小时(1~12) * H 24小时(0~23) * m 分钟数 * s
	 * 秒数 * S 毫秒数 * E 星期几 * D 一年中的第几天 * F 一月中的第几个星期(会把这个月总共过的天数除7) * w 一年中的第几个星期 * W
	 * 一月中的第几个星期 * a 上下午标记(AM/PM) * k 和HH相同(1~24) * K 和hh相同(0~11) * z 时区 * ' 文本定界符 * " 单引号
	 * </p>
	 *
	 * @param strTime
	 *            字符串时间
	 * @param pattern
	 *            时间格式
	 * @return 时间戳
	 * @throws ParseException
	 *             转换异常
	 *
	 */
	public static long stringToLong(String strTime, String pattern) throws ParseException {
		Date date = stringToDate(strTime, pattern);
		if (date == null) {
			return 0;
		} else {
			return dateToLong(date);
		}
	}

	/**
	 * 将Date类型转换为long类型
	 *
	 * @param date
	 *            Date类型时间
	 * @return 时间戳
	 *
	 */
	public static long dateToLong(Date date) {
		return date.getTime();
	}
}
