/*
 * Both calls go through MVideoClient with a request built by request(), and each reports once:
 * onError for a transport failure, a null response, a missing data object or an errno other than
 * 0, otherwise onSuccess with the parsed list.
 */
package com.baidu.rap.app.news.data;

import android.util.Pair;

import com.baidu.rap.app.news.data.model.BaseMessage;
import com.baidu.rap.app.news.data.model.MessageExtra;

import common.network.mvideo.MVideoCallback;
import common.network.mvideo.MVideoClient;
import common.network.mvideo.MVideoRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The message centre's server calls: its tabs with their unread counts (NewsActivity) and the feed notifications
 * shown at the top of the interaction tab, with the unread count of the private chats (NewsInnerFragment).
 */
public final class MessageCenterApi {

    /**
     * Only static calls; no instances.
     */
    private MessageCenterApi() {
    }

    /**
     * onSuccess gets every tab of the response in server order.
     */
    public interface TabCallback {
        void onSuccess(ArrayList<MessageExtra> list);

        void onError();
    }

    /**
     * count is the private chats' unread number, not the size of data.
     */
    public interface FeedCallback {
        void onSuccess(ArrayList<BaseMessage> data, int count);

        void onError();
    }

    /** data.tab_list: [{tab_key, tab_name, unread}], one tab each. */
    public static void fetchTabs(final TabCallback callback) {
        // No tab_key parameter is sent for the tab list.
        MVideoClient.getInstance().call(request("msg/messagetab", null), new MVideoCallback() {
            @Override
            public void onResponse(JSONObject response) {
                JSONObject data = response == null ? null : response.optJSONObject("data");
                JSONArray tabs = data == null ? null : data.optJSONArray("tab_list");
                // The tabs check comes first, so response is known to be non-null when errno is
                // read; a missing errno counts as -1, an error.
                if (tabs == null || response.optInt("errno", -1) != 0) {
                    callback.onError();
                    return;
                }
                ArrayList<MessageExtra> list = new ArrayList<>();
                for (int i = 0; i < tabs.length(); i++) {
                    JSONObject tab = tabs.optJSONObject(i);
                    MessageExtra extra = new MessageExtra();
                    // Missing keys give an empty string and an unread count of 0 rather than
                    // failing the whole list.
                    extra.setLabel(tab.optString("tab_key"));
                    extra.setName(tab.optString("tab_name"));
                    extra.setCount(tab.optInt("unread"));
                    list.add(extra);
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(Exception exception) {
                callback.onError();
            }
        });
    }

    /** The interaction tab's page from the server (data.list of messages) and data.chat_unread. */
    public static void fetchFeedList(final FeedCallback callback) {
        // Always asks for the interact tab.
        MVideoClient.getInstance().call(request("msg/messagecenternew", "interact"), new MVideoCallback() {
            @Override
            public void onResponse(JSONObject response) {
                JSONObject data = response == null ? null : response.optJSONObject("data");
                if (data == null || response.optInt("errno", -1) != 0) {
                    callback.onError();
                    return;
                }
                ArrayList<BaseMessage> messages = new ArrayList<>();
                // A missing list is not an error: onSuccess then gets an empty list. Entries
                // BaseMessage cannot parse are dropped, so the result may be shorter than
                // data.list.
                JSONArray list = data.optJSONArray("list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    BaseMessage message = BaseMessage.Companion.parse(list.optJSONObject(i));
                    if (message != null) {
                        messages.add(message);
                    }
                }
                // chat_unread defaults to 0 when absent.
                callback.onSuccess(messages, data.optInt("chat_unread"));
            }

            @Override
            public void onFailure(Exception exception) {
                callback.onError();
            }
        });
    }

    /**
     * Builds a one-off request; with tabKey null the parameter list is empty, otherwise it holds
     * just tab_key.
     */
    private static MVideoRequest request(final String api, final String tabKey) {
        return new MVideoRequest() {
            @Override
            public String getApiName() {
                return api;
            }

            @Override
            public List<Pair<String, String>> getParameters() {
                List<Pair<String, String>> params = new ArrayList<>();
                if (tabKey != null) {
                    params.add(Pair.create("tab_key", tabKey));
                }
                return params;
            }
        };
    }
}
