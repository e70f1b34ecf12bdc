package com.pelmevex.app36512.activity.Chat;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 服务号详情.
 */
public class ServiceDetailActivity extends TitleOnlyActivity {
}
