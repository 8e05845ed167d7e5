/*
 * Sets up a native face-effect engine for live recording. It loads the native libraries, either
 * bundled with the app or downloaded, then reads the cached effect configs, downloads the effect
 * resources, picks a default filter and beauty/shape group, and announces success on the message
 * bus. start() calls init(), which loads the libraries and then, on a background task, reads the
 * init-resource and beauty configs from disk before downloading resources. loadResource() then
 * stores the resource paths, selects the defaults and asks the server for both configs. Two HTTP
 * listeners fill empty config objects from server replies, call start() again while not ready, and
 * cache the JSON to disk. loadDefaultEffects() later hands the selected effects to a recorder.
 */
package com.baidu.live.master.of.manager;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.ala.recorder.AlaLiveRecorder;
import com.baidu.areffect.AREBaseEffectData;
import com.baidu.areffect.AREBaseEffectParams;
import com.baidu.areffect.AREffectSdk;
import com.baidu.areffect.logging.StatusListener;
import com.baidu.areffect.net.DownloadCallbackAdapter;
import com.baidu.areffect.utils.MainThreadHandler;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.framework.task.HttpMessageTask;
import com.baidu.live.master.adp.lib.asynctask.BdAsyncTask;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.command.LiveApiPaths;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.manager.StreamConfigManager;
import com.baidu.live.master.message.AlaOFBeautyDataRequestMessage;
import com.baidu.live.master.message.AlaOFBeautyDataResponseMessage;
import com.baidu.live.master.message.AlaOFInitResourceRequestMessage;
import com.baidu.live.master.message.AlaOFInitResourceResponseMessage;
import com.baidu.live.master.of.data.AlaLiveOFBeautyData;
import com.baidu.live.master.of.data.InitResourceData;
import com.baidu.live.master.of.storage.FileUtils2;
import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Process-wide singleton. Its state is shared between the main thread, BdAsyncTask background work
 * and SDK download callbacks, so the flags it coordinates through are volatile.
 */
public class BeautyEffectManager {

    /**
     * Volatile so the double-checked locking in getInstance() publishes a fully built object.
     * release() resets it to null, so the next getInstance() builds a new manager, which registers
     * the tasks and listeners again and re-initializes the SDK.
     */
    private static volatile BeautyEffectManager instance;

    private File soDir;
    private File downloadDir;
    private String beautyEffectPath;
    private String shapeEffectPath;
    private String filterEffectPath;
    /**
     * Supplies resourceUrl and resourceMd5 to downloadResource(). It is filled from the
     * init_resource_config file or from the network reply, whichever first finds it empty.
     */
    private InitResourceData initResourceData;
    private AlaLiveOFBeautyData beautyData;
    /**
     * The filter and group selected by initDefaultEffect() and read by loadDefaultEffects().
     * release() sets both back to null.
     */
    private AlaLiveOFBeautyData.FilterEffectData filterEffectData;
    private AlaLiveOFBeautyData.BeautyItem groupEffectData;

    /**
     * ready turns true only in the resource download callback, after loadResource() succeeded.
     * loading is set by start() and cleared by loadResource(), onLoadFailed(), the failure paths
     * of loadLocalConfig(), release(), or an exception thrown from init().
     */
    private volatile boolean ready;
    private volatile boolean loading;
    /**
     * Gates getOFVersion(). The SDK version is queried only after the native libraries have
     * loaded.
     */
    private volatile boolean soLoaded;

    /**
     * When true, init() uses the bundled libraries instead of downloading them.
     */
    private boolean forceLocalSo = false;

    /**
     * Static switch for log(), the recorder's debug mode, the SDK log callback and the optional
     * face-points effect.
     */
    private static boolean debug;

    /**
     * Handles replies to the beauty-data request that requestBeautyData() sends.
     */
    private HttpMessageListener beautyDataListener = new HttpMessageListener(LiveCommands.CMD_GET_OF_BEAUTY_DATA) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            handleBeautyDataResponse((HttpResponsedMessage) responsedMessage);
        }

        @SuppressWarnings("unchecked")
        public void handleBeautyDataResponse(HttpResponsedMessage responsedMessage) {
            if (responsedMessage == null || responsedMessage.getCmd() != LiveCommands.CMD_GET_OF_BEAUTY_DATA) {
                return;
            }
            if (!(responsedMessage instanceof AlaOFBeautyDataResponseMessage)) {
                return;
            }
            if (responsedMessage.getError() == 0) {
                AlaOFBeautyDataResponseMessage message = (AlaOFBeautyDataResponseMessage) responsedMessage;
                JSONObject beautyDataJsonObject = message.getBeautyDataJsonObject();
                if (beautyDataJsonObject != null) {
                    // Locked because loadLocalConfig() fills the same object on a background task.
                    // The JSON is parsed only while the object is empty, so whichever of the
                    // cached file or the first reply arrives first is the one kept for this
                    // session.
                    synchronized (beautyData) {
                        if (beautyData.isEmpty()) {
                            log("mBeautyData == empty, parse net result");
                            beautyData.parserJson(beautyDataJsonObject);
                        }
                    }
                    // Retry path. When the cached file was missing, loadLocalConfig() requested
                    // this data and returned false, ending the chain. Now that the data exists,
                    // start() reruns everything. If loading is still true, start() simply returns.
                    if (!beautyData.isEmpty() && !isReady()) {
                        log("mBeautyData != empty & !isReady, retry start");
                        start();
                    }
                    // The saved file is the one loadLocalConfig() reads on the next start.
                    if (message.isNeedSave()) {
                        log("save mBeautyData config to file ");
                        saveConfig("net_beauty_config", beautyDataJsonObject.toString());
                    }
                }
            }
        }
    };

    /**
     * Handles replies to requestInitResource() with the same parse-if-empty, retry and save steps
     * as the beauty-data listener, but without a lock on initResourceData.
     */
    private HttpMessageListener initResourceListener = new HttpMessageListener(LiveCommands.CMD_GET_OF_INIT_RESOURCE) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            handleInitResourceResponse((HttpResponsedMessage) responsedMessage);
        }

        @SuppressWarnings("unchecked")
        public void handleInitResourceResponse(HttpResponsedMessage responsedMessage) {
            if (responsedMessage == null || responsedMessage.getCmd() != LiveCommands.CMD_GET_OF_INIT_RESOURCE) {
                return;
            }
            if (!(responsedMessage instanceof AlaOFInitResourceResponseMessage)) {
                return;
            }
            if (responsedMessage.getError() == 0) {
                AlaOFInitResourceResponseMessage message = (AlaOFInitResourceResponseMessage) responsedMessage;
                JSONObject initResourceJsonObject = message.getInitResourceJsonObject();
                if (initResourceJsonObject != null) {
                    if (initResourceData.isEmpty()) {
                        log("mInitResourceData == empty, parse net result");
                        initResourceData.parserJson(initResourceJsonObject);
                    }
                    if (!initResourceData.isEmpty() && !isReady()) {
                        log("mInitResourceData != empty & !isReady, retry start");
                        start();
                    }
                    if (message.isNeedSave()) {
                        log("save mInitResourceData config to file ");
                        saveConfig("init_resource_config", initResourceJsonObject.toString());
                    }
                }
            }
        }
    };


    /**
     * Double-checked locking. The unlocked first check avoids synchronizing on every call once the
     * instance exists.
     */
    public static BeautyEffectManager getInstance() {
        if (instance == null) {
            synchronized (BeautyEffectManager.class) {
                if (instance == null) {
                    instance = new BeautyEffectManager();
                }
            }
        }
        return instance;
    }

    /**
     * Creates both config holders, initializes the SDK with the effect directory, and registers
     * the two HTTP tasks before their listeners, so any request sent later has a task to route
     * through.
     */
    private BeautyEffectManager() {
        beautyData = new AlaLiveOFBeautyData(TbadkCoreApplication.getInst().getContext());
        initResourceData = new InitResourceData();
        AREffectSdk.init("1.0.0", getSoDir().getAbsolutePath());

        registerTask(LiveCommands.CMD_GET_OF_BEAUTY_DATA, LiveApiPaths.OF_BEAUTY_DATA, AlaOFBeautyDataResponseMessage.class);
        registerTask(LiveCommands.CMD_GET_OF_INIT_RESOURCE, LiveApiPaths.OF_INIT_RESOURCE, AlaOFInitResourceResponseMessage.class);
        MessageManager.getInstance().registerListener(beautyDataListener);
        MessageManager.getInstance().registerListener(initResourceListener);
    }

    /**
     * Maps a command to a POST request at the server address plus path, with common parameters
     * added. Replies are decoded into responseClass, which is the type the listeners check with
     * instanceof.
     */
    private static void registerTask(int cmd, String path, Class<? extends HttpResponsedMessage> responseClass) {
        TbHttpMessageTask task = new TbHttpMessageTask(cmd, TbConfig.SERVER_ADDRESS + path);
        task.setMethod(HttpMessageTask.HTTP_METHOD.POST);
        task.setIsNeedAddCommenParam(true);
        task.setResponsedClass(responseClass);
        MessageManager.getInstance().registerTask(task);
    }

    public AlaLiveOFBeautyData getBeautyData() {
        return beautyData;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Setting loading before init() makes any start() call that arrives while the chain is
     * running, such as one from a listener, a no-op. Most failures return through onLoadFailed()
     * rather than by throwing; the catch only resets the flag for thrown exceptions so start() can
     * run again.
     */
    public void start() {
        if (loading) {
            return;
        }

        try {
            loading = true;

            init();
        } catch (Exception e) {
            loading = false;
        }
    }

    /**
     * Clears the config holders but keeps the objects, so init() reuses them. It also drops the
     * selections, unregisters both listeners and drops the singleton. The registered HTTP tasks
     * are left in place.
     */
    public void release() {
        log("of beauty data manager release ");
        ready = false;
        loading = false;

        if (initResourceData != null) {
            initResourceData.clear();
        }

        if (beautyData != null) {
            beautyData.clear();
        }
        filterEffectData = null;
        groupEffectData = null;

        MessageManager.getInstance().unRegisterListener(beautyDataListener);
        MessageManager.getInstance().unRegisterListener(initResourceListener);

        instance = null;
    }

    /**
     * Resets ready and soLoaded before loading anything, so a rerun reports not-ready until the
     * new chain finishes.
     */
    private void init() {
        ready = false;
        soLoaded = false;

        if (initResourceData == null) {
            initResourceData = new InitResourceData();
        }
        if (beautyData == null) {
            beautyData = new AlaLiveOFBeautyData(TbadkCoreApplication.getInst().getContext());
        }

        // One sub-app type, or forceLocalSo, loads the bundled libraries. In that case the config
        // and resource work starts right away. Otherwise downloadSo() continues the chain in its
        // callback.
        if ("baijiahao".equals(TbConfig.getSubappType()) || forceLocalSo) {
            log("use local so");
            if (loadLocalSo()) {
                log("load local so success");
                soLoaded = true;
                checkResourceAsync();
            } else {
                onLoadFailed("load local so fail");
            }
        } else {
            downloadSo();
        }
    }

    public String getBeautyEffectPath() {
        return beautyEffectPath;
    }

    public String getShapeEffectPath() {
        return shapeEffectPath;
    }

    /**
     * Writes the current beautyData, including any merged user choices, to user_beauty_config.
     * loadLocalConfig() merges that file over the server config on the next start.
     */
    public void saveUserBeautyConfig() {
        String userConfig = beautyData.toJsonString();
        saveConfig("user_beauty_config", userConfig);
    }

    public void log(String message) {
        if (debug) {
            Log.e("INIT_OF -> ", message);
        }
    }

    /**
     * Builds a map from effect descriptor to converted parameter list and passes it to the
     * recorder in one call. The filter entry reuses the selected descriptor; its parameter list
     * goes straight to prepareParams. The shape and beauty entries are new descriptors named after
     * the selected group, pointing at the downloaded resource paths, and their lists go through
     * copyParams first. Nothing is loaded before initDefaultEffect() has made a selection.
     */
    public void loadDefaultEffects(AlaLiveRecorder recorder) {
        if (recorder == null) {
            return;
        }

        recorder.setDebug(debug);

        Map<AREBaseEffectData, List<AREBaseEffectParams>> effects = new HashMap<>();
        List<AREBaseEffectParams> list;

        if (filterEffectData != null && filterEffectData.filterEffectData != null) {
            AlaLiveOFBeautyData.prepareParams(filterEffectData.filterEffectData.mEffectParamsList);
            list = AlaLiveOFBeautyData.convertParams(filterEffectData.filterEffectData.mEffectParamsList);
            effects.put(filterEffectData.filterEffectData, list);

            log("load default filter data path = " + filterEffectData.filterEffectData.path);
        }
        if (groupEffectData != null && groupEffectData.shapeEffectData != null) {
            List<AlaLiveOFBeautyData.OFEffectParams> effectParamses = AlaLiveOFBeautyData.copyParams(
                    groupEffectData.shapeEffectData.mEffectParamsList);
            AlaLiveOFBeautyData.prepareParams(effectParamses);
            list = AlaLiveOFBeautyData.convertParams(effectParamses);
            AREBaseEffectData shapeData = new AREBaseEffectData();
            shapeData.name = groupEffectData.name;
            // The path comes from the resource download, not from the group data.
            shapeData.path = shapeEffectPath;// 使用独立的美型路径
            shapeData.effectType = 3;
            effects.put(shapeData, list);

            log("load default shape data path = " + shapeData.path);
        }
        if (groupEffectData != null && groupEffectData.beautyEffectData != null) {
            List<AlaLiveOFBeautyData.OFEffectParams> effectParamses = AlaLiveOFBeautyData.copyParams(
                    groupEffectData.beautyEffectData.mEffectParamsList);
            AlaLiveOFBeautyData.prepareParams(effectParamses);
            list = AlaLiveOFBeautyData.convertParams(effectParamses);
            AREBaseEffectData beautyData = new AREBaseEffectData();
            beautyData.name = groupEffectData.name;
            beautyData.path = beautyEffectPath;
            beautyData.effectType = 0;
            effects.put(beautyData, list);

            log("load default beauty data path = " + beautyData.path);
        }

        // Only in debug mode, the SDK log callback is set and a facepoints.zip file is looked for
        // next to the beauty resource. It is added with a null parameter list only if the file
        // exists.
        if (debug) {
            AREffectSdk.setSDKLogCallback(new StatusListener() {
                @Override
                public void onResult(int i, String s) {
                    if (debug) {
                        Log.e("OFP", "OF level : " + i + " msg : " + s);
                    }
                }
            });
            // 关键点文件
            AREBaseEffectData facePointsData = new AREBaseEffectData();
            facePointsData.path = new File(beautyEffectPath).getParentFile().getAbsolutePath() + "/facepoints.zip";
            facePointsData.effectType = 5;
            if (new File(facePointsData.path).exists()) {
                effects.put(facePointsData, null);
            }
        }
        // With no selection and no face-points file the map stays empty, and the recorder is not
        // called.
        if (!effects.isEmpty()) {
            recorder.loadDefaultEffect(effects);
        }
    }

    /**
     * paths comes from the resource download callback: index 0 is the beauty resource, 1 the
     * filter and 2 the shape. Only 0 and 2 must be non-empty, so an empty filter path is accepted.
     * loading is cleared first so start() can run again whatever the outcome. On success it
     * selects the defaults and asks the server for both configs using the stored sign keys.
     */
    private boolean loadResource(String[] paths) {
        loading = false;
        if (TextUtils.isEmpty(paths[0]) || TextUtils.isEmpty(paths[2])) {
            log("load resource fail because paths is empty");
            return false;
        }

        log("resource load success");

        beautyEffectPath = paths[0];
        filterEffectPath = paths[1];
        shapeEffectPath = paths[2];

        log("resource beauty effect path = " + beautyEffectPath);
        log("resource shape effect path = " + shapeEffectPath);
        log("resource filter effect path = " + filterEffectPath);

        initDefaultEffect();
        requestInitResource();
        requestBeautyData();
        return true;
    }

    /**
     * The libraries are loaded from the directory that contains paths[0].
     */
    @SuppressLint("UnsafeDynamicallyLoadedCode")
    private boolean loadSo(String[] paths) {
        log("start load so");
        if (paths == null || paths.length == 0) {
            log("load so fail because array is empty");
            return false;
        }

        if (TextUtils.isEmpty(paths[0])) {
            log("load so fail because position path is empty");
            return false;
        }

        File root = new File(paths[0]);
        String parent = root.getParent();

        log("so root path is " + parent);

        // A failure here is only logged and does not stop the loads below.
        try {
            log("load libc++_shared.so");
            System.load(parent + "/libc++_shared.so");
        } catch (Throwable e) {
            log("libc++_shared load error " + e.getMessage());
        }

        // These three load in this order. The first failure returns false with soLoaded still
        // false, which makes getOFVersion() return an empty string.
        try {
            log("load libvenusjni.so");
            System.load(parent + "/libvenusjni_baidu.so");
            log("load liborangefilter4ofp.so");
            System.load(parent + "/liborangefilter4ofp.so");
            log("load libOrangeFilterSDK.so");
            System.load(parent + "/libOrangeFilterSDK.so");
        } catch (Throwable e) {
            log("load so fail detail message is " + e.getMessage());
            return false;
        }

        soLoaded = true;

        log("load so success");

        return true;
    }

    /**
     * Clears loading and still requests both configs. Their listeners call start() again when the
     * data is non-empty and not ready, so a failed library or resource download gets retried once
     * a reply arrives.
     */
    private void onLoadFailed(String message) {
        log(message);
        loading = false;

        requestInitResource();
        requestBeautyData();
    }

    /**
     * Same order and failure handling as loadSo(), but by library name from the app's own native
     * library path. soLoaded is set by init(), not here.
     */
    private boolean loadLocalSo() {
        try {
            System.loadLibrary("c++_shared");
        } catch (Throwable e) {
            log("libc++_shared load error " + e.getMessage());
        }

        try {
            System.loadLibrary("venusjni_baidu");
            System.loadLibrary("orangefilter4ofp");
            System.loadLibrary("OrangeFilterSDK");
        } catch (Throwable e) {
            log("load so fail detail message is " + e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * Keeps the file reads off the calling thread. downloadResource() runs only when
     * loadLocalConfig() found both configs; otherwise the chain pauses until a network reply calls
     * start() again.
     */
    private void checkResourceAsync() {
        new BdAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                if (loadLocalConfig()) {
                    log("start check download resource");
                    downloadResource();
                }
                return true;
            }
        }.execute();
    }

    /**
     * Checks the init-resource config before the beauty config. A missing init-resource config
     * returns false before the beauty cache is read. Each miss resets the matching stored sign key
     * to an empty string, then sends the request, which reads that key.
     */
    private boolean loadLocalConfig() {
        if (initResourceData == null) {
            initResourceData = new InitResourceData();
        }
        if (beautyData == null) {
            beautyData = new AlaLiveOFBeautyData(TbadkCoreApplication.getInst().getContext());
        }

        log("start init data contains [init resource data] [beauty data] [merge after data]");
        if (initResourceData.isEmpty()) {
            log("mInitResourceData == empty, start load local file");
            String json = FileUtils2.readFile(new File(getSoDir(), "init_resource_config"));
            initResourceData.parserJson(json);
            if (initResourceData.isEmpty()) {
                log("mInitResourceData == empty, load local file fail, prepare load net");
                loading = false;
                AlaSettings.getInstance().putString("net_resource_sign_key", "");
                requestInitResource();
                return false;
            }
            log("mInitResourceData load success");
        }

        // Same lock as the beauty-data listener, so a reply cannot parse into the object while the
        // cached file is being parsed.
        synchronized (beautyData) {
            if (beautyData.isEmpty()) {
                log("mBeautyData == empty, start load local file");
                String json = FileUtils2.readFile(new File(getSoDir(), "net_beauty_config"));
                beautyData.parserJson(json);
                if (beautyData.isEmpty()) {
                    log("mBeautyData == empty, load local file fail, prepare load net");
                    loading = false;
                    AlaSettings.getInstance().putString("net_beauty_sign_key", "");
                    requestBeautyData();
                    return false;
                }
                log("mBeautyData load success");
            }
        }

        // User choices are layered over the server config. A missing or empty user file leaves
        // beautyData unchanged.
        log("start load local user config");
        String userConfig = FileUtils2.readFile(new File(getSoDir(), "user_beauty_config"));
        AlaLiveOFBeautyData userConfigData = new AlaLiveOFBeautyData(TbadkCoreApplication.getInst().getContext());
        userConfigData.parserJson(userConfig);
        if (!userConfigData.isEmpty()) {
            log("load local user config success , start merge beauty config ");
            mergeBeautyConfig(beautyData, userConfigData);
            log("merge beauty config success");
        }

        return true;
    }

    /**
     * The SDK fetches and checks the library archive in the download directory. onPrepared
     * receives the extracted file paths, which loadSo() uses to find their directory.
     */
    private void downloadSo() {
        log("start download so, download url is https://download.example/of_so_live_v1.0.3.zip");

        AREffectSdk.checkDownloadSo(getDownloadDir().getAbsolutePath(), "https://download.example/of_so_live_v1.0.3.zip",
                "df9ecb3ce3509bc05870cd911f07f7c6", new DownloadCallbackAdapter() {
                    @Override
                    public void onPrepared(String[] strings) {
                        log("download so success, prepare load so");
                        if (loadSo(strings)) {
                            log("so is ready, start prepare data and resource");
                            checkResourceAsync();
                        } else {
                            onLoadFailed("download so complete, but load so fail");
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        onLoadFailed("download so failed, detail message is " + (e != null ? e.getMessage() : ""));
                    }
                });
    }

    /**
     * Needs a non-empty initResourceData, which loadLocalConfig() guarantees before calling this.
     */
    private void downloadResource() {
        AREffectSdk.checkDownloadResource(initResourceData.resourceUrl, initResourceData.resourceMd5,
                new DownloadCallbackAdapter() {
                    @Override
                    public void onPrepared(String[] paths) {
                        if (loadResource(paths)) {
                            // Set only after loadResource() succeeded, which already ran
                            // initDefaultEffect(). A caller that sees ready can therefore call
                            // loadDefaultEffects() with the selections in place.
                            ready = true;
                            notifyInitSuccess();
                        } else {
                            onLoadFailed("download resource complete, but load resource fail");
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        onLoadFailed("download resource fail, detail message is " + (e != null ? e.getMessage() : ""));
                    }
                });
    }

    /**
     * Posted to the main thread. The sign key is read when the runnable runs, so a key reset by
     * loadLocalConfig() just before is already in effect.
     */
    private void requestBeautyData() {
        MainThreadHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                String signKey = AlaSettings.getInstance().getString("net_beauty_sign_key", "");
                log("request beauty data from net");
                AlaOFBeautyDataRequestMessage request = new AlaOFBeautyDataRequestMessage(signKey, getOFVersion());
                MessageManager.getInstance().sendMessage(request);
            }
        });
    }

    private void requestInitResource() {
        MainThreadHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                String signKey = AlaSettings.getInstance().getString("net_resource_sign_key", "");
                log("request init resource from net ");
                AlaOFInitResourceRequestMessage request =
                        new AlaOFInitResourceRequestMessage(signKey, getOFVersion());
                MessageManager.getInstance().sendMessage(request);
            }
        });
    }

    /**
     * Returns an empty string when the libraries are not loaded or the SDK call throws, and that
     * string is sent in both config requests.
     */
    private String getOFVersion() {
        if (!soLoaded) {
            log("get OF version fail because so load fail, therefore return empty string");
            return "";
        }
        try {
            String version = AREffectSdk.getOFVersion();
            return version;
        } catch (Throwable e) {
            log("get OF Version fail");
            return "";
        }
    }

    /**
     * Sends no message when the beauty switch is off or the stream config's videoEncodeArType is
     * 0. For example, with the switch on and the type set to 0, isBeauty becomes false and nothing
     * is sent, yet ready stays true.
     */
    private void notifyInitSuccess() {
        boolean beautyAvailable = AlaSettings.getInstance().getBoolean("ala_beauty_ar_switch", true);

        boolean isBeautyHardCode = StreamConfigManager.getInstance().mConfigData.videoEncodeArType == 0;
        boolean isBeauty = true;
        if (isBeautyHardCode) {
            isBeauty = false;
        }
        if (!beautyAvailable || !isBeauty) {
            log("notify init success but beauty available is false, so not notify");
            return;
        }

        MainThreadHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                log("notify init success");
                CustomResponsedMessage message =  new CustomResponsedMessage<Void>(
                        CommandIds.CMD_INIT_OF_EFFECT_SUCCESS);
                MessageManager.getInstance().dispatchResponsedMessage(message);
            }
        });
    }

    /**
     * Skipped when either side is null or empty. Exceptions are swallowed, so loadLocalConfig()
     * still returns true and the download goes ahead.
     */
    private void mergeBeautyConfig(AlaLiveOFBeautyData localBeautyData, AlaLiveOFBeautyData userConfigBeautyData) {
        if (localBeautyData == null
                || localBeautyData.isEmpty()
                || userConfigBeautyData == null
                || userConfigBeautyData.isEmpty()) {
            return;
        }
        try {
            AlaLiveOFBeautyData.mergeFilterData(localBeautyData, userConfigBeautyData);
            AlaLiveOFBeautyData.mergeGroupData(localBeautyData, userConfigBeautyData);
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Selects the filter saved under last_select_filter, skipping null or empty entries. index
     * counts every entry, skipped ones included, so index 0 always means the first list entry.
     * Only that first entry gets the downloaded filter path. For example, a saved name matching
     * the third entry keeps that entry's own path, while no match falls back to the first entry,
     * sets its path and saves its name.
     */
    private void initDefaultEffect() {
        if (beautyData == null || beautyData.isEmpty()) {
            return;
        }

        log("start init default effect");

        List<AlaLiveOFBeautyData.FilterEffectData> filters = beautyData.mFilterEffectDataList;
        if (filters != null && !filters.isEmpty()) {
            boolean select = false;
            String name = AlaSettings.getInstance().getString("last_select_filter", "");
            int index = -1;
            for (AlaLiveOFBeautyData.FilterEffectData data : filters) {
                index++;
                if (data == null || data.isEmpty()) {
                    continue;
                }
                if (TextUtils.equals(name, data.name)) {
                    filterEffectData = data;
                    if (index == 0) {
                        filterEffectData.filterEffectData.path = filterEffectPath;
                    }
                    select = true;
                    break;
                }
            }
            if (!select) {
                filterEffectData = ListUtils.getItem(filters, 0);
                if (filterEffectData != null && filterEffectData.filterEffectData != null) {
                    filterEffectData.filterEffectData.path = filterEffectPath;
                    AlaSettings.getInstance().putString("last_select_filter",
                            filterEffectData.name);
                }
            }
        }

        // Same lookup under last_select_group, without any path rewrite. The fallback to the first
        // item is taken even if that item is empty.
        List<AlaLiveOFBeautyData.BeautyItem> items = beautyData.mGroupEffectDataList;
        if (items != null && !items.isEmpty()) {
            boolean select = false;
            String name = AlaSettings.getInstance().getString("last_select_group", "");
            for (AlaLiveOFBeautyData.BeautyItem data : items) {
                if (data == null || data.isEmpty()) {
                    continue;
                }
                if (TextUtils.equals(name, data.name)) {
                    groupEffectData = data;
                    select = true;
                    break;
                }
            }
            if (!select) {
                groupEffectData = ListUtils.getItem(items, 0);
                if (groupEffectData != null) {
                    AlaSettings.getInstance().putString("last_select_group",
                            groupEffectData.name);
                }
            }
        }

        if (filterEffectData != null && filterEffectData.filterEffectData != null) {
            log("init filter effect data success and path = " + filterEffectData.filterEffectData.path);
        }
        if (groupEffectData != null) {
            log("init beauty or shape effect data success");
        }
    }

    /**
     * File.mkdir creates only the last directory level, so this fails if the parent directory is
     * missing.
     */
    private boolean ensureSoDirExists() {
        File dir = getSoDir();
        if (dir == null) {
            return false;
        }
        if (dir.exists()) {
            return true;
        }
        return dir.mkdir();
    }

    /**
     * Resolved lazily and cached. The same directory is given to the SDK and holds the three
     * config files.
     */
    private File getSoDir() {
        if (soDir == null) {
            soDir = FileUtils2.getEffectDir();
        }
        return soDir;
    }

    /**
     * Target directory for the downloaded library archive.
     */
    private File getDownloadDir() {
        if (downloadDir == null) {
            downloadDir = FileUtils2.getArmeabiDir();
        }
        return downloadDir;
    }

    /**
     * Writes on a background task. An empty value is skipped, so the cached file is never
     * overwritten with an empty string, and the boolean result is ignored by callers.
     */
    private void saveConfig(final String name, final String value) {
        new BdAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                if (!ensureSoDirExists()) {
                    return false;
                }
                if (TextUtils.isEmpty(value)) {
                    return false;
                }
                return FileUtils2.writeStringToFile(getSoDir().getAbsolutePath() + "/" + name, value);
            }
        }.execute();
    }

}
