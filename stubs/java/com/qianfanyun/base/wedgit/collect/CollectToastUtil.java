// Stand-in for the maker's "collected" toast (qianfanyun base library).
package com.qianfanyun.base.wedgit.collect;

import android.widget.Toast;

import com.wangjing.utilslibrary.ActivityUtil;

public class CollectToastUtil {
    public static final CollectToastUtil INSTANCE = new CollectToastUtil();

    /** Tells the user the item (of the type, 2 a post) was collected. */
    public void show(int favorite, int id, int type) {
        Toast.makeText(ActivityUtil.getContext(), "收藏成功", Toast.LENGTH_SHORT).show();
    }

    public void showCollectToast(int favorite, int id, int type) {
        show(favorite, id, type);
    }
}
