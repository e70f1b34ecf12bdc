package com.pelmevex.app36512.activity.My;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 个性标签.
 */
public class CharacterTagsActivity extends TitleOnlyActivity {
}
