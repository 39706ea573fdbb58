/*
 * Converts between epoch milliseconds and formatted strings and builds relative labels for
 * timestamps. getDate picks its label from the number of local calendar days between now and the
 * given time. getWeekByDateStr turns a yyyy-MM-dd string into a weekday name. Formatting uses the
 * default time zone and locale.
 */
package com.obdaza.socialcontact.utils;

import com.obdaza.utils.VLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatUtil {

    private final static String TAG = DateFormatUtil.class.getSimpleName();

    /**
     * 将long值格式化为带样式的时间字符串
     *
     * @param time    long时间值，
     * @param pattern 时间的样式，例如：yyyy年MM月dd日 HH:mm:ss
     * @return 带样式的时间字符串
     */
    public static String long2Pattern(long time, String pattern) {
        // A new SimpleDateFormat per call means no formatter instance is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(time));
    }

    /**
     * 将带样式的时间字符串格式化为long的时间值
     *
     * @param timeStr 带样式的时间字符串，例如：2014年07月07日
     * @param pattern 时间字符串的样式，例如：yyyy年MM月dd日 HH:mm:ss
     * @return long的时间值
     */
    public static long pattern2Long(String timeStr, String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date date = sdf.parse(timeStr);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse failure the current time is returned instead of an error.
        return System.currentTimeMillis();
    }

    /**
     * long时间值转换为天值
     */
    public static int long2Day(long time) {
        // Integer division truncates toward zero, so 1.9 days of milliseconds gives 1.
        return (int) (time / (1000 * 60 * 60 * 24));
    }


    /**
     * 设置日期格式
     *
     * @param longTimer 毫秒时间值
     */
    public static String getDate(long longTimer) {

        // Day difference is in calendar days of the local time zone. An entry from 23:00 yesterday,
        // viewed at 08:00 today, is 9 hours old and shows as "昨天".
        String strtimer = "";

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        try {

            Long now = System.currentTimeMillis();//当前时间毫秒数

            long old = (longTimer);//传递过来的毫秒数
            VLog.i(TAG, "相差的时间戳：" + (now - old));
            VLog.i(TAG, "相差" + long2Day(new Long(now - old)) + "天");
            TimeZone zone = TimeZone.getDefault();
            // Adding each instant's zone offset before dividing makes day numbers change at local
            // midnight. At UTC+8, 23:00 and then 08:00 the next morning differ by 1.
            int chazhi = long2Day(now + zone.getOffset(now)) - long2Day(old + zone.getOffset(old));
            if (chazhi == 0) {//当天
                dateFormat.applyPattern("HH:mm");
                Long xiaoshi = 60 * 60 * 1000l;//一小时的毫秒数
                int xs = (int) (new Long(now - old) / xiaoshi);
                VLog.i(TAG, "相差小时数=" + xs);
                dateFormat.applyPattern("HH:mm:ss");
                // The hour comes from the first two characters of the HH:mm:ss text.
                String hour = dateFormat.format(new Date(old)).substring(0, 2);
                int h = Integer.parseInt(hour);
                // Hour bands are 0–5, 6–11, 12–13, 14–18 and 19–23, and each label is followed by
                // the HH:mm:ss time.
                if (0 <= h && h <= 5) {//凌晨
                    strtimer = "凌晨" + dateFormat.format(new Date(old));
                } else if (6 <= h && h <= 11) {
                    strtimer = "早上" + dateFormat.format(new Date(old));
                } else if (12 <= h && h <= 13) {
                    strtimer = "中午" + dateFormat.format(new Date(old));
                } else if (14 <= h && h <= 18) {
                    strtimer = "下午" + dateFormat.format(new Date(old));
                } else {
                    strtimer = "晚上" + dateFormat.format(new Date(old));
                }

            } else if (chazhi == 1) {
                strtimer = "昨天";

            } else if (chazhi == 2) {
                strtimer = "前天";

            } else if (chazhi <= 3) {
                dateFormat.applyPattern("yyyy-MM-dd");
                String timeStr = dateFormat.format(new Date(old));

                strtimer = getWeekByDateStr(timeStr, 1);
            } else if (4 <= chazhi && chazhi <= 30) {

                // From 4 to 30 days, only month and day are shown.
                dateFormat.applyPattern("MM月dd日");
                strtimer = dateFormat.format(new Date(old));//天前

            } else if (30 < chazhi && chazhi > 365) {
                dateFormat.applyPattern("yyyy年MM月dd日 HH:mm");
                strtimer = dateFormat.format(new Date(old));//年前
            } else {
                dateFormat.applyPattern("yyyy年MM月dd日 HH:mm");
                strtimer = dateFormat.format(new Date(old));//年前
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();

            strtimer = dateFormat.format(new Date());

        }
        return strtimer;
    }

    public static String getWeekByDateStr(String strDate, int type) {
        // Reads fixed character positions, so the input must be zero-padded yyyy-MM-dd.
        int year = Integer.parseInt(strDate.substring(0, 4));
        int month = Integer.parseInt(strDate.substring(5, 7));
        int day = Integer.parseInt(strDate.substring(8, 10));
        // Only the date fields are set, so the time of day stays at now; Calendar months start at
        // 0, hence month - 1.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DAY_OF_MONTH, day);
        String str = "";
        // Type 0 uses the 星期 prefix, and any other value uses 周.
        if (type == 0) {
            str = "星期";
        } else {
            str = "周";
        }
        String weekStr = "";
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                weekStr = str + "日";
                break;
            case Calendar.MONDAY:
                weekStr = str + "一";
                break;
            case Calendar.TUESDAY:
                weekStr = str + "二";
                break;
            case Calendar.WEDNESDAY:
                weekStr = str + "三";
                break;
            case Calendar.THURSDAY:
                weekStr = str + "四";
                break;
            case Calendar.FRIDAY:
                weekStr = str + "五";
                break;
            case Calendar.SATURDAY:
                weekStr = str + "六";
                break;
        }
        return weekStr;
    }
}
