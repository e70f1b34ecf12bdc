/*
 * Bundles the parameters for opening the publish page into one Serializable object.
 */
package com.pelmevex.app36512.newforum.entity;

import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.dbhelper.model.NewDraftEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so the draft object and each FileEntity in
 * the list must themselves be serializable when set, or writing fails with
 * NotSerializableException.
 */
public class ForumPublishPageParmer implements Serializable {

    public NewDraftEntity myDraftEntity; // 草稿箱数据
    public List<FileEntity> list;

    /**
     * Starts at 0 and an empty string when not set by the caller.
     */
    public int publishId = 0;
    public String ext = "";

    public int forumId;
    public String functionName;
    public String tag;
    public int sid = 0;
    public int forumPublishEnterFrom;
    public boolean isGoToMain;
    public int fid;
}
