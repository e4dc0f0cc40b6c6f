// Stand-in for the IM UI kit (not its code): time texts for chat rows and the conversation list.
package com.tencent.qcloud.tuicore.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateTimeUtil {
    private DateTimeUtil() {
    }

    /** 75 -> "01:15", 3675 -> "01:01:15". */
    public static String formatSecondsTo00(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        return hours > 0
                ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds % 60);
    }

    /** "HH:mm" today, "MM/dd" earlier this year, "yyyy/MM/dd" before. */
    public static String getTimeFormatText(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern = then.get(Calendar.YEAR) != now.get(Calendar.YEAR) ? "yyyy/MM/dd"
                : then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR) ? "MM/dd" : "HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
