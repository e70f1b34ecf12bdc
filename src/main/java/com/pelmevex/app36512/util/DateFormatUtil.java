/*
 * Formats chat times by comparing the date's year and day of year with the device clock, choosing
 * a shorter pattern the closer the date is.
 */
package com.pelmevex.app36512.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天消息时间格式.
 */
public class DateFormatUtil {

    /** Today shows the time only, this year month-day and time, earlier years the full date. */
    public static String formatMessageTime(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        // Makes a new formatter on each call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** A conversation's time in the list, like formatMessageTime. */
    public static String format(Date date) {
        return formatMessageTime(date);
    }
}
