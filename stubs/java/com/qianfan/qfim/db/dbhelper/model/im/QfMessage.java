// Stand-in for the maker's chat message model (qianfan IM library): sender, chat type and extension fields.
package com.qianfan.qfim.db.dbhelper.model.im;

import org.json.JSONException;
import org.json.JSONObject;

public class QfMessage {
    private String from = "";
    private int chat_type;
    private JSONObject ext = new JSONObject();

    public String getFrom() {
        return from;
    }

    public int getChat_type() {
        return chat_type;
    }

    public boolean containsKey(String key) {
        return ext.has(key);
    }

    public String getStringExt(String key) {
        return ext.optString(key, null);
    }

    public int getIntExt(String key) {
        return ext.optInt(key);
    }

    public JSONObject getJsonObjectExt(String key) throws JSONException {
        Object value = ext.opt(key);
        if (value instanceof JSONObject) return (JSONObject) value;
        return value == null ? null : new JSONObject(value.toString());
    }
}
