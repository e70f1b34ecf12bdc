package com.pelmevex.app36512.util.crash;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 错误日志 (from the debug menu).
 */
public class CrashListActivity extends TitleOnlyActivity {
}
