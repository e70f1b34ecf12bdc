package com.pelmevex.app36512.activity.My;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 交友宣言.
 */
public class DeclarationActivity extends TitleOnlyActivity {
}
