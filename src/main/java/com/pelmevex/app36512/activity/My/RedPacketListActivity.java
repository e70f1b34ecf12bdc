package com.pelmevex.app36512.activity.My;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 红包记录.
 */
public class RedPacketListActivity extends TitleOnlyActivity {
}
