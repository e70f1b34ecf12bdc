// Stand-in for the maker's named-screen stack (bare package `router`): screens kept by simple class name.
package router;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityStack {
    public static final ActivityStack instance = new ActivityStack();
    private final Map<String, Activity> stack = new LinkedHashMap<>();

    public void remove(String name) {
        stack.remove(name);
    }
}
