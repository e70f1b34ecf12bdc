// Stand-in for the maker's file upload (bare package `upload`): one file of an upload task.
package upload;

import com.qianfanyun.base.entity.photo.FileEntity;

public class FileUploadTask {
    private final FileEntity file;
    private boolean cancelled;

    public FileUploadTask(FileEntity file) {
        this.file = file;
    }

    /** FileEntity upload state 2: the file is on the server. */
    public boolean isUploaded() {
        return file.getUploadState() == 2;
    }

    public void cancelUpload() {
        cancelled = true;
    }
}
