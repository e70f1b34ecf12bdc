// Stand-in for the maker's logger filter (bare package `logger`): decides per message, then prints by its settings.
package logger;

public abstract class LogFilter {
    final LogConfig config;

    public LogFilter(LogConfig config) {
        this.config = config;
    }

    public abstract boolean isLoggable(int priority, String tag);
}
