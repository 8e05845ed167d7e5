/*
 * Rewrites the URL of outgoing configurable HTTP tasks to the address the debug request tool maps
 * it to. This happens only when the runtime is in debug and that tool reports compiled. Other task
 * types pass through untouched, and the message is always returned as given.
 */
package com.baidu.livegift;

import com.baidu.live.msgext.request.ConfigurableHttpTask;
import com.baidu.live.msgframework.interceptor.HttpInterceptor;
import com.baidu.live.msgframework.message.HttpMessage;
import com.baidu.live.msgframework.task.HttpMessageTask;
import com.baidu.searchbox.live.debug.interfaces.LiveDebugTools;
import com.baidu.searchbox.live.di.LiveSdkRuntime;

public class GiftDebugInterceptor extends HttpInterceptor {
    public GiftDebugInterceptor(int priority) {
        super(priority);
    }

    @Override
    public HttpMessage handle(HttpMessage message, HttpMessageTask task) {
        if (task != null && (task instanceof ConfigurableHttpTask)) {
            if (LiveSdkRuntime.INSTANCE.isDebug() && LiveDebugTools.INSTANCE.getRequest().compiled()) {
                ConfigurableHttpTask configurableHttpTask = (ConfigurableHttpTask) task;
                // The task's current URL goes through getReplacedAddress and the result is set
                // back on the same task.
                task.setUrl(LiveDebugTools.INSTANCE.getRequest().getReplacedAddress(configurableHttpTask.getUrl()));
            }
            return message;
        }
        return message;
    }
}
