package com.pelmevex.app36512.activity.My;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 交友相册预览.
 */
public class DatingalbumActivity extends TitleOnlyActivity {
}
