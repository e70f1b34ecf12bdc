package com.pelmevex.app36512.activity.My;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 设置备注名.
 */
public class SetBakNameActivity extends TitleOnlyActivity {
}
