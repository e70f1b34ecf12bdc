// Stand-in for the maker's date helper (bare package `date`).
package date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** The time (milliseconds since the epoch) in the pattern. */
    public static String format(Long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
