/*
 * A singleton keeps the latest 200 chat log entries, each with the title and log on two lines.
 * Every entry is also written to Logcat under the tag ImLogger.
 */
package com.pelmevex.app36512.util.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Log of the chat connection's events: kept for the debug screens and written to the system log.
 */
public class ImLogger {
    public static final ImLogger instance = new ImLogger();
    private static final int MAX = 200;
    private final List<String> entries = new ArrayList<>();

    public synchronized void log(String log, String title) {
        String entry = title + "\n" + log;
        entries.add(entry);
        if (entries.size() > MAX) {
            entries.remove(0);
        }
        Log.d("ImLogger", entry);
    }
}
