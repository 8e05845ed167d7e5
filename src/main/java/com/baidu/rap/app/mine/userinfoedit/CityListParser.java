/*
 * Fills the caller's province list and city map from the bundled asset citys.json, a JSON array of
 * province objects. Each province's pid and pname become one entry in provinces. Its citylist
 * strings are split on "-" into code and name, and the resulting list is stored in cities under
 * the pid parsed as an int.
 */
package com.baidu.rap.app.mine.userinfoedit;

import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.hao123.framework.handler.FileStreams;
import com.baidu.rap.app.mine.data.UserInfoCity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityListParser {

    /**
     * Appends to the caller's collections rather than replacing them, so calling it twice adds
     * each province again. A JSON parse failure stops the loop and keeps the entries added so far.
     */
    public static void parseCities(List<UserInfoCity> provinces, SparseArray<List<UserInfoCity>> cities) {
        String stringJson = FileStreams.readAsset("citys.json");
        JSONArray provinceJsonArray;
        try {
            provinceJsonArray = new JSONArray(stringJson);
            for (int i = 0; i < provinceJsonArray.length(); i++) {
                JSONObject provinceObj = provinceJsonArray.optJSONObject(i);
                if (provinceObj != null) {
                    String pid = provinceObj.optString("pid");
                    String pname = provinceObj.optString("pname");
                    provinces.add(new UserInfoCity(pid, pname));

                    // Provinces without a citylist array are still added to provinces but get no
                    // entry in cities.
                    JSONArray citysJsonArray = provinceObj.optJSONArray("citylist");
                    List<UserInfoCity> cityList = new ArrayList<>();
                    if (citysJsonArray != null) {
                        for (int j = 0; j < citysJsonArray.length(); j++) {
                            String cityString = citysJsonArray.optString(j);
                            if (!TextUtils.isEmpty(cityString)) {
                                // An entry such as "101-Name" gives code "101" and name "Name";
                                // empty strings are skipped.
                                String[] cityCode = cityString.split("-");

                                UserInfoCity city = new UserInfoCity(cityCode[0], cityCode[1]);
                                cityList.add(city);
                            }
                        }
                        // The city list is keyed by the numeric pid, so a province whose pid is
                        // not an integer gets no entry in cities.
                        try {
                            int intPid = Integer.parseInt(pid);
                            cities.append(intPid, cityList);
                        } catch (NumberFormatException e) {
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
