// Stand-in for the maker's like-reward popup (dialog module): shows the task a like completed, if any.
package dialog;

import android.widget.Toast;

import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.wangjing.utilslibrary.ActivityUtil;

public class ThumbsUpHelper {
    public static void show(ThumbsUpEntity entity) {
        if (entity != null && entity.task_info != null && entity.task_info.title != null && !entity.task_info.title.isEmpty()) {
            Toast.makeText(ActivityUtil.getContext(), entity.task_info.title, Toast.LENGTH_SHORT).show();
        }
    }
}
