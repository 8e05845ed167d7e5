/*
 * Joins strings into scheme URLs and JavaScript calls, e.g. buildJsCall("cb","x") yields
 * "javascript:cb('x');".
 */
package com.baidu.rap.app.scheme;

public class SchemeUrlBuilder {

    public static String buildUrl(String scheme, String path, String command) {
        return scheme + "://" + path + command;
    }

    public static String buildJsCall(String command, String params) {
        return "javascript:" + command + "('" + params + "');";
    }
}
