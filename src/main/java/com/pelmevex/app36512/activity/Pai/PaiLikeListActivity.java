package com.pelmevex.app36512.activity.Pai;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 点赞列表.
 */
public class PaiLikeListActivity extends TitleOnlyActivity {
}
