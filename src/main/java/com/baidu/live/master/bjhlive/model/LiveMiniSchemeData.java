/*
 * Builds two mini-program scheme strings by inserting the scene value from data["LS-EC-666"] into
 * configured templates, just before their "/pages" segment. Missing data or a missing key leaves
 * both schemes null.
 */
package com.baidu.live.master.bjhlive.model;

import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.sdk.ConfigKeys;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveMiniSchemeData extends LiveBaseResponse {

    public JSONObject jsonScheme;
    public String debugScheme;
    public String debugFlushAcutionScheme;

    public LiveMiniSchemeData(JSONObject jsonObject) {
        super(jsonObject);
        if (jsonObject != null) {
            this.jsonScheme = jsonObject;
            try {
                JSONObject data = jsonScheme.getJSONObject("data");
                String scene = data.get("LS-EC-666").toString();
                initSchemeUrls(scene);
            } catch (JSONException e) {
                e.printStackTrace();
                debugScheme = null;
                debugFlushAcutionScheme = null;
            }
        }
    }

    private void initSchemeUrls(String scene) {
        String constantScheme = ObjectStore.getValue(ConfigKeys.MINI_SCHEME);
        String flashAuctionScheme = ObjectStore.getValue(ConfigKeys.MINI_SCHEME_FLASH_AUCTION);
        String part = "/pages";
        debugScheme = buildScheme(constantScheme, scene, part);
        debugFlushAcutionScheme = buildScheme(flashAuctionScheme, scene, part);
    }

    /**
     * Splits the template on "/pages" and rebuilds it with the scene placed before that segment,
     * so "a/pages/b" with scene "S" gives "aS/pages/b". A null template, or one with nothing after
     * "/pages", throws and returns null.
     */
    private String buildScheme(String constScheme, String scene, String pages) {
        try {
            String[] split = constScheme.split(pages);
            String ret = split[0] + scene + pages + split[1];
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
