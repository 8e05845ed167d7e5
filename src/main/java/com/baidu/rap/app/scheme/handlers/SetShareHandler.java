package com.baidu.rap.app.scheme.handlers;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler;
import com.baidu.rap.app.webview.WebViewActivity;
import com.baidu.rap.meta.annotation.RouteTarget;

import common.share.ShareEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles share setup only for a WebViewActivity. The entity built here replaces whatever share
 * entity the activity held before.
 */
@RouteTarget(module = "/setshare", page = "webview")
public class SetShareHandler extends BaseSchemeHandler {

    @Override
    public boolean handle(Context context, SchemeBuilder builder) {

        // Returns false without sending any result unless isEnterLog is set and the host is a
        // WebViewActivity.
        if (!builder.isEnterLog() || !(context instanceof WebViewActivity)) {
            return false;
        }

        // Only the exact string "1" enables sharing. A missing value, "true" or "0" all clear the
        // share entity.
        boolean isShowShare = TextUtils.equals((builder.getStringParam("isShowShare")), "1") ;

        // Stays null when sharing is off or shareInfo is empty, so the activity then receives
        // null.
        ShareEntity shareEntity = null;
        if(isShowShare){
            String shareInfo =  builder.getStringParam("shareInfo");
            if(!TextUtils.isEmpty(shareInfo)){
                try {
                     JSONObject jSONObject = new JSONObject(shareInfo);
                    String title = jSONObject.optString("title", "");
                    String content = jSONObject.optString("content", "");
                    String imageUrl = jSONObject.optString("icon", "");
                    String linkUrl = jSONObject.optString("link", "");
                    // The top-level type falls back to "0", and the other top-level fields fall
                    // back to empty strings.
                    String type = jSONObject.optString("type", "0");

                    String channel = jSONObject.optString("channel", "0");

                    String wxCircleTitle = jSONObject.optString("wbtitle", "");
                    String wxCircleContent = jSONObject.optString("wbcontent", "");

                    String wxFriend =  jSONObject.optString("weixin_friend", "");
                    String wxCircleFriend =  jSONObject.optString("weixin", "");
                    String qFriend =  jSONObject.optString("qq_friend", "");
                    String qZoneFriend =  jSONObject.optString("qq_zone", "");
                    String wbFriend =  jSONObject.optString("weibo", "");

                    shareEntity = new ShareEntity();
                    ShareEntity entity = shareEntity;
                    entity.imgDownUrl = imageUrl;
                    entity.mLinkUrl = linkUrl;
                    entity.title = title;
                    entity.mSummary = content;
                    entity.type  =type;

                    // Each platform key must hold a JSON object string, because a missing key
                    // yields "" and new JSONObject throws on it. Platforms are filled in this
                    // order: weixin_friend, weixin, qq_friend, qq_zone, weibo. For example, a bad
                    // qq_friend leaves qqShareInfo, qZoneShareInfo and weiBoShareInfo unset, while
                    // the top-level fields and both WeChat infos stay.
                    JSONObject jSONObjectWxFriend = new JSONObject(wxFriend);
                    shareEntity.weiXinShareInfo = new ShareEntity.ShareInfo();
                    shareEntity.weiXinShareInfo.title = jSONObjectWxFriend.optString("title");
                    shareEntity.weiXinShareInfo.content = jSONObjectWxFriend.optString("content");
                    shareEntity.weiXinShareInfo.link =  jSONObjectWxFriend.optString("link");
                    shareEntity.weiXinShareInfo.icon =  jSONObjectWxFriend.optString("icon");
                    shareEntity.weiXinShareInfo.shareType =  jSONObjectWxFriend.optString("type", "0") ;

                    JSONObject jSONObjectWxCircle = new JSONObject(wxCircleFriend);
                    shareEntity.timeLineShareInfo = new ShareEntity.ShareInfo();
                    shareEntity.timeLineShareInfo.title = jSONObjectWxCircle.optString("title");
                    shareEntity.timeLineShareInfo.content = jSONObjectWxCircle.optString("content");
                    shareEntity.timeLineShareInfo.link =  jSONObjectWxCircle.optString("link");
                    shareEntity.timeLineShareInfo.icon =  jSONObjectWxCircle.optString("icon");
                    shareEntity.timeLineShareInfo.shareType =  jSONObjectWxCircle.optString("type", "0") ;

                    JSONObject jSONObjectQFriend = new JSONObject(qFriend);
                    shareEntity.qqShareInfo = new ShareEntity.ShareInfo();
                    shareEntity.qqShareInfo.title = jSONObjectQFriend.optString("title");
                    shareEntity.qqShareInfo.content = jSONObjectQFriend.optString("content");
                    shareEntity.qqShareInfo.link =  jSONObjectQFriend.optString("link");
                    shareEntity.qqShareInfo.icon =  jSONObjectQFriend.optString("icon");
                    shareEntity.qqShareInfo.shareType =  jSONObjectQFriend.optString("type", "0") ;

                    JSONObject jSONObjectQZone = new JSONObject(qZoneFriend);
                    shareEntity.qZoneShareInfo = new ShareEntity.ShareInfo();
                    shareEntity.qZoneShareInfo.title = jSONObjectQZone.optString("title");
                    shareEntity.qZoneShareInfo.content = jSONObjectQZone.optString("content");
                    shareEntity.qZoneShareInfo.link =  jSONObjectQZone.optString("link");
                    shareEntity.qZoneShareInfo.icon =  jSONObjectQZone.optString("icon");
                    shareEntity.qZoneShareInfo.shareType =  jSONObjectQZone.optString("type", "0") ;

                    JSONObject jSONObjectWeibo = new JSONObject(wbFriend);

                    // wbtitle and wbcontent replace the weibo title and content only when both are
                    // non-empty. Link, icon and type always come from the weibo object.
                    if (TextUtils.isEmpty(wxCircleTitle) || TextUtils.isEmpty(wxCircleContent)) {
                        shareEntity.weiBoShareInfo = new ShareEntity.ShareInfo();
                        shareEntity.weiBoShareInfo.title = jSONObjectWeibo.optString("title");
                        shareEntity.weiBoShareInfo.content = jSONObjectWeibo.optString("content");
                        shareEntity.weiBoShareInfo.link = jSONObjectWeibo.optString("link");
                        shareEntity.weiBoShareInfo.icon = jSONObjectWeibo.optString("icon");
                        shareEntity.weiBoShareInfo.shareType = jSONObjectWeibo.optString("type", "0");

                    } else {
                        shareEntity.weiBoShareInfo = new ShareEntity.ShareInfo();
                        shareEntity.weiBoShareInfo.title = wxCircleTitle;
                        shareEntity.weiBoShareInfo.content = wxCircleContent;
                        shareEntity.weiBoShareInfo.link = jSONObjectWeibo.optString("link");
                        shareEntity.weiBoShareInfo.icon = jSONObjectWeibo.optString("icon");
                        shareEntity.weiBoShareInfo.shareType = jSONObjectWeibo.optString("type", "0");
                    }
	            } catch (JSONException e) {
	            }
            }
        }
        ((WebViewActivity)context).setShareEntity(isShowShare ? shareEntity:null);

        // Success is reported even when parsing stopped on a JSONException, because the catch only
        // ends parsing and the partly filled entity is still passed on.
        JSONObject jSONObject = new JSONObject();
        sendResult(builder, 0, "设置成功", jSONObject);

        return true;
    }
}
