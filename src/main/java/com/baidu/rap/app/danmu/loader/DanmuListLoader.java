/*
 * Fetches the barrage list for a feed around a playback position from the "interact/barragelist"
 * API and hands the raw JSON to a DanmuListCallback. Every failure path ends in onError with the
 * same "error" text, so callers cannot tell the cases apart: a transport failure, a null response,
 * or any exception the callback throws while parsing.
 */
package com.baidu.rap.app.danmu.loader;

import android.util.Pair;

import com.baidu.rap.app.danmu.loader.callback.DanmuListCallback;
import com.baidu.rap.app.danmu.loader.callback.DataLoader;

import common.network.mvideo.MVideoCallback;
import common.network.mvideo.MVideoClient;
import common.network.mvideo.MVideoRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DanmuListLoader implements DataLoader {

    @Override
    public void requestData(String feedId, int playAt,final DanmuListCallback callback) {
        // playAt is sent as its decimal text; for example, 45 becomes "45".
        final MVideoRequest request = buildListRequest(feedId,String.valueOf(playAt));
        MVideoClient.getInstance().call(request, new MVideoCallback() {

            @Override
            public void onResponse(JSONObject response) {
                // A null response is reported through onError.
                if (response == null) {
                    callback.onError("error");
                    return;
                }
                try {
                    callback.onResponse(response);
                } catch (Exception e) {
                    callback.onError("error");
                }
            }

            @Override
            public void onFailure(Exception e) {
                callback.onError("error");
            }
        });
    }

    private MVideoRequest buildListRequest(final String nid, final String playat) {
        return new MVideoRequest() {
            @Override
            public List<Pair<String, String>> getParameters() {
                List<Pair<String, String>> params = new ArrayList<>();
                params.add(Pair.create("nid", nid));
                params.add(Pair.create("playat",playat));
                // The interval parameter carries getPageSize(), so a request at playat 120 also
                // sends interval 60.
                params.add(Pair.create("interval", String.valueOf(getPageSize())));
                return params;
            }

            @Override
            public String getApiName() {
                return "interact/barragelist";
            }
        };
    }

    @Override
    public int getPageSize() {
        // This fixed value is also sent as interval in every list request.
        return 60;
    }
}
