/*
 * Builds live-room analytics events and sends them through one shared UBCManager. Some are
 * one-shot events sent with onEvent. Others are timed flows: they are begun, given a JSON payload
 * and then either ended or cancelled. A lazily created singleton holds the pending flows and the
 * StartLiveData of the current room entry, so each begin call must run on the same instance before
 * its matching end call. setStartLiveData should run before any event that reads the entry source
 * or the scheme ext log. Many report methods build a top-level object with from, page, source,
 * type and value keys, plus an ext object filled from a LiveBean or LiveState by fillCommonExt or
 * fillBusinessCommonExt.
 */
package com.baidu.searchbox.live.utils;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.live.commgt.LiveComponentManager;
import com.baidu.live.giftdata.GiftItem;
import com.baidu.live.utils.ScreenUtils2;
import com.baidu.searchbox.live.data.StartLiveData;
import com.baidu.searchbox.live.data.bean.CollectionMixModel;
import com.baidu.searchbox.live.data.bean.LiveRecommendRoomData;
import com.baidu.searchbox.live.data.bean.LiveRecommendStatParams;
import com.baidu.searchbox.live.data.pojo.LiveAdPlace;
import com.baidu.searchbox.live.data.pojo.LiveBean;
import com.baidu.searchbox.live.data.pojo.LiveSearchResultInfo;
import com.baidu.searchbox.live.di.LiveSdkRuntime;
import com.baidu.searchbox.live.floating.LiveFloatingData;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.Screen;
import com.baidu.searchbox.live.lib.NetWorkUtils;
import com.baidu.searchbox.live.ubc.LiveUbcManager;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBCManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveUbc {
    private static final String TAG = "LiveUbc";
    public static final String FROM = "liveshow";
    public static final String PAGE = "liveshow";

    public static final String UBC_PAGE_LIVE = "live";
    public static final String UBC_PAGE_ASK_SECTION = "QA_video";
    public static final String UBC_PAGE_MAIN_PAGE = "main_page";
    public static final String UBC_PAGE_FOLLOW_PAGE = "follow_page";
    public static final String UBC_PAGE_PREVIEW = "preview";
    public static final String UBC_PAGE_LIVE_END = "live_end";
    public static final String UBC_PAGE_RECORD = "record";

    public static final String UBC_TYPE_CLK = "clk";
    public static final String UBC_TYPE_REACH = "reach";

    public static final String APP_NAME_HAOKAN = "haokan";

    /**
     * Event ids passed to beginFlow and onEvent. They are sent as plain strings, so equal strings
     * reach the same event. UBC_ID_COLLECTION_ENTRY, FEED_TAB_GUIDE_ID,
     * UBC_BOTTONBAR_INPUT_BOX_ID, UBC_TOPBAR_LIVEINFO_TITLE_ID and the literal used in
     * reportFloatingAuth all share one id.
     */
    private static final String UBC_ID_COLLECTION_ENTRY = "699";
    private static final String UBC_ID_COLLECTION = "1615";
    /**
     * Used as a pair by beginVideoFirstFrame and endVideoFirstFrame. UBC_ID_CARLTON is used by
     * beginVideoCarlton, and UBC_ID_PLAY_DURATION by beginPlayDuration.
     */
    private static final String UBC_ID_FIRST_FRAME = "634";
    private static final String UBC_ID_CARLTON = "633";
    private static final String UBC_ID_PLAY_DURATION = "700";
    private static final String UBC_ID_TASK_ENTRY = "1617";
    private static final String UBC_ID_SWIPE_LIVE = "1712";
    private static final String UBC_ID_COLLECTION_MIX = "1710";
    private static final String UBC_ID_BRIF_COLLECTION_POP = "1709";

    private static final String FEED_TAB_GUIDE_ID = "699";
    private static final String FEED_TAB_GUIDE_DIALOG = "dialog";
    private static final String FEED_TAB_GUIDE_ADD = "add";
    private static final String FEED_TAB_GUIDE_CANCEL = "cancel";

    /**
     * 底部活动位 ubc 定义
     */
    public static final String UBC_ID_USER_RANK = "1825";
    public static final String UBC_ACTIVE_BANNER_ID = "1705";


    /**
     * user card ubc 定义
     */
    public static final String UBC_PERSON_CARD_ID = "1708";
    public static final String UBC_FOLLOW_ID = "1707";
    public static final String UBC_BOOK_BTN_ID = "2549";
    public static final String UBC_SHARE_BTN_ID = "648";

    /**
     * 底部操作栏
     */
    public static final String UBC_BOTTOMBAR_SHOP_ID = "1436";
    public static final String UBC_BOTTONBAR_INPUT_BOX_ID = "699";
    public static final String UBC_BOTTONBAR_STAR_ICON_SHOW_ID = "1706";

    public static final String UBC_DISPLAY = "display";

    public static final String UBC_TOPBAR_LIVEINFO_TITLE_ID = "699";

    /**
     * 问答相关
     */
    public static final String UBC_BOTTOMBAR_ASK_ANSWER_ID = "1721";

    /**
     * ad view
     */
    public static final String UBC_ID_AD_BLOCK_SHOW = "284";// 广告曝光
    public static final String UBC_ID_SETTING_AD_BLOCK = "283";// 设置关闭广告的点击
    public static final String UBC_ID_PAGE_VIEW_LOGIC = "285";

    public static final String UBC_GIFT_CONFIG_ID = "4388";

    public static final String UBC_ID_FLOAT_SETTING_GUIDE = "2296";
    public static final String UBC_ID_QUERY_ASK = "1873";

    public static final String UBC_VIOLATION_REPORT = "1968";

    public static final int KEY_ID_81 = 81;
    public static final int KEY_ID_82 = 82;
    public static final int KEY_ID_83 = 83;
    public static final int KEY_ID_84 = 84;
    public static final int KEY_ID_85 = 85;
    public static final int KEY_ID_86 = 86;
    public static final int KEY_ID_87 = 87;

    public static final String KEY_ID_2574 = "2574";
    public static final String KEY_ID_3042 = "3042";
    public static final String KEY_ID_3085 = "3085";
    public static final String KEY_ID_3087 = "3087";
    public static final String KEY_ID_3088 = "3088";
    public static final String KEY_ID_3092 = "3092";
    public static final String KEY_ID_3093 = "3093";
    public static final String KEY_ID_3192 = "3192";
    public static final String KEY_ID_3311 = "3311";
    public static final String KEY_ID_3312 = "3312";
    public static final String KEY_ID_3313 = "3313";
    public static final String KEY_ID_3314 = "3314";
    public static final String KEY_ID_3710 = "3710";
    public static final String KEY_ID_3711 = "3711";
    public static final String KEY_ID_3712 = "3712";
    public static final String KEY_ID_3713 = "3713";
    public static final String KEY_ID_3748 = "3748";
    public static final String KEY_ID_3750 = "3750";
    public static final String KEY_ID_3829 = "3829";
    public static final String KEY_ID_3830 = "3830";
    public static final String KEY_ID_REACH_LIVEROOM = "4081";//点击进入直播间上报

    /**
     * 点击关闭个人主页上报 liveshow_clk => 'vs_home_close'
     */
    public static final String CLICK_CLOSE_HOMEPAGE = "vs_home_close";


    /**
     * 点击个人主页上报 liveshow_clk => 'personal_clk'
     */
    public static final String CLICK_PERSONAL_HOMEPAGE = "personal_clk";

    /**
     * 查看 VS 发布者主页
     */
    public static final String FROM_ANSWER_HOMEPAGE = "people_vs";
    public static final String PAGE_ANSWER_HOMEPAGE = "vs_home";
    public static final String TYPE_ANSWER_HOMEPAGE = "vs_home_show";

    /**
     * The single event id used by both reportAction overloads. reportStatus, reportNetworkStatus
     * and reportClick therefore all report under this id as well.
     */
    public static final String UBC_LIVESHOW_NETTYPE_ENTER_ROOM = "231";
    public static final String UBC_LIVESHOW_VALUE_FROM_HEAD = "head";
    public static final String UBC_LIVESHOW_VALUE_FROM_LAYER = "layer";
    public static final String UBC_LIVESHOW_VALUE_TYPE_STAR = "star";
    public static final String UBC_LIVESHOW_VALUE_TYPE_AUDIENCE = "audience";
    public static final String UBC_LIVESHOW_VALUE_SOURCE_UNLOGIN_VALUE = "unlogin";
    public static final String UBC_LIVESHOW_VALUE_SOURCE_LOGIN_VALUE = "login";
    /**
     * These digit strings match ACTION_STATUS_VALUE_* below: "0" means no connection, "1" mobile
     * and "2" Wi-Fi, which is how reportNetworkStatus picks between them.
     */
    public static final String UBC_LIVESHOW_VALUE_MOBILE = "1";
    public static final String UBC_LIVESHOW_VALUE_WIFI = "2";
    public static final String UBC_LIVESHOW_VALUE_NO_NET = "0";
    public static final String UBC_LIVESHOW_ENTER_ROOM = "232";
    public static final String UBC_LIVESHOW_VALUE_ROOMID_KEY = "roomid";
    public static final String UBC_LIVESHOW_VALUE_SOURCE_KEY = "source";
    public static final String UBC_LIVESHOW_VALUE_PAGE_KEY = "page";
    public static final String UBC_LIVESHOW_VALUE_VAL_ROOM_FLOW = "0";
    public static final String UBC_LIVESHOW_VALUE_VAL_ROOM_CLOSE = "0";
    public static final String UBC_LIVESHOW_VALUE_VAL_ERROR_OTHR = "1";

    public static final String UBC_LIVESHOW_VALUE_VAL_ENTER_SUCCESS = "1";
    public static final String UBC_LIVESHOW_VALUE_TYPE_ENTER_SUCCESS = "0";
    public static final String UBC_LIVESHOW_VALUE_TYPE_ENTER_FAIL = "1";
    public static final String UBC_LIVESHOW_REQUEST_ENTER_ROOM = "470";
    public static String UBC_FROM_LIVE = "liveshow";
    public static String UBC_FROM_SETTING = "setting";
    public static final String UBC_LIVESHOW_VISIT_ROOM = "471";
    public static final String UBC_LIVESHOW_FOLLOW_CLICK = "234";
    public static final String UBC_LIVESHOW_CHAT_CLICK = "235";
    public static final String UBC_LIVESHOW_SHARE_CLICK = "282";
    /**
     * UBC_CLICK and UBC_SHOW are sent as type values and are also matched with equals in routing
     * code such as reportRecommendMoreItemEvent and the share button reports. These fields are
     * static but not final, so changing them would change both what is sent and what matches.
     */
    public static String UBC_STATUS = "status";
    public static String UBC_SHOW = "show";
    public static String UBC_OPEN = "open";
    public static String UBC_LATER = "later";
    public static final String UBC_READ = "read";
    public static String UBC_CLICK = "click";
    public static final String ACTION_SHOW_TYPE = "show";
    public static final String ACTION_STATUS_TYPE = "status";
    public static final String ACTION_CLICK_TYPE = "clk";
    public static final String ACTION_CLICK_TYPE_1 = "click";
    public static final String ACTION_STATUS_VALUE_NO_NETWORK = "0";
    public static final String ACTION_STATUS_VALUE_MOBILE = "1";
    public static final String ACTION_STATUS_VALUE_WIFI = "2";

    public static final String ACTION_SHOW_VALUE_RECOMMEND = "rcmdroom";

    public static final String UBC_LIVESHOW_VALUE_TYPE_SETTTINGS_BTN_VALUE = "setclick";

    /**
     * The four results getRoomStatus can return, chosen from the room's status code and its
     * enter-room error flag.
     */
    public static final String ROOM_STATUS_SUCC_OVER = "succ_over";
    public static final String ROOM_STATUS_SUCC_REPLAY = "succ_replay";
    public static final String ROOM_STATUS_SUCC_SHOWING = "succ_showing";
    public static final String ROOM_STATUS_FAIL = "fail";

    /**
     * The room type labels getRoomType returns. ROOM_TYPE_HENG_PING_SHI_PIN is returned for any
     * bean that is not an image-text template.
     */
    public static final String ROOM_TYPE_HENG_PING_SHI_PIN = "hengpingshipin";
    public static final String ROOM_TYPE_SHU_PING_SHI_PIN = "shupingshipin";
    public static final String ROOM_TYPE_SHU_PING_TU_WEN = "shupingtuwen";
    public static final String VALUE_KEY_LIVE_SOURCE = "livesource";
    public static final String ACTION_SHOW_VALUE_MAIN_ROOM = "mainroom";
    public static final String ACTION_SHOW_VALUE_CHAT_ROOM = "chatroom";

    public static final String ACTION_CLICK_VALUE_FULL_SCREEN = "fullscreen";
    public static final String ACTION_CLICK_VALUE_QUIT = "quit";
    public static final String ACTION_CLICK_VALUE_CUT = "cut";
    public static final String ACTION_CLICK_VALUE_DL_SHOW = "dl_show";
    public static final String ACTION_CLICK_VALUE_DL_OPEN = "dl_open";
    public static final String ACTION_CLICK_VALUE_DL_CLOSE = "dl_close";
    public static final String ACTION_CLICK_VALUE_ATTENTION = "attention";
    public static final String ACTION_SHOW_VALUE_REPLAY_ROOM = "replayroom";

    public static final String PLAY_DURATION_SUCCESS = "success";
    public static final String PLAY_DURATION_UNSUCCESS = "unsuccess";

    public static final String UBC_LIVESHOW_ROUTE_SWITCH_CLICK = "309";
    public static final String UBC_LIVESHOW_SETTINGS_BTN_CLICK = "290";

    public static final String UBC_VALUE_PAGE_KEY = "page";
    public static final String UBC_VALUE_TYPE_KEY = "type";
    public static final String UBC_VALUE_FROM_KEY = "from";
    public static final String UBC_VALUE_FROM_VALUE = "social";
    public static final String UBC_VALUE_VALUE_KEY = "value";
    public static final String UBC_LIVESHOW_VALUE_PAGE_VALUE = "live";
    public static final String UBC_LIVESHOW_ANSWER_HOMEPAGE = "629";

    public static final String UBC_LIVESHOW_POS_KEY = "pos";
    public static final String UBC_LIVESHOW_ID_KEY = "id";
    /**
     * 直播退出按钮引导
     */
    public static final String UBC_EXIT_GUID = "2534";


    public static final String UBC_STAR_DURATION_ID = "131";
    public static final String UBC_LIVE_STAY = "2323";

    public static final String UBC_AUDIO_CHAT_ENTER_ID = "1795";

    public static final String UBC_RECOMMEND_MORE_PAGE = "4261";//推荐更多推荐列表页
    public static final String UBC_RECOMMEND_MORE_ID = "1711";//浮层 & tab ID
    public static final String UBC_RECOMMEND_MORE_FEED_ID = "3326";//推荐更多推荐列表页

    public static final String UBC_RECOMMEND_MORE_PAGE_TIME = "3327"; //页面停留时长

    public static final String UBC_RECOMMEND_MORE_PAGE_FOLLOW_RESOURCE_CLICK = "4223"; //点击关注页资源位
    public static final String UBC_RECOMMEND_MORE_PAGE_FOLLOW_RESOURCE_SHOW = "4224";//资源位曝光

    public static final String UBC_RECOMMEND_MORE_TAB_RESOURCE_CLICK = "4384";
    public static final String UBC_RECOMMEND_MORE_TAB_RESOURCE_SHOW = "4383";

    public static final String UBC_RECOMMEND_SEARCH_EDITTEXT_SHOW = "4215";//搜索框曝光
    public static final String UBC_RECOMMEND_SEARCH_EDITTEXT_CLICK = "4216";//搜索框点击
    public static final String UBC_RECOMMEND_SEARCH_CLICK = "4217";//搜索按钮点击
    public static final String UBC_RECOMMEND_SEARCH_RESULT_SHOW = "4218";//搜索结果页曝光
    public static final String UBC_RECOMMEND_SEARCH_RESULT_LIST_SHOW = "4219";//搜索结果列表元素
    public static final String UBC_RECOMMEND_SEARCH_RESULT_CLICK = "4220";//搜索结果列表元素点击

    public static final String UBC_RECOMMEND_MORE_EVENT_ID = "3839";//推荐更多推荐列表页所有活动

    /**
     * Chooses both the event id and the payload builder arguments in routeSettingsClick.
     */
    public enum RouteSettingsClickType {
        SETTINGS_BUTTON_CLICK, ROUTE_SWITCH_CLICK
    }

    /**
     * Mapped by clickFollow: HOST becomes "head", and any other value becomes "layer".
     */
    public enum FollowFrom {
        HOST, LAYER
    }

    /**
     * Created on first use by getInstance and cleared by release. After a release, the next
     * getInstance call starts with no pending flows and no start data.
     */
    private static LiveUbc instance;
    /**
     * Each of the three video flows is created by its begin method. A repeated begin cancels the
     * old flow first, so at most one flow of each kind is pending.
     */
    private Flow mFlowPlayDuration;
    private Flow mFlowVideoFirstFrame;
    private Flow mFlowVideoCarlton;
    /**
     * Wall-clock milliseconds taken when beginVideoCarlton starts its flow.
     */
    private long mVideoBeginCarltonTime;

    /**
     * Set only by beginPlayDuration and read by endPlayDuration. Neither endPlayDuration nor
     * cancelPlayDuration clears them, so getCurrPlayDurationType still returns the last type
     * afterwards.
     */
    private String mCurrPlayDurationType = null;
    private String mCurrRoomId = null;

    /**
     * The room entry context. It supplies the source used by fillCommonContent and the report
     * methods, and the schemeExtLog copied into every ext. It stays null until setStartLiveData
     * succeeds.
     */
    private StartLiveData mStartLiveData;

    /**
     * Pending flows. mFlow and mFloatingFlow are both started under UBC_STAR_DURATION_ID;
     * mFlowByTieba uses the same id. mRecommendMorePageFlow is driven by
     * beginOrEndRecommendMoreShowTabPager.
     */
    private Flow mFlowStayPerMin;
    public Flow mFloatingFlow;
    private Flow mFlowByTieba;
    public Flow mFlow;
    private Flow mRecommendMorePageFlow;

    /**
     * Double-checked lazy creation. The outer null check skips locking once the instance exists,
     * and the inner check, made under the class lock, stops two threads that both saw null from
     * each creating an instance.
     */
    public static LiveUbc getInstance() {
        if (instance == null) {
            synchronized (LiveUbc.class) {
                if (instance == null) {
                    instance = new LiveUbc();
                }
            }
        }
        return instance;
    }

    /**
     * Static and set once when the class loads. Every event and flow in this class goes through
     * it, and release() does not reset it.
     */
    static UBCManager ubc = LiveUbcManager.Companion.getInstance();

    /**
     * Starts a new first-frame flow. A flow that is still pending is cancelled first, so a restart
     * does not leave an earlier begin to be reported alongside the new one.
     */
    public void beginVideoFirstFrame() {
        if (mFlowVideoFirstFrame != null) {
            mFlowVideoFirstFrame.cancel();
        }
        mFlowVideoFirstFrame = ubc.beginFlow(UBC_ID_FIRST_FRAME);

        if (LiveSdkRuntime.INSTANCE.isDebug()) {
            Log.d(TAG, "首帧开始计时");
        }
    }

    /**
     * A null bean means nothing can be reported, so any pending first-frame flow is dropped.
     * Otherwise the payload {from:"research", ext:{roomID, serverIP}} is attached with its
     * duration, and the flow is ended and cleared. If no flow was begun, the JSON is built but
     * nothing is sent.
     */
    public void endVideoFirstFrame(LiveBean liveBean, String roomServerIp) {
        if (liveBean == null) {
            if (mFlowVideoFirstFrame != null) {
                mFlowVideoFirstFrame.cancel();
                mFlowVideoFirstFrame = null;
            }
            return;
        }

        if (LiveSdkRuntime.INSTANCE.isDebug()) {
            Log.d(TAG, "首帧时长正在上报");
        }

        try {
            JSONObject ext = new JSONObject();
            JSONObject object = new JSONObject();
            ext.putOpt("roomID", liveBean.getRoomId());
            ext.putOpt("serverIP", roomServerIp);
            object.putOpt("from", "research");
            object.putOpt("ext", ext);
            if (mFlowVideoFirstFrame != null) {
                mFlowVideoFirstFrame.setValueWithDuration(object.toString());
                mFlowVideoFirstFrame.end();
                mFlowVideoFirstFrame = null;
            }
        } catch (JSONException e) {
            if (LiveSdkRuntime.INSTANCE.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like beginVideoFirstFrame, but also records the begin time before the flow is created.
     */
    public void beginVideoCarlton() {
        if (mFlowVideoCarlton != null) {
            mFlowVideoCarlton.cancel();
        }
        mVideoBeginCarltonTime = System.currentTimeMillis();
        mFlowVideoCarlton = ubc.beginFlow(UBC_ID_CARLTON);

        if (LiveSdkRuntime.INSTANCE.isDebug()) {
            Log.d(TAG, "卡顿开始计时");
        }
    }

    public void endVideoCarlton(LiveBean liveBean, String roomServerIp) {
    }

    /**
     * Stores the type and room id first, because endPlayDuration reads these fields rather than
     * taking arguments. Then any earlier play-duration flow is cancelled and a new one is begun.
     */
    public void beginPlayDuration(String playDurationType, String roomId) {

        mCurrPlayDurationType = playDurationType;
        mCurrRoomId = roomId;

        if (mFlowPlayDuration != null) {
            mFlowPlayDuration.cancel();
        }
        mFlowPlayDuration = ubc.beginFlow(UBC_ID_PLAY_DURATION);
        if (LiveSdkRuntime.INSTANCE.isDebug()) {
            Log.d(TAG, "beginPlayDuration开始统计 mCurrPlayDurationType=" + mCurrPlayDurationType);
        }
    }

    /**
     * An empty stored room id cancels the flow instead of reporting it. Otherwise the value is the
     * stored duration type and ext holds roomid plus a fixed pageType. For example, after
     * beginPlayDuration("success", "42") the payload is {from:"liveshow", value:"success",
     * ext:{roomid:"42", pageType:"zhongtai"}}.
     */
    public void endPlayDuration() {
        if (TextUtils.isEmpty(mCurrRoomId)) {
            if (mFlowPlayDuration != null) {
                mFlowPlayDuration.cancel();
                mFlowPlayDuration = null;
            }
            return;
        }

        try {
            JSONObject ext = new JSONObject();
            ext.putOpt("roomid", mCurrRoomId);
            ext.putOpt("pageType", "zhongtai");
            JSONObject object = new JSONObject();
            object.put(UBC_VALUE_FROM_KEY, FROM);
            object.put(UBC_VALUE_VALUE_KEY, mCurrPlayDurationType);
            object.putOpt("ext", ext);
            if (mFlowPlayDuration != null) {
                mFlowPlayDuration.setValueWithDuration(object.toString());
                mFlowPlayDuration.end();
                mFlowPlayDuration = null;
            }
        } catch (JSONException e) {
            if (LiveSdkRuntime.INSTANCE.isDebug()) {
                e.printStackTrace();
            }
        }
        if (LiveSdkRuntime.INSTANCE.isDebug()) {
            Log.d(TAG, "endPlayDuration 结束统计 mCurrPlayDurationType=" + mCurrPlayDurationType);
        }
    }

    public String getCurrPlayDurationType() {
        return mCurrPlayDurationType;
    }

    /**
     * Drops the pending play-duration flow without reporting anything. The stored type and room id
     * are kept.
     */
    public void cancelPlayDuration() {
        if (mFlowPlayDuration != null) {
            mFlowPlayDuration.cancel();
            mFlowPlayDuration = null;
        }
    }

    /**
     * A null roomId or bean returns early and keeps the earlier start data. Otherwise one
     * StartLiveData object is reused and overwritten field by field, and the same object is then
     * handed to LiveUbcManager so it can set its common ext log params from the bean.
     */
    public void setStartLiveData(LiveBean liveBean, String roomId, String source, String scheme, JSONObject schemeExtLog) {
        if (roomId == null || liveBean == null)
            return;
        if (mStartLiveData == null) {
            mStartLiveData = new StartLiveData();
        }
        mStartLiveData.roomId = roomId;
        mStartLiveData.source = source;
        mStartLiveData.scheme = scheme;
        mStartLiveData.schemeExtLog = schemeExtLog;
        LiveUbcManager.Companion.getInstance().setCommonExtLogParams(liveBean, mStartLiveData);
    }

    public StartLiveData getStartLiveData() {
        return mStartLiveData;
    }

    @Deprecated
    private String getRoomStatus(LiveBean liveBean) {
        if (liveBean == null || liveBean.isEnterRoomError()) {
            return ROOM_STATUS_FAIL;
        }
        // Maps status 0 to showing, 2 to over and 3 to replay. Any other code, including 1, falls
        // to fail, as does a null bean or one whose enter-room call failed.
        switch (liveBean.getStatus()) {
            case 0:
                return ROOM_STATUS_SUCC_SHOWING;
            case 2:
                return ROOM_STATUS_SUCC_OVER;
            case 3:
                return ROOM_STATUS_SUCC_REPLAY;
            default:
                return ROOM_STATUS_FAIL;
        }
    }

    /**
     * The checks run in a fixed order and the first match wins. A bean that is both in live and a
     * playback still reports "live". A bean that matches none of the checks yields null, and
     * putting null into a JSONObject leaves the page key out.
     */
    private static String getRoomPage(LiveBean liveBean) {
        if (liveBean == null) {
            return null;
        }
        if (liveBean.isInLive()) {
            return UBC_PAGE_LIVE;
        }
        if (liveBean.isAskSectionPage()) {
            return UBC_PAGE_ASK_SECTION;
        }
        if (liveBean.isPlaybackStatus()) {
            return UBC_PAGE_RECORD;
        }
        if (liveBean.isLiveEnd()) {
            return UBC_PAGE_LIVE_END;
        }
        if (liveBean.isPreview()) {
            return UBC_PAGE_PREVIEW;
        }
        return null;
    }

    @Deprecated
    private String getRoomType(LiveBean liveBean) {

        if (liveBean == null)
            return null;
        if (liveBean.isImageTextTemplate()) {
            if (liveBean.isVideoServiceOpen())  {
                return ROOM_TYPE_SHU_PING_TU_WEN;
            }

            return ROOM_TYPE_SHU_PING_TU_WEN;
        }
        return ROOM_TYPE_HENG_PING_SHI_PIN;
    }

    /**
     * Before starting a new stay flow, any pending floating-window flow is finished using the bean
     * held by LiveFloatingData. If that bean is null, the floating flow is cancelled instead.
     */
    public void beginTiming() {
        if(mFloatingFlow!=null) {
            endFloatTiming(LiveFloatingData.getsLiveBean()) ;
        }
        mFlow = ubc.beginFlow(UBC_STAR_DURATION_ID);
    }

    /**
     * Calling endStayPerMin with a null bean cancels the running flow. This drops an unfinished
     * stay flow rather than reporting it with no room data.
     */
    public void beginStayPerMin() {
        if (mFlowStayPerMin != null) {
            endStayPerMin(null, null);
        }
        mFlowStayPerMin = ubc.beginFlow(UBC_LIVE_STAY);
    }

    /**
     * No pending flow means there is nothing to do, and a null bean cancels the flow. Otherwise
     * the common content and ext are filled, with orientation taken from state. Unlike endTiming,
     * ext is stored as a JSON string. The flow is ended even if filling threw a JSONException
     * partway through.
     */
    public void endStayPerMin(LiveBean liveBean, LiveState state) {
        if (mFlowStayPerMin == null)
            return;

        if (liveBean == null) {
            mFlowStayPerMin.cancel();
            mFlowStayPerMin = null;
            return;
        }
        JSONObject obj = new JSONObject();
        try {

            fillCommonContent(obj, liveBean);
            JSONObject ext = new JSONObject();
            fillCommonExt(ext, liveBean, state);
            obj.put("ext", ext.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mFlowStayPerMin.setValueWithDuration(obj.toString());
        mFlowStayPerMin.end();
        mFlowStayPerMin = null;

    }

    /**
     * Ends the flow started by beginTiming. The payload carries the common content, logid and an
     * ext built by fillCommonExt. Inside ext there is a second ext object holding a fresh
     * fillCommonExt copy under gr_ext, plus pos fixed at 0 and the bean's slide value.
     */
    public void endTiming(LiveBean liveBean) {
        if (mFlow == null)
            return;
        if (liveBean == null) {
            mFlow.cancel();
            mFlow = null;
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillCommonContent(json, liveBean);
            JSONObject ext = new JSONObject();
            fillCommonExt(ext, liveBean);
            json.put("logid", liveBean.logid);
            // Copies the prefixed feed id from "nid" into "id". When the bean has no detail info
            // or no feed id, "nid" was never stored, so "id" is left out as well.
            ext.put("id", ext.opt("nid"));
            JSONObject grJson = new JSONObject();
            fillCommonExt(grJson, liveBean);
            JSONObject global = new JSONObject();
            global.put("gr_ext", grJson);
            ext.put("ext", global);
            ext.put("pos", 0);
            ext.put("slide", liveBean.slide);
            json.put("ext", ext);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mFlow.setValueWithDuration(json.toString());
        mFlow.end();
        mFlow = null;
    }

    /**
     * Starts the floating-window flow. Unlike beginTiming, it does not cancel a flow that is
     * already pending in this field.
     */
    public void beginFloatingTiming() {
        mFloatingFlow = ubc.beginFlow(UBC_STAR_DURATION_ID);
    }

    /**
     * Same shape as endStayPerMin: a null bean cancels, and otherwise the common ext is marked
     * with isFloat "1" and stored as a string. logid is added to the top level before the flow is
     * ended.
     */
    public void endFloatTiming(LiveBean liveBean) {
        if (mFloatingFlow == null)
            return;
        if (liveBean == null) {
            mFloatingFlow.cancel();
            mFloatingFlow = null;
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillCommonContent(json, liveBean);
            JSONObject ext = new JSONObject();
            fillCommonExt(ext, liveBean);
            ext.put("isFloat", "1");
            json.put("ext", ext.toString());
            json.put("logid", liveBean.logid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mFloatingFlow.setValueWithDuration(json.toString());
        mFloatingFlow.end();
        mFloatingFlow = null;
    }

    /**
     * Writes from, page and source. page comes from getRoomPage and source from the start data,
     * and either may be null. Since put with a null value removes the key, these keys can be
     * missing from the event.
     */
    public void fillCommonContent(JSONObject object, LiveBean liveBean) {
        if (object == null || liveBean == null)
            return;
        try {
            object.put("from", FROM);
            object.put("page", getRoomPage(liveBean));
            // Taken from mStartLiveData rather than from the bean, so events sent before
            // setStartLiveData carry no source.
            object.put("source", getLiveSource());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void fillCommonExt(final JSONObject ext, final LiveBean liveBean) {
        fillCommonExt(ext, liveBean, 1);
    }

    /**
     * 传入非 null 且全屏的 state 时，screen 按横屏全屏填充
     */
    public void fillCommonExt(final JSONObject ext, final LiveBean liveBean, final LiveState state) {
        fillCommonExt(ext, liveBean, state != null && state.getScreen() == Screen.HFull.INSTANCE ? 2 : 1);
    }

    /**
     * Fills the ext fields shared by most reports, with room and feed ids taken from the bean.
     * orientation is passed to LiveUbcManager.getScreen, where 1 is used by default and 2 for
     * horizontal full screen. A null ext or bean leaves ext untouched.
     */
    public void fillCommonExt(final JSONObject ext, final LiveBean liveBean, final int orientation) {
        if (ext == null || liveBean == null)
            return;
        try {
            // 基础字段
            ext.put("roomid", liveBean.getRoomId());
            if (liveBean.liveRoomDetailInfo != null) {
                String feedId = liveBean.liveRoomDetailInfo.feedId;
                // Prefixes the feed id with "sv_" once. "123" becomes "sv_123", "sv_9" stays as it
                // is, and an empty or null id is stored unchanged, so an empty id never gets the
                // prefix.
                if (!TextUtils.isEmpty(feedId) && !feedId.startsWith("sv_")) {
                    feedId = "sv_" + feedId;
                }
                ext.put("nid", feedId);
            }
            // 业务专属字段
            ext.put("screen", LiveUbcManager.Companion.getInstance().getScreen(liveBean, orientation));
            ext.putOpt("schemeExtLog", mStartLiveData != null ? mStartLiveData.schemeExtLog : null);
            // Without detail info, liveType and templateId default to "0" and slog to an empty
            // string. livesType is "live" only while the bean reports isInLive, and "livesection"
            // otherwise.
            ext.put("liveType", liveBean.liveRoomDetailInfo != null ? liveBean.liveRoomDetailInfo.roomType : "0");
            ext.put("livesType", liveBean.isInLive() ? "live" : "livesection");
            ext.put("templateId", liveBean.liveRoomDetailInfo != null ? liveBean.liveRoomDetailInfo.templateId : "0");
            ext.put("slog", liveBean.liveItemModel != null ? liveBean.liveItemModel.getSlog() : "");

            // share_uid and tag are written only when non-empty, so reports from rooms not reached
            // through a share have no such keys.
            if (!TextUtils.isEmpty(liveBean.shareUid)) {
                ext.put("share_uid", liveBean.shareUid);
            }
            if (!TextUtils.isEmpty(liveBean.shareTag)) {
                ext.put("tag", liveBean.shareTag);
            }
            // Concatenating with "" turns whatever the component manager returns into a string
            // before it is stored.
            ext.put("live_version", "" + LiveComponentManager.INSTANCE.getComponentInstalledVersion("com.baidu.searchbox.livenps"));
            LiveLogKt.log(">>>>>>", "shareUid: " + liveBean.shareUid + " sharetag:" + liveBean.shareTag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like fillCommonExt, but "id" holds the raw feed id and "nid" the "sv_"-prefixed one: "55"
     * gives id "55" and nid "sv_55". screen is written only when detail info exists. Any exception
     * is caught, so a failure leaves ext partly filled rather than propagating.
     */
    public void fillBusinessCommonExt(final JSONObject ext, final LiveBean liveBean, final int orientation) {
        if (ext == null || liveBean == null)
            return;
        try {
            // 基础字段
            ext.put("roomid", liveBean.getRoomId());
            if (liveBean.liveRoomDetailInfo != null) {
                String feedId = liveBean.liveRoomDetailInfo.feedId;
                if (!TextUtils.isEmpty(feedId)) {
                    ext.put("id", feedId);
                }
                if (!TextUtils.isEmpty(feedId) && !feedId.startsWith("sv_")) {
                    feedId = "sv_" + feedId;
                }
                ext.put("nid", feedId);

                ext.put("screen", LiveUbcManager.Companion.getInstance().getScreen(liveBean, orientation));
            }
            ext.putOpt("schemeExtLog", mStartLiveData != null ? mStartLiveData.schemeExtLog : null);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks LiveUbcManager for the bean's orientation instead of defaulting to 1, then delegates to
     * the three-argument version.
     */
    public void fillBusinessCommonExt(final JSONObject ext, final LiveBean liveBean) {
        fillBusinessCommonExt(ext, liveBean, LiveUbcManager.Companion.getInstance().getOrientation(liveBean));
    }

    @Deprecated
    private String getSource() {
        String source;
        boolean islogin = AccountManager.isLogin();
        if (islogin) {
            source = UBC_LIVESHOW_VALUE_SOURCE_LOGIN_VALUE;
        } else {
            source = UBC_LIVESHOW_VALUE_SOURCE_UNLOGIN_VALUE;
        }
        return source;
    }

    private String getLiveSource() {
        if (mStartLiveData == null)
            return null;
        return getLiveSource(mStartLiveData.source);
    }

    /**
     * Reads the livesource key when source is a JSON object: {"livesource":"feed"} gives "feed",
     * and an object without that key gives an empty string from optString. If parsing throws, for
     * example on plain text such as "abc", the raw string is returned. Empty or null input gives
     * null.
     */
    public static String getLiveSource(String source) {
        if (TextUtils.isEmpty(source))
            return null;
        try {
            return new JSONObject(source).optString(VALUE_KEY_LIVE_SOURCE);
        } catch (Exception e) {
            if (LiveSdkRuntime.INSTANCE.isDebug()) {
                e.printStackTrace();
            }
            return source;
        }
    }

    public void reportStatus(String value) {
        reportAction(ACTION_STATUS_TYPE, value);
    }

    /**
     * Reports "0" when there is no connection, "2" when connected over Wi-Fi and "1" for any other
     * connection.
     */
    public void reportNetworkStatus() {
        String status;
        boolean connected = NetWorkUtils.isNetworkConnected(LiveSdkRuntime.INSTANCE.getAppContext());

        if (connected) {
            boolean isWifi = NetWorkUtils.isWifiNetworkConnected(LiveSdkRuntime.INSTANCE.getAppContext());
            if (!isWifi) {
                status = ACTION_STATUS_VALUE_MOBILE;
            } else {
                status = ACTION_STATUS_VALUE_WIFI;
            }
        } else {
            status = ACTION_STATUS_VALUE_NO_NETWORK;
        }
        reportStatus(status);
    }

    public void reportClick(String value, LiveBean liveBean) {
        reportAction(ACTION_CLICK_TYPE, value, liveBean);
    }

    /**
     * Sends a flat string map with from, type and value, with no room ext. The overload below
     * sends JSON instead and adds the business ext of a bean.
     */
    public void reportAction(String type, String action) {
        Map<String, String> params = new HashMap<>(3);
        params.put(UBC_VALUE_FROM_KEY, FROM);
        params.put(UBC_VALUE_TYPE_KEY, type);
        params.put(UBC_VALUE_VALUE_KEY, action);
        ubc.onEvent(UBC_LIVESHOW_NETTYPE_ENTER_ROOM, params);
    }

    /**
     * When liveBean is null, fillBusinessCommonExt returns early, so the event is still sent with
     * an empty ext object.
     */
    public void reportAction(String type, String action, LiveBean liveBean) {
        JSONObject object = new JSONObject();
        try {
            object.putOpt(UBC_VALUE_FROM_KEY, FROM);
            object.putOpt(UBC_VALUE_TYPE_KEY, type);
            object.putOpt(UBC_VALUE_VALUE_KEY, action);
            JSONObject extObject = new JSONObject();
            fillBusinessCommonExt(extObject, liveBean);
            object.putOpt("ext", extObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ubc.onEvent(UBC_LIVESHOW_NETTYPE_ENTER_ROOM, object);
    }

    /**
     * Only drops the singleton reference. Flows held by the old instance are neither ended nor
     * cancelled, and a caller still holding that instance can keep using it.
     */
    public static void release() {
        instance = null;
    }

    /**
     * Sends the follow click with from "head" or "layer", type "star" or "audience", and the login
     * state as source.
     */
    public void clickFollow(FollowFrom from, boolean star) {
        String f;
        if (from == FollowFrom.HOST) {
            f = UBC_LIVESHOW_VALUE_FROM_HEAD;
        } else {
            f = UBC_LIVESHOW_VALUE_FROM_LAYER;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("from", f);
            if (star) {
                object.put("type", UBC_LIVESHOW_VALUE_TYPE_STAR);
            } else {
                object.put("type", UBC_LIVESHOW_VALUE_TYPE_AUDIENCE);
            }
            if (AccountManager.isLogin()) {
                object.put("source", UBC_LIVESHOW_VALUE_SOURCE_LOGIN_VALUE);
            } else {
                object.put("source", UBC_LIVESHOW_VALUE_SOURCE_UNLOGIN_VALUE);
            }
            ubc.onEvent(UBC_LIVESHOW_FOLLOW_CLICK, object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void clickChat() {
        ubc.onEvent(UBC_LIVESHOW_CHAT_CLICK);
    }

    /**
     * Settings clicks always send type "setclick" and an empty action, so the value key is left
     * out. Route switch clicks pass the caller's value and action through. For any other case
     * ubcId and clickJson stay null when onEvent is called.
     */
    public void routeSettingsClick(RouteSettingsClickType type, String value, String action) {
        String ubcId = null;
        String clickJson = null;

        switch (type) {
            case SETTINGS_BUTTON_CLICK:
                ubcId = UBC_LIVESHOW_SETTINGS_BTN_CLICK;
                clickJson = getRouteSettingsClickJson(UBC_LIVESHOW_VALUE_TYPE_SETTTINGS_BTN_VALUE, "");
                break;
            case ROUTE_SWITCH_CLICK:
                ubcId = UBC_LIVESHOW_ROUTE_SWITCH_CLICK;
                clickJson = getRouteSettingsClickJson(value, action);
                break;
            default: break;
        }

        ubc.onEvent(ubcId, clickJson);

    }

    private String getRouteSettingsClickJson(String value, String action) {
        JSONObject obj = new JSONObject();
        String source = AccountManager.isLogin() ? UBC_LIVESHOW_VALUE_SOURCE_LOGIN_VALUE : UBC_LIVESHOW_VALUE_SOURCE_UNLOGIN_VALUE;

        try {
            obj.put(UBC_VALUE_FROM_KEY, UBC_VALUE_FROM_VALUE);
            obj.put(UBC_VALUE_TYPE_KEY, value);
            obj.put(UBC_VALUE_PAGE_KEY, UBC_LIVESHOW_VALUE_PAGE_VALUE);
            obj.put("source", source);

            // The value key is written only when action differs from "". A null action passes this
            // check, but put with null removes the key, so the key is absent then too.
            if (!TextUtils.equals(action, "")) {
                obj.put(UBC_VALUE_VALUE_KEY, action);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (LiveSdkRuntime.INSTANCE.isDebug()) {
            Log.d(TAG, "getRouteSettingsClickJson clickJson:" + obj.toString());
        }

        return obj.toString();
    }

    /**
     * Sends only the login-state source under the share click id. No room ext is attached.
     */
    public void clickShare() {
        JSONObject object = new JSONObject();
        try {
            if (AccountManager.isLogin()) {
                object.put("source", UBC_LIVESHOW_VALUE_SOURCE_LOGIN_VALUE);
            } else {
                object.put("source", UBC_LIVESHOW_VALUE_SOURCE_UNLOGIN_VALUE);
            }
            ubc.onEvent(UBC_LIVESHOW_SHARE_CLICK, object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static final String KEY_ID_3880 = "3880";
    public static final String KEY_ID_3879 = "3879";
    public static final String KEY_ID_3878 = "3878";
    public static final String KEY_ID_3875 = "3875";
    /**
     * 答题相关埋点
     */
    public static final String QUIZ_ID_LIVE = "630";
    // quiz_type
    public static final String QUIZ_TYPE_LIVE = "vs_live_show";
    public static final String QUIZ_TYPE_COMMENT_PUBLISH = "publish_comment_clk";
    // quiz_page
    public static final String QUIZ_PAGE_LIVE = "vs_live";
    // quiz_from
    public static final String QUIZ_FROM = "people_vs";

    public static final String QUIZ_ID_INVOKE = "643";
    public static final String QUIZ_HOME_PAGE = "home";
    public static final String QUIZ_LATE_PAGE = "late";
    public static final String QUIZ_FAIL_PAGE = "fail";

    public static final String QUIZ_ID_SHARE_SUCCESS = "644";
    public static final String QUIZ_SHARE_PAGE = "share";
    public static final String QUIZ_FULL_PAGE = "full";

    /**
     * Sends a fixed from, type and page triple under the quiz event id. No room or user data is
     * included.
     */
    public void quizPublishCommit() {
        Map<String, String> params = new HashMap<>(2);
        params.put(UBC_VALUE_FROM_KEY, QUIZ_FROM);
        params.put(UBC_VALUE_TYPE_KEY, QUIZ_TYPE_COMMENT_PUBLISH);
        params.put(UBC_VALUE_PAGE_KEY, QUIZ_PAGE_LIVE);
        ubc.onEvent(QUIZ_ID_LIVE, params);
    }

    public void beginTimingByTieba() {
        mFlowByTieba = ubc.beginFlow(UBC_STAR_DURATION_ID);
    }

    /**
     * No pending flow means there is nothing to do, and an empty roomId cancels the flow. The page
     * argument is stored under the type key and the type argument under the value key, and each is
     * written only when non-empty. ext holds roomid, an optional livesource and a fixed source1
     * marker, and is serialized to a string.
     */
    public void endTimingByTieba(String roomId, String page, String type, String livesource) {
        if (mFlowByTieba == null) {
            return;
        }

        if (TextUtils.isEmpty(roomId)) {
            mFlowByTieba.cancel();
            mFlowByTieba = null;
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put(UBC_VALUE_FROM_KEY, FROM);
            object.put(UBC_VALUE_PAGE_KEY, PAGE);
            if (!TextUtils.isEmpty(page)) {
                object.put(UBC_VALUE_TYPE_KEY, page);
            }

            if (!TextUtils.isEmpty(type)) {
                object.put(UBC_VALUE_VALUE_KEY, type);
            }

            // getSource derives login or unlogin from AccountManager, unlike the other flows,
            // which use the entry source.
            object.put("source", getSource());
            JSONObject ext = new JSONObject();
            ext.put(UBC_LIVESHOW_VALUE_ROOMID_KEY, roomId);
            if (!TextUtils.isEmpty(livesource)) {
                ext.put(VALUE_KEY_LIVE_SOURCE, livesource);
            }
            ext.put("source1", "tieba");
            object.put("ext", ext.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mFlowByTieba.setValueWithDuration(object.toString());
        mFlowByTieba.end();
        mFlowByTieba = null;
    }

    /**
     * 悬浮窗权限上报
     *
     * @param from   上报平台
     * @param type   逻辑类型
     * @param source 无则为 null
     * @param roomId 无则为 null
     */
    private static void reportFloatingAuth(@NonNull String from, @NonNull String type, @Nullable String source,
                                           @Nullable String roomId) {
        // Sends a permission-page event under a fixed id with page "quanxian". source is added
        // only when non-empty. ext is added only when roomId is non-empty, and then as a
        // serialized string holding just roomid.
        JSONObject jo = new JSONObject();
        try {
            jo.putOpt(UBC_VALUE_FROM_KEY, from);
            jo.putOpt(UBC_VALUE_TYPE_KEY, type);
            jo.putOpt(UBC_LIVESHOW_VALUE_PAGE_KEY, "quanxian");
            if (!TextUtils.isEmpty(source)) {
                jo.putOpt(UBC_LIVESHOW_VALUE_SOURCE_KEY, source);
            }
            if (!TextUtils.isEmpty(roomId)) {
                JSONObject exts = new JSONObject();
                exts.putOpt(UBC_LIVESHOW_VALUE_ROOMID_KEY, roomId);
                jo.putOpt("ext", exts.toString());
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
        ubc.onEvent("699", jo);
    }

    /**
     * Builds the common content, then type and value. When the state has a bean, logid goes on top
     * and the anchor uid goes into ext as authorid. fillBusinessCommonExt runs last with
     * orientation fixed at 1, and the event is sent under the caller's id.
     */
    public void reportRedEnvelopeClkShowEvent(@NonNull String id, @NonNull String type, @NonNull String value, 
                                              @NonNull LiveState state) {
        JSONObject jsonObject = new JSONObject();
        try {
            fillCommonContent(jsonObject, state.getLiveBean());
            jsonObject.putOpt(UBC_VALUE_TYPE_KEY, type);
            jsonObject.putOpt(UBC_VALUE_VALUE_KEY, value);
            JSONObject ext = new JSONObject();
            if (state.getLiveBean() != null) {
                jsonObject.put("logid", state.getLiveBean().logid);
                ext.put("authorid", state.getLiveBean().anchorUserInfo.uid);
            }
            // With a null bean this call returns early, so ext stays empty apart from anything
            // written above.
            fillBusinessCommonExt(ext, state.getLiveBean(), 1);
            jsonObject.putOpt("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ubc.onEvent(id, jsonObject);
    }
    
    /**
     * @param id    埋点id
     * @param type  type
     * @param value value
     * @param extra 需要添加的ext value
     */
    public void reportRedEnvelopeEvent(@NonNull String id, @NonNull String type, @NonNull String value,
                                       @Nullable JSONObject extra, @NonNull LiveState state) {
        // Same flow as reportRedEnvelopeClkShowEvent, with the caller's extra keys copied into
        // ext. The copy happens only when the state has a bean.
        JSONObject jsonObject = new JSONObject();
        try {
            fillCommonContent(jsonObject, state.getLiveBean());
            jsonObject.putOpt(UBC_VALUE_TYPE_KEY, type);
            jsonObject.putOpt(UBC_VALUE_VALUE_KEY, value);
            JSONObject ext = new JSONObject();
            if (state.getLiveBean() != null) {
                jsonObject.put("logid", state.getLiveBean().logid);
                ext.put("authorid", state.getLiveBean().anchorUserInfo.uid);
                if (extra != null) {
                    Iterator it = extra.keys();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        ext.put(key, extra.opt(key));
                    }
                }
            }
            // Runs after the extra keys are copied, so roomid, id, nid, screen and schemeExtLog
            // from the bean replace any extra entries with the same names.
            fillBusinessCommonExt(ext, state.getLiveBean(), 1);
            jsonObject.putOpt("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ubc.onEvent(id, jsonObject);
    }

    /**
     * Builds gift fields into ext, then runs fillCommonExt with the state's screen. The event
     * always goes to UBC_GIFT_CONFIG_ID. giftItem is read directly, and only JSONException is
     * caught here.
     */
    public void reportGiftConfigEvent(@NonNull String type, @NonNull String value, @Nullable GiftItem giftItem, @NonNull LiveState state) {
        JSONObject jsonObject = new JSONObject();
        try {
            fillCommonContent(jsonObject, state.getLiveBean());
            jsonObject.putOpt(UBC_VALUE_TYPE_KEY, type);
            jsonObject.putOpt(UBC_VALUE_VALUE_KEY, value);
            JSONObject ext = new JSONObject();
            String price = giftItem.getPrice();
            // A null, empty or "0" price becomes "0.0". A numeric price is divided by 100 and
            // formatted to one decimal: "1250" gives 12.5 and "12.5", and "199" gives 1.99 and
            // "2.0". Text that ScreenUtils2 does not accept as numeric is sent unchanged.
            if (price == null || TextUtils.isEmpty(price) || "0".equals(price)) {
                price = "0.0";
            } else if (ScreenUtils2.isNumeric(price)) {
                // 价格单位为分，转换为元
                float tempPrice = Float.parseFloat(price) / 100f;
                DecimalFormat formater = new DecimalFormat("0.0");
                price = formater.format(tempPrice);
            }
            ext.putOpt("gift_value", price);
            ext.putOpt("gift_paytype", "1");
            ext.putOpt("gift_id", giftItem.getGiftId());
            ext.putOpt("gift_name", giftItem.getGiftName());
            fillCommonExt(ext, state.getLiveBean(), state);
            jsonObject.putOpt("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ubc.onEvent(UBC_GIFT_CONFIG_ID, jsonObject);
    }

    /**
     * A null state sends nothing. The caller's ext is modified in place and then attached. For the
     * shop id, "id" is overwritten with the raw feed id after fillCommonExt, so ext holds both id
     * "123" and nid "sv_123".
     */
    public void reportCommonbarEvent(@NonNull String id, @NonNull String type, String value, @Nullable LiveState state, JSONObject ext) {
        if (state == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillCommonContent(jsonObject, state.getLiveBean());
            jsonObject.putOpt(UBC_VALUE_TYPE_KEY, type);
            jsonObject.putOpt(UBC_VALUE_VALUE_KEY, value);
            if (state.getLiveBean() != null) {
                jsonObject.put("logid", state.getLiveBean().logid);
            }
            if (ext == null) {
                ext = new JSONObject();
            }
            if (state != null) {
                fillCommonExt(ext, state.getLiveBean(), state);
                if (UBC_BOTTOMBAR_SHOP_ID.equals(id)
                        && state.getLiveBean() != null
                        && state.getLiveBean().liveRoomDetailInfo != null
                        && !TextUtils.isEmpty(state.getLiveBean().liveRoomDetailInfo.feedId)) {
                    ext.put("id", state.getLiveBean().liveRoomDetailInfo.feedId);
                }
            }
            jsonObject.putOpt("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ubc.onEvent(id, jsonObject);
    }

    public void reportCommonbarEvent(@NonNull String id, @NonNull String type, String value, @Nullable LiveState state) {
        reportCommonbarEvent(id, type, value, state, null);
    }

    /**
     * Wraps dealer_id in a new ext and hands it to reportCommonbarEvent. A null dealerId removes
     * the key rather than storing null.
     */
    public void reportCommonbarCarServiceEvent(@NonNull String id, @NonNull String type, String value, @Nullable LiveState state, String dealerId) {
        JSONObject ext = null;
        try {
            ext = new JSONObject();
            ext.put("dealer_id", dealerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportCommonbarEvent(id, type, value, state, ext);
    }

    /**
     * Uses the raw entry source from mStartLiveData. The six-argument version parses it through
     * getLiveSource.
     */
    public void reportCommonEvent(@NonNull String id, @NonNull String type, String value, JSONObject ext, @Nullable LiveState state) {
        reportCommonEvent(id, type, value, ext, mStartLiveData != null ? mStartLiveData.source : null, state);
    }

    /**
     * Unlike reportCommonbarEvent, this sends even when state is null; the event then has only
     * from, source, type, value and the caller's ext. page and logid need a state with a bean.
     */
    public void reportCommonEvent(@NonNull String id, @NonNull String type, String value, JSONObject ext, String source, @Nullable LiveState state) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (state != null && state.getLiveBean() != null) {
                jsonObject.put(UBC_VALUE_PAGE_KEY, getRoomPage(state.getLiveBean()));
            }
            jsonObject.put(UBC_VALUE_FROM_KEY, FROM);
            // An explicit source is parsed too, so plain text passes through and a JSON source
            // yields its livesource. When the result is null, the source key is left out.
            String liveSource = source != null ? getLiveSource(source) : null;
            jsonObject.put("source", liveSource);
            jsonObject.putOpt(UBC_VALUE_TYPE_KEY, type);
            jsonObject.putOpt(UBC_VALUE_VALUE_KEY, value);
            if (state != null && state.getLiveBean() != null) {
                jsonObject.put("logid", state.getLiveBean().logid);
            }
            if (ext == null) {
                ext = new JSONObject();
            }
            // fillCommonExt runs after the caller has written to ext, so the bean's roomid and nid
            // replace any same-named values supplied by the caller. With a null bean it returns
            // early and the caller's values survive.
            if (state != null) {
                fillCommonExt(ext, state.getLiveBean(), state);
            }
            jsonObject.putOpt("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ubc.onEvent(id, jsonObject);
    }

    /**
     * Sends shortcut chat taps under the top-bar id with value "top_message", and ext carrying the
     * tapped pos and text.
     */
    public void reportShortCutChatEvent(@NonNull String type, int pos, String text, @Nullable LiveState state) {
        try {
            JSONObject ex = new JSONObject();
            ex.put("pos", pos);
            ex.put("text", text);
            reportCommonEvent(UBC_TOPBAR_LIVEINFO_TITLE_ID, type, "top_message", ex, state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The query ask ext holds query, source and uid. This source is a field inside ext, separate
     * from the top-level source that reportCommonEvent fills from the start data.
     */
    public void reportQueryAskEvent(@NonNull String type, String query, String value, String source, String uid, @Nullable LiveState state) {
        try {
            JSONObject ex = new JSONObject();
            ex.put("query", query);
            ex.put("source", source);
            ex.put("uid", uid);

            reportCommonEvent(UBC_ID_QUERY_ASK, type, value, ex, state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null state sends nothing. value is fixed to "datafloat" and ext type to 3. url is written
     * only when non-empty. fillCommonExt does not write url or type, so these keys survive it.
     */
    public void reportWelfareWidgetEvent(@NonNull String type, @Nullable LiveState state, String url) {
        if (state == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillCommonContent(jsonObject, state.getLiveBean());
            jsonObject.putOpt(UBC_VALUE_TYPE_KEY, type);
            jsonObject.putOpt(UBC_VALUE_VALUE_KEY, "datafloat");
            JSONObject ext = new JSONObject();
            if (!TextUtils.isEmpty(url)) {
                ext.putOpt("url", url);
            }
            ext.putOpt("type", 3);
            fillCommonExt(ext, state.getLiveBean(), state);
            jsonObject.putOpt("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ubc.onEvent(UBC_ACTIVE_BANNER_ID, jsonObject);
    }

    /**
     * Wraps dealer_id in a fresh ext and reuses reportActiveBannerEvent.
     */
    public void reportCarServiceBannerEvent(@NonNull String type, @Nullable LiveState state, LiveAdPlace adPlace, @NonNull String value, @NonNull String action, String dealerId) {
        JSONObject ext = null;
        try {
            ext = new JSONObject();
            ext.putOpt("dealer_id", dealerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportActiveBannerEvent(type, state, adPlace, value, action, ext);
    }

    public void reportActiveBannerEvent(@NonNull String type, @Nullable LiveState state, LiveAdPlace adPlace, @NonNull String value, @NonNull String action) {
        reportActiveBannerEvent(type, state, adPlace, value, action, null);
    }

    /**
     * The value argument becomes the event id passed to onEvent, and action fills the value key. A
     * null state sends nothing. The adPlace fields are written after fillCommonExt, so they take
     * precedence over it.
     */
    public void reportActiveBannerEvent(@NonNull String type, @Nullable LiveState state, LiveAdPlace adPlace, @NonNull String value, @NonNull String action, JSONObject ext) {
        if (state == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillCommonContent(jsonObject, state.getLiveBean());

            jsonObject.putOpt(UBC_VALUE_TYPE_KEY, type);
            jsonObject.putOpt(UBC_VALUE_VALUE_KEY, action);
            if (ext == null) {
                ext = new JSONObject();
            }
            fillCommonExt(ext, state.getLiveBean(), state);
            if (state.getLiveBean() != null && adPlace != null) {
                ext.putOpt("url", adPlace.adScheme);
                // Banner screen 0 maps to type 1 and screen 1 to type 2; any other screen value
                // gives 3. For example, adPlace.screen == 1 gives type 2.
                int type1 = 3;
                if (adPlace.screen == 0) {
                    type1 = 1;
                } else if (adPlace.screen == 1) {
                    type1 = 2;
                }
                ext.putOpt("type", type1);
            }
            jsonObject.putOpt("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ubc.onEvent(value, jsonObject);
    }

    public void reportActiveBannerCloseEvent(@Nullable LiveState state) {
        reportCommonEvent(UBC_ACTIVE_BANNER_ID, UBC_CLICK, "float_close", null, state);
    }

    public void reportRecommendMoreEvent(@NonNull String type, @Nullable LiveState state) {
        reportCommonEvent(UBC_RECOMMEND_MORE_ID, type, "more", null, state);
    }

    /**
     * The roomid and nid written here are replaced in reportCommonEvent when the state has a bean
     * with detail info. Without a liveSource, the entry source from the start data is used; with
     * one, it goes through the explicit-source overload.
     */
    public void reportRecommendMoreFloatShowEvent(@Nullable String roomId, @Nullable String nid, @Nullable String liveSource, @NonNull String postion, @Nullable LiveState state) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("roomid", roomId);
            ext.put("nid", nid);
            ext.put("position_changjing", postion);
            ext.put("hdid", LiveUtils.getYyHdid());
            ext.put("yonghuid", getUserIdForLog());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (liveSource == null) {
            reportCommonEvent(UBC_RECOMMEND_MORE_ID, UBC_SHOW, "fuceng", ext, state);
        } else {
            reportCommonEvent(UBC_RECOMMEND_MORE_ID, UBC_SHOW, "fuceng", ext, liveSource, state);
        }
    }

    public void reportRecommendMoreFloatShowEvent(@Nullable LiveState state) {
        reportRecommendMoreFloatShowEvent(null, null, null, "baidugd", state);
    }

    /**
     * Close-click version of the float report, with ext carrying position_changjing, hdid and
     * yonghuid.
     */
    public void reportRecommendMoreFloatCloseEvent(String liveSource, String postion, @Nullable LiveState state) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("position_changjing", postion);
            ext.put("hdid", LiveUtils.getYyHdid());
            ext.put("yonghuid", getUserIdForLog());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (liveSource == null) {
            reportCommonEvent(UBC_RECOMMEND_MORE_ID, UBC_CLICK, "close", ext, state);
        } else {
            reportCommonEvent(UBC_RECOMMEND_MORE_ID, UBC_CLICK, "close", ext, liveSource, state);
        }
    }

    public void reportRecommendMoreFloatCloseEvent(@Nullable LiveState state) {
        reportRecommendMoreFloatCloseEvent(null, "baidugd", state);
    }

    /**
     * Returns a fixed label when LiveUtils reports the main app id, and otherwise passes the app
     * id through unchanged.
     */
    private String getRecommendMoreHostName() {
        String aType = LiveUtils.getLiveAppId();
        if ("mobilebaidu".equals(aType)) {
            return "shoubai";
        }
        return aType;
    }

    /**
     * Uses the account's getUk when logged in with an account object. Otherwise it uses the
     * encoded cuid, and falls back to an empty string if that call throws.
     */
    private String getUserIdForLog() {
        String userId;
        if (AccountManager.isLogin() && AccountManager.getAccount() != null) {
            userId = AccountManager.getAccount().getUk();
        } else {
            try {
                userId = CuidUtils.getEncodeCuid();
            } catch (Exception e) {
                userId = "";
                e.printStackTrace();
            }
        }

        return userId;
    }

    /**
     * Forwards to the full version with liveSource null, so the source comes from the start data,
     * and with the default position scene.
     */
    public void reportRecommendMoreItemEvent(@NonNull String page, @NonNull String type, int pos, @NonNull String roomId,
                                             @NonNull String nid, @Nullable LiveState state, @NonNull String tab,
                                             @NonNull int status, @NonNull String getBduId, @NonNull LiveRecommendStatParams statParams,
                                             @NonNull String getFeedExtraZipData
    ) {
        reportRecommendMoreItemEvent(page, type, pos, roomId, nid, state,
                tab, null, "baidugd", status, getBduId, statParams, getFeedExtraZipData);
    }

    /**
     * Builds one list item report and routes it by page and type. Item ids are stored as roomid1
     * and nid1, so the roomid and nid that fillCommonExt later writes from the current bean do not
     * replace them.
     */
    public void reportRecommendMoreItemEvent(@NonNull String page, @NonNull String type, int pos, @NonNull String roomId,
                                             @NonNull String nid, @Nullable LiveState state, @NonNull String tab,
                                             @Nullable String liveSource, @NonNull String postion, @NonNull int status,
                                             @NonNull String getBduId, @NonNull LiveRecommendStatParams statParams,
                                             @NonNull String getFeedExtraZipData
    ) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(UBC_VALUE_PAGE_KEY, page);
            jsonObject.put(UBC_VALUE_FROM_KEY, FROM);//固定liveshow
            String liveSourceMain = null;
            // Without an explicit liveSource, the entry source is parsed through getLiveSource. An
            // explicit liveSource is stored as given, without parsing, unlike reportCommonEvent.
            if (liveSource == null) {
                liveSourceMain = mStartLiveData != null ? mStartLiveData.source : null;
                liveSourceMain = liveSourceMain != null ? getLiveSource(liveSourceMain) : null;
                jsonObject.put("source", liveSourceMain);
            } else {
                jsonObject.put("source", liveSource);
            }
            jsonObject.putOpt(UBC_VALUE_TYPE_KEY, type);
            jsonObject.putOpt(UBC_VALUE_VALUE_KEY, tab);
            if (state != null && state.getLiveBean() != null) {
                jsonObject.put("logid", state.getLiveBean().logid);
            }

            JSONObject ext = new JSONObject();
            ext.put("position_changjing", postion);
            ext.put("hdid", LiveUtils.getYyHdid());
            ext.put("status", status);
            ext.put("pos", pos);
            ext.put("host_suzhu", getRecommendMoreHostName());
            ext.put("yonghuid", getUserIdForLog());
            ext.put("bduid", getBduId);
            ext.put("erjitab", tab);
            ext.put("roomid1", roomId);
            ext.put("nid1", nid);
            ext.put("template_id", statParams.getTemplateId());
            ext.put("yysid", statParams.getSid());
            ext.put("yyssid", statParams.getSsid());
            ext.put("yyuid", statParams.getYyuid());
            ext.put("yytpl_id", statParams.getTpl());
            ext.put("isyylive", statParams.getIsYYLiveValue());
            // Only main page items carry an item array. It holds a single element whose ext.gr_ext
            // is parsed from getFeedExtraZipData. Text that is not JSON throws here, and the catch
            // then skips the item array, fillCommonExt and the ext key itself.
            if (UBC_PAGE_MAIN_PAGE.equals(page)) {
                JSONArray item = new JSONArray();
                JSONObject eleItem = new JSONObject();
                eleItem.put("id", nid);
                JSONObject grObj = new JSONObject();
                JSONObject rs = new JSONObject(getFeedExtraZipData);
                grObj.put("gr_ext", rs);
                eleItem.put("ext", grObj);
                eleItem.put("pos", pos);
                eleItem.put("position_changjing", postion);
                item.put(eleItem);
                ext.put("item", item);
            }

            if (state != null) {
                fillCommonExt(ext, state.getLiveBean(), state);
            }
            jsonObject.putOpt("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // main_page uses "clk" for clicks and "display" for shows. follow_page uses "click" and
        // "show". Any other page or type builds the payload but sends nothing.
        if (UBC_PAGE_MAIN_PAGE.equals(page)) {
            if (UBC_TYPE_CLK.equals(type)) {
                ubc.onEvent(UBC_RECOMMEND_MORE_TAB_RESOURCE_CLICK, jsonObject);
            } else if (UBC_DISPLAY.equals(type)) {
                ubc.onEvent(UBC_RECOMMEND_MORE_TAB_RESOURCE_SHOW, jsonObject);
            }
        } else if (UBC_PAGE_FOLLOW_PAGE.equals(page)) {
            if (UBC_CLICK.equals(type)) {
                ubc.onEvent(UBC_RECOMMEND_MORE_PAGE_FOLLOW_RESOURCE_CLICK, jsonObject);
            } else if (UBC_SHOW.equals(type)) {
                ubc.onEvent(UBC_RECOMMEND_MORE_PAGE_FOLLOW_RESOURCE_SHOW, jsonObject);
            }
        }
    }

    public void reportRecommendMoreMainPageShowEvent(@Nullable LiveState state) {
        reportRecommendMoreMainPageShowEvent(null, "baidugd", state);
    }

    /**
     * Sends the main page show under UBC_RECOMMEND_MORE_PAGE with type show and value "fuceng".
     * source follows the same explicit or entry-data rule as reportRecommendMoreItemEvent.
     */
    public void reportRecommendMoreMainPageShowEvent(String liveSource, String postion, @Nullable LiveState state) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(UBC_VALUE_PAGE_KEY, UBC_PAGE_MAIN_PAGE);
            jsonObject.put(UBC_VALUE_FROM_KEY, FROM);//固定liveshow
            String liveSourceMain = null;
            if (liveSource == null) {
                liveSourceMain = mStartLiveData != null ? mStartLiveData.source : null;
                liveSourceMain = liveSourceMain != null ? getLiveSource(liveSourceMain) : null;
                jsonObject.put("source", liveSourceMain);
            } else {
                jsonObject.put("source", liveSource);
            }
            jsonObject.putOpt(UBC_VALUE_TYPE_KEY, UBC_SHOW);
            jsonObject.putOpt(UBC_VALUE_VALUE_KEY, "fuceng");
            if (state != null && state.getLiveBean() != null) {
                jsonObject.put("logid", state.getLiveBean().logid);
            }

            JSONObject ext = new JSONObject();
            ext.put("position_changjing", postion);
            ext.put("hdid", LiveUtils.getYyHdid());
            ext.put("host_suzhu", getRecommendMoreHostName());
            ext.put("yonghuid", getUserIdForLog());

            if (state != null) {
                fillCommonExt(ext, state.getLiveBean(), state);
            }
            jsonObject.putOpt("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ubc.onEvent(UBC_RECOMMEND_MORE_PAGE, jsonObject);
    }

    public void reportRecommendMoreAllFollowEvent(String type, String tab, @Nullable LiveState state) {
        reportRecommendMoreAllFollowEvent(type, tab, null, "baidugd", state);
    }

    /**
     * Same payload shape as the main page show, but with caller-supplied type and tab, sent under
     * UBC_RECOMMEND_MORE_FEED_ID.
     */
    public void reportRecommendMoreAllFollowEvent(String type, String tab, String liveSource, String postion, @Nullable LiveState state) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(UBC_VALUE_PAGE_KEY, UBC_PAGE_MAIN_PAGE);
            jsonObject.put(UBC_VALUE_FROM_KEY, FROM);//固定liveshow
            String liveSourceMain = null;
            if (liveSource == null) {
                liveSourceMain = mStartLiveData != null ? mStartLiveData.source : null;
                liveSourceMain = liveSourceMain != null ? getLiveSource(liveSourceMain) : null;
                jsonObject.put("source", liveSourceMain);
            } else {
                jsonObject.put("source", liveSource);
            }
            jsonObject.putOpt(UBC_VALUE_TYPE_KEY, type);
            jsonObject.putOpt(UBC_VALUE_VALUE_KEY, tab);
            if (state != null && state.getLiveBean() != null) {
                jsonObject.put("logid", state.getLiveBean().logid);
            }

            JSONObject ext = new JSONObject();
            ext.put("position_changjing", postion);
            ext.put("hdid", LiveUtils.getYyHdid());
            ext.put("host_suzhu", getRecommendMoreHostName());
            ext.put("yonghuid", getUserIdForLog());

            if (state != null) {
                fillCommonExt(ext, state.getLiveBean(), state);
            }
            jsonObject.putOpt("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ubc.onEvent(UBC_RECOMMEND_MORE_FEED_ID, jsonObject);
    }

    /**
     * Reports a load-more show for a tab under the feed id. tab fills both the value key and
     * ext.erjitab.
     */
    public void reportRecommendMoreFlingLoadMoreEvent(String tab, @Nullable String liveSource, @NonNull String postion, @Nullable LiveState state) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(UBC_VALUE_PAGE_KEY, UBC_PAGE_MAIN_PAGE);
            jsonObject.put(UBC_VALUE_FROM_KEY, FROM);//固定liveshow
            String liveSourceMain = null;
            if (liveSource == null) {
                liveSourceMain = mStartLiveData != null ? mStartLiveData.source : null;
                liveSourceMain = liveSourceMain != null ? getLiveSource(liveSourceMain) : null;
                jsonObject.put("source", liveSourceMain);
            } else {
                jsonObject.put("source", liveSource);
            }
            jsonObject.putOpt(UBC_VALUE_TYPE_KEY, UBC_SHOW);
            jsonObject.putOpt(UBC_VALUE_VALUE_KEY, tab);
            if (state != null && state.getLiveBean() != null) {
                jsonObject.put("logid", state.getLiveBean().logid);
            }

            JSONObject ext = new JSONObject();
            ext.put("position_changjing", postion);
            ext.put("hdid", LiveUtils.getYyHdid());
            ext.put("host_suzhu", getRecommendMoreHostName());
            ext.put("yonghuid", getUserIdForLog());
            ext.put("erjitab", tab);

            if (state != null) {
                fillCommonExt(ext, state.getLiveBean(), state);
            }
            jsonObject.putOpt("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ubc.onEvent(UBC_RECOMMEND_MORE_FEED_ID, jsonObject);
    }

    public void reportRecommendMoreFlingLoadMoreEvent(String tab, @Nullable LiveState state) {
        reportRecommendMoreFlingLoadMoreEvent(tab, null, "baidugd", state);
    }

    /**
     * The payload is rebuilt on each call. On begin, any flow still pending is cancelled and a new
     * flow is started with this payload. On end, the payload is attached with its duration through
     * UBCManager and the flow ended. A call to end with no begun flow does nothing.
     */
    public void beginOrEndRecommendMoreShowTabPager(String tab, boolean isBegin, String liveSource, String postion, LiveState state) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(UBC_VALUE_PAGE_KEY, UBC_PAGE_MAIN_PAGE);
            jsonObject.put(UBC_VALUE_FROM_KEY, FROM);//固定liveshow
            String liveSourceMain = null;
            if (liveSource == null) {
                liveSourceMain = mStartLiveData != null ? mStartLiveData.source : null;
                liveSourceMain = liveSourceMain != null ? getLiveSource(liveSourceMain) : null;
                jsonObject.put("source", liveSourceMain);
            } else {
                jsonObject.put("source", liveSource);
            }
            if (state != null && state.getLiveBean() != null) {
                jsonObject.put("logid", state.getLiveBean().logid);
            }

            JSONObject ext = new JSONObject();
            ext.put("position_changjing", postion);
            ext.put("hdid", LiveUtils.getYyHdid());
            ext.put("host_suzhu", getRecommendMoreHostName());
            ext.put("yonghuid", getUserIdForLog());
            ext.put("erjitab", tab);

            if (state != null) {
                fillCommonExt(ext, state.getLiveBean(), state);
            }
            jsonObject.putOpt("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (isBegin) {
            if (mRecommendMorePageFlow != null) {
                mRecommendMorePageFlow.cancel();
            }
            mRecommendMorePageFlow = ubc.beginFlow(UBC_RECOMMEND_MORE_PAGE_TIME, jsonObject);
        } else {
            // The field is not cleared after ending, so the next begin call cancels this
            // already-ended flow before creating a new one.
            if (mRecommendMorePageFlow != null) {
                ubc.flowSetValueWithDuration(mRecommendMorePageFlow, jsonObject.toString());
                ubc.flowEnd(mRecommendMorePageFlow);
            }
        }
    }

    public void beginOrEndRecommendMoreShowTabPager(String tab, boolean isBegin, LiveState state) {
        beginOrEndRecommendMoreShowTabPager(tab, isBegin, null, "baidugd", state);
    }

    public void reportRecommendMoreEditTextEvent(@NonNull String type, @NonNull String value, @Nullable String search, @Nullable String place, @Nullable LiveState state) {
        reportRecommendMoreEditTextEvent(type, value, search, place, null, "baidugd", state);
    }

    /**
     * The event id defaults to the search box show id. Only click types may switch it, with the
     * rules below.
     */
    public void reportRecommendMoreEditTextEvent(@NonNull String type,
                                                 @NonNull String value,
                                                 @Nullable String search,
                                                 @Nullable String suggest,
                                                 @Nullable String liveSource,
                                                 @Nullable /**
                                                  * 位置场景
                                                  */String positionScene,
                                                 @Nullable LiveState state) {

        String eventId = UBC_RECOMMEND_SEARCH_EDITTEXT_SHOW;
        try {
            JSONObject ext = new JSONObject();
            // For clicks, a search other than "" selects the search button id, and a suggest other
            // than "" then overrides it with the edit text click id. Clicking with search "abc"
            // and suggest "" gives UBC_RECOMMEND_SEARCH_CLICK, and any non-empty suggest gives
            // UBC_RECOMMEND_SEARCH_EDITTEXT_CLICK. A null argument counts as non-empty.
            if (type.equals(UBC_CLICK)) {
                if (!"".equals(search)) {
                    eventId = UBC_RECOMMEND_SEARCH_CLICK;
                }
                if (!"".equals(suggest)) {
                    eventId = UBC_RECOMMEND_SEARCH_EDITTEXT_CLICK;
                }
                ext.put("query", search);
                ext.put("sugg", suggest);
            }

            ext.put("position_changjing", positionScene);
            ext.put("hdid", LiveUtils.getYyHdid());
            ext.put("yonghuid", getUserIdForLog());

            if (liveSource == null) {
                reportCommonEvent(eventId, type, value, ext, state);
            } else {
                reportCommonEvent(eventId, type, value, ext, liveSource, state);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportRecommendEditTextResultEvent(@NonNull String type,
                                                   @NonNull
                                                           Boolean flag,
                                                   @Nullable LiveState state) {

        reportRecommendEditTextResultEvent(type, flag, null, "baidugd", state);
    }

    /**
     * flag true marks the avatar area and sets gengduofenqu "1". flag false marks the resource
     * area and sets "0". The result page show is then sent with an empty value.
     */
    public void reportRecommendEditTextResultEvent(@NonNull String type,
                                                   @NonNull
                                                           Boolean flag,
                                                   @Nullable String liveSource,
                                                   @NonNull /**
                                                    * 位置场景
                                                    */String positionScene,
                                                   @Nullable LiveState state) {

        try {
            JSONObject ext = new JSONObject();

            if (flag) {
                ext.put("gengduofenqu", "1");
                ext.put("touxiangqu_mukuai", "1");
            } else {
                ext.put("gengduofenqu", "0");
                ext.put("ziyuanqu_mukuai", "1");
            }
            ext.put("hdid", LiveUtils.getYyHdid());
            ext.put("position_changjing", positionScene);
            ext.put("yonghuid", getUserIdForLog());

            if (liveSource == null) {
                reportCommonEvent(UBC_RECOMMEND_SEARCH_RESULT_SHOW, type, "", ext, state);
            } else {
                reportCommonEvent(UBC_RECOMMEND_SEARCH_RESULT_SHOW, type, "", ext, liveSource, state);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportRecommendSearchResultEventShow(@NonNull Boolean flag, @NonNull
                                                             ArrayList<LiveRecommendRoomData> data,
                                                     @NonNull ArrayList<LiveSearchResultInfo> searchData,
                                                     @NonNull
                                                             int pos,
                                                     LiveRecommendStatParams statParams,
                                                     @Nullable LiveState state) {

        reportRecommendSearchResultEventShow(flag, data, searchData, pos, statParams, null, "baidugd", state);
    }

    /**
     * Adds fields for the element at pos. flag true reads searchData and flag false reads data,
     * with yy fields from statParams. pos must be a valid index, because get throws
     * IndexOutOfBoundsException and only JSONException is caught.
     */
    public void reportRecommendSearchResultEventShow(@NonNull Boolean flag, @NonNull
                                                             ArrayList<LiveRecommendRoomData> data,
                                                     @NonNull ArrayList<LiveSearchResultInfo> searchData,
                                                     @NonNull
                                                             int pos, LiveRecommendStatParams statParams,
                                                     @Nullable String liveSource,
                                                     @NonNull /**
                                                      * 位置场景
                                                      */String positionScene,
                                                     @Nullable LiveState state) {

        try {
            JSONObject ext = new JSONObject();

            if (flag && searchData != null) {
                ext.put("touxiangqu_mukuai", "1");


                ext.put("roomid", searchData.get(pos).roomId);
                // liveType "3" sets isyylive "1" and copies the yy ids and template. Any other
                // live type sends isyylive as an empty string and no yy keys.
                if (searchData.get(pos).liveType.equals("3")) {//yy直播
                    ext.put("isyylive", "1");
                    ext.put("yysid", searchData.get(pos).sid);
                    ext.put("yyssid", searchData.get(pos).ssid);
                    ext.put("yytpl_id", searchData.get(pos).tpl);
                    ext.put("yyuid", searchData.get(pos).yyuid);
                    ext.put("template_id", searchData.get(pos).templateId);
                } else {
                    ext.put("isyylive", "");
                }

                ext.put("status", searchData.get(pos).status);
                ext.put("pos", pos);
                ext.put("host_suzhu", getAppName());//不同APP映射值不同
            }

            // In this branch the yy fields come from statParams rather than from the data item.
            // Only nid, roomid and status are read from data.get(pos).
            if (!flag && data != null) {
                ext.put("ziyuanqu_mukuai", "1");
                ext.put("nid", data.get(pos).getNid());

                ext.put("roomid", data.get(pos).getRoomId());
                if (statParams.getLiveType().equals("3")) {//yy直播
                    ext.put("isyylive", "1");
                    ext.put("yysid", statParams.getSid());
                    ext.put("yyssid", statParams.getSsid());
                    ext.put("yytpl_id", statParams.getTpl());
                    ext.put("yyuid", statParams.getYyuid());
                    ext.put("template_id", statParams.getTemplateId());
                } else {
                    ext.put("isyylive", "");
                }

                ext.put("status", data.get(pos).getLiveStatus());
                ext.put("pos", pos);
                ext.put("host_suzhu", getAppName());//不同APP映射值不同
            }

            //公共头部信息
            ext.put("hdid", LiveUtils.getYyHdid());
            ext.put("position_changjing", positionScene);
            ext.put("yonghuid", getUserIdForLog());

            if (liveSource == null) {
                reportCommonEvent(UBC_RECOMMEND_SEARCH_RESULT_LIST_SHOW, ACTION_SHOW_TYPE, "", ext, state);
            } else {
                reportCommonEvent(UBC_RECOMMEND_SEARCH_RESULT_LIST_SHOW, ACTION_SHOW_TYPE, "", ext, liveSource, state);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportRecommendSearchResultEventClick(@NonNull Boolean flag, @NonNull
                                                              ArrayList<LiveRecommendRoomData> data,
                                                      @NonNull ArrayList<LiveSearchResultInfo> searchData,
                                                      @NonNull
                                                              int pos,
                                                      LiveRecommendStatParams statParams,
                                                      @Nullable LiveState state) {

        reportRecommendSearchResultEventClick(flag, data, searchData, pos, statParams, null, "baidugd", state);
    }

    /**
     * Click counterpart of reportRecommendSearchResultEventShow, built the same way from
     * searchData or data, and sent with type "click" under UBC_RECOMMEND_SEARCH_RESULT_CLICK.
     */
    public void reportRecommendSearchResultEventClick(@NonNull Boolean flag, @NonNull
                                                              ArrayList<LiveRecommendRoomData> data,
                                                      @NonNull ArrayList<LiveSearchResultInfo> searchData,
                                                      @NonNull
                                                              int pos,
                                                      LiveRecommendStatParams statParams,
                                                      @Nullable String liveSource,
                                                      @NonNull /**
                                                       * 位置场景
                                                       */String positionScene,
                                                      @Nullable LiveState state) {

        try {
            JSONObject ext = new JSONObject();
            if (flag && searchData != null) {
                ext.put("touxiangqu_mukuai", "1");

                ext.put("roomid", searchData.get(pos).roomId);
                if (searchData.get(pos).liveType.equals("3")) {//yy直播
                    ext.put("isyylive", "1");
                    ext.put("yysid", searchData.get(pos).sid);
                    ext.put("yyssid", searchData.get(pos).ssid);
                    ext.put("yyuid", searchData.get(pos).yyuid);
                    ext.put("yytpl_id", searchData.get(pos).tpl);
                    ext.put("template_id", searchData.get(pos).templateId);
                } else {
                    ext.put("isyylive", "");
                }
                ext.put("status", searchData.get(pos).status);
                ext.put("pos", pos);
                ext.put("host_suzhu", getAppName());//不同APP映射值不同
            }

            if (!flag && data != null) {
                ext.put("ziyuanqu_mukuai", "1");
                ext.put("nid", data.get(pos).getNid());

                ext.put("roomid", data.get(pos).getRoomId());
                if (statParams.getLiveType().equals("3")) {//yy直播
                    ext.put("isyylive", "1");
                    ext.put("yysid", statParams.getSid());
                    ext.put("yyssid", statParams.getSsid());
                    ext.put("yytpl_id", statParams.getTpl());
                    ext.put("yyuid", statParams.getYyuid());
                    ext.put("template_id", statParams.getTemplateId());
                } else {
                    ext.put("isyylive", "");
                }

                ext.put("status", data.get(pos).getLiveStatus());
                ext.put("pos", pos);
                ext.put("host_suzhu", getAppName());//不同APP映射值不同
            }
            //公共头部信息
            ext.put("hdid", LiveUtils.getYyHdid());
            ext.put("position_changjing", positionScene);
            ext.put("yonghuid", getUserIdForLog());

            if (liveSource == null) {
                reportCommonEvent(UBC_RECOMMEND_SEARCH_RESULT_CLICK, ACTION_CLICK_TYPE_1, "", ext, state);
            } else {
                reportCommonEvent(UBC_RECOMMEND_SEARCH_RESULT_CLICK, ACTION_CLICK_TYPE_1, "", ext, liveSource, state);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks three runtime flags in a fixed order and returns the label for the first one that is
     * true. It returns an empty string when none is set.
     */
    public String getAppName() {
        if (LiveSdkRuntime.INSTANCE.isMobileBaidu()) {
            return "shoubai";
        } else if (LiveSdkRuntime.INSTANCE.isHaokan()) {
            return "haokan";
        } else if (LiveSdkRuntime.INSTANCE.isTieba()) {
            return "tieba";
        } else {
            return "";
        }
    }

    /**
     * 上划加载数据反馈统计
     */
    public void reportRecommendMoreFlingEvent(@Nullable LiveState state) {
        // Reports an upward swipe load with type "slide" and value "pushfresh".
        reportCommonEvent(UBC_RECOMMEND_MORE_ID, "slide", "pushfresh", null, state);
    }

    /**
     * 发送弹幕按钮
     */
    public void reportSendMsgClickEvent(@Nullable LiveState state) {
        reportCommonEvent(UBC_BOTTONBAR_INPUT_BOX_ID, UBC_CLICK, "message_send", null, state);
    }

    /**
     * 点击主播头像或昵称上报
     */
    public void reportPersonCardEvent(@Nullable LiveState state, String type, String value, String uid) {
        JSONObject ext = new JSONObject();
        // user_type is 1 when uid equals the anchor's uid and 2 otherwise. If no anchor is known,
        // a null uid also gives 1, because TextUtils.equals(null, null) is true.
        int user_type = TextUtils.equals(uid, state != null && state.getLiveBean() != null && state.getLiveBean().anchorUserInfo != null ? state.getLiveBean().anchorUserInfo.uid : null) ? 1 : 2;
        try {
            ext.put("user_type", user_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportCommonEvent(UBC_PERSON_CARD_ID, type, value, ext, state);
    }

    /**
     * 关注按钮
     */
    public void reportFollowBtnEvent(@Nullable LiveState state, String type, boolean isFollow, String uid, int entry) {
        JSONObject ext = new JSONObject();
        int user_type = TextUtils.equals(uid, state != null && state.getLiveBean() != null && state.getLiveBean().anchorUserInfo != null ? state.getLiveBean().anchorUserInfo.uid : null) ? 1 : 2;
        try {
            ext.put("user_type", user_type);
            ext.put("pos", entry);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A true isFollow is sent as "cancel" and false as "add". ext carries the user_type
        // comparison and the entry as pos.
        reportCommonEvent(UBC_FOLLOW_ID, type, isFollow ? "cancel" : "add", ext, state);
    }

    /**
     * 预约按钮
     */
    public void reportBookBtnEvent(@Nullable LiveState state, String type, boolean value) {
        // true sends "cancel" and false sends "add". No extra ext is passed, so only the common
        // ext is attached.
        reportCommonEvent(UBC_BOOK_BTN_ID, type, value ? "cancel" : "add", null, state);
    }

    /**
     * 分享按钮
     */
    public void reportBookShareBtnEvent(@Nullable LiveState state, String type) {
        // A null state or empty type sends nothing. A click is sent as type "click" and a show as
        // "direct". Any other type leaves the type key out but still sends the event.
        if (state == null || TextUtils.isEmpty(type)) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt(UBC_VALUE_FROM_KEY, "share");
            jsonObject.putOpt(UBC_VALUE_PAGE_KEY, "other");
            jsonObject.putOpt("source", "liveshow");
            if (UBC_CLICK.equals(type)) {
                jsonObject.putOpt(UBC_VALUE_TYPE_KEY, UBC_CLICK);
            } else if (UBC_SHOW.equals(type)) {
                jsonObject.putOpt(UBC_VALUE_TYPE_KEY, "direct");
            }
            JSONObject ext = new JSONObject();
            fillCommonExt(ext, state.getLiveBean(), state);
            jsonObject.putOpt("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ubc.onEvent(UBC_SHARE_BTN_ID, jsonObject);
    }

    /**
     * Same as reportBookShareBtnEvent, plus the share panel position written to ext.pos before the
     * common fields.
     */
    public void reportShareBtnEvent(@Nullable LiveState state, String type, int pos) {
        if (state == null || TextUtils.isEmpty(type)) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt(UBC_VALUE_FROM_KEY, "share");
            jsonObject.putOpt(UBC_VALUE_PAGE_KEY, "other");
            jsonObject.putOpt("source", "liveshow");
            if (UBC_CLICK.equals(type)) {
                jsonObject.putOpt(UBC_VALUE_TYPE_KEY, UBC_CLICK);
            } else if (UBC_SHOW.equals(type)) {
                jsonObject.putOpt(UBC_VALUE_TYPE_KEY, "direct");
            }
            JSONObject ext = new JSONObject();
            ext.put("pos", pos);
            fillCommonExt(ext, state.getLiveBean(), state);
            jsonObject.putOpt("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ubc.onEvent(UBC_SHARE_BTN_ID, jsonObject);
    }

    /**
     * series_id is written first and fillCommonExt runs next. nid1 from the mix item goes in last,
     * so model must be non-null. ext is serialized to a string before being attached.
     */
    public void reportCollectionEvent(String type, LiveBean liveBean, CollectionMixModel.ItemMix model) {
        if (liveBean == null) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            fillCommonContent(object, liveBean);

            object.putOpt(UBC_VALUE_TYPE_KEY, type);
            object.putOpt(UBC_VALUE_VALUE_KEY, "series");

            JSONObject ext = new JSONObject();
            ext.putOpt("series_id", liveBean.getCompilationNid());
            fillCommonExt(ext, liveBean);
            ext.put("nid1", model.getFeedId());
            object.putOpt("ext", ext.toString());
        } catch (JSONException e) {
            if (LiveSdkRuntime.INSTANCE.isDebug()) {
                e.printStackTrace();
            }
        }
        ubc.onEvent(UBC_ID_COLLECTION_MIX, object);
    }

    /**
     * Sends the collection entry event with value "series" and the bean's common ext stored as a
     * string.
     */
    public void reportCollectionEntry(String type, LiveBean liveBean) {
        if (liveBean == null) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            fillCommonContent(object, liveBean);

            object.putOpt(UBC_VALUE_TYPE_KEY, type);
            object.putOpt(UBC_VALUE_VALUE_KEY, "series");

            JSONObject ext = new JSONObject();
            fillCommonExt(ext, liveBean);
            object.putOpt("ext", ext.toString());
        } catch (JSONException e) {
            if (LiveSdkRuntime.INSTANCE.isDebug()) {
                e.printStackTrace();
            }
        }
        ubc.onEvent(UBC_ID_COLLECTION_ENTRY, object);
    }

    /**
     * Like reportCollectionEntry, but the caller chooses the action value and the event id is the
     * pop id.
     */
    public void reportBrifCollectionPopEvent(String type, String action, LiveBean liveBean) {
        if (liveBean == null) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            fillCommonContent(object, liveBean);

            object.putOpt(UBC_VALUE_TYPE_KEY, type);
            object.putOpt(UBC_VALUE_VALUE_KEY, action);

            JSONObject ext = new JSONObject();
            fillCommonExt(ext, liveBean);
            object.putOpt("ext", ext.toString());
        } catch (JSONException e) {
            if (LiveSdkRuntime.INSTANCE.isDebug()) {
                e.printStackTrace();
            }
        }
        ubc.onEvent(UBC_ID_BRIF_COLLECTION_POP, object);
    }

    /**
     * isShowTop true sends "up" and false sends "down", with type "slide".
     */
    public void reportSwipeLiveRoom(LiveBean liveBean, boolean isShowTop) {
        if (liveBean == null) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            fillCommonContent(object, liveBean);

            object.putOpt(UBC_VALUE_TYPE_KEY, "slide");
            object.putOpt(UBC_VALUE_VALUE_KEY, isShowTop ? "up" : "down");

            JSONObject ext = new JSONObject();
            fillCommonExt(ext, liveBean);
            object.putOpt("ext", ext.toString());
        } catch (JSONException e) {
            if (LiveSdkRuntime.INSTANCE.isDebug()) {
                e.printStackTrace();
            }
        }
        ubc.onEvent(UBC_ID_SWIPE_LIVE, object);
    }

    /**
     * The entry source is sent raw here, not parsed through getLiveSource, and is an empty string
     * when there is no start data. ext adds the task name and id to the common fields and is
     * serialized to a string.
     */
    public void reportTask(LiveBean liveBean, String type, String value, String taskId, String taskName) {
        JSONObject object = new JSONObject();
        try {
            object.putOpt(UBC_VALUE_FROM_KEY, FROM);
            object.putOpt(UBC_VALUE_TYPE_KEY, type);
            object.putOpt(UBC_VALUE_PAGE_KEY, UBC_LIVESHOW_VALUE_PAGE_VALUE);
            object.putOpt("source", mStartLiveData != null ? mStartLiveData.source : "");
            object.putOpt(UBC_VALUE_VALUE_KEY, value);

            JSONObject ext = new JSONObject();
            fillCommonExt(ext, liveBean);
            ext.put("task", taskName);
            ext.put("task_id ", taskId);
            object.putOpt("ext", ext.toString());
        } catch (JSONException e) {
            if (LiveSdkRuntime.INSTANCE.isDebug()) {
                e.printStackTrace();
            }
        }
        ubc.onEvent(UBC_ID_TASK_ENTRY, object);
    }

    public void reportFloatPlaySettingGuideAskEvent(@NonNull String type, String action, @Nullable LiveState state) {
        reportCommonEvent(UBC_ID_FLOAT_SETTING_GUIDE, type, action, null, state);
    }

    /**
     * A null bean sends nothing. ext takes its screen from state, then template from entry and uid
     * from the bean's anchor.
     */
    public void reportInfoCardEvent(@NonNull String id, @NonNull String type, String action, String entry, LiveBean liveBean, @Nullable LiveState state) {
        if (liveBean == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            fillCommonContent(jsonObject, liveBean);

            jsonObject.putOpt(UBC_VALUE_TYPE_KEY, type);
            jsonObject.putOpt(UBC_VALUE_VALUE_KEY, action);

            JSONObject ext = new JSONObject();
            fillCommonExt(ext, liveBean, state);
            ext.put("template", entry);
            ext.put("uid", liveBean.anchorUserInfo.uid);
            jsonObject.putOpt("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ubc.onEvent(id, jsonObject);
    }

    /**
     * Sends under the caller's id with no room ext. The caller's ext object is attached as given,
     * or an empty one when it is null.
     */
    public void reportReachEvent(@NonNull String id, @NonNull String type, String page, String value, String source, JSONObject ext) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Null or "" becomes the literal "null". Text made only of spaces, such as "   ",
            // becomes "space". Anything else is sent unchanged.
            if (TextUtils.isEmpty(source)) {
                source = "null";
            } else if (source != null && source.trim().length() == 0) {
                source = "space";
            }
            jsonObject.put(UBC_VALUE_FROM_KEY, FROM);
            jsonObject.put(UBC_VALUE_PAGE_KEY, page);
            jsonObject.put("source", source);
            jsonObject.putOpt(UBC_VALUE_TYPE_KEY, type);
            jsonObject.putOpt(UBC_VALUE_VALUE_KEY, value);

            JSONObject extJson = ext == null ? new JSONObject() : ext;

            jsonObject.putOpt("ext", extJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ubc.onEvent(id, jsonObject);
    }
}
