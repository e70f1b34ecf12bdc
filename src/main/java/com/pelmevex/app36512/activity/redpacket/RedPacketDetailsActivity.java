package com.pelmevex.app36512.activity.redpacket;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 红包详情.
 */
public class RedPacketDetailsActivity extends TitleOnlyActivity {
}
