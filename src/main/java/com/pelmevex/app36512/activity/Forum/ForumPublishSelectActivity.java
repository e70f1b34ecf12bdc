package com.pelmevex.app36512.activity.Forum;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 发帖时选择版块（只有标题）.
 */
public class ForumPublishSelectActivity extends TitleOnlyActivity {
}
