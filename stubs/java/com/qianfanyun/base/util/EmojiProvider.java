// Stand-in for the maker's emoji source (qianfanyun base library): the app hands in where emojis come from.
package com.qianfanyun.base.util;

import com.qianfanyun.base.entity.emoji.Emojicon;

import java.util.List;
import java.util.Map;

public class EmojiProvider {
    private static EmojiCallback callback;

    public static void setCallback(EmojiCallback emojiCallback) {
        callback = emojiCallback;
    }

    /** The emoji of a type, as the app's source gives them. */
    public static List<Emojicon> getAllByType(int type) {
        return callback == null ? new java.util.ArrayList<>() : callback.getAllByType(type);
    }

    public interface EmojiCallback {
        List<Emojicon> getAllByType(int type);

        Emojicon getEmojiFromName(String name);

        Map<String, Integer> getMapAll();

        String getLocalSmilePath(String name);
    }
}
