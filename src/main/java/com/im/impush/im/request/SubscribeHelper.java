package com.im.impush.im.request;

import android.content.Context;
import android.util.Pair;

import common.network.mvideo.MVideoCallback;
import common.network.mvideo.MVideoClient;
import common.network.mvideo.MVideoRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Asks the server which of the given users (encoded ids, comma-separated) the signed-in user
 * follows ("subscribes to"): the answer is {errno, data: {items: [{uid}]}}.
 */
public class SubscribeHelper {
    public static final String API_SUBSCRIBE_USERS = "im/subscribeusers";

    private static volatile SubscribeHelper instance;

    public interface SubscribeUsersListener {
        /** resultCode 0 with the answer's text, or -1 with the failure; reqId tells the requests apart. */
        void onResult(int resultCode, String resultContent, long reqId);
    }

    private SubscribeHelper(Context context) {
    }

    public static synchronized SubscribeHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SubscribeHelper(context);
        }
        return instance;
    }

    public void getSubscribeUsers(final String uids, final SubscribeUsersListener listener) {
        final long reqId = System.currentTimeMillis();
        MVideoClient.getInstance().call(new MVideoRequest() {
            @Override
            public String getApiName() {
                return API_SUBSCRIBE_USERS;
            }

            @Override
            public List<Pair<String, String>> getParameters() {
                List<Pair<String, String>> pairs = new ArrayList<>();
                pairs.add(Pair.create("uids", uids));
                return pairs;
            }
        }, new MVideoCallback() {
            @Override
            public void onResponse(JSONObject response) {
                listener.onResult(0, response.toString(), reqId);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onResult(-1, String.valueOf(e), reqId);
            }
        });
    }
}
