package com.pelmevex.app36512.activity.Pai;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 达人.
 */
public class PaiSubscribeActivity extends TitleOnlyActivity {
}
