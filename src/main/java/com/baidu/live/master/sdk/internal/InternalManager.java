/*
 * A process-wide singleton that holds what the host hands the anchor SDK. Most setters only store
 * a reference. Several also pass the object on to the manager that uses it: the image loader,
 * location, extra params, payment, user-id decryption, live callback, storage quota and token.
 * Each call that opens a screen or a web address first runs ensureInitialized, so the first such
 * call registers the tasks and loads the initializers before any message goes out. Screens travel
 * as START_GO_ACTION messages that carry a config object, and web addresses travel on the command
 * the open-web task listens on. Both get their Context from context().
 */
package com.baidu.live.master.sdk.internal;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.live.master.adp.base.MAActivity;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.task.CustomMessageTask;
import com.baidu.live.master.adp.lib.image.loader.ImageLoaderManager;
import com.baidu.live.master.adp.lib.image.loader.interfaces.IImageLoaderBuilder;
import com.baidu.live.master.adp.lib.network.http.interfaces.INetWorkBuilder;
import com.baidu.live.master.adp.widget.ICustomToast;
import com.baidu.live.master.atomdata.LivePreLiveListActivityConfig;
import com.baidu.live.master.atomdata.RoomConfig;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.liveroom.middleware.LiveMiddleware;
import com.baidu.live.master.main.interfaces.LiveConfig;
import com.baidu.live.master.main.interfaces.SdkRuntime;
import com.baidu.live.master.sdk.callback.ComponentLoader;
import com.baidu.live.master.sdk.callback.GroupChatOpener;
import com.baidu.live.master.sdk.callback.IntCallback;
import com.baidu.live.master.sdk.callback.SdkProvider;
import com.baidu.live.master.sdk.callback.ShareCallback;
import com.baidu.live.master.sdk.callback.UploaderBuilder;
import com.baidu.live.master.sdk.callback.WebOpener;
import com.baidu.live.master.sdk.groupchat.GroupChatTask;
import com.baidu.live.master.sdk.liveroom.SDKLiveActivityPageContext;
import com.baidu.live.master.sdk.login.LoginManager2;
import com.baidu.live.master.sdk.route.ParamsMessageTask;
import com.baidu.live.master.sdk.share.ShareMessageTask;
import com.baidu.live.master.sdk.task.IntegerMessageTask;
import com.baidu.live.master.sdk.user.UserAccount2;
import com.baidu.live.master.sdk.web.OpenWebTask;
import com.baidu.live.master.storage.IStorage;
import com.baidu.live.master.storage.StorageOptimizer;
import com.baidu.live.master.storage.StorageQuota;
import com.baidu.live.master.tbadk.component.ComponentConfig;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.AlaMasterLiveRoomActivityConfig;
import com.baidu.live.master.tbadk.core.frameworkdata.FrameworkCommandCodes;
import com.baidu.live.master.tbadk.ext.callback.LiveCallback;
import com.baidu.live.master.tbadk.ext.callback.LiveCallbackManager;
import com.baidu.live.master.tbadk.extraparams.ExtraParamsManager;
import com.baidu.live.master.tbadk.extraparams.interfaces.IExtraParamsBuilder;
import com.baidu.live.master.tbadk.h5.H5JumpData;
import com.baidu.live.master.tbadk.live.listener.LiveStatusListener;
import com.baidu.live.master.tbadk.location.LocationBdManager;
import com.baidu.live.master.tbadk.location.LocationManager;
import com.baidu.live.master.tbadk.location.interfaces.IBdLocationBuilder;
import com.baidu.live.master.tbadk.location.interfaces.ILocationBuilder;
import com.baidu.live.master.tbadk.pay.PaymentLauncher;
import com.baidu.live.master.tbadk.payment.PaymentManager;
import com.baidu.live.master.tbadk.session.SessionStore;
import com.baidu.live.master.tbadk.stat.listener.StatListener;
import com.baidu.live.master.tbadk.userid.UserIdDecryptCallback;
import com.baidu.live.master.tbadk.userid.UserIdDecryptor;
import com.baidu.live.master.widget.LiveToastWrapper;

import org.json.JSONObject;

/**
 * What LiveSdk forwards to: it keeps what the host hands the anchor SDK, loads the SDK's static
 * initializers before the first screen is asked for, registers the SDK's own tasks (share, web,
 * group chat, the router action, the guide code) and opens the anchor's screens through the
 * screen router (START_GO_ACTION): setUser(params) the anchor room with the start parameters,
 * onStart the appointment list, onStop(roomId) the edit page of that room.
 */
public class InternalManager {

    private static final String TAG = "InternalManager";

    /**
     * The classes whose static blocks register the anchor side's screens and tasks. They are
     * loaded by name, once, before the first screen is asked for; a part that is not in the
     * program is skipped.
     */
    static final String[] INITIALIZERS = {
            "com.baidu.live.master.MasterLiveInitialize",
            "com.baidu.live.master.im.ALaImInitialize",
            "com.baidu.live.master.replay.LiveReplayInitialize",
            "com.baidu.live.master.gift.AlaGiftInitialize",
            "com.baidu.live.master.sdk.LiveSdkLibInitialize",
            "com.baidu.live.master.sdk.util.LiveInitialize",
    };

    /**
     * The anchor room's start parameters (a JSON string) in the room's intent: the room reads
     * them as its RoomConfig's extJsonParams.
     */
    public static final String EXTRA_START_PARAMS = "live_start_params";

    /**
     * volatile is needed for the double-checked locking in getInstance, so that another thread
     * never sees a partly built instance.
     */
    private static volatile InternalManager instance;

    /**
     * Changed only inside the synchronized ensureInitialized and never reset, not even by release,
     * so the tasks and initializers are set up at most once per process.
     */
    private boolean initialized;
    private Application application;
    private String debugTag;
    private String tag;
    private String variant;
    private String session;
    private int mode;
    private String channel;
    private String appName;
    private String vid;
    private String imVersion;
    private String productId;
    /**
     * The argument of the last setUser call. It becomes null after a sign-out, a logout or
     * release.
     */
    private String currentParams;

    private SdkProvider sdkProvider;
    private ShareCallback shareCallback;
    private WebOpener webOpener;
    private GroupChatOpener groupChatOpener;
    private IntCallback callback;
    private LiveMiddleware middleware;
    private INetWorkBuilder netWorkBuilder;
    private IImageLoaderBuilder imageLoaderBuilder;
    private ComponentConfig componentConfig;
    private ILocationBuilder locationBuilder;
    private IBdLocationBuilder bdLocationBuilder;
    private IExtraParamsBuilder extraParamsBuilder;
    private ICustomToast customToast;
    private StatListener statListener;
    private ComponentLoader componentLoader;
    private IStorage storage;
    private PaymentLauncher paymentLauncher;
    private LiveStatusListener liveStatusListener;
    private UserIdDecryptCallback socialCallback;
    private LiveConfig.EntryConfig entryConfig;
    private LiveToastWrapper toastWrapper;
    private UploaderBuilder uploaderBuilder;

    private InternalManager() {
    }

    public static InternalManager getInstance() {
        // The first check skips the lock once the instance exists. The second check, made under
        // the lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (InternalManager.class) {
                if (instance == null) {
                    instance = new InternalManager();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the static initializers and registers the SDK's tasks, once.
     */
    synchronized void ensureInitialized() {
        if (initialized) {
            return;
        }
        // The flag is set before any work starts. The lock is reentrant, so if a static block
        // calls back into ensureInitialized on the same thread, that call returns at once instead
        // of recursing.
        initialized = true;
        // The SDK's own tasks are registered before the first initializer's static block runs.
        registerTasks();
        for (String name : INITIALIZERS) {
            try {
                // Passing true runs the class's static block, which does the registering. The
                // class is looked up through this class's own loader.
                Class.forName(name, true, InternalManager.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                // Only ClassNotFoundException is caught: the missing name is logged and the loop
                // moves on to the next one.
                Log.w(TAG, "initializer not in the program: " + name);
            }
        }
    }

    private void registerTasks() {
        registerTask(CommandIds.CMD_ALA_LIVE_SDK_SHARE, new ShareMessageTask());
        registerTask(CommandIds.CMD_JUMP_ACTIVITY_ROUTER_ACTION, new ParamsMessageTask());
        registerTask(CommandIds.CMD_LIVE_OPEN_GROUP_CHAT, new GroupChatTask());
        registerTask(CommandIds.CMD_GUIDE_TO_MANAGE_LIST, new IntegerMessageTask());
        // This is the same command id that openUrl sends its H5JumpData on, so the open-web task
        // receives every address opened through this manager.
        registerTask(2001452, new OpenWebTask());
    }

    private static void registerTask(int cmd, CustomMessageTask.CustomRunnable<?> runnable) {
        CustomMessageTask task = new CustomMessageTask(cmd, runnable);
        task.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(task);
    }

    /**
     * Asks the screen router for the screen registered for the config's class.
     */
    private void openScreen(Object config) {
        // The screens that START_GO_ACTION resolves are registered by the initializers, so they
        // are loaded before the message is sent.
        ensureInitialized();
        MessageManager.getInstance().sendMessage(new CustomMessage<>(FrameworkCommandCodes.START_GO_ACTION, config));
    }

    /**
     * Chooses a Context in this order: the caller's, then the attached application, then the core
     * application's instance. For example, setUser passes null, so it gets the application once
     * attach has run.
     */
    private Context context(Context context) {
        if (context != null) {
            return context;
        }
        if (application != null) {
            return application;
        }
        return TbadkCoreApplication.getInst();
    }

    public void setDebugTag(String debugTag) {
        this.debugTag = debugTag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void attach(Application application) {
        // The application is stored first so that context() can fall back to it. The core
        // application is set up before ensureInitialized, so the static blocks run after it
        // exists.
        this.application = application;
        TbadkCoreApplication.init(application);
        ensureInitialized();
    }

    /**
     * Drops what the host handed over; the next call loads nothing again, as a class is loaded
     * once.
     */
    public void release() {
        sdkProvider = null;
        shareCallback = null;
        webOpener = null;
        groupChatOpener = null;
        middleware = null;
        liveStatusListener = null;
        currentParams = null;
    }

    public SDKLiveActivityPageContext getPageContext(MAActivity maActivity) {
        return new SDKLiveActivityPageContext(maActivity);
    }

    /**
     * With parameters: signs the host's user in to the SDK and opens the anchor room with the start
     * parameters (an empty string starts a plain live). Null signs the user out.
     */
    public void setUser(String params) {
        // The value is stored even when it is null, so getUserParams reports the sign-out as well.
        currentParams = params;
        if (params == null) {
            // A sign-out returns here, without initializing and without opening any screen.
            LoginManager2.getInstance().clearLoginState();
            return;
        }
        ensureInitialized();
        // The sign-in happens before the room opens. If no provider is found, or the account is
        // not logged in, the previous SDK login stays as it was.
        syncAccount();
        Context context = context(null);
        AlaMasterLiveRoomActivityConfig config = new AlaMasterLiveRoomActivityConfig(context);
        // The string, empty or not, goes into the room's intent unchanged under
        // EXTRA_START_PARAMS.
        config.getIntent().putExtra(EXTRA_START_PARAMS, params);
        openScreen(config);
    }

    public String getUserParams() {
        return currentParams;
    }

    /**
     * Takes the host's account (from the SdkProvider set, else the runtime's account callback)
     * as the SDK's signed-in user.
     */
    private void syncAccount() {
        SdkProvider provider = sdkProvider;
        // The provider set on this manager wins. The runtime's account callback is asked only when
        // none was set.
        if (provider == null && SdkRuntime.getAccountCallback() != null) {
            provider = SdkRuntime.getAccountCallback().getSdkProvider();
        }
        if (provider == null) {
            return;
        }
        UserAccount2 account = provider.getAccount();
        // A null account, or one that is not logged in, changes nothing.
        if (account != null && account.isLoggedIn()) {
            LoginManager2.getInstance().login(account);
        }
    }

    public void openLiveRoom(Context context, String nid, boolean isFullScreen, String from, JSONObject param) {
        // A "url" field in param wins over nid. When param is null or has no "url" key, optString
        // falls back and nid itself is opened.
        openUrl(context, param != null ? param.optString("url", nid) : nid, from);
    }

    public void openLiveRoomById(Context context, long liveId, boolean isFullScreen, String from, JSONObject param) {
        // The id is turned into its decimal text, for example 42 becomes "42", and then follows
        // the openLiveRoom path.
        openLiveRoom(context, String.valueOf(liveId), isFullScreen, from, param);
    }

    public void openLive(Context context, String url, boolean isFullScreen, String from, JSONObject param) {
        openUrl(context, url, from);
    }

    public void logout(String from) {
        // This is the same path as setUser(null): it clears the SDK login and currentParams.
        setUser(null);
    }

    public void setSdkProvider(SdkProvider sdkProvider) {
        this.sdkProvider = sdkProvider;
    }

    public SdkProvider getSdkProvider() {
        return sdkProvider;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public ShareCallback getShareCallback() {
        return shareCallback;
    }

    public void setMiddleware(LiveMiddleware middleware) {
        this.middleware = middleware;
    }

    public LiveMiddleware getMiddleware() {
        return middleware;
    }

    public void setWebOpener(WebOpener webOpener) {
        this.webOpener = webOpener;
    }

    public WebOpener getWebOpener() {
        return webOpener;
    }

    public void setGroupChatOpener(GroupChatOpener groupChatOpener) {
        this.groupChatOpener = groupChatOpener;
    }

    public GroupChatOpener getGroupChatOpener() {
        return groupChatOpener;
    }

    /**
     * The guide code's receiver (IntegerMessageTask); the host sets none.
     */
    public IntCallback getCallback() {
        return callback;
    }

    public void setNetWorkBuilder(INetWorkBuilder netWorkBuilder) {
        this.netWorkBuilder = netWorkBuilder;
    }

    public void setImageLoaderBuilder(IImageLoaderBuilder imageLoaderBuilder) {
        this.imageLoaderBuilder = imageLoaderBuilder;
        // The builder is stored here and also installed on the image loader manager, which is what
        // the loaders read.
        ImageLoaderManager.getInstance().setBuilder(imageLoaderBuilder);
    }

    public void setComponentConfig(ComponentConfig componentConfig) {
        this.componentConfig = componentConfig;
    }

    public void setLocationBuilder(ILocationBuilder locationBuilder) {
        this.locationBuilder = locationBuilder;
        // The builder is also installed on LocationManager, which is where location requests are
        // served from.
        LocationManager.getInstance().setBuilder(locationBuilder);
    }

    public ILocationBuilder getLocationBuilder() {
        return locationBuilder;
    }

    public void setBdLocationBuilder(IBdLocationBuilder locationBuilder) {
        this.bdLocationBuilder = locationBuilder;
        LocationBdManager.getInstance().setBuilder(locationBuilder);
    }

    public void setExtraParamsBuilder(IExtraParamsBuilder extraParamsBuilder) {
        this.extraParamsBuilder = extraParamsBuilder;
        // The builder is handed to the static ExtraParamsManager, and kept here for
        // getExtraParamsBuilder.
        ExtraParamsManager.setBuilder(extraParamsBuilder);
    }

    public IExtraParamsBuilder getExtraParamsBuilder() {
        return extraParamsBuilder;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public void setCustomToast(ICustomToast customToast) {
        this.customToast = customToast;
    }

    public void setStatListener(StatListener statListener) {
        this.statListener = statListener;
    }

    /**
     * The anchor SDK has no pages of its own to show by type; a page is a web page of the host.
     */
    public void openPage(Context context, String from, int type) {
        // The from argument is what gets opened as the address, and type plays no part. An empty
        // from opens nothing, because openUrl returns early.
        openUrl(context, from, null);
    }

    public void openDetail(Context context, String nid) {
        openUrl(context, nid, null);
    }

    public void openPageById(Context context, long glId, int type) {
        // The id is turned into its decimal text and opened as the address.
        openUrl(context, String.valueOf(glId), null);
    }

    public void preload(Context context) {
        // Preloading only runs the one-time initialization. No screen is opened.
        ensureInitialized();
    }

    public void openRoom(Context context, String from, String nid) {
        openUrl(context, nid, from);
    }

    public void exit(Context context) {
        // This message is sent without ensureInitialized. The Context travels as the message's
        // data to whatever task is registered for the close-all command.
        MessageManager.getInstance().sendMessage(new CustomMessage<>(CommandIds.CMD_ALA_LIVE_ROOM_CLOSE_ALL, context));
    }

    public void showPage(Context context, String from) {
        // This is the same as onStart: it opens the appointment list.
        onStart(context);
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setToken(String token) {
        // The token is not kept on this object. It goes straight to SessionStore.
        SessionStore.getInstance().setToken(token);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Opens a web address through the host's web opener (the open-web task).
     */
    public void openUrl(Context context, String url, String from) {
        // A null or empty url returns before initialization, and no message is sent.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ensureInitialized();
        H5JumpData data = new H5JumpData();
        // A null Context falls back through context(), so the open-web task always receives one
        // when the core application exists.
        data.context = context(context);
        data.url = url;
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2001452, data));
    }

    public void refreshConfig() {
        ensureInitialized();
    }

    /**
     * Opens the appointment list (the anchor's booked lives).
     */
    public void onStart(Context context) {
        // The screen goes through openScreen, which initializes the SDK first if needed.
        openScreen(new LivePreLiveListActivityConfig(context(context)));
    }

    /**
     * Opens the edit page of the booked live roomId.
     */
    public void onStop(Context context, String roomId) {
        // roomId is passed to RoomConfig as it is, with no check for null or empty.
        openScreen(new RoomConfig(context(context), roomId));
    }

    public void setComponentLoader(ComponentLoader componentLoader) {
        this.componentLoader = componentLoader;
    }

    public ComponentLoader getComponentLoader() {
        return componentLoader;
    }

    public void setStorage(IStorage storage) {
        this.storage = storage;
    }

    public void setPaymentLauncher(PaymentLauncher paymentLauncher) {
        this.paymentLauncher = paymentLauncher;
        // The launcher is also installed on PaymentManager, which the payment flow reads, and kept
        // here for getPaymentLauncher.
        PaymentManager.getInstance().setLauncher(paymentLauncher);
    }

    public PaymentLauncher getPaymentLauncher() {
        return paymentLauncher;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setImVersion(String imVersion) {
        this.imVersion = imVersion;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setLiveListener(LiveStatusListener listener) {
        this.liveStatusListener = listener;
    }

    public LiveStatusListener getLiveListener() {
        return liveStatusListener;
    }

    /**
     * What the room tells that the live started or ended (the room reads it from the callback
     * manager).
     */
    public void setLiveCallback(LiveCallback liveCallback) {
        // The callback is not stored here. It lives only in LiveCallbackManager.
        LiveCallbackManager.getInstance().setLiveCallback(liveCallback);
    }

    /**
     * The host's user-id decryption, which the SDK's user-id decryptor then uses.
     */
    public void setSocialCallback(UserIdDecryptCallback socialCallback) {
        this.socialCallback = socialCallback;
        // The callback is kept here and also becomes the static delegate of UserIdDecryptor.
        UserIdDecryptor.setDelegate(socialCallback);
    }

    public void setLiveConfig(LiveConfig.EntryConfig entryConfig) {
        this.entryConfig = entryConfig;
    }

    /**
     * The host's entry configuration (its entry pages' addresses).
     */
    public LiveConfig.EntryConfig getEntryConfig() {
        return entryConfig;
    }

    public void setToastWrapper(LiveToastWrapper toastWrapper) {
        this.toastWrapper = toastWrapper;
    }

    public LiveToastWrapper getToastWrapper() {
        return toastWrapper;
    }

    public void setUploaderBuilder(UploaderBuilder uploaderBuilder) {
        this.uploaderBuilder = uploaderBuilder;
    }

    public UploaderBuilder getUploaderBuilder() {
        return uploaderBuilder;
    }

    public void setStorageQuota(StorageQuota quota) {
        // The quota is not stored here. It goes straight to the StorageOptimizer singleton.
        StorageOptimizer.getInstance().setQuota(quota);
    }
}
