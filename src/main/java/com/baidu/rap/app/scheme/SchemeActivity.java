/*
 * Entry screen for links whose scheme matches SchemeConstants.TAG_SCHEME_BAIDUDRAMA: it dispatches
 * the link through SchemeBuilder, records launch-channel statistics, and opens MainActivity when
 * nothing handled it. handleScheme also captures the link's back action, and onResume hands that
 * to PendingSchemeHandler for later dispatch. The screen finishes at a resume that finds no stored
 * back action. onNewIntent reruns the same path, so a reused instance handles each new link.
 */
package com.baidu.rap.app.scheme;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.hao123.framework.manager.ActivityStack;
import com.baidu.hao123.framework.manager.ThemeablePage;
import com.baidu.rap.Application;
import com.baidu.rap.R;
import com.baidu.rap.app.applog.GrowthStatisticUtil;
import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.app.main.MainActivity;
import com.baidu.rap.app.privacy.PrivacyHelper;
import com.baidu.rap.infrastructure.activity.BaseActivity;
import com.baidu.rap.infrastructure.utils.PasteboardManager;
import common.utils.LogUtils2;

public class SchemeActivity extends BaseActivity implements LogProvider {
    private Uri schemeUri;
    boolean inHome = false;
    private SchemeBackInfo pendingScheme = null;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        PasteboardManager.getInstance().disable();
        setContentView(R.layout.activity_push);
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);
        // While the privacy dialog is up, the link is dropped and this screen closes without
        // dispatching anything.
        if (PrivacyHelper.Companion.getInstance().isPrivacyDialogShowing()) {
            finish();
            return;
        }
        if (intent.getData() != null) {
            // Host plus path is handed to PrivacyHelper, e.g. host "video" and path "/detail" give
            // "video/detail".
            PrivacyHelper.Companion.getInstance().setPath(intent.getData().getHost() + intent.getData().getPath());
        }
        PrivacyHelper.Companion.getInstance().listenResume();
        this.inHome = intent.getBooleanExtra("inhome", false);
        // handleScheme always runs first; MainActivity is started only when it returns false and
        // the caller did not pass inhome=true.
        if (!(handleScheme() || this.inHome)) {
            Intent pushIntent = new Intent(this, MainActivity.class);
            overridePendingTransition(0, 0);
            startActivity(pushIntent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent must come first because handleScheme reads getIntent() rather than the
        // parameter; without it the previous link would be dispatched again.
        setIntent(intent);
        onQueryArguments(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No back action was captured, or it was already handed off on an earlier resume, so the
        // screen closes.
        if (this.pendingScheme == null) {
            finish();
            return;
        }
        ThemeablePage bottom = ActivityStack.getInstance().peekBottom();
        // If this activity is not the bottom of ActivityStack, other pages sit under it and a
        // push-type back action is dropped; when it is the bottom, every back action is kept.
        if (bottom == null || !bottom.equals(this)) {
            if (!"push".equals(this.pendingScheme.getType())) {
                PendingSchemeHandler.getInstance().setPendingScheme(this.pendingScheme.getScheme());
            }
        } else {
            PendingSchemeHandler.getInstance().setPendingScheme(this.pendingScheme.getScheme());
        }
        // Clearing makes the hand-off happen once, so the next resume finishes the screen.
        this.pendingScheme = null;
    }

    private boolean handleScheme() {
        Intent intent = getIntent();
        boolean processed = false;
        // Only intents with the app's own scheme are dispatched; anything else returns false and
        // leads to the MainActivity fallback.
        if (intent != null && SchemeConstants.TAG_SCHEME_BAIDUDRAMA.equals(intent.getScheme())) {
            this.schemeUri = intent.getData();
            if (this.schemeUri != null) {
                SchemeBuilder schemeBuilder = new SchemeBuilder(this.schemeUri, this);
                // The back action is read before dispatch so onResume can store it.
                this.pendingScheme = schemeBuilder.getBackAction();
                processed = schemeBuilder.dispatch(this);
                // Clearing right after dispatch drops any scheme left by an earlier launch;
                // onResume may then store this link's back action instead.
                PendingSchemeHandler.getInstance().clearPendingScheme();
                LogUtils2.log("SchemeActivityTAG", "scheme 调起渠道：" + Application.getApplicationInstance().activeType);
                // Statistics are skipped only when activeType is exactly "1"; a null activeType
                // still records.
                if (!TextUtils.equals(Application.getApplicationInstance().activeType, "1")) {
                    recordSchemeData(intent);
                }
                return processed;
            }
        }
        return false;
    }

    private void recordSchemeData(Intent intent) {
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            LogUtils2.log("SchemeActivityTAG", "scheme url = " + uri.toString());
            GrowthStatisticUtil.setScheme(intent.getDataString());
            String param = "";
            try {
                // getQueryParameter throws for non-hierarchical URIs, and the catch then leaves
                // param as ""; a missing ext parameter instead makes it null.
                GrowthStatisticUtil.setLaunchChannel(uri.getQueryParameter("launchChannel"));
                GrowthStatisticUtil.setDownChannel(uri.getQueryParameter("downChannel"));
                param = uri.getQueryParameter("ext");
            } catch (Exception e) {
                LogUtils2.error("SchemeActivityTAG", e.getMessage());
            }
            GrowthStatisticUtil.statisticChannelData(param);
        }
    }
}
