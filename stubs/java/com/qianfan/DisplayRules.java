// Stand-in for the maker's built-in emoji table (qianfan library): the emojis known by name (a few Unicode emoji bundled, each named by itself).
package com.qianfan;

import com.qianfanyun.base.entity.emoji.Emojicon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DisplayRules {
    private static final Map<String, Integer> all = new HashMap<>();
    private static final Map<String, Emojicon> byName = new java.util.LinkedHashMap<>();

    static {
        for (String emoji : new String[]{"😀", "😂", "😍", "😭", "😡", "👍", "👏", "🌹", "❤", "🎉"}) {
            byName.put(emoji, new Emojicon(emoji));
        }
    }

    public static List<Emojicon> getAllByType(int type) {
        return new ArrayList<>(byName.values());
    }

    public static Emojicon getEmojiFromName(String name) {
        return byName.get(name);
    }

    public static Map<String, Integer> getMapAll() {
        return all;
    }
}
