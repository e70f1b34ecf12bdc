/*
 * Builds the reply form and posts it to forum/reply through EntityLoader.send; the answer is
 * parsed as ResultPublishForumEntity.
 */
package com.pelmevex.app36512.api;

import com.pelmevex.app36512.common.ResultCallback;
import com.pelmevex.app36512.entity.forum.ResultPublishForumEntity;

import okhttp3.FormBody;

/**
 * Publishes to the forum on the app's server: POST of a form, the answer's JSON read as the entity.
 */
public class ForumPublishApi<T> extends EntityLoader<T> {

    /**
     * A reply to a thread (replyId empty) or to one of its replies: content is the blocks as JSON,
     * replyUserId the user replied to ("0" for none), atUids the mentioned users.
     */
    public void publishReply(String fid, String tid, String threadTitle, String pid, String replyId, String content,
                             String replyUserId, String anonymous, int from, String latitude, String longitude,
                             String deviceModel, String systemVersion, String network, String version, int[] atUids,
                             ResultCallback<T> callback) {
        // atUids must not be null. The ids are joined with commas and no trailing comma: {3, 7}
        // gives "3,7", and an empty array gives an empty field.
        StringBuilder uids = new StringBuilder();
        for (int uid : atUids) {
            uids.append(uids.length() == 0 ? "" : ",").append(uid);
        }
        // String.valueOf turns a null String into the text "null", so null ids or device fields
        // are sent as "null". A null anonymous is sent as "0". content is added as given.
        FormBody.Builder form = new FormBody.Builder()
                .add("fid", String.valueOf(fid))
                .add("tid", String.valueOf(tid))
                .add("thread_title", String.valueOf(threadTitle))
                .add("pid", String.valueOf(pid))
                .add("reply_id", String.valueOf(replyId))
                .add("content", content)
                .add("reply_uid", String.valueOf(replyUserId))
                .add("anonymous", anonymous == null ? "0" : anonymous)
                .add("from", String.valueOf(from))
                .add("latitude", String.valueOf(latitude))
                .add("longitude", String.valueOf(longitude))
                .add("device", String.valueOf(deviceModel))
                .add("system", String.valueOf(systemVersion))
                .add("network", String.valueOf(network))
                .add("version", String.valueOf(version))
                .add("at_uids", uids.toString());
        // The form makes send use POST instead of GET.
        send("forum/reply", form.build(), ResultPublishForumEntity.class, callback);
    }
}
