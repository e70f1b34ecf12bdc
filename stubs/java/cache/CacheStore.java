// Stand-in for the maker's disk cache (bare package `cache`): values kept as files in the app's cache folder.
package cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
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
}
