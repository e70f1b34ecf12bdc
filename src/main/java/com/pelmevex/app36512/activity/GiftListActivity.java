package com.pelmevex.app36512.activity;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 礼物列表.
 */
public class GiftListActivity extends TitleOnlyActivity {
}
