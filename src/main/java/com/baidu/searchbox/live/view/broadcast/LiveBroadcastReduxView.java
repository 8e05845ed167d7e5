/*
 * Shows an in-room broadcast banner for a live room and drives it from the live store's render
 * cycle. Each rendered state's action decides what happens: the banner's container is shown or
 * hidden, torn down, told about a new orientation, or given new items parsed from IM push messages
 * of service type 1020. The container manager calls back through OnLiveBroadcastCallback to ask
 * whether an item is over the viewer's daily show limit and to record each show. Both callbacks
 * read and rewrite one JSON array in PrefsStore that holds a user id, a day and a count. liveStore
 * and danmuSwitchService are public fields assigned by the owner, while isBroadcastSwitch and
 * isNormalModel carry state from one render call to the next.
 */
package com.baidu.searchbox.live.view.broadcast;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.live.arch.frame.Store;
import com.baidu.live.arch.frame.view.Renderer;
import com.baidu.live.utils.prefs.PrefsStore;
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean;
import com.baidu.searchbox.live.broadcast.ILiveBroadcastComponent;
import com.baidu.searchbox.live.broadcast.LiveBroadcastContainterManager;
import com.baidu.searchbox.live.broadcast.LiveBroadcastData;
import com.baidu.searchbox.live.broadcast.OnLiveBroadcastCallback;
import com.baidu.searchbox.live.broadcast.OnLiveBroadcastClickListener;
import com.baidu.searchbox.live.data.pojo.LiveBean;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.Screen;
import com.baidu.searchbox.live.frame.action.RedEnvelopeAction;
import com.baidu.searchbox.live.gesture.GestureAction;
import com.baidu.searchbox.live.service.DanmuSwitchService;
import com.baidu.searchbox.live.view.commonbar.bottombar.action.LiveBbarAction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播
 * 场内电台 - MVI 架构使用
 */
public class LiveBroadcastReduxView implements Renderer<LiveState>, ILiveBroadcastComponent {

    /**
     * PrefsStore key for a JSON array of objects with "user_id", "day" and "times";
     * isOutLimitByCurrentDay reads it and recordTimes rewrites all of it.
     */
    private static final String SP_KEY_BROADCAST_SHOWTIMES = "sp_key_broadcast_showtimes";
    public Context context;
    private LiveBroadcastContainterManager broadcastContainterManager;
    /**
     * Days are compared as formatted strings in the default time zone, so a stored count stops
     * applying as soon as the formatted day changes.
     */
    private static final SimpleDateFormat DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Must be assigned before the container shows anything, because onShow dispatches through it
     * directly; the limit checks instead treat a null store as "no limit".
     */
    public Store<LiveState> liveStore;
    /**
     * Read only by getDanmuState; while it is null the danmu state counts as closed, so landscape
     * rendering keeps the banner hidden.
     */
    public DanmuSwitchService danmuSwitchService;
    /**
     * Starts true and is recomputed from the room's "broadcast" function switch only on ResSuccess
     * and Orientation. Once it is false, every later render just hides the container and returns,
     * so none of the action handling in render runs again for this instance.
     */
    private boolean isBroadcastSwitch = true;
    /**
     * Cleared by a left slide out or by HideALLSwitch with hideAll true, and set again by a left
     * slide in; only recordTimes reads it, so shows in the other mode are not counted.
     */
    private boolean isNormalModel = true;

    public LiveBroadcastReduxView(Context context) {
        this.context = context;
        broadcastContainterManager = new LiveBroadcastContainterManager(context);
        broadcastContainterManager.setIsFromMaster(false);
        // The manager consults this callback for limit checks, show counting, margins and show
        // statistics.
        broadcastContainterManager.setOnLiveBroadcastCallback(new OnLiveBroadcastCallback() {
            @Override
            public boolean isOutLimit(LiveBroadcastData data) {
                return isOutLimitByCurrentDay(data);
            }

            @Override
            public void onRecordTimes(LiveBroadcastData data) {
                recordTimes(data);
            }

            @Override
            public int getLeftMargin() {
                // The margins come only from ConstraintLayout.LayoutParams; any other params type,
                // or a missing container or params, gives 0.
                if (broadcastContainterManager.getBroadcastContainer() != null && broadcastContainterManager.getBroadcastContainer().getLayoutParams() != null) {
                    if (broadcastContainterManager.getBroadcastContainer().getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                        int leftMargin = ((ConstraintLayout.LayoutParams) (broadcastContainterManager.getBroadcastContainer().getLayoutParams())).leftMargin;
                        Log.i("danmuState", "@@ broadcast ConstraintLayout.leftMargin=" + leftMargin);
                        return leftMargin;
                    }
                }
                return 0;
            }

            @Override
            public int getRightMargin() {
                if (broadcastContainterManager.getBroadcastContainer() != null && broadcastContainterManager.getBroadcastContainer().getLayoutParams() != null) {
                    if (broadcastContainterManager.getBroadcastContainer().getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                        int rightMargin = ((ConstraintLayout.LayoutParams) (broadcastContainterManager.getBroadcastContainer().getLayoutParams())).rightMargin;
                        Log.i("danmuState", "@@ broadcast ConstraintLayout.rightMargin=" + rightMargin);
                        return rightMargin;
                    }
                }
                return 0;
            }

            @Override
            public void onShow(int radioId) {
                // The radio id travels as extra data on a red-envelope statistic event, so each
                // display is reported through the store like any other action.
                JSONObject extLog = new JSONObject();
                try {
                    extLog.put("radio_id", radioId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                liveStore.dispatch(new RedEnvelopeAction.RedEnvelopeStatisticEvent("3748", "display", "hongbao_radio_show", extLog));
            }
        });
    }

    /**
     * The checks run in a fixed order on the state's action. The gesture and HideALLSwitch checks
     * only update isNormalModel and fall through, while each later matching branch handles its
     * action and returns.
     */
    @Override
    public void render(LiveState state) {
        if (!isBroadcastSwitch) {
            if (broadcastContainterManager.getBroadcastContainer().getVisibility() != View.GONE) {
                broadcastContainterManager.getBroadcastContainer().setVisibility(View.GONE);
            }
            return;
        } else {
            // A left slide in restores normal mode, so recordTimes counts shows again.
            if (state.getAction() instanceof GestureAction.LeftSlidInAction) {
                Log.i("broadcast", "@@ broadcast LeftSlidInAction");
                isNormalModel = true;
            }

            if (state.getAction() instanceof GestureAction.LeftSlidOutAction) {
                Log.i("broadcast", "@@ broadcast LeftSlidOutAction");
                isNormalModel = false;
            }

            // When HideALLSwitch hides everything, normal mode is left, and showing everything
            // again restores it.
            if (state.getAction() instanceof LiveBbarAction.HideALLSwitch) {
                LiveBbarAction.HideALLSwitch leftSlidInAction = (LiveBbarAction.HideALLSwitch) (state.getAction());
                boolean hideAll = leftSlidInAction.getHideAll();
                Log.i("broadcast", "@@ broadcast HideALLSwitch hideAll=" + hideAll);
                isNormalModel = !hideAll;
            }

            //enter room
            if (state.getAction() instanceof LiveAction.CoreAction.ResSuccess) {
                Log.i("broadcast", "@@ broadcast EnterRoomAction action=" + state.getAction());
                //先判断配置开关
                isBroadcastSwitch = isBroadcastOpen(state.getLiveBean());
                boolean isShowBroadcast = false;
                if (isBroadcastSwitch){
                    if (state.getScreen() instanceof Screen.HFull) {//如果是横屏,则判断弹幕是否打开
                        boolean isDanmuOpen = getDanmuState(state.getLiveBean());
                        Log.i("broadcast", "@@ broadcast EnterRoomAction isDanmuOpen=" + isDanmuOpen);

                        boolean isChatRoomServiceOpen = isChatRoomServiceOpen(state.getLiveBean());
                        Log.i("broadcast", "@@ broadcast EnterRoomAction isChatRoomServiceOpen=" + isChatRoomServiceOpen);
                        isShowBroadcast = isDanmuOpen && isChatRoomServiceOpen;
                    } else {//竖屏
                        isShowBroadcast = true;
                    }
                }else{
                    isShowBroadcast = false;
                }

                if (isShowBroadcast) {
                    broadcastContainterManager.getBroadcastContainer().setVisibility(View.VISIBLE);
                } else {
                    broadcastContainterManager.getBroadcastContainer().setVisibility(View.GONE);
                }
                return;
            }

            // Exiting or detaching tears the container down through the manager, and no visibility
            // change is made here.
            if (state.getAction() instanceof LiveAction.UbcAction.ExitRoomAction) {
                Log.i("broadcast", "@@ broadcast ExitRoomAction");
                broadcastContainterManager.onDestroy();
                return;
            }

            if (state.getAction() instanceof LiveAction.CoreAction.Detach) {
                broadcastContainterManager.onDestroy();
                return;
            }

            // The same visibility rule as on room entry is applied after rotation. The orientation
            // value is passed on only after visibility is set, so the manager resizes a container
            // whose visibility is already final.
            if (state.getAction() instanceof LiveAction.Orientation) {
                isBroadcastSwitch = isBroadcastOpen(state.getLiveBean());

                boolean isHFull = state.getScreen() instanceof Screen.HFull;
                Log.i("broadcast", "@@ broadcast Orientation isHFull=" + isHFull);

                boolean needShowBroadcast = false;
                if (isBroadcastSwitch) {//总开关
                    if (isHFull){
                        boolean isDanmuOpen = getDanmuState(state.getLiveBean());
                        Log.i("broadcast", "@@ broadcast Orientation isDanmuOpen=" + isDanmuOpen);

                        boolean isChatRoomServiceOpen = isChatRoomServiceOpen(state.getLiveBean());
                        Log.i("broadcast", "@@ broadcast Orientation isChatRoomServiceOpen=" + isChatRoomServiceOpen);

                        needShowBroadcast = isDanmuOpen && isChatRoomServiceOpen;
                    }else{
                        needShowBroadcast = true;
                    }
                }else{
                    needShowBroadcast = false;
                }
                Log.i("broadcast", "@@ broadcast Orientation isShowBroadcast=" + needShowBroadcast);
                if (needShowBroadcast) {
                    broadcastContainterManager.getBroadcastContainer().setVisibility(View.VISIBLE);
                } else {
                    broadcastContainterManager.getBroadcastContainer().setVisibility(View.GONE);
                }

                int ori = ((LiveAction.Orientation) state.getAction()).getOri();
                broadcastContainterManager.onScreenSizeChanged(ori);
                return;
            }

            // Turning danmu on shows the banner in any screen mode. Turning it off hides the
            // banner only in landscape full screen and keeps it visible in portrait. The chat room
            // service is not consulted here.
            if (state.getAction() instanceof LiveAction.DanMu.Enable) {
                if (isBroadcastSwitch) {
                    boolean isEnable = ((LiveAction.DanMu.Enable) (state.getAction())).getEnable();
                    Log.i("broadcast", "@@ broadcast DanMu.Enable isDanmuOpen=" + isEnable);
                    if (isEnable) {
                        broadcastContainterManager.getBroadcastContainer().setVisibility(View.VISIBLE);
                    } else {
                        if (state.getScreen() instanceof Screen.HFull) {
                            broadcastContainterManager.getBroadcastContainer().setVisibility(View.GONE);
                        } else {
                            broadcastContainterManager.getBroadcastContainer().setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    broadcastContainterManager.getBroadcastContainer().setVisibility(View.GONE);
                }
                return;
            }

            // Uses the same rule as the danmu toggle, keyed on whether the IM panel is showing
            // after the click: shown means VISIBLE, and hidden means GONE only in landscape full
            // screen.
            if (state.getAction() instanceof LiveAction.IM.Clicked) {
                if (isBroadcastSwitch) {
                    boolean isShowingAfterClicked = ((LiveAction.IM.Clicked) state.getAction()).isShowingAfterClicked();
                    Log.i("broadcast", "@@ broadcast IM.Clicked isShowingAfterClicked=" + isShowingAfterClicked);
                    if (isShowingAfterClicked) {
                        broadcastContainterManager.getBroadcastContainer().setVisibility(View.VISIBLE);
                    } else {
                        if (state.getScreen() instanceof Screen.HFull) {
                            broadcastContainterManager.getBroadcastContainer().setVisibility(View.GONE);
                        } else {
                            broadcastContainterManager.getBroadcastContainer().setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    broadcastContainterManager.getBroadcastContainer().setVisibility(View.GONE);
                }
                return;
            }

            if (state.getAction() instanceof LiveAction.IMAction.IMPushServer) {
                LiveAction.IMAction.IMPushServer action = (LiveAction.IMAction.IMPushServer) state.getAction();
                Log.i("broadcast", "@@ broadcast - IMPushServer.actiontype=" + action.getActionType().toString());

                // The first batch pulled on entry is skipped because the broadcast only wants the
                // newest messages; only later pushes can add items.
                if (action.getActionType() instanceof LiveAction.IMAction.FetchFirstMessage) {//拉取第一批消息，场内电台只要最新的
                    return;
                }
                List<LiveMessageBean> beanList = action.getData();
                if (beanList == null) {
                    return;
                }
                for (LiveMessageBean l : beanList) {
                    Log.i("broadcast", "@@ broadcast - bean.msgId=" + l.msgId);
                    // Only messages whose data has service type 1020 become broadcast items, and
                    // every other message in the batch is ignored.
                    if (l.data != null && l.data.serviceType == 1020) {
                        try {
                            if (state.getLiveBean() != null) {
                                // The room id is refreshed before each item is added. If it fails
                                // to parse, the exception is logged and the value the manager
                                // already held stays.
                                broadcastContainterManager.currentRoomId = Long.parseLong(state.getLiveBean().getRoomId());
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        LiveBroadcastData liveBroadcastData = null;
                        try {
                            Log.i("broadcast", "@@ broadcast - bean.data.serviceInfoContent=" + l.data.serviceInfoContent);
                            Log.i("broadcast", "@@ broadcast - bean.data.serviceInfo=" + l.data.serviceInfo);

                            // serviceInfoContent is preferred. When it is null, the serviceInfo
                            // string is parsed instead and the result is written back into the
                            // message's serviceInfoContent. A JSONException is logged and the loop
                            // moves on to the next message.
                            if (l.data.serviceInfoContent != null) {
                                liveBroadcastData = new LiveBroadcastData();
                                liveBroadcastData.parseJson(l.data.serviceInfoContent);
                                liveBroadcastData.msgId = l.msgId;
                            } else {//如果serviceInfoContent为空，取serviceInfo字段保底。
                                if (!TextUtils.isEmpty(l.data.serviceInfo)) {
                                    liveBroadcastData = new LiveBroadcastData();
                                    l.data.serviceInfoContent = new JSONObject(l.data.serviceInfo);
                                    liveBroadcastData.parseJson(l.data.serviceInfoContent);
                                    liveBroadcastData.msgId = l.msgId;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Items are added in the order they appear in the pushed list, each
                        // carrying its message id.
                        if (liveBroadcastData != null) {
                            broadcastContainterManager.addBroadcastData(liveBroadcastData);
                        }
                    }
                }
            }
        }
    }

    /**
     * Release only forwards to the manager's onDestroy, the same teardown used on exit and detach.
     */
    @Override
    public void release() {
        this.broadcastContainterManager.onDestroy();
    }


    /**
     * The passed context is not used; the view returned is the container the manager built with
     * the constructor's context.
     */
    @Override
    public View getBroadcastView(Context c) {
        return broadcastContainterManager.getBroadcastContainer();
    }

    @Override
    public void setOnLiveBroadcastClickListener(OnLiveBroadcastClickListener listener) {
        broadcastContainterManager.setOnLiveBroadcastClickListener(listener);
    }


    /**
     * Direct adds skip the service-type filter, the first-batch skip and the room id refresh that
     * render applies to pushed messages.
     */
    @Override
    public void addBroadcastData(LiveBroadcastData data) {
        broadcastContainterManager.addBroadcastData(data);
    }


    /**
     * Returns true only when the stored entry for the current user has today's day and a count at
     * or above the room's userShowTimesLimit. Items from the room being watched are never limited,
     * and a limit of 0 or less means no limit. For example, with a limit of 3, an entry for today
     * with times 3 returns true, times 2 returns false, and an entry for an earlier day returns
     * false.
     */
    private boolean isOutLimitByCurrentDay(LiveBroadcastData data) {
        int showTimesLimit = 0;
        String userId = "";
        if (liveStore != null && liveStore.getState() != null && liveStore.getState().getLiveBean() != null) {
            long roomId = Long.parseLong(liveStore.getState().getLiveBean().getRoomId());
            if (roomId == data.roomId) {//直播间是无限制的
                return false;
            }
            showTimesLimit = liveStore.getState().getLiveBean().userShowTimesLimit;
            if (liveStore.getState().getUserBean() != null) {
                userId = liveStore.getState().getUserBean().getUid();
            }
        }
        // This check is also reached when the store, state or live bean is missing, because
        // showTimesLimit then stays 0.
        if (showTimesLimit <= 0) {//限制次数小于等于0是无限制的
            return false;
        }
        String broadcastTimes = PrefsStore.getInstance().getString(SP_KEY_BROADCAST_SHOWTIMES, "");
        JSONArray jsonArray = null;
        // A missing or unparsable stored string leaves jsonArray null, which means not limited.
        if (!TextUtils.isEmpty(broadcastTimes)) {
            try {
                jsonArray = new JSONArray(broadcastTimes);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (jsonArray != null) {
            String currentDay = DATEFORMAT.format(new Date());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itemObj = jsonArray.optJSONObject(i);
                String uid = itemObj.optString("user_id");
                // Only the first entry whose user_id matches is considered, and its result is
                // returned right away.
                if (TextUtils.equals(uid, userId)) {
                    String day = itemObj.optString("day");
                    if (TextUtils.equals(day, currentDay)) {
                        int times = itemObj.optInt("times");
                        return times >= showTimesLimit;
                    } else {
                        return false;
                    }
                }
            }

        } else {
            return false;
        }
        return false;
    }

    /**
     * Counts one show for the current user, and only while the container is VISIBLE and in normal
     * mode. The room's own items and a limit of 0 or less are not counted, which matches the early
     * returns in isOutLimitByCurrentDay.
     */
    private void recordTimes(LiveBroadcastData data) {
        if (broadcastContainterManager.getBroadcastContainer().getVisibility() != View.VISIBLE) {
            Log.i("broadcast", "@@ broadcast recordTimes() not visib");
            return;
        }
        Log.i("broadcast", "@@ broadcast recordTimes() is visib");

        if (!isNormalModel) {
            Log.i("broadcast", "@@ broadcast recordTimes() not normal");
            return;
        }

        int showTimesLimit = 0;
        String userId = "";
        if (liveStore != null && liveStore.getState() != null && liveStore.getState().getLiveBean() != null) {
            long roomId = Long.parseLong(liveStore.getState().getLiveBean().getRoomId());
            if (roomId == data.roomId) {
                return;
            }
            showTimesLimit = liveStore.getState().getLiveBean().userShowTimesLimit;
            if (liveStore.getState().getUserBean() != null) {
                userId = liveStore.getState().getUserBean().getUid();
            }
        }
        if (showTimesLimit <= 0) {
            return;
        }
        // An empty stored value starts a new array. An unparsable one throws JSONException, which
        // is caught below, so nothing is written for that show.
        String broadcastTimes = PrefsStore.getInstance().getString(SP_KEY_BROADCAST_SHOWTIMES, "");
        try {
            JSONArray jsonArray;
            if (!TextUtils.isEmpty(broadcastTimes)) {
                jsonArray = new JSONArray(broadcastTimes);
            } else {
                jsonArray = new JSONArray();
            }
            boolean exist = false;
            String currentDay = DATEFORMAT.format(new Date());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itemObj = jsonArray.optJSONObject(i);
                String uid = itemObj.optString("user_id");
                if (TextUtils.equals(uid, userId)) {
                    String day = itemObj.optString("day");
                    // On the same day the count goes up by one. On an earlier day the entry is
                    // reset to today with a count of 1, so a user keeps a single entry rather than
                    // one per day. For example, times 2 for today becomes 3, while yesterday's 5
                    // becomes today's 1.
                    if (TextUtils.equals(day, currentDay)) {
                        int times = itemObj.optInt("times");
                        times++;
                        itemObj.put("times", times);
                    } else {
                        itemObj.put("day", currentDay);
                        itemObj.put("times", 1);
                    }
                    exist = true;
                    break;
                }
            }
            // A user with no entry gets a new one with a count of 1, appended at the end of the
            // array.
            if (!exist) {
                JSONObject itemObj = new JSONObject();
                itemObj.put("user_id", userId);
                itemObj.put("day", currentDay);
                itemObj.put("times", 1);
                jsonArray.put(itemObj);
            }
            // The whole array is written back under the same key, replacing the previous string.
            PrefsStore.getInstance().putString(SP_KEY_BROADCAST_SHOWTIMES, jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 是否开启直播间的弹幕功能
     */
    private boolean getDanmuState(LiveBean liveBean) {
        // Needs both the room's "barrage" function switch and the user's danmu switch from
        // danmuSwitchService. If the live bean or the service is null, or the room switch is off,
        // the result is false and the service is not asked.
        boolean danmuOpen = false;
        if (liveBean != null && danmuSwitchService != null) {
            if (liveBean.funcSwitchInfo != null) {
                danmuOpen = liveBean.funcSwitchInfo.isSwitchOpen("barrage");
            }
            if (danmuOpen) {
                boolean userDanmuOpen = danmuSwitchService.getDanmuSwitchState();
                danmuOpen = danmuOpen && userDanmuOpen;
            }
            Log.i("danmuState", "@@ broadcast danmuOpen=" + danmuOpen);
            return danmuOpen;
        }
        Log.i("danmuState", "@@ broadcast danmuOpen= null");
        return danmuOpen;
    }

    /**
     * A null live bean counts as closed; otherwise the live bean's own flag decides.
     */
    private boolean isChatRoomServiceOpen(LiveBean liveBean) {
        if (liveBean == null) {
            return false;
        }
        boolean chatRoomOpen = liveBean.isChatRoomServiceOpen();
        Log.i("danmuState", "@@ broadcast isChatRoomServiceOpen=" + chatRoomOpen);
        return chatRoomOpen;
    }

    /**
     * 是否开启场内电台功能
     */
    private boolean isBroadcastOpen(LiveBean liveBean) {
        // A null live bean or missing funcSwitchInfo means the broadcast is off, and render then
        // keeps the container hidden for good.
        if (liveBean == null) {
            return false;
        }
        boolean broadCastOpen = false;
        if (liveBean.funcSwitchInfo != null) {
            broadCastOpen = liveBean.funcSwitchInfo.isSwitchOpen("broadcast");
        }
        Log.i("danmuState", "@@ broadcast isBroadcastOpen=" + broadCastOpen);
        return broadCastOpen;
    }

    @Override
    public void showNext() {


    }
}
