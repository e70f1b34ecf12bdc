// Stand-in for the maker's "reply sent" event (tag: the post id).
package com.qianfanyun.base.entity.event.forum;

import com.qianfanyun.base.entity.event.BaseJsEvent;
import com.qianfanyun.base.entity.forum.TaskInfoEntity;

public class ForumReplySuccessEvent extends BaseJsEvent {
    private String replyContent;
    private String reply_username;
    private String reply_avatar;
    private String pid;
    private TaskInfoEntity task_reply_info;

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReply_username() {
        return reply_username;
    }

    public void setReply_username(String reply_username) {
        this.reply_username = reply_username;
    }

    public String getReply_avatar() {
        return reply_avatar;
    }

    public void setReply_avatar(String reply_avatar) {
        this.reply_avatar = reply_avatar;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public TaskInfoEntity getTask_reply_info() {
        return task_reply_info;
    }
}
