package com.pelmevex.app36512.activity.My.wallet;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import api.ProfileApi;
import callback.ApiCallback;
import event.PickerResultEvent;
import http.HttpClient;
import retrofit2.Call;

/**
 * 选择地区: the server's provinces, then the cities of the one tapped; a city hands "province
 * city" back to the profile editor (type 25).
 */
public class AddressProvinceActivity extends BaseActivity {
    private ListView list;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pick_list);
        setUniversalTitle(findViewById(R.id.tv_title));
        list = findViewById(R.id.lv_items);
        HttpClient.getInstance().create(ProfileApi.class).getAreas().enqueue(new ApiCallback<BaseEntity<List<JSONObject>>>() {
            @Override
            public void onSuc(BaseEntity<List<JSONObject>> data) {
                List<String> provinces = new ArrayList<>();
                for (JSONObject province : data.getData()) provinces.add(province.getString("name"));
                show(provinces);
                list.setOnItemClickListener((parent, view, position, id) -> showCities(data.getData().get(position)));
            }

            @Override
            public void onOtherRet(BaseEntity<List<JSONObject>> data, int ret) {
                // the app's error handler shows the server's reason
            }

            @Override
            public void onFail(Call<BaseEntity<List<JSONObject>>> call, Throwable t, int errorType) {
                Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showCities(JSONObject province) {
        List<String> cities = province.getJSONArray("cities").toJavaList(String.class);
        show(cities);
        list.setOnItemClickListener((parent, view, position, id) -> {
            PickerResultEvent event = new PickerResultEvent();
            event.setType(25);
            event.setText(province.getString("name") + " " + cities.get(position));
            MyApplication.getBus().post(event);
            finish();
        });
    }

    private void show(List<String> names) {
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void setAppTheme() {
    }
}
