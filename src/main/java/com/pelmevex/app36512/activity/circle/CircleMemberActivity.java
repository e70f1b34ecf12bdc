package com.pelmevex.app36512.activity.circle;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 圈子成员.
 */
public class CircleMemberActivity extends TitleOnlyActivity {
}
