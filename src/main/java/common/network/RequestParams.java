/*
 * Builds the query-string parameters sent with network requests, mostly from device and app
 * identifiers that are looked up once and then held in static fields. Many getters follow one
 * pattern: return the in-memory value if it is non-empty, else read a preference, else compute it
 * from the device, a raw resource or a library and store it back. buildUrlParams joins a block
 * cached by buildCommonParams with values read fresh on every call. The CUID getters use
 * NetworkManager.CONTEXT, so NetworkManager.setContext must run first, while the other methods
 * take the Context as a parameter.
 */
package common.network;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.android.common.cuid.CUIDShare;
import com.baidu.android.common.util.CommonParam;
import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.hao123.framework.handler.DeviceUtils;
import com.baidu.hao123.framework.handler.Logger2;
import com.baidu.hao123.framework.handler.NetworkUtils;
import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.hao123.framework.handler.VersionUtils;
import com.baidu.helios.if__2;
import com.baidu.util.Base64Encoder;
import com.hkfilter.common.HidGenerator;
import common.cookie.CookieHelper;
import common.db.PreferenceCache;
import common.network.profiler.NetworkProfiler;
import common.sids.SidsManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class RequestParams {
    /**
     * PreferenceCache key that getAppCLife clears whenever it starts a new per-version lifetime.
     */
    public static final String KPI_FIRSTVISIT_CUID = "cuid";

    /**
     * Preference keys for the install timestamp, the per-version timestamp with the version it
     * belongs to, and the first stored tn value.
     */
    public static final String PREF_APP_LIFE_VALUE = "pref_app_life_value";

    public static final String PREF_APP_CLIFE_VALUE = "pref_app_clife_value";

    public static final String PREF_APP_VERSION_VALUE = "pref_app_version_value";
    public static final String PREF_TN_CONFIG_VALUE = "pref_tn_config_value";

    /**
     * Screen width divided by designWidth, set only as a side effect of the first getScreenWidth
     * call and 0 until then.
     */
    public static float SCREEN_WIDTHT_RATIO;

    /**
     * -1 means not yet read, and because the field is public, writing -1 back makes the next
     * getNetworkType query again.
     */
    public static int NETWORK_TYPE = -1;
    /**
     * 当前设备分辨率宽
     */
    private static int screenWidth;
    private static int densityDpi;

    private static String appVersion = "";
    private static String unusedText = "";
    //声明版本号
    private static int appVersionCode = 0;
    private static String appLife = "";
    private static String appCLife = "";
    private static String unusedValue = "";
    private static String unusedLabel = "";

    /**
     * Result of buildCommonParams, empty until its first call and reused after that for the rest
     * of the process.
     */
    private static String commonParams = "";
    private static float widthRatio;
    private static String tnConfigRaw = "";
    private static String tnConfigValue = "";
    private static String hConfigRaw = "";

    private static String cuid2 = "";//百度cuid
    private static String bdboxCuid2 = "";//百度box cuid(com.baidu.android.common.cuid.CUIDShare)
    private static String imei = "";
    private static String hid = "";

    /**
     * Reference width for SCREEN_WIDTHT_RATIO, so a 1080-pixel-wide screen gives 1080 / 720 = 1.5.
     */
    private static int designWidth = 720;
    private static int screenHeight;

    /**
     * 0 doubles as the not-loaded marker, so a version code of 0 or a null context leaves it to be
     * looked up again on the next call.
     */
    public static int getAppVersionCode(Context context) {
        if (appVersionCode == 0 && context != null) {
            appVersionCode = VersionUtils.getVersionCode(context);
        }
        return appVersionCode;
    }

    public static String getVersionName(Context context) {
        if (TextUtils.isEmpty(appVersion) && context != null) {
            appVersion = VersionUtils.getVersionName(context);
        }
        return appVersion;
    }

    // 获取不到时返回"0"
    public static String getImei(Context context) {
        if (TextUtils.isEmpty(imei)) {
            imei = DeviceUtils.getDeviceId2(context);
        }

        // Once "0" is stored, the field is non-empty, so DeviceUtils is not asked again in this
        // process.
        if (TextUtils.isEmpty(imei)) {
            imei = "0";
        }

        return imei;
    }


    /**
     * Looks in memory, then the "device_cuid_new" preference, then CommonParam.getCUID, whose
     * result is persisted. CookieHelper is updated at each step, even with an empty preference
     * value. If getCUID throws, the field stays empty and the next call tries again.
     */
    public static String getCuid() {
        if (TextUtils.isEmpty(cuid2)) {
            cuid2 = PreferenceUtils.getString2("device_cuid_new", "");
            CookieHelper.setCuid(cuid2);
            if (TextUtils.isEmpty(cuid2)) {
                try {
                    cuid2 = CommonParam.getCUID(NetworkManager.CONTEXT);
                    CookieHelper.setCuid(cuid2);
                    PreferenceUtils.putString2("device_cuid_new", cuid2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return cuid2;
    }

    /**
     * Same lookup order as getCuid with its own preference key, but CookieHelper.setBdboxCuid runs
     * on every call, including when the value was already cached.
     */
    public static String getBdboxCuid() {
        if (TextUtils.isEmpty(bdboxCuid2)) {
            bdboxCuid2 = PreferenceUtils.getString2("bdbox_device_cuid_new", "");
            if (TextUtils.isEmpty(bdboxCuid2)) {
                try {
                    bdboxCuid2 = CUIDShare.getBaiduAppCUID(NetworkManager.CONTEXT);
                    PreferenceUtils.putString2("bdbox_device_cuid_new", bdboxCuid2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        CookieHelper.setBdboxCuid(bdboxCuid2);
        return bdboxCuid2;
    }

    /**
     * Uses a non-empty argument, or fetches from CommonParam for null or empty input. There is no
     * try here, so a failure propagates, and memory, cookie and preference all receive the result.
     */
    @Deprecated
    public static String setCuid(String cuid) {
        if (!TextUtils.isEmpty(cuid)) {
            cuid2 = cuid;

        } else {
            cuid2 = CommonParam.getCUID(NetworkManager.CONTEXT);

        }
        CookieHelper.setCuid(cuid2);
        PreferenceUtils.putString2("device_cuid_new", cuid2);
        return cuid2;
    }

    /**
     * Returns the ordinal of the NetworkUtils type, cached after the first call with a context. A
     * null context gives -1 without caching, so later calls still query.
     */
    public static int getNetworkType(Context context) {
        if (NETWORK_TYPE != -1) {
            return NETWORK_TYPE;
        }

        if (context == null) {
            return -1;
        }

        NETWORK_TYPE = NetworkUtils.getNetType(context).ordinal();
        return NETWORK_TYPE;
    }

    /**
     * First-run timestamp in whole seconds, kept in preferences so it survives restarts; a clock
     * of 5,000,500 ms yields "5000". A null context returns "" without touching preferences.
     */
    public static String getAppLife(Context context) {
        if (TextUtils.isEmpty(appLife)) {
            if (context == null)
                return "";

            appLife = PreferenceUtils.getString2(PREF_APP_LIFE_VALUE, "");

            if (TextUtils.isEmpty(appLife)) {
                appLife = System.currentTimeMillis() / 1000 + "";
                PreferenceUtils.putString2(PREF_APP_LIFE_VALUE, appLife);
            }
        }
        return appLife;
    }

    /**
     * Restarted when the stored version name differs from getVersionName, for example stored "1.2"
     * against current "1.3", or on first run when nothing is stored. A restart also records the
     * current version and clears the KPI_FIRSTVISIT_CUID entry.
     */
    public static String getAppCLife(Context context) {
        if (TextUtils.isEmpty(appCLife)) {
            if (context == null)
                return "";

            appCLife = PreferenceUtils.getString2(PREF_APP_CLIFE_VALUE, "");
            String versionName = PreferenceUtils.getString2(PREF_APP_VERSION_VALUE, "");

            if (TextUtils.isEmpty(appCLife) || !versionName.equals(RequestParams.getVersionName(context))) {
                appCLife = System.currentTimeMillis() / 1000 + "";
                PreferenceUtils.putString2(PREF_APP_CLIFE_VALUE, appCLife);
                PreferenceUtils.putString2(PREF_APP_VERSION_VALUE, RequestParams.getVersionName(context));
                PreferenceCache.getInstance(context).put(KPI_FIRSTVISIT_CUID, "");
            }
        }
        return appCLife;
    }

    /**
     * Reads only the first line of the raw resource named "tnconfig", resolved by name at run
     * time. An IOException is logged and leaves the field empty, so the next call reads again.
     */
    public static String readTnConfig(Context context) {
        if (TextUtils.isEmpty(tnConfigRaw)) {
            if (context == null)
                return tnConfigRaw;

            context = context.getApplicationContext();

            try {
                int resourceId = getRawResourceId(context, "tnconfig");
                InputStream inputStream = context.getResources()
                        .openRawResource(resourceId);
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(inputStream, "utf-8"));
                tnConfigRaw = bufferedReader.readLine();

                bufferedReader.close();
                inputStream.close();
            } catch (UnsupportedEncodingException e) {
                Logger2.e("HttpCommonParams", e.toString());
            } catch (IOException e) {
                Logger2.e("HttpCommonParams", e.toString());
            }
        }
        return tnConfigRaw;
    }

    /**
     * Prefers the value persisted on first use, so after an update that changes the resource, tn
     * keeps the first value while ctn shows the bundled one.
     */
    public static String getTnConfig(Context context) {
        if (TextUtils.isEmpty(tnConfigValue)) {
            if (context == null)
                return "";

            context = context.getApplicationContext();
            tnConfigValue = PreferenceUtils.getString2(PREF_TN_CONFIG_VALUE, "");
            if (TextUtils.isEmpty(tnConfigValue)) {
                tnConfigValue = readTnConfig(context);
                PreferenceUtils.putString2(PREF_TN_CONFIG_VALUE, tnConfigValue);
            }
        }
        return tnConfigValue;
    }

    /**
     * Same first-line read as readTnConfig, applied to the "hconfig" resource, which getHid
     * Base64-decodes.
     */
    public static String readHConfig(Context context) {
        if (TextUtils.isEmpty(hConfigRaw)) {
            if (context == null)
                return hConfigRaw;

            context = context.getApplicationContext();

            try {
                int resourceId = getRawResourceId(context, "hconfig");
                InputStream inputStream = context.getResources()
                        .openRawResource(resourceId);
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(inputStream, "utf-8"));
                hConfigRaw = bufferedReader.readLine();
                bufferedReader.close();
                inputStream.close();
            } catch (UnsupportedEncodingException e) {
                Logger2.e("HttpCommonParams", e.toString());
            } catch (IOException e) {
                Logger2.e("HttpCommonParams", e.toString());
            }
        }
        return hConfigRaw;
    }

    /**
     * Caches the first width read and sets SCREEN_WIDTHT_RATIO only then, and the context must be
     * non-null on that call.
     */
    public static int getScreenWidth(Context context) {
        if (screenWidth == 0) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            SCREEN_WIDTHT_RATIO = (float) screenWidth / (float) designWidth;
        }
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        if (screenHeight == 0) {
            screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        }
        return screenHeight;
    }

    public static int getDensityDpi(Context context) {
        if (densityDpi == 0) {
            densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        }
        return densityDpi;
    }

    /**
     * Looks up a raw resource by file name in this app's package, and getIdentifier gives 0 when
     * no resource has that name.
     */
    private static int getRawResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }

    /**
     * Only the buildCommonParams block is cached, so network, network_state, sids, teenager and
     * c3_aid are read again for each URL. The result starts with "&" because every parameter
     * carries that prefix.
     */
    public static String buildUrlParams(Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append(buildCommonParams(context));
        builder.append("&network=").append(RequestParams.getNetworkType(context));
        builder.append("&network_state=").append(NetworkProfiler.getLevel().toIntValue());
        builder.append("&sids=").append(SidsManager.getInstance(context).getSids());
        builder.append("&teenager=").append(PreferenceUtils.getString2("perf_teenager", "0"));
        builder.append("&c3_aid=").append(getC3Aid(context));

        // Only spaces are escaped, as %20.
        return builder.toString().replaceAll(" ", "%20");
    }

    /**
     * Built once per process, so a later change such as a new CUID from setCuid does not reach
     * this block.
     */
    private static String buildCommonParams(Context context) {
        if (TextUtils.isEmpty(commonParams)) {

            // tn comes from the persisted value and ctn from the bundled resource.
            String tn = "&tn=" + RequestParams.getTnConfig(context);
            String ctn = "&ctn=" + RequestParams.readTnConfig(context);
            String imei = "&imei=" + RequestParams.getImei(context);
            String cuid = "&cuid=" + RequestParams.getCuid();
            String bdboxCuid = "&bdboxcuid=" + RequestParams.getBdboxCuid();
            String os = "&os=" + "android";
            String osbranch = "&osbranch=" + "a0";
            // ua uses this class's cached DisplayMetrics, while dua is computed fresh through
            // DeviceUtil.ScreenInfo and also carries the version.
            String ua = "&ua=" + RequestParams.getScreenWidth(context) + "_" + RequestParams.getScreenHeight(context) + "_" + RequestParams.getDensityDpi(context);
            String dua = "&dua=" + RequestParams.getScreenDescriptor(context);
            // Underscores are stripped from the brand because "_" separates the ut fields, so a
            // brand "a_b" becomes "ab".
            String ut = "&ut=" + Build.MODEL + "_" + Build.VERSION.RELEASE + "_" + DeviceUtils.getSdkVersion() + "_" + Build.BRAND.replace("_", "");
            // uh is comma-separated and ends with 1 when a gyroscope is present, else 0.
            String uh = "&uh=" + Build.MANUFACTURER + "," + Build.HARDWARE + "," + Build.BOARD + "," + (RequestParams.hasGyroscope(context) ? 1 : 0);
            String apiv = "&apiv=" + "1.0.0.10";
            String appv = "&appv=" + RequestParams.getAppVersionCode(context);
            String version = "&version=" + RequestParams.getVersionName(context);
            String life = "&life=" + RequestParams.getAppLife(context);
            String clife = "&clife=" + RequestParams.getAppCLife(context);
            String hid = "&hid=" + RequestParams.getHid(context);

            StringBuilder builder = new StringBuilder();
            builder.append("&log=")
                    .append("vhk")
                    .append(tn)
                    .append(ctn)
                    .append(imei)
                    .append(cuid)
                    .append(bdboxCuid)
                    .append(os)
                    .append(osbranch)
                    .append(ua)
                    .append(dua)
                    .append(ut)
                    .append(uh)
                    .append(apiv)
                    .append(appv)
                    .append(version)
                    .append(life)
                    .append(clife)
                    .append(hid);

            // A value containing a space, such as a model "X 1", is sent as "X%201".
            commonParams = builder.toString().replaceAll(" ", "%20");
        }

        return commonParams;
    }

    /**
     * The preference key joins the version name and the upper-cased IMEI, so "2.0" and "abc" give
     * "device_hid_2.0ABC", and a new version or IMEI means a fresh key and a newly generated
     * value.
     */
    public static String getHid(Context context) {
        if (TextUtils.isEmpty(hid)) {
            String deviceImei = getImei(context);
            deviceImei = deviceImei.toUpperCase();
            String prfkey = "device_hid_" + RequestParams.getVersionName(context) + deviceImei;
            hid = PreferenceUtils.getString2(prfkey, "");

            if (TextUtils.isEmpty(hid)) {

                try {
                    // Generator inputs, all upper-cased: version name, CUID, the decoded hconfig
                    // line and IMEI.
                    String hConfigStr = RequestParams.readHConfig(context);
                    byte[] bytes = Base64Encoder.B64Decode(hConfigStr.getBytes());
                    String key = new String(bytes);
                    String param1 = RequestParams.getVersionName(context).toUpperCase();
                    String param2 = RequestParams.getCuid().toUpperCase();
                    String param3 = key.toUpperCase();
                    String param4 = RequestParams.getImei(context).toUpperCase();
                    hid = HidGenerator.getInstance().generate(context, param1, param2, param3, param4);
                    // An empty result is stored as "empty" so that it counts as non-empty and is
                    // not regenerated. If anything above throws, nothing is persisted and the next
                    // call retries.
                    if (TextUtils.isEmpty(hid))
                        hid = "empty";
                    PreferenceUtils.putString2(prfkey, hid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return hid;
    }

    /**
     * Not cached, so each call asks SensorManager for a default gyroscope.
     */
    public static boolean hasGyroscope(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor gyRscop = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);

        return gyRscop != null;
    }

    public static String getC3Aid(Context context) {
        return if__2.do__5(context).if__4();
    }

    /**
     * Not cached, and formats as width_height_android_version_dpi, for example
     * 720_1280_android_1.0_320.
     */
    public static String getScreenDescriptor(Context context) {
        int width = DeviceUtil.ScreenInfo.getDisplayWidth(context);
        int height = DeviceUtil.ScreenInfo.getDisplayHeight(context);
        int dpi = DeviceUtil.ScreenInfo.getDensityDpi(context);

        StringBuffer sb = new StringBuffer();
        sb.append(width).append("_").append(height).append("_").append("android").append("_")
                .append(RequestParams.getVersionName(context)).append("_").append(dpi);
        return sb.toString();
    }
}
