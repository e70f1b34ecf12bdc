// Stand-in for the maker's usage-time statistics (bare package `stats`): the reading time is measured, not sent.
package stats;

public class AppStatsManager {
    private static final AppStatsManager instance = new AppStatsManager();
    private long startedAt;
    private long total;
    private boolean enabled;

    public static AppStatsManager getInstance() {
        return instance;
    }

    public void start() {
        startedAt = System.currentTimeMillis();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void stop() {
        if (startedAt > 0) total += System.currentTimeMillis() - startedAt;
        startedAt = 0;
    }

    public void release() {
        total = 0;
        startedAt = 0;
    }
}
