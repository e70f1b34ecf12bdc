// Stand-in for the maker's logger settings (bare package `logger`).
package logger;

public class LogConfig {
    final boolean showThreadInfo;
    final int methodCount;
    final int methodOffset;
    final LogPrinter printer;
    final String tag;

    private LogConfig(Builder b) {
        showThreadInfo = b.showThreadInfo;
        methodCount = b.methodCount;
        methodOffset = b.methodOffset;
        printer = b.printer;
        tag = b.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private boolean showThreadInfo = true;
        private int methodCount = 2;
        private int methodOffset;
        private LogPrinter printer;
        private String tag = "Logger";

        public Builder showThreadInfo(boolean show) {
            showThreadInfo = show;
            return this;
        }

        public Builder methodCount(int count) {
            methodCount = count;
            return this;
        }

        public Builder methodOffset(int offset) {
            methodOffset = offset;
            return this;
        }

        public Builder printer(LogPrinter logPrinter) {
            printer = logPrinter;
            return this;
        }

        public Builder tag(String logTag) {
            tag = logTag;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
