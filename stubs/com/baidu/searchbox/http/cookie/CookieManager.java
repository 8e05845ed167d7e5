/* Stand-in for the cookie hook of the search box HTTP library (an outside SDK that no registry
 * serves): the app's AppCookieManager implements it to give each request its cookie header. */
package com.baidu.searchbox.http.cookie;

import java.util.List;

public interface CookieManager {
    void storeCookie(String url, List<String> cookies);

    String getCookie(String url);

    boolean shouldAcceptCookie(String url, String cookie);

    boolean shouldSendCookie(String url, String cookie);
}
