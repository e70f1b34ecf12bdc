// Stand-in for the maker's forum post upload (bare package `upload`): a post of the new editor, its files and attachments uploaded before it is sent.
package upload;

import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.ArrayList;
import java.util.List;

public class ForumPublishTask extends UploadTask {
    public final PublishForumPageData pageData;

    public ForumPublishTask(PublishForumPageData pageData) {
        super(files(pageData));
        this.pageData = pageData;
    }

    private static List<FileEntity> files(PublishForumPageData pageData) {
        List<FileEntity> files = new ArrayList<>(pageData.uploadFiles);
        files.addAll(pageData.fujianFiles);
        return files;
    }
}
