/*
 * Sends a click log with the value "author" under id "1207" through the given provider, and does
 * nothing when the provider is null.
 */
package com.baidu.rap.app.news.log;

import com.baidu.rap.app.applog.AppLog;
import com.baidu.rap.app.applog.LogProvider;

public class NewsClickLogger {

    public static void logAuthorClick(LogProvider provider) {
        if (provider == null) {
            return;
        }
        AppLog.with(provider).asClick().value("author").send("1207");
    }
}
