// Replacement for com.tubb.common.DateUtil (library not served; see README, stubs/).
package com.tubb.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates as the timetable uses them: days "yyyy-MM-dd", day labels "MM-dd", weeks Monday to Sunday. */
public class DateUtil {

    private static final String DAY = "yyyy-MM-dd";

    /** The day `days` after date ("yyyy-MM-dd") as "MM-dd", e.g. ("2017-03-27", 2) gives "03-29". */
    public static String shiftDate(String date, int days) {
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(new SimpleDateFormat(DAY, Locale.US).parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a yyyy-MM-dd date: " + date, e);
        }
        cal.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("MM-dd", Locale.US).format(cal.getTime());
    }

    /** Monday of the week weekNo weeks from this one (0 this week, -1 last week), as "yyyy-MM-dd". */
    public static String getWeekStart(int weekNo) {
        return format(monday(weekNo).getTime());
    }

    /** Sunday closing that same week, as "yyyy-MM-dd". */
    public static String getWeekEnd(int weekNo) {
        Calendar cal = monday(weekNo);
        cal.add(Calendar.DAY_OF_MONTH, 6);
        return format(cal.getTime());
    }

    /** Now, as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static Calendar monday(int weekNo) {
        Calendar cal = Calendar.getInstance();
        // DAY_OF_WEEK runs Sunday (1) to Saturday (7); Sunday belongs to the week that began six days before.
        int sinceMonday = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        cal.add(Calendar.DAY_OF_MONTH, -sinceMonday + 7 * weekNo);
        return cal;
    }

    private static String format(Date date) {
        return new SimpleDateFormat(DAY, Locale.US).format(date);
    }
}
