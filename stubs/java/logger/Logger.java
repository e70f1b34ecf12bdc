// Stand-in for the maker's logger (bare package `logger`): each filter that accepts a message prints it.
package logger;

import java.util.ArrayList;
import java.util.List;

public class Logger {
    private static final List<LogFilter> filters = new ArrayList<>();

    public static void addFilter(LogFilter filter) {
        filters.add(filter);
    }
}
