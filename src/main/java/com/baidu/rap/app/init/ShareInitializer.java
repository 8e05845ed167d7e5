/*
 * Installs a CommentManager.Host whose callbacks connect the comment component to app services.
 * The topic is the logged-in uid, and the source is that topic encrypted by SocialEncodeUtils with
 * a fixed prefix. Submitted URLs are dispatched as schemes, permission comes from UtilsHelper, and
 * opening the comment page starts a login flow.
 */
package com.baidu.rap.app.init;

import android.content.Context;

import com.baidu.rap.app.login.LoginCallback2;
import com.baidu.rap.app.login.LoginFlow;
import com.baidu.rap.app.login.SapiLoginHelper;
import com.baidu.rap.app.login.TipKeys;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.infrastructure.image.FrescoInitializer;
import com.baidu.rap.infrastructure.utils.UtilsHelper;
import com.baidu.searchbox.SocialEncodeUtils;
import com.pridatec.CommentManager;
import com.pridatec.callback.LoadListener;
import common.marker.ShareMarker;

public class ShareInitializer {
    public static void initShare() {
        CommentManager.getInstance().setHost(new CommentManager.Host() {
            @Override
            public String getTopic() {
                return SapiLoginHelper.getUid();
            }

            @Override
            public String getSource() {
                // Reads the topic back through CommentManager, so the value depends on this host's
                // getTopic.
                return SocialEncodeUtils.getSocialEncryption(CommentManager.getInstance().getTopic(), "baiduuid_");
            }

            @Override
            public void addComment(ShareMarker marker) {
            }

            @Override
            public void submitComment(String url, Context context) {
                new SchemeBuilder(url).dispatch(context);
            }

            @Override
            public void removeComment(ShareMarker marker) {
            }

            @Override
            public boolean canComment(Context context) {
                return UtilsHelper.isAllowed(context);
            }

            @Override
            public void openCommentPage(Context context, String action,final LoadListener listener) {
                // The action selects the tip key: COMMENT sets br_comment and LIKE sets zan_title.
                // Any other action leaves the previous key in place, and a null action throws.
                if (action.equals(CommentManager.COMMENT)){
                    TipKeys.tipsKey = "br_comment";
                }else if (action.equals(CommentManager.LIKE)){
                    TipKeys.tipsKey = "zan_title";
                }
                // A successful login calls listener.onLoad and a cancel calls onRetry; listener
                // must be non-null.
                LoginFlow.startLogin(context, new LoginCallback2() {
                    @Override
                    public void onSuccess() {
                        listener.onLoad();
                    }

                    @Override
                    public void onCancel() {
                       listener.onRetry();
                    }
                });
            }

            @Override
            public void dismiss() {

            }

            @Override
            public void hideKeyboard() {
                // This callback runs LoginFlow.handleSessionExpired.
                LoginFlow.handleSessionExpired();
            }

            @Override
            public void showKeyboard() {
                // This callback initializes the Fresco image pipeline through FrescoInitializer.
                FrescoInitializer.getInstance().initialize();
            }
        });
    }
}
