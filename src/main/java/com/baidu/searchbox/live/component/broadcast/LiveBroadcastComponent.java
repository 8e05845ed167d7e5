/*
 * Shows a broadcast banner view for the live room, keeps it in step with the shared live state
 * store, and turns a banner tap into store actions. createView drops any earlier subscription and
 * takes the manager's current store. It reuses the view across calls and gives it the store, a
 * click listener and a danmu switch service, then subscribes so that every new state reaches the
 * view through subscribe. onDestroy removes the subscription and releases the view.
 */
package com.baidu.searchbox.live.component.broadcast;

import android.view.View;

import com.baidu.live.arch.UiComponent;
import com.baidu.live.arch.frame.Store;
import com.baidu.live.arch.frame.Subscriber;
import com.baidu.searchbox.live.broadcast.LiveBroadcastData;
import com.baidu.searchbox.live.broadcast.OnLiveBroadcastClickListener;
import com.baidu.searchbox.live.component.goback.LiveGoBackAction;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.action.RedEnvelopeAction;
import com.baidu.searchbox.live.service.DanmuSwitchService;
import com.baidu.searchbox.live.view.broadcast.LiveBroadcastReduxView;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveBroadcastComponent extends UiComponent implements Subscriber<LiveState> {
    private LiveBroadcastReduxView broadcastReduxView;
    private Store<LiveState> store;
    private DanmuSwitchService danmuSwitchService;

    @Override
    public View createView() {
        // Unsubscribing before the store is replaced means a repeated createView never leaves this
        // component subscribed to an old store, or subscribed twice to the same one.
        if (store != null) {
            store.unsubscribe(this);
        }
        store = manager.getStore();
        // The view is built only once; later createView calls just refresh its store, listener and
        // service.
        if (broadcastReduxView == null) {
            broadcastReduxView = new LiveBroadcastReduxView(context);
        }
        broadcastReduxView.liveStore = store;
        broadcastReduxView.setOnLiveBroadcastClickListener(new OnLiveBroadcastClickListener() {
            @Override
            public void onClick(LiveBroadcastData data) {
                if (data == null) {
                    return;
                }
                // Only a positive room id leads anywhere; a tap on data with roomId 0 or less does
                // nothing.
                if (data.roomId > 0) {
                    JSONObject extStatisticValue = new JSONObject();
                    // A JSONException is only printed, so the statistic event is still dispatched,
                    // just without the ratio_id field.
                    try {
                        extStatisticValue.put("ratio_id", data.materialId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Three actions go out in this order: the click statistic, a go-back entry,
                    // then the jump carrying the room id as text, the jump URL and the click time
                    // in milliseconds.
                    store.dispatch(new RedEnvelopeAction.RedEnvelopeStatisticEvent(
                            "3750", "click", "hongbao_radio_clk", extStatisticValue));
                    store.dispatch(new LiveGoBackAction.LiveAddGoBackAction());
                    store.dispatch(new LiveAction.ClickJumpNewLiveRoom(String.valueOf(data.roomId),
                            "", data.jumpUrl, "broadcast", System.currentTimeMillis(), "broadcast_click", ""));
                }
            }
        });
        broadcastReduxView.danmuSwitchService = getDanmuSwitchService();
        // Subscribing comes last, so the first render already sees the store and service set on
        // the view.
        store.subscribe(this);
        return broadcastReduxView.getBroadcastView(context);
    }

    @Override
    public void subscribe(LiveState state) {
        if (broadcastReduxView != null) {
            broadcastReduxView.render(state);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (store != null) {
            store.unsubscribe(this);
        }
        if (broadcastReduxView != null) {
            broadcastReduxView.release();
        }
    }

    /**
     * Reuses a service already registered on the manager if there is one. Otherwise it creates and
     * registers one, so components sharing the manager get the same instance. The result is cached
     * in the field after the first call.
     */
    private DanmuSwitchService getDanmuSwitchService() {
        if (danmuSwitchService == null) {
            danmuSwitchService = manager.getService(DanmuSwitchService.class);
            if (danmuSwitchService == null) {
                danmuSwitchService = new DanmuSwitchService();
                manager.registerService(DanmuSwitchService.class, danmuSwitchService);
            }
        }
        return danmuSwitchService;
    }
}
