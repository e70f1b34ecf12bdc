/*
 * Reads the country list from the asset country.json into CountryDetailEntity objects and shows
 * one text row per entry in a plain ListView. A tap posts the matching entity object itself on the
 * application bus and finishes the screen. Any subscriber to that entity type gets the pick.
 */
package com.pelmevex.app36512.activity.login;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.entity.login.CountryDetailEntity;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.skinlibrary.ConfigProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家和地区: the countries and their dialling prefixes (asset country.json); a pick goes to the
 * waiting phone screen on the app's bus and closes this one.
 */
public class SelectCountryActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_country);
        setUniversalTitle(findViewById(R.id.tv_title));
        List<CountryDetailEntity> countries = JSON.parseArray(ConfigProvider.getJson(getAssets(), "country.json"), CountryDetailEntity.class);
        List<String> rows = new ArrayList<>();
        for (CountryDetailEntity country : countries) {
            // Rows are built in the same order as countries, so a row's list position is also the
            // index of its entity in countries. Each row shows the country name, then two spaces,
            // then the prefix.
            rows.add(country.getCountry() + "  " + country.getMobile_prefix());
        }
        ListView list = findViewById(R.id.lv_country);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            MyApplication.getBus().post(countries.get(position));
            finish();
        });
    }

    @Override
    public void setAppTheme() {
    }
}
