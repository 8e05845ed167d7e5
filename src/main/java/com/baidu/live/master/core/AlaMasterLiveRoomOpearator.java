package com.baidu.live.master.core;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.baidu.live.master.active.card.ActiveBannerCard;
import com.baidu.live.master.active.card.ActiveBannerLoader;
import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.controller.CustomRule;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.task.CustomMessageTask;
import com.baidu.live.master.business.controller.BusinessController;
import com.baidu.live.master.core.consult.controller.LinkMicWaitingController;
import com.baidu.live.master.core.consult.settings.ConsultSettingsPanel;
import com.baidu.live.master.core.panel.LiveMasterOperationDialog;
import com.baidu.live.master.core.pendant.LiveCoordinator;
import com.baidu.live.master.core.prepare.LiveRoomPrepareController;
import com.baidu.live.master.core.shop.addgoods.LiveBAddGoodsController;
import com.baidu.live.master.data.AlaMasterLiveContext;
import com.baidu.live.master.entereffect.EnterEffectManager;
import com.baidu.live.master.data.RoomConfig;
import com.baidu.live.master.debugtools.DebugController;
import com.baidu.live.master.dialog.SlideDialog;
import com.baidu.live.master.gift.BroadcastPanel;
import com.baidu.live.master.gift.GiftArea;
import com.baidu.live.master.goods.LiveGoodsDialog;
import com.baidu.live.master.im.ImChatView;
import com.baidu.live.master.im.ImItemView;
import com.baidu.live.master.im.ImMessageHandler;
import com.baidu.live.master.message.AlaEmptyResponseMessage;
import com.baidu.live.master.message.AlaLiveInteractSetRoomLinkMicAttrResponseMessage;
import com.baidu.live.master.message.AlaSwitchEnterMsgResponseMessage;
import com.baidu.live.master.message.AlaSwitchForbidMsgResponseMessage;
import com.baidu.live.master.of.arguide.ArGuideController;
import com.baidu.live.master.of.wrapper.BeautyViewController;
import com.baidu.live.master.pendant.share.LiveShareController;
import com.baidu.live.master.pendant.tippop.PendantTipPopController;
import com.baidu.live.master.redenvelope.LiveRedEnvelopeSendController;
import com.baidu.live.master.redenvelope.RedEnvelopePublishDialog;
import com.baidu.live.master.rtc.linkmic.controller.FeelingAssessController;
import com.baidu.live.master.rtc.linkmic.controller.LinkMicApplyManager;
import com.baidu.live.master.rtc.linkmic.controller.LinkMicBannerController;
import com.baidu.live.master.rtc.linkmic.holder.VoteBannerHolder;
import com.baidu.live.master.rtc.linkmic.view.banner.IBannerCardBuilder;
import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;
import com.baidu.live.master.tieba.net.task.TaskRegisterHelper;
import com.baidu.live.master.views.AlaLiveCountDownView;
import com.baidu.live.master.widget.BaiJiaHaoDialog;
import com.baidu.live.master.widget.IBottomTrackBar;
import com.baidu.live.master.widget.LiveToolBar;
import com.baidu.live.start.room.RoomAssemble;
import com.baidu.live.start.room.preview.PreviewAssemble;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import com.baidu.ala.recorder.AlaLiveRecorder;
import com.baidu.ala.recorder.video.VideoBeautyType;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.Message;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.framework.task.MessageTask;
import com.baidu.live.master.adp.lib.util.BdLog;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.ar.AlaFilterAndBeautyData;
import com.baidu.live.master.ar.AlaFilterBeautyDataMessage;
import com.baidu.live.master.bjhlive.util.ScreenUtils2;

import com.baidu.live.master.core.shop.widget.LiveShopPreparePlayIdeaDialog;
import com.baidu.live.master.data.AlaLiveInfoData;
import com.baidu.live.master.data.H5PageParams;
import com.baidu.live.master.data.StartLiveParams;
import com.baidu.live.master.debugtools.DebugRequestController;
import com.baidu.live.master.im.ImVoidHandler;
import com.baidu.live.master.im.MessageView;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.liveroom.callback.ClearModeListener;
import com.baidu.live.master.message.AlaExceptionHttpResMessage;
import com.baidu.live.master.message.AlaLiveInteractSetRoomAttrRequestMessage;
import com.baidu.live.master.message.AlaLiveInteractSetRoomLinkMicAttrRequestMessage;
import com.baidu.live.master.message.AlaSetPrivateResponseMessage;
import com.baidu.live.master.message.LiveUpdateTopGoodsResp;
import com.baidu.live.master.of.manager.BeautyEffectManager;
import com.baidu.live.master.of.storage.ArBeautyManager;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.master.rtc.BIMRtcAssist;
import com.baidu.live.master.events.QueryParams;
import com.baidu.live.master.events.StatisticsHelper;
import com.baidu.live.master.manager.StreamConfigManager;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.UserInfoData;
import com.baidu.live.master.tbadk.core.atomdata.GuardClubInfoActivityConfig;
import com.baidu.live.master.tbadk.core.message.BackgroundSwitchMessage;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.tbadk.core.util.LoginJumper;
import com.baidu.live.master.tbadk.core.util.StatEventBuilder;
import com.baidu.live.master.tbadk.core.util.TiebaInitialize;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.event.EventDispatcher;
import com.baidu.live.master.tbadk.event.EventParams;
import com.baidu.live.master.tbadk.ext.callback.LiveCallbackManager;
import com.baidu.live.master.tbadk.statistics.StatLogger;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.views.dialog.PlayIdeaDialog;
import com.baidu.live.master.views.dialog.playidea.PlayIdeaBoolProvider;
import com.baidu.live.sdk.res.R;
import com.baidu.live.start.common.im.ImCommandTypes;
import com.baidu.live.start.common.ubc.UbcService;
import com.baidu.live.start.room.consult.ConsultContract;
import com.baidu.live.start.room.preview.decoration.ShortcutContract;
import com.baidu.live.start.room.preview.notice.PreviewNotice;
import com.baidu.searchbox.live.scheme.LiveSchemeWebView;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import androidx.annotation.NonNull;
import com.baidu.live.master.AlaVerifyAndModifyActivity;
import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.adp.base.BdBaseApplication;
import com.baidu.live.master.adp.base.IScrollableHelper;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.data.LiveState;
import com.baidu.live.master.manager.LiveSyncManager;
import com.baidu.live.master.liveanswer.data.QuestionDetail;
import com.baidu.live.master.message.LiveTipMessage;
import com.baidu.live.master.rtc.LinkMicIMManager;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicConnectMsgBean;
import com.baidu.live.master.sdk.LiveConfigKeys;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.atomdata.GiftSendMessage;
import com.baidu.live.master.tbadk.core.util.UrlRouter;
import com.baidu.live.master.tbadk.widget.IconImageSpan;
import com.baidu.live.master.util.SpannableBuilder;
import com.baidu.live.start.room.notice.NoticeEvents;
import java.util.ArrayList;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.view.ViewStub;
import com.baidu.live.master.apis.ApiLiveBQueryRights;
import com.baidu.live.master.apis.DataListener;
import com.baidu.live.master.core.prepare.LiveBPrepareAddGuardianActivity;
import com.baidu.live.master.core.prepare.LivePrepareConsultView;
import com.baidu.live.master.core.prepare.LivePreparePanel;
import com.baidu.live.master.core.prepare.PrepareBasicView;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.data.LiveStartParams;
import com.baidu.live.master.message.AlaSetPrivateRequestMessage;
import com.baidu.live.master.message.AlaSwitchEnterMsgRequestMessage;
import com.baidu.live.master.message.AlaSwitchForbidMsgRequestMessage;
import com.baidu.live.master.of.arguide.ArGuideListener;
import com.baidu.live.master.prepare.config.AlaLivePrepareAudioChatConfig;
import com.baidu.live.master.rtc.service.BLPAVService;
import com.baidu.live.master.widget.LiveBImSwipeGuideView;
import com.baidu.live.start.room.switches.SwitchRules;
import com.baidu.live.indicator.report.IndicatorManager;
import com.baidu.live.master.adp.lib.safe.SafeHandler;
import com.baidu.live.master.bjhlive.model.LiveCouponBindHelper;
import com.baidu.live.master.data.AlaLiveRecorderPerfData;
import com.baidu.live.master.data.LiveStatusData;
import com.baidu.live.master.data.PageParams;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicApplyUserBean;
import com.baidu.live.master.rtc.listener.BIMMixStreamSwitchListener;
import com.baidu.live.master.rtc.listener.BIMRtcPushQualityListener;
import com.baidu.live.master.rtc.listener.BIMRtcRoomStatusListener;
import com.baidu.live.master.rtc.type.LocalMixStreamPushType;
import com.baidu.live.master.rtc.type.StreamMixMode;
import com.baidu.live.master.stats.UbcStats;
import com.baidu.live.start.arch.Component;
import com.baidu.live.start.common.ui.KeyedViewContainer;
import com.baidu.live.start.room.DefaultRoomAssemble;
import com.baidu.live.start.room.ExtendedRoomAssemble;
import com.baidu.live.start.room.RoomInfo;
import com.baidu.live.start.room.mikelink.MikeLinkEvents;
import java.util.HashMap;
import java.util.Map;
import android.util.Log;
import android.view.LayoutInflater;
import com.baidu.live.master.adp.lib.stats.BdStatisticsManager;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.data.ActiveBannerInfo;
import com.baidu.live.master.rtc.linkmic.view.banner.IBannerCard;
import com.baidu.live.master.tbadk.core.atomdata.ImageChooseConfig;
import com.baidu.live.master.util.AlaTips;
import com.baidu.live.master.widget.LiveVoteDialog;
import com.baidu.live.resources.StringRes2;
import com.baidu.live.start.common.tip.TipDefinitions;
import java.text.DecimalFormat;
import androidx.annotation.Nullable;
import com.baidu.live.master.adp.lib.util.Md5;
import com.baidu.live.master.ar.ArAssetLoader;
import com.baidu.minivideo.arface.ArFaceSdk;
import com.baidu.live.master.core.pendant.DateLiveRoomDelegate;
import com.baidu.live.master.core.pendant.LivePendantController;
import com.baidu.live.master.core.pendant.LiveRoomPendantController;
import com.baidu.live.master.core.pendant.LiveRoomPendantController2;
import com.baidu.live.master.data.AlaLiveUserInfoData;
import com.baidu.live.master.gift.GiftPanelHelper;
import com.baidu.live.master.gift.GiftPanelParams;
import com.baidu.live.master.order.LiveRoomModel;
import com.baidu.live.master.panel.AlaLiveView;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.searchbox.live.broadcast.LiveBroadcastData;
import com.baidu.searchbox.live.broadcast.OnLiveBroadcastClickListener;
import com.baidu.searchbox.live.debug.interfaces.LiveDebugTools;
import android.content.res.Configuration;
import com.baidu.live.master.tbadk.coreextra.data.PhotoUrlData;
import com.baidu.live.master.tbadk.img.ImageFileInfo;
import com.baidu.live.master.tbadk.img.WriteImagesInfo;
import com.baidu.live.master.tbadk.core.atomdata.CameraCropConfig;
import com.baidu.live.master.tbadk.core.util.PriceFormatter;
import com.baidu.live.resources.ResourceIds;
import java.util.LinkedList;
import android.view.KeyEvent;
import com.baidu.ala.helper.AlaLiveDebugInfo;
import com.baidu.live.master.AlaLiveEndActivity;
import com.baidu.live.master.im.ChatMessage2;
import com.baidu.live.master.messages.AlaCanCloseLiveResponseMessage;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.os.BatteryManager;
import com.baidu.live.indicator.report.ReportData;
import com.baidu.live.master.prepare.helper.LiveOrderHelper;
import com.baidu.live.master.redenvelope.RedEnvelopeListener;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicUserStatus;
import com.baidu.live.start.arch.AbstractComponent;
import com.baidu.live.start.common.ui.UiContract;
import com.baidu.live.start.room.remind.RemindEvents;
import java.io.Serializable;

/**
 * Coordinates one live room for the anchor. It also answers the goods dialog's actions, the
 * operation panel's switches and the banner-card requests of the link-mic code, so several
 * callbacks arrive here from dialogs that receive this object as their listener.
 */
public class AlaMasterLiveRoomOpearator implements LiveGoodsDialog.OnGoodsActionListener, LiveMasterOperationDialog.OperationListener, IBannerCardBuilder {
    public static final boolean NEED_UPLOAD = false;
    /**
     * 0.5625 is 9/16, the same ratio startCrop passes as both the crop ratio and the aspect ratio
     * of a cover crop.
     */
    public static final float PHOTO_LIVE_COVER_CUT_SIZE = 0.5625f;
    /**
     * These four keys have the same text as the literals that handleReviewNotice and
     * restoreReviewNotice pass to AlaSettings.buildKey, so a saved review notice can be found
     * again for the same room.
     */
    public static final String SP_KEY_LIVE_REVIEW_AUDIT_TYPE = "SP_KEY_LIVE_REVIEW_AUDIT_TYPE";
    public static final String SP_KEY_LIVE_REVIEW_NOTICE = "SP_KEY_LIVE_REVIEW_NOTICE";
    public static final String SP_KEY_LIVE_REVIEW_REASON = "SP_KEY_LIVE_REVIEW_REASON";
    public static final String SP_KEY_LIVE_REVIEW_ROOM_ID = "SP_KEY_LIVE_REVIEW_ROOM_ID";

    /**
     * Built on the first rejected consult question in handleQaAskMessage and reused afterwards;
     * while it is showing, later rejections neither rebuild nor reconfigure it.
     */
    private ConfirmDialog rejectDialog;

    //room的控制器
    private RoomAssemble roomPresenter;

    /**
     * Exists only during preparation of a new start: prepareLiveRoom creates it, and
     * startPushStream flushes and nulls it once the room assemble takes over, as does
     * releaseResources.
     */
    private PreviewAssemble previewAssemble;
    /**
     * Set before a rights request goes out and set back to false when that request's onStart
     * callback fires; while true, requestRights returns at once, so repeated prepareLiveRoom calls
     * do not stack requests.
     */
    private boolean isPreviewReady;
    /**
     * Non-null only while the interactive config dialog is open, because its dismiss listener
     * clears the field; the ask-answer and link-mic response listeners update its checkboxes when
     * it exists.
     */
    private AlaMasterInteractiveConfigDialog interactiveConfigDialog;

    /**
     * Created on the first red-envelope request in showRedEnvelopeDialog, reused for later ones
     * and released in releaseResources.
     */
    private LiveRedEnvelopeSendController redEnvelopeSendController;

    /**
     * Created in initLiveView, given the room data in startPushStream and released in onLiveEnd.
     */
    private ImMessageHandler bimMessageHandler;

    /**
     * The beauty panel wrapper. It is rebuilt when a reopened room is prepared, when the capture
     * orientation changes, and in prepareLiveRoom if none exists; releaseResources drops it.
     */
    private BeautyViewController liveWrapper;
    /**
     * Obtained from the message framework in initMsgList; until then it is null and every user
     * checks it.
     */
    private ImChatView chatController;

    /**
     * Built in setupRoomView with a count of 3, added to the unremovable container in
     * showCountDown, and stopped and removed in releaseResources.
     */
    private AlaLiveCountDownView countDownView;
    /**
     * The item view returned by the framework in initLinkMicView; it is placed above the message
     * list and receives show, hide and destroy calls.
     */
    private ImItemView imManager;

    private RelativeLayout bottomBarLayout;
    /**
     * False until the first startStreaming call with a wrapper; that call passes false to
     * updateConfig and later calls pass true.
     */
    private boolean hasStreamStarted;
    /**
     * Landscape flag, despite its name. It is set from the prepare page in startLive and from
     * screen_direction == 1 on a reopen; it picks the land stub layouts, the landscape statistics
     * events, the half-screen broadcast margin and hides the assess pendant.
     */
    private boolean isAssessDisabled;

    /**
     * Created in startPushStream through initBusinessController and told about foreground, detach
     * and release.
     */
    protected BusinessController businessController;

    private boolean pendingFlag;

    /**
     * One tip popup shared by several features, which tell their tips apart by kind: 1 for network
     * quality, 2 for mute on, 3 for mute off and 4 for room tips. Several methods create it lazily
     * if setupRoomView has not.
     */
    private PendantTipPopController muteTipPopup;
    /**
     * Becomes true when startLive runs; after that prepareLiveRoom returns at once, and
     * reloadBeauty may re-apply the AR beauty key.
     */
    private boolean beautyJadeEnabled;

    private RelativeLayout bottomContainer;
    /**
     * The beauty listener compares a response's mReqId with this field by identity and clears it
     * once a matching response has been applied.
     */
    private BdUniqueId uniqueId;

    /**
     * The prepare page. It is non-null only from prepareLiveRoom until releasePrepareView, so many
     * methods use it to tell the preparation stage from the live stage.
     */
    private LiveRoomPrepareController prepareController;
    /**
     * True when beauty is opened from the prepare page or the AR guide, false when it is opened
     * from the in-room bar; it decides whether the beauty wrapper is started and is passed to its
     * start call.
     */
    private boolean beautyLoaded;

    private GiftArea giftPanel;

    /**
     * The pendant controller of the live view. initLiveView picks one of four implementations by
     * live type, and most in-room UI changes go through it, so it must exist before the countdown
     * finishes, before startPushStream and before any clear-mode change.
     */
    private LiveCoordinator consultController;
    private int badgeCount;
    /**
     * Set when a landscape start has to rotate the screen first; onVideoConfigChanged then
     * finishes the start by calling releaseCamera and clears it.
     */
    private boolean isFullScreen;

    /**
     * Built on first use by showSettingsPanel; switch listeners update or revert its checkboxes
     * when it exists.
     */
    private LiveMasterOperationDialog settingsPanel;

    private RoomConfig liveConfigData;
    /**
     * Set on a landscape reopen after the orientation toggle; onVideoConfigChanged then calls
     * releasePreview once and clears it.
     */
    private boolean isAudioOnly;
    private IBottomTrackBar bottomTrackBar;

    /**
     * Created by ensureApplyManager with the current room id on first need; it owns the RTC room
     * and the link-mic queue.
     */
    private LinkMicApplyManager linkMicApplyManager;
    /**
     * The interaction dialog behind bar item 108. It is built on the first tap with the vote flag
     * of that moment and reused afterwards, and it is dismissed and cleared when the red envelope
     * or the test item is chosen.
     */
    private SlideDialog currentDialog;

    /**
     * The AR guide controller, created once by initBeautyMonitor when the beauty config is type
     * one.
     */
    private ArGuideController beautyMonitor;
    private FeelingAssessController feelingAssessController;

    private BaiJiaHaoDialog baiJiaHaoDialog;

    /**
     * Built once in addVoteBanner and added to or removed from the link-mic banner as the room's
     * vote state changes.
     */
    private VoteBannerHolder voteBannerHolder;
    private ActiveBannerLoader activeCallback;
    private LiveGoodsDialog goodsDialog;
    private BaiJiaHaoDialog age18Dialog;


    /**
     * Created in startPushStream; LinkMicActionHandler calls it for every accept, cancel, reject,
     * countdown and end event, so those events need a started push.
     */
    private LinkMicWaitingController linkMicWaitingController;
    private RedEnvelopePublishDialog redEnvelopeController;
    /**
     * Holds the close type of an end that was deferred while the app was in the background; it is
     * used together with pendingIntent.
     */
    private short pendingCloseType;
    private LiveShareController sharePendant;
    private LiveBAddGoodsController addGoodsController;


    private BroadcastPanel broadcastPanel;
    /**
     * The bottom bar of the chosen pendant controller, set in initLiveView; items are addressed by
     * the ids 101 to 108 that barClickListener switches on.
     */
    private LiveToolBar bottomBar;

    /**
     * True while the bottom bar is hidden, either in float mode or after setBannerVisibility with
     * a non-visible value; while true, updateVoteEntrance removes the vote banner.
     */
    private boolean isFloatEnabled = false;
    private final LinkMicBannerController linkMicBannerController = new LinkMicBannerController();
    /**
     * Replaced by a fresh card in getNewActiveBannerCard and re-initialised on the live view's
     * active banner in getActiveBannerCard.
     */
    private ActiveBannerCard activeBannerCard = new ActiveBannerCard();
    /**
     * A Handler built with no looper argument is bound to the thread that constructs this object.
     * End-of-live work and delayed dialog dismissal are posted here, and releaseResources removes
     * everything still queued.
     */
    private Handler mainHandler = new Handler();
    /**
     * Lets updateActivePendant dispatch the active-pendant command at most once per room, and only
     * in portrait.
     */
    private boolean isEnabledFlag = true;

    /**
     * Registered in setupRoomView and unregistered in releaseResources; it feeds the charging and
     * battery fields used for energy usage on the end page.
     */
    private PerfBroadcastReceiver perfReceiver = null;

    private boolean isCharging = false;
    /**
     * Battery scale and levels from the battery broadcast; abstractCount holds the first level
     * seen and batteryLevel the latest one.
     */
    private int batteryScale = 0;
    private int batteryStatus = 0;
    private int batteryLevel = 0;
    /**
     * Baselines subtracted from the picture and IM flow when the end page's performance data is
     * filled.
     */
    private long cachedRoomId = 0;
    private long cachedUserId = 0;
    /**
     * Holds the latest BackgroundSwitchMessage value. While it is true, showLiveEndPage stores the
     * exit in pendingIntent instead of leaving, and a later false value replays it through
     * exitPendingLive.
     */
    private volatile boolean isBannerInitialized = false;
    private Intent pendingIntent = null;
    /**
     * Holds the capture orientation last reported to onVideoConfigChanged, starting at 1; a value
     * of 2 selects the same landscape layouts as isAssessDisabled.
     */
    private int defaultCloseType = 1;
    private boolean isClosing = false;

    /**
     * Set by exitLiveRoom; showLiveEndPage returns before building a second end page once it is
     * true.
     */
    private boolean bigImRootContainer = false;
    /**
     * Makes refreshLiveState merge the stored mirror preference into the recorder's state only on
     * its first run.
     */
    private boolean firstMirrorSync = true;

    // 当前网络提示状态
    private int mode = 0;
    /**
     * Set by hideLinkMic after the RTC room could not be bound; from then on the settings panel
     * and the interactive dialog are built without the link-mic switch.
     */
    private boolean isAssessPending = false;

    int frameCount = 0;
    int frameLimit = 5;


    private CustomMessageListener roomStateListener;
    private CustomMessageListener chatMessageListenerForSpecial;
    private CustomRule messageRule;
    private final CustomMessageListener networkListener;
    private CustomMessageListener debugListener;
    private CustomMessageListener beautyListener;
    public final HttpMessageListener mSetPrivateListener;
    private final HttpMessageListener enterMsgSwitchListener;
    private final HttpMessageListener askAnswerSwitchListener;
    private HttpMessageListener forbidMsgSwitchListener;
    private LiveRoomPrepareController.PrepareStateListener prepareCallback;
    private final View.OnTouchListener liveViewTouchListener;
    private LiveRoomPrepareController.PrepareDataListener prepareListener;
    private boolean isPreviewShown;
    /**
     * The component through which this operator posts events to the room and receives them back;
     * startPushStream attaches it to the room assemble, and linkMicApplyManager is given it too.
     */
    private final LinkMicActionHandler consultDialogHelper = new LinkMicActionHandler();
    private ClearModeListener liveRoomCallback;
    private final LiveToolBar.OnBarClickListener barClickListener;
    /**
     * Makes initMsgList run once, despite its name.
     */
    private boolean isGoodsShown;
    private CustomMessageListener firstListener;
    private CustomMessageListener consultSettingsListener;

    /**
     * Assigned only at the end of the constructor, after every listener has been built; the
     * listeners read it when messages arrive, which cannot happen before setupRoomView registers
     * them.
     */
    private final AlaMasterLiveContext liveContext;

    private ConsultSettingsPanel consultSettings;

    // Registers the HTTP tasks used by the live room.
    static {
        // Task for the enter-message switch; enterMsgSwitchListener handles its responses under
        // the same command id.
        TbHttpMessageTask tbHttpMessageTask = new TbHttpMessageTask(1021182, TbConfig.SERVER_ADDRESS + "live/enter_msg_switch");
        tbHttpMessageTask.setIsNeedTbs(true);
        tbHttpMessageTask.setResponsedClass(AlaSwitchEnterMsgResponseMessage.class);
        MessageManager.getInstance().registerTask(tbHttpMessageTask);
        // Task for the forbid-message switch, answered through forbidMsgSwitchListener.
        TbHttpMessageTask tbHttpMessageTask2 = new TbHttpMessageTask(1021184, TbConfig.SERVER_ADDRESS + "live/set_mute");
        tbHttpMessageTask2.setIsNeedTbs(true);
        tbHttpMessageTask2.setResponsedClass(AlaSwitchForbidMsgResponseMessage.class);
        MessageManager.getInstance().registerTask(tbHttpMessageTask2);
        // Task for the room attribute request of the ask-answer switch, answered through
        // askAnswerSwitchListener.
        TaskRegisterHelper.createTask(1021187, "live/interact/set_room_attr", AlaEmptyResponseMessage.class, true, true, true, true);
        // Task for the link-mic master switch, answered through linkMicSwitchListener; it goes
        // through createAndRegisterTask, so any task registered earlier for that command is
        // replaced.
        createAndRegisterTask(1021191, "liveconnect/connect/switch", AlaLiveInteractSetRoomLinkMicAttrResponseMessage.class, true, true, true, true);
    }

    // Builds a task for the given path, replacing any task already registered for the same cmd.
    public static TbHttpMessageTask createAndRegisterTask(int cmd, String path, Class<? extends HttpResponsedMessage> responseClazz, boolean isNeedLogin, boolean isNeedTbs, boolean isNeedAddComParams, boolean isUseCurBduss) {
        // The four flags are passed straight to the task, so login, the tbs token, the common
        // parameters and the current account's credentials are all chosen per call.
        String url = "https://service.example/" + path;
        TbHttpMessageTask tbHttpMessageTask = new TbHttpMessageTask(cmd, url);
        tbHttpMessageTask.setIsNeedLogin(isNeedLogin);
        tbHttpMessageTask.setIsNeedTbs(isNeedTbs);
        tbHttpMessageTask.setIsNeedAddCommenParam(isNeedAddComParams);
        tbHttpMessageTask.setIsUseCurrentBDUSS(isUseCurBduss);
        tbHttpMessageTask.setResponsedClass(responseClazz);
        // Unregistering first makes the newest task the one bound to cmd, so registering the same
        // command twice leaves one task.
        MessageManager.getInstance().unRegisterTask(cmd);
        MessageManager.getInstance().registerTask(tbHttpMessageTask);
        return tbHttpMessageTask;
    }
    /**
     * The first matching beauty response passes false to updateConfig and every later one passes
     * true.
     */
    private boolean beautyDataApplied;
    /**
     * When a beauty response carries no data and this is true, the anchor sees a toast; it is
     * reset after every response.
     */
    private boolean beautyRequestedByUser;
    /**
     * The goods dialog, built once in initLiveSwitch or showQaEntrance with the room and feed of
     * that moment; auction and selected-goods messages refresh it.
     */
    private LiveGoodsDialog caseHelper;
    private LiveShareController shareController;
    private DebugController debugController;

    int forCount = 5;
    private final int noOffset;
    private final int smallOffset;
    private final int largeOffset;
    private final CustomMessageListener imMessageListener;
    private final CustomMessageListener jsonMessageListener;
    private CustomMessageListener consultMessageListener;
    private CustomMessageListener forbidSendMsgListener;
    private CustomMessageListener loginCheckListener;
    private CustomMessageListener redPacketAlertListener;
    private CustomMessageListener keyboardHideListener;
    private CustomMessageListener liveStopListener;
    private final CustomMessageListener openH5Listener;
    private CustomMessageListener qaAnsweringListener;
    private CustomMessageListener effectInitListener;
    private final CustomMessageListener voiceChatListener;
    private final CustomMessageListener perfSampleListener;
    private final CustomMessageTask ubcEventTask;
    private final CustomMessageListener backgroundSwitchListener;
    private final CustomMessageListener assessConfigListener;
    private HttpMessageListener linkMicSwitchListener;
    private HttpMessageListener exceptionListener;
    private boolean startHandled;
    private boolean layoutHandled;

    /**
     * Builds every listener, rule and task, but registers none of them; registerListeners does
     * that when setupRoomView runs. The pendant controller and the views they touch are created
     * later, so each listener null-checks what it uses.
     */
    public AlaMasterLiveRoomOpearator(AlaMasterLiveContext context) {
        noOffset = 0;
        smallOffset = 30;
        largeOffset = 50;
        // Receives a batch of room IM messages: the whole list goes to the middleware controller,
        // then each item is checked for a close-live command.
        roomStateListener = new CustomMessageListener(2913146) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                if (message == null) {
                    return;
                }
                List callGroup = (List) message.getData();
                if (liveContext.masterMiddleWareController != null && !ListUtils.isEmpty(callGroup)) {
                    // The false flag is what tells this batch apart from the one
                    // chatMessageListenerForSpecial forwards with true.
                    liveContext.masterMiddleWareController.dispatchMessages(callGroup, false);
                }
                // Null entries are skipped; the others may end the live through handleCloseLiveIm.
                for (ImRoomData data : (List<ImRoomData>) callGroup) {
                    if (data == null) {
                        continue;
                    }
                    handleCloseLiveIm(data);
                }
            }
        };
        // Forwards its batch to the middleware with the flag set to true and does not look for
        // close commands.
        chatMessageListenerForSpecial = new CustomMessageListener(2913167) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                if (message == null) {
                    return;
                }
                List callGroup = (List) message.getData();
                if (liveContext.masterMiddleWareController != null && !ListUtils.isEmpty(callGroup)) {
                    liveContext.masterMiddleWareController.dispatchMessages(callGroup, true);
                }
            }
        };
        // Drops repeated person-card jumps fired by fast clicks
        messageRule = new CustomRule(2002001) {
            // The last UserInfoData message this rule saw; it lets the same message object pass
            // when the rule runs on it again.
            private CustomMessage<?> lastMessage;

            @Override
            public Message process(Message message, MessageTask messageTask) {
                return filterMessage((CustomMessage) message, (CustomMessageTask) messageTask);
            }

            // Returning null drops the message; any other message, or a message whose data is not
            // UserInfoData, passes unchanged.
            public CustomMessage<?> filterMessage(CustomMessage<?> message, CustomMessageTask messageTask) {
                // Once releaseResources has removed this rule and nulled the field, a stale call
                // lets everything through.
                if (messageRule != this) {
                    return message;
                }
                if (message.getData() instanceof UserInfoData) {
                    // Example: two different person-card jumps inside the fast-click window, the
                    // second is dropped and remembered; if the same object is processed again it
                    // is not treated as new and passes.
                    if (lastMessage != message && UtilHelper.isFastClick1200()) {
                        BdLog.e("AlaPersonCardActivityConfig >> isFastClick1200, ignored!!! ");
                        lastMessage = message;
                        return null;
                    }
                    lastMessage = message;
                }
                return message;
            }
        };
        // Handles single IM messages once the pendant controller exists. handleImMessage looks for
        // close, vote, assess and activity data first, the message is then forwarded to the room
        // assemble, and finally its priority is checked.
        imMessageListener = new CustomMessageListener(2913037) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                if (message != null && message.getData() != null && consultController != null
                        && message.getData() instanceof ImRoomData) {
                    ImRoomData data = (ImRoomData) message.getData();
                    handleImMessage(data);
                    if (roomPresenter != null) {
                        roomPresenter.post2(new ImCommandTypes.ImDataCommand(data));
                    }
                    // 101 only refreshes the audience count; 107 goes to the pendant controller
                    // and then to dispatchServiceMessage; any other priority stops after the
                    // forwarding above.
                    int msgType = data.getPriority();
                    if (msgType != 101) {
                        if (msgType == 107) {
                            consultController.handleImMessage(data);
                            dispatchServiceMessage(data);
                        }
                    } else {
                        consultController.updateAudienceCount(data);
                    }
                }
            }
        };
        // Handles IM content that arrives as raw JSON: the first element may carry selected goods,
        // and every object in the array is forwarded to the room assemble.
        jsonMessageListener = new CustomMessageListener(2913194) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                if (message != null && message.getData() instanceof JSONArray) {
                    JSONArray data = (JSONArray) message.getData();
                    if (data != null) {
                        handleGidMessage(data);
                        int length = data.length();
                        // Non-object entries and any entries arriving before the room assemble
                        // exists are skipped.
                        for (int i = 0; i < length; i++) {
                            JSONObject item = data.optJSONObject(i);
                            if (item != null && roomPresenter != null) {
                                roomPresenter.post2(new ImCommandTypes.ImJsonCommandBase.ImJsonCommand(item));
                            }
                        }
                    }
                }
            }
        };
        // Live type three hands consult events to the room assemble; other types open the answer
        // dialog with the String payload.
        consultMessageListener = new CustomMessageListener(2913170) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                if (LiveSession.getInstance().isLiveTypeThree()) {
                    if (roomPresenter != null) {
                        roomPresenter.post2(new ConsultContract.ConsultEvents.ConsultEvent());
                    }
                } else if (message.getData() instanceof String && consultController != null) {
                    consultController.showAnswerDialog((String) message.getData());
                }
            }
        };
        forbidSendMsgListener = new CustomMessageListener(2913070) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                if (message != null && message.getData() instanceof String) {
                    String data = (String) message.getData();
                    // An empty or null text falls back to the resource message, so the dialog
                    // always has a body.
                    String text = TextUtils.isEmpty(data)
                            ? liveContext.pageContext.getPageActivity().getResources()
                            .getString(R.string.ala_forbid_send_msg_txt) : data;
                    showFeedbackDialog(text);
                }
            }
        };
        // Opens the login page first when the user is logged out, then the share panel in both
        // cases.
        loginCheckListener = new CustomMessageListener(2913062) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                if (!TbadkCoreApplication.isLogin()) {
                    LoginJumper.jumpToLogin(getLiveContext().pageContext.getPageActivity());
                }
                // The share panel opens whether or not the login page was opened.
                handleRecordResult();
            }
        };
        redPacketAlertListener = new CustomMessageListener(2913134) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                        R.string.sdk_redpacket_snatch_host_alert);
            }
        };
        // Undoes what startStreaming hides: the keyboard goes down, and the bottom bar, tools,
        // message list and prepare actions show again.
        keyboardHideListener = new CustomMessageListener(2913147) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                BdUtilHelper.hideSoftKeyPad(getLiveContext().pageContext.getPageActivity(),
                        getLiveContext().liveView);
                if (consultController != null) {
                    setBannerVisibility(0);
                    consultController.setBottomBarVisible(true);
                    consultController.setToolsVisible(true);
                }
                if (chatController != null) {
                    chatController.getTabView().getView().setVisibility(View.VISIBLE);
                }
                if (prepareController != null) {
                    prepareController.setPrepareViewVisible(true);
                }
            }
        };
        // Opens the anchor's guard club page for the current room data.
        liveStopListener = new CustomMessageListener(2913153) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                openGuardSeat(getLiveContext().liveModel.getLiveRoomData());
            }
        };
        openH5Listener = new CustomMessageListener(CommandIds.CMD_LIVE_OPEN_H5_DETAIL) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                if (message != null && message.getData() instanceof H5PageParams) {
                    H5PageParams data = (H5PageParams) message.getData();
                    // Opens the page in a web view without a title bar, full screen only when the
                    // parameters ask for it.
                    new LiveSchemeWebView.Builder()
                            .setActivityContext(getLiveContext().pageContext.getPageActivity())
                            .isShowTitle(false).setFullScreen(data.fullScreen).setH5Url(data.url).build().show();
                }
            }
        };
        qaAnsweringListener = new CustomMessageListener(CommandIds.CMD_ADD_QA_IM_LIST) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                if (chatController != null) {
                    MessageView messageView = chatController.getTabView();
                    if (messageView != null) {
                        // Any payload other than ImRoomData, including a null message, clears the
                        // pinned question.
                        if (message != null && message.getData() instanceof ImRoomData) {
                            messageView.setQaAnsweringMessage((ImRoomData) message.getData());
                        } else {
                            messageView.setQaAnsweringMessage(null);
                        }
                    }
                }
            }
        };
        // Fired once the effect engine is ready. A recorder still without beauty is switched to
        // the OF beauty type, and the default effects are loaded either way.
        effectInitListener = new CustomMessageListener(CommandIds.CMD_INIT_OF_EFFECT_SUCCESS) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                BeautyEffectManager.getInstance().log("receive data manager notify\uff0cload default");
                if (getLiveContext() != null) {
                    AlaLiveRecorder liveRecorder = getLiveContext().liveRecorder;
                    if (liveRecorder != null) {
                        if (liveRecorder.getBeautyType() == VideoBeautyType.BEAUTY_NONE) {
                            liveRecorder.onBeautyTypeChanged(VideoBeautyType.BEAUTY_OF);
                        }
                        BeautyEffectManager.getInstance().loadDefaultEffects(liveRecorder);
                    }
                }
            }
        };
        // Applies a filter-and-beauty data response to the wrapper, but only the response whose
        // request id matches the pending one.
        beautyListener = new CustomMessageListener(2913150) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                // Other message classes on this command are ignored without touching
                // beautyRequestedByUser.
                if (!(message instanceof AlaFilterBeautyDataMessage)) {
                    return;
                }
                AlaFilterAndBeautyData data = ((AlaFilterBeautyDataMessage) message).getData();
                if (data != null) {
                    // The id is compared by identity, so only the exact object handed out with the
                    // request matches.
                    if (liveWrapper != null && uniqueId != null && uniqueId == data.mReqId) {
                        // Example: beauty opened from the in-room bar sets beautyLoaded false, so
                        // the wrapper is started; opened from the prepare page with beautyLoaded
                        // true, it is started only while the prepare page still exists.
                        if (!beautyLoaded || prepareController != null) {
                            liveWrapper.start(getLiveContext().liveRecorder.getVideoConfig(), beautyLoaded);
                            if (prepareController != null) {
                                prepareController.setPrepareViewVisible(false);
                            }
                        }
                        // Clearing the id makes later responses carrying the same id fall through
                        // this branch.
                        uniqueId = null;
                        liveWrapper.updateConfig(getLiveContext().liveRecorder.getVideoConfig(), beautyDataApplied);
                        if (!beautyDataApplied) {
                            beautyDataApplied = true;
                        }
                    }
                } else if (beautyRequestedByUser) {
                    // Reached only when the data is null; a non-matching response with data shows
                    // nothing.
                    getLiveContext().pageContext.showToast(R.string.sdk_filter_beauty_no_data);
                }
                beautyRequestedByUser = false;
            }
        };
        // Opens the link-mic apply queue, just as bar item 102 does.
        voiceChatListener = new CustomMessageListener(2913193) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                if (message != null && message.getCmd() == 2913193) {
                    onVoiceChatClick();
                }
            }
        };
        // Samples memory and CPU into the performance data when asked.
        perfSampleListener = new CustomMessageListener(2913019) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                if (getLiveContext() != null && getLiveContext().perfData != null) {
                    getLiveContext().perfData.sampleMemAndCPU();
                }
            }
        };
        // Forwards each statistics event with the current room data to StatisticsHelper; events
        // without parameters are dropped, and nothing is returned.
        ubcEventTask = new CustomMessageTask(CommandIds.CMD_UBC_EVENT,
                new CustomMessageTask.CustomRunnable<QueryParams>() {
            @Override
            public CustomResponsedMessage<?> run(CustomMessage<QueryParams> message) {
                if (message.getData() != null) {
                    StatisticsHelper.sendLiveEvent(message.getData(), getLiveData());
                }
                return null;
            }
        });
        // Keeps the background flag, replays a deferred exit when it turns false, then tells the
        // recorder and the pendant controller.
        backgroundSwitchListener = new CustomMessageListener(2001011) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                if (message instanceof BackgroundSwitchMessage) {
                    isBannerInitialized = ((BackgroundSwitchMessage) message).getData().booleanValue();
                    // Replaying the exit first means a live ended in the background finishes
                    // before the recorder is told about the switch.
                    if (!isBannerInitialized) {
                        exitPendingLive();
                    }
                    if (getLiveContext().liveRecorder != null) {
                        getLiveContext().liveRecorder.notifyBackGroundSwitch(isBannerInitialized);
                    }
                    if (consultController != null) {
                        consultController.onBackgroundSwitch(isBannerInitialized);
                    }
                }
            }
        };
        // Any network change is passed on to the link-mic manager, and only while the link-mic
        // switch is on.
        networkListener = new CustomMessageListener(2000994) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                notifyLinkMicNetworkChanged();
            }
        };
        assessConfigListener = new CustomMessageListener(2913188) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                if (message instanceof AlaLiveFuncConfigMsg) {
                    AlaLiveFuncConfigMsg configMessage = (AlaLiveFuncConfigMsg) message;
                    // Only config type 10 carries the assess data that is copied into the live
                    // config.
                    if (configMessage.getConfigType() == 10) {
                        LiveSession.getInstance().getLiveConfig().setAssessData(configMessage.getAssessData());
                    }
                }
            }
        };
        // Handles the private-setting response, but only its audio operation: success applies the
        // server's mute state and tip, failure reverts the settings checkbox.
        mSetPrivateListener = new HttpMessageListener(1021047) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((HttpResponsedMessage) message);
            }

            public void handleResponse(HttpResponsedMessage message) {
                if (!(message instanceof AlaSetPrivateResponseMessage)) {
                    return;
                }
                AlaSetPrivateResponseMessage info = (AlaSetPrivateResponseMessage) message;
                if (info.isAudioOperation()) {
                    // On failure the checkbox is set to the opposite of the requested state and
                    // the recorder is left as it was.
                    if (info.hasError()) {
                        if (settingsPanel != null) {
                            settingsPanel.setMuteChecked(!info.isSwitchOpen());
                            settingsPanel.refreshGrid();
                        }
                    } else {
                        // The server's answer is applied even though onTipsChanged already muted
                        // locally, so the final mute state follows the response.
                        getLiveContext().liveRecorder.setMute(info.isSwitchOpen());
                        if (muteTipPopup != null) {
                            // Mute on shows a sticky kind-2 tip; mute off removes that tip and
                            // shows a kind-3 tip instead.
                            if (info.isSwitchOpen()) {
                                String muteTip = getLiveContext().pageContext
                                        .getString(R.string.ala_master_live_mute_open_tip);
                                muteTipPopup.show(getLiveContext().rootView, muteTip, 2, true);
                            } else {
                                String muteTip = getLiveContext().pageContext
                                        .getString(R.string.ala_master_live_mute_close_tip);
                                muteTipPopup.dismiss(2);
                                muteTipPopup.show(getLiveContext().rootView, muteTip, 3);
                            }
                        }
                    }
                }
            }
        };
        // Applies the enter-message switch result, or reverts the settings checkbox when the
        // request failed.
        enterMsgSwitchListener = new HttpMessageListener(1021182) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((HttpResponsedMessage) message);
            }

            public void handleResponse(HttpResponsedMessage message) {
                if (!(message instanceof AlaSwitchEnterMsgResponseMessage)) {
                    return;
                }
                // switchOn comes from the response, so the checkbox is reverted to its opposite on
                // failure. Example: the anchor turns the switch on, the request fails, and the
                // checkbox goes back to off.
                boolean switchOn = ((AlaSwitchEnterMsgResponseMessage) message).switchOn();
                if (!message.hasError() && message.getError() == 0) {
                    // The room shows entrances only while the switch is on.
                    EnterEffectManager.getInstance().setEnabled(switchOn);
                    if (switchOn) {
                        BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                                R.string.enter_msg_on_tip);
                    } else {
                        BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                                R.string.enter_msg_off_tip);
                    }
                } else if (settingsPanel != null) {
                    // Failures are shown only when the settings panel exists; without it the
                    // failure is silent.
                    settingsPanel.setEnterMsgChecked(!switchOn);
                    settingsPanel.refreshGrid();
                    BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                            R.string.operation_fail_tip);
                }
            }
        };
        // Applies the ask-answer switch result to every place that shows it: stored status, toast,
        // pendant, settings panel, interactive dialog, live info and bar item 103.
        askAnswerSwitchListener = new HttpMessageListener(1021187) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((HttpResponsedMessage) message);
            }

            public void handleResponse(HttpResponsedMessage message) {
                // The requested state comes from the original request, because the response does
                // not carry it; a status of 1 means on.
                Message orginalMessage = message.getOrginalMessage();
                if (!(orginalMessage instanceof AlaLiveInteractSetRoomAttrRequestMessage)) {
                    return;
                }
                boolean isOpen;
                if (((AlaLiveInteractSetRoomAttrRequestMessage) orginalMessage).getStatus() == 1) {
                    isOpen = true;
                } else {
                    isOpen = false;
                }
                // Both a clean hasError and an error code of 0 are needed for success.
                if (!message.hasError() && message.getError() == 0) {
                    saveQaFuncStatus(isOpen);
                    BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                            isOpen ? R.string.switch_ask_answer_on_success
                            : R.string.switch_ask_answer_off_success);
                    if (consultController != null) {
                        consultController.setAskAnswerEnabled(isOpen);
                    }
                    if (settingsPanel != null) {
                        settingsPanel.setAskAnswerChecked(isOpen);
                    }
                    if (interactiveConfigDialog != null) {
                        interactiveConfigDialog.setAskAnswerChecked(isOpen);
                    }
                    AlaLiveInfoData liveInfo = getLiveInfo();
                    if (liveInfo != null) {
                        liveInfo.isAskAnswerEnable = isOpen;
                        // Passing false lets updateBarVisibility show the first-time ask tip when
                        // the entry appears.
                        updateBarVisibility(false);
                    }
                } else {
                    // On failure both dialogs are reverted to the opposite of the requested state,
                    // and the live info and bar are left alone.
                    if (isOpen) {
                        BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                                R.string.switch_ask_answer_on_failure);
                    } else {
                        BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                                R.string.switch_ask_answer_off_failure);
                    }
                    if (settingsPanel != null) {
                        settingsPanel.setAskAnswerChecked(!isOpen);
                    }
                    if (interactiveConfigDialog != null) {
                        interactiveConfigDialog.setAskAnswerChecked(!isOpen);
                    }
                }
            }
        };
        // Applies the link-mic master switch result. Requests not made by the user only log
        // success or failure; user requests also update the stored status, the toasts, both
        // dialogs, the live info and bar item 102.
        linkMicSwitchListener = new HttpMessageListener(1021191) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((HttpResponsedMessage) message);
            }

            public void handleResponse(HttpResponsedMessage message) {
                Message orginalMessage = message.getOrginalMessage();
                if (!(orginalMessage instanceof AlaLiveInteractSetRoomLinkMicAttrRequestMessage)) {
                    return;
                }
                AlaLiveInteractSetRoomLinkMicAttrRequestMessage requestMessage = (AlaLiveInteractSetRoomLinkMicAttrRequestMessage) orginalMessage;
                int status = requestMessage.getStatus();
                // hideLinkMic sends its request with the user flag off, so that automatic
                // switch-off never reverts any checkbox.
                if (!requestMessage.isRequstByUser()) {
                    if (!message.hasError() && message.getError() == 0) {
                        BIMRtcAssist.putLogMsg(3002, "SwtichSucceed");
                    } else {
                        BIMRtcAssist.putLogMsg(3003, "SwtichFailed");
                    }
                    return;
                }
                boolean isOpen;
                if (status == 1) {
                    isOpen = true;
                } else {
                    isOpen = false;
                }
                // On success the state is saved per account before the UI is updated, so the next
                // room reads the new value.
                if (!message.hasError() && message.getError() == 0) {
                    BIMRtcAssist.putLogMsg(3002, "SwtichSucceed");
                    saveMicLinkStatus(isOpen);
                    if (isOpen) {
                        BIMRtcAssist.putLogMsg(17, "VoiceChatOpenSucceed");
                        BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                                R.string.switch_link_mic_on_success);
                    } else {
                        BIMRtcAssist.putLogMsg(19, "VoiceChatCloseSucceed");
                        BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                                R.string.switch_link_mic_off_success);
                    }
                    if (settingsPanel != null) {
                        settingsPanel.setLinkMicChecked(isOpen);
                        settingsPanel.refreshGrid();
                    }
                    if (interactiveConfigDialog != null) {
                        interactiveConfigDialog.setMicLinkChecked(isOpen);
                    }
                    AlaLiveInfoData liveInfo = getLiveInfo();
                    if (liveInfo != null) {
                        liveInfo.hasSpeechConnect = isOpen;
                        updateSpeechBar(false);
                    }
                } else {
                    BIMRtcAssist.putLogMsg(3003, "SwtichFailed");
                    if (isOpen) {
                        BIMRtcAssist.putLogMsg(18, "VoiceChatOpenFailed");
                    } else {
                        BIMRtcAssist.putLogMsg(20, "VoiceChatCloseFailed");
                    }
                    // For error 220005 the server's own message is shown, or nothing when it is
                    // empty; any other error gets the generic failure toast for the requested
                    // direction.
                    if (message.getError() == 220005) {
                        if (message instanceof AlaLiveInteractSetRoomLinkMicAttrResponseMessage) {
                            AlaLiveInteractSetRoomLinkMicAttrResponseMessage responseMessage = (AlaLiveInteractSetRoomLinkMicAttrResponseMessage) message;
                            if (!TextUtils.isEmpty(responseMessage.getErrMsg())) {
                                BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                                        responseMessage.getErrMsg());
                            }
                        }
                    } else if (isOpen) {
                        BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                                R.string.switch_link_mic_on_failure);
                    } else {
                        BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                                R.string.switch_link_mic_off_failure);
                    }
                    // The checkbox is reverted to the opposite of the requested state so it
                    // matches the server again.
                    if (settingsPanel != null) {
                        settingsPanel.setLinkMicChecked(!isOpen);
                        settingsPanel.refreshGrid();
                    }
                    if (interactiveConfigDialog != null) {
                        interactiveConfigDialog.setMicLinkChecked(!isOpen);
                    }
                }
            }
        };
        // Handles an exception response that reports the live as closed: the live is closed with
        // the upload reason and the end page opens with the server's summary.
        exceptionListener = new HttpMessageListener(1021049) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((HttpResponsedMessage) message);
            }

            public void handleResponse(HttpResponsedMessage message) {
                if (!(message instanceof AlaExceptionHttpResMessage)) {
                    return;
                }
                AlaExceptionHttpResMessage exceptionMessage = (AlaExceptionHttpResMessage) message;
                if (exceptionMessage.isLiveClosed()) {
                    ImRoomData.LiveSummary liveCloseData = exceptionMessage.getLiveCloseData();
                    getLiveContext().closeLive(AlaMasterLiveContext.CloseReason.UPLOAD_RES_CLOSE, getLiveData());
                    // A finish type of 1 equals LIVE_NORMAL_CLOSE_TYPE, so showLiveEndPage reports
                    // no close reason and leaves with local type 3.
                    showLiveEndPage(getLiveContext().liveModel.getLiveRoomData(), 1, "", liveCloseData);
                }
            }
        };
        forbidMsgSwitchListener = new HttpMessageListener(1021184) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((HttpResponsedMessage) message);
            }

            public void handleResponse(HttpResponsedMessage message) {
                if (!(message instanceof AlaSwitchForbidMsgResponseMessage)) {
                    return;
                }
                int status = ((AlaSwitchForbidMsgResponseMessage) message).getStatus();
                // A status of 1 means messages are forbidden; any other value means allowed.
                boolean isForbidden = true;
                if (status != 1) {
                    isForbidden = false;
                }
                if (!message.hasError() && message.getError() == 0) {
                    if (isForbidden) {
                        BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                                R.string.forbid_msg_tip);
                    } else {
                        BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                                R.string.unforbid_msg_tip);
                    }
                } else if (settingsPanel != null) {
                    settingsPanel.setForbidMsgChecked(!isForbidden);
                    settingsPanel.refreshGrid();
                    BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                            R.string.operation_fail_tip);
                }
            }
        };
        // The prepare page's start callback shows the camera-failure dialog and its finish
        // callback the audio-failure dialog; confirming either one closes the live.
        prepareCallback = new LiveRoomPrepareController.PrepareStateListener() {
            @Override
            public void onStart() {
                showErrorDialogById(R.string.camera_open_failed_dialog_msg);
            }

            @Override
            public void onFinish() {
                showErrorDialogById(R.string.audio_open_failed_dialog_msg);
            }
        };
        // A touch on the live view samples performance, drops the keyboard and brings the bottom
        // bar and the message list back.
        liveViewTouchListener = new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                getLiveContext().perfData.sampleMemAndCPU();
                BdUtilHelper.hideSoftKeyPad(getLiveContext().pageContext.getPageActivity(), getLiveContext().liveView);
                setBannerVisibility(0);
                if (chatController != null) {
                    chatController.getTabView().getView().setVisibility(View.VISIBLE);
                }
                // Returning false leaves the touch unconsumed, so the view's own handling still
                // runs.
                return false;
            }
        };
        // Receives the prepare page's actions: start, close, open beauty and open the notice
        // shortcut.
        prepareListener = new LiveRoomPrepareController.PrepareDataListener() {
            @Override
            public void startLive(StartLiveParams data) {
                // The start click ends the render timing that prepare began, even when the start
                // is then refused.
                IndicatorManager.getInstance()
                        .stop(new ReportData("3960", "media_live_business_flow", "author_liveroom",
                        "start_room_render_time"));
                // A refusal from the state controller shows the failure toast and starts nothing.
                if (!getLiveContext().stateController.canOperate()) {
                    String failTip = getLiveContext().pageContext.getResources()
                            .getString(R.string.operation_fail_tip);
                    getLiveContext().pageContext.showToast(failTip);
                    return;
                }
                // The codec config is locked before anything that may depend on it changes.
                StreamConfigManager.getInstance().lockCodecConfig();
                // The beauty key joins the two feed categories with an underscore. Example:
                // feed_cat "a" and feed_sub_cat "b" give "a_b"; a missing sub category gives
                // "a_null" because string concatenation prints null.
                if (data != null && data.mCommonParamsMap != null && !data.mCommonParamsMap.isEmpty()) {
                    String feed = (String) data.mCommonParamsMap.get("feed_cat") + "_"
                            + (String) data.mCommonParamsMap.get("feed_sub_cat");
                    ArBeautyManager.applyBeautyIfNeeded(getLiveContext().liveRecorder, feed);
                }
                // From here on prepareLiveRoom returns at once, so a later call cannot rebuild the
                // prepare page.
                beautyJadeEnabled = true;
                // The landscape flag is read from the prepare page at the moment of starting;
                // onStartLiveRequested uses it to decide whether to rotate first.
                isAssessDisabled = prepareController.isRecording();
                getLiveContext().perfData.startTime = System.currentTimeMillis();
                getLiveContext().perfData.liveTotalTime = System.currentTimeMillis();
                getLiveContext().perfData.sampleMemAndCPU();
                // A pending notice from the preview is added to the start parameters as a JSON
                // string under notice_list; any failure while building it is only printed.
                if (previewAssemble != null) {
                    PreviewNotice.NoticeData noticeData = previewAssemble.getValue(PreviewNotice.Companion.getKey());
                    if (noticeData != null) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("notice_id", noticeData.getPreviewType());
                            jsonObject.put("notice_title", noticeData.getTitle());
                            jsonObject.put("notice_content", new JSONArray(noticeData.getNoticeLines()));
                            data.mCommonParamsMap.put("notice_list", jsonObject.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The start parameters go to the state controller, which runs the actual start.
                notifyStateController(data);
                if (LiveCallbackManager.getInstance().getLiveCallback() != null) {
                    LiveCallbackManager.getInstance().getLiveCallback().onStartLive();
                }
                // Marks the end of the time spent on the start page for the event dispatcher.
                EventParams staytimeOpenstartLiveEvent = new EventParams("staytime_openstartlive_page_end");
                staytimeOpenstartLiveEvent.addParam("end_time", "" + System.currentTimeMillis());
                EventDispatcher.getInstance().dispatch(staytimeOpenstartLiveEvent);
            }

            @Override
            public void onClear() {
                // The close state is set before closeLive so the close sees it.
                getLiveContext().setCloseState((short) 2);
                getLiveContext().closeLive(AlaMasterLiveContext.CloseReason.USER_CLICK, getLiveData());
            }

            @Override
            public void onBeautyClick() {
                // Opening beauty from the prepare page sets beautyLoaded, so the wrapper is
                // started only while the prepare page exists, and the page returns to its first
                // tab.
                beautyLoaded = true;
                startStreaming(false);
                if (beautyMonitor != null) {
                    beautyMonitor.markCloseGuideShown();
                }
                if (prepareController != null) {
                    prepareController.showPage(0);
                }
            }

            // Opens the notice shortcut in the preview and logs the click.
            @Override
            public void onRefresh() {
                if (previewAssemble != null) {
                    previewAssemble.post2(new ShortcutContract.ShortcutAction.ShowEvent());
                    previewAssemble.post2(new UbcService.Post("3247", "click", "morenoticefun", "livemanage"));
                }
            }
        };
        startHandled = false;
        // Moves the message list, gift area and broadcast banner between the pendant controller
        // and the big IM container as clear mode toggles.
        liveRoomCallback = new ClearModeListener() {
            // Starts as true, so a first call with true does nothing and only real changes are
            // acted on.
            boolean clearMode = true;

            @Override
            public void onClearModeChanged(boolean clearMode) {
                // The render container, the pendant controller and the gift panel learn the new
                // mode before any view moves.
                if (this.clearMode != clearMode) {
                    liveContext.renderContainer.setClearMode(clearMode);
                    consultController.setClearMode(clearMode);
                    if (giftPanel != null) {
                        giftPanel.setClearMode(clearMode);
                    }
                    this.clearMode = clearMode;
                    if (chatController != null && chatController.getTabView() != null) {
                        MessageView messageView = chatController.getTabView();
                        Activity activity = liveContext.pageContext.getPageActivity();
                        // Clear mode puts the message list back into the pendant controller,
                        // re-adds the gift view on top of the live view and leaves details mode.
                        if (clearMode) {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                            liveContext.liveView.detachView(messageView.getView());
                            consultController.attachMessageView(messageView);
                            // Re-adding the gift view moves it to the end of the live view's
                            // children so it draws above the rest.
                            reattachGiftView();
                            liveContext.liveView.attachView(giftPanel.getView(), layoutParams);
                            giftPanel.setDetailsMode(false);
                            messageView.setDetailsMode(false);
                            if (broadcastPanel != null && broadcastPanel.getView() != null) {
                                liveContext.liveView.detachView(broadcastPanel.getView());
                                consultController.attachBroadcastView(broadcastPanel.getView());
                                // In landscape the broadcast banner gets a right margin of half
                                // the longer screen side. Example: 2340 by 1080 gives a margin of
                                // 1170 pixels.
                                if ((isAssessDisabled || defaultCloseType == 2)
                                        && broadcastPanel.getView().getLayoutParams() != null
                                        && broadcastPanel.getView().getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                                    int max = Math.max(ScreenUtils2.getScreenWidth(activity),
                                            ScreenUtils2.getScreenHeight(activity));
                                    ((RelativeLayout.LayoutParams) broadcastPanel.getView().getLayoutParams()).rightMargin = max / 2;
                                }
                                broadcastPanel.onScreenSizeChanged(defaultCloseType);
                            }
                        } else {
                            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and rule 12 is
                            // ALIGN_PARENT_BOTTOM, so both views sit at the bottom of their
                            // parent.
                            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-1, -2);
                            layoutParams3.addRule(12);
                            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-2, -2);
                            layoutParams4.addRule(12);
                            // Orientation 2 is landscape. There the container aligns right (rule
                            // 11) and the message list is 414dp wide; in portrait the container is
                            // centred horizontally (rule 14) with side and bottom margins.
                            if (UtilHelper.getRealScreenOrientation(getLiveContext().pageContext.getPageActivity()) == 2) {
                                layoutParams4.addRule(11);
                                layoutParams4.leftMargin = ScreenUtils2.dpToPx(getLiveContext().pageContext.getPageActivity(), 10.0f);
                                layoutParams4.rightMargin = ScreenUtils2.dpToPx(getLiveContext().pageContext.getPageActivity(), 20.0f);
                                layoutParams3.width = ScreenUtils2.dpToPx(getLiveContext().pageContext.getPageActivity(), 414.0f);
                                layoutParams3.bottomMargin = ScreenUtils2.dpToPx(getLiveContext().pageContext.getPageActivity(), 20.0f);
                            } else {
                                layoutParams4.addRule(14);
                                layoutParams3.rightMargin = ScreenUtils2.dpToPx(getLiveContext().pageContext.getPageActivity(), 32.0f);
                                layoutParams3.leftMargin = ScreenUtils2.dpToPx(getLiveContext().pageContext.getPageActivity(), 10.0f);
                                layoutParams3.bottomMargin = ScreenUtils2.dpToPx(getLiveContext().pageContext.getPageActivity(), 50.0f);
                            }
                            // The big IM container is added to the live view once, and the message
                            // list and gift area go into it.
                            liveContext.liveView.addContainer(getImRootView(), R.id.ala_live_big_im_root, layoutParams4);
                            liveContext.liveView.addToContainer(messageView.getView(), layoutParams3);
                            RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(-1, -1);
                            liveContext.liveView.addToContainer(giftPanel.getView(), layoutParams5);
                            giftPanel.setDetailsMode(true);
                            messageView.setDetailsMode(true);
                            if (broadcastPanel != null && broadcastPanel.getView() != null) {
                                // Rule 10 is ALIGN_PARENT_TOP; the banner sits 42dp plus the
                                // status bar height below the top.
                                RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(-1, -2);
                                layoutParams6.addRule(10);
                                int statusBarHeight = UtilHelper.getStatusBarHeight(activity);
                                layoutParams6.topMargin = ScreenUtils2.dpToPx(activity, 42.0f) + statusBarHeight;
                                layoutParams6.leftMargin = BdUtilHelper.dip2px(activity, 10.0f);
                                layoutParams6.rightMargin = BdUtilHelper.dip2px(activity, 10.0f);
                                liveContext.liveView.addToContainer(broadcastPanel.getView(), layoutParams6);
                                // The margin is changed on the same params object the banner now
                                // holds, using the half-longer-side width as in clear mode.
                                if (isAssessDisabled || defaultCloseType == 2) {
                                    layoutParams6.rightMargin = Math.max(ScreenUtils2.getScreenWidth(activity),
                                            ScreenUtils2.getScreenHeight(activity)) / 2;
                                }
                                broadcastPanel.onScreenSizeChanged(defaultCloseType);
                            }
                        }
                    }
                }
            }

            @Override
            public void onReset() {
            }
        };
        // Handles taps on the bottom bar; each item id from 101 to 108 maps to one feature and
        // unknown ids are ignored.
        barClickListener = new LiveToolBar.OnBarClickListener() {
            @Override
            public void onBarClick(int type) {
                switch (type) {
                    // 101 opens the goods dialog for the live room and logs a landscape or
                    // portrait goods event.
                    case 101:
                        showQaEntrance(liveContext.pageContext.getPageActivity(), "live_room", null, null);
                        StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "live_goods_click",
                                "\u76f4\u64ad\u4e2d-\u5e26\u8d27\u5165\u53e3-\u70b9\u51fb");
                        if (isAssessDisabled) {
                            StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "live_horiz_goods_click",
                                    "\u76f4\u64ad\u4e2d-\u6a2a\u5c4f\u76f4\u64ad-\u5e26\u8d27\u5165\u53e3-\u70b9\u51fb");
                        } else {
                            StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "live_vert_goods_click",
                                    "\u76f4\u64ad\u4e2d-\u7ad6\u5c4f\u76f4\u64ad-\u5e26\u8d27\u5165\u53e3-\u70b9\u51fb");
                        }
                        break;
                    // 102 opens the link-mic apply queue.
                    case 102:
                        onVoiceChatClick();
                        break;
                    // 103 opens the answer dialog without a preset question.
                    case 103:
                        consultController.showAnswerDialog(null);
                        break;
                    // 104 closes the settings panel and opens the vote dialog.
                    case 104:
                        onMoreSettingClick();
                        break;
                    // 105 opens beauty from inside the room: beautyLoaded is cleared so the
                    // wrapper is started, startStreaming(true) hides the message list and welfare
                    // views, and the badge is cleared.
                    case 105:
                        TiebaInitialize.log(new StatEventBuilder("c11984"));
                        beautyLoaded = false;
                        StatLogger.logEvent(getLiveContext().pageContext.getPageActivity(), "live_beauty_click",
                                "\u76f4\u64ad\u4e2d-\u7f8e\u989c\u6309\u94ae-\u70b9\u51fb");
                        if (UtilHelper.getRealScreenOrientation(getLiveContext().pageContext.getPageActivity()) == 2) {
                            StatLogger.logEvent(getLiveContext().pageContext.getPageActivity(), "horiz_beauty_click",
                                    "\u6a2a\u5c4f\u76f4\u64ad\u4e2d-\u7f8e\u989c\u6309\u94ae-\u70b9\u51fb");
                        } else {
                            StatLogger.logEvent(getLiveContext().pageContext.getPageActivity(), "vert_beauty_click",
                                    "\u7ad6\u5c4f\u76f4\u64ad\u4e2d-\u7f8e\u989c\u6309\u94ae-\u70b9\u51fb");
                        }
                        startStreaming(true);
                        if (beautyMonitor != null) {
                            beautyMonitor.markCloseGuideShown();
                        }
                        bottomBar.setBadgeVisible(105, false);
                        if (prepareController != null) {
                            prepareController.showPage(0);
                        }
                        break;
                    // 106 builds or refreshes the settings panel and shows it.
                    case 106:
                        showSettingsPanel();
                        settingsPanel.show();
                        StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "live_set",
                                "\u76f4\u64ad\u4e2d-\u76f4\u64ad\u8bbe\u7f6e");
                        if (UtilHelper.getRealScreenOrientation(liveContext.pageContext.getPageActivity()) == 2) {
                            StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "horiz_set",
                                    "\u6a2a\u5c4f\u76f4\u64ad\u4e2d-\u76f4\u64ad\u8bbe\u7f6e");
                        } else {
                            StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "vert_set",
                                    "\u7ad6\u5c4f\u76f4\u64ad\u4e2d-\u76f4\u64ad\u8bbe\u7f6e");
                        }
                        break;
                    // 107 shows the sticker tools.
                    case 107:
                        consultController.setStickerVisible(true);
                        break;
                    // 108 opens the interaction dialog and logs it.
                    case 108:
                        AlaLiveInfoData liveInfo = getLiveInfo();
                        // The feed id text is "0" without live info and "null" when the feed id
                        // itself is null, because both sides are turned into strings.
                        String feedId = (liveInfo == null ? 0 : liveInfo.feed_id) + "";
                        // The dialog is built only once; the vote flag picked below is fixed at
                        // that point.
                        if (currentDialog == null) {
                            boolean voteEnable;
                            if (isAssessDisabled) {
                                voteEnable = LiveSession.getInstance().getLiveConfig().isLandscapeVoteEnabled();
                            } else {
                                voteEnable = LiveSession.getInstance().getLiveConfig().isPortraitVoteEnabled();
                            }
                            // Live type two gets the shop dialog, whose settings, red-envelope,
                            // auction and flash-sale actions arrive through the listener; auction
                            // and flash sale do nothing here.
                            if (LiveSession.getInstance().isLiveTypeTwo()) {
                                currentDialog = new LiveShopPreparePlayIdeaDialog(getLiveContext().pageContext.getPageActivity(),
                                        "" + getRoomId(), feedId, voteEnable);
                                ((LiveShopPreparePlayIdeaDialog) currentDialog).setRoomOperator(AlaMasterLiveRoomOpearator.this);
                                ((LiveShopPreparePlayIdeaDialog) currentDialog).setListener4(new LiveShopPreparePlayIdeaDialog.PlayIdeaActionListener() {
                                    @Override
                                    public void onSetupClick() {
                                        onMoreSettingClick();
                                    }

                                    @Override
                                    public void onRedPacketClick() {
                                        showRedEnvelopeDialog();
                                    }

                                    @Override
                                    public void onAuctionClick() {
                                    }

                                    @Override
                                    public void onFlashSaleClick() {
                                    }
                                });
                            } else {
                                // Other types get the play-idea dialog, which reports the chosen
                                // item id.
                                currentDialog = new PlayIdeaDialog(getLiveContext().pageContext.getPageActivity(),
                                        new PlayIdeaBoolProvider(voteEnable, isAssessDisabled));
                                ((PlayIdeaDialog) currentDialog).setOnPlayIdeaSelectedListener(new PlayIdeaDialog.OnPlayIdeaSelectedListener() {
                                    @Override
                                    public void onIdeaSelected(int itemId) {
                                        // 100 opens the settings flow and reports the vote click;
                                        // 104 closes the dialog and opens the test page when one
                                        // is configured; 103 opens the red envelope.
                                        if (itemId == 100) {
                                            onMoreSettingClick();
                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                // The screen value is 3 in landscape and 1 in
                                                // portrait; a JSONException only leaves a field out
                                                // of the report.
                                                jsonObject.put("screen", isAssessDisabled ? 3 : 1);
                                                jsonObject.put("clk_info", "vote");
                                                jsonObject.put("roomid", LiveSession.getInstance().getRoomId());
                                            } catch (JSONException e) {
                                            }
                                            IndicatorManager.getInstance().report(new ReportData("3765",
                                                    "click", "author_live", "interact_panel_clk").setExt(jsonObject));
                                        } else if (itemId == 104) {
                                            // The dialog is cleared so the next tap on 108 builds
                                            // a new one.
                                            if (currentDialog != null && currentDialog.isShowing()) {
                                                currentDialog.dismiss();
                                                currentDialog = null;
                                            }
                                            String testUrl = LiveSession.getInstance().getLiveConfig().getTestPublishUrl();
                                            if (!TextUtils.isEmpty(testUrl)) {
                                                new LiveSchemeWebView.Builder()
                                                        .setActivityContext(getLiveContext().pageContext.getPageActivity())
                                                        .setFullScreen(false).isShowTitle(false)
                                                        .setH5Url(testUrl).build().show();
                                            }
                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                jsonObject.put("screen", isAssessDisabled ? 3 : 1);
                                                jsonObject.put("clk_info", "test");
                                                jsonObject.put("roomid", LiveSession.getInstance().getRoomId());
                                            } catch (JSONException e) {
                                            }
                                            IndicatorManager.getInstance().report(new ReportData("3765",
                                                    "click", "author_live", "interact_panel_clk").setExt(jsonObject));
                                        } else if (itemId == 103) {
                                            // showRedEnvelopeDialog also dismisses and clears the
                                            // interaction dialog.
                                            showRedEnvelopeDialog();
                                            String s = String.valueOf(getRoomId());
                                            if (!TextUtils.isEmpty(s)) {
                                                StatisticsHelper.sendWanfaEvent(new QueryParams("3622_click_hongbao"), s, feedId);
                                            }
                                            if (LiveSession.getInstance().isLiveTypeThree()) {
                                                JSONObject jsonObject = new JSONObject();
                                                try {
                                                    jsonObject.put("screen", isAssessDisabled ? 3 : 1);
                                                    jsonObject.put("clk_info", "red_bag");
                                                    jsonObject.put("roomid", LiveSession.getInstance().getRoomId());
                                                } catch (JSONException e) {
                                                }
                                                IndicatorManager.getInstance().report(new ReportData("3765",
                                                        "click", "author_live", "interact_panel_clk").setExt(jsonObject));
                                            }
                                        }
                                    }
                                });
                            }
                        }
                        // Shown every time, whether the dialog was just built or reused.
                        currentDialog.show();
                        if (LiveSession.getInstance().isLiveTypeThree()) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("roomid", LiveSession.getInstance().getRoomId());
                            } catch (JSONException e) {
                            }
                            IndicatorManager.getInstance().report(new ReportData("3765", "click",
                                    "author_live", "interact_icon_clk").setExt(jsonObject));
                        }
                        StatisticsHelper.sendWanfaEvent(new QueryParams("3621_click"), "" + getRoomId(), feedId);
                        break;
                    default:
                        break;
                }
            }
        };
        layoutHandled = false;
        // Shows the pending count on bar item 101. Example: a count of 3 shows "3"; 0 hides the
        // badge and clears its text.
        firstListener = new CustomMessageListener(2913192) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                Object data = message.getData();
                if (data instanceof Integer && bottomBar != null) {
                    Integer count = (Integer) data;
                    bottomBar.setBadgeVisible(101, count.intValue() > 0);
                    bottomBar.setBadgeText(101, count.intValue() > 0 ? String.valueOf(count) : "");
                }
            }
        };
        // Sends a top-goods update to viewers through the recorder's app message channel: status 1
        // uses type 6, anything else type 4, both with 16.
        consultSettingsListener = new CustomMessageListener(2913195) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                Object data = message.getData();
                if (data instanceof LiveUpdateTopGoodsResp && getLiveContext() != null
                        && getLiveContext().liveRecorder != null) {
                    LiveUpdateTopGoodsResp resp = (LiveUpdateTopGoodsResp) data;
                    if (resp == null) {
                        return;
                    }
                    if (resp.status == 1) {
                        getLiveContext().liveRecorder.sendAppMessage(resp.msgBody, 6, 16);
                    } else {
                        getLiveContext().liveRecorder.sendAppMessage(resp.msgBody, 4, 16);
                    }
                }
            }
        };
        // Builds the debug request controller on first use and shows it.
        debugListener = new CustomMessageListener(CommandIds.CMD_DEBUG_REQUEST) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                if (debugController == null) {
                    debugController = new DebugRequestController(getLiveContext().pageContext.getPageActivity());
                }
                debugController.show();
            }
        };
        // Assigned last, so the panel below can be built from the page context.
        this.liveContext = context;
        consultSettings = new ConsultSettingsPanel(getLiveContext().pageContext);
    }
    private boolean isActive;
    private long startTime = 0L;
    private long endTime = 0L;
    private boolean isInitialized = false;
    int retryCount = 0;
    int maxRetryCount = 5;

    /**
     * Saves the review notice together with the current room id, so restoreReviewNotice can show
     * it again if the same room is re-entered, then shows it.
     */
    private void handleReviewNotice(ImRoomData.LiveActivityInfo info) {
        int auditType = info.getInt("audit_type");
        String notice = info.getString("notice");
        String reason = info.getString("reason");
        // Persist the notice so it can be shown again for the same room
        AlaSettings.getInstance()
                .putLong(AlaSettings.buildKey("SP_KEY_LIVE_REVIEW_ROOM_ID"), getRoomId());
        AlaSettings.getInstance()
                .putString(AlaSettings.buildKey("SP_KEY_LIVE_REVIEW_NOTICE"), notice);
        AlaSettings.getInstance()
                .putString(AlaSettings.buildKey("SP_KEY_LIVE_REVIEW_REASON"), reason);
        AlaSettings.getInstance()
                .putInt(AlaSettings.buildKey("SP_KEY_LIVE_REVIEW_AUDIT_TYPE"), auditType);
        // The notice is shown after saving, so a failure while showing does not lose it.
        showReviewNotice(auditType, reason, notice);
    }

    /**
     * Shows the saved review notice only when it belongs to the current room. Example: saved room
     * 42 and current room 42 show it; a current room id of 0 never does.
     */
    private void restoreReviewNotice() {
        if (getRoomId() != 0L && AlaSettings.getInstance()
                .getLong(AlaSettings.buildKey("SP_KEY_LIVE_REVIEW_ROOM_ID"), 0L) == getRoomId()) {
            int auditType = AlaSettings.getInstance()
                    .getInt(AlaSettings.buildKey("SP_KEY_LIVE_REVIEW_AUDIT_TYPE"), 0);
            String notice = AlaSettings.getInstance()
                    .getString(AlaSettings.buildKey("SP_KEY_LIVE_REVIEW_NOTICE"), "");
            showReviewNotice(auditType,
                    AlaSettings.getInstance()
                    .getString(AlaSettings.buildKey("SP_KEY_LIVE_REVIEW_REASON"), ""), notice);
        }
    }

    /**
     * Builds the tip by audit type; types other than 0, 1 and 2 show nothing and leave the layout
     * alone.
     */
    private void showReviewNotice(int auditType, final String reason, String notice) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        SpannableBuilder builder = new SpannableBuilder();
        switch (auditType) {
            // Type 0 adds a warning icon after the notice and makes the tip clickable to open the
            // modify page for this live.
            case 0:
                {
                    // Clicking the notice opens the page for modifying the live info
                    builder.append(notice, new ForegroundColorSpan(-39322)).append(" ")
                            .append("[img]",
                            new IconImageSpan(activity, R.drawable.live_master_official_reminder_warning_icon));
                    // The click builds its arguments when it happens, passing nulls when no live
                    // info exists.
                    LiveTipMessage.show(new LiveTipMessage()
                            .setClickAction(new Runnable() {
                        @Override
                        public void run() {
                            AlaLiveInfoData data = AlaMasterLiveRoomOpearator.this.getLiveInfo();
                            String feedId;
                            String liveCover;
                            String verticalCover;
                            String liveTitle;
                            String roomId;
                            if (data != null) {
                                liveCover = data.getLiveCover();
                                verticalCover = data.verticalCover;
                                liveTitle = data.getLiveTitle();
                                roomId = String.valueOf(data.room_id);
                                feedId = data.feed_id;
                            } else {
                                roomId = null;
                                feedId = null;
                                liveTitle = null;
                                liveCover = null;
                                verticalCover = null;
                            }
                            AlaVerifyAndModifyActivity.start(activity, reason, roomId, feedId, liveTitle, liveCover, verticalCover);
                        }
                    }).setContent(builder.build()));
                    // Types 0 and 1 reset the landscape layout, while type 2 shifts it for a tip
                    // that lasts 5000 ms.
                    adjustForReviewNotice(false);
                    break;
                }
            case 1:
                {
                    builder.append(notice, new ForegroundColorSpan(-1));
                    LiveTipMessage.show(new LiveTipMessage().setContent(builder.build()));
                    adjustForReviewNotice(false);
                    break;
                }
            case 2:
                {
                    builder.append(notice, new ForegroundColorSpan(-1));
                    LiveTipMessage.show(new LiveTipMessage().setDuration(5000)
                            .setContent(builder.build()));
                    adjustForReviewNotice(true);
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Only in landscape: a visible notice pushes the message list down by ds100 plus ds16 and
     * shows the gift container, otherwise the margin is reset and the gift container is hidden.
     */
    private void adjustForReviewNotice(boolean visible) {
        AlaMasterLiveContext context = getLiveContext();
        if (context == null) {
            return;
        }
        TbPageContext pageContext = context.pageContext;
        if (pageContext == null) {
            return;
        }
        Resources resources = pageContext.getResources();
        if (resources == null) {
            return;
        }
        if (isAssessDisabled) {
            if (visible) {
                chatController.getTabView()
                        .setMarginTop((int) (resources.getDimension(R.dimen.sdk_ds100)
                        + resources.getDimensionPixelSize(R.dimen.sdk_ds16)));
                giftPanel.getContainer().setVisibility(View.VISIBLE);
            } else {
                chatController.getTabView().setMarginTop(0);
                giftPanel.getContainer().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Routes a priority-107 message by its service type; messages without service data, service
     * info or a type are ignored.
     */
    private void dispatchServiceMessage(@NonNull ImRoomData data) {
        ImRoomData.ServiceEntry serviceEntry = data.getServiceData();
        if (serviceEntry == null
                || serviceEntry.serviceInfo == null
                || TextUtils.isEmpty(serviceEntry.serviceType)) {
            return;
        }
        switch (serviceEntry.serviceType) {
            // 501 is a review notice, handled only while the live-review config value is on.
            case "501":
                if (ObjectStore.getValue(LiveConfigKeys.LIVE_REVIEW).booleanValue()) {
                    handleReviewNotice(serviceEntry.serviceInfo);
                }
                break;
            // 10013 reaches the link-mic IM manager only for a consult cancel with cancel type 1
            // and order type 0.
            case "10013":
                {
                    LinkMicConnectMsgBean msgBean = LinkMicConnectMsgBean.parseMsgBean(serviceEntry.serviceInfo.getJson());
                    if (msgBean != null && "consult_cancel".equals(msgBean.content_type)
                            && msgBean.canecl_type == 1
                            && msgBean.order_type == 0) {
                        LinkMicIMManager.getInstance().handleMsg(msgBean);
                    }
                    break;
                }
            // 471 is a question, 1020 a broadcast, and 705 refreshes the goods dialog's auction
            // view when it exists.
            case "471":
                handleQaAskMessage(data, serviceEntry.serviceInfo);
                break;
            case "1020":
                handleBroadcastMessage(data, serviceEntry.serviceInfo);
                break;
            case "705":
                if(caseHelper != null) {
                    caseHelper.refreshAuctionView();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Consult lives show a reject dialog for status "2" and always forward the question to the
     * room; other lives either report an auto-closed question to the server or open the question
     * dialog.
     */
    private void handleQaAskMessage(ImRoomData imRoomData, ImRoomData.LiveActivityInfo info) {
        if (info != null) {
            if (LiveSession.getInstance().isConsultLive()) {
                String askid = info.getString("ask_id");
                String uid = info.getString("uid");
                String orderId = info.getString("order_id");
                String status = info.getString("status");
                String bContent = info.getString("b_content");
                if (TextUtils.equals(status, "2")) {
                    // The dialog is reused, and while it is showing a new rejection neither
                    // reconfigures nor reshows it.
                    if (rejectDialog == null) {
                        rejectDialog = new ConfirmDialog(getActivity());
                    }
                    if (!rejectDialog.isShowing()) {
                        rejectDialog.setPositiveButtonTextColor(getLiveContext().pageContext.getPageActivity().getResources()
                                .getColor(com.baidu.live.resources.consult.R.color.sdk_bjh_primary));
                        rejectDialog.setTitle(getLiveContext().pageContext.getPageActivity().getResources()
                                .getString(com.baidu.live.resources.consult.R.string.live_qa_serviceing_reject_dialog_title));
                        rejectDialog.setTitleShowCenter(true);
                        rejectDialog.setCanceledOnTouchOutside(true);
                        rejectDialog.setMessageShowCenter(true);
                        rejectDialog.setMessage(getLiveContext().pageContext.getPageActivity().getResources()
                                .getString(com.baidu.live.resources.consult.R.string.live_qa_serviceing_reject_dialog_content));
                        rejectDialog.setPositiveButton(getLiveContext().pageContext.getPageActivity().getResources()
                                .getString(com.baidu.live.resources.consult.R.string.live_qa_serviceing_reject_dialog_confirm),
                                new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                rejectDialog.dismiss();
                            }
                        });
                        rejectDialog.create(getLiveContext().pageContext);
                        rejectDialog.show();
                        // The reject dialog closes itself after 5000 ms unless it has been closed
                        // already.
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (rejectDialog != null && rejectDialog.isShowing()) {
                                    rejectDialog.dismiss();
                                }
                            }
                        }, 5000L);
                    }
                }
                // Posted for every status, rejections included.
                consultDialogHelper.post2(new NoticeEvents.NoticeEvent.NoticeAskEvent(uid, askid, orderId, bContent, status));
            } else {
                //直播间提问
                QuestionDetail questionDetail = new QuestionDetail();
                // Outside consult lives the question is read from the message's own fields.
                questionDetail.isIntercept = true;
                JSONObject userinfo = info.getJsonObject("userinfo");
                if (userinfo != null) {
                    questionDetail.nickName = userinfo.optString("nickname");
                }
                questionDetail.status = info.getInt("ask_status");
                questionDetail.deleteCountdown = info.getInt("delete_countdown");
                questionDetail.askId = info.getString("ask_id");

                // Status 1 tells the anchor the question was closed automatically, then notifies
                // the server with the room id, which is null without live info, and the account
                // id.
                if (questionDetail.status == 1) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(liveContext.pageContext.getPageActivity());
                    confirmDialog.setAutoNight(false);
                    confirmDialog.setTitle(R.string.question_auto_close);
                    confirmDialog.setMessage("当前问题为无效问题,已被审核自动关闭");
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setPositiveButton(R.string.question_i_see, new ConfirmDialog.DialogButtonListener() {
                        @Override
                        public void onClick(ConfirmDialog confirmDialog) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.create(liveContext.pageContext).show();
                    String roomId = getLiveContext().liveModel.getLiveRoomData().mLiveInfo != null ? String.valueOf(getLiveContext().liveModel.getLiveRoomData().mLiveInfo.room_id) : null;
                    HttpMessage msg = new HttpMessage(1021188);
                    msg.addParam("room_id", roomId);
                    msg.addParam("uid", TbadkCoreApplication.getCurrentAccount());
                    MessageManager.getInstance().sendMessage(msg);
                } else {
                    // Any other status opens the question dialog through the framework.
                    CustomResponsedMessage responsedMessage =
                            new CustomResponsedMessage<>(CommandIds.CMD_JUMP_TO_QUESTION_DIALOG, questionDetail);
                    MessageManager.getInstance().dispatchResponsedMessage(responsedMessage);
                }
            }
        }
    }

    /**
     * When AR is enabled but the stored AR switch is off and a start has been requested, the AR
     * beauty key is applied again; then the wrapper gets the current video config and is
     * destroyed.
     */
    public void reloadBeauty() {
        if (liveWrapper != null) {
            BeautyEffectManager.getInstance().log("beauty type change load beauty");
            boolean arSwitchOn = AlaSettings.getInstance().getBoolean("ala_beauty_ar_switch", true);
            if (StreamConfigManager.getInstance().mBeautyConfigData.isArEnabled()) {
                if (!arSwitchOn && beautyJadeEnabled) {
                    BeautyEffectManager.getInstance().log("beauty close check jade ");
                    ArBeautyManager.applyBeautyIfNeeded(getLiveContext().liveRecorder, ArBeautyManager.getBeautyKey());
                }
            }
            liveWrapper.updateConfig(getLiveContext().liveRecorder.getVideoConfig(), false);
            liveWrapper.destroy();
        }
    }

    /**
     * Only the first element is read. Example:
     * [{"type":107,"data":{"service_type":426,"service_info":{"gid":["a","b"]}}}] puts goods "a"
     * and "b" into the goods dialog; any other shape does nothing and exceptions are only printed.
     */
    private void handleGidMessage(JSONArray contentJson) {
        try {
            if (contentJson != null && contentJson.length() > 0) {
                JSONObject jsonObj = contentJson.optJSONObject(0);
                if (jsonObj != null) {
                    int type = jsonObj.optInt("type");
                    if (type == 107) {
                        JSONObject dataObj = jsonObj.optJSONObject("data");
                        if (dataObj != null) {
                            int serviceType = dataObj.optInt("service_type");
                            JSONObject serviceInfoObj = dataObj.optJSONObject("service_info");
                            if (serviceType == 426 && serviceInfoObj != null) {
                                JSONArray gidArr = serviceInfoObj.optJSONArray("gid");
                                if (gidArr != null && gidArr.length() > 0) {
                                    List<String> gidList = new ArrayList<>();
                                    for (int i = 0; i < gidArr.length(); i++) {
                                        // optString turns non-string entries into their text, so
                                        // numeric ids are kept as strings.
                                        String gid = gidArr.optString(i);
                                        gidList.add(gid);
                                    }
                                    if (caseHelper != null && gidList.size() > 0) {
                                        caseHelper.showSelectedGoods(gidList);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送礼物消息
     */
    private void sendGiftMessage(LiveRoomData roomData) {
        if(roomData != null && roomData.mLiveInfo != null
                && LiveSyncManager.getInstance().mSyncData != null) {
            GiftSendMessage giftSendMessage = new GiftSendMessage(getLiveContext().pageContext.getPageActivity(),
                    String.valueOf(roomData.mLiveInfo.live_id), String.valueOf(roomData.mLiveInfo.user_id),
                    LiveSyncManager.getInstance().mSyncData.mGiftId, 1, true);
            CustomMessage message = new CustomMessage(2002001, giftSendMessage);
            MessageManager.getInstance().sendMessage(message);
        }
    }

    /**
     * The dialog cannot be cancelled by back or outside touch. When sync data has a feedback URL
     * the positive button reads as a feedback button and opens the URL; otherwise it only closes.
     */
    private void showFeedbackDialog(String errorMessage) {
        final ConfirmDialog feedbackDialog = new ConfirmDialog(getLiveContext().pageContext.getPageActivity());
        feedbackDialog.setAutoNight(false);
        feedbackDialog.setMessage(errorMessage);
        feedbackDialog.setNegativeButton(getLiveContext().pageContext.getString(R.string.sdk_dialog_cancel), new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog confirmDialog) {
                confirmDialog.dismiss();
            }
        });

        final String url = LiveSyncManager.getInstance().mSyncData.feedback_url;
        final boolean openFeedbackUrl = !TextUtils.isEmpty(url);
        String ok = openFeedbackUrl ? getLiveContext().pageContext.getPageActivity().getString(R.string.ala_go_feedback_txt)
                : getLiveContext().pageContext.getPageActivity().getString(R.string.sdk_dialog_ok);
        feedbackDialog.setPositiveButton(ok, new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog confirmDialog) {
                confirmDialog.dismiss();
                if (openFeedbackUrl) {
                    UrlRouter.getInstance().openUrl((TbPageContext) IScrollableHelper.getBbPageContext(getLiveContext().pageContext.getPageActivity()), new String[]{url}, true);
                }
            }
        });
        feedbackDialog.setCancelable(false);
        feedbackDialog.setCanceledOnTouchOutside(false);
        feedbackDialog.isShowTitleAndMessage();
        feedbackDialog.create(getLiveContext().pageContext);
        feedbackDialog.show();
    }

    /**
     * Opens the goods dialog, despite the method name. The dialog is built with the room, feed and
     * type of the first call; later calls only change its selection.
     */
    public void showQaEntrance(Context context, String type, String caseKey, String title) {
        String roomId = "", feedId = "";
        LiveRoomData liveRoomData = getLiveContext().liveModel.getLiveRoomData();
        if(liveRoomData != null && liveRoomData.mLiveInfo != null) {
            roomId = String.valueOf(liveRoomData.mLiveInfo.room_id);
            feedId = liveRoomData.mLiveInfo.feed_id;
        }
        // Without a feed id the prepare page's value is used instead.
        if(TextUtils.isEmpty(feedId) && prepareController != null) {
            feedId = prepareController.getTitle();
        }
        if(caseHelper == null) {
            caseHelper = new LiveGoodsDialog(context, isAssessDisabled, type.equals("live_room"), roomId, feedId, this);
        }
        caseHelper.setSelection(caseKey, title);
        caseHelper.show();
    }

    /**
     * Opens the apply queue and clears the badge on bar item 102.
     */
    private void onVoiceChatClick() {
        ensureApplyManager();
        linkMicApplyManager.updateApplyQueueView(true);
        BIMRtcAssist.putLogMsg(10, "ClickVoiceChatEntrance");
        bottomBar.setBadgeVisible(102, false);
    }

    /**
     * The first call needs room data with live info, because the manager is tied to that room id.
     */
    private void ensureApplyManager() {
        if (linkMicApplyManager == null) {
            long rd = getLiveContext().liveModel.getLiveRoomData().mLiveInfo.room_id;
            linkMicApplyManager = new LinkMicApplyManager(getLiveContext().pageContext.getPageActivity(), rd,
                    this, consultDialogHelper);
        }
    }

    /**
     * Forwards the apply count to the pendant controller when it exists.
     */
    public void setApplyCount(int applyCount) {
        if (consultController != null) {
            consultController.updateApplyCount(applyCount);
        }
    }

    /**
     * Stored per account as "1" or "0".
     */
    private void saveQaFuncStatus(boolean func) {
        AlaSettings.getInstance().putString("ala_live_sp_qa_func_status" +
                TbadkCoreApplication.getCurrentAccount(), func ? "1" : "0");
    }

    /**
     * Stored per account in the same way as the ask-answer status.
     */
    private void saveMicLinkStatus(boolean link) {
        AlaSettings.getInstance().putString("ala_live_sp_mic_link_status" +
                TbadkCoreApplication.getCurrentAccount(), link ? "1" : "0");
    }

    private void notifyStateController(LiveState state) {
        if (getLiveContext() != null && getLiveContext().stateController != null) {
            getLiveContext().stateController.updateState(state);
        }
    }

    protected AlaMasterLiveContext getLiveContext() {
        return liveContext;
    }

    /**
     * Registers the battery receiver and all listeners and builds the countdown view; it always
     * returns 1 and must run before anything that relies on a registered listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    public int setupRoomView(RoomConfig config) {
        liveConfigData = config;
        perfReceiver = new PerfBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        // The receiver must be unregistered in releaseResources, or it outlives the room.
        BdBaseApplication.getInst().registerReceiver(perfReceiver, intentFilter);
        if (muteTipPopup == null) {
            muteTipPopup = new PendantTipPopController(liveContext.pageContext, null);
        }
        registerListeners();
        Long[] times = new Long[1];
        startTime = times[0] == null ? 0L : times[0].longValue();
        endTime = times[0] != null ? times[0].longValue() : 0L;
        countDownView = new AlaLiveCountDownView(getLiveContext().pageContext.getPageActivity());
        // The countdown starts from 3 when showCountDown runs it.
        countDownView.setCount(3);
        countDownView.setTextColor(getLiveContext().pageContext.getPageActivity().getResources().getColor(R.color.sdk_white_alpha60));
        countDownView.setTextSize(getLiveContext().pageContext.getPageActivity().getResources().getDimensionPixelSize(R.dimen.sdk_ds100));
        countDownView.setTypeface(Typeface.DEFAULT_BOLD);
        countDownView.setIncludeFontPadding(false);
        countDownView.setOnCountDownListener(new AlaLiveCountDownView.OnCountDownListener() {
            @Override
            public void onCountDownFinish() {
                // The layout is set in initLiveView, so a countdown finishing before that does
                // nothing.
                if (countDownViewLayout == null) {
                    return;
                }
                // Date lives start their own operation when the countdown ends.
                if (LiveSession.getInstance().isDateLive()) {
                    liveContext.renderContainer.getDateLiveOperate().operate();
                }
                // Removing the countdown and then calling showCountDown on the controller reveals
                // the live view that was hidden for the countdown.
                countDownViewLayout.removeView(countDownView);
                // consultController must be non-null by the time the countdown finishes; it shows
                // the live view the countdown hid.
                consultController.showCountDown();
                consultController.onLiveStarted();
                showImSwipeGuide();
            }
        });
        return 1;
    }

    private ImVoidHandler imVoidHandler;
    private ImItemView imItemView;


    /**
     * Shows the swipe guide only when the stored flag is true (the default is false); the first
     * touch stores false, so it shows once per setting.
     */
    private void showImSwipeGuide() {
        final String guideKey = AlaSettings.getString("key_im_guide");
        if (!AlaSettings.getInstance().getBoolean(guideKey, false)) {
            return;
        }

        // Inflating the stub replaces it, so a second call would find no stub.
        final LiveBImSwipeGuideView guideView = (LiveBImSwipeGuideView) ((ViewStub) getLiveContext().rootView.findViewById(R.id.live_b_stub_im_swipe_guide))
                .inflate();
        guideView.startAnimation();
        guideView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                AlaSettings.getInstance().putBoolean(guideKey, false);
                guideView.dismiss();
                return false;
            }
        });
    }

    /**
     * Builds the settings panel once. The link-mic switch is offered only when speech connect is
     * configured and hideLinkMic has not run; the notice item is removed when the config disallows
     * it. Every call re-syncs the panel.
     */
    private void showSettingsPanel() {
        if (settingsPanel == null) {
            settingsPanel = new LiveMasterOperationDialog(getLiveContext().pageContext.getPageActivity(), getLiveContext().getLiveMode() == 2 ? true : false, StreamConfigManager.getInstance().mConfigData.isSpeechConnect() && !isAssessPending);
            settingsPanel.setOperationListener(this);
            if (!LiveSession.getInstance().getLiveConfig().isAllowed()) {
                settingsPanel.removeNoticeItem();
            }
        }
        refreshLiveState();
    }

    /**
     * 切换前后摄像头
     */
    @Override
    public void onRotateCameraChanged(boolean isLandscapeModel) {
        // The flag is ignored; each call switches to the other camera.
        getLiveContext().liveRecorder.switchCamera();
    }

    /**
     * Shows the toast for the new mode, applies mirroring to the pushed stream, then stores the
     * recorder's resulting state.
     */
    @Override
    public void onImageChanged(boolean isImageModel) {
        String hint = isImageModel ? getLiveContext().pageContext.getResources().getString(R.string.ala_mirror_close)
                : getLiveContext().pageContext.getResources().getString(R.string.ala_mirror_open);
        getLiveContext().pageContext.showToast(hint);

        getLiveContext().liveRecorder.setPushMirror(isImageModel);
        saveMirrorStatus();
    }



    /**
     * 更多设置
     */
    public void onMoreSettingClick() {
        // The settings panel is closed first so the vote dialog is not opened under it.
        if (settingsPanel != null && settingsPanel.isShowing()) {
            settingsPanel.dismiss();
        }
        showVoteDialog("setting_more");
    }

    /**
     * 静音设置
     */
    @Override
    public void onTipsChanged(boolean isTipsEnabled) {
        // True means the anchor can be heard: private type 1 with the mic unmuted; false sends
        // type 2 and mutes. mSetPrivateListener later applies the server's answer.
        int privateType = isTipsEnabled ? 1 : 2;
        AlaSetPrivateRequestMessage setPrivateRequestMessage = new AlaSetPrivateRequestMessage(1, privateType);
        MessageManager.getInstance().sendMessage(setPrivateRequestMessage);
        // Live type seven mutes through the date chat service instead of the recorder.
        if(LiveSession.getInstance().isLiveTypeSeven()){
            BLPAVService.Companion.get()
                .getBLPAVDateChatService().muteMicrophone(!isTipsEnabled);
        } else {
            getLiveContext().liveRecorder.setMute(!isTipsEnabled);
        }
        if (isTipsEnabled) {
            BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(), "关闭静音，观众可听到你的声音");
        } else {
            BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(), "开启静音，观众将听不到你的声音");
        }
    }

    @Override
    public void onEnterTipsChanged(boolean isEnterTipsEnabled) {
        // Without room data nothing is sent.
        if (getLiveContext() == null || getLiveContext().liveModel == null || getLiveContext().liveModel.getLiveRoomData() == null) {
            return;
        }
        long uid = getLiveContext().liveModel.getLiveRoomData().mUserInfo.userId;
        long roomId = getLiveContext().liveModel.getLiveRoomData().mLiveInfo.room_id;
        // The switch goes out as 1 or 0; enterMsgSwitchListener shows the result.
        AlaSwitchEnterMsgRequestMessage switchEnterMsgRequestMessage = new AlaSwitchEnterMsgRequestMessage(uid, roomId, isEnterTipsEnabled ? 1 : 0);
        MessageManager.getInstance().sendMessage(switchEnterMsgRequestMessage);
    }

    @Override
    public void onSpeakChanged(boolean isSpeakEnabled) {
        if (getLiveContext() == null || getLiveContext().liveModel == null || getLiveContext().liveModel.getLiveRoomData() == null) {
            return;
        }
        long uid = getLiveContext().liveModel.getLiveRoomData().mUserInfo.userId;
        long roomId = getLiveContext().liveModel.getLiveRoomData().mLiveInfo.room_id;
        // The switch goes out as 1 or 0; forbidMsgSwitchListener shows the result.
        AlaSwitchForbidMsgRequestMessage switchForbidMsgRequestMessage = new AlaSwitchForbidMsgRequestMessage(uid, roomId, isSpeakEnabled? 1: 0);
        MessageManager.getInstance().sendMessage(switchForbidMsgRequestMessage);
    }

    /**
     * Inverts its argument. Example: the interactive dialog's switch turned on calls this with
     * false, which asks to enable.
     */
    public void setAskAnswerAllowed(boolean isAllowed) {
        showAskAnswerSwitchDialog(!isAllowed);
    }


    /**
     * Inverts its argument, like setAskAnswerAllowed. Example: switch on gives false here and
     * opens the enable dialog; switch off gives true and is refused with a toast while a call is
     * running.
     */
    @Override
    public void onHiddenChanged(boolean isHiddenChanged) {
        if (isHiddenChanged && linkMicApplyManager != null && linkMicApplyManager.isInCall()) {
            BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(), R.string.switch_link_mic_not_allow);
        } else {
            showLinkMicSwitchDialog(!isHiddenChanged);
        }
    }



    /**
     * Syncs the settings panel with the recorder and live info: camera, flash, mirror, mute, ask
     * answer, link mic and beauty.
     */
    private void refreshLiveState() {
        if (settingsPanel == null) {
            return;
        }

        boolean isBackCamera = getLiveContext().liveRecorder.isBackCamera();
        settingsPanel.setRotateCamera(getLiveContext().liveRecorder.isBackCamera());
        settingsPanel.onLayoutChanged(getLiveContext().liveRecorder.isFlashingLightOpen(), isBackCamera);

        boolean isPushMirror = getLiveContext().liveRecorder.isPushMirror();
        // Only the first sync merges the stored mirror setting: either the stored value or the
        // recorder turns mirroring on; later syncs use the recorder alone.
        if (firstMirrorSync) {
            if (isMirrorEnabled() || isPushMirror) {
                isPushMirror = true;
            } else {
                isPushMirror = false;
            }
            firstMirrorSync = false;
        }

        settingsPanel.setImageMode(isPushMirror, !isBackCamera);
        settingsPanel.setMuteChecked(getLiveContext().liveRecorder.isMute());
        settingsPanel.setAskAnswerChecked(isAskAnswerEnable());

        settingsPanel.setLinkMicChecked(hasSpeechConnect());

        settingsPanel.setBeautyChecked(getLiveContext().liveRecorder.getBeautyType() != VideoBeautyType.BEAUTY_NONE);
        settingsPanel.refreshGrid();
    }

    /**
     * Prepares the room before the start. It returns once a start has been requested or without
     * room config; without a live config it fetches rights and runs again on success. A new start
     * builds the prepare page by live type, and a reopen restores the previous room's orientation
     * and push parameters.
     */
    public void prepareLiveRoom() {
        if (liveConfigData == null || beautyJadeEnabled) {
            return;
        }

        // requestRights calls back into this method after storing the config.
        if (LiveSession.getInstance().getLiveConfig() == null) {
            requestRights();
            return;
        }

        // 0 means a reopen, when the previous room's live info exists; 1 means a new start.
        int status = 0;
        if (liveConfigData.reopenData != null && liveConfigData.reopenData.mLiveInfo != null) {
            status = 0;
        } else {
            status = 1;
        }
        // 新开播时只解析预约参数，重开播时沿用上一场的模板与 feed
        if ((status == 0 || !checkReservation(liveConfigData)) && status == 0) {
            // Trace: on a reopen the condition is true without calling checkReservation, so the
            // previous template and feed are reused. On a new start checkReservation still runs,
            // and may set the reserved template, but the condition is false.
            LiveSession.getInstance().setLiveType(liveConfigData.reopenData.mLiveInfo.getTemplateId());
            LiveSession.getInstance().setTitleName(liveConfigData.reopenData.mLiveInfo.feed_id);
        }

        if (status != 0) {
            // The prepare page is built only once; later calls only refresh its listeners,
            // recorder and settings.
            if (prepareController == null) {
                // add preview
                final Activity activity = getActivity();
                if (activity != null) {
                    previewAssemble = new PreviewAssemble(activity);
                    // The preview gets the switch rule value from the config and the default
                    // switch rule.
                    previewAssemble.putValue((Component.ValueFallback) SwitchRules.Companion.getKey(), LiveSession.getInstance().getLiveConfig().isAllowed());
                    previewAssemble.post2(new SwitchRules.SwitchEvent.DefaultSwitchRule());
                }

                if (LiveSession.getInstance().isLiveTypeThree()) {
                    prepareController = new LivePrepareConsultView(getLiveContext().pageContext,
                            getLiveContext().rootView);
                } else if (LiveSession.getInstance().isLiveTypeTwo()) {
                    prepareController = new LivePreparePanel(getLiveContext().pageContext,
                            getLiveContext().rootView);
                } else {
                    // Basic lives accept categories 0 and 1 only. Example: 5 is reset to 0.
                    int liveCategory = LiveSession.getInstance().getLiveType();
                    if (liveCategory != 0
                            && liveCategory != 1){
                        LiveSession.getInstance().setLiveType(0);
                    }
                    prepareController = new PrepareBasicView(getLiveContext().pageContext,
                            getLiveContext().rootView);
                }

                // The prepare timestamp is turned into a duration when showCountDown runs.
                getLiveContext().perfData.prepareTime = System.currentTimeMillis();

                TiebaInitialize.log("c11856");
            }

            // The listeners are set again on every call, so a rebuilt page is wired the same way.
            prepareController.setDataListener(prepareListener);
            prepareController.setStateListener(prepareCallback);
            prepareController.setRecorder(getLiveContext().liveRecorder);
            prepareController.setSettings(liveConfigData);
        } else {
            // A screen direction of 1 on the previous live means landscape.
            isAssessDisabled = liveConfigData.reopenData.mLiveInfo.screen_direction == 1;
            if (isAssessDisabled) {
                // A view can have only one parent, so the preview is detached before being added
                // to the render container.
                View preview = getLiveContext().liveRecorder.getPreview();
                if (preview.getParent() != null) {
                    ((ViewGroup) preview.getParent()).removeView(preview);
                }

                // add to live preview.
                getLiveContext().renderContainer.addView2(preview);

                // After the toggle, onVideoConfigChanged sees isAudioOnly and calls releasePreview
                // once.
                getLiveContext().screenOrientationSwitchUtil.toggleOrientation();
                isAudioOnly = true;
            } else {
                // A portrait reopen restores the push parameters at once.
                releasePreview();
            }
        }

        // Only created here if no earlier path built one.
        if (liveWrapper == null) {
            liveWrapper = new BeautyViewController(
                    getLiveContext().rootView,
                    getLiveContext(),
                    getLiveContext().liveRecorder);

            reloadBeauty();
        }

        // The AR guide only applies to beauty config type one.
        if (StreamConfigManager.getInstance().mBeautyConfigData.isBeautyTypeOne() && getLiveContext().pageContext != null) {
            initBeautyMonitor(getLiveContext().pageContext.getPageActivity());
        }

        // Cert status 1 shows a toast and sets cert status 2; statuses 2 and 3 show the age
        // dialogs when the type is "pop" and a toast otherwise.
        if (LiveSession.getInstance().getLiveConfig().userCert != null) {
            switch (LiveSession.getInstance().getLiveConfig().userCertStatus) {
                case 1: {
                    getLiveContext().pageContext.showToast(LiveSession.getInstance().getLiveConfig().compMessage);
                    getLiveContext().setCertStatus((short) 2);
                    break;
                }
                case 2: {
                    if (LiveSession.getInstance().getLiveConfig().compType.equals("pop")) {
                        showAge16Dialog(LiveSession.getInstance().getLiveConfig().compMessage);
                    } else {
                        getLiveContext().pageContext.showToast(LiveSession.getInstance().getLiveConfig().compMessage);
                    }
                    break;
                }
                case 3:{
                    if (LiveSession.getInstance().getLiveConfig().compType.equals("pop")) {
                        showAge18Dialog(LiveSession.getInstance().getLiveConfig().compMessage);
                    } else {
                        getLiveContext().pageContext.showToast(LiveSession.getInstance().getLiveConfig().compMessage);
                    }
                    break;
                }
                default: break;
            }
        }
    }

    /**
     * Built once; the message is refreshed on every call and falls back to the age-16 hint when
     * empty. Confirming sets cert status 2.
     */
    private void showAge16Dialog(String title){
        if (baiJiaHaoDialog == null) {
            baiJiaHaoDialog = new BaiJiaHaoDialog(getLiveContext().pageContext.getPageActivity());
            baiJiaHaoDialog.setCanceledOnTouchOutside(false);
            baiJiaHaoDialog.setCancelable(false);
            baiJiaHaoDialog.setButtonMode(0);
            baiJiaHaoDialog.setContentMode(2);
            baiJiaHaoDialog.setMessage(TextUtils.isEmpty(title) ? getLiveContext().pageContext.getString(R.string.live_age_16_check_hint) : title);
            baiJiaHaoDialog.setMessageGravity("center");
            baiJiaHaoDialog.setTitleText(getLiveContext().pageContext.getString(R.string.hint_title));
            baiJiaHaoDialog.setLeftButton(getLiveContext().pageContext.getString(R.string.live_age_16_done), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baiJiaHaoDialog.dismiss();

                    getLiveContext().setCertStatus((short) 2);
                }
            });
        }

        // The message is set again so a reused dialog shows the current text.
        baiJiaHaoDialog.setMessage(TextUtils.isEmpty(title) ? getLiveContext().pageContext.getString(R.string.live_age_16_check_hint) : title);
        baiJiaHaoDialog.show();
    }

    /**
     * Like showAge16Dialog, but confirming opens the guardian page for result 12032, which
     * onActivityResultHandled reads.
     */
    private void showAge18Dialog(String title){
        if (age18Dialog == null) {
            age18Dialog = new BaiJiaHaoDialog(getLiveContext().pageContext.getPageActivity());
            age18Dialog.setCanceledOnTouchOutside(false);
            age18Dialog.setCancelable(false);
            age18Dialog.setButtonMode(0);
            age18Dialog.setContentMode(2);
            age18Dialog.setMessage(TextUtils.isEmpty(title) ? getLiveContext().pageContext.getString(R.string.live_age_18_check_hint) : title);
            age18Dialog.setMessageGravity("center");
            age18Dialog.setTitleText(getLiveContext().pageContext.getString(R.string.hint_title));
            age18Dialog.setLeftButton(getLiveContext().pageContext.getString(R.string.live_age_18_done), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    age18Dialog.dismiss();

                    LiveBPrepareAddGuardianActivity.startNewActivity(getLiveContext().pageContext.getPageActivity(), 12032);
                }
            });
        }
        age18Dialog.setMessage(TextUtils.isEmpty(title) ? getLiveContext().pageContext.getString(R.string.live_age_18_check_hint) : title);
        age18Dialog.show();
    }

    /**
     * Created once. Choice 100 starts beauty as the prepare page's beauty button does, and moves
     * to page 1 if the effect engine is not ready; choice 1 moves to page 1.
     */
    private void initBeautyMonitor(Activity pageActivity) {
        if (beautyMonitor != null) {
            return;
        }

        beautyMonitor = new ArGuideController();
        beautyMonitor.setListener(new ArGuideListener() {
            @Override
            public void onGuideChoice(int state) {
                if (state == 100) {
                    beautyLoaded = true;
                    startStreaming(false);

                    if (!BeautyEffectManager.getInstance().isReady()) {
                        beautyMonitor.markFullScreenGuideShown();
                        if (prepareController != null) {
                            prepareController.showPage(1);
                        }
                    }
                } else if (state == 1 && prepareController != null) {
                    prepareController.showPage(1);
                }
            }
        });

        beautyMonitor.setImageUrl(
                StreamConfigManager.getInstance()
                        .mBeautyConfigData
                        .getGuideIcon());

        // The guide decides for itself whether to show.
        beautyMonitor.showArGuideIfNeeded(pageActivity);
    }

    /**
     * Restores a reopened live: the mute state and tip, a fresh beauty wrapper, and reopen start
     * parameters built from the previous live info.
     */
    private void releasePreview() {
        //静音提示
        if (liveConfigData.reopenData.mLiveInfo.isAudioOnPrivate == 1) {
            // A previous private-audio value of 1 means the stream restarts muted, with a sticky
            // kind-2 tip unless one is already showing.
            getLiveContext().liveRecorder.setMute(true);

            if (muteTipPopup == null) {
                muteTipPopup = new PendantTipPopController(liveContext.pageContext, null);
            }

            if (!muteTipPopup.isShowing(2)) {
                String muteText = getLiveContext().pageContext.getString(R.string.ala_master_live_mute_open_tip);
                muteTipPopup.show(getLiveContext().rootView, muteText, 2, true);
            }
        }

        liveWrapper = new BeautyViewController(getLiveContext().rootView,
                getLiveContext(),
                getLiveContext().liveRecorder);
        reloadBeauty();

        // isReopen lets the state controller tell this start from a new one.
        LiveStartParams params = new LiveStartParams();
        params.isReopen = true;
        params.forumId = String.valueOf(liveConfigData.reopenData.mLiveInfo.forum_id);
        params.forumName = liveConfigData.reopenData.mLiveInfo.forum_name;
        params.liveType = liveConfigData.reopenData.mLiveInfo.live_type;
        params.title = liveConfigData.reopenData.mLiveInfo.getLiveTitle();
        params.clarity = liveConfigData.reopenData.mLiveInfo.clarity;

        params.gameId = liveConfigData.reopenData.mLiveInfo.game_id;
        params.gameName = liveConfigData.reopenData.mLiveInfo.game_label;
        params.isLandscapeMode = liveConfigData.reopenData.mLiveInfo.screen_direction == 1;

        notifyStateController(params);
    }

    /**
     * 解析扩展参数，判断是否为预约直播；是则使用预约的模板
     */
    private boolean checkReservation(RoomConfig liveData) {
        // Example: {"reservation_is_reservation":true,"reservation_template_id":3} sets live type
        // 3 and returns true; malformed JSON is logged and gives false.
        boolean needToShowConsultSetting = false;
        if (liveData != null && !TextUtils.isEmpty(liveData.extJsonParams)) {
            try {
                JSONObject extJsonObject = new JSONObject(liveData.extJsonParams);
                needToShowConsultSetting = extJsonObject.optBoolean("reservation_is_reservation");
                if (needToShowConsultSetting) {
                    LiveSession.getInstance().setLiveType(extJsonObject.optInt("reservation_template_id"));
                }
            } catch (JSONException e) {
                BdLog.e(e.getMessage());
            }
        }

        return needToShowConsultSetting;
    }

    /**
     * Fetches the rights config once at a time; success stores it and the sample images and runs
     * prepareLiveRoom again, failure shows the server message.
     */
    private void requestRights() {
        if (isPreviewReady){
            return;
        }

        // 请求权限开始
        IndicatorManager.getInstance().addListener("3960", "request_right_api", new JSONObject());
        // Set before the request so a re-entry while it is in flight returns at once.
        isPreviewReady = true;
        ApiLiveBQueryRights.getInstance().requestRights(new DataListener<ConsultConfig>() {
            @Override
            public void onSuccess(ConsultConfig data) {
                // 请求权限结束
                IndicatorManager.getInstance().removeListener("3960", "request_right_api");
                LiveSession.getInstance().setConsultConfig(data);
                AlaLivePrepareAudioChatConfig.getInstance().saveRenderAndExampleImages(data.getRenderImages(), data.getExampleImages());
                // The config is stored first, so this call passes the config check.
                prepareLiveRoom();
            }

            @Override
            public void onFailure(int code, String message) {
                getLiveContext().pageContext.showToast(message);
            }

            @Override
            public void onStart() {
                isPreviewReady = false;
            }
        });
    }

    /**
     * Resets the wrapper, applies the stored beauty level (default 3) when the recorder has
     * beauty, and shows the prepare page again.
     */
    public void onResume() {
        if(liveWrapper != null) {
            liveWrapper.updateConfig(getLiveContext().liveRecorder.getVideoConfig(), false);
            liveWrapper.destroy();
        }

        if (getLiveContext().liveRecorder.hasBeauty() >= 0) {
            int liveBeautyLevel = AlaSettings.getInstance().getInt("live_beauty_level", 3);
            getLiveContext().liveRecorder.setBeauty(liveBeautyLevel);
        }

        if (prepareController != null) {
            prepareController.setVisible(true);
        }
    }

    public void onStartLiveRequested(LiveStartParams param) {
        // A landscape start while the activity is not locked to landscape rotates first;
        // onVideoConfigChanged completes the start after the rotation.
        if (isAssessDisabled && getLiveContext().pageContext.getPageActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ) {
            isFullScreen = true;

            getLiveContext().screenOrientationSwitchUtil.toggleOrientation();

        } else {
            releaseCamera();
        }
    }

    /**
     * Finishes the start in the current orientation: live view, countdown, message shade, stored
     * mirror setting and the close button.
     */
    private void releaseCamera() {
        EventParams params = new EventParams("staytime_masterlive_begin");
        params.addParam("KEY_HK_START_HELPER_INIT_VIEW", "KEY_HK_START_HELPER_INIT_VIEW");
        EventDispatcher.getInstance().dispatch(params);
        initLiveView();
        showCountDown();

        if (chatController != null && chatController.getTabView() != null) {
            chatController.getTabView().setNeedTopAlphaShade(true);
        }

        getLiveContext().liveRecorder.setPushMirror(isMirrorEnabled());

        if (imageBar != null) {
            imageBar.setVisibility(View.VISIBLE);
        }
    }
    private BeautyViewController beautyWrapper;
    /**
     * The last link-mic quality level sent to the pendant controller, so only changes are
     * forwarded.
     */
    private int lastPushQualityLevel;
    private LiveStatusData liveStatusData;
    private int summaryCount = 0;
    /**
     * Loss-rate bounds: at most 0 gives level 0, at most 5 gives 30 and above 5 gives 50.
     */
    int lostRateLowThreshold = 0;
    int lostRateHighThreshold = 5;

    /**
     * Creates the RTC room once per manager. In mode 0 the push waits for the room; in mode 1 RTMP
     * starts at once and the room only serves link mic.
     */
    public void startCreateRoom() {
        BIMRtcAssist.log(" onLivePushStartCreateRoom ", "");
        ensureApplyManager();
        // A one-element array lets the callbacks read the name captured here.
        final String[] user_name = {""};
        if (getLiveContext().liveModel.getLiveRoomData() != null && getLiveContext().liveModel.getLiveRoomData().mLiveInfo != null) {
            user_name[0] = getLiveContext().liveModel.getLiveRoomData().mLiveInfo.user_name;
        }
        if (!linkMicApplyManager.hasDoCreateBIMRtcRoom()) {
            BIMRtcAssist.putLogMsg(24, "RtcAllStart");
            // An array so the callbacks can switch the mode to 1 after a failure.
            final int[] pushMode = {StreamConfigManager.getInstance().mConfigData.lmBaseLivePushMode};
            switch (pushMode[0]) {
                case 0:
                    linkMicApplyManager.setStreamMixMode(StreamMixMode.RTC_MODE);
                    break;
                case 1:
                    linkMicApplyManager.setStreamMixMode(StreamMixMode.RTMP_MODE);
                    startPushStream(2, 1, null);
                    break;
            }

            // After a successful sync RTMP means a plain push, and RTMP_AND_RTC turns on the
            // link-mic capture path.
            linkMicApplyManager.setBIMMixStreamSwitchListener(new BIMMixStreamSwitchListener() {
                @Override
                public void onSwitch(boolean isSyncSuccess, LocalMixStreamPushType localMixStreamPushType) {
                    if (isSyncSuccess) {
                        if (localMixStreamPushType == LocalMixStreamPushType.RTMP) {
                            switchRtmpRtcPush(false);
                        } else if (localMixStreamPushType == LocalMixStreamPushType.RTMP_AND_RTC) {
                            switchRtmpRtcPush(true);
                        }
                    }
                }
            });

            linkMicApplyManager.setLinkMicCreateRoomListener(new BIMRtcRoomStatusListener() {
                @Override
                public void onCreateBindJoinRoom(String rtcRoomId, boolean isCreateRoomSuccess, boolean isBindSuccess) {
                    //create success
                    if (isCreateRoomSuccess && isBindSuccess) {
                        // Only RTC mode starts its push here; RTMP mode is already pushing.
                        if (pushMode[0] == 0) {
                            PageParams pageParams = new PageParams();
                            pageParams.mRtcRoomId = rtcRoomId;
                            pageParams.createJoinSuccess = true;
                            pageParams.isInitRtcFailed = false;
                            pageParams.mUserName = user_name[0];
                            startPushStream(2, 0, pageParams);
                        }
                    } else {
                        //create fail, retry
                        if (!linkMicApplyManager.hasCreateRoomReachedLimit()) {
                            // Failed attempts retry every 2000 ms until the manager reports its
                            // limit.
                            SafeHandler.getInst().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    BIMRtcAssist.putProcessLogMsg("create-bind-join create retry", "");
                                    linkMicApplyManager.createJoinBindRoom(true);
                                }
                            }, 2000);
                        } else {
                            //bind fail
                            if (!isBindSuccess) {
                                // When binding still fails at the limit, link mic is hidden and
                                // explained, and RTC mode falls back to a plain RTMP push.
                                BIMRtcAssist.putProcessLogMsg("create-bind-join bind fail, hide link mic", "");
                                hideLinkMic();
                                showLinkMicFailDialog();
                                if (pushMode[0] == 0) {
                                    startPushStream(1, 1, null);
                                }
                            } else {
                                // When the room could not be created but binding worked, RTC mode
                                // switches to RTMP with mix type 1, so the RTC stream stays
                                // configured for later link mic.
                                BIMRtcAssist.putProcessLogMsg("create-bind-join create fail , mode = " + pushMode[0], "");
                                if (pushMode[0] == 0) {
                                    PageParams pageParams = new PageParams();
                                    pageParams.createJoinSuccess = false;
                                    pageParams.isInitRtcFailed = false;
                                    pageParams.mUserName = user_name[0];
                                    pushMode[0] = 1;
                                    linkMicApplyManager.setStreamMixMode(StreamMixMode.RTMP_MODE);
                                    startPushStream(2, 1, pageParams);
                                }
                            }
                        }
                    }
                }

                // Engine join failure switches to RTMP, moves the recorder back to its internal
                // RTMP path and asks for an RTMP push; startPushStream returns at once if a push
                // has already been started.
                @Override
                public void initJoinEngineRoomFailed() {
                    BIMRtcAssist.putProcessLogMsg(" joinEngineRoomFailed ", "");
                    BIMRtcAssist.putLogMsg(23, "joinEngineRoomFailed");
                    PageParams pageParams = new PageParams();
                    pageParams.createJoinSuccess = true;
                    pageParams.isInitRtcFailed = true;
                    pageParams.mUserName = user_name[0];
                    pushMode[0] = 1;
                    linkMicApplyManager.setStreamMixMode(StreamMixMode.RTMP_MODE);
                    getLiveContext().liveRecorder.switchInternalRTMPToExternalRtc(false, linkMicApplyManager.getTextureReaderListener());
                    startPushStream(2, 1, pageParams);
                }

                @Override
                public void onRtcPublishSuccess() {
                    BIMRtcAssist.putLogMsg(22, "RtcStartLiveSuccess");
                }

                @Override
                public void onApplyUserNumUpdate(int applyUserNum) {
                    // The apply count becomes the badge on bar item 102.
                    updateBadgeCount(applyUserNum);
                }

                @Override
                public void onError(int i, int i1, String s) {

                }
            });

            // false marks the first attempt; retries pass true.
            linkMicApplyManager.createJoinBindRoom(false);
        }
    }

    /**
     * Turns off link mic for the room: the server switch is turned off as a non-user request when
     * it is on, the settings item is removed, and the live info and bar are updated.
     */
    public void hideLinkMic() {
        BIMRtcAssist.putProcessLogMsg(" hide link mic ", "");
        long roomId = getRoomId();
        AlaLiveInfoData liveInfo = getLiveInfo();
        if (StreamConfigManager.getInstance().mConfigData.isSpeechConnect() || (liveInfo != null && liveInfo.hasSpeechConnect)) {
            sendLinkMicAttrRequest(false, roomId, false);
        }
        if (settingsPanel != null) {
            settingsPanel.removeLinkMicItem();
        }
        // From here on, dialogs built later offer no link-mic switch.
        isAssessPending = true;
        if (liveInfo != null) {
            liveInfo.hasSpeechConnect = false;
            updateSpeechBar(false);
        }
    }

    /**
     * Consult lives get their own message.
     */
    private void showLinkMicFailDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getLiveContext().pageContext.getPageActivity());
        confirmDialog.setTitle(null);
        if (LiveSession.getInstance().isLiveTypeThree()) {
            confirmDialog.setMessageId(R.string.bjh_link_mic_fail_alert_msg_consult_live);
        } else {
            confirmDialog.setMessageId(R.string.bjh_link_mic_fail_alert_msg);
        }
        confirmDialog.setPositiveButton(R.string.sdk_confirm, new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        confirmDialog.create(getLiveContext().pageContext).show();
    }


    /**
     * Configures statistics and the recorder log for an RTC push, routes the recorder's pixels to
     * the manager and configures the stream with the room's push URL and orientation.
     */
    private void startRtcPush(String rtcRoomId, boolean isRTCMode) {
        BIMRtcAssist.log("rtc push create_room 接口返回的 roomm_id = " + getLiveContext().liveModel.getLiveRoomData().mLiveInfo.room_id + "  url = " + getLiveContext().liveModel.getLiveRoomData().mLiveInfo.getPushUrl());
        BIMRtcAssist.putLogMsg(21, "RtcStartLiveStart");
        getLiveContext().liveRecorder.getVideoConfig();
        UbcStats.getInstance().setPushInfo("rtc", getLiveContext().liveModel.getLiveRoomData().mLiveInfo.getPushUrl());
        getLiveContext().liveRecorder.getRecorderLog().setPushConfig("rtc", getLiveContext().liveModel.getLiveRoomData().mLiveInfo.getPushUrl());
        UbcStats.getInstance().setRoomId(rtcRoomId);
        UbcStats.getInstance().setLiveType("1v1");
        getLiveContext().liveRecorder.setPixelReadCallback(linkMicApplyManager.getTextureReaderListener());
        linkMicApplyManager.configLiveStream(getLiveContext().liveModel.getLiveRoomData().mLiveInfo.getPushUrl(), getLiveContext().liveRecorder.getVideoConfig().isLandscape(), isRTCMode);
    }

    /**
     * Returns the recorder's error code; prepareLivePush records a non-zero one in the performance
     * data.
     */
    private int startRtmpPush() {
        BIMRtcAssist.putProcessLogMsg("rtmp push", "");
        return getLiveContext().liveRecorder.startPush(getLiveContext().liveModel.getLiveRoomData().mLiveInfo.getPushUrl());
    }


    /**
     * Link mic enables pixel output and external audio with real capture; plain RTMP disables them
     * and uses dummy capture as the stream config says.
     */
    private void switchRtmpRtcPush(boolean isLinkMic) {
        if (isLinkMic) {
            BIMRtcAssist.putProcessLogMsg("switch rtmp-rtc push", "");
            getLiveContext().liveRecorder.setEnablePixelOutput(true);
            getLiveContext().liveRecorder.setEnableExternalAudioCapture(true);
            getLiveContext().liveRecorder.setUseDummyVideoCapture(false);
            getLiveContext().liveRecorder.setUseDummyAudioCapture(false);
        } else {
            BIMRtcAssist.putProcessLogMsg("switch rtmp push", "");
            getLiveContext().liveRecorder.setEnablePixelOutput(false);
            getLiveContext().liveRecorder.setEnableExternalAudioCapture(false);
            getLiveContext().liveRecorder.setUseDummyAudioCapture(StreamConfigManager.getInstance().mConfigData.isDummyCapture());
            getLiveContext().liveRecorder.setUseDummyVideoCapture(StreamConfigManager.getInstance().mConfigData.isDummyCapture());
        }
    }

    /**
     * Only mode 3 changes anything: external audio with real capture.
     */
    private void setupRtcComponentMode(int pushMode, int pushStreamMixType, PageParams data) {
        if (3 == pushMode) {
            BIMRtcAssist.putProcessLogMsg("rtc component mode");
            //外接音频
            getLiveContext().liveRecorder.setEnableExternalAudioCapture(true);
            getLiveContext().liveRecorder.setUseDummyAudioCapture(false);
            getLiveContext().liveRecorder.setUseDummyVideoCapture(false);
        }
    }

    /**
     * Starts the push for modes 1 and 2. Mode 2 with mix type 1 configures the RTC stream but
     * pushes RTMP with mixed audio fed into the recorder; mix type 0 pushes RTC when the room is
     * ready and falls back to RTMP otherwise; mode 1 is plain RTMP.
     */
    private void prepareLivePush(int pushMode, int pushStreamMixType, PageParams data) {
        BIMRtcAssist.putProcessLogMsg("onLivePushPrepare pushMode=" + pushMode + " |pushStreamMixType=" + pushStreamMixType, "");
        ensureApplyManager();

        int errorCode = 0;
        boolean createJoinOk = false;
        String rtcRoomId = "";
        boolean isInitRtcFailed = false;
        if (data != null) {
            createJoinOk = data.createJoinSuccess;
            rtcRoomId = data.mRtcRoomId;
            String user_name = data.mUserName;
            isInitRtcFailed = data.isInitRtcFailed;
        }
        // A room counts as ready only with a non-empty RTC room id.
        createJoinOk = createJoinOk && !TextUtils.isEmpty(rtcRoomId);
        if (getLiveContext().liveModel.getLiveRoomData() != null && getLiveContext().liveModel.getLiveRoomData().mLiveInfo != null) {
            BIMRtcAssist.putProcessLogMsg("onLivePushPrepare live show data check ok", "");
            if (2 == pushMode) {
                BIMRtcAssist.putProcessLogMsg("onLivePushPrepare rtc-rtmp choose", "");
                if (pushStreamMixType == 1) {
                    BIMRtcAssist.putProcessLogMsg("rtmp mode, rtmp push", "");
                    startRtcPush(rtcRoomId, false);
                    linkMicApplyManager.setRtcMixedPcmDataListener(getLiveContext().liveRecorder.getExternalAudioInput());
                    getLiveContext().liveRecorder.setEnablePixelOutput(false);
                    errorCode = startRtmpPush();
                } else {
                    BIMRtcAssist.putProcessLogMsg("onLivePushPrepare " + "createJoinOk=" + createJoinOk + " |" + "isInitRtcFailed" + isInitRtcFailed, "");
                    // RTC push needs both the joined room and a working engine.
                    if (createJoinOk && !isInitRtcFailed) {
                        BIMRtcAssist.putProcessLogMsg("rtc mode，rtc push ", "");
                        startRtcPush(rtcRoomId, true);
                        // The recorder switches from its internal RTMP push to the external RTC
                        // output.
                        getLiveContext().liveRecorder.switchInternalRTMPToExternalRtc(true, linkMicApplyManager.getTextureReaderListener());
                        linkMicApplyManager.setRtcPushQualityListener(new BIMRtcPushQualityListener() {
                            @Override
                            public void onLostRate(float rtcLostRate) {
                                // Example: a loss rate of 0 gives level 0, 3.2 gives 30 and 7
                                // gives 50; an unchanged level is not forwarded.
                                int level = 0;
                                if (rtcLostRate <= lostRateLowThreshold) {
                                    level = 0;
                                } else if (rtcLostRate <= lostRateHighThreshold) {
                                    level = 30;
                                } else if (rtcLostRate > lostRateHighThreshold) {
                                    level = 50;
                                }

                                if (BIMRtcAssist.isIMRtcDebug) {
                                    BIMRtcAssist.log("rtcLostRate=" + rtcLostRate + " , lastLevel=" + lastPushQualityLevel);
                                }

                                if (lastPushQualityLevel == level) {
                                    return;
                                }

                                lastPushQualityLevel = level;

                                consultController.onStreamStatusChanged(lastPushQualityLevel);
                            }
                        });
                        linkMicApplyManager.joinEngineRoom();
                    } else {
                        BIMRtcAssist.putProcessLogMsg("rtc mode, init error.  rtmp mode push, join-signal-room =" + createJoinOk + " , !isInitRtcFailed=" + isInitRtcFailed, "");
                        // After an engine failure the statistics push info is cleared before
                        // falling back.
                        if (isInitRtcFailed) {
                            UbcStats.getInstance().setPushInfo(null, null);
                            getLiveContext().liveRecorder.setEnablePixelOutput(false);
                        }
                        errorCode = startRtmpPush();
                    }
                }
            } else if (1 == pushMode) {
                BIMRtcAssist.putProcessLogMsg("rtmp mode, switch false");
                getLiveContext().liveRecorder.setEnablePixelOutput(false);
                getLiveContext().liveRecorder.setEnableExternalAudioCapture(false);
                errorCode = startRtmpPush();
            }
            // Error code 4 marks a push-start failure, with the recorder code kept as the sub
            // reason.
            if (errorCode != 0 && getLiveContext().perfData != null) {
                ((AlaLiveRecorderPerfData) getLiveContext().perfData).errCode = 4;
                getLiveContext().perfData.errSubReason = errorCode;
            }
        }
    }

    /**
     * Starts the push and builds the in-room state once; later calls return at once. It needs the
     * pendant controller and bottom bar from initLiveView.
     */
    public void startPushStream(int pushMode, int pushStreamMixType, PageParams data) {
        if (isPreviewShown)
            return;
        isPreviewShown = true;
        BIMRtcAssist.putProcessLogMsg("push stream pushMode " + pushMode + " mode " + pushStreamMixType + " data " + data, "");
        IndicatorManager.getInstance().addListener("3960", "render_base_ui", new JSONObject());
        // The session ids are set before the push so every later consumer reads this room.
        LiveSession.getInstance().setUserId(getUserId());
        LiveSession.getInstance().setRoomId(getRoomId());
        LiveSession.getInstance().setFeedId(getFeedId());
        if (pushMode == 3) {
            setupRtcComponentMode(pushMode, pushStreamMixType, data);
        } else {
            prepareLivePush(pushMode, pushStreamMixType, data);
        }
        // Result 1 repeats the apply action; every result is logged as a cancel click.
        linkMicWaitingController = new LinkMicWaitingController(getLiveContext().pageContext, getRoomId(), new LinkMicWaitingController.LinkMicCallback() {
            @Override
            public void onResult(int result) {
                if (result == 1) {
                    linkMicApplyManager.onSecondClick();
                }

                Map<String, String> map = new HashMap<>();
                map.put("cancel_type", String.valueOf(result));
                consultDialogHelper.post2(new UbcService.Post("3120", "click", "cancel_icon", null, map));
            }

            @Override
            public void onApplyCancelled(LinkMicApplyUserBean linkMicApplyUserBean) {
                if (consultDialogHelper != null) {
                    consultDialogHelper.post2(new MikeLinkEvents.LinkMicEvents.LinkMicConnectCancelEvent());
                }
            }
        });

        // The pendant controller gets the room data before it hears the push mode.
        consultController.setRoomData(getLiveData());
        EventParams params = new EventParams("staytime_masterlive_helper");
        params.addParam("KEY_HK_START_HELPER_START", "KEY_HK_START_HELPER_START");
        EventDispatcher.getInstance().dispatch(params);
        consultController.onAccountReady(pushMode, pushStreamMixType, data);

        ConsultConfig consultConfig = LiveSession.getInstance().getLiveConfig();
        // Bar item 101 is shown only when the live config enables it.
        int interactionLiveVisible = consultConfig.isEnabled() ? View.VISIBLE : View.GONE;
        bottomBar.setItemVisibility(101, interactionLiveVisible);
        // A video encode AR type of 0 removes the beauty item.
        if (StreamConfigManager.getInstance().mConfigData.videoEncodeArType == 0) {
            bottomBar.setItemVisibility(105, View.GONE);
        }
        if (beautyMonitor != null) {
            bottomBar.setBadgeVisible(105, beautyMonitor.shouldShowArGuide());
        } else {
            bottomBar.setBadgeVisible(105, false);
        }

        // An enabled config also binds coupons to the room.
        if (consultConfig.isEnabled()) {
            LiveRoomData liveRoomData = getLiveContext().liveModel.getLiveRoomData();
            String liveId = "";
            if (null != liveRoomData && null != liveRoomData.mLiveInfo) {
                liveId = String.valueOf(liveRoomData.mLiveInfo.room_id);
            }
            LiveCouponBindHelper.bindCoupon(liveId, liveContext.pageContext.getPageActivity());
        }

        // Order matters here: the vote banner, business controller, message list, bar entries and
        // goods dialog are set up before IM data is bound.
        updateVoteEntrance();
        initBusinessController();
        initMsgList();
        updateBarVisibility(true);
        updateSpeechBar(true);
        initLiveSwitch();

        // IM handlers get the room data only after the message list exists.
        if (bimMessageHandler != null) {
            bimMessageHandler.setLiveData(getLiveContext().liveModel.getLiveRoomData());
        }
        if (chatController != null) {
            String groupId = String.valueOf(getLiveContext().liveModel.getLiveRoomData().mLiveInfo.group_id);
            String lastMsgId = String.valueOf(getLiveContext().liveModel.getLiveRoomData().mLiveInfo.last_msg_id);
            String userId = String.valueOf(getLiveContext().liveModel.getLiveRoomData().mUserInfo.userId);
            String liveId = String.valueOf(getLiveContext().liveModel.getLiveRoomData().mLiveInfo.live_id);
            String appType = getLiveContext().liveModel.getLiveRoomData().mUserInfo.appId;
            chatController.bindUserInfo(groupId, lastMsgId, userId, liveId, appType);
        }

        if (imManager != null) {
            imManager.bindData(getLiveContext().liveModel.getLiveRoomData(), true);
        }

        initBroadcastView();

        // Without an activity the room assemble, preview hand-off and tips are skipped.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The extra's value and uid both return the user id.
        RoomInfo roomInfo = new RoomInfo() {
            @Override
            public String getRoomId() {
                return String.valueOf(AlaMasterLiveRoomOpearator.this.getRoomId());
            }

            @Override
            public RoomInfo.Extra getExtra() {
                return new RoomInfo.Extra() {
                    @Override
                    public String getValue() {
                        return String.valueOf(AlaMasterLiveRoomOpearator.this.getUserId());
                    }

                    @Override
                    public String getUid() {
                        return String.valueOf(AlaMasterLiveRoomOpearator.this.getUserId());
                    }
                };
            }
        };
        // Live type three gets the extended assemble.
        if (LiveSession.getInstance().isLiveTypeThree()) {
            roomPresenter = new ExtendedRoomAssemble(activity, roomInfo);
        } else {
            roomPresenter = new DefaultRoomAssemble(activity, roomInfo);
        }

        // Attaching before initComponents lets the components see this operator and the live view.
        roomPresenter.attach(consultDialogHelper);
        roomPresenter.attach(new KeyedViewContainer<>(liveContext.liveView));
        roomPresenter.initComponents();
        // The switch values come from the live config, as the preview's did.
        roomPresenter.putValue((Component.ValueFallback) SwitchRules.Companion.getKey(), LiveSession.getInstance().getLiveConfig().getSwitchValue());
        roomPresenter.post2(new SwitchRules.SwitchEvent.DefaultSwitchRule());

        // The preview assemble is no longer needed once the room assemble runs.
        if (previewAssemble != null) {
            previewAssemble.flush();
            previewAssemble = null;
        }
        // Consult lives get the consult entry tip and a delayed end-live reminder.
        if (LiveSession.getInstance().isLiveTypeThree()) {
            showConsultTip();
            showEndLiveRemindTip();
        }
        restoreReviewNotice();
        EventParams startDoneParams = new EventParams("staytime_masterlive_helper");
        startDoneParams.addParam("KEY_HK_START_HELPER_START_DONE", "KEY_HK_START_HELPER_START_DONE");
        EventDispatcher.getInstance().dispatch(startDoneParams);
        IndicatorManager.getInstance().removeListener("3960", "render_base_ui");
    }
    private int abstractCount = 0;

    private boolean isInstanceFlag = false;
    private boolean isAppForegroundInited = false;

    // 首次展示咨询入口的引导气泡
    private void showConsultTip() {
        // The per-user flag is stored before the anchor is checked, so a missing bar item means
        // the tip is never shown for that user.
        String tipId = AlaSettings.buildUserKey("key_consult_tip");
        boolean hasShow = AlaSettings.getInstance().getBoolean(tipId, false);
        if (!hasShow) {
            AlaSettings.getInstance().putBoolean(tipId, true);
            View anchor = bottomBar.getItemView(103);
            if (anchor == null) {
                return;
            }
            consultDialogHelper.post2(new UbcService.Post(
                    "3120",
                    "show",
                    "consultation_guide",
                    null));
            consultDialogHelper.post2(new TipDefinitions.TipSpecs.TipConfig(anchor,
                    StringRes2.ResourceIds.Layout2.live_start_consult_bubble_tip, 5000L,
                    StringRes2.ResourceIds.Id.bubble_tip_arrow, StringRes2.ResourceIds.Id.bubble_tip_content,
                    true));
        }
    }

    private void showEndLiveRemindTip() {
        // Runs after 8000 ms with the same once-per-user rule, anchored to bar item 106.
        SafeHandler.getInst().postDelayed(new Runnable() {
            @Override
            public void run() {

                String tipId = AlaSettings.buildUserKey("key_sp_endlive_remind_tip");
                boolean hasShow = AlaSettings.getInstance().getBoolean(tipId, false);
                if (!hasShow) {
                    AlaSettings.getInstance().putBoolean(tipId, true);
                    View anchor = bottomBar.getItemView(106);
                    if (anchor == null) {
                        return;
                    }

                    consultDialogHelper.post2(new TipDefinitions.TipSpecs.TipConfig(anchor,
                            StringRes2.ResourceIds.Layout2.live_consult_endlive_remind_tip, 5000L,
                            StringRes2.ResourceIds.Id.bubble_tip_arrow, StringRes2.ResourceIds.Id.bubble_tip_content,
                            false));
                }
            }
        }, 8000L);


    }

    /**
     * Negative counts show as 0; 10000 and more use one decimal and "w". Example: 12345 gives
     * "1.2w" and 9999 gives "9999"; the result is placed into the vote suffix string.
     */
    private String formatVoteNum(int voteNum) {
        if (voteNum < 0) {
            voteNum = 0;
        }

        String numStr = null;
        if (voteNum >= 10000) {
            DecimalFormat df = new DecimalFormat(".0");
            double tenThousands = voteNum / 10000.0;
            numStr = df.format(tenThousands) + "w";
        } else {
            numStr = String.valueOf(voteNum);
        }
        return String.format(getLiveContext().pageContext.getResources().getString(StringRes2.ResourceIds.StringIds.bjh_vote_num_suffix), numStr);
    }

    /**
     * Shows the answer tip once per user while the prepare page exists; an invalid prepare page
     * shows the ask tip instead.
     */
    private void showAnswerVoteTip() {
        // 判断是否已经提示过
        String tipId = AlaSettings.buildUserKey("key_answer_vote_tip");
        boolean hasShow = AlaSettings.getInstance().getBoolean(tipId, false);
        if (hasShow || prepareController == null) {
            return;
        }

        if (!prepareController.isValid()) {
            refreshAskAnswerState();
            return;
        }
        int tip = StringRes2.ResourceIds.StringIds.bjh_answer_tip_txt;
        // Marked as shown before the anchor check, like the other tips.
        AlaSettings.getInstance().putBoolean(tipId, true);
        View anchor = bottomBar.getItemView(106);
        if (anchor == null) {
            return;
        }
        AlaTips.with(anchor).setText(tip).setDuration(5000).setOnDismiss(new Runnable() {
            @Override
            public void run() {
                if (bottomBar.isItemVisible(103)) {
                    refreshAskAnswerState();
                }
            }
        }).show();
    }

    /**
     * Shows the ask tip once per user, anchored to bar item 103.
     */
    private void refreshAskAnswerState() {
        String askTipId = AlaSettings.buildUserKey("key_answer_enter_tip");
        boolean askHasShow = AlaSettings.getInstance().getBoolean(askTipId, false);

        if (!askHasShow) {
            AlaSettings.getInstance().putBoolean(askTipId, true);
            String askTip = "粉丝的提问在这里查看";
            View anchor = bottomBar.getItemView(103);
            if (anchor == null) {
                return;
            }
            AlaTips.with(anchor).setText(askTip).setDuration(5000).setOnDismiss(new Runnable() {
                @Override
                public void run() {

                }
            }).show();
        }
    }

    /**
     * Chains the first-time tips: the link-mic tip first, then, if asked, the answer tip when it
     * closes. Without link mic, or once its tip was shown, the answer tip comes at once.
     */
    private void showLinkMicTip(boolean showAnswer) {
        if (!hasSpeechConnect()) {
            // 如果无连麦入口就直接显示回答提醒
            if (showAnswer) {
                showAnswerVoteTip();
            }
            return;
        }
        String tipId = AlaSettings.buildUserKey("key_sp_link_mic_tip");
        boolean hasShow = AlaSettings.getInstance().getBoolean(tipId, false);
        if (hasShow) {
            if (showAnswer) {
                showAnswerVoteTip();
            }
            return;
        }
        int tip = StringRes2.ResourceIds.StringIds.bjh_link_mic_tip_txt;
        AlaSettings.getInstance().putBoolean(tipId, true);
        View anchor = bottomBar.getItemView(102);
        if (anchor == null) {
            return;
        }
        AlaTips.with(anchor).setText(tip).setDuration(5000)
                .setMaxWidth(getLiveContext().pageContext.getPageActivity().getResources().getDimensionPixelSize(StringRes2.ResourceIds.Dimen.sdk_ds330))
                .setOnDismiss(new Runnable() {
                    @Override
                    public void run() {
                        if (showAnswer) {
                            showAnswerVoteTip();
                        }
                    }
                }).show();
    }

    /**
     * Re-initialises the link-mic banner on the live view's banner view on every call.
     */
    private void initBannerCard() {
        linkMicBannerController.init(consultController.getBannerView());
    }

    /**
     * The banner is initialised before it is returned.
     */
    @Override
    public IBannerCard getBannerCard() {
        initBannerCard();
        return linkMicBannerController;
    }

    private void ensureActiveBannerCard() {
        activeBannerCard.init(consultController.getActiveBannerView());
    }

    /**
     * A new card replaces the old one, so the old one is no longer used here.
     */
    private void resetActiveBannerCard() {
        activeBannerCard = null;
        activeBannerCard = new ActiveBannerCard();
        activeBannerCard.init(consultController.getActiveBannerView());
    }

    @Override
    public IBannerCard getActiveBannerCard() {
        ensureActiveBannerCard();
        return activeBannerCard;
    }

    @Override
    public IBannerCard getNewActiveBannerCard() {
        resetActiveBannerCard();
        return activeBannerCard;
    }

    /**
     * Shows the assess pendant only when assess is enabled, the live is type three, the data says
     * assess is present and the room is in portrait; otherwise any shown pendant is removed.
     */
    private void updateAssessPendant(ImRoomData.AssessInfo assessInfo) {
        if (!LiveSession.getInstance().getLiveConfig().isAssessEnabled() || !LiveSession.getInstance().isLiveTypeThree() || assessInfo == null || !assessInfo.mHasAssess || isAssessDisabled) {
            // 不满足展示条件时移除评估挂件
            if (feelingAssessController != null) {
                feelingAssessController.removeAssessPendant();
            }
            return;
        }

        if (feelingAssessController == null) {
            feelingAssessController = new FeelingAssessController(this);
        }
        feelingAssessController.showAssessPendant(assessInfo);
    }

    /**
     * An empty or null list hides the active banner; otherwise the banner is shown and the loader
     * gets the list.
     */
    private void updateActivePendant(List<ActiveBannerInfo> bannerInfos) {
        if (bannerInfos == null || bannerInfos.isEmpty()) {
            consultController.getActiveBannerView().setVisibility(View.GONE);
            return;
        }

        // The portrait-only command goes out once per room.
        if (!isAssessDisabled && isEnabledFlag) {
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<Boolean>(CommandIds.CMD_LIVE_ACTIVE_PENDANT, true));
            isEnabledFlag = false;
        }

        consultController.setActiveBannerShown(true);
        consultController.getActiveBannerView().setVisibility(View.VISIBLE);
        ensureActiveBannerCard();
        if (activeCallback == null) {
            activeCallback = new ActiveBannerLoader(this, getLiveContext().rootView.getContext());
        }

        activeCallback.setBanners(bannerInfos);
    }

    /**
     * The vote banner shows only while not floating and the live has a vote; otherwise it is
     * removed.
     */
    private void updateVoteEntrance() {
        if (!isFloatEnabled && getLiveContext() != null && getLiveContext().liveModel != null && getLiveContext().liveModel.getLiveRoomData() != null && getLiveContext().liveModel.getLiveRoomData().mLiveInfo != null
                && getLiveContext().liveModel.getLiveRoomData().mLiveInfo.isHasVote) {
            addVoteBanner(formatVoteNum(getLiveContext().liveModel.getLiveRoomData().mLiveInfo.voteNum));

        } else {
            Log.e("D664422", "不展示快捷入口");
            removeVoteBanner();
        }
    }

    /**
     * Sets the pendant tools' visibility to the flag.
     */
    private void setPreviewSuspended(boolean pendingPause) {
        consultController.setToolsVisible(pendingPause);
    }

    /**
     * The holder is built once; an empty count keeps its previous text. Tapping it opens the vote
     * dialog.
     */
    private void addVoteBanner(String num) {
        initBannerCard();
        if (voteBannerHolder == null) {
            voteBannerHolder = new VoteBannerHolder(getLiveContext().rootView.getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showVoteDialog("live_room");
                }
            });
        }
        if (!TextUtils.isEmpty(num)) {
            voteBannerHolder.setText(num);
        }
        linkMicBannerController.addItem(voteBannerHolder);
    }

    private void removeVoteBanner() {
        if (linkMicBannerController != null && voteBannerHolder != null) {
            linkMicBannerController.removeItem(voteBannerHolder);
        }
    }

    /**
     * Stops recording only while the prepare page exists and the recorder has a preview.
     */
    public void stopPreviewIfReady() {
        if (prepareController != null && getLiveContext().liveRecorder.getPreview() != null) {
            getLiveContext().liveRecorder.stopRecord();
        }
    }

    public void stopPreview() {
        if (getLiveContext().liveRecorder.getPreview() != null) {
            getLiveContext().liveRecorder.stopRecord();
        }
    }

    /**
     * Completes any start that waited for a rotation, then rebuilds the beauty wrapper when the
     * capture orientation changes, and refreshes the tips.
     */
    public void onVideoConfigChanged(int currentWidth, int currentHeight, int captureOrientation) {
        if (isFullScreen) {
            releaseCamera();
            isFullScreen = false;
        }

        if (isAudioOnly) {
            releasePreview();
            isAudioOnly = false;
        }

        // Example: orientation 2 after 1 hides the old wrapper and builds a new one; the same
        // value does nothing.
        if (defaultCloseType != captureOrientation) {
            defaultCloseType = captureOrientation;
            if (liveWrapper != null) {
                liveWrapper.setVisible(false);
            }

            liveWrapper = new BeautyViewController(getLiveContext().rootView, getLiveContext(), getLiveContext().liveRecorder);

            liveWrapper.updateConfig(getLiveContext().liveRecorder.getVideoConfig(), false);
            liveWrapper.destroy();
        }

        if (muteTipPopup != null) {
            muteTipPopup.refresh();
        }
    }

    /**
     * Float mode hides the bottom bar, the content and the broadcast banner and marks the room as
     * floating; leaving it shows them again. 8 and 0 are View.GONE and View.VISIBLE.
     */
    public void onFloatModeChanged(boolean isFloating) {
        if (consultController != null && getLiveContext().liveView != null) {
            if (isFloating) {
                setBottomVisibility(8);
                setLiveViewVisibility(8);
                isFloatEnabled = true;
                setPreviewSuspended(false);
                if (broadcastPanel != null && broadcastPanel.getView() != null) {
                    broadcastPanel.getView().setVisibility(View.GONE);
                }
            } else {
                setBottomVisibility(0);
                setLiveViewVisibility(0);
                isFloatEnabled = false;
                setPreviewSuspended(true);
                if (broadcastPanel != null && broadcastPanel.getView() != null) {
                    broadcastPanel.getView().setVisibility(View.VISIBLE);
                }
            }
            consultController.onFloatModeChanged(isFloating);
        }
        if (prepareController != null) {
            prepareController.setButtonsEnabled(false, isFloating);
        }
        if (imManager != null) {
            imManager.onShow();
        }
        if (giftPanel != null) {
            giftPanel.onFloatModeChanged(isFloating);
        }
    }

    /**
     * Forwards content visibility to the pendant controller.
     */
    private void setLiveViewVisibility(int visibility) {
        if (consultController != null) {
            consultController.setContentVisibility(visibility);
        }
    }

    /**
     * Camera, audio and upload failures show a dialog that closes the live; a preview failure also
     * stops recording; -3 hides the prepare page. -4 closes the live before preparation or hides
     * the preview during it.
     */
    public void onRecorderError(int code, String msg) {
        if (code == -1) {
            ((AlaLiveRecorderPerfData) getLiveContext().perfData).errCode = 1;
            showErrorDialogById(StringRes2.ResourceIds.StringIds.camera_open_failed_dialog_msg);
        } else if (code == -5) {
            showErrorDialogById(StringRes2.ResourceIds.StringIds.audio_open_failed_dialog_msg);
        } else if (code == -6) {
            showErrorDialogById(StringRes2.ResourceIds.StringIds.stream_upload_exception);
        } else if (code == -2) {
            showErrorDialog(getLiveContext().pageContext.getResources().getString(StringRes2.ResourceIds.StringIds.preview_init_failed_dialog_msg));
            getLiveContext().liveRecorder.stopRecord();
        } else if (code == -3) {
            if (prepareController != null) {
                prepareController.setVisible(false);
            }
        }
        // -4 returns before the logging below; every other code is logged in the main process.
        if (code == -4) {
            if (prepareController == null) {
                getLiveContext().setCloseType((short) 1);
                getLiveContext().closeLive(AlaMasterLiveContext.CloseReason.NOT_SUPPORT_PERMISSION, getLiveData());
                return;
            } else {
                bottomBar.setItemVisibility(105, 0);
                getLiveContext().liveView.setBackgroundColor(getLiveContext().pageContext.getResources().getColor(android.R.color.transparent));
                hideRoomControls();
                return;
            }
        }
        if (TbadkCoreApplication.getInst().isMainProcess(true)) {
            BdStatisticsManager.getInstance().newDebug("liverecorder", 0L, (String) null, "msg", "code " + code + " --- " + msg);
        }
    }

    /**
     * Restarts recording first, then routes the result by request code, and finally passes it to
     * the prepare page.
     */
    public void onActivityResultHandled(int requestCode, int resultCode, Intent data) {
        resetActivityState();

        // 12001 with RESULT_OK (-1) crops the chosen album image.
        if (requestCode == 12001) {
            if (resultCode == -1) {
                String videoPath = getAlbumImagePath(data);
                onVideoCropped(videoPath, data.getIntExtra("cut_model", 0));
            }
        } else if (requestCode != 12009 && requestCode != 12030) {
            // 24009 re-syncs settings, and 12032 with needClose sets close type 2.
            if (requestCode == 24009) {
                if (resultCode == -1) {
                    refreshLiveState();
                }
            } else if (requestCode == 12032) {
                if (resultCode == -1 && data.getBooleanExtra("needClose", false)) {
                    getLiveContext().setCloseType((short) 2);
                }
            }
        } else if (resultCode == -1) {
            // Single choose opens the image chooser for one image with result 12001; otherwise the
            // crop result is applied.
            if (data.getBooleanExtra("is_single_choose", false)) {
                int cutModel = data.getIntExtra("cut_model", 0);
                ImageChooseConfig config = new ImageChooseConfig(getActivity(), "{\"maxImagesAllowed\":1,\"isOriginalImg\":false}", true, true);
                config.setRequestCode(12001);
                config.setCutModel(cutModel);
                config.setNeedClip(true);
                MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));
            } else {
                handleCropResult(data);
            }
        }

        if (prepareController != null) {
            prepareController.handleResult(data, requestCode, resultCode);
        }
    }

    /**
     * Refreshes the prepare page and resumes the pendant controller.
     */
    public void onLiveRoomClosed() {
        if (prepareController != null) {
            prepareController.refreshUi();
        }

        if (consultController != null) {
            consultController.onResume();
        }
    }

    /**
     * Releases the IM handler, the message list listener, the link-mic item view and the broadcast
     * banner; the close type is not read.
     */
    public void onLiveEnd(short closeType) {
        if (bimMessageHandler != null) {
            bimMessageHandler.release();
        }

        if (chatController != null) {
            chatController.setListener(null);
            chatController.refreshData();
        }

        if (imManager != null) {
            imManager.onHide();
        }

        if (broadcastPanel != null) {
            broadcastPanel.onDestroy();
            broadcastPanel.setClickListener(null);
        }
    }

    public void onLiveResume() {
        refreshLiveState();
    }

    /**
     * Pauses the beauty wrapper and tells link mic the app is going to the background.
     */
    public void onAppBackground() {
        if (liveWrapper != null) {
            liveWrapper.pause();
        }

        if (linkMicApplyManager != null) {
            linkMicApplyManager.onPreEnterBackground();
        }
    }

    /**
     * Live status 2 hides the preview and stops recording, any other status shows and restarts it;
     * status 1 also refreshes the prepare page.
     */
    public void onAppForeground() {
        if (prepareController != null) {
            if (getLiveContext().getLiveStatus() == 2) {
                hideRoomControls();
            } else {
                showRoomControls();
            }
            if (getLiveContext().getLiveStatus() == 1) {
                prepareController.refreshUi();
            }
            prepareController.refreshState();
        }
        if (businessController != null) {
            businessController.onForeground();
        }

        if (linkMicApplyManager != null) {
            linkMicApplyManager.onPreEnterForeground();
        }
    }

    /**
     * Detaches the business controller, clears the prepare page input and pauses the pendant
     * controller.
     */
    public void onViewDetach() {
        if (businessController != null) {
            businessController.onDetach();
        }

        if (prepareController != null) {
            prepareController.resetInput();
        }

        if (consultController != null) {
            consultController.onPause();
        }
    }

    private View createCloseContainerView() {
        View container = LayoutInflater.from(liveContext.pageContext.getPageActivity()).inflate(StringRes2.ResourceIds.Layout2.ala_live_master_close_right_container_layout, null);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveContext.liveView.onCloseClick();
            }
        });
        return container;
    }

    /**
     * A new vote dialog is built on every call for the current room and orientation.
     */
    private void showVoteDialog(String tag) {
        String roomId = "";
        String feedId = "";
        LiveRoomData roomData = getLiveContext().liveModel.getLiveRoomData();
        if (roomData != null && roomData.mLiveInfo != null) {
            roomId = String.valueOf(roomData.mLiveInfo.room_id);
            feedId = roomData.mLiveInfo.feed_id;
        }
        LiveVoteDialog voteDialog = LiveVoteDialog.newInstance(liveContext.pageContext, isAssessDisabled, roomId, feedId);
        voteDialog.show();
    }
    /**
     * The close button in the unremovable container, shown by releaseCamera.
     */
    private ImageView imageBar;
    /**
     * The unremovable container that holds the countdown and the close button.
     */
    private RelativeLayout countDownViewLayout;
    private boolean isHalfScreen;
    private RoomConfig roomConfig;
    private boolean hasLinkMicView;
    private SlideDialog slideDialog;
    private BaiJiaHaoDialog dialog;
    private boolean firstFsLiveMirrorSync = true;

    private void initLiveView() {
        ViewStub viewStub = (ViewStub) this.liveContext.rootView.findViewById(R.id.live_b_stub_swipe_view);
        // A stub is replaced when inflated, so a second call finds none and returns.
        if (viewStub == null) {
            return;
        }
        // The layout depends on the live type and on the screen orientation
        if (LiveSession.getInstance().isLiveTypeSeven()) {
            viewStub.setLayoutResource(R.layout.stub_b_swipe_date_live_view);
        } else if (this.isAssessDisabled || this.defaultCloseType == 2) {
            if (LiveSession.getInstance().isLiveTypeThree()) {
                viewStub.setLayoutResource(R.layout.stub_b_swipe_consult_live_view_land);
            } else if (LiveSession.getInstance().isLiveTypeTwo()) {
                viewStub.setLayoutResource(R.layout.stub_b_swipe_shop_live_land_view);
            } else {
                viewStub.setLayoutResource(R.layout.stub_b_swipe_basic_live_view);
            }
        } else if (LiveSession.getInstance().isLiveTypeThree()) {
            viewStub.setLayoutResource(R.layout.stub_b_swipe_consult_live_view);
        } else if (LiveSession.getInstance().isLiveTypeTwo()) {
            viewStub.setLayoutResource(R.layout.stub_b_swipe_shop_live_view);
        } else {
            viewStub.setLayoutResource(R.layout.stub_b_swipe_basic_live_view);
        }
        // The live view starts hidden (GONE) and is revealed elsewhere.
        this.liveContext.liveView = (AlaLiveView) viewStub.inflate();
        this.liveContext.liveView.setVisibility(View.GONE);
        this.liveContext.liveView.setSwipeClearEnable(true);
        // Swipe gestures reach liveRoomCallback, which toggles clear mode.
        this.liveContext.liveView.setOnLiveViewScrollListener(this.liveRoomCallback);
        // Date lives, type three, type two and the rest each get their own pendant controller.
        if (LiveSession.getInstance().isLiveTypeSeven()) {
            this.consultController = new DateLiveRoomDelegate(this.liveContext.liveView, getLiveContext());
        } else if (LiveSession.getInstance().isLiveTypeThree()) {
            this.consultController = new LiveRoomPendantController(this.liveContext.liveView, getLiveContext());
        } else if (LiveSession.getInstance().isLiveTypeTwo()) {
            this.consultController = new LiveRoomPendantController2(this.liveContext.liveView, getLiveContext());
        } else {
            this.consultController = new LivePendantController(this.liveContext.liveView, getLiveContext());
        }
        this.consultController.onResume();
        this.consultController.setLandscape(this.isAssessDisabled);
        this.consultController.onOperatorUpdate(this.consultDialogHelper);
        if (UtilHelper.canUseStyleImmersiveSticky()) {
            this.liveContext.liveView.setTopSwipeMargin(BdUtilHelper.dip2px(this.liveContext.pageContext.getPageActivity(), 18.0f));
        }
        // The bar comes from the chosen controller, so its item ids are read only after this
        // point.
        this.bottomBar = this.consultController.getBottomBar();
        this.bottomBar.setOnBarClickListener(this.barClickListener);
        // A recorder without beauty hides item 105.
        if (getLiveContext().liveRecorder.hasBeauty() < 0) {
            this.bottomBar.setItemVisibility(105, 8);
        }
        this.countDownViewLayout = (RelativeLayout) getLiveContext().rootView.findViewById(R.id.ala_live_unremovable_container);
        this.bottomContainer = (RelativeLayout) getLiveContext().rootView.findViewById(R.id.over_live_view_panel);
        this.bottomBarLayout = (RelativeLayout) getLiveContext().rootView.findViewById(R.id.under_live_view_panel);
        this.consultController.setContainers(this.bottomBarLayout, this.bottomContainer);
        // The close button goes through handleCloseLive like the back key.
        this.imageBar = (ImageView) this.countDownViewLayout.findViewById(R.id.live_b_unremovable_close_iv);
        this.imageBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlaMasterLiveRoomOpearator.this.handleCloseLive();
            }
        });
        // The gift panel comes first, then the IM handler and the link-mic item; the gift view is
        // then brought to the front.
        initGiftPanel();
        this.bimMessageHandler = new ImVoidHandler();
        initLinkMicView();
        if (this.giftPanel != null && this.giftPanel.getView() != null) {
            this.giftPanel.getView().bringToFront();
        }
        getLiveContext().liveView.setOnTouchListener(this.liveViewTouchListener);
        setBannerVisibility(0);
        EventParams eventParams = new EventParams("staytime_masterlive_begin");
        eventParams.addParam("KEY_HK_START_HELPER_INIT_VIEW_DONE", "KEY_HK_START_HELPER_INIT_VIEW_DONE");
        EventDispatcher.getInstance().dispatch(eventParams);
    }

    private void initLiveSwitch() {
        // Built once, with the room and feed of this moment.
        if (this.caseHelper == null) {
            String roomId = "";
            String feedId = "";
            LiveRoomData liveData = getLiveContext().liveModel.getLiveRoomData();
            if (liveData != null && liveData.mLiveInfo != null) {
                roomId = String.valueOf(liveData.mLiveInfo.room_id);
                feedId = liveData.mLiveInfo.feed_id;
            }
            // Without a feed id, fall back to the one held by the prepare controller
            String title = TextUtils.isEmpty(feedId) && this.prepareController != null ? this.prepareController.getTitle() : feedId;
            this.caseHelper = new LiveGoodsDialog(this.liveContext.pageContext.getPageActivity(), this.isAssessDisabled, true, roomId, title, this);
        }
    }

    /**
     * Example: type three with true shows item 103 without a tip; ask answer on with false shows
     * it and may show the ask tip; neither hides it.
     */
    private void updateBarVisibility(boolean showForConsult) {
        boolean consultShown = LiveSession.getInstance().isLiveTypeThree() && showForConsult;
        if (isAskAnswerEnable() || consultShown) {
            this.bottomBar.setItemVisibility(103, 0);
            if (!showForConsult) {
                refreshAskAnswerState();
                return;
            }
            return;
        }
        this.bottomBar.setItemVisibility(103, 8);
    }

    /**
     * Item 102 follows the live's speech-connect flag, then the tip chain runs.
     */
    private void updateSpeechBar(boolean showTip) {
        this.bottomBar.setItemVisibility(102, hasSpeechConnect() ? 0 : 8);
        showLinkMicTip(showTip);
    }

    /**
     * Only a visible item gets a badge. Example: 0 hides it, 42 shows "42", and 150 shows "99+".
     */
    private void updateBadgeCount(int count) {
        if (this.bottomBar.isItemVisible(102)) {
            this.bottomBar.setBadgeVisible(102, count > 0);
            this.bottomBar.setBadgeText(102, count >= 100 ? "99+" : String.valueOf(count));
        }
    }

    /**
     * Null when the model, room data or live info is missing.
     */
    @Nullable
    private AlaLiveInfoData getLiveInfo() {
        LiveRoomModel liveRoomModel = getLiveContext().liveModel;
        if (liveRoomModel == null) {
            return null;
        }
        LiveRoomData liveData = liveRoomModel.getLiveRoomData();
        if (liveData == null) {
            return null;
        }
        return liveData.mLiveInfo;
    }

    /**
     * Null when the context or model is missing.
     */
    @Nullable
    private LiveRoomData getLiveData() {
        AlaMasterLiveContext liveContext = getLiveContext();
        if (liveContext == null) {
            return null;
        }
        LiveRoomModel liveRoomModel = liveContext.liveModel;
        if (liveRoomModel == null) {
            return null;
        }
        return liveRoomModel.getLiveRoomData();
    }

    /**
     * 0 without live info.
     */
    private long getRoomId() {
        AlaLiveInfoData liveInfo = getLiveInfo();
        if (liveInfo == null) {
            return 0L;
        }
        return liveInfo.room_id;
    }

    /**
     * An empty string without live info.
     */
    private String getFeedId() {
        AlaLiveInfoData liveInfo = getLiveInfo();
        if (liveInfo == null) {
            return "";
        }
        return liveInfo.feed_id;
    }

    /**
     * 0 without room data or user info.
     */
    private long getUserId() {
        LiveRoomData liveData = getLiveData();
        if (liveData == null) {
            return 0L;
        }
        AlaLiveUserInfoData alaLiveUserInfoData = liveData.mUserInfo;
        if (alaLiveUserInfoData == null) {
            return 0L;
        }
        return alaLiveUserInfoData.userId;
    }

    /**
     * False without live info.
     */
    private boolean isAskAnswerEnable() {
        AlaLiveInfoData liveInfo = getLiveInfo();
        if (liveInfo == null) {
            return false;
        }
        return liveInfo.isAskAnswerEnable;
    }

    /**
     * False without live info.
     */
    private boolean hasSpeechConnect() {
        AlaLiveInfoData liveInfo = getLiveInfo();
        if (liveInfo == null) {
            return false;
        }
        return liveInfo.hasSpeechConnect;
    }

    /**
     * Built once through the framework; it is added as a top view, given a fixed id, and in
     * landscape its right margin is half the longer screen side.
     */
    private void initBroadcastView() {
        if (this.broadcastPanel != null) {
            return;
        }
        TbPageContext tbPageContext = getLiveContext().pageContext;
        CustomResponsedMessage runTask = MessageManager.getInstance().runTask(CommandIds.CMD_LIVE_BROADCAST, BroadcastPanel.class, tbPageContext);
        if (runTask != null && runTask.getData() != null) {
            this.broadcastPanel = (BroadcastPanel) runTask.getData();
            View view = this.broadcastPanel.getView();
            if (view != null) {
                view.setId(R.id.live_broadcast_id);
            }
            this.consultController.addTopView(view);
            if ((this.isAssessDisabled || this.defaultCloseType == 2) && view.getLayoutParams() != null && (view.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                int max = Math.max(ScreenUtils2.getScreenWidth(tbPageContext.getPageActivity()), ScreenUtils2.getScreenHeight(tbPageContext.getPageActivity()));
                ((RelativeLayout.LayoutParams) view.getLayoutParams()).rightMargin = max / 2;
            }
            // The click listener is set but does nothing.
            this.broadcastPanel.setClickListener(new OnLiveBroadcastClickListener() {
                @Override
                public void onClick(LiveBroadcastData liveBroadcastData) {
                }
            });
        }
    }

    /**
     * The first call builds the message list through the framework and hands it to the pendant
     * controller; later calls return.
     */
    private void initMsgList() {
        if (this.isGoodsShown) {
            return;
        }
        this.isGoodsShown = true;
        TbPageContext tbPageContext = getLiveContext().pageContext;
        CustomResponsedMessage runTask = MessageManager.getInstance().runTask(2913039, ImChatView.class, tbPageContext);
        this.bottomTrackBar = this.consultController.getBottomTrackBar();
        if (runTask != null && runTask.getData() != null) {
            this.chatController = (ImChatView) runTask.getData();
            this.chatController.setEnabledState(true);
            // The id is what the link-mic item view's rule in initLinkMicView refers to.
            this.chatController.getTabView().getView().setId(R.id.ala_liveroom_msg_list);
            this.consultController.setInputPanel(this.chatController.getTabView());
            if (this.chatController != null && this.chatController.getTabView() != null) {
                this.chatController.getTabView().setNeedTopAlphaShade(true);
            }
            // The gift view goes back on top after the message list was added.
            reattachGiftView();
            // The listener keeps the list closable and closed, and ignores its callbacks.
            this.chatController.setListener(new ImChatView.ImChatListener() {
                @Override
                public boolean isClosable() {
                    return true;
                }

                @Override
                public boolean isOpen() {
                    return false;
                }

                @Override
                public void onClose() {
                }

                @Override
                public void onOpen() {
                }

                @Override
                public void onRefresh() {
                }

                @Override
                public void onResult(String result) {
                }
            });
        }
    }

    /**
     * Places the item view above the message list (rule 2 is ABOVE) with a ds80 height and a ds20
     * bottom margin, unless it is already a child.
     */
    private void initLinkMicView() {
        CustomResponsedMessage runTask = MessageManager.getInstance().runTask(2913099, ImItemView.class, getLiveContext().pageContext);
        if (runTask != null) {
            this.imManager = (ImItemView) runTask.getData();
        }
        if (this.imManager == null) {
            return;
        }
        View itemView = this.imManager.getItemView();
        if (itemView != null && this.liveContext.liveView.indexOfChild(itemView) < 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, this.liveContext.pageContext.getResources().getDimensionPixelOffset(R.dimen.sdk_ds80));
            layoutParams.addRule(2, R.id.ala_liveroom_msg_list);
            layoutParams.bottomMargin = getLiveContext().pageContext.getResources().getDimensionPixelOffset(R.dimen.sdk_ds20);
            getLiveContext().liveView.addView(itemView, layoutParams);
        }
    }

    /**
     * The helper is prepared on every call, but the panel is built once and added with the live
     * view's own layout params.
     */
    private void initGiftPanel() {
        GiftPanelHelper.prepare(getLiveContext().pageContext);
        if (this.giftPanel != null) {
            return;
        }
        GiftPanelParams giftPanelParams = new GiftPanelParams();
        giftPanelParams.isFromMaster = true;
        giftPanelParams.context = getLiveContext().pageContext.getPageActivity();
        CustomResponsedMessage runTask = MessageManager.getInstance().runTask(2913028, GiftArea.class, giftPanelParams);
        if (runTask != null && runTask.getData() != null) {
            this.giftPanel = (GiftArea) runTask.getData();
            if (this.giftPanel != null) {
                View view = this.giftPanel.getView();
                if (view != null) {
                    // A view can have only one parent, so it is removed from any old one first.
                    if (getLiveContext().liveView.indexOfChild(view) < 0) {
                        if (view.getParent() instanceof ViewGroup) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        ViewGroup.LayoutParams layoutParams = getLiveContext().liveView.getLayoutParams();
                        getLiveContext().liveView.addView(view, layoutParams);
                    }
                    this.consultController.onGiftListUpdate(this.giftPanel);
                }
            }
        }
    }

    /**
     * Only a gift view already in the live view is re-added, which moves it to the end of the
     * children.
     */
    private void reattachGiftView() {
        if (this.giftPanel != null) {
            View view = this.giftPanel.getView();
            if (view != null && getLiveContext().liveView.indexOfChild(view) >= 0) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                ViewGroup.LayoutParams layoutParams = getLiveContext().liveView.getLayoutParams();
                getLiveContext().liveView.addView(view, layoutParams);
            }
        }
    }

    /**
     * A new controller on every call.
     */
    private void initBusinessController() {
        this.businessController = new BusinessController(getLiveContext().pageContext);
    }

    /**
     * Listeners register on the page context; releaseResources removes them through
     * MessageManager.
     */
    private void registerListeners() {
        MessageManager.getInstance().addMessageRule(this.messageRule);
        getLiveContext().pageContext.registerListener(this.firstListener);
        getLiveContext().pageContext.registerListener(this.mSetPrivateListener);
        getLiveContext().pageContext.registerListener(this.beautyListener);
        getLiveContext().pageContext.registerListener(this.roomStateListener);
        getLiveContext().pageContext.registerListener(this.chatMessageListenerForSpecial);
        getLiveContext().pageContext.registerListener(this.networkListener);
        getLiveContext().pageContext.registerListener(this.enterMsgSwitchListener);
        getLiveContext().pageContext.registerListener(this.forbidMsgSwitchListener);
        getLiveContext().pageContext.registerListener(this.askAnswerSwitchListener);
        getLiveContext().pageContext.registerListener(this.consultSettingsListener);
        getLiveContext().pageContext.registerListener(this.debugListener);
        getLiveContext().pageContext.registerListener(this.liveTipListener);
        getLiveContext().pageContext.registerListener(this.imMessageListener);
        getLiveContext().pageContext.registerListener(this.jsonMessageListener);
        getLiveContext().pageContext.registerListener(this.consultMessageListener);
        getLiveContext().pageContext.registerListener(this.forbidSendMsgListener);
        getLiveContext().pageContext.registerListener(this.loginCheckListener);
        getLiveContext().pageContext.registerListener(this.redPacketAlertListener);
        getLiveContext().pageContext.registerListener(this.keyboardHideListener);
        getLiveContext().pageContext.registerListener(this.liveStopListener);
        getLiveContext().pageContext.registerListener(this.openH5Listener);
        getLiveContext().pageContext.registerListener(this.qaAnsweringListener);
        getLiveContext().pageContext.registerListener(this.effectInitListener);
        getLiveContext().pageContext.registerListener(this.voiceChatListener);
        getLiveContext().pageContext.registerListener(this.perfSampleListener);
        getLiveContext().pageContext.registerListener(this.backgroundSwitchListener);
        getLiveContext().pageContext.registerListener(this.assessConfigListener);
        getLiveContext().pageContext.registerListener(this.linkMicSwitchListener);
        getLiveContext().pageContext.registerListener(this.exceptionListener);
        MessageManager.getInstance().registerTask(this.ubcEventTask);
    }

    /** Room tips (LiveTipMessage.show): shown over the room as tip kind 4. */
    private static final int TIP_TYPE_LIVE_TIP = 4;

    /**
     * Shows a room tip through the shared popup as kind 4, creating the popup if needed, with the
     * tip's own duration and click action.
     */
    private final CustomMessageListener liveTipListener = new CustomMessageListener(LiveTipMessage.CMD) {
        @Override
        public void onMessage(ResponsedMessage message) {
            if (!(message instanceof LiveTipMessage) || getLiveContext() == null) {
                return;
            }
            LiveTipMessage tip = (LiveTipMessage) message;
            if (muteTipPopup == null) {
                muteTipPopup = new PendantTipPopController(getLiveContext().pageContext, null);
            }
            muteTipPopup.show(getLiveContext().rootView, tip.getContent(), TIP_TYPE_LIVE_TIP,
                    tip.getDuration(), tip.getClickAction());
        }
    };

    /**
     * Opens beauty. If the AR engine's resources are missing or the OF engine is not ready, it
     * only starts loading and returns; effectInitListener loads the defaults once the engine
     * reports ready.
     */
    private void startStreaming(boolean hideWidgets) {
        // AR beauty needs the AR engine's resources; until they are in place a toast says so and
        // the resources the app ships are copied into the AR folder.
        if (!StreamConfigManager.getInstance().mBeautyConfigData.isOfBeautyEnabled()
                && StreamConfigManager.getInstance().mBeautyConfigData.isArEnabled() && ArFaceSdk.getResConfig() == null) {
            getLiveContext().pageContext.showToast(R.string.sdk_filter_beauty_no_arsource_tip);
            ArAssetLoader.getInstance().loadAssets(this.liveContext.pageContext.getPageActivity(), null);
            return;
        }
        // OF beauty waits for the effect manager to be ready.
        if (StreamConfigManager.getInstance().mBeautyConfigData.isOfBeautyEnabled() && !BeautyEffectManager.getInstance().isReady()) {
            getLiveContext().pageContext.showToast(R.string.sdk_filter_beauty_no_arsource_tip);
            BeautyEffectManager.getInstance().start();
            return;
        }
        BdUtilHelper.hideSoftKeyPad(getLiveContext().pageContext.getPageActivity(), getLiveContext().rootView);
        // 8 is View.GONE, so the bottom bar hides while beauty is open.
        setBannerVisibility(8);
        if (this.liveWrapper != null) {
            // The same start rule as the beauty listener applies.
            if (!this.beautyLoaded || this.prepareController != null) {
                this.liveWrapper.start(getLiveContext().liveRecorder.getVideoConfig(), this.beautyLoaded);
                if (this.prepareController != null) {
                    this.prepareController.setPrepareViewVisible(false);
                }
            }
            this.liveWrapper.updateConfig(getLiveContext().liveRecorder.getVideoConfig(), this.hasStreamStarted);
            if (!this.hasStreamStarted) {
                this.hasStreamStarted = true;
            }
        }
        // Only after initLiveView: hideWidgets hides the message list, the welfare view and the
        // special state.
        if (getLiveContext().liveView != null) {
            if (this.chatController != null) {
                this.chatController.getTabView().getView().setVisibility(hideWidgets ? View.GONE : View.VISIBLE);
            }
            this.consultController.setWelfareVisible(!hideWidgets);
            this.consultController.setSpecialStateVisible(!hideWidgets);
        }
    }

    /**
     * The message is formatted with the app name; confirming closes the live for a stream
     * exception and sets status 1.
     */
    private void showErrorDialogById(int messageId) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getLiveContext().pageContext.getPageActivity());
        confirmDialog.setAutoNight(false);
        confirmDialog.setTitle(R.string.sdk_prompt);
        confirmDialog.setMessageId(messageId, ObjectStore.getValue(ConfigKeys.APP_NAME));
        confirmDialog.setTitleShowCenter(true);
        confirmDialog.setMessageShowCenter(true);
        confirmDialog.setPositiveButton(R.string.sdk_know, new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog clickedDialog) {
                clickedDialog.dismiss();
                AlaMasterLiveRoomOpearator.this.getLiveContext().closeLive(AlaMasterLiveContext.CloseReason.STREAM_EXCEPTION, AlaMasterLiveRoomOpearator.this.getLiveData());
                AlaMasterLiveRoomOpearator.this.getLiveContext().setStatus((short) 1);
            }
        });
        confirmDialog.create(getLiveContext().pageContext).show();
    }

    /**
     * The same as showErrorDialogById with a ready text, except that status 1 is set before the
     * close.
     */
    private void showErrorDialog(String message) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getLiveContext().pageContext.getPageActivity());
        confirmDialog.setAutoNight(false);
        confirmDialog.setTitle(R.string.sdk_prompt);
        confirmDialog.setMessage(message);
        confirmDialog.setTitleShowCenter(true);
        confirmDialog.setMessageShowCenter(true);
        confirmDialog.setPositiveButton(R.string.sdk_know, new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog clickedDialog) {
                clickedDialog.dismiss();
                AlaMasterLiveRoomOpearator.this.getLiveContext().setStatus((short) 1);
                AlaMasterLiveRoomOpearator.this.getLiveContext().closeLive(AlaMasterLiveContext.CloseReason.STREAM_EXCEPTION, AlaMasterLiveRoomOpearator.this.getLiveData());
            }
        });
        confirmDialog.create(getLiveContext().pageContext).show();
    }

    /**
     * Only while link mic is on.
     */
    private void notifyLinkMicNetworkChanged() {
        if (hasSpeechConnect() && this.linkMicApplyManager != null) {
            this.linkMicApplyManager.onNetworkChanged();
        }
    }

    /**
     * 分享直播间
     */
    private void handleRecordResult() {
        // Shares the room through a controller built on first use.
        if (getLiveContext().liveModel == null) {
            return;
        }
        if (sharePendant == null) {
            sharePendant = new LiveShareController(getLiveContext().pageContext);
        }
        sharePendant.shareLiveRoom(getLiveContext().liveModel.getLiveRoomData(), true);
    }

    /**
     * 移除准备页并开始倒计时
     */
    private void showCountDown() {
        // Removes the prepare page and starts the countdown; the live view stays hidden until the
        // countdown ends.
        EventParams eventParams = new EventParams("staytime_masterlive_begin");
        eventParams.addParam("KEY_HK_START_HELPER_START_COUNT", "KEY_HK_START_HELPER_START_COUNT");
        EventDispatcher.getInstance().dispatch(eventParams);
        // 准备阶段耗时
        getLiveContext().perfData.prepareTime = System.currentTimeMillis() - getLiveContext().perfData.prepareTime;
        // The prepare page is dropped here, so prepareController is null from now on.
        releasePrepareView();

        if (liveWrapper != null) {
            liveWrapper.setMode(8);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The countdown view is added once.
        if (countDownViewLayout.indexOfChild(countDownView) < 0) {
            countDownViewLayout.addView(countDownView, params);
        }

        // The countdown's finish listener reveals the live view again.
        getLiveContext().liveView.setVisibility(View.GONE);
        countDownView.start(1000);
    }

    /**
     * The listeners are cleared before the view is removed, so late callbacks do not reach this
     * operator.
     */
    private void releasePrepareView() {
        if (prepareController != null) {
            prepareController.setStateListener(null);
            prepareController.setDataListener(null);
            ((ViewGroup) (prepareController.getRootView().getParent())).removeView(prepareController.getRootView());
            prepareController.clearData();
            prepareController = null;
        }
    }

    /**
     * Record state 1 restarts recording after a page returns.
     */
    private void resetActivityState() {
        if (getLiveContext().getRecordState() == 1) {
            getLiveContext().liveRecorder.startRecord();
        }
    }


    private void onVideoCropped(String filePath, int cropType) {
        startCrop(filePath, cropType);
    }

    /**
     * The crop opens with result codes 12002 and 12009 and a 9/16 ratio; without a logged-in
     * account nothing happens.
     */
    private void startCrop(String filePath, int cropType) {
        if (TbadkCoreApplication.getCurrentAccountObj() == null) {
            return;
        }
        CameraCropConfig config = new CameraCropConfig(this.getLiveContext().pageContext.getPageActivity(),
                12002, 12009, null, 3,
                filePath, 0.5625F, false);
        config.setAspectRatio(0.5625F);
        config.setCropType(cropType);
        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));
    }

    /**
     * The path of the first chosen file, or null when there is no data, result or file.
     */
    private String getAlbumImagePath(Intent data) {
        if (data == null) {
            return null;
        }
        String result = data.getStringExtra("album_result");
        WriteImagesInfo info = new WriteImagesInfo();
        if (result != null) {
            info.parseJson(result);
            LinkedList<ImageFileInfo> list = info.getChosedFiles();
            if (!ListUtils.isEmpty(list)) {
                ImageFileInfo imageItem = list.get(0);
                if (imageItem != null) {
                    return imageItem.getFilePath();
                }
            }
        }
        return null;
    }

    /**
     * Cut model 0 applies one URL; any other model needs two, portrait then landscape, and fewer
     * than two does nothing.
     */
    private void handleCropResult(Intent data) {
        if (data == null) {
            return;
        }
        int cutModel = data.getIntExtra("cut_model", 0);
        if (cutModel == 0) {
            PhotoUrlData photoUrlData = PhotoUrlData.fromJson(data.getStringExtra(CameraCropConfig.PIC_INFO));
            if (photoUrlData != null && prepareController != null) {
                prepareController.showMessage(photoUrlData.getBigurl());
                prepareController.showToast("");
            }
        } else {
            String[] photoUrlData = data.getStringArrayExtra("pics_info");
            if (photoUrlData == null || photoUrlData.length < 2) {
                return;
            }
            PhotoUrlData portrait = PhotoUrlData.fromJson(photoUrlData[0]);
            PhotoUrlData landscape = PhotoUrlData.fromJson(photoUrlData[1]);
            if (portrait != null && prepareController != null) {
                prepareController.showMessage(portrait.getBigurl());
            }
            if (landscape != null && prepareController != null) {
                prepareController.showToast(landscape.getBigurl());
            }
        }
    }


    /**
     * The stored mirror preference, false when unset.
     */
    private boolean isMirrorEnabled() {
        String mirrorSettingKey = AlaSettings.getString("key_mirror_status");
        return AlaSettings.getInstance().instance(mirrorSettingKey, false);
    }

    /**
     * Stores the recorder's current mirror state.
     */
    private void saveMirrorStatus() {
        String mirrorSettingKey = AlaSettings.getString("key_mirror_status");
        AlaSettings.getInstance().putBoolean(mirrorSettingKey, liveContext.liveRecorder.isPushMirror());
    }
    /**
     * Consult lives with unhandled consults get the confirm dialog; pay lives ask the model first
     * and get their answer in onCanCloseLiveResult; other lives get the confirm dialog.
     */
    private void handleCloseLive() {
        if (getLiveContext().liveModel != null
                && getLiveContext().liveModel.getLiveRoomData() != null
                && getLiveContext().liveModel.getLiveRoomData().mLiveInfo != null
                && (getLiveContext().liveModel.getLiveRoomData().mLiveInfo.getUnHandleConsult() != 0 && LiveSession.getInstance().isLiveTypeThree())) {
            showCloseLiveDialog();
        } else {
            if (getLiveContext().liveModel != null
                    && getLiveContext().liveModel.getLiveRoomData() != null
                    && getLiveContext().liveModel.getLiveRoomData().mLiveInfo != null
                    && getLiveContext().liveModel.getLiveRoomData().mLiveInfo.isPayLive()) {
                getLiveContext().liveModel.canCloseLive(getLiveContext().liveModel.getLiveRoomData().mLiveInfo.room_id);
            } else {
                showCloseLiveDialog();
            }

        }
    }

    /**
     * Tells the anchor the pay live cannot close yet; the button only closes the notice.
     */
    private void showClosePayLiveDialog() {
        String message = liveContext.pageContext.getString(ResourceIds.StringIds.close_pay_live_tip_content);
        ConfirmDialog dialog = new ConfirmDialog(getLiveContext().pageContext.getPageActivity());
        dialog.setAutoNight(false);
        dialog.setTitle(null);
        dialog.setMessage(message);
        dialog.setPositiveButton(liveContext.pageContext.getString(ResourceIds.StringIds.close_pay_live_ok_btn), new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.create(getLiveContext().pageContext).show();

    }

    /**
     * Null when the context or page context is missing.
     */
    @Nullable
    @Override
    public Activity getActivity() {
        AlaMasterLiveContext liveContext = getLiveContext();
        if (liveContext == null) {
            return null;
        }

        TbPageContext<?> pageContext = liveContext.pageContext;
        if (pageContext == null) {
            return null;
        }

        return pageContext.getPageActivity();
    }

    /**
     * Confirms the ask-answer switch. Turning off warns differently while an answer is in
     * progress, and confirming sends the room attribute request that askAnswerSwitchListener
     * answers.
     */
    private void showAskAnswerSwitchDialog(final boolean enable) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setAutoNight(false);
        dialog.setCanceledOnTouchOutside(false);

        int positiveStrId;
        if (enable) {
            dialog.setMessage(activity.getResources().getString(ResourceIds.StringIds.switch_ask_answer_on_confirm_title));
            positiveStrId = ResourceIds.StringIds.switch_ask_answer_on_confirm_positive;
        } else {
            if (consultController.isAnswering()) {
                dialog.setMessage(activity.getResources().getString(ResourceIds.StringIds.switch_ask_answer_off_confirm_title_answering));
            } else {
                dialog.setMessage(activity.getResources().getString(ResourceIds.StringIds.switch_ask_answer_off_confirm_title));
            }
            positiveStrId = ResourceIds.StringIds.switch_ask_answer_off_confirm_positive;
        }

        dialog.setPositiveButton(positiveStrId,
                new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        setRoomAttr(enable);
                        dialog.dismiss();
                    }

                    //答问开关属性设置
                    private void setRoomAttr(boolean isOn) {
                        // Attribute 1 is set to 1 or 0.
                        long roomid = getRoomId();
                        long requestBy = getUserId();
                        int topAttr = 1;
                        AlaLiveInteractSetRoomAttrRequestMessage requestMessage = new AlaLiveInteractSetRoomAttrRequestMessage(roomid, requestBy, topAttr, isOn ? 1 : 0);
                        MessageManager.getInstance().sendMessage(requestMessage);
                    }
                });
        dialog.setNegativeButton(ResourceIds.StringIds.sdk_dialog_cancel,
                new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                });
        dialog.create(getLiveContext().pageContext).show();
    }

    /**
     * Confirms the link-mic switch; turning off mentions the waiting applicants when there are
     * any.
     */
    private void showLinkMicSwitchDialog(final boolean enable) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setAutoNight(false);
        dialog.setCanceledOnTouchOutside(false);

        int positiveStrId;
        if (enable) {
            dialog.setMessage(activity.getResources().getString(ResourceIds.StringIds.switch_link_mic_on_confirm_title));
            positiveStrId = ResourceIds.StringIds.switch_link_mic_on_confirm_positive;
        } else {
            int applyUserNum = LinkMicIMManager.getInstance().getApplyUserNum();
            if (applyUserNum > 0) {
                dialog.setMessage(activity.getResources().getString(ResourceIds.StringIds.switch_link_mic_off_confirm_title_linking, String.valueOf(LinkMicIMManager.getInstance().getApplyUserNum())));
            } else {
                dialog.setMessage(activity.getResources().getString(ResourceIds.StringIds.switch_link_mic_off_confirm_title));
            }
            positiveStrId = ResourceIds.StringIds.switch_link_mic_off_confirm_positive;
        }

        dialog.setPositiveButton(positiveStrId,
                new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        setLinkMicAttr(enable);
                        dialog.dismiss();

                    }

                    //连麦属性设置
                    private void setLinkMicAttr(boolean enable) {
                        // Turning off during a call is refused with a toast; otherwise a user
                        // request goes out and is logged.
                        long roomid = getRoomId();
                        if (linkMicApplyManager != null && linkMicApplyManager.isInCall() && !enable) {
                            //通话中关闭连麦时，不允许
                            BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(), ResourceIds.StringIds.switch_link_mic_not_allow);
                        } else {
                            sendLinkMicAttrRequest(true, roomid, enable);
                            if (enable) {
                                BIMRtcAssist.putLogMsg(11, "ClickVoiceChatOpen");
                            } else {
                                BIMRtcAssist.putLogMsg(12, "ClickVoiceChatClose");
                            }
                        }
                    }
                });
        dialog.setNegativeButton(ResourceIds.StringIds.sdk_dialog_cancel,
                new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                });
        dialog.create(getLiveContext().pageContext).show();
    }

    //连麦总开关
    public void sendLinkMicAttrRequest(boolean isRequestByUser, long roomId, boolean enable) {
        // isRequestByUser decides whether linkMicSwitchListener drives the UI or only logs.
        AlaLiveInteractSetRoomLinkMicAttrRequestMessage requestMessage = new AlaLiveInteractSetRoomLinkMicAttrRequestMessage(roomId, enable ? 1 : 0);
        requestMessage.setRequestByUser(isRequestByUser);
        MessageManager.getInstance().sendMessage(requestMessage);
        BIMRtcAssist.putLogMsg(3001, "SwitchStart=" + (enable ? 1 : 0) + " isUser=" + isRequestByUser);
    }

    /**
     * Logs the close, builds a message, and on confirmation ends the live through the end page.
     */
    private void showCloseLiveDialog() {

        StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "live_close", "直播中-关闭直播");
        if (UtilHelper.getRealScreenOrientation(liveContext.pageContext.getPageActivity()) == Configuration.ORIENTATION_LANDSCAPE) {
            StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "horiz_close", "横屏直播中-关闭直播");
        } else {
            StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "vert_close", "竖屏直播中-关闭直播");
        }


        // The message is picked in order: unhandled consults on type three, then the fee, then the
        // default text.
        long fee = consultController.getFee();
        String message;


        AlaLiveInfoData alaLiveInfoData = getLiveInfo();
        int countUnHandle = 0;
        if (alaLiveInfoData != null) {
            countUnHandle = alaLiveInfoData.getUnHandleConsult();
        }
        if (countUnHandle > 0 && LiveSession.getInstance().isLiveTypeThree()) {
            message = String.format(getLiveContext().pageContext.getString(ResourceIds.StringIds.live_close_unhandle_order_confirm), String.valueOf(countUnHandle));
        } else if (fee > 0) {
            message = String.format(getLiveContext().pageContext.getString(ResourceIds.StringIds.live_close_confirm), PriceFormatter.format(fee));
        } else {
            message = getLiveContext().pageContext.getString(ResourceIds.StringIds.live_close_confirm_coming);
        }
        ConfirmDialog dialog = new ConfirmDialog(getLiveContext().pageContext.getPageActivity());
        dialog.setAutoNight(false);
        dialog.setTitle("提示");
        dialog.setMessage(message);
        dialog.setPositiveButton(ResourceIds.StringIds.sdk_dialog_ok,
                new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        EventParams eventParams = new EventParams("click_masterlive_closeBtn");
                        EventDispatcher.getInstance().dispatch(eventParams);
                        // 弹窗中点击关闭
                        dialog.dismiss();

                        // Link mic reports its finish before the date chat room closes.
                        if (linkMicApplyManager != null) {
                            linkMicApplyManager.checkInConnectionReportFinish();
                        }

                        BLPAVService.Companion.get().getBLPAVDateChatService().closeRoom(new JSONObject());


                        StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "live_close_yes", "直播中-关闭弹窗-取消-点击");
                        if (UtilHelper.getRealScreenOrientation(liveContext.pageContext.getPageActivity()) == Configuration.ORIENTATION_LANDSCAPE) {
                            StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "horiz_close_yes", "横屏直播中-关闭弹窗-确认-点击");
                        } else {
                            StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "vert_close_yes", "竖屏直播中-关闭弹窗-确认-点击");
                        }

                        LiveRoomData roomData = getLiveContext().liveModel.getLiveRoomData();
                        String msg = null;
                        if (roomData != null) {
                            // Room types other than 1 carry the authentication message to the end
                            // page.
                            if (getLiveContext().liveModel.getRoomType() != 1) {
                                msg = getLiveContext().pageContext.getString(ResourceIds.StringIds.ala_live_end_authen_msg);
                            }
                            endLive(getLiveContext().liveModel.getLiveRoomData(), 0, msg);
                        } else {
                            // Without room data the room is left without an end page.
                            exitLiveRoom(null, (short) 1);
                        }
                    }
                });

        dialog.setNegativeButton(ResourceIds.StringIds.sdk_dialog_cancel,
                new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "live_close_no", "直播中-关闭弹窗-取消-点击");
                        if (UtilHelper.getRealScreenOrientation(liveContext.pageContext.getPageActivity()) == Configuration.ORIENTATION_LANDSCAPE) {
                            StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "horiz_close_no", "横屏直播中-关闭弹窗-取消-点击");
                        } else {
                            StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "vert_close_no", "竖屏直播中-关闭弹窗-取消-点击");
                        }

                        // 弹窗中点击取消
                        dialog.dismiss();
                    }
                });
        dialog.create(getLiveContext().pageContext).show();
    }

    /**
     * A flag of 0 is not the normal type, so a close reason is reported.
     */
    private void endLive(LiveRoomData roomData, int flag, String msg) {
        showLiveEndPage(roomData, flag, msg, null);
    }
    /**
     * Finish type 1; showLiveEndPage reports no close reason for it and leaves with type 3.
     */
    private static final int LIVE_NORMAL_CLOSE_TYPE = 1;

    private boolean extraFlag;

    /**
     * Reads whether the model holds a long live.
     */
    public void refreshLongLiveState() {
        isInstanceFlag = getLiveContext().liveModel.isLongLive();
    }

    /**
     * Builds the end page for a finished live: reports a close reason for non-normal ends, clears
     * the last-room record, fills the performance data and intent, and leaves at once or later.
     */
    private void showLiveEndPage(LiveRoomData liveData, int finishType, String msg, ImRoomData.LiveSummary summary) {
        final AlaLiveInfoData liveInfo;
        final AlaLiveUserInfoData userInfo;
        if (liveData != null) {
            liveInfo = liveData.mLiveInfo;
            userInfo = liveData.mUserInfo;
            // The reason is the live's close reason, else msg, else "0".
            if (finishType != LIVE_NORMAL_CLOSE_TYPE && liveInfo != null) {
                String authenMsg = liveInfo.close_reason;
                if (TextUtils.isEmpty(authenMsg) && !TextUtils.isEmpty(msg)) {
                    authenMsg = msg;
                }
                if (TextUtils.isEmpty(authenMsg)) {
                    authenMsg = "0";
                }
                getLiveContext().liveModel.reportCloseReason(Long.toString(liveInfo.room_id), authenMsg);
            }
        } else {
            liveInfo = null;
            userInfo = null;
        }

        // Clears the last room so it is not resumed.
        AlaSettings.getInstance().putLong("last_live_room_id", 0L);
        AlaSettings.getInstance().putString("last_live_room_from", "");

        // Only one end page per room.
        if (bigImRootContainer) {
            return;
        }

        // liveTotalTime turns from a start timestamp into a duration.
        AlaLiveRecorderPerfData perfData = getLiveContext().perfData;
        perfData.liveTotalTime = System.currentTimeMillis() - perfData.liveTotalTime;

        AlaLiveDebugInfo debugInfo = getLiveContext().liveRecorder.getRecorderDebugInfo();
        if (debugInfo != null) {
            perfData.dropACount = (int) debugInfo.totalDropA;
            perfData.dropCount = (int) debugInfo.totalDropCount;
            perfData.dropICount = (int) debugInfo.totalDropI;
            perfData.dropPCount = (int) debugInfo.totalDropP;
        }

        perfData.showTime = System.currentTimeMillis() - perfData.startLiveTime;
        // Waiting time is the sum of the link, prepare and update times.
        perfData.waitTime = perfData.linkTime + perfData.prepareTime + perfData.updateTime;

        Long[] picFlow = new Long[1];
        perfData.prictureFlow = (picFlow[0] == null ? 0L : picFlow[0].longValue()) - cachedRoomId;
        perfData.IMFlow = (picFlow[0] == null ? 0L : picFlow[0].longValue()) - cachedUserId;
        perfData.dataFlow = perfData.prictureFlow + perfData.IMFlow;
        perfData.isCharging = isCharging;

        // Energy is the level drop as a percentage of the scale. Example: 80 at start, 65 now,
        // scale 100 gives 15.
        if (batteryScale != 0) {
            perfData.energyUsage = (abstractCount - batteryLevel) / (float) batteryScale * 100;
        }

        Intent intent = new Intent(getLiveContext().pageContext.getPageActivity(), AlaLiveEndActivity.class);

        if (liveInfo != null) {
            intent.putExtra("liveInfoData", liveInfo.getJsonString());
        }
        if (userInfo != null) {
            intent.putExtra("liveUserData", userInfo.getJsonString());
        }

        if (getLiveContext().liveModel != null && getLiveContext().liveModel.getLiveRoomData() != null
            && getLiveContext().liveModel.getLiveRoomData().mUserInfo != null) {
            String nickName = getLiveContext().liveModel.getLiveRoomData().mUserInfo.nickName;
            String userName = getLiveContext().liveModel.getLiveRoomData().mUserInfo.userName;
            intent.putExtra("user_nickname", TextUtils.isEmpty(nickName) ? userName : nickName);
        }

        // The finish type is the original one, and the local type is chosen below.
        intent.putExtra("fromType", finishType);
        intent.putExtra("authen_msg", msg);
        intent.putExtra("live_perf_data", perfData.getJsonString());
        LiveRoomData roomLiveData = getLiveContext().liveModel.getLiveRoomData();
        if (roomLiveData != null && roomLiveData.mUserInfo != null && !TextUtils.isEmpty(roomLiveData.mUserInfo.portrait)) {
            intent.putExtra("host_portrait", roomLiveData.mUserInfo.portrait);
        }

        // Summary values come from the close message.
        if (summary != null) {
            intent.putExtra("new_fans", summary.newFans);
            intent.putExtra("duration_format", summary.duration);
            intent.putExtra("feedbacks_format", summary.feedbacks);
            intent.putExtra("du_value_format", summary.du_value);
            intent.putExtra("total_users_format", summary.totalUsers);
            String msgNumStr = summary.msgNumFormat;
            long msgNum = 0;
            // A count that does not parse as a long is sent as 0.
            try {
                msgNum = Long.parseLong(msgNumStr);
            } catch (NumberFormatException e) {

            }
            intent.putExtra("msg_num_format", msgNum);
        }

        // Tells listeners the end page is about to open.
        CustomResponsedMessage responsedMessage = new CustomResponsedMessage(2913129);
        MessageManager.getInstance().dispatchResponsedMessage(responsedMessage);

        int localFinishType;
        // The normal type leaves with 3, anything else with 2.
        if (finishType == LIVE_NORMAL_CLOSE_TYPE) {
            localFinishType = 3;
        } else {
            localFinishType = 2;
        }

        // While the background flag is set the exit is stored and replayed by exitPendingLive.
        if (isBannerInitialized) {
            // 暂存退出信息，由 exitPendingLive 稍后执行
            pendingIntent = intent;
            pendingCloseType = (short) localFinishType;
            getLiveContext().pageContext.showToast(R.string.ala_live_background_close_tip);
            if (!TextUtils.isEmpty(msg)) {
                ChatMessage2 message = new ChatMessage2();
                message.setPriority(13);
                message.setNotice(msg);
            }
            return;
        }

        // Leaves at once otherwise.
        exitLiveRoom(intent, (short) localFinishType);
    }

    /**
     * 退出直播间页面
     */
    private void exitPendingLive() {
        // Replays the stored exit once and clears it.
        if (pendingIntent != null) {
            exitLiveRoom(pendingIntent, pendingCloseType);
            pendingIntent = null;
        }
    }

    /**
     * Marks the room as exited, opens the end page if one was given, finishes the page and closes
     * the RTC room.
     */
    private void exitLiveRoom(Intent intent, short localFinishType) {
        bigImRootContainer = true;

        if (intent != null) {
            getLiveContext().pageContext.getPageActivity().startActivity(intent);
        }
        getLiveContext().finish(localFinishType);

        if (linkMicApplyManager != null) {
            linkMicApplyManager.closeRoom();
        }

        // Mode 0 always ends the statistics session; mode 1 only during a call.
        int lmBaseLivePushMode = StreamConfigManager.getInstance().mConfigData.lmBaseLivePushMode;
        if (lmBaseLivePushMode == 0) {
            UbcStats.getInstance().endSession();
        } else if (lmBaseLivePushMode == 1) {
            if (linkMicApplyManager != null && linkMicApplyManager.isInCall()) {
                UbcStats.getInstance().endSession();
            }
        }

        UbcStats.getInstance().logEvent("click", "close_room_clk");
        StreamConfigManager.getInstance().setHasStartedPush(false);
    }

    /**
     * Sends the close command and dispatches the close event.
     */
    private void dispatchCloseMessages() {
        MessageManager.getInstance().sendMessage(new CustomMessage(2001277));
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2913004));
    }

    /**
     * The back key goes to the middleware first, then to the beauty panel; while recording it asks
     * to close; otherwise it is not handled.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //中间件优先处理back事件
            if (liveContext.masterMiddleWareController != null && liveContext.masterMiddleWareController.onKeyDown(keyCode, event)) {
                return true;
            }
            //美颜面板优先处理back事件
            if (liveWrapper != null && liveWrapper.onKeyDown(keyCode, event)) {
                return true;
            }

            if (getLiveContext().stateController.isRecording()) {
                handleCloseLive();
                return true;
            }
        }
        return false;
    }

    /**
     * 弹出网络提示
     */
    public void updateNetTip(int videoKbps, boolean networkFlag, int networkLevel, boolean isUdp) {
        // Maps network levels 2 and 3 to mode 1, 4 and 5 to mode 2 and anything else to 0, and
        // shows a kind-1 tip only on a change. Example: level 3 then 2 shows one tip; a first
        // level of 1 shows none, because the mode starts at 0.
        if (liveContext != null && liveContext.liveModel != null) {
            int mode = 0;
            switch (networkLevel) {
                case 2:
                case 3:
                    mode = 1;
                    break;
                case 4:
                case 5:
                    mode = 2;
                    break;
                case 1:
                default:
                    mode = 0;
                    break;
            }
            if (this.mode == mode) {
                return; // mode 未改变，直接返回
            }
            this.mode = mode;

            if (muteTipPopup == null) {
                muteTipPopup = new PendantTipPopController(liveContext.pageContext, null);
            }
            switch (this.mode) {
                case 0:
                    muteTipPopup.show(liveContext.rootView, liveContext.pageContext.getString(R.string.ala_master_live_net_tip_1), 1);
                    break;
                case 1:
                    muteTipPopup.show(liveContext.rootView, liveContext.pageContext.getString(R.string.ala_master_live_net_tip_2), 1);
                    break;
                case 2:
                    muteTipPopup.show(liveContext.rootView, liveContext.pageContext.getString(R.string.ala_master_live_net_tip_3), 1);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Priorities 13 and 12 may carry a close_live command; it ends the live on the main handler
     * with the normal type.
     */
    private void handleCloseLiveIm(ImRoomData msg) {
        if (msg.getPriority() == 13 || msg.getPriority() == 12) {
            String text = null;
            String type = null;
            try {
                JSONObject jsonObject;
                // The payload is used when it is JSON; otherwise the icon URL text is parsed as
                // JSON.
                if (msg.getPayload() instanceof JSONObject) {
                    jsonObject = (JSONObject) msg.getPayload();
                } else {
                    jsonObject = new JSONObject(msg.getIconUrl());
                }
                type = jsonObject.optString("content_type");
                text = jsonObject.optString("text");
            } catch (JSONException e) {
                text = null;
            }
            // A parse failure leaves the type null, so nothing happens.
            if ("close_live".equals(type)) {
                final String msgContent = text;

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatchCloseMessages();
                        getLiveContext().recordCloseReason(AlaMasterLiveContext.CloseReason.IM_CLOSE_13, getLiveData());
                        endLive(getLiveContext().liveModel.getLiveRoomData(), LIVE_NORMAL_CLOSE_TYPE, msgContent);
                    }
                });
            }
        }
    }

    /**
     * Priority 102 ends the live with the summary; priority 107 with service type 410 updates the
     * vote, 801 the assess pendant and 432 the active pendant.
     */
    private void handleImMessage(final ImRoomData msg) {
        if (msg != null && msg.getPriority() == 102) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchCloseMessages();
                    getLiveContext().recordCloseReason(AlaMasterLiveContext.CloseReason.IM_CLOSE_102, getLiveData());

                    String msgStr = null;
                    if (getLiveContext().liveModel.getRoomType() != 1) {
                        msgStr = getLiveContext().pageContext.getString(R.string.ala_live_end_authen_msg);
                    }
                    showLiveEndPage(getLiveContext().liveModel.getLiveRoomData(), LIVE_NORMAL_CLOSE_TYPE, msgStr, msg.getSummary());
                }
            });
        } else if (msg != null && msg.getPriority() == 107 && msg.getServiceData() != null
                && !TextUtils.isEmpty(msg.getServiceData().serviceType)) {
            // Missing data is caught and printed, leaving the vote unchanged.
            if ("410".equals(msg.getServiceData().serviceType)) {
                try {
                    getLiveContext().liveModel.getLiveRoomData().mLiveInfo.voteNum = msg.getServiceData().serviceInfo.voteNum;
                    getLiveContext().liveModel.getLiveRoomData().mLiveInfo.isHasVote = 1 == msg.getServiceData().serviceInfo.voteStatus;
                    updateVoteEntrance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("801".equals(msg.getServiceData().serviceType)) {
                updateAssessPendant(msg.getServiceData().serviceInfo.assessInfo);
            } else if(msg.getServiceData().serviceType.equals("432")){
                updateActivePendant(msg.getServiceData().serviceInfo.liveActivityInfos);
            }
        }
    }
    
    /**
     * Only after initLiveView; the floating flag and tool visibility follow the bar.
     */
    private void setBannerVisibility(int visibility) {

        if (getLiveContext().liveView != null) {
            bottomBar.setVisibility(visibility);
            isFloatEnabled = visibility != View.VISIBLE;
            setPreviewSuspended(visibility == View.VISIBLE);
        }
    }

    /**
     * Posted, so the preview shows and recording restarts on the handler's thread.
     */
    private void showRoomControls() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getLiveContext().liveRecorder != null && getLiveContext().liveRecorder.getPreview() != null) {
                    getLiveContext().liveRecorder.getPreview().setVisibility(View.VISIBLE);
                    getLiveContext().liveRecorder.startRecord();
                }
            }
        });
    }

    /**
     * Hides the preview and stops recording.
     */
    private void hideRoomControls() {
        if (getLiveContext().liveRecorder != null && getLiveContext().liveRecorder.getPreview() != null) {
            getLiveContext().liveRecorder.getPreview().setVisibility(View.GONE);
            getLiveContext().liveRecorder.stopRecord();
        }
    }

    /**
     * Any error or permission gives the normal close dialog; otherwise the pay-live notice shows.
     */
    public void onCanCloseLiveResult(AlaCanCloseLiveResponseMessage message) {
        if (message.getError() != 0 || message.hasError() || message.canCloseLive) {
            showCloseLiveDialog();
        } else {
            showClosePayLiveDialog();
        }
    }

    /**
     * Resumes link mic when it exists.
     */
    public void resumeLinkMic() {
        if (linkMicApplyManager != null) {
            linkMicApplyManager.onStart();
        }
    }

    /**
     * Stops link mic when it exists.
     */
    public void pauseLinkMic() {
        if (linkMicApplyManager != null) {
            linkMicApplyManager.onStop();
        }
    }

    /**
     * The room's bottom bar and tools, hidden while the room floats and shown again after.
     */
    private void setBottomVisibility(int visibility) {
        if (consultController != null) {
            consultController.setBottomBarVisible(visibility == View.VISIBLE);
            consultController.setToolsVisible(visibility == View.VISIBLE);
        }
    }

    /**
     * The container the message list and gift area sit in while the room is not in clear mode;
     * made once.
     */
    private RelativeLayout bigImRootView;

    /**
     * Built once.
     */
    private ViewGroup getImRootView() {
        if (bigImRootView == null) {
            bigImRootView = new RelativeLayout(getLiveContext().pageContext.getPageActivity());
        }
        return bigImRootView;
    }

    /**
     * The soft keyboard (or input panel) went up or down: while it is up the bottom bar, the tools
     * and the prepare page's actions give it room.
     */
    public void onPanelVisibilityChanged(boolean shown) {
        if (consultController != null) {
            consultController.setBottomBarVisible(!shown);
            consultController.setToolsVisible(!shown);
        }
        if (prepareController != null) {
            prepareController.setPrepareViewVisible(!shown);
        }
    }

    /**
     * A guard-seat notice was tapped: the anchor's own guard club page opens for this live.
     */
    private void openGuardSeat(LiveRoomData roomData) {
        // Nothing without room data or an activity.
        if (roomData == null || roomData.mLiveInfo == null || getActivity() == null) {
            return;
        }
        GuardClubInfoActivityConfig config = new GuardClubInfoActivityConfig(getActivity(),
                roomData.mLiveInfo.user_id, roomData.mLiveInfo.live_id, true, "live_notice", false, null);
        config.setRoomId(roomData.mLiveInfo.room_id);
        config.setFeedId(roomData.mLiveInfo.feed_id);
        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));
    }

    /**
     * Releases everything the room built: assemblies, receiver, queued handler work, views,
     * dialogs, controllers, listeners and tasks.
     */
    public void releaseResources() {
        if (roomPresenter != null) {
            roomPresenter.flush();
            roomPresenter = null;
        }

        if (previewAssemble != null) {
            previewAssemble.flush();
            previewAssemble = null;
        }

        // Unregistered only when setupRoomView registered it.
        if (perfReceiver != null) {
            BdBaseApplication.getInst().unregisterReceiver(perfReceiver);
        }
        perfReceiver = null;

        // Deferred end-of-live work and dialog dismissals are dropped here.
        mainHandler.removeCallbacksAndMessages(null);

        if (liveWrapper != null) {
            liveWrapper.setVisible(true);
        }
        liveWrapper = null;

        // Listeners of the prepare page are cleared before it is removed.
        releasePrepareView();

        if (sharePendant != null) {
            sharePendant.openSharePanel();
        }
        if (countDownView != null) {
            countDownView.stop();
            if (countDownViewLayout != null) {
                countDownViewLayout.removeView(countDownView);
            }
        }
        if (giftPanel != null) {
            giftPanel.release();
            giftPanel = null;
        }
        GiftPanelHelper.clearAll();
        if (muteTipPopup != null) {
            muteTipPopup.dismiss();
        }
        if (imManager != null) {
            imManager.onDestroyItem();
        }
        if (businessController != null) {
            businessController.release();
        }
        if (consultController != null) {
            consultController.onDestroy();
        }
        if (broadcastPanel != null) {
            broadcastPanel.onDestroy();
            broadcastPanel.setClickListener(null);
        }
        if (linkMicWaitingController != null) {
            linkMicWaitingController.dismissWaiting();
            linkMicWaitingController = null;
        }
        ApiLiveBQueryRights.getInstance().clearCallback();

        // Nulling the field makes any stale call to the old rule let everything through.
        MessageManager.getInstance().removeMessageRule(messageRule);
        messageRule = null;
        MessageManager.getInstance().unRegisterListener(firstListener);

        MessageManager.getInstance().unRegisterListener(beautyListener);

        MessageManager.getInstance().unRegisterListener(roomStateListener);
        MessageManager.getInstance().unRegisterListener(chatMessageListenerForSpecial);
        MessageManager.getInstance().unRegisterListener(networkListener);

        MessageManager.getInstance().unRegisterListener(enterMsgSwitchListener);
        MessageManager.getInstance().unRegisterListener(forbidMsgSwitchListener);
        MessageManager.getInstance().unRegisterListener(askAnswerSwitchListener);
        MessageManager.getInstance().unRegisterListener(consultSettingsListener);
        MessageManager.getInstance().unRegisterListener(debugListener);
        MessageManager.getInstance().unRegisterListener(mSetPrivateListener);
        MessageManager.getInstance().unRegisterListener(imMessageListener);
        MessageManager.getInstance().unRegisterListener(jsonMessageListener);
        MessageManager.getInstance().unRegisterListener(consultMessageListener);
        MessageManager.getInstance().unRegisterListener(forbidSendMsgListener);
        MessageManager.getInstance().unRegisterListener(loginCheckListener);
        MessageManager.getInstance().unRegisterListener(redPacketAlertListener);
        MessageManager.getInstance().unRegisterListener(keyboardHideListener);
        MessageManager.getInstance().unRegisterListener(liveStopListener);
        MessageManager.getInstance().unRegisterListener(openH5Listener);
        MessageManager.getInstance().unRegisterListener(qaAnsweringListener);
        MessageManager.getInstance().unRegisterListener(effectInitListener);
        MessageManager.getInstance().unRegisterListener(voiceChatListener);
        MessageManager.getInstance().unRegisterListener(perfSampleListener);
        MessageManager.getInstance().unRegisterListener(backgroundSwitchListener);
        MessageManager.getInstance().unRegisterListener(assessConfigListener);
        MessageManager.getInstance().unRegisterListener(linkMicSwitchListener);
        MessageManager.getInstance().unRegisterListener(exceptionListener);
        MessageManager.getInstance().unRegisterListener(liveTipListener);
        MessageManager.getInstance().unRegisterTask(CommandIds.CMD_UBC_EVENT);
        ApiLiveBQueryRights.getInstance().release();
        if (linkMicApplyManager != null) {
            linkMicApplyManager.onRelease();
        }
        if (consultSettings != null) {
            consultSettings.release();
        }
        if (redEnvelopeController != null) {
            redEnvelopeController.dismiss();
        }
        if (redEnvelopeSendController != null) {
            redEnvelopeSendController.release();
        }
        if (addGoodsController != null) {
            addGoodsController.release();
        }
        if (debugController != null) {
            debugController.release2();
        }
    }

    @Override
    public void onClearRequested() {
        // Shares the room, logs by orientation and closes the settings panel.
        handleRecordResult();
        StatLogger.logEvent(getLiveContext().pageContext.getPageActivity(), "live_share", "直播中-分享按钮-点击");
        int currentScreenOrientation = UtilHelper.getRealScreenOrientation(getLiveContext().pageContext.getPageActivity());
        if (currentScreenOrientation == 2) {
            StatLogger.logEvent(getLiveContext().pageContext.getPageActivity(), "horiz_share", "横屏直播中-分享按钮-点击");
        } else {
            StatLogger.logEvent(getLiveContext().pageContext.getPageActivity(), "vert_share", "竖屏直播中-分享按钮-点击");
        }
        if (settingsPanel != null) {
            settingsPanel.dismiss();
        }
    }

    /**
     * Closes the panel and dispatches the page context under command 2913190.
     */
    @Override
    public void onRequest18() {
        if (settingsPanel != null) {
            settingsPanel.dismiss();
        }
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(
                2913190, getLiveContext().pageContext));
    }

    /**
     * Posts an empty notice event and logs the click.
     */
    @Override
    public void onRequest20() {
        if (settingsPanel != null) {
            settingsPanel.dismiss();
        }
        if (roomPresenter != null) {
            roomPresenter.post2(new NoticeEvents.NoticeEvent.NoticeEmptyEvent());
            roomPresenter.post2(new UbcService.Post("3247", "click", "morenoticefun", "livemanage"));
        }
    }
    private boolean statusFlag;
    private boolean modeFlag;

    //连麦的UI操作

    @Override
    public void onRemindSwitchClick() {//点亮一对一
        if (settingsPanel != null)
            settingsPanel.dismiss();

        // Posts the current one-to-one config; a later success event updates the panel.
        if (roomPresenter != null){
            boolean oneToOne = LiveSession.getInstance().getLiveConfig().isOneToOne();
            roomPresenter.post2(new RemindEvents.RemindEvent.OneToOne(oneToOne));
        }
    }

    /**
     * Fast repeats within the double-click window are ignored; the room manager dialog opens and
     * the red dot is stored as read.
     */
    @Override
    public void onRoomManagerClick() {
        if (UtilHelper.isFastDoubleClick500()) {
            return;
        }
        if (getLiveContext().liveModel == null || getActivity() == null) {
            return;
        }
        if (settingsPanel != null)
            settingsPanel.dismiss();
        MessageManager.getInstance().dispatchResponsedMessage(
                new CustomResponsedMessage<>(
                        CommandIds.CMD_ALA_ROOM_MANAGER_DIALOG, getLiveContext().pageContext));
        settingsPanel.setRoomManageRedDotVisible(false);
        AlaSettings.getInstance().putBoolean("ROOM_MANAGE_UNREAD_HAS_READ", true);
    }

    /**
     * Opens the fan share dialog and stores the reminder as read.
     */
    @Override
    public void onFanBaseShareClick() {//点亮粉丝分享
        if (UtilHelper.isFastDoubleClick500()) {
            return;
        }
        if (getLiveContext().liveModel == null) {
            return;
        }
        if (settingsPanel != null)
            settingsPanel.dismiss();
        showFanBaseShareDialog();

        if (settingsPanel != null) {
            settingsPanel.setFanBaseShareRedDotVisible(false);
        }

        AlaSettings.getInstance().putBoolean("fan_base_share_remind", true);
    }

    private void showFanBaseShareDialog() {
        MessageManager.getInstance().dispatchResponsedMessage(
                new CustomResponsedMessage<>(CommandIds.CMD_LIVE_ROOM_SHOW_FAN_BASE_SHARE_DIALOG, getLiveContext()));
    }

    /**
     * Only type three opens the consult menu.
     */
    @Override
    public void onConsultSettingsClick() {
        if (UtilHelper.isFastDoubleClick500()) {
            return;
        }
        if (getLiveContext().liveModel == null || getActivity() == null) {
            return;
        }

        String roomId = "" + getRoomId();
        if (LiveSession.getInstance().isLiveTypeThree()) {
            consultSettings.showConsultMenu(roomId, getLiveData());
        }
    }

    /**
     * Each switch reverts its checkbox at once and asks for confirmation; the response listeners
     * set the final state.
     */
    @Override
    public void onInteractiveConfigClick() {
        if (settingsPanel != null)
            settingsPanel.dismiss();
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        this.interactiveConfigDialog = new AlaMasterInteractiveConfigDialog(activity)
                .setListener(new AlaMasterInteractiveConfigDialog.Listener() {
                    @Override
                    public void onAskAnswerChanged(AlaMasterInteractiveConfigDialog dialog, boolean checked) {
                        dialog.setAskAnswerChecked(!checked);
                        setAskAnswerAllowed(!checked);
                    }

                    @Override
                    public void onMicLinkChanged(AlaMasterInteractiveConfigDialog dialog, boolean checked) {
                        dialog.setMicLinkChecked(!checked);
                        onHiddenChanged(!checked);
                    }
                })
                .setMicLinkChecked(hasSpeechConnect())
                .setMicLinkVisible(LiveSession.getInstance().getLiveConfig().isMicLinkEnabled()
                        && StreamConfigManager.getInstance().mConfigData.isSpeechConnect()
                        && !isAssessPending)
                .setAskAnswerChecked(isAskAnswerEnable())
                .setSearchMode(LiveSession.getInstance().getLiveConfig().isSearchEnabled());
        // The field is cleared on dismiss.
        this.interactiveConfigDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AlaMasterLiveRoomOpearator.this.interactiveConfigDialog = null;
            }
        });
        this.interactiveConfigDialog.show();
    }
    /**
     * Closes the interaction dialog, then opens the send panel with the live type, room and user;
     * its callback closes the panel and shows a toast.
     */
    private void showRedEnvelopeDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        if (redEnvelopeSendController == null) {
            redEnvelopeSendController = new LiveRedEnvelopeSendController(getLiveContext().pageContext.getPageActivity());
        }

        redEnvelopeSendController.setListener(new RedEnvelopeListener.Callback2() {
            @Override
            public void onClick() {
                if (redEnvelopeSendController != null) {
                    redEnvelopeSendController.dismissSendPanel(true);
                }
                BdUtilHelper.showToast(TbadkCoreApplication.getInst(), "红包发送成功");
            }
        });

        redEnvelopeSendController.setParams(String.valueOf(LiveSession.getInstance().getLiveType()),
                String.valueOf(getRoomId()), String.valueOf(getUserId()));
        // Landscape disables the type value.
        redEnvelopeSendController.enableTypeValue(!isAssessDisabled);
        redEnvelopeSendController.showSendPanel();

        ReportData reportData = new ReportData("3765", "click", "author_live", "hudong_hb");
        IndicatorManager.getInstance().report(reportData);
    }

    /**
     * Needs a built broadcast panel and config support.
     */
    private void handleBroadcastMessage(ImRoomData message, ImRoomData.LiveActivityInfo liveActivityInfo) {
        if (broadcastPanel == null) return; // 未初始化
        ConsultConfig liveConfig = LiveSession.getInstance().getLiveConfig();
        if (liveConfig == null || liveConfig.broadcastSupport == 0) {
            return;
        }
        LiveBroadcastData data = new LiveBroadcastData();
        data.parseJson(liveActivityInfo.getJson());
        data.msgId = message.getCreateTime();

        // A message with skip_display_times_limit is shown when the LiveOrderHelper host-app check
        // passes; otherwise only messages for this room are shown.
        if (liveActivityInfo.getJson() != null && liveActivityInfo.getJson().optBoolean("skip_display_times_limit")
                && LiveOrderHelper.isBaiduApp()) {
            broadcastPanel.addBroadcastData(data);
        } else {
            if (LiveSession.getInstance().getRoomId() == data.roomId) {
                broadcastPanel.addBroadcastData(data);
            }
        }
    }


    /**
     * Built once with the countdown layout.
     */
    public LiveBAddGoodsController getAddGoodsController() {
        if (this.addGoodsController == null) {
            this.addGoodsController = new LiveBAddGoodsController(this, getLiveContext(), countDownViewLayout);
        }

        return this.addGoodsController;
    }

    public void onConfigUpdate(RoomConfig config) {
    }

    /**
     * Hands the auction confirmation to the goods controller.
     */
    @Override
    public void onAction(SlideDialog dialog, String commodityId) {
        getAddGoodsController().onAuctionConfirmed(dialog, commodityId);
    }

    //处理直播间的连麦与挂件事件
    public final class LinkMicActionHandler extends AbstractComponent<RoomAssemble> {

        /**
         * The last applicant built from a consult order, replayed when an IM message event
         * arrives.
         */
        LinkMicApplyUserBean pendingApplyUser;

        /**
         * Runs the base dispatch first, then maps each event type to link-mic or pendant work.
         */
        @Override
        public void dispatch(Component<?> sender, Component.Event<?> action) {
            super.dispatch(sender, action);
            if (action instanceof ConsultContract.ConsultEvents.ConsultOrderEvent) {
                try {
                    ConsultContract.ConsultEvents.ConsultOrderEvent orderAction = (ConsultContract.ConsultEvents.ConsultOrderEvent) action;
                    // Parsing errors are caught and printed, and the bean is stored before the
                    // fields are read, so a partial bean may remain.
                    LinkMicApplyUserBean data = new LinkMicApplyUserBean();
                    pendingApplyUser = data;
                    data.mAwaitDuration = orderAction.getTimeout() + "";
                    if (!TextUtils.isEmpty(orderAction.getImUk())) {
                        data.mImUK = Long.parseLong(orderAction.getImUk()); // im号
                    }
                    data.mUk = orderAction.getBdUk();
                    data.mCuid = orderAction.getCuid();
                    if (!TextUtils.isEmpty(orderAction.getUid())) {
                        data.mUserId = Long.parseLong(orderAction.getUid());
                    }
                    if (!TextUtils.isEmpty(orderAction.getAppId())) {
                        data.mAppId = Long.parseLong(orderAction.getAppId());
                    }
                    data.mAppVersion = orderAction.getAppVersion();
                    data.mpayOrderId = orderAction.getPayOrderId();

                    data.mRtcType = orderAction.getRtcType();
                    data.mConnectStatus = LinkMicUserStatus.APPLY_WAITING.value();
                    if (orderAction.getOrder() != null) {
                        data.mUserName = orderAction.getOrder().getDisplayName();
                    }
                    // The duration is copied only when positive.
                    if (orderAction.getOrder() != null) {
                        if(orderAction.getOrder().getCuid() > 0){
                            data.mDuration = (int) orderAction.getOrder().getCuid();
                        }
                        data.mAnonymous = orderAction.getOrder().getBdUk();
                        data.mPortraitPath = orderAction.getOrder().getTimeout();

                        data.mOrderTime = orderAction.getOrder().getCuid() + "";
                        data.mIncome = orderAction.getOrder().getUid();
                    }
                    linkMicApplyManager.onItemActionButtonClick(0, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (action instanceof MikeLinkEvents.ImMessageEvent.ImMessageTag) {
                // Replays the stored applicant, which may be null.
                linkMicApplyManager.onItemActionButtonClick(0, pendingApplyUser);
            }
            else if ((action instanceof MikeLinkEvents.LinkMicEvents.LinkMicApplyEvent)) {
                // An apply or reject cancels the waiting link mic.
                linkMicWaitingController.cancelLinkMic();
            } else if ((action instanceof MikeLinkEvents.LinkMicEvents.LinkMicCancelEvent)) {
                MikeLinkEvents.LinkMicEvents.LinkMicCancelEvent cancelAction = (MikeLinkEvents.LinkMicEvents.LinkMicCancelEvent) action;
                if (!TextUtils.isEmpty(cancelAction.getLinkMicApplyUserJson())) {
                    LinkMicApplyUserBean message = new LinkMicApplyUserBean();
                    message.parse(cancelAction.getLinkMicApplyUserJson());
                    getLiveContext().liveModel.markLinkMicStarted();
                    // Cancel and accept both start link mic and show the waiting dialog with 15.
                    linkMicWaitingController.showWaiting(message, 15);
                }
            } else if (action instanceof MikeLinkEvents.LinkMicEvents.LinkMicAcceptEvent) {
                MikeLinkEvents.LinkMicEvents.LinkMicAcceptEvent acceptAction = (MikeLinkEvents.LinkMicEvents.LinkMicAcceptEvent) action;
                if (!TextUtils.isEmpty(acceptAction.getLinkMicApplyUserJson())) {
                    LinkMicApplyUserBean message = new LinkMicApplyUserBean();
                    message.parse(acceptAction.getLinkMicApplyUserJson());
                    getLiveContext().liveModel.markLinkMicStarted();
                    linkMicWaitingController.showWaiting(message, 15);
                }
            } else if (action instanceof MikeLinkEvents.LinkMicEvents.LinkMicRejectEvent) {
                linkMicWaitingController.cancelLinkMic();
            }

            //更新倒计时
            else if ((action instanceof MikeLinkEvents.LinkMicEvents.LinkMicCountdownEvent)) {
                MikeLinkEvents.LinkMicEvents.LinkMicCountdownEvent countdownEvent =
                        (MikeLinkEvents.LinkMicEvents.LinkMicCountdownEvent) action;
                linkMicWaitingController.updateCountdown(countdownEvent.getCountdown());
            }
            //连麦结束
            else if ((action instanceof MikeLinkEvents.LinkMicEvents.LinkMicEndEvent)) {
                linkMicWaitingController.dismissDialog();
            } else if (action instanceof RemindEvents.RemindEvent.Success) {
                // The remind switch shows the opposite of success.
                RemindEvents.RemindEvent.Success success = (RemindEvents.RemindEvent.Success) action;
                if (settingsPanel != null) {
                    settingsPanel.setRemindEnabled(!success.getSuccess());
                }
            }
            else if (action instanceof UiContract.UiAction.Fold) {
                // Fold, add and remove events are re-dispatched as notice pendant commands.
                UiContract.UiAction.Fold fold = (UiContract.UiAction.Fold) action;

                MessageManager.getInstance().dispatchResponsedMessage(
                        new CustomResponsedMessage<>(CommandIds.CMD_LIVE_NOTICE_PENDANT_STATE, fold.getFold()));
            } else if (action instanceof UiContract.UiAction.Add) {
                MessageManager.getInstance().dispatchResponsedMessage(
                        new CustomResponsedMessage<>(CommandIds.CMD_LIVE_NOTICE_PENDANT_SHOWING, true));
            } else if (action instanceof UiContract.UiAction.Remove) {
                MessageManager.getInstance().dispatchResponsedMessage(
                        new CustomResponsedMessage<>(CommandIds.CMD_LIVE_NOTICE_PENDANT_SHOWING, false));
            }
        }
    }

    /**
     * Tracks charging, the scale and the first and latest battery levels for the end page.
     */
    private class PerfBroadcastReceiver extends BroadcastReceiver implements Serializable {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int state = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                        BatteryManager.BATTERY_STATUS_UNKNOWN);
                // Charging or full counts as charging.
                if (state == BatteryManager.BATTERY_STATUS_CHARGING
                        || state == BatteryManager.BATTERY_STATUS_FULL) {
                    isCharging = true;
                } else {
                    isCharging = false;
                }

                // The scale is read once, defaulting to 100.
                if (batteryScale == 0) {
                    batteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                }

                // The first level is kept once; a level of 0 is read again on the next broadcast.
                if (abstractCount == 0) {
                    abstractCount = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                }

                // The latest level, subtracted from the first one on the end page.
                batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            }
        }
    }
}
