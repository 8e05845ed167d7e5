/*
 * Singleton that posts SEI requests over HTTP, throttled to one request per second. The
 * constructor registers the response listener. sendSei checks the time since the last accepted
 * call before it builds and sends the message. lastSendTime is shared by every caller of the
 * single instance, so calls for different rooms count against the same window.
 */
package com.baidu.live.master.manager;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.command.LiveCommands;

/**
 * 发送SEI逻辑封装,注意1秒只能请求一次.
 */
public class SeiSender {
    private static volatile SeiSender instance;
    // 上次发送SEI的开始时间 
    private long lastSendTime = 0L;

    private SeiSender() {
        MessageManager.getInstance().registerListener(seiListener);
    }

    public static SeiSender getInstance() {
        if (instance == null) {
            synchronized (SeiSender.class) {
                if (instance == null) {
                    instance = new SeiSender();
                }
            }
        }
        return instance;
    }

    public void sendSei(String contentType, String text, boolean hasSEI, long roomId) {
        long when = System.currentTimeMillis();
        //1秒内重复请求直接拒绝
        if (lastSendTime + 1000 > when) {
            log("call too fast!");
            return;
        }
        // Stamped before sending, so the window starts even if the request later fails.
        lastSendTime = when;

        HttpMessage message = new HttpMessage(LiveCommands.CMD_ALA_SEND_IM_FOR_SEI);
        message.addParam("content_type", contentType);
        message.addParam("text", text);
        // The boolean is sent as "1" or "0".
        message.addParam("has_sei", hasSEI ? "1" : "0");
        message.addParam("room_id", roomId);
        MessageManager.getInstance().sendMessage(message);
        log("contentType=" + contentType
                + " text=" + text
                + " hasSEI=" + hasSEI
                + " roomId=" + roomId
        );
    }

    private HttpMessageListener seiListener = new HttpMessageListener(LiveCommands.CMD_ALA_SEND_IM_FOR_SEI) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            handleResponse((HttpResponsedMessage) responsedMessage);
        }

        public void handleResponse(HttpResponsedMessage message) {
            // Responses for other commands are ignored.
            if (message == null || message.getCmd() != LiveCommands.CMD_ALA_SEND_IM_FOR_SEI) {
                return;
            }
            log("code: " + message.getStatusCode());
            message.getError();
        }
    };

    private static void log(String text) {
        return;
    }
}
