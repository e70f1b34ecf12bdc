// Stand-in for the maker's visit statistics (bare package `stat`): counts post visits on this device.
package stat;

import java.util.HashMap;
import java.util.Map;

public class StatManager {
    private static final Map<Integer, Integer> postVisits = new HashMap<>();

    public static synchronized void recordPostVisit(int tid) {
        postVisits.merge(tid, 1, Integer::sum);
    }
}
