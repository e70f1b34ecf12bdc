/*
 * Converts between plain @name text and tagged mention markup: tag wraps names in [at=uid] tags,
 * and parseUserIds reads the uids back out.
 */
package com.pelmevex.app36512.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads the mentioned users out of a block's @-content, where each mention is written [at=uid]@name[/at]. */
public class AtUserParser {
    private static final Pattern MENTION = Pattern.compile("\\[at=(\\d+)\\]");

    /** The ids of the users mentioned in the text, in order (none for an empty text). */
    public static List<String> parseUserIds(String atText) {
        List<String> ids = new ArrayList<>();
        if (atText == null) {
            return ids;
        }
        Matcher matcher = MENTION.matcher(atText);
        while (matcher.find()) {
            ids.add(matcher.group(1));
        }
        return ids;
    }

    /** The block's text with each mention of the list written as a tag. */
    public static String tag(String text, List<String[]> mentions) {
        // Each mention is {name, uid}, and every occurrence is replaced, so "hi @bob" with
        // {"bob","12"} becomes "hi [at=12]@bob[/at]".
        String result = text;
        for (String[] mention : mentions) {
            String name = "@" + mention[0];
            result = result.replace(name, "[at=" + mention[1] + "]" + name + "[/at]");
        }
        return result;
    }
}
