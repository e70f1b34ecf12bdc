package com.pelmevex.app36512.activity.expression;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 表情排序.
 */
public class ExpressionSortActivity extends TitleOnlyActivity {
}
