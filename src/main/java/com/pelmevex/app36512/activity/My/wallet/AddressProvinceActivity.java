package com.pelmevex.app36512.activity.My.wallet;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 选择地区.
 */
public class AddressProvinceActivity extends TitleOnlyActivity {
}
