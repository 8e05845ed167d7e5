package com.baidu.rap;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Pair;

import common.network.NetworkEnv;
import common.network.core.GlobalConfig;
import common.network.dns.HttpDnsConfig;
import common.network.sign.SignProvider;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;

import okhttp3.CookieJar;

/**
 * The app's settings for the network library: its key and version, the signer of API requests
 * (the MD5 of the sorted parameters), no extra headers, no HTTP DNS account and no cookie store.
 */
public class AppNetworkEnv extends NetworkEnv {

    private final Context context;

    public AppNetworkEnv(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public GlobalConfig getCore() {
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName == null ? "" : info.versionName;
        } catch (Exception ignored) {
            // the version stays empty
        }
        return new GlobalConfig.Builder(context)
                .setAppKey(context.getPackageName())
                .setAppVersion(version)
                .build();
    }

    @Override
    public SignProvider getSign() {
        return text -> {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
                return String.format("%032x", new BigInteger(1, digest));
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        };
    }

    @Override
    public List<Pair<String, String>> getHeaders() {
        return Collections.emptyList();
    }

    @Override
    public HttpDnsConfig getDns() {
        return new HttpDnsConfig("", "", "");
    }

    @Override
    public CookieJar getCookieJar() {
        return CookieJar.NO_COOKIES;
    }
}
