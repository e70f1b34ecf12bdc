package com.pelmevex.app36512.activity.Pai;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 附近的人.
 */
public class PaiNearActivity extends TitleOnlyActivity {
}
