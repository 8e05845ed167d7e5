package com.baidu.rap.app.mine.userinfoedit;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.baidu.rap.R;
import com.baidu.rap.app.mine.data.UserInfoCity;
import com.baidu.rap.infrastructure.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the user's city: the provinces of the bundled city list first, then the cities of the
 * chosen one; picking a city returns RESULT_OK with the "province" and "city" extras (request 101
 * of the profile edit screen). Back on the city list goes back to the provinces.
 */
public class UserinfoEditCityActivity extends BaseActivity {

    private final List<UserInfoCity> provinces = new ArrayList<>();
    private final SparseArray<List<UserInfoCity>> cities = new SparseArray<>();
    private ListView listView;
    private UserInfoCity province;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_edit_city);
        listView = findViewById(R.id.city_list);
        CityListParser.parseCities(provinces, cities);
        showProvinces();
    }

    private void showProvinces() {
        province = null;
        show(provinces);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            province = provinces.get(position);
            List<UserInfoCity> list = cities.get(Integer.parseInt(province.getLocalId()));
            if (list == null) {
                province = null;
                return;
            }
            show(list);
            listView.setOnItemClickListener((p, v, pos, i) -> {
                Intent data = new Intent();
                data.putExtra("province", province);
                data.putExtra("city", list.get(pos));
                setResult(RESULT_OK, data);
                finish();
            });
        });
    }

    private void show(List<UserInfoCity> list) {
        List<String> names = new ArrayList<>();
        for (UserInfoCity city : list) {
            names.add(city.getLocalName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onBackPressed() {
        if (province != null) {
            showProvinces();
            return;
        }
        super.onBackPressed();
    }
}
