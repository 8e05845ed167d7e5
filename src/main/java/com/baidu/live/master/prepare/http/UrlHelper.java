/*
 * Builds request URLs by prepending the shared BaseUrl constant to a path.
 */
package com.baidu.live.master.prepare.http;

public class UrlHelper {

    public static final String BaseUrl = "";

    public static String buildUrl(String path) {
        return BaseUrl + path;
    }
}
