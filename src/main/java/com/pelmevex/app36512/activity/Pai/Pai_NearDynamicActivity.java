package com.pelmevex.app36512.activity.Pai;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 附近动态.
 */
public class Pai_NearDynamicActivity extends TitleOnlyActivity {
}
