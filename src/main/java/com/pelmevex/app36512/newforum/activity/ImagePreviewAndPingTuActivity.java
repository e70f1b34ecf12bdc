package com.pelmevex.app36512.newforum.activity;

import android.app.Activity;

/**
 * The picture preview screen that hosts PhotoPreviewAdapter (its UI thread, the screen size, its
 * close). Its content and its callers are in no file of this code base, so no route opens it.
 */
public class ImagePreviewAndPingTuActivity extends Activity {
}
