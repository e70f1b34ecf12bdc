// Stand-in for the maker's chat message model (qianfan IM library): sender, chat type, body and extension fields.
package com.qianfan.qfim.db.dbhelper.model.im;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QfMessage {
    private String from = "";
    private int chat_type;
    private JSONObject ext = new JSONObject();
    private String id;
    private int type = 1;
    private int direct;
    private String content;
    private Object contentObject;
    private int send_status = 2;
    private long send_time = System.currentTimeMillis();
    private int status;
    private int imagePosition = -1;
    private String to = "";
    private MessageSendStatusListener messageSendStatusListener;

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

    /** The extension as a JSON object; null when it is absent or not an object. */
    public JSONObject getJsonObjectExt(String key) {
        Object value = ext.opt(key);
        if (value instanceof JSONObject) return (JSONObject) value;
        try {
            return value == null ? null : new JSONObject(value.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /** The extension as a JSON array; null when it is absent or not an array. */
    public JSONArray getJsonArrayExt(String key) {
        Object value = ext.opt(key);
        if (value instanceof JSONArray) return (JSONArray) value;
        try {
            return value == null ? null : new JSONArray(value.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    public com.alibaba.fastjson.JSONObject getFastJsonObjectExt(String key) {
        Object value = ext.opt(key);
        return value == null ? null : com.alibaba.fastjson.JSON.parseObject(value.toString());
    }

    /** The extensions as JSON text: how a message is written to and read from JSON (a quote carries its sender). */
    public String getExt() {
        return ext.toString();
    }

    public void setExt(String json) {
        try {
            ext = new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void putExt(String key, Object value) {
        try {
            ext.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    /** -1 recalled, 1 text, 2 picture, 3 voice, 4 video, 5 location. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** 0 received, 1 sent. */
    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Object getContentObject() {
        return contentObject;
    }

    public void setContentObject(Object contentObject) {
        this.contentObject = contentObject;
    }

    /** 1 sending, 2 sent, 3 failed. */
    public int getSend_status() {
        return send_status;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
    }

    public long getSend_time() {
        return send_time;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }

    /** 1 read by the other side, 2 read here. */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getImagePosition() {
        return imagePosition;
    }

    public void setImagePosition(int imagePosition) {
        this.imagePosition = imagePosition;
    }

    public MessageSendStatusListener getMessageSendStatusListener() {
        return messageSendStatusListener;
    }

    public void setMessageSendStatusListener(MessageSendStatusListener listener) {
        this.messageSendStatusListener = listener;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QfMessage)) return false;
        QfMessage other = (QfMessage) o;
        if (id != null || other.id != null) return id != null && id.equals(other.id);
        return ext.toString().equals(other.ext.toString()) && type == other.type;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : ext.toString().hashCode();
    }

    public interface MessageSendStatusListener {
        void onProgress(int progress);

        void onSuccess();

        void onError(int code, String reason);
    }
}
