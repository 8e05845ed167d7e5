package com.baidu.livegift.session;

import com.baidu.live.giftdata.DynamicGiftData;
import com.baidu.live.giftdata.GiftPackage;
import com.baidu.live.net.ResponseCallback;
import com.baidu.live.runtime.RuntimeContext;
import com.baidu.searchbox.live.data.LiveRequesterKt;
import com.baidu.searchbox.live.data.LiveUrlConfigKt;
import com.baidu.searchbox.live.interfaces.net.NetResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A room's gift-list session (LiveGiftManager): once opened for a room (channel) and scene (third
 * layer), it loads the room's gift packages ("/live/gift/list": {"errno", "data": {"gift_list":
 * [{"gift_id", "is_landscape", "video_url" (a big gift's video)}...]}}) and hands them to the
 * {@link ListCallback}; the list is loaded as soon as the session opens, on the viewer's side too (the
 * panel looks its big gifts up in it). Closed, it hands nothing on.
 */
public class GiftSession {

    public interface ListCallback {
        void onGiftListLoaded(ArrayList<GiftPackage> giftList);
    }

    private ListCallback listCallback;
    private boolean autoRefresh;
    private boolean preload;
    private boolean opened;
    private String channelId;
    private String thirdLayer;
    private int generation;

    public GiftSession(RuntimeContext context) {
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setListCallback(ListCallback callback) {
        this.listCallback = callback;
    }

    /** whether this is the sender's side (the list is asked for on open either way) */
    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public void open(String channelId, String thirdLayer, boolean reopen) {
        if (opened && !reopen) {
            return;
        }
        this.channelId = channelId;
        this.thirdLayer = thirdLayer;
        this.opened = true;
        this.generation++;
        request(null, null, null);
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Loads the gift list of the open room; extraGiftIds are gifts asked for beyond the room's
     * list. Does nothing while closed.
     */
    public void request(String category, String tab, List<String> extraGiftIds) {
        if (!opened) {
            return;
        }
        final int requestGeneration = generation;
        Map<String, String> params = new HashMap<>();
        params.put("room_id", channelId);
        params.put("scene_from", thirdLayer);
        if (category != null) {
            params.put("category", category);
        }
        if (tab != null) {
            params.put("tab", tab);
        }
        if (extraGiftIds != null && !extraGiftIds.isEmpty()) {
            params.put("extra_gift_ids", android.text.TextUtils.join(",", extraGiftIds));
        }
        LiveRequesterKt.fetchData(LiveUrlConfigKt.getHOST_URL() + "/live/gift/list", params, new ResponseCallback<ArrayList<GiftPackage>>() {
            @Override
            public ArrayList<GiftPackage> onParseResponseInBackground(NetResponse res) throws org.json.JSONException {
                if (res == null || !res.isSuccessful() || res.decodedResponseStr == null) {
                    return null;
                }
                JSONObject json = new JSONObject(res.decodedResponseStr);
                JSONObject data = json.optJSONObject("data");
                if (json.optInt("errno", -1) != 0 || data == null) {
                    return null;
                }
                ArrayList<GiftPackage> list = new ArrayList<>();
                JSONArray array = data.optJSONArray("gift_list");
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        GiftPackage giftPackage = new GiftPackage(item.optString("gift_id"),
                                item.optInt("is_landscape") == 1);
                        if (!item.optString("video_url").isEmpty()) {
                            giftPackage.mAlaDynamicGift = new DynamicGiftData();
                            giftPackage.mAlaDynamicGift.giftId = giftPackage.getGiftId();
                            giftPackage.mAlaDynamicGift.giftZip = new DynamicGiftData.GiftZip();
                            giftPackage.mAlaDynamicGift.giftZip.videoUrl = item.optString("video_url");
                        }
                        list.add(giftPackage);
                    }
                }
                return list;
            }

            @Override
            public void onNetResponse(NetResponse res, ArrayList<GiftPackage> list) {
                // A failed load hands on null: the manager then keeps an empty list.
                if (opened && requestGeneration == generation && listCallback != null) {
                    listCallback.onGiftListLoaded(list);
                }
            }
        });
    }

    public void close() {
        opened = false;
        listCallback = null;
    }
}
