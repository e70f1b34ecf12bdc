/*
 * A two-level picker in one list. It loads the areas and shows the provinces, and tapping one
 * replaces the rows with that province's cities. Tapping a city posts type 25 and closes.
 */
package com.pelmevex.app36512.activity.My.wallet;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.base.PickListActivity;

import api.ProfileApi;
import event.PickerResultEvent;
import http.HttpClient;

/**
 * 选择地区: the server's provinces, then the cities of the one tapped; a city hands "province
 * city" back to the profile editor (type 25).
 */
public class AddressProvinceActivity extends PickListActivity {

    @Override
    protected void load() {
        loadList(HttpClient.getInstance().create(ProfileApi.class).getAreas(), provinces -> {
            for (JSONObject province : provinces) {
                addRow(province.getString("name"), v -> showCities(province));
            }
        });
    }

    private void showCities(JSONObject province) {
        // The province rows are removed and the same list is reused for the cities.
        items.removeAllViews();
        for (String city : province.getJSONArray("cities").toJavaList(String.class)) {
            addRow(city, v -> {
                PickerResultEvent event = new PickerResultEvent();
                event.setType(25);
                // The text is the province name, one space, then the city name. For example,
                // province "A" and city "B" give "A B".
                event.setText(province.getString("name") + " " + city);
                MyApplication.getBus().post(event);
                finish();
            });
        }
    }
}
