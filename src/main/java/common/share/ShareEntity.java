/*
 * Holds the data for one share as public mutable fields, together with string media-type codes and
 * a table that maps them to share-type keywords. setmBaiduCodeShareInfo fills channelCodes and
 * mBaiduCodeShareInfo from a JSON string. isNeedPreloadBaiduCode and isAvailableBaiduCodeShare
 * then answer from those fields combined with baiduToken and tokenType. Nested classes group
 * per-channel share text, Baidu-code display data and statistics parameters.
 */
package common.share;

import android.text.TextUtils;

import com.baidu.hao123.framework.data.BaseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分享信息实体
 *
 */
public class ShareEntity extends BaseData {
    // 媒体类型，定义为字符串
    public static final String MEDIA_OBJECT_TYPE_UNKNOWN = "0";
    public static final String MEDIA_OBJECT_TYPE_TEXT = "1";
    public static final String MEDIA_OBJECT_TYPE_IMAGE = "2";
    public static final String MEDIA_OBJECT_TYPE_MUSIC = "3";
    public static final String MEDIA_OBJECT_TYPE_FILE = "4";
    public static final String MEDIA_OBJECT_TYPE_URL = "5";
    public static final String MEDIA_OBJECT_TYPE_VIDEO = "6";

    /**
     * Codes "3" and "4" have no entry, so get returns null for them. The map is public and can be
     * changed by any caller.
     */
    public static final HashMap<String, String> MEDIA_TYPE_SHARE_MAP = new HashMap<String, String>();
    static {
       MEDIA_TYPE_SHARE_MAP.put(MEDIA_OBJECT_TYPE_UNKNOWN, "auto");
       MEDIA_TYPE_SHARE_MAP.put(MEDIA_OBJECT_TYPE_TEXT, "text");
       MEDIA_TYPE_SHARE_MAP.put(MEDIA_OBJECT_TYPE_IMAGE, "graph");
       MEDIA_TYPE_SHARE_MAP.put(MEDIA_OBJECT_TYPE_URL, "h5");
       MEDIA_TYPE_SHARE_MAP.put(MEDIA_OBJECT_TYPE_VIDEO, "video");
    }

    public String imgDownUrl = "";// 封面缩略图
    public String source;
    public String title = "";// 视频标题
    public String mLinkUrl = "";// 分享视频链接
    public String mShareLinkUrl = "";// 专门用于分享出去的链接
    public String mSummary = "";// 视频描述
    public String mLongUrl = "";// 视频长链，用于分享
    /**
     * The default "0" equals MEDIA_OBJECT_TYPE_UNKNOWN, whose map entry is "auto".
     */
    public String type = "0";// 自动分享
    public String vid;
    public String mediaType;

    public ShareInfo qZoneShareInfo;
    public ShareInfo timeLineShareInfo;
    public ShareInfo weiBoShareInfo;
    public ShareInfo qqShareInfo;
    public ShareInfo weiXinShareInfo;

    public String tab;
    public String tag;

    public String shareBannerScheme;
    public float shareBannerPicWH;
    public String shareBannerPic;
    public String shareBannerName;
    public int shareBannerType = -1;

    public boolean hasWeiboSummary = false;

    //百度编码相关参数
    public List<String> channelCodes = new ArrayList<String>();
    public String baiduToken;
    /**
     * Only the value 1 counts in isNeedPreloadBaiduCode; any other value means no preload.
     */
    public int tokenType = 0;

    public String mChannelName;

    public static class BaiduCodeInfo {
        public int type;
        public String imageShow;
        public String imageSave;//需要展示的二维码图片如果保存到本地则使用该地址
        public String key;
        public String title;
        public String content;
        public String downloadTip;
    }

    public BaiduCodeInfo mBaiduCodeShareInfo;

    /**
     * A null or empty string, invalid JSON, or a missing "info" object leaves mBaiduCodeShareInfo
     * unchanged. Codes are appended, not replaced, so parsing twice can add duplicates.
     */
    public void setmBaiduCodeShareInfo(String baiduCodeShareData) {
        if (TextUtils.isEmpty(baiduCodeShareData)) return;
        try {
            JSONObject json = new JSONObject(baiduCodeShareData);
            // If "cmd_pannel" is missing, optJSONArray returns null and cms.length() throws. The
            // exception is swallowed here so that "info" is still parsed.
            try {
                JSONArray cms = json.optJSONArray("cmd_pannel");
                for (int i = 0; i < cms.length(); i++) {
                    String cm = cms.getString(i);
                    // Empty entries are skipped.
                    if (!TextUtils.isEmpty(cm)) {
                        channelCodes.add(cm);
                    }
                }
            } catch (Exception e) {

            }
            JSONObject dataJson = json.optJSONObject("info");
            if (dataJson == null) return;
            // Any earlier BaiduCodeInfo is replaced. Missing keys become 0 through optInt or an
            // empty string through optString.
            mBaiduCodeShareInfo = new BaiduCodeInfo();
            mBaiduCodeShareInfo.type = dataJson.optInt("type");
            mBaiduCodeShareInfo.imageShow = dataJson.optString("img_show");
            mBaiduCodeShareInfo.imageSave = dataJson.optString("img_save");
            mBaiduCodeShareInfo.key = dataJson.optString("key");

            mBaiduCodeShareInfo.title = dataJson.optString("title");
            mBaiduCodeShareInfo.content = dataJson.optString("content");
            mBaiduCodeShareInfo.downloadTip = dataJson.optString("download_info");

        } catch (Exception e) {
        }
    }

    /**
     * Always false while a token is present. Otherwise it is true only for tokenType 1 with at
     * least one code, e.g. an empty token, tokenType 1 and codes ["a"] give true, while tokenType
     * 0 gives false.
     */
    public boolean isNeedPreloadBaiduCode() {
        if (!TextUtils.isEmpty(baiduToken)) return false;
        return (tokenType == 1 && channelCodes.size() > 0);
    }

    /**
     * An exact, case-sensitive match against the parsed codes, so the result is false before any
     * codes have been parsed.
     */
    public boolean isAvailableBaiduCodeShare(String channel) {
        return channelCodes.contains(channel);
    }

    /**
     * One channel's share text, icon and link, as held by the qZoneShareInfo through
     * weiXinShareInfo fields.
     */
    public static class ShareInfo {
        public String title;
        public String content;
        public String icon;
        public String link;
        public String shareType;
    }

    public static class ShareStatParams {
        public String vid;
        public String from;
        public String id;
        public String loc;
        public int pos;
        public String source;
        public String tag;
        public String tab;
        public String preloc;
        public String pretag;
        public String pretab;
        public String value;
    }
}
