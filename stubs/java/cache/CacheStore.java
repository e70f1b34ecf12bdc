// Stand-in for the maker's disk cache (bare package `cache`): values kept as files in the app's cache folder.
package cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CacheStore {
    private final File dir;

    private CacheStore(Context context) {
        dir = new File(context.getCacheDir(), "cache_store");
        dir.mkdirs();
    }

    public static CacheStore of(Context context) {
        return new CacheStore(context);
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (Exception ignored) {
        }
    }

    public static CacheStore get(Context context) {
        return of(context);
    }

    public static CacheStore getInstance(Context context) {
        return of(context);
    }

    /** The value stored under the key, or null. */
    public Object getAsObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public void remove(String key) {
        new File(dir, key).delete();
    }

    /** Values are written at put, so they are kept already. */
    public void persist(String key) {
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** Values are read from the files at each get, so none is held in memory. */
    public void release(String key) {
    }
}
