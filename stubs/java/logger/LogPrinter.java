// Stand-in for the maker's logger output (bare package `logger`).
package logger;

public interface LogPrinter {
    void print(int priority, String tag, String content);
}
