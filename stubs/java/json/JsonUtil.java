// Stand-in for the maker's JSON helper (bare package `json`): turns parsed JSON (or its text) into a bean, by fastjson.
package json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JsonUtil {
    /** The bean, or null when the data is no JSON object. */
    public static <T> T fromJson(Object data, Class<T> type) {
        try {
            if (data instanceof JSONObject) {
                return ((JSONObject) data).toJavaObject(type);
            }
            if (data instanceof String) {
                return JSON.parseObject((String) data, type);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}
