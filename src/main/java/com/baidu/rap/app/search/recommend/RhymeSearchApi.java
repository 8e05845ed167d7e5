/*
 * Sends a rhyme search request through the shared MVideoClient and maps the reply onto a
 * SearchResultView.ResultCallback. search builds the request from tone, rhyme count and query. The
 * response handler passes only the "data" object to onSuccess, and every other outcome ends in
 * onFailure with no details.
 */
package com.baidu.rap.app.search.recommend;

import android.util.Pair;

import com.baidu.rap.app.search.view.SearchResultView;

import common.network.mvideo.MVideoCallback;
import common.network.mvideo.MVideoClient;
import common.network.mvideo.MVideoRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RhymeSearchApi {

    public static void search(String tone, String rhymeCount, String query, final SearchResultView.ResultCallback callback) {

        MVideoRequest request = buildRequest(tone, rhymeCount, query);

        MVideoClient.getInstance().call(request, new MVideoCallback() {

            @Override
            public void onResponse(JSONObject response) {
                // A null response is reported through onFailure.
                if (response == null) {
                    callback.onFailure();
                    return;
                }

                // onSuccess runs inside this try, so an exception thrown by the caller's onSuccess
                // is caught here. The same callback then also receives onFailure.
                try {
                    JSONObject data = response.optJSONObject("data");
                    // A response without a "data" object is also reported through onFailure.
                    if (data != null) {
                        callback.onSuccess(data);
                    } else {
                        callback.onFailure();
                    }
                } catch (Exception e) {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The exception is dropped, so the callback cannot tell a network failure apart
                // from an empty or malformed reply.
                callback.onFailure();
            }

        });
    }


    /**
     * The returned request is anonymous and captures the three values. getParameters builds a new
     * list on each call, in the order tone, rhyme_cnt, query, and passes the strings through
     * unchanged.
     */
    private static MVideoRequest buildRequest(final String tone, final String rhymeCount, final String query) {
        return new MVideoRequest() {
            @Override
            public List<Pair<String, String>> getParameters() {
                List<Pair<String, String>> params = new ArrayList<>();
                params.add(Pair.create("tone", tone));
                params.add(Pair.create("rhyme_cnt", rhymeCount));
                params.add(Pair.create("query", query));
                return params;
            }

            @Override
            public String getApiName() {
                return "rhyme/getrhymelist";
            }
        };
    }
}
