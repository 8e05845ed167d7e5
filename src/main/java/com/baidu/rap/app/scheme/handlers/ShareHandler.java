/*
 * Shares content described by a scheme request. handle reads the base title, content, icon, link,
 * type and channel extras, plus per-channel JSON overrides, into a ShareEntity, and rejects an
 * empty link with status 903. It builds a CommonShareManager whose dismiss and success hooks send
 * JS callbacks named by the "ondismiss" and "onsuccess" parameters. shareToChannel then shares
 * straight to a numbered channel or, when none matches, shows the share panel anchored on the
 * Activity's content view. Panel clicks are logged and reported, and unexpected exceptions are
 * logged and turned into false.
 */
package com.baidu.rap.app.scheme.handlers;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.hao123.framework.handler.Logger2;
import com.baidu.rap.app.applog.AppLog;
import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler;
import com.baidu.rap.app.share.CommonShareManager;
import com.baidu.rap.meta.annotation.RouteTarget;

import common.log.LogParamBuilder;
import common.share.ShareEntity;
import common.share.social.core.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

@RouteTarget(module = "/share", page = "utils")
public class ShareHandler extends BaseSchemeHandler {

    @Override
    public boolean handle(Context context, final SchemeBuilder request) {
        if (context == null || request == null) {
            return false;
        }

        // Stays null for non-Activity contexts; then only a numbered channel can share, since the
        // panel needs an anchor.
        View anchorView = null;

        try {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // The first child of the content frame, which is the view the Activity set as its
                // content; null if the frame has no children.
                ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
                anchorView = parent.getChildAt(0);
            }

            final String defaultTitle = request.getExtraString("title", "");
            final String defaultConent = request.getExtraString("content", "");
            String defaultIcon = request.getExtraString("icon", "");
            String defaultLink = request.getExtraString("link", "");
            // type and channel default to "0"; channel 0 matches no case in shareToChannel, so it
            // leads to the panel.
            final String type_default = request.getExtraString("type", "0");
            final String channelIndex = request.getExtraString("channel", "0");
            // wbtitle and wbcontent are plain strings, while the five channel keys that follow
            // hold JSON object strings.
            String weibo_title = request.getExtraString("wbtitle", "");
            String weibo_content = request.getExtraString("wbcontent", "");
            String weixin_friend = request.getExtraString("weixin_friend", "");
            String weixin = request.getExtraString("weixin", "");
            String qq_friend = request.getExtraString("qq_friend", "");
            String qq_zone = request.getExtraString("qq_zone", "");
            String sinaweibo = request.getExtraString("weibo", "");

            ShareEntity shareEntity = new ShareEntity();

            try {
                shareEntity.imgDownUrl = defaultIcon;
                shareEntity.mLinkUrl = defaultLink;
                shareEntity.title = defaultTitle;
                shareEntity.mSummary = defaultConent;
                shareEntity.type = type_default;

                // An empty channel string parses as {}, so the ShareInfo is still created;
                // optString then gives "" for missing keys and "0" for a missing type. Text that
                // is not JSON throws JSONException, which is caught below and leaves this and all
                // later ShareInfo objects null.
                JSONObject weixin_friend_json = new JSONObject(TextUtils.isEmpty(weixin_friend) ? "{}" : weixin_friend);
                shareEntity.weiXinShareInfo = new ShareEntity.ShareInfo();
                shareEntity.weiXinShareInfo.title = weixin_friend_json.optString("title");
                shareEntity.weiXinShareInfo.content = weixin_friend_json.optString("content");
                shareEntity.weiXinShareInfo.link = weixin_friend_json.optString("link");
                shareEntity.weiXinShareInfo.icon = weixin_friend_json.optString("icon");
                shareEntity.weiXinShareInfo.shareType = weixin_friend_json.optString("type", "0");

                JSONObject weixin_json = new JSONObject(TextUtils.isEmpty(weixin) ? "{}" : weixin);
                shareEntity.timeLineShareInfo = new ShareEntity.ShareInfo();
                shareEntity.timeLineShareInfo.title = weixin_json.optString("title");
                shareEntity.timeLineShareInfo.content = weixin_json.optString("content");
                shareEntity.timeLineShareInfo.link = weixin_json.optString("link");
                shareEntity.timeLineShareInfo.icon = weixin_json.optString("icon");
                shareEntity.timeLineShareInfo.shareType = weixin_json.optString("type", "0");

                JSONObject qq_friend_json = new JSONObject(TextUtils.isEmpty(qq_friend) ? "{}" : qq_friend);
                shareEntity.qqShareInfo = new ShareEntity.ShareInfo();
                shareEntity.qqShareInfo.title = qq_friend_json.optString("title");
                shareEntity.qqShareInfo.content = qq_friend_json.optString("content");
                shareEntity.qqShareInfo.link = qq_friend_json.optString("link");
                shareEntity.qqShareInfo.icon = qq_friend_json.optString("icon");
                shareEntity.qqShareInfo.shareType = qq_friend_json.optString("type", "0");

                JSONObject qq_zone_json = new JSONObject(TextUtils.isEmpty(qq_zone) ? "{}" : qq_zone);
                shareEntity.qZoneShareInfo = new ShareEntity.ShareInfo();
                shareEntity.qZoneShareInfo.title = qq_zone_json.optString("title");
                shareEntity.qZoneShareInfo.content = qq_zone_json.optString("content");
                shareEntity.qZoneShareInfo.link = qq_zone_json.optString("link");
                shareEntity.qZoneShareInfo.icon = qq_zone_json.optString("icon");
                shareEntity.qZoneShareInfo.shareType = qq_zone_json.optString("type", "0");

                // Example: wbtitle="A" and wbcontent="B" with weibo={"link":"L"} give title A,
                // content B and link L. If either wb value is empty, title and content come from
                // the weibo JSON instead.
                JSONObject sinaweibo_json = new JSONObject(TextUtils.isEmpty(sinaweibo) ? "{}" : sinaweibo);
                // 微博标题和内容都提供时优先使用
                if (!TextUtils.isEmpty(weibo_title) && !TextUtils.isEmpty(weibo_content)) {
                    shareEntity.weiBoShareInfo = new ShareEntity.ShareInfo();
                    shareEntity.weiBoShareInfo.title = weibo_title;
                    shareEntity.weiBoShareInfo.content = weibo_content;
                    shareEntity.weiBoShareInfo.link = sinaweibo_json.optString("link");
                    shareEntity.weiBoShareInfo.icon = sinaweibo_json.optString("icon");
                    shareEntity.weiBoShareInfo.shareType = sinaweibo_json.optString("type", "0");
                } else {
                    shareEntity.weiBoShareInfo = new ShareEntity.ShareInfo();
                    shareEntity.weiBoShareInfo.title = sinaweibo_json.optString("title");
                    shareEntity.weiBoShareInfo.content = sinaweibo_json.optString("content");
                    shareEntity.weiBoShareInfo.link = sinaweibo_json.optString("link");
                    shareEntity.weiBoShareInfo.icon = sinaweibo_json.optString("icon");
                    shareEntity.weiBoShareInfo.shareType = sinaweibo_json.optString("type", "0");
                }

            } catch (JSONException e) {
                // Parse errors are only printed; sharing goes on with whatever fields were filled
                // before the error.
                e.printStackTrace();
            }

            int activeChannel = 0;

            try {
                // A non-numeric channel such as "x" leaves activeChannel at 0, which leads to the
                // panel.
                activeChannel = Integer.parseInt(channelIndex);

            } catch (NumberFormatException e) {
                Logger2.logError(this.getClass().getName(), e.toString());
            }

            final String slog = request.getExtraString("slog", "{}");
            // loc and tab are attached to the panel's stat params, and loc also goes into the
            // click log.
            final String loc = request.getExtraString("loc", "");
            final String tabParm = request.getExtraString("tab", "");

            // Checked after all parsing. An empty link still returns true, so the failure is
            // visible only as status 903 sent to the "callback" function.
            if (TextUtils.isEmpty(defaultLink)) {
                this.sendResult(request, 903, "分享链接为空", new JSONObject());
                return true;
            }

            // The dismiss and success hooks each send status 0 to the function named by their own
            // request parameter. The success data echoes the requested channel and type strings,
            // for example {"shareChannel":"1","shareType":"0"}.
            final CommonShareManager shareMgr = new CommonShareManager(context)
                    .setShareEntity(shareEntity)
                    .setDismissCallback(new Runnable() {

                        @Override
                        public void run() {
                            ShareHandler.this.sendCallback(request, 0,
                                    "弹窗关闭", new JSONObject(), "ondismiss");
                        }
                    })
                    .setSuccessCallback(new Runnable() {

                        @Override
                        public void run() {
                            JSONObject data = new JSONObject();

                            try {
                                data.put("shareChannel", channelIndex);
                                data.put("shareType", type_default);

                            } catch (JSONException e) {
                            }

                            ShareHandler.this.sendCallback(request, 0,
                                    "分享成功", data, "onsuccess");
                        }
                    });

            // shareToChannel's return value becomes handle's result: false when no channel matched
            // and there is no anchor view.
            return this.shareToChannel(context, shareMgr, anchorView, activeChannel,
                    slog, tabParm, type_default, request, loc);

        } catch (Exception e) {
            Logger2.logError(this.getClass().getName(), e.toString());
        }

        return false;
    }

    /**
     * Maps the channel number to a share target. 1, 2, 3, 5 and 6 each select one MediaType; any
     * other value, including 0 and 4, leaves mediaType null and falls through to the panel.
     */
    public boolean shareToChannel(Context context, final CommonShareManager shareMgr,
            final View anchorView, int channel, final String slogStr,
            final String tab, final String shareType,
            final SchemeBuilder request, final String loc) {
        MediaType mediaType = null;
        String shareChannelName = "";

        switch (channel) {
            case 1:
                mediaType = MediaType.WEIXIN_FRIEND;
                shareChannelName = MediaType.WEIXIN_FRIEND.toString();

                break;

            case 2:
                mediaType = MediaType.WEIXIN_TIMELINE;
                shareChannelName = MediaType.WEIXIN_TIMELINE.toString();

                break;

            case 3:
                mediaType = MediaType.QQFRIEND;
                shareChannelName = MediaType.QQFRIEND.toString();

                break;

            case 5:
                mediaType = MediaType.BAIDUHI;
                shareChannelName = MediaType.BAIDUHI.toString();

                break;

            case 6:
                mediaType = MediaType.SINAWEIBO;
                shareChannelName = MediaType.SINAWEIBO.toString();
                break;

            default:
                break;
        }

        // 指定了渠道时直接分享，否则弹出分享面板
        if (mediaType != null) {
            // A direct share returns true at once; the outcome arrives later through the manager's
            // hooks.
            shareMgr.share(mediaType);
            return true;

        } else if (anchorView != null) {
            // post queues the panel setup on the UI thread, so handle returns true before the
            // panel appears.
            anchorView.post(new Runnable() {

                @Override
                public void run() {
                    // tab and loc from the request are attached as stat params before the panel is
                    // shown with the anchor's context.
                    ShareEntity.ShareStatParams slog = new ShareEntity.ShareStatParams();
                    slog.tab = tab;
                    slog.loc = loc;
                    shareMgr.setDialogMode(slog);
                    shareMgr.showDialog(anchorView.getContext());

                    shareMgr.setClickListener(new CommonShareManager.ShareClickListener() {

                        @Override
                        public void onClick(int channelIndex, String channelName) {
                            // Each panel click sends an "onclick" JS callback with the channel
                            // index as a string, then logs a click event named by the channel.
                            ShareHandler.this.logShareClick("" + channelIndex,
                                    channelName, request);
                            ShareHandler.this.reportShare(channelName, "", "", "", loc);
                        }

                    });
                }

            });

            return true;
        }

        return false;
    }

    /**
     * The second argument arrives as the clicked channel name and is sent under the "shareType"
     * key.
     */
    private void logShareClick(String channelIndex, String shareType, final SchemeBuilder request) {
        JSONObject data = new JSONObject();

        try {
            data.put("shareChannel", channelIndex);
            data.put("shareType", shareType);

        } catch (JSONException e) {

        }

        this.sendCallback(request, 0, "分享点击", data, "onclick");
    }

    /**
     * Sends a click log with value "shareto" under the code "1207". The first parameter, which is
     * the panel's channel name, becomes the log name; pid, albumpid and eid arrive as empty
     * strings from the panel click.
     */
    private void reportShare(String channelIndex, String pid, String albumpid, String eid, String loc) {

        // Every page field of this provider is null, so the log carries no page context.
        LogProvider logProvider = new LogProvider() {

            @Override
            public String getPage() {
                return null;
            }

            @Override
            public String getSubpage() {
                return null;
            }

            @Override
            public String getSource() {
                return null;
            }

            @Override
            public String getPrepage() {
                return null;
            }

            @Override
            public String getPresubpage() {
                return null;
            }

        };

        LogParamBuilder builder = LogParamBuilder.create().withVid(pid).withDramaId(albumpid).withEpisodeId(eid);
        builder.withName(channelIndex).withLoc(loc);

        AppLog.with(logProvider)
                .asClick()
                .value("shareto")
                .ext(builder)
                .send("1207");
    }

}
