/*
 * Exposes developer-tool operations as instance methods that pass each call straight to a static
 * helper. Web view launching, the stored passport domain and toasts go to DeveloperActions; the
 * cuid and version code go to NetworkInfoHelper; turbonet state and cookies go to TurbonetHelper;
 * dev mode and sids go to DevSettingsHelper. The class has no fields, so all state lives behind
 * those helpers and every instance sees the same values.
 */
package com.baidu.rap.app.developer;

import android.content.Context;

import com.baidu.rap.app.developer.helper.DeveloperActions;
import com.baidu.rap.app.developer.helper.NetworkInfoHelper;
import com.baidu.rap.app.developer.helper.DevSettingsHelper;
import com.baidu.rap.app.developer.helper.TurbonetHelper;

import java.io.Serializable;

public class DeveloperBridgeImpl implements Serializable {

    public void startWebViewActivity(Context context, String url, String title) {
        DeveloperActions.openWebView(context, url, title);
    }

    /**
     * The int is stored as a preference under PASS_DOMAIN, and getPassportDomain reads it back
     * with 0 as the default.
     */
    public void setPassportDomain(int oline) {
        DeveloperActions.setPassDomain(oline);
    }

    public int getPassportDomain() {
        return DeveloperActions.getPassDomain();
    }

    public void showToast(String message) {
        DeveloperActions.showToast(message);
    }

    public String devSetCuid(String cuid) {
       return NetworkInfoHelper.devSetCuid(cuid);
    }

    public String getCuid() {
        return NetworkInfoHelper.getCuid();
    }

    public int getVersionCode() {
        return NetworkInfoHelper.getVersionCode();
    }

    public boolean isTurbonetEnabled() {
       return TurbonetHelper.isTurbonetEnabled();
    }

    public void enableTurbonet() {
        TurbonetHelper.enableTurbonet();
    }

    public void setCookie(String key, String value) {
        TurbonetHelper.setCookie(key,value);
    }

    public boolean isDev() {
        return DevSettingsHelper.isDev();
    }

    public void setDev(boolean dev) {
        DevSettingsHelper.setDev(dev);
    }

    public void devSetSids(String sids) {
        DevSettingsHelper.devSetSids(sids);
    }

    public void sendHttpTrace() {
    }

    public String getSids() {
        return DevSettingsHelper.getSids();
    }

    public void truncateHttpFlow() {
    }
}
