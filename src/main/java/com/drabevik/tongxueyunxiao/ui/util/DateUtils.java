/*
 * Formats dates as a year and month with Chinese unit characters or as year-month-day, and formats
 * a ratio as a whole-number percentage. The start fields are plain public statics that these
 * methods do not read.
 */
package com.drabevik.tongxueyunxiao.ui.util;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static int startYear = 2017;
    public static int startMonth = 3;
    public static int startDay = 1;

    public static String formatYearMonth(Date date) {
        // Produces text such as "2017年03月", with the month zero-padded.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        return sdf.format(date);
    }

    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * A zero divisor gives "100%" when large is positive and "0%" otherwise. Otherwise the result
     * is large/small×100 with no decimals, so 1 of 3 gives "33%", and large greater than small
     * gives values over 100%.
     */
    public static String formatPercent(double large, double small) {
        String percentStr = "0%";
        if (small == 0) {
            percentStr = large > 0 ? "100%" : "0%";
        } else {
            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setMaximumFractionDigits(0);
            float f = ((float) large / (float) small) * 100;
            percentStr = numberFormat.format(f) + "%";
        }
        return percentStr;
    }
}
