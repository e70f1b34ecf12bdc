package com.pelmevex.app36512.activity.Forum;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 搜索帖子.
 */
public class ForumSearchActivity extends TitleOnlyActivity {
}
