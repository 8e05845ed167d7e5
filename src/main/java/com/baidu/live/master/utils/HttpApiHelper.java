/*
 * Binds one HTTP command to MessageManager. The constructor builds a response listener, register()
 * registers a TbHttpMessageTask configured from the flags together with that listener, and
 * request() sends typed messages through the manager. Each matching response goes through the
 * protected hooks in order: onResponse, then onSuccess or onFailure, then onFinish. Subclasses
 * override these hooks and onStart. The flag setters only take effect before register(), and
 * request() sends nothing until register() has been called.
 */
package com.baidu.live.master.utils;

import android.os.Handler;
import android.util.Log;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.Message;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;

public class HttpApiHelper<RequestT extends HttpMessage, ResponseT extends HttpResponsedMessage> {
    private static final String TAG = "ApiUtil";

    private final int cmd;
    private final String url;
    private final Class<ResponseT> responseClass;

    private final HttpMessageListener httpMessageListener;

    private final MessageManager messageManager;

    private HttpApiHelper<RequestT, ResponseT>.RequestOverride overrideRequest;

    /**
     * Gates both sending and response delivery. The flag setters refuse changes while it is true.
     */
    private boolean registered = false;

    /**
     * Copied into the task by register(), so changing them afterwards would not affect the
     * registered task.
     */
    private boolean isNeedAddCommonParam = true;
    private boolean isUseCurrentBDUSS = true;
    private boolean isNeedLogin = true;
    private boolean isNeedTbs = true;

    /**
     * Kept only for callers through setPageIndex, setNextPageIndex and getPageIndex. Nothing in
     * this class sends it.
     */
    private int pageIndex = 0;

    public HttpApiHelper(int cmd, String url, final Class<RequestT> requestClass, final Class<ResponseT> responseClass) {
        messageManager = MessageManager.getInstance();
        this.cmd = cmd;
        // Relative paths get TbConfig.SERVER_ADDRESS in front. Anything starting with "http",
        // including "https", is used as is.
        this.url = url.startsWith("http") ? url : TbConfig.SERVER_ADDRESS + url;
        this.responseClass = responseClass;
        // The listener is only created here. It is registered with the manager in register() and
        // removed in unregister().
        httpMessageListener = new HttpMessageListener(cmd) {
            @Override
            public void onMessage(ResponsedMessage responsedMessage) {
                handleResponse((HttpResponsedMessage) responsedMessage);
            }

            public void handleResponse(HttpResponsedMessage httpResponsedMessage) {
                // Drops responses that arrive after unregister(). The real listener removal is
                // posted to a Handler and happens later.
                if (!registered) {
                    return;
                }
                // Ignores responses of another class, and responses to requests of another class,
                // which keeps the unchecked casts below valid.
                if (!responseClass.isInstance(httpResponsedMessage)) {
                    return;
                }
                Message orginalMessage = httpResponsedMessage.getOrginalMessage();
                if (!requestClass.isInstance(orginalMessage)) {
                    return;
                }
                RequestT request = (RequestT) orginalMessage;
                // onResponse runs before the success or failure branch, and onFinish runs after
                // it, in both cases.
                onResponse(request);
                // An error code of 0 counts as success. Any other code goes to onFailure with the
                // response's error string.
                if (httpResponsedMessage.getError() == 0) {
                    onSuccess(request, (ResponseT) httpResponsedMessage);
                } else {
                    onFailure(request, httpResponsedMessage.getError(), httpResponsedMessage.getErrorString());
                }
                onFinish(request);
            }

        };
    }

    public final HttpApiHelper<RequestT, ResponseT> setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public final HttpApiHelper<RequestT, ResponseT> setNextPageIndex() {
        pageIndex++;
        return this;
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    /**
     * 设置对应的Task是否添加公共参数,必须在register()之前调用才有效.
     */
    public final HttpApiHelper<RequestT, ResponseT> setNeedAddCommonParam(boolean isNeedAddCommonParam) {
        if (registered) {
            Log.e(TAG, "工具已注册,无法修改参数");
        } else {
            this.isNeedAddCommonParam = isNeedAddCommonParam;
        }
        return this;
    }

    /**
     * 设置对应的Task添加BDUSS时是否使用当前的BDUSS,必须在register()之前调用才有效.
     */
    public final HttpApiHelper<RequestT, ResponseT> setUseCurrentBDUSS(boolean isUseCurrentBDUSS) {
        if (registered) {
            Log.e(TAG, "工具已注册,无法修改参数");
        } else {
            this.isUseCurrentBDUSS = isUseCurrentBDUSS;
        }
        return this;
    }

    /**
     * 设置对应的Task是否需要登录信息,必须在register()之前调用才有效.
     */
    public final HttpApiHelper<RequestT, ResponseT> setNeedLogin(boolean isNeedLogin) {
        if (registered) {
            Log.e(TAG, "工具已注册,无法修改参数");
        } else {
            this.isNeedLogin = isNeedLogin;
        }
        return this;
    }

    /**
     * 设置对应的Task是否需要tbs参数,必须在register()之前调用才有效.
     */
    public final HttpApiHelper<RequestT, ResponseT> setNeedTbs(boolean isNeedTbs) {
        if (registered) {
            Log.e(TAG, "工具已注册,无法修改参数");
        } else {
            this.isNeedTbs = isNeedTbs;
        }
        return this;
    }

    /**
     * 注册网络请求任务和消息监听.
     */
    public final HttpApiHelper<RequestT, ResponseT> register() {
        if (registered) {
            Log.e(TAG, "工具已注册,无法再次注册 ");
            return this;
        }
        // Removes any task already registered for this cmd first, so the new task and its flags
        // take its place.
        messageManager.unRegisterTask(cmd);
        TbHttpMessageTask task = new TbHttpMessageTask(cmd, url);
        task.setIsNeedAddCommenParam(isNeedAddCommonParam);
        task.setIsUseCurrentBDUSS(isUseCurrentBDUSS);
        task.setResponsedClass(responseClass);
        task.setIsNeedLogin(isNeedLogin);
        task.setIsNeedTbs(isNeedTbs);
        messageManager.registerTask(task);
        messageManager.registerListener(httpMessageListener);
        registered = true;
        return this;
    }

    /**
     * 解除注册网络请求任务和消息监听.
     */
    public final void unregister() {
        if (!registered) {
            Log.e(TAG, "工具未注册,无法注销 ");
            return;
        }
        // The Handler is created on the calling thread, so that thread needs a Looper. registered
        // becomes false at once, and the check in handleResponse covers the time until the posted
        // removal runs.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                messageManager.unRegisterListener(httpMessageListener);
                messageManager.unRegisterTask(cmd);
            }
        });
        registered = false;
    }

    /**
     * 发出网络请求
     */
    public final void request(RequestT requestT) {
        if (!registered) {
            Log.e(TAG, "未注册,无法发出请求");
            return;
        }
        // Only messages carrying this helper's cmd are sent; others are logged and dropped.
        if (((Message) requestT).getCmd() != cmd) {
            Log.e(TAG, "请求参数CMD不匹配,无法发出请求");
            return;
        }
        if (overrideRequest != null) {
            overrideRequest.execute(requestT);
        } else {
            // onStart runs before the message is handed to MessageManager.
            onStart(requestT);
            MessageManager.getInstance().sendMessage((Message) requestT);
        }
    }

    /**
     * 网络请求成功
     */
    protected void onSuccess(RequestT requestT, ResponseT responseT) {
    }

    /**
     * 网络请求失败
     */
    protected void onFailure(RequestT requestT, int error, String errMsg) {
    }

    /**
     * 网络请求返回
     */
    protected void onResponse(RequestT requestT) {
    }

    /**
     * 网络请求结束
     */
    protected void onFinish(RequestT requestT) {
    }

    /**
     * 网络请求开始
     */
    protected void onStart(RequestT requestT) {

    }

    private abstract class RequestOverride {
        abstract void execute(RequestT requestT);
    }
}
