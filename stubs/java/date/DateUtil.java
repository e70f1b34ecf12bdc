// Stand-in for the maker's date helper (bare package `date`).
package date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /** The star signs from January on; a sign starts on its month's FIRST_DAYS day. */
    private static final int[] FIRST_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /** The time (milliseconds since the epoch) in the pattern. */
    public static String format(Long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** The star sign of a birthday, or "" when it cannot be read. */
    public static String getConstellation(String birthday) {
        String digits = birthdayToNumberText(birthday);
        if (digits.length() != 8) return "";
        int month = Integer.parseInt(digits.substring(4, 6));
        int day = Integer.parseInt(digits.substring(6, 8));
        if (month < 1 || month > 12) return "";
        return day < FIRST_DAYS[month - 1] ? SIGNS[month - 1] : SIGNS[month];
    }

    /** "1995/03/07" or "1995-03-07" gives "19950307"; anything else "". */
    public static String birthdayToNumberText(String birthday) {
        if (birthday == null || !birthday.matches("\\d{4}[/-]\\d{2}[/-]\\d{2}.*")) return "";
        return birthday.substring(0, 4) + birthday.substring(5, 7) + birthday.substring(8, 10);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    /** A length in seconds as m:ss, e.g. 75 gives "1:15". */
    public static String formatDuration(int seconds) {
        return String.format(Locale.CHINA, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** Whether two times (milliseconds) are less than five minutes apart. */
    public static boolean isWithinShortInterval(long time, long otherTime) {
        return Math.abs(time - otherTime) < 5 * 60 * 1000L;
    }

    /** Whether now (seconds) lies between start and expire; 0 leaves that end open. */
    public static boolean isValidPeriod(long start, long expire) {
        long now = System.currentTimeMillis() / 1000;
        return (start == 0 || now >= start) && (expire == 0 || now <= expire);
    }
}
