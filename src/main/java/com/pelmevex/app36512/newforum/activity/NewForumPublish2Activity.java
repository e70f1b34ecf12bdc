package com.pelmevex.app36512.newforum.activity;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 发帖（草稿编辑）.
 */
public class NewForumPublish2Activity extends TitleOnlyActivity {
}
