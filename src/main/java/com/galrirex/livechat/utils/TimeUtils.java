/*
 * Formats timestamps and date strings for display, and answers calendar questions such as today,
 * yesterday and this year. Formatting uses the default locale and time zone. Output patterns come
 * from string resources, so most methods need a Context. Each call builds its own
 * SimpleDateFormat, so no formatter is shared between calls. Display methods pick a shorter
 * pattern when isThisYear, isToday or isYesterday hold. The duration helpers split milliseconds
 * using the ONE_* constants below.
 */
package com.galrirex.livechat.utils;

import android.content.Context;

import com.galrirex.livechat.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static final String YM_PATTERN = "yyyy-MM";
    public static final String YMD_PATTERN = "yyyy-MM-dd";
    public static final String YMDHM_PATTERN = "yyyy-MM-dd HH:mm";

    public static final long ONE_SECOND = 1000; // 1s
    public static final long ONE_MINUTE = 1 * 60 * ONE_SECOND; // 1min
    public static final long ONE_HOUR = 1 * 60 * ONE_MINUTE; // 1h
    public static final long ONE_DAY = 24 * ONE_HOUR; // 24h
    public static final long ONE_WEEK = ONE_DAY * 7; // 一周
    /**
     * These are fixed approximations with no calendar awareness: a month is 30 days (2,592,000,000
     * ms) and a year is 365 days.
     */
    public static final long ONE_MONTH = ONE_DAY * 30; // 一月
    public static final long ONE_YEAR = ONE_DAY * 365; // 一年
    public static final long THREE_YEAR = ONE_YEAR * 3; // 三年

    private TimeUtils() {
    }

    /**
     * Parses a yyyy-MM-dd string, and drops the year for a date in the current year unless
     * showYear is true. Unparseable text is returned unchanged, so "1990/01/02" comes back as is.
     */
    public static String getBirthDateString(Context context, String dateString, boolean showYear) {
        try {
            SimpleDateFormat originalSDF = new SimpleDateFormat(YMD_PATTERN, Locale.getDefault());
            Date originalDate = originalSDF.parse(dateString);

            SimpleDateFormat targetSDF;
            if (isThisYear(originalDate != null ? originalDate.getTime() : 0) && !showYear) {
                targetSDF = new SimpleDateFormat(context.getString(R.string.time_format_m_d), Locale.getDefault());
            } else {
                targetSDF = new SimpleDateFormat(context.getString(R.string.time_format_y_m_d), Locale.getDefault());
            }
            return originalDate != null ? targetSDF.format(originalDate) : "";
        } catch (ParseException e) {
            return dateString;
        }
    }

    /**
     * Applies the same year rule as the string overload, but to epoch milliseconds.
     */
    public static String getBirthDateString(Context context, long originalDate, boolean showYear) {
        Date date = new Date(originalDate);
        SimpleDateFormat targetSDF;
        if (isThisYear(originalDate) && !showYear) {
            targetSDF = new SimpleDateFormat(context.getString(R.string.time_format_m_d), Locale.getDefault());
        } else {
            targetSDF = new SimpleDateFormat(context.getString(R.string.time_format_y_m_d), Locale.getDefault());
        }
        return targetSDF.format(date);
    }

    /**
     * Unparseable input yields the current date rather than null, so callers always get a Date.
     */
    public static Date getBirthDate(String dateString) {
        try {
            SimpleDateFormat originalSDF = new SimpleDateFormat(YMD_PATTERN, Locale.getDefault());
            Date originalDate = originalSDF.parse(dateString);
            return originalDate == null ? new Date() : originalDate;
        } catch (ParseException e) {
            return new Date();
        }
    }

    /**
     * Always drops the year. A parse failure returns the input text.
     */
    public static String getMonthDateString(Context context, String dateString) {
        try {
            SimpleDateFormat originalSDF = new SimpleDateFormat(YMD_PATTERN, Locale.getDefault());
            Date originalDate = originalSDF.parse(dateString);

            SimpleDateFormat targetSDF = new SimpleDateFormat(context.getString(R.string.time_format_m_d), Locale.getDefault());
            return targetSDF.format(originalDate);
        } catch (ParseException e) {
            return dateString;
        }
    }

    public static String getOrderDateString(Context context, long mills) {
        return getOrderDateString(context, new Date(mills));
    }

    /**
     * Orders from this year show month, day and time; older orders also show the year.
     */
    public static String getOrderDateString(Context context, Date originalDate) {
        SimpleDateFormat targetSDF;
        if (isThisYear(originalDate.getTime())) {
            targetSDF = new SimpleDateFormat(context.getString(R.string.time_format_m_d_h_m), Locale.getDefault());
        } else {
            targetSDF = new SimpleDateFormat(context.getString(R.string.time_format_y_m_d_h_m), Locale.getDefault());
        }
        return targetSDF.format(originalDate);
    }


    public static String format_y_m_d_h_m(Context context, long mills) {
        SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.time_format_y_m_d_h_m), Locale.getDefault());
        return format.format(new Date(mills));
    }

    public static String format_m_d_h_m_s(Context context, long mills) {
        SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.time_format_m_d_h_m_s), Locale.getDefault());
        return format.format(new Date(mills));
    }

    public static String format_y_m_d_h_m_s(Context context, long mills) {
        SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.time_format_y_m_d_h_m_s), Locale.getDefault());
        return format.format(new Date(mills));
    }

    public static String format_y_m_d(Context context, long mills) {
        SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.time_format_y_m_d), Locale.getDefault());
        return format.format(new Date(mills));
    }

    public static String format_y_m(Context context, long mills) {
        SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.time_format_y_m), Locale.getDefault());
        return format.format(new Date(mills));
    }

    public static String format_m_d(Context context, long mills) {
        SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.time_format_m_d), Locale.getDefault());
        return format.format(new Date(mills));
    }

    public static String format_y(Context context, long mills) {
        SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.time_format_y), Locale.getDefault());
        return format.format(new Date(mills));
    }

    public static String format_h_m(Context context, long mills) {
        SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.time_format_h_m), Locale.getDefault());
        return format.format(new Date(mills));
    }

    /**
     * Buckets the age using truncating division. For example, 90 minutes ago gives 5400 s, then 90
     * min, then 1 hour. Ages of 7–29 days show weeks (29 days is 4 weeks), 30–359 days show
     * months, and 360 days or more show years, since 360/30 is 12. A future time gives a negative
     * delta and shows "just now". Any exception yields "".
     */
    public static String getNewDatePrettyString(Context context, long mills) {
        try {
            long deltaTimeS = (System.currentTimeMillis() - mills) / 1000;

            if (deltaTimeS < 60) {
                return context.getString(R.string.time_just_now);
            }
            int deltaTimeM = (int) (deltaTimeS / 60);
            if (deltaTimeM < 60) {
                return context.getResources().getQuantityString(R.plurals.time_minutes_ago, deltaTimeM, deltaTimeM);
            }
            int deltaTimeH = deltaTimeM / 60;
            if (deltaTimeH < 24) {
                return context.getResources().getQuantityString(R.plurals.time_hours_ago, deltaTimeH, deltaTimeH);
            }
            int deltaTimeDay = deltaTimeH / 24;
            if (deltaTimeDay < 7) {
                return context.getResources().getQuantityString(R.plurals.time_days_ago, deltaTimeDay, deltaTimeDay);
            }
            if (deltaTimeDay < 30) {
                int deltaTimeWeek = deltaTimeDay / 7;
                return context.getResources().getQuantityString(R.plurals.time_weeks_ago, deltaTimeWeek, deltaTimeWeek);
            }
            int deltaTimeMonth = deltaTimeDay / 30;
            if (deltaTimeMonth < 12) {
                return context.getResources().getQuantityString(R.plurals.time_months_ago, deltaTimeMonth, deltaTimeMonth);
            }
            int deltaTimeYear = deltaTimeMonth / 12;
            return context.getResources().getQuantityString(R.plurals.time_years_ago, deltaTimeYear, deltaTimeYear);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Splits a duration into minutes and seconds. 125000 ms gives 2 min 5 sec, and 120000 ms gives
     * only 2 min. Under a minute only whole seconds are shown, so 999 ms is 0 sec.
     */
    public static String countMS(Context context, long mills) {
        if (mills < ONE_MINUTE) {
            return String.format("%s%s", mills / 1000, context.getString(R.string.sec));
        }
        long minutes = mills / ONE_MINUTE;
        long seconds = mills % ONE_MINUTE / 1000;
        if (seconds == 0) {
            return String.format("%s%s", minutes, context.getString(R.string.min));
        }
        return String.format("%s%s %s%s", minutes, context.getString(R.string.min), seconds, context.getString(R.string.sec));
    }

    /**
     * The comparisons are strict, so exactly one day (86400000 ms) takes the hour branch and shows
     * 24 h 0 min. 3720000 ms gives 1 h 2 min. Anything under a minute is shown as 1 min.
     */
    public static String count(Context context, long mills) {
        if (mills > ONE_DAY) {
            return countDayHour(context, mills);
        }

        if (mills > ONE_HOUR) {
            long hours = mills / ONE_HOUR;
            long minutes = mills % ONE_HOUR / ONE_MINUTE;
            return String.format("%s%s %s%s", hours, context.getString(R.string.abbreviation_h), minutes, context.getString(R.string.abbreviation_min));
        }

        long minutes = mills / ONE_MINUTE;
        if (minutes < 1) {
            return String.format("1%s", context.getString(R.string.abbreviation_min));
        }
        return String.format("%s%s", minutes, context.getString(R.string.abbreviation_min));
    }

    /**
     * Shows whole days plus the leftover whole hours; minutes are dropped.
     */
    public static String countDayHour(Context context, long mills) {
        long days = mills / ONE_DAY;
        long hours = mills % ONE_DAY / ONE_HOUR;
        return String.format("%s%s %s%s", days, context.getString(R.string.abbreviation_d), hours, context.getString(R.string.abbreviation_h));
    }

    /**
     * Counts a started day as a full one: 1 ms gives 1, exactly ONE_DAY gives 2, and only 0 gives
     * 0.
     */
    public static long countDay(long mills) {
        if (mills == 0) {
            return 0;
        }
        return mills / ONE_DAY + 1;
    }

    /**
     * Pads to two digits for clock-style output. Values of 10 or more are returned as they are.
     */
    private static String patchZero(long value) {
        if (value == 0) {
            return "00";
        }
        if (value < 10) {
            return "0" + value;
        }
        return value + "";
    }

    /**
     * Takes seconds, not milliseconds: 75 gives "01:15". Minutes are not wrapped into hours, so
     * 3700 gives "61:40".
     */
    public static String formatTimeWithMin(long seconds) {
        if (seconds < 60) {
            return "00:" + patchZero(seconds);
        }
        return patchZero(seconds / 60) + ":" + patchZero(seconds % 60);
    }

    /**
     * Today shows only the time, and yesterday shows the word plus an optional time. Other days
     * this year show month and day, and earlier years add the year. needMin adds hours and minutes
     * to the last three cases.
     */
    public static String formatMsgTime(Context context, long mills, boolean needMin) {
        if (isThisYear(mills)) {
            if (isToday(mills)) {
                SimpleDateFormat sdf = new SimpleDateFormat(context.getString(R.string.time_format_h_m), Locale.getDefault());
                return sdf.format(new Date(mills));
            } else if (isYesterday(mills)) {
                if (needMin) {
                    SimpleDateFormat sdf = new SimpleDateFormat(context.getString(R.string.time_format_h_m), Locale.getDefault());
                    return context.getString(R.string.yesterday) + " " + sdf.format(new Date(mills));
                } else {
                    return context.getString(R.string.yesterday);
                }
            } else {
                SimpleDateFormat sdf;
                if (needMin) {
                    sdf = new SimpleDateFormat(context.getString(R.string.time_format_m_d_h_m), Locale.getDefault());
                } else {
                    sdf = new SimpleDateFormat(context.getString(R.string.time_format_m_d), Locale.getDefault());
                }
                return sdf.format(new Date(mills));
            }
        } else {
            SimpleDateFormat sdf;
            if (needMin) {
                sdf = new SimpleDateFormat(context.getString(R.string.time_format_y_m_d_h_m), Locale.getDefault());
            } else {
                sdf = new SimpleDateFormat(context.getString(R.string.time_format_y_m_d), Locale.getDefault());
            }
            return sdf.format(new Date(mills));
        }
    }

    /**
     * Compares the first four characters of the formatted text for now and for mills; those
     * characters hold the year.
     */
    public static boolean isThisYear(long mills) {
        Date today = new Date();
        SimpleDateFormat format = new SimpleDateFormat(YMDHM_PATTERN, Locale.getDefault());
        String today_str = format.format(today);
        String tmp_str = format.format(new Date(mills));
        String today_year = today_str.substring(0, "yyyy".length());
        String tmp_year = tmp_str.substring(0, "yyyy".length());
        return today_year.equals(tmp_year);
    }

    /**
     * Matches by year and day of year, so it compares the calendar day rather than a 24-hour
     * window. Both 00:01 and 23:59 of the previous day match.
     */
    public static boolean isYesterday(long mills) {
        Calendar pre = Calendar.getInstance();
        pre.setTime(new Date(System.currentTimeMillis()));
        // step back one day so the check also works across a year boundary
        pre.add(Calendar.DAY_OF_YEAR, -1);

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(mills));

        // yesterday
        if (cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR)) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);
            return diffDay == 0;
        }
        return false;
    }

    /**
     * True when both times fall in the same year and on the same day of year in the default time
     * zone; the times of day are ignored.
     */
    public static boolean isSameDay(long mills1, long mills2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(new Date(mills1));

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(new Date(mills2));

        if (cal2.get(Calendar.YEAR) == cal1.get(Calendar.YEAR)) {
            int diffDay = cal2.get(Calendar.DAY_OF_YEAR) - cal1.get(Calendar.DAY_OF_YEAR);
            return diffDay == 0;
        }
        return false;
    }

    /**
     * Matches any time within today's calendar day, including times later today.
     */
    public static boolean isToday(long mills) {
        Calendar pre = Calendar.getInstance();
        pre.setTime(new Date(System.currentTimeMillis()));

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(mills));

        // today
        if (cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR)) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);
            return diffDay == 0;
        }
        return false;
    }

    /**
     * Keeps the input's time of day. For a Wednesday, DAY_OF_WEEK is 4 and Monday is 2, so two
     * days are subtracted. A Sunday first becomes Saturday (7) and then loses five more days, so
     * it lands on the Monday six days before it.
     */
    public static Date getThisWeekMonday(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // 判断要计算的日期是否是周日，如果是则减一天计算周六的，否则会出问题，计算到下一周去了
        int dayWeek = cal.get(Calendar.DAY_OF_WEEK);// 获得当前日期是一个星期的第几天
        if (1 == dayWeek) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        // 设置一个星期的第一天为星期一
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // 获得当前日期是一个星期的第几天
        int day = cal.get(Calendar.DAY_OF_WEEK);
        // 根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day);

        return cal.getTime();
    }

    /**
     * Returns the date seven days after getThisWeekMonday, as epoch milliseconds with the same
     * time of day.
     */
    public static Long getNextWeekMonday(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(getThisWeekMonday(date));
        cal.add(Calendar.DATE, 7);
        return cal.getTimeInMillis();
    }
}
