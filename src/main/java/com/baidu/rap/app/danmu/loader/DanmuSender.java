/*
 * Posts a new comment for a feed and playback position to the "interact/barrageadd" API. It then
 * parses the returned data object into a DanmuComment for the caller. Transport failures and
 * exceptions raised while parsing report onFailure with an empty message.
 */
package com.baidu.rap.app.danmu.loader;

import android.util.Pair;

import com.baidu.rap.app.danmu.DanmuCallback;
import com.baidu.rap.app.danmu.model.DanmuComment;

import common.network.mvideo.MVideoCallback;
import common.network.mvideo.MVideoClient;
import common.network.mvideo.MVideoRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DanmuSender {
    public static void sendDanmu(String nid, String content, String playat, DanmuCallback callback) {
        final MVideoRequest request = buildSendRequest(nid, content, playat);
        MVideoClient.getInstance().call(request, new MVideoCallback() {

            @Override
            public void onResponse(JSONObject response) {
                // A null response ends the call without invoking either callback method, so the
                // caller receives no result at all.
                if (response == null) {
                    return;
                }
                try {
                    JSONObject data = response.optJSONObject("data");
                    DanmuComment comment = DanmuComment.parse(data, 0);
                    // Success is reported only when the response has a data object; without one,
                    // and unless parse throws, no callback fires.
                    if(data != null) {
                        callback.onSuccess(comment);
                    }
                } catch (Exception e) {
                    callback.onFailure("");
                }
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure("");
            }
        });
    }

    private static MVideoRequest buildSendRequest(final String nid, final String content, final String playat) {
        return new MVideoRequest() {
            @Override
            public List<Pair<String, String>> getParameters() {
                List<Pair<String, String>> params = new ArrayList<>();
                params.add(Pair.create("nid", nid));
                // Content goes out as given; length limits such as BarrageConfig.getMaxLength are
                // not applied here.
                params.add(Pair.create("content", content));
                params.add(Pair.create("playat", playat));
                return params;
            }

            @Override
            public String getApiName() {
                return "interact/barrageadd";
            }
        };
    }
}
