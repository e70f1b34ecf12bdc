/*
 * Holds the data of one publish attempt in a single lazily created instance: the page data in two
 * forms, a thread id and a send status. resetData returns these fields to their starting values.
 */
package com.pelmevex.app36512.newforum.utils;

import com.pelmevex.app36512.newforum.entity.OldPublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;

public class FakeDataManager {

    private static FakeDataManager fakeDataManager;

    private FakeDataManager() {
    }

    public static FakeDataManager getInstance(){
        if (fakeDataManager == null) {
            fakeDataManager = new FakeDataManager();
        }
        return fakeDataManager;
    }
    public PublishForumPageData fakeData;
    public OldPublishForumPageData oldPublishForumPageData;

    public int tid = 0;

    public int mSendStatus = 0;

    /**
     * Maps mSendStatus to a label: 0 gives "发送中...", 1 gives an empty string, and any other value
     * gives "发送失败".
     */
    public String getStateText(){
        if (mSendStatus == 0){
            return "发送中...";
        }else if (mSendStatus == 1){
            return "";
        }else {
            return "发送失败";
        }
    }
    public Integer publishEnter;//发布器入口   -1是初始化状态 自定义标识
    public void resetData(){
        fakeData = null;
        oldPublishForumPageData = null;
        publishEnter = -1;
        mSendStatus = 0;
    }
}
