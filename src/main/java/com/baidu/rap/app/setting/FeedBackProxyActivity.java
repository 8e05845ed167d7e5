/*
 * Opens the feedback web page in WebViewActivity and finishes at once, so this activity never
 * shows any UI of its own. The page address carries the app version, device cuid, package name,
 * user id and encoded nickname as query parameters.
 */
package com.baidu.rap.app.setting;

import android.net.Uri;
import android.os.Bundle;

import com.baidu.rap.app.login.UserEntity;
import com.baidu.rap.app.webview.WebViewActivity;
import com.baidu.rap.infrastructure.activity.BaseActivity;
import com.im.impush.im.util.AppUtil;

import common.network.RequestParams;

public class FeedBackProxyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebViewActivity.openWebView(this,
                "http://feedback.example/ufosdk/report/" + "YOUR_FEEDBACK_KEY/YOUR_APP_ID"
                        + "?appid=YOUR_APP_ID&appvn=" + AppUtil.getVersionName(
                        this) + "&os=android&baiducuid="
                        + RequestParams.getCuid() + "&pkgname=com.baidu.rap&uid=" + getUid()
                        + "&user=" + getNick(), "举报/反馈");

        finish();
    }

    private String getNick() {
        String nick = UserEntity.get().nick;
        // the nickname is user text, so it is encoded for the query string
        return nick == null ? "" : Uri.encode(nick);
    }

    private String getUid() {
        String uid = UserEntity.get().uid;
        // A null uid becomes an empty string, so the uid parameter is empty rather than the text
        // "null" that concatenation would produce.
        return uid == null ? "" : uid;
    }
}
