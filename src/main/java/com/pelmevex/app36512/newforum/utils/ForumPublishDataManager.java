/*
 * Lazily created singleton holding one PublishInitConfig, so any reader of publishInitConfig sees
 * whatever was last assigned to it, or null until then.
 */
package com.pelmevex.app36512.newforum.utils;

import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;

public class ForumPublishDataManager {

    private static ForumPublishDataManager forumPublishDataManager;

    public PublishInitConfig publishInitConfig;

    private ForumPublishDataManager() {
    }

    public static ForumPublishDataManager getInstance() {
        if (forumPublishDataManager == null) {
            forumPublishDataManager = new ForumPublishDataManager();
        }
        return forumPublishDataManager;
    }

}
