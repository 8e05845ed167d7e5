package com.baidu.live.master.tbadk.browser;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.h5.H5JumpData;
import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.searchbox.live.interfaces.service.RouterService;

/**
 * Opens a web page or a scheme from the anchor side: a web url goes as an H5JumpData in the
 * open-web message (2001452), which the SDK's web task hands to the host's web opener; any other
 * scheme goes to the host's router.
 */
public class BrowserLauncher {

    /** The open-web message. */
    public static final int CMD_OPEN_WEB = 2001452;

    /** The scheme of the host's mini programs; the parameters follow it. */
    public static final String MINI_APP_SCHEME = "bdhiphop://live/miniapp?";
    /** The mini program's page of the auction's flush. */
    public static final String FLUSH_AUCTION_SCHEME = "bdhiphop://live/miniapp?page=flush_auction";

    public static void open(Context context, String urlOrScheme) {
        if (TextUtils.isEmpty(urlOrScheme)) {
            return;
        }
        if (context == null) {
            context = TbadkCoreApplication.getInst();
        }
        String lower = urlOrScheme.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            H5JumpData data = new H5JumpData();
            data.context = context;
            data.url = urlOrScheme;
            MessageManager.getInstance().sendMessage(new CustomMessage<H5JumpData>(CMD_OPEN_WEB, data));
        } else {
            openScheme(context, urlOrScheme);
        }
    }

    public static void openUrl(Context context, String url) {
        open(context, url);
    }

    public static void launch(Context context, String urlOrScheme) {
        open(context, urlOrScheme);
    }

    public static void openUrlWithTitle(Context context, String title, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        H5JumpData data = new H5JumpData();
        data.context = context;
        data.url = url;
        data.title = title;
        MessageManager.getInstance().sendMessage(new CustomMessage<H5JumpData>(CMD_OPEN_WEB, data));
    }

    /** Opens the scheme through the host's router. */
    public static void openScheme(Context context, String scheme) {
        RouterService router = ServiceManager.getService(RouterService.Companion.getSERVICE_REFERENCE());
        if (router != null && !TextUtils.isEmpty(scheme)) {
            router.invokeScheme(context, scheme);
        }
    }

    /** The mini program's scheme with the given parameters. */
    public static String buildScheme(String params) {
        return MINI_APP_SCHEME + trimAmp(params);
    }

    /** The scheme with the given parameters, on the debug base the server gave (else the usual one). */
    public static String buildDebugScheme(String params, String debugBase) {
        if (TextUtils.isEmpty(debugBase)) {
            return buildScheme(params);
        }
        return debugBase + (debugBase.contains("?") ? "&" : "?") + trimAmp(params);
    }

    public static String buildFlushAuctionScheme(String params) {
        return FLUSH_AUCTION_SCHEME + "&" + trimAmp(params);
    }

    /** The url with its parameters encoded as one parameter of the mini program's scheme. */
    public static String buildUrl(String url) {
        return MINI_APP_SCHEME + "url=" + Uri.encode(url);
    }

    private static String trimAmp(String params) {
        if (params == null) {
            return "";
        }
        return params.startsWith("&") ? params.substring(1) : params;
    }
}
