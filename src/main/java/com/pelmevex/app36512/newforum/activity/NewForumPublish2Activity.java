package com.pelmevex.app36512.newforum.activity;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 发帖（草稿编辑）.
 */
public class NewForumPublish2Activity extends TitleOnlyActivity {

    /** Opens the editor for a new thread in the board. */
    public static void navToActivityWithFid(android.content.Context context, int fid) {
        context.startActivity(new android.content.Intent(context, NewForumPublish2Activity.class).putExtra("fid", fid));
    }
}
