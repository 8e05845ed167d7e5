/*
 * Reads share settings sent by a web page and stores them on the hosting WebViewActivity. It runs
 * only when the builder reports isEnterLog and the context is a WebViewActivity. If isShowShare is
 * "1", the shareInfo JSON is parsed into a ShareEntity holding page-wide fields plus one ShareInfo
 * block per channel. The activity then gets that entity, or null when sharing is off, and the page
 * receives a success reply.
 */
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

@RouteTarget(module = "/setshare", page = "webview")
public class SetShareHandler extends BaseSchemeHandler {

    @Override
    public boolean handle(Context context, SchemeBuilder builder) {

        // Returning false here sends no reply to the page, whereas sibling handlers answer such
        // calls with 902.
        if (!builder.isEnterLog() || !(context instanceof WebViewActivity)) {
            return false;
        }

        // Only the exact string "1" turns sharing on. A missing parameter or any other value gives
        // false, which later clears the activity's share entity.
        boolean isShowShare = TextUtils.equals((builder.getStringParam("isShowShare")), "1") ;

        // Stays null when shareInfo is empty or when parsing fails before the entity is created.
        ShareEntity shareEntity = null;
        if(isShowShare){
            String shareInfo =  builder.getStringParam("shareInfo");
            if(!TextUtils.isEmpty(shareInfo)){
                try {
                     // The optString defaults keep fields empty rather than null when a key is
                     // absent, and "type" falls back to "0".
                     JSONObject shareJson = new JSONObject(shareInfo);
                    String title = shareJson.optString("title", "");
                    String content = shareJson.optString("content", "");
                    String imageUrl = shareJson.optString("icon", "");
                    String linkUrl = shareJson.optString("link", "");
                    String type = shareJson.optString("type", "0");

                    String channel = shareJson.optString("channel", "0");

                    String wxCircleTitle = shareJson.optString("wbtitle", "");
                    String wxCircleContent = shareJson.optString("wbcontent", "");

                    String wxFriend =  shareJson.optString("weixin_friend", "");
                    String wxCircleFriend =  shareJson.optString("weixin", "");
                    String qFriend =  shareJson.optString("qq_friend", "");
                    String qZoneFriend =  shareJson.optString("qq_zone", "");
                    String wbFriend =  shareJson.optString("weibo", "");

                    shareEntity = new ShareEntity();
                    ShareEntity entity = shareEntity;
                    entity.imgDownUrl = imageUrl;
                    entity.mLinkUrl = linkUrl;
                    entity.title = title;
                    entity.mSummary = content;
                    entity.type  =type;

                    // Each channel value is itself a JSON string. An empty string makes new
                    // JSONObject throw, which skips every later channel, but the entity already
                    // built here with its page-wide fields is still handed to the activity.
                    JSONObject wxFriendJson = new JSONObject(wxFriend);
                    shareEntity.weiXinShareInfo = new ShareEntity.ShareInfo();
                    shareEntity.weiXinShareInfo.title = wxFriendJson.optString("title");
                    shareEntity.weiXinShareInfo.content = wxFriendJson.optString("content");
                    shareEntity.weiXinShareInfo.link =  wxFriendJson.optString("link");
                    shareEntity.weiXinShareInfo.icon =  wxFriendJson.optString("icon");
                    shareEntity.weiXinShareInfo.shareType =  wxFriendJson.optString("type", "0") ;

                    // The "weixin" key feeds the timeline block, "qq_friend" the QQ block,
                    // "qq_zone" the Qzone block and "weibo" the Weibo block.
                    JSONObject wxCircleJson = new JSONObject(wxCircleFriend);
                    shareEntity.timeLineShareInfo = new ShareEntity.ShareInfo();
                    shareEntity.timeLineShareInfo.title = wxCircleJson.optString("title");
                    shareEntity.timeLineShareInfo.content = wxCircleJson.optString("content");
                    shareEntity.timeLineShareInfo.link =  wxCircleJson.optString("link");
                    shareEntity.timeLineShareInfo.icon =  wxCircleJson.optString("icon");
                    shareEntity.timeLineShareInfo.shareType =  wxCircleJson.optString("type", "0") ;

                    JSONObject qFriendJson = new JSONObject(qFriend);
                    shareEntity.qqShareInfo = new ShareEntity.ShareInfo();
                    shareEntity.qqShareInfo.title = qFriendJson.optString("title");
                    shareEntity.qqShareInfo.content = qFriendJson.optString("content");
                    shareEntity.qqShareInfo.link =  qFriendJson.optString("link");
                    shareEntity.qqShareInfo.icon =  qFriendJson.optString("icon");
                    shareEntity.qqShareInfo.shareType =  qFriendJson.optString("type", "0") ;

                    JSONObject qZoneJson = new JSONObject(qZoneFriend);
                    shareEntity.qZoneShareInfo = new ShareEntity.ShareInfo();
                    shareEntity.qZoneShareInfo.title = qZoneJson.optString("title");
                    shareEntity.qZoneShareInfo.content = qZoneJson.optString("content");
                    shareEntity.qZoneShareInfo.link =  qZoneJson.optString("link");
                    shareEntity.qZoneShareInfo.icon =  qZoneJson.optString("icon");
                    shareEntity.qZoneShareInfo.shareType =  qZoneJson.optString("type", "0") ;

                    JSONObject weiboJson = new JSONObject(wbFriend);

                    // Weibo title and content come from the top-level wbtitle and wbcontent only
                    // when both are non-empty. Link, icon and type always come from the "weibo"
                    // object. For example, wbtitle "A" with an empty wbcontent makes both title
                    // and content come from the "weibo" object.
                    if (TextUtils.isEmpty(wxCircleTitle) || TextUtils.isEmpty(wxCircleContent)) {
                        shareEntity.weiBoShareInfo = new ShareEntity.ShareInfo();
                        shareEntity.weiBoShareInfo.title = weiboJson.optString("title");
                        shareEntity.weiBoShareInfo.content = weiboJson.optString("content");
                        shareEntity.weiBoShareInfo.link = weiboJson.optString("link");
                        shareEntity.weiBoShareInfo.icon = weiboJson.optString("icon");
                        shareEntity.weiBoShareInfo.shareType = weiboJson.optString("type", "0");

                    } else {
                        shareEntity.weiBoShareInfo = new ShareEntity.ShareInfo();
                        shareEntity.weiBoShareInfo.title = wxCircleTitle;
                        shareEntity.weiBoShareInfo.content = wxCircleContent;
                        shareEntity.weiBoShareInfo.link = weiboJson.optString("link");
                        shareEntity.weiBoShareInfo.icon = weiboJson.optString("icon");
                        shareEntity.weiBoShareInfo.shareType = weiboJson.optString("type", "0");
                    }
	            } catch (JSONException e) {
	            }
            }
        }
        ((WebViewActivity)context).setShareEntity(isShowShare ? shareEntity:null);

        // Code 0 is sent even when parsing failed, because the JSONException is caught and ignored
        // above.
        JSONObject data = new JSONObject();
        sendResult(builder, 0, "设置成功", data);

        return true;
    }
}
