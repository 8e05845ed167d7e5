/*
 * Connects PublishPlugin to the app by installing one listener that answers the plugin's three
 * requests. Login goes through LoginFlow, with the outcome relayed to the plugin's callback.
 * Schemes go through SchemeBuilder, and image setup goes through FrescoInitializer. install has to
 * run before the plugin issues any of these requests, or it has no listener to call.
 */
package com.baidu.rap.app.hottopic;

import android.content.Context;

import com.baidu.rap.app.login.LoginFlow;
import com.baidu.rap.app.login.LoginCallback2;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.infrastructure.image.FrescoInitializer;
import com.baidu.searchbox.PublishPlugin;

public class PublishPluginInitializer {

    public static void install() {
        PublishPlugin.getInstance().setIPublishCallback(new PublishPlugin.IPublishListener() {
            @Override
            public void openLogin(final Context context, final PublishPlugin.ILoginCallback callback) {
                // Success and cancel map one to one onto onLoginSuccess and onLoginCancel; the
                // callback is captured as final so the inner listener can reach it later.
                LoginFlow.startLogin(context, new LoginCallback2() {
                    @Override
                    public void onSuccess() {
                        callback.onLoginSuccess();
                    }

                    @Override
                    public void onCancel() {
                        callback.onLoginCancel();
                    }
                });
            }

            @Override
            public void invokeScheme(Context context, String s) {
                // Parses the string with SchemeBuilder and dispatches it with the plugin's
                // context, unlike RouterServiceImpl, which passes strings straight to
                // SchemeLauncher.
                SchemeBuilder schemeBuilder = new SchemeBuilder(s);
                schemeBuilder.dispatch(context);
            }

            @Override
            public void initFresco() {
                FrescoInitializer.getInstance().initialize();
            }
        });
    }
}
