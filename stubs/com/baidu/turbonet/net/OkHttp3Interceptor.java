/*
 * Stand-in for the turbonet engine's OkHttp interceptor (an outside SDK that no registry serves):
 * with no native engine the request is carried on by OkHttp's own chain (the client's cookie jar
 * already takes the answer's cookies).
 */
package com.baidu.turbonet.net;

import java.io.IOException;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.Response;

public class OkHttp3Interceptor implements Interceptor {

    private final TurbonetContext context;
    private final CookieJar cookieJar;

    public OkHttp3Interceptor(TurbonetContext context, CookieJar cookieJar) {
        this.context = context;
        this.cookieJar = cookieJar;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
