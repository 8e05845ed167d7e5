/*
 * Receives WeChat SDK callbacks for login authorization and sharing, and closes itself once a
 * result is handed on. Launches without either expected WeChat extra are finished at once, though
 * onCreate still creates the API and passes the intent to it, because finish() only schedules the
 * close.
 */
package com.baidu.rap.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.sapi2.PassportSDK;
import com.baidu.sapi2.SapiAccountManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import common.share.social.share.handler.WxShareHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        finishIfNotFromWx();
        wxApi = WXAPIFactory.createWXAPI(this, SapiAccountManager.getInstance().getSapiConfiguration().wxAppID, false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the share branch of onResp read this newer intent
        // through getIntent().
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Any request arriving from WeChat just closes the activity.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 1: login authorization response
        if (1 == baseResp.getType()) {
            // A type-1 response is cast to SendAuth.Resp; its state and code go to PassportSDK
            // together with the error code.
            SendAuth.Resp sendResp = (SendAuth.Resp) baseResp;
            String state = sendResp.state;
            String code = sendResp.code;
            PassportSDK.getInstance().handleWXLoginResp(this, state, code, baseResp.errCode);
            finish();
        // 2: share message response
        } else if (2 == baseResp.getType()) {
            WxShareHandler.handle(this, getIntent());
            finish();
        }
    }

    private void finishIfNotFromWx() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A null intent returns without finishing; otherwise the activity stays only if it carries
        // _wxapi_sendauth_resp_url or extra_load_weixin.
        if (!(intent.hasExtra("_wxapi_sendauth_resp_url") || intent.hasExtra("extra_load_weixin"))) {
            finish();
        }
    }

}
