package com.pelmevex.app36512.activity.weather;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 天气.
 */
public class WeatherDetailActivity extends TitleOnlyActivity {
}
