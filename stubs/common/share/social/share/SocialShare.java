/* Stand-in for the social share SDK's entry (an outside SDK that no registry serves): WeChat channels go through
   the WeChat open SDK (the answer comes back through WxShareHandler), the other channels hand a text share to
   the channel's app; a channel whose app is missing fails with a BaiduException. */
package common.share.social.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiConfiguration;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import common.share.BaiduException;
import common.share.ShareListener;
import common.share.social.core.MediaType;

public class SocialShare {
    private static SocialShare instance;

    private final Context context;
    /** The listener of the WeChat share still waiting for WeChat's answer. */
    private ShareListener pendingListener;

    private SocialShare(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized SocialShare getInstance(Context context) {
        if (instance == null) {
            instance = new SocialShare(context);
        }
        return instance;
    }

    /** Drops the instance and the listener it holds. */
    public static synchronized void release() {
        instance = null;
    }

    /** Passes WeChat's answer (an errCode of BaseResp) to the share waiting for it, if any. */
    public static void deliverWeixinResult(int errCode, String errStr) {
        SocialShare share;
        synchronized (SocialShare.class) {
            share = instance;
        }
        if (share != null) {
            share.onWeixinResult(errCode, errStr);
        }
    }

    public void share(ShareContent content, ShareListener listener) {
        MediaType type = MediaType.fromString(content.getShareMediaType());
        if (type == null) {
            listener.onError(new BaiduException("unknown share media type " + content.getShareMediaType()));
            return;
        }
        if (type == MediaType.WEIXIN_FRIEND || type == MediaType.WEIXIN_TIMELINE) {
            shareToWeixin(type, content, listener);
        } else {
            shareToApp(type, content, listener);
        }
    }

    private void shareToWeixin(MediaType type, ShareContent content, ShareListener listener) {
        SapiConfiguration config = SapiAccountManager.getInstance().getSapiConfiguration();
        IWXAPI api = WXAPIFactory.createWXAPI(context, config != null ? config.wxAppID : null, false);
        if (!api.isWXAppInstalled()) {
            listener.onError(new BaiduException("weixin is not installed"));
            return;
        }
        WXMediaMessage message = new WXMediaMessage();
        if (content.getWXMediaObjectType() == WXMediaMessage.IMediaObject.TYPE_TEXT) {
            message.mediaObject = new WXTextObject(content.getContent());
        } else if (content.getWXMediaObjectType() == WXMediaMessage.IMediaObject.TYPE_VIDEO) {
            WXVideoObject video = new WXVideoObject();
            video.videoUrl = content.getWXMediaUrl();
            message.mediaObject = video;
        } else {
            message.mediaObject = new WXWebpageObject(content.getLinkUrl());
        }
        message.title = content.getTitle();
        message.description = content.getContent();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = type == MediaType.WEIXIN_TIMELINE
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (api.sendReq(req)) {
            pendingListener = listener;
        } else {
            listener.onError(new BaiduException("weixin refused the share"));
        }
    }

    private void shareToApp(MediaType type, ShareContent content, ShareListener listener) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[] {content.getTitle(), content.getContent(), content.getLinkUrl()}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(type.getAppPackage())
                .putExtra(Intent.EXTRA_SUBJECT, content.getTitle())
                .putExtra(Intent.EXTRA_TEXT, text.toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            listener.onError(new BaiduException(e));
            return;
        }
        // QQ's app calls nothing back (the caller times the completion); the other apps took the share.
        if (type != MediaType.QQFRIEND && type != MediaType.QZONE) {
            listener.onComplete();
        }
    }

    private void onWeixinResult(int errCode, String errStr) {
        ShareListener listener = pendingListener;
        pendingListener = null;
        if (listener == null) {
            return;
        }
        if (errCode == 0) {
            listener.onComplete();
        } else if (errCode == -2) {
            listener.onCancel();
        } else {
            listener.onError(new BaiduException(errCode, errStr));
        }
    }
}
