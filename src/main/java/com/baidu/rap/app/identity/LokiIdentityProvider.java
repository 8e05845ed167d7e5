/*
 * Answers the log upload system's identity queries by delegating each one to app helpers, passing
 * the application instance where one is needed. The c3aid, from, cfrom and IID values come from
 * RequestParams, the sid from SidsManager and the zid from CookieHelper. The privacy answer
 * reflects whether the user agreed to the privacy protocol. BDVC info and device score return
 * null, and the scheme header is a fixed string.
 */
package com.baidu.rap.app.identity;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.rap.Application;
import com.baidu.rap.app.privacy.PrivacyHelper;
import com.baidu.searchbox.logsystem.basic.upload.identity.ILokiIdentityContext;

import common.cookie.CookieHelper;
import common.network.RequestParams;
import common.sids.SidsManager;

@Service
@Singleton
public class LokiIdentityProvider implements ILokiIdentityContext {

    @Override
    public String getC3Aid() {
        return RequestParams.getC3Aid(Application.getApplicationInstance());
    }

    @Override
    public String getSid() {
        return SidsManager.getInstance(Application.getApplicationInstance()).getSids();
    }

    @Override
    public String getZid() {
        return CookieHelper.getZid();
    }

    @Override
    public String getFrom() {
        return RequestParams.getTnConfig(Application.getApplicationInstance());
    }

    @Override
    public String getCfrom() {
        return RequestParams.readTnConfig(Application.getApplicationInstance());
    }

    @Override
    public boolean hasPrivacyAuthority() {
        return PrivacyHelper.Companion.getInstance().isUserAgreePrivacyProtocol();
    }

    @Override
    public String getIID() {
        return RequestParams.getCuid();
    }

    @Override
    public String getBDVCInfo() {
        return null;
    }

    @Override
    public String getDeviceScore() {
        return null;
    }

    @Override
    public String getSchemeHeader() {
        return "bdhiphop://";
    }
}
