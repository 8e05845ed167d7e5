/*
 * Central singleton router of the message framework. Messages, tasks and listeners go to an
 * HttpHandler or a CustomHandler, chosen by FrameHelper.typeOf on the command, or by message class
 * in send. Responses come back through dispatchResponse, which runs the InterceptorChain before
 * the matching handler. Listener, interceptor and response work is moved onto the main thread
 * through a Handler on the main Looper, so those structures change on a single thread.
 */
package com.baidu.live.msgframework;

import android.os.Handler;
import android.os.Looper;

import com.baidu.live.msgframework.handler.BaseHandler;
import com.baidu.live.msgframework.handler.CustomHandler;
import com.baidu.live.msgframework.handler.HttpHandler;
import com.baidu.live.msgframework.interceptor.Interceptor;
import com.baidu.live.msgframework.interceptor.InterceptorChain;
import com.baidu.live.msgframework.listener.HttpCallback;
import com.baidu.live.msgframework.MessageCallback;
import com.baidu.live.msgframework.MessageRequest;
import com.baidu.live.msgframework.message.BaseMessage;
import com.baidu.live.msgframework.message.CommandMessage;
import com.baidu.live.msgframework.message.HttpMessage;
import com.baidu.live.msgframework.message.HttpResponse;
import com.baidu.live.msgframework.message.ObjectMessage;
import com.baidu.live.msgframework.message.ParsedMessage;
import com.baidu.live.msgframework.task.BaseTask;
import com.baidu.live.msgframework.task.CustomMessageTask;
import com.baidu.live.msgframework.task.HttpMessageTask;
import com.baidu.live.utils.AppLog2;
import com.baidu.live.utils.LinkageEntity;
import com.baidu.live.utils.NetworkUtils;
import com.baidu.live.utils.RequestCallback;

public class MessageDispatcher {

    /**
     * volatile, so double-checked locking in getInstance publishes a fully built dispatcher.
     */
    private static volatile MessageDispatcher instance;
    private HttpHandler httpHandler = null;
    private CustomHandler customHandler = null;
    private InterceptorChain interceptors = null;
    /**
     * Bound to the main Looper, so each Runnable posted here runs on the main thread in the order
     * it was posted.
     */
    private Handler mainHandler = null;
    private int retryCount = 0;
    /**
     * Consecutive HTTP failures counted while NetworkUtils.isNetworkAvailable() is true; reset by any
     * successful response.
     */
    private int failCount = 0;

    private MessageDispatcher() {
        httpHandler = new HttpHandler(this);
        customHandler = new CustomHandler(this);
        interceptors = new InterceptorChain();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static MessageDispatcher getInstance(){
        if(instance == null){
            synchronized (MessageDispatcher.class){
                if(instance == null){
                    instance = new MessageDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Logs and returns null for commands that typeOf classifies as neither HTTP nor CUSTOM, so
     * callers must check the result.
     */
    private BaseHandler<?,?,?,?> selectHandler(int cmd) {
        FrameHelper.TYPE type = FrameHelper.typeOf(cmd);
        if (type == FrameHelper.TYPE.HTTP) {
            return httpHandler;
        }
        if (type == FrameHelper.TYPE.CUSTOM) {
            return customHandler;
        }
        AppLog2.error("cmd invalid");
        return null;
    }

    /**
     * Routing here follows the message's class, not its command type, and both handlers get null
     * as the second argument. The creation time is stamped before routing; null or any other
     * message kind returns false.
     */
    public boolean send(CommandMessage<?> commandMessage){
        if(commandMessage == null){
            return false;
        }
        commandMessage.setCreateTime(System.currentTimeMillis());
        boolean ok = false;
        if(commandMessage instanceof HttpMessage){
            ok = httpHandler.send((HttpMessage)commandMessage, null);
        }else if(commandMessage instanceof ObjectMessage){
            ok =  customHandler.send((ObjectMessage)commandMessage, null);
        }else{
            AppLog2.error("message invalid" + CommandNames.getInstance().getName(commandMessage.getCmd()));
            ok = false;
        }
        return ok;
    }

    public void sendRequest(int cmd, RequestCallback callback){
        BaseHandler<?, ?, ?, ?> handler = selectHandler(cmd);
        if (handler != null) {
            // The handler's dispatch runs first, then the interceptor chain receives the same cmd
            // and callback.
            handler.dispatch(cmd, callback);
            interceptors.dispatch(cmd, callback);
        } else {
            AppLog2.error("cmd invalid");
        }
    }

    /**
     * Unlike the listener methods, this does not post to the main thread; it calls
     * LinkageEntity.checkThread() directly on the caller's thread.
     */
    public void executeTask(BaseTask task){
        if(task == null){ return; }
        LinkageEntity.checkThread();
        if(task instanceof HttpMessageTask){
            httpHandler.addTask((HttpMessageTask)task);
        }else if(task instanceof CustomMessageTask){
            customHandler.addTask((CustomMessageTask)task);
        }else{
            AppLog2.error("task invalid");
        }
    }

    public BaseTask getTask(int cmd){
        FrameHelper.TYPE type = FrameHelper.typeOf(cmd);
        if(FrameHelper.TYPE.HTTP == type){
            return httpHandler.getTask(cmd);
        }else if(FrameHelper.TYPE.CUSTOM == type){
            return customHandler.getTask(cmd);
        }
        return null;
    }

    /**
     * Behaves like addListener: from a background thread it posts, and addListener then runs on
     * the main thread and adds directly.
     */
    public void registerListener(final MessageRequest<?> listener){
        if(listener == null){ return; }
        if(LinkageEntity.isMainThread()){
            addListener(listener);
        }else{
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    addListener(listener);
                }
            });
        }
    }

    public void addListener(final MessageRequest<?> listener){
        if(listener == null){ return; }
        if(LinkageEntity.isMainThread()){
            addListenerInternal(listener);
        }else{
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    addListenerInternal(listener);
                }
            });
        }
    }

    private void addListenerInternal(MessageRequest<?> listener){
        if(listener == null){ return; }
        LinkageEntity.checkThread();
        FrameHelper.TYPE type = FrameHelper.typeOf(listener.getCmd());
        // A listener is attached only when its class matches its command type; an HttpCallback
        // registered for a CUSTOM command, for example, is logged and dropped.
        if(type == FrameHelper.TYPE.HTTP && listener instanceof HttpCallback){
            httpHandler.attachListener(0, (HttpCallback)listener);
        }else if(type == FrameHelper.TYPE.CUSTOM && listener instanceof MessageCallback){
            customHandler.attachListener(0, (MessageCallback)listener);
        }else{
            AppLog2.error("listener invalid" + CommandNames.getInstance().getName(listener.getCmd()));
        }
    }

    public void removeListener(final MessageRequest<?> listener){
        if(listener == null){ return; }
        if(LinkageEntity.isMainThread()){
            removeListenerInternal(listener);
        }else{
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    removeListenerInternal(listener);
                }
            });
        }
    }

    private void removeListenerInternal(MessageRequest<?> listener){
        if(listener == null){ return; }
        LinkageEntity.checkThread();
        int cmd = listener.getCmd();
        // Command 0 removes the listener from both handlers; any other command removes it only
        // from the handler selectHandler picks, and an unknown type removes nothing.
        if(cmd == 0){
            httpHandler.removeListener(listener);
            customHandler.removeListener(listener);
        }else{
            BaseHandler<?,?,?,?> handler = selectHandler(cmd);
            if (handler != null) {
                handler.removeListener(listener);
            }
        }
    }

    /**
     * A posted addition runs after work already queued on the main thread, so a response posted
     * earlier can be processed before this interceptor is in the chain.
     */
    public void addInterceptor(final Interceptor<?,?> interceptor){
        if(LinkageEntity.isMainThread()) {
            interceptors.add(interceptor);
        }else{
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    interceptors.add(interceptor);
                }
            });
        }
    }

    public void removeInterceptor(final Interceptor<?,?> interceptor){
        if(LinkageEntity.isMainThread()) {
            interceptors.remove(interceptor);
        }else{
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    interceptors.remove(interceptor);
                }
            });
        }
    }

    public void dispatchResponse(final BaseMessage<?> responsedMessage){
        if(responsedMessage == null){
            AppLog2.error("responsedMessage is null!!!");
            return;
        }
        // Off the main thread the whole method reposts itself, so counting, interception and
        // handler delivery always happen on the main thread.
        if(LinkageEntity.isMainThread()){
            int cmd = responsedMessage.getCmd();
            FrameHelper.TYPE type = FrameHelper.typeOf(cmd);
            // Type and class must agree: an HTTP command needs an HttpResponse and a CUSTOM one
            // needs a ParsedMessage; anything else is only logged.
            if(type == FrameHelper.TYPE.HTTP && responsedMessage instanceof HttpResponse){
                // A non-zero status counts as a failure only when NetworkUtils.isNetworkAvailable() is true;
                // status 0 resets the count.
                if(responsedMessage.getStatus() != 0){
                    if(NetworkUtils.isNetworkAvailable()){
                        failCount++;
                    }
                }else{
                    failCount = 0;
                }
                // The handler receives what the chain returns rather than the original message.
                HttpResponse httpResponse = interceptors.interceptHttp((HttpResponse)responsedMessage);
                httpHandler.handleResponse(httpResponse);
            }else if(type == FrameHelper.TYPE.CUSTOM && responsedMessage instanceof ParsedMessage){
                ParsedMessage parsedMessage = interceptors.interceptCustom((ParsedMessage)responsedMessage);
                customHandler.handleResponse(parsedMessage);
            }else{
                AppLog2.error("responsedMessage invalid:CMD=" + CommandNames.getInstance().getName(cmd) + " Class=" + responsedMessage.getClass().getName());
            }
        }else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchResponse(responsedMessage);
                }
            });
        }
    }

    /**
     * Forwards unchanged to dispatchResponse, including its reposting to the main thread.
     */
    @Deprecated
    public void handleResponse(BaseMessage<?> responsedMessage){
        dispatchResponse(responsedMessage);
    }

    /**
     * Returns the live chain, so callers can change it without the main-thread posting that
     * addInterceptor and removeInterceptor do.
     */
    public InterceptorChain getInterceptors(){
        return interceptors;
    }
}
