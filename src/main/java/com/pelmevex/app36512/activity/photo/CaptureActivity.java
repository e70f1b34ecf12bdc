package com.pelmevex.app36512.activity.photo;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 扫一扫.
 */
public class CaptureActivity extends TitleOnlyActivity {
}
