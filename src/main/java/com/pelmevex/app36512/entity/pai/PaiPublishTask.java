/*
 * Wraps a publish page's data as an upload task. It hands the data's file list to UploadTask and
 * keeps the whole data for the send that follows the upload.
 */
package com.pelmevex.app36512.entity.pai;

import com.qianfanyun.base.entity.pai.PaiPublishPageData;

import upload.UploadTask;

/**
 * A "pai" post in the upload queue: its images or video upload before it is sent.
 */
public class PaiPublishTask extends UploadTask {
    public final PaiPublishPageData uploadData;

    public PaiPublishTask(PaiPublishPageData uploadData) {
        // uploadData must not be null, because its fileEntityList is read before the field is
        // assigned.
        super(uploadData.fileEntityList);
        this.uploadData = uploadData;
    }
}
