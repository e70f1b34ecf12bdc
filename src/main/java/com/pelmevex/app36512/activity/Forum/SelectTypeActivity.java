package com.pelmevex.app36512.activity.Forum;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 选择分类: where a new thread of a board with categories starts.
 */
public class SelectTypeActivity extends TitleOnlyActivity {
}
