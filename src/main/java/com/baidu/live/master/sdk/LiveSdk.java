/*
 * Gives a host app the live SDK as a lazily created singleton whose methods mostly forward to
 * InternalManager. init picks an app-specific BaseConfig from the APP_ID value and lets it
 * configure the Config2. It then builds the final value map and hands it to ObjectStore. attach
 * passes the Application to both InternalManager and AppContext. The other setters register host
 * callbacks, builders and session data, and the open methods launch pages through the same
 * manager.
 */
package com.baidu.live.master.sdk;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.adp.base.MAActivity;
import com.baidu.live.master.adp.lib.image.loader.interfaces.IImageLoaderBuilder;
import com.baidu.live.master.adp.lib.network.http.interfaces.INetWorkBuilder;
import com.baidu.live.master.adp.widget.ICustomToast;
import com.baidu.live.master.app.AppContext;
import com.baidu.live.master.liveroom.middleware.LiveMiddleware;
import com.baidu.live.master.main.interfaces.LiveConfig;
import com.baidu.live.master.main.interfaces.UserInfo;
import com.baidu.live.master.sdk.callback.ComponentLoader;
import com.baidu.live.master.sdk.callback.GroupChatOpener;
import com.baidu.live.master.sdk.callback.SdkProvider;
import com.baidu.live.master.sdk.callback.ShareCallback;
import com.baidu.live.master.sdk.callback.UploaderBuilder;
import com.baidu.live.master.sdk.callback.WebOpener;
import com.baidu.live.master.sdk.config_keys_int.AudioConfig;
import com.baidu.live.master.sdk.config_keys_int.BaiduConfig;
import com.baidu.live.master.sdk.config_keys_int.BaseConfig;
import com.baidu.live.master.sdk.config_keys_int.BjhConfig;
import com.baidu.live.master.sdk.config_keys_int.DefaultConfig;
import com.baidu.live.master.sdk.config_keys_int.HaokanConfig;
import com.baidu.live.master.sdk.internal.InternalManager;
import com.baidu.live.master.sdk.liveroom.SDKLiveActivityPageContext;
import com.baidu.live.master.sdk.login.LoginManager2;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.storage.IStorage;
import com.baidu.live.master.storage.StorageQuota;
import com.baidu.live.master.manager.LiveSyncManager;
import com.baidu.live.master.tbadk.component.ComponentConfig;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.ext.callback.LiveCallback;
import com.baidu.live.master.tbadk.extraparams.interfaces.IExtraParamsBuilder;
import com.baidu.live.master.tbadk.live.listener.LiveStatusListener;
import com.baidu.live.master.tbadk.location.interfaces.IBdLocationBuilder;
import com.baidu.live.master.tbadk.location.interfaces.ILocationBuilder;
import com.baidu.live.master.tbadk.pay.PaymentLauncher;
import com.baidu.live.master.tbadk.stat.listener.StatListener;
import com.baidu.live.master.tbadk.userid.UserIdDecryptCallback;
import com.baidu.live.master.widget.LiveToastWrapper;
import com.baidu.searchbox.live.debug.interfaces.LiveDebugTools;

import org.json.JSONObject;

public class LiveSdk {

    /**
     * Assigned only inside getInstance's locked block and never reset; init also returns it.
     */
    private static LiveSdk instance;

    private LiveSdk() {
        //单例模式（外部通过getInstance获取）
    }

    /**
     * 获取 LiveSdk 单例
     *
     * @return 单例类
     */
    public static LiveSdk getInstance() {
        // Fast path with no lock once the instance exists. The locked block checks again, so
        // callers that race on first use still share one instance.
        if (instance != null) {
            return instance;
        }

        synchronized (LiveSdk.class) {
            if (instance == null) {
                instance = new LiveSdk();
            }

            return instance;
        }
    }

    /**
     * Static, so a tag can be set through InternalManager without creating the singleton.
     */
    public static void setDebugTag(String debugTag) {
        InternalManager.getInstance().setDebugTag(debugTag);
    }

    public static void setTag(String tag) {
        InternalManager.getInstance().setTag(tag);
    }


    /**
     * Every key registered without a default, such as APP_ID, HOST_VER_NAME, FROM_APP,
     * SUB_APP_TYPE and UBC_EXT_SOURCE, must be set on config2 or by the chosen BaseConfig.
     * Otherwise buildValues throws NullPointerException naming the missing key.
     */
    public LiveSdk init(@NonNull Config2 config2) {
        // 根据 APP ID 选择对应的配置，未知或未设置时使用默认配置
        String appId = config2.get(ConfigKeys.APP_ID);
        BaseConfig baseConfig;
        if (appId != null) {
            // Example: "haokan" selects HaokanConfig, while an unknown id such as "foo" falls
            // through to DefaultConfig, the same as a null id.
            switch (appId) {
                case "mobilebaidu":
                    baseConfig = new BaiduConfig();
                    break;
                case "bdhiphop":
                    baseConfig = new AudioConfig();
                    break;
                case "baijiahao":
                    baseConfig = new BjhConfig();
                    break;
                case "haokan":
                    baseConfig = new HaokanConfig();
                    break;
                default:
                    baseConfig = new DefaultConfig();
                    break;
            }
        } else {
            baseConfig = new DefaultConfig();
        }
        // Runs before buildValues, so any keys the chosen config sets end up in the built map and
        // can satisfy required keys.
        baseConfig.configure(config2);

        // The first buildValues call also freezes the key registry, so no key can be registered
        // after the first init.
        ObjectStore.getInstance().setValues(config2.buildValues());

        // The constructor is private and reached only through getInstance, so this is the same
        // object as this and allows call chaining.
        return instance;
    }

    public void attach(Application application) {
        InternalManager.getInstance().attach(application);

        AppContext.getInstance().setApplication(application);
    }

    public void release() {
        InternalManager.getInstance().release();
    }

    @Deprecated
    public SDKLiveActivityPageContext getPageContext(MAActivity maActivity) {
        return InternalManager.getInstance().getPageContext(maActivity);
    }

    public void clearUser() {
        // Clearing the user is done by calling setUser with a null uid.
        setUser(null);
    }

    public void setUser(String uid) {
        InternalManager.getInstance().setUser(uid);
    }

    public void openLiveRoom(Context context, String nid, boolean isFullScreen, String from, JSONObject param) {
        InternalManager.getInstance().openLiveRoom(context, nid, isFullScreen, from, param);
    }

    /**
     * Same as openLiveRoom, but the room is identified by a numeric live id instead of an nid
     * string.
     */
    public void openLiveRoomById(Context context, long liveId, boolean isFullScreen, String from, JSONObject param) {
        InternalManager.getInstance().openLiveRoomById(context, liveId, isFullScreen, from, param);
    }

    public void openLive(Context context, String url, boolean isFullScreen, String from, JSONObject param) {
        InternalManager.getInstance().openLive(context, url, isFullScreen, from, param);
    }

    public void logout(String from) {
        // Login state held in LoginManager2 is cleared before InternalManager.logout runs with the
        // caller's from value.
        LoginManager2.getInstance().clear();

        InternalManager.getInstance().logout(from);
    }

    public void setSdkProvider(SdkProvider sdkProvider) {
        InternalManager.getInstance().setSdkProvider(sdkProvider);
    }

    public void setShareCallback(ShareCallback shareCallback) {
        InternalManager.getInstance().setShareCallback(shareCallback);
    }

    public void setMiddleware(LiveMiddleware middleware) {
        InternalManager.getInstance().setMiddleware(middleware);
    }

    public void setWebOpener(WebOpener webOpener) {
        InternalManager.getInstance().setWebOpener(webOpener);
    }

    public void setGroupChatOpener(GroupChatOpener groupChatOpener) {
        InternalManager.getInstance().setGroupChatOpener(groupChatOpener);
    }

    public void setNetWorkBuilder(INetWorkBuilder netWorkBuilder) {
        InternalManager.getInstance().setNetWorkBuilder(netWorkBuilder);
    }


    public void setImageLoaderBuilder(IImageLoaderBuilder imageLoaderBuilder) {
        InternalManager.getInstance().setImageLoaderBuilder(imageLoaderBuilder);
    }

    public void setComponentConfig(ComponentConfig componentConfig) {
        InternalManager.getInstance().setComponentConfig(componentConfig);
    }

    public void setLocationBuilder(ILocationBuilder locationBuilder) {
        InternalManager.getInstance().setLocationBuilder(locationBuilder);
    }

    public void setBdLocationBuilder(IBdLocationBuilder locationBuilder) {
        InternalManager.getInstance().setBdLocationBuilder(locationBuilder);
    }

    public void setExtraParamsBuilder(IExtraParamsBuilder extraParamsBuilder) {
        InternalManager.getInstance().setExtraParamsBuilder(extraParamsBuilder);
    }

    public void setVariant(String variant) {
        InternalManager.getInstance().setVariant(variant);
    }

    public void setCustomToast(ICustomToast customToast) {
        InternalManager.getInstance().setCustomToast(customToast);
    }

    public void setStatListener(StatListener statListener) {
        InternalManager.getInstance().setStatListener(statListener);
    }

    public void openPage(Context context, String from, int type) {
        InternalManager.getInstance().openPage(context, from, type);
    }

    public void openDetail(Context context, String nid) {
        InternalManager.getInstance().openDetail(context, nid);
    }

    public void openPageById(Context context, long glId, int type) {
        InternalManager.getInstance().openPageById(context, glId, type);
    }

    public void preload(Context context, String nid) {
        InternalManager.getInstance().preload(context);
    }

    public void openRoom(Context context, String nid, String from) {
        // The big header photo URL prefix is copied from the latest sync data only when that data
        // exists; otherwise the application keeps its earlier prefix.
        if (LiveSyncManager.getInstance().mSyncData != null) {
            TbadkCoreApplication.getInst().setBigHeaderPhotoUrlPrefix(LiveSyncManager.getInstance().mSyncData.mBigHeaderPhotoUrlPrefix);
        }

        // InternalManager.openRoom takes from before nid, so the arguments are passed in that
        // order.
        InternalManager.getInstance().openRoom(context, from, nid);
    }

    public void exit(Context context) {
        InternalManager.getInstance().exit(context);
    }

    public void showPage(Context context, String from) {
        InternalManager.getInstance().showPage(context, from);
    }

    public void setSession(String session) {
        InternalManager.getInstance().setSession(session);
    }

    public void setToken(String token) {
        InternalManager.getInstance().setToken(token);
    }

    public void setMode(int mode) {
        InternalManager.getInstance().setMode(mode);
    }

    public void setChannel(String phoneCode) {
        InternalManager.getInstance().setChannel(phoneCode);
    }

    public void openUrl(Context context, String url, String from) {
        InternalManager.getInstance().openUrl(context, url, from);
    }

    public void refreshDebugConfig() {
        try {
            // Only when the debug request reports compiled() is its saved config read from
            // AlaSettings under the tool's key, with an empty string as the fallback, and then
            // applied.
            if (LiveDebugTools.INSTANCE.getRequest().compiled()) {
                String request = AlaSettings.getInstance().getString(LiveDebugTools.INSTANCE.getRequest().getSpKey(true), "");
                LiveDebugTools.INSTANCE.getRequest().setConfig(request);
            }
        } catch (Throwable e) {
            // 调试工具不可用时忽略
        }

        // Sits outside the try, so the normal config refresh still runs when the debug tools
        // throw, because every Throwable above is swallowed.
        InternalManager.getInstance().refreshConfig();
    }

    public void onStart(Context context) {
        InternalManager.getInstance().onStart(context);
    }

    public void onStop(Context context, String from) {
        InternalManager.getInstance().onStop(context, from);
    }

    public void setComponentLoader(ComponentLoader componentLoader) {
        InternalManager.getInstance().setComponentLoader(componentLoader);
    }

    public void setStorage(IStorage storage) {
        InternalManager.getInstance().setStorage(storage);
    }

    public void setPaymentLauncher(PaymentLauncher paymentLauncher) {
        InternalManager.getInstance().setPaymentLauncher(paymentLauncher);
    }

    /**
     * The host's pay entry: the same launcher as setPaymentLauncher.
     */
    public void setPayCallback(com.baidu.live.master.tbadk.pay.PaymentLauncher paymentLauncher) {
        InternalManager.getInstance().setPaymentLauncher(paymentLauncher);
    }

    public void setAppName(String appName) {
        InternalManager.getInstance().setAppName(appName);
    }

    public void setVid(String vid) {
        InternalManager.getInstance().setVid(vid);
    }

    public void setImVersion(String imVersion) {
        InternalManager.getInstance().setImVersion(imVersion);
    }

    public void setProductId(String productId) {
        InternalManager.getInstance().setProductId(productId);
    }

    public void setLiveCallback(LiveCallback liveCallback) {
        InternalManager.getInstance().setLiveCallback(liveCallback);
    }

    public void setSocialCallback(UserIdDecryptCallback socialCallback) {
        InternalManager.getInstance().setSocialCallback(socialCallback);
    }

    public void setLiveConfig(LiveConfig.EntryConfig entryConfig) {
        InternalManager.getInstance().setLiveConfig(entryConfig);
    }

    public void setUserInfo(UserInfo userInfo) {
        // User info skips InternalManager and is stored through UserInfo.Provider.
        UserInfo.Provider.set(userInfo);
    }

    public void setToastWrapper(LiveToastWrapper toastWrapper) {
        InternalManager.getInstance().setToastWrapper(toastWrapper);
    }

    public void setUploaderBuilder(UploaderBuilder uploaderBuilder) {
        InternalManager.getInstance().setUploaderBuilder(uploaderBuilder);
    }

    public void setLiveListener(LiveStatusListener liveStatusListener) {
        InternalManager.getInstance().setLiveListener(liveStatusListener);
    }

    /**
     * The host's location source: the same builder as setLocationBuilder.
     */
    public void setLocationProvider(ILocationBuilder locationBuilder) {
        setLocationBuilder(locationBuilder);
    }

    public void setStorageQuota(StorageQuota storageQuota) {
        InternalManager.getInstance().setStorageQuota(storageQuota);
    }
}
