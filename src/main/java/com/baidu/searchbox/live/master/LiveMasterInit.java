/*
 * Sets up the live-streaming stack once for the application through a lazily created singleton.
 * init stores the Application, then runs the steps in order: app context, the lower-level LiveSDK
 * (HTTP, downloads, the Fresco image loader, toasts), the main LiveSdk with its config and host
 * callbacks, IM, debug config, storage quotas and AR resources. Most SDK callbacks are anonymous
 * adapters over host services fetched from ServiceManager, such as routing, location and disk. Any
 * exception during init is printed and ends setup there, so the steps after it stay undone.
 */
package com.baidu.searchbox.live.master;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.baidu.live.master.adp.lib.util.BdLog;
import com.baidu.android.imsdk.BIMManager;
import com.baidu.live.commgt.ILiveComponentDownloadCallback;
import com.baidu.live.commgt.LiveComponentLoadCallback;
import com.baidu.live.commgt.LiveComponentManager;
import com.baidu.live.ubc.UbcEventServiceImpl;
import com.baidu.live.indicator.report.IndicatorManager;
import com.baidu.live.master.ar.ArAssetLoader;
import com.baidu.live.master.ar.ArStorageHelper;
import com.baidu.live.master.callback.LiveCallbackImpl;
import com.baidu.live.master.main.interfaces.AppConfig;
import com.baidu.live.master.main.interfaces.AppContext;
import com.baidu.live.master.main.interfaces.DeviceInfo;
import com.baidu.live.master.main.interfaces.LiveConfig;
import com.baidu.live.master.main.interfaces.ShareApi;
import com.baidu.live.master.main.interfaces.UserInfo;
import com.baidu.live.master.main.interfaces.WebRouter;
import com.baidu.live.master.main.interfaces.impl.UserInfoImpl;
import com.baidu.live.master.sdk.Config2;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.live.master.sdk.LiveConfigKeys;
import com.baidu.live.master.sdk.LiveSdk;
import com.baidu.live.master.sdk.Transformer;
import com.baidu.live.master.sdk.callback.ComponentLoadCallback;
import com.baidu.live.master.sdk.callback.ComponentLoader;
import com.baidu.live.master.sdk.callback.GroupChatOpener;
import com.baidu.live.master.sdk.callback.ShareCallback;
import com.baidu.live.master.sdk.callback.WebOpener;
import com.baidu.live.master.storage.StorageOptimizer;
import com.baidu.live.master.storage.StorageQuota;
import com.baidu.live.master.tbadk.data.ShareEntity;
import com.baidu.live.master.tbadk.extraparams.interfaces.IExtraParams;
import com.baidu.live.master.tbadk.extraparams.interfaces.IExtraParamsBuilder;
import com.baidu.live.master.tbadk.live.listener.LiveStatusListener;
import com.baidu.live.master.tbadk.location.LocationInfo;
import com.baidu.live.master.tbadk.location.interfaces.ILocation;
import com.baidu.live.master.tbadk.location.interfaces.ILocationBuilder;
import com.baidu.live.master.widget.LiveToastWrapper;
import com.baidu.livesdk.bjh.sdk.LiveSDK;
import com.baidu.livesdk.bjh.sdk.http.OkHttpRequestManager;
import com.baidu.livesdk.bjh.sdk.http.download.OkHttpDownloadManager;
import com.baidu.minivideo.arface.ArFaceSdk;
import com.baidu.minivideo.arface.DuArResConfig;
import com.baidu.minivideo.arface.utils.ITask;
import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.searchbox.live.interfaces.location.LocationCallback;
import com.baidu.searchbox.live.interfaces.service.LiveDiskService;
import com.baidu.searchbox.live.interfaces.service.LiveLocationService;
import com.baidu.searchbox.live.interfaces.service.RouterService;
import com.baidu.searchbox.live.master.upload.LiveLocationBuilderImpl;
import com.baidu.searchbox.live.master.upload.LiveUploaderBuilderImpl;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class LiveMasterInit {

    private static final String TAG = "BjhLiveContext";
    /**
     * After init, both context and app hold the same Application.
     */
    private Context context;
    private Application app;

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class initialization
     * makes that creation happen exactly once across threads.
     */
    private static class Holder {
        private static final LiveMasterInit INSTANCE = new LiveMasterInit();
    }

    public static LiveMasterInit getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns null until init has run.
     */
    public Application getAppContext() {
        return app;
    }

    public void init(Application application) {
        app = application;
        context = application;
        // All steps share one try, so the first one that throws skips every step after it; for
        // example, a failure in initTbLiveSdk leaves IM, storage and AR uninitialized.
        try {
            AppContext.init(context);
            initLiveSdk();
            initTbLiveSdk();
            LiveImInit.getInstance().init(context);
            LiveSdk.getInstance().refreshDebugConfig();
            initStorageOpt();
            initAR(app);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLiveSdk() {
        LiveSDK.getInstance(app);
        LiveSDK.getInstance(app).setRequest(OkHttpRequestManager.class);
        LiveSDK.getInstance(app).setDownloadManager(new OkHttpDownloadManager());
        // Installs the Fresco-based LiveMasterImageLoader as the image loader of the lower-level
        // SDK.
        LiveSDK.getInstance(app).setImageLoader(new LiveMasterImageLoader());
        LiveSDK.getInstance(app).setToast(new UniversalToastImpl());
    }

    /**
     * These three host app ids are the only ones copied into the config as APP_ID; any other id
     * leaves APP_ID unset.
     */
    private static final String BD_APPID = "mobilebaidu";
    private static final String HK_APPID = "haokan";
    private static final String YINCI_APPID = "bdhiphop";
    private void initTbLiveSdk() {

        // appId is dereferenced by the equals checks below, so a null id throws there and ends
        // init early through its catch.
        String appId = AppConfig.Provider.getInstance().getAppId();
        LiveSdk.setDebugTag(appId);
        LiveSdk.setTag(AppConfig.Provider.getInstance().getTag());
        Config2 config = new Config2()
                .set(LiveConfigKeys.DEBUG, AppConfig.Provider.getInstance().isDebugMode())
                .set(ConfigKeys.HOST_VER_NAME, AppConfig.Provider.getInstance().getVid())
                .set(ConfigKeys.H5_URL_TRANS, new Transformer<String,String>() {
                    @Override
                    public String trans(String s) {
                        try {
                            return URLEncoder.encode(s, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            BdLog.w(e.getMessage());
                        }

                        return s;
                    }
                });
        // Each branch copies only the constant that matched, so the config never receives an
        // unknown id.
        if (appId.equals(BD_APPID)) {
            config.set(ConfigKeys.APP_ID, BD_APPID);
        } else if (appId.equals(HK_APPID)){
            config.set(ConfigKeys.APP_ID, HK_APPID);
        } else if (appId.equals(YINCI_APPID)){
            config.set(ConfigKeys.APP_ID, YINCI_APPID);
        }
        // The indicator callback is set before LiveSdk.init, and the remaining setters and
        // attach(app) run after it.
        IndicatorManager.getInstance().setCallback(new UbcEventServiceImpl());
        LiveSdk.getInstance().init(config);
        LiveSdk.getInstance().setAppName(AppConfig.Provider.getInstance().getAppName());
        LiveSdk.getInstance().setChannel(AppConfig.Provider.getInstance().getChannel());
        LiveSdk.getInstance().setVid(AppConfig.Provider.getInstance().getVid());
        LiveSdk.getInstance().setImVersion(BIMManager.getVersion());
        LiveSdk.getInstance().setProductId("501500001");
        LiveSdk.getInstance().setLiveCallback(new LiveCallbackImpl());
        LiveSdk.getInstance().setSocialCallback(new LiveSocialEDECallbackImpl());
        LiveSdk.getInstance().setPayCallback(new YYPayCallBackImpl());
        // Adapts LiveComponentManager to the SDK's ComponentLoader. Only the success flag reaches
        // the SDK callback, and a null callback is skipped; the error id, message and download
        // progress are dropped.
        LiveSdk.getInstance().setComponentLoader(new ComponentLoader() {
            @Override
            public boolean isComponentLoaded(String componentName) {
                return LiveComponentManager.INSTANCE.isComponentLoaded(componentName);
            }

            @Override
            public void loadComponent(String componentName, final ComponentLoadCallback liveComponentLoadResultCallback) {
                LiveComponentManager.INSTANCE.loadComponent(componentName, new LiveComponentLoadCallback() {
                    @Override
                    public void onComponentLoadResult(String componentName, boolean isSuccess, int errorId, String errorMsg) {
                        if (liveComponentLoadResultCallback != null) {
                            liveComponentLoadResultCallback.onResult(isSuccess);
                        }
                    }
                }, new ILiveComponentDownloadCallback() {
                    @Override
                    public void onComponentDownloadProgress(String componentName, long downloadedSize, long totalSize) {
                        // ignore
                    }
                });
            }
        });

        LiveSdk.getInstance().attach(app);
        LiveSdk.getInstance().setLiveConfig(LiveConfig.Provider.getInstance().getEntryConfig());
        LiveSdk.getInstance().setUserInfo(new UserInfoImpl());
        LiveSdk.getInstance().setToastWrapper(new LiveToastWrapper(app));
        LiveSdk.getInstance().setUploaderBuilder(new LiveUploaderBuilderImpl());
        // The location builder is installed only for the BD_APPID host.
        if(appId.equals(BD_APPID)) {
            LiveSdk.getInstance().setLocationBuilder(new LiveLocationBuilderImpl());
        }
        LiveSdk.getInstance().setWebOpener(new WebOpener() {
            @Override
            public void openWeb(Context context, String url) {
                WebRouter.Provider.getInstance().openUrl(context, url);
            }
        });
        LiveSdk.getInstance().setGroupChatOpener(new GroupChatOpener() {
            @Override
            public void openGroupChat(Context context, String url) {
                // 群聊
                RouterService routerService = (RouterService) ServiceManager.getService(RouterService.Companion.getSERVICE_REFERENCE());
                if(null != routerService) {
                    routerService.openScheme(url);
                }
            }
        });
        // All three methods have empty bodies, so live start, finish and finish-error events are
        // received but not acted on.
        LiveSdk.getInstance().setLiveListener(new LiveStatusListener() {
            @Override
            public void onStartLive() {

            }

            @Override
            public void onFinishLive(long secsStart, long secsEnd) {

            }

            @Override
            public void onFinishLiveError(int code, String text) {

            }
        });
        LiveSdk.getInstance().setShareCallback(new ShareCallback() {
            @Override
            public void doShare(Activity activity, View view, ShareEntity shareEntity) {
                // Maps a ShareEntity onto a host share article with a fixed id and type "live".
                // The landscape flag is passed through, and the last two arguments are false and
                // null.
                ShareApi.ShareArticle shareArticle = new ShareApi.ShareArticle();
                shareArticle.articleId = "10010";
                shareArticle.articleCover = shareEntity.imageUrl;
                shareArticle.articleIntro = shareEntity.content;
                shareArticle.articleTitle = shareEntity.title;
                shareArticle.articleUrl = shareEntity.linkUrl;
                shareArticle.articleType = "live";
                ShareApi.Provider.getInstance().share(activity, view,shareArticle, shareEntity.isLandscapeMode, false, null);
            }

            @Override
            public void onDestroy() {
                ShareApi.Provider.getInstance().dismiss();
            }
        });
        // One shared mutable object: the locate callback fills it in whenever a result arrives,
        // and every ILocation built below returns this same instance, so callers can read it
        // before it is filled.
        final LocationInfo tbLocationInfo = new LocationInfo();
        LiveLocationService locationService = (LiveLocationService) ServiceManager.getService(LiveLocationService.Companion.getSERVICE_REFERENCE());
        if (null != locationService) {
            // Location is requested only once, here; errors are ignored and the object keeps
            // whatever it already held.
            locationService.requestLocate(new LocationCallback() {
                @Override
                public void onReceiveLocation(com.baidu.searchbox.live.interfaces.location.LocationInfo locationInfo) {
                    // A null result leaves the earlier values in place.
                    if (null != locationInfo) {
                        tbLocationInfo.city = locationInfo.getCity();
                        tbLocationInfo.longitude = locationInfo.getLongitude();
                        tbLocationInfo.latitude = locationInfo.getLatitude();
                    }
                }

                @Override
                public void onError(String s) {

                }
            });

            // The location provider is registered only when the host location service exists;
            // otherwise this code gives the SDK none.
            LiveSdk.getInstance().setLocationProvider(new ILocationBuilder() {
                @Override
                public ILocation build() {
                    return new ILocation() {

                        @Override
                        public LocationInfo getLocationInfo() {
                            return tbLocationInfo;
                        }

                        @Override
                        public void getLocation(final com.baidu.live.master.tbadk.location.interfaces.LocationCallback callback) {
                            // Answers synchronously with the shared object and expects a non-null
                            // callback.
                            callback.onGetLocationInfo(tbLocationInfo);
                        }

                        // Does nothing, so the one request made at setup is the only source of
                        // location data.
                        @Override
                        public void requestLocate() {

                        }
                    };
                }
            });
        }
        initExtraParams();
    }

    private void initStorageOpt() {
        // The disk service is looked up once, and the quotas read it on every call; with no
        // service, both quotas report 0.
        final LiveDiskService diskService = (LiveDiskService) ServiceManager.getService(LiveDiskService.Companion.getSERVICE_REFERENCE());
        LiveSdk.getInstance().setStorageQuota(new StorageQuota() {
            @Override
            public long getNormalQuota() {
                return diskService != null ? diskService.getNormalQuota() : 0L;
            }

            @Override
            public long getVipQuota() {
                return diskService != null ? diskService.getVipQuota() : 0L;
            }
        });
        // optimize runs right after the quota is installed, so it can already read these values.
        StorageOptimizer.getInstance().optimize();
    }

    private void initAR(Context context) {
        //AR
        File file = ArStorageHelper.getInstance().getArDir(context);
        DuArResConfig resConfig = new DuArResConfig(file.getAbsolutePath());
        ArFaceSdk.setDebug(true);
        ArFaceSdk.init(context.getApplicationContext(), "YOUR_AR_APP_ID", "YOUR_AR_APP_KEY", "", resConfig);
        // This local TAG hides the class constant, so these logs use "DuAr"; the load result code
        // is only logged.
        final String TAG = "DuAr";
        Log.d(TAG, "loadAssets >>>>>> start");
        ArAssetLoader.getInstance().loadAssets(context,
                new ITask.Callback() {
                    @Override
                    public void onResult(int code, ITask task) {
                        Log.d(TAG, "loadAssets " + code);
                    }
                });
    }

    private void initExtraParams() {
        // Every IExtraParams built here returns all four stream URLs unchanged and enables both
        // not-on-Wi-Fi toasts.
        LiveSdk.getInstance().setExtraParamsBuilder(new IExtraParamsBuilder() {
            @Override
            public IExtraParams build() {
                return new IExtraParams() {
                    @Override
                    public String replacePushUrl(String url) {
                        return url;
                    }

                    @Override
                    public String replaceFlvUrl(String url) {
                        return url;
                    }

                    @Override
                    public String replaceRtmpUrl(String url) {
                        return url;
                    }

                    @Override
                    public String replaceHslUrl(String url) {
                        return url;
                    }

                    @Override
                    public boolean isShouldShowNotWifiToastByMaster() {
                        return true;
                    }

                    @Override
                    public boolean isShouldShowNotWifiToastByAudience() {
                        return true;
                    }

                    @Override
                    public String getCuid() {
                        // The cuid is read from DeviceInfo on every call, not cached.
                        return DeviceInfo.Provider.getInstance().getCuid();
                    }

                    @Override
                    public Map<String, Object> process(Map<String, Object> params) {
                        // Answers only the keys present in params, in a new map, and a null map
                        // gives an empty result. For example, {"get_baiduzid": x} yields
                        // {"get_baiduzid": zid}, and the input value is ignored.
                        Map<String, Object> resMap = new HashMap<>();
                        if (null == params) {
                            return resMap;
                        }
                        String value = null;
                        if (params.containsKey("get_encryption_userid")) {
                            // The value must be a String or the cast throws; an empty or null
                            // value becomes "" without calling the encrypt routine.
                            value = (String) params.get("get_encryption_userid");
                            value = TextUtils.isEmpty(value) ? "" : UserInfo.Provider.getInstance().encryptUserId(value, "");
                            resMap.put("get_encryption_userid", value);
                        }
                        if (params.containsKey("get_decrypt_userid")) {
                            // Same handling as the encryption key: an empty or null value becomes
                            // "", and decryption runs only on non-empty text.
                            value = (String) params.get("get_decrypt_userid");
                            value = TextUtils.isEmpty(value) ? "" : UserInfo.Provider.getInstance().decryptUserId(value, "");
                            resMap.put("get_decrypt_userid", value);
                        }
                        if (params.containsKey("get_baiduzid")) {
                            resMap.put("get_baiduzid", UserInfo.Provider.getInstance().getBaiduZid());
                        }
                        if (params.containsKey("get_user_agent")) {
                            resMap.put("get_user_agent", UserInfo.Provider.getInstance().getUserAgent());
                        }

                        return resMap;
                    }
                };
            }
        });
    }
}
