/*
 * Turns a millisecond timestamp into a short label by comparing its calendar day with today in the
 * device time zone; only getTime does any work.
 */
package cn.bratetra.gansuwaterproject.im.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 会话列表的消息时间：今天 "HH:mm"，昨天 "昨天"，今年 "MM-dd"，更早 "yyyy-MM-dd"
 */
public class TimeFormat {

    private final long time;

    public TimeFormat(Context context, long time) {
        this.time = time;
    }

    public String getTime() {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Taken before now is stepped back a day, so it still refers to the real current year.
        boolean thisYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR);
        String pattern;
        if (sameDay(now, then)) {
            pattern = "HH:mm";
        } else {
            // DAY_OF_YEAR arithmetic rolls across years: on the first day of a year this lands on
            // the last day of the previous year, and sameDay checks the year as well.
            now.add(Calendar.DAY_OF_YEAR, -1);
            if (sameDay(now, then)) return "昨天";
            pattern = thisYear ? "MM-dd" : "yyyy-MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
