package com.pelmevex.app36512.activity.Forum;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 发帖.
 */
public class ForumPublishActivity extends TitleOnlyActivity {
}
