package com.pelmevex.app36512.activity.Chat;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 地图导航.
 */
public class FreeMapActivityWithNavigation extends TitleOnlyActivity {
}
