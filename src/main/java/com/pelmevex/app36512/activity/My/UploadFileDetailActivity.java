package com.pelmevex.app36512.activity.My;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 上传详情.
 */
public class UploadFileDetailActivity extends TitleOnlyActivity {
}
