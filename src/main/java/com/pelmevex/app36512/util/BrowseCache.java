/*
 * Keeps records in memory only, as {type, id, fid} arrays inside a process-wide singleton.
 */
package com.pelmevex.app36512.util;

import java.util.ArrayList;
import java.util.List;

/**
 * What the user looked at on this device, most recent first: type 1 posts.
 */
public class BrowseCache {
    private static final BrowseCache instance = new BrowseCache();
    private final List<int[]> records = new ArrayList<>();

    public static BrowseCache getInstance() {
        return instance;
    }

    public synchronized void saveBrowseRecord(int type, int id, int fid) {
        // Keeps one record per type and id: viewing the same post again drops the old record and
        // puts it first, and fid is not part of the match.
        records.removeIf(r -> r[0] == type && r[1] == id);
        records.add(0, new int[]{type, id, fid});
    }
}
