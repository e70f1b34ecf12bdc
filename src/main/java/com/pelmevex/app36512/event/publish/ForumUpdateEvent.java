/*
 * Event whose content and post values are fixed in the constructor. threadId is the only mutable
 * field: it is null until setThreadId runs, so it can be attached after construction. Only content
 * and threadId can be read back.
 */
package com.pelmevex.app36512.event.publish;

/** A reply was published: its content (the blocks as JSON), the affair flag, the post and thread it went to. */
public class ForumUpdateEvent {
    private final String images;
    private final String content;
    private final int hasaffair;
    private final String postId;
    private String threadId;

    public ForumUpdateEvent(String images, String content, int hasaffair, String postId) {
        this.images = images;
        this.content = content;
        this.hasaffair = hasaffair;
        this.postId = postId;
    }

    public String getContent() {
        return content;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }
}
