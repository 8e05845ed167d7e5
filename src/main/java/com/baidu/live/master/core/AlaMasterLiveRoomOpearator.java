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
import com.baidu.live.master.data.RoomConfig;
import com.baidu.live.master.debugtools.DebugController;
import com.baidu.live.master.dialog.SlideDialog;
import com.baidu.live.master.gift.BroadcastPanel;
import com.baidu.live.master.gift.GiftArea;
import com.baidu.live.master.goods.LiveGoodsDialog;
import com.baidu.live.master.im.ImChatView;
import com.baidu.live.master.im.ImItemView;
import com.baidu.live.master.im.ImMessageHandler;
import com.baidu.live.master.liveroom.state.LiveRoomStateCallback;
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

public class AlaMasterLiveRoomOpearator implements LiveGoodsDialog.OnGoodsActionListener, LiveMasterOperationDialog.OperationListener, IBannerCardBuilder {
    public static final boolean NEED_UPLOAD = false;
    /**
     * 0.5625 is exactly 9/16. For example, 1080 × 0.5625 = 607.5 and 1920 × 0.5625 = 1080.
     */
    public static final float PHOTO_LIVE_COVER_CUT_SIZE = 0.5625f;
    /**
     * Each key's value is the same string as its name. Changing a value means lookups no longer
     * match entries written under the old string.
     */
    public static final String SP_KEY_LIVE_REVIEW_AUDIT_TYPE = "SP_KEY_LIVE_REVIEW_AUDIT_TYPE";
    public static final String SP_KEY_LIVE_REVIEW_NOTICE = "SP_KEY_LIVE_REVIEW_NOTICE";
    public static final String SP_KEY_LIVE_REVIEW_REASON = "SP_KEY_LIVE_REVIEW_REASON";
    public static final String SP_KEY_LIVE_REVIEW_ROOM_ID = "SP_KEY_LIVE_REVIEW_ROOM_ID";
    private ConfirmDialog rejectDialog;
    private RoomAssemble roomPresenter;
    private PreviewAssemble previewAssemble;
    private boolean isPreviewReady;
    private AlaMasterInteractiveConfigDialog interactiveConfigDialog;
    private LiveRedEnvelopeSendController redEnvelopeSendController;
    private ImageView bannerImage;
    private ImMessageHandler bimMessageHandler;
    private BeautyViewController liveWrapper;
    private ImChatView chatController;
    private AlaLiveCountDownView countDownView;
    private ImItemView imManager;
    private RelativeLayout countDownContainer;
    private RelativeLayout bottomBarLayout;
    private boolean hasStreamStarted;
    private boolean isAssessDisabled;
    protected BusinessController businessController;
    private boolean pendingFlag;
    private PendantTipPopController muteTipPopup;
    private boolean beautyJadeEnabled;
    private RelativeLayout bottomContainer;
    private BdUniqueId uniqueId;
    private LiveRoomPrepareController prepareController;
    private boolean beautyLoaded;
    private GiftArea giftPanel;
    private LiveCoordinator consultController;
    private int badgeCount;
    private boolean isFullScreen;
    private LiveMasterOperationDialog settingsPanel;
    private RoomConfig liveConfigData;
    private boolean isAudioOnly;
    private IBottomTrackBar bottomTrackBar;
    private LinkMicApplyManager linkMicApplyManager;
    private SlideDialog currentDialog;
    private ArGuideController beautyMonitor;
    private FeelingAssessController feelingAssessController;
    private BaiJiaHaoDialog baiJiaHaoDialog;
    private VoteBannerHolder voteBannerHolder;
    private ActiveBannerLoader activeCallback;
    private LiveGoodsDialog goodsDialog;
    private BaiJiaHaoDialog age18Dialog;
    private LinkMicWaitingController consultController2;
    private RedEnvelopePublishDialog redEnvelopeController;
    private short pendingCloseType;
    private LiveShareController sharePendant;
    private LiveBAddGoodsController addGoodsController;
    private DebugController debugTools;
    private BroadcastPanel broadcastPanel;
    private LiveToolBar bottomBar;
    private boolean isFloatEnabled = false;
    /**
     * This controller is final and created eagerly, so it is never null for the lifetime of this
     * object.
     */
    private final LinkMicBannerController linkMicBannerController = new LinkMicBannerController();
    private ActiveBannerCard activeBannerCard = new ActiveBannerCard();
    /**
     * A Handler built without a Looper binds to the Looper of the constructing thread. This object
     * must therefore be created on a thread that has one, or construction throws.
     */
    private Handler mainHandler = new Handler();
    private boolean isEnabledFlag = true;
    private PerfBroadcastReceiver perfReceiver = null;
    private boolean isCharging = false;
    private int batteryScale = 0;
    private int batteryStatus = 0;
    private int batteryLevel = 0;
    private long cachedRoomId = 0;
    private long cachedUserId = 0;
    /**
     * volatile makes a write from one thread visible to reads on other threads without locking. It
     * does not make check-then-set sequences atomic.
     */
    private volatile boolean isBannerInitialized = false;
    private Intent pendingIntent = null;
    private int defaultCloseType = 1;
    private boolean isClosing = false;
    private boolean bigImRootContainer = false;
    private boolean firstMirrorSync = true;
    private int mode = 0;
    private boolean isAssessPending = false;
    int frameCount = 0;
    int frameLimit = 5;
    /**
     * These blank finals have no initializer, so every constructor must assign each of them
     * exactly once, or the class will not compile.
     */
    private final int CMD_NONE;
    private final int DEFAULT_SCREEN_WIDTH;
    private final int DEFAULT_MARGIN;
    private CustomMessageListener roomStateListener;
    private CustomMessageListener chatMessageListenerForSpecial;
    private CustomRule messageRule;
    private final CustomMessageListener finishListener;
    private final CustomMessageListener giftListener;
    private CustomMessageListener giftListener2;
    private CustomMessageListener bannerListener;
    private CustomMessageListener fanShareListener;
    private CustomMessageListener noticeListener;
    private CustomMessageListener barListener;
    private CustomMessageListener bannerListener2;
    private final CustomMessageListener networkListener;
    private CustomMessageListener noticeListener2;
    private CustomMessageListener debugListener;
    private CustomMessageListener beautyListener;
    private final CustomMessageListener funcConfigCloseListener;
    private final CustomMessageListener debugListener2;
    private final CustomMessageTask liveMessageTask;
    private final CustomMessageListener activityListener;
    private final CustomMessageListener backgroundRefreshListener;
    private final CustomMessageListener roomMsgListener;
    /**
     * This listener is public and final. Outside code can read it, but it cannot be replaced after
     * construction.
     */
    public final HttpMessageListener mSetPrivateListener;
    private final HttpMessageListener enterMsgSwitchListener;
    private final HttpMessageListener askAnswerSwitchListener;
    private HttpMessageListener endLiveHttpListener;
    private HttpMessageListener forbidMsgHttpListener;
    private HttpMessageListener forbidMsgSwitchListener;
    private LiveRoomPrepareController.PrepareStateListener prepareCallback;
    private final View.OnTouchListener liveViewTouchListener;
    private LiveRoomPrepareController.PrepareDataListener prepareListener;
    private boolean isPreviewShown;
    private final AlaMasterLiveRoomPresenter consultDialogHelper;
    private LiveRoomStateCallback liveRoomCallback;
    private final LiveToolBar.OnBarClickListener barClickListener;
    private boolean isGoodsShown;
    private CustomMessageListener firstListener;
    private CustomMessageListener consultSettingsListener;
    private final CustomMessageListener debugListener3;
    private final AlaMasterLiveContext liveContext;
    private ConsultSettingsPanel consultSettings;

    // Registers the HTTP tasks used by the live room.
    static {
        // This block runs once, when the class is initialised, so these tasks exist before any
        // instance can send on these cmds. The two tasks built here register without unregistering
        // first, and they set only the tbs flag. Their other flags keep whatever defaults
        // TbHttpMessageTask gives them.
        TbHttpMessageTask tbHttpMessageTask = new TbHttpMessageTask(1021182, TbConfig.SERVER_ADDRESS + "live/enter_msg_switch");
        tbHttpMessageTask.setIsNeedTbs(true);
        tbHttpMessageTask.setResponsedClass(AlaSwitchEnterMsgResponseMessage.class);
        MessageManager.getInstance().registerTask(tbHttpMessageTask);
        TbHttpMessageTask tbHttpMessageTask2 = new TbHttpMessageTask(1021184, TbConfig.SERVER_ADDRESS + "live/set_mute");
        tbHttpMessageTask2.setIsNeedTbs(true);
        tbHttpMessageTask2.setResponsedClass(AlaSwitchForbidMsgResponseMessage.class);
        MessageManager.getInstance().registerTask(tbHttpMessageTask2);
        TaskRegisterHelper.createTask(1021187, "live/interact/set_room_attr", AlaEmptyResponseMessage.class, true, true, true, true);
        // This cmd goes through this class's own helper rather than TaskRegisterHelper. Any task
        // already registered for 1021191 is therefore dropped before the new one is added.
        createAndRegisterTask(1021191, "liveconnect/connect/switch", AlaLiveInteractSetRoomLinkMicAttrResponseMessage.class, true, true, true, true);
    }

    // Builds a task for the given path, replacing any task already registered for the same cmd.
    public static TbHttpMessageTask createAndRegisterTask(int cmd, String path, Class<? extends HttpResponsedMessage> responseClazz, boolean isNeedLogin, boolean isNeedTbs, boolean isNeedAddComParams, boolean isUseCurBduss) {
        // The path is appended to the base with no separator handling. It must not begin with "/",
        // or the URL gets a doubled slash.
        String url = "https://service.example/" + path;
        TbHttpMessageTask tbHttpMessageTask = new TbHttpMessageTask(cmd, url);
        tbHttpMessageTask.setIsNeedLogin(isNeedLogin);
        tbHttpMessageTask.setIsNeedTbs(isNeedTbs);
        tbHttpMessageTask.setIsNeedAddCommenParam(isNeedAddComParams);
        tbHttpMessageTask.setIsUseCurrentBDUSS(isUseCurBduss);
        tbHttpMessageTask.setResponsedClass(responseClazz);
        // Unregistering before registering lets a later call for the same cmd replace the earlier
        // task instead of sitting beside it. Keep this order, because unregistering after
        // registering would drop the new task.
        MessageManager.getInstance().unRegisterTask(cmd);
        MessageManager.getInstance().registerTask(tbHttpMessageTask);
        return tbHttpMessageTask;
    }
}
