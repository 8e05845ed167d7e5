/*
 * Base class for senders that stamp outgoing commands and listener requests with a RequestCallback
 * identity before handing them to the MessageDispatcher singleton. The identity comes from a
 * RuntimeContext at construction or from setUniqueId. It only fills in messages and requests that
 * carry none of their own.
 */
package com.baidu.live.runtime;

import com.baidu.live.msgframework.MessageDispatcher;
import com.baidu.live.msgframework.message.CommandMessage;
import com.baidu.live.msgframework.MessageRequest;
import com.baidu.live.utils.RequestCallback;

public abstract class MessageSender<T> {

    public static final int MODE_INVALID = 0;


    protected int mode = MODE_INVALID;

    protected RequestCallback uniqueId = null;


    protected Payload payload = null;

    protected int sequence = 0;

    protected String tag = null;


    public MessageSender() {

    }

    protected MessageSender(RuntimeContext<T> context) {
        // A null context leaves uniqueId null, so messages sent later keep whatever callback they
        // already have.
        if (context == null) {
            return;
        }
        this.uniqueId = context.getUniqueId();
    }

    public void setUniqueId(RequestCallback uniqueId) {
        this.uniqueId = uniqueId;
    }

    public RequestCallback getUniqueId() {
        return uniqueId;
    }


    public void sendMessage(CommandMessage<?> message) {
        if (message == null) {
            return ;
        }
        // A callback already set on the message takes precedence over this sender's uniqueId.
        if (message.getCallback() == null) {
            message.setCallback(this.uniqueId);
        }
        MessageDispatcher.getInstance().send(message);
    }



    public void sendRequest(MessageRequest<?> request) {
        prepare();
        if (request != null) {
            if (request.getUniqueId() == null) {
                request.setUniqueId(this.uniqueId);
            }
        }
        // A null request is still passed to addListener; only the id stamping is skipped.
        MessageDispatcher.getInstance().addListener(request);
    }


    private void prepare() {

    }
}
