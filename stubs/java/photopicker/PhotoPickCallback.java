// Stand-in for the maker's photo picker callback (bare package `photopicker`).
package photopicker;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.List;

public interface PhotoPickCallback {
    void onResult(List<FileEntity> files);
}
