package com.pelmevex.app36512.activity.weather;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 选择城市.
 */
public class SearchCityActivity extends TitleOnlyActivity {
}
