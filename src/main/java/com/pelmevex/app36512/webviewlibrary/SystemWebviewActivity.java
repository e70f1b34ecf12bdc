package com.pelmevex.app36512.webviewlibrary;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 网页.
 */
public class SystemWebviewActivity extends TitleOnlyActivity {
}
