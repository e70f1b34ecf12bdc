/*
 * Turns a post's page data into an UploadTask by gathering every block's files into one list for
 * the superclass, and keeps the page data in a public final field.
 */
package com.pelmevex.app36512.entity.forum;

import com.pelmevex.app36512.newforum.entity.NewAddImgTextEntity;
import com.pelmevex.app36512.newforum.entity.OldPublishForumPageData;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.ArrayList;
import java.util.List;

import upload.UploadTask;

/**
 * A post of the old (image-and-text block) editor in the upload queue: the files of every block
 * upload before the post is sent.
 */
public class OldPublishForumTask extends UploadTask {
    public final OldPublishForumPageData pageData;

    public OldPublishForumTask(OldPublishForumPageData pageData) {
        // files runs before this object exists, which is why it is static and takes pageData as an
        // argument, since super must come first.
        super(files(pageData));
        this.pageData = pageData;
    }

    private static List<FileEntity> files(OldPublishForumPageData pageData) {
        List<FileEntity> files = new ArrayList<>();
        for (NewAddImgTextEntity block : pageData.mAddList) {
            // Files keep block order, so the first block's files come first; an empty mAddList
            // gives an empty upload list.
            files.addAll(block.getImagePath());
        }
        return files;
    }
}
