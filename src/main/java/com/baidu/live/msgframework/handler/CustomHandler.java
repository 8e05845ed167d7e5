/*
 * Carries out in-process messages. A SYNCHRONIZED task's handler runs on the caller's thread and
 * its result is dispatched at once. Any other task's handler runs through TaskExecutor, and its
 * result comes back in onReturnDataInUI. Each asynchronous message sits in the pending list from
 * process until its result arrives. dispatch(cmd, callback) removes matching entries, so a
 * cancelled message's result is dropped even if it is still being computed.
 */
package com.baidu.live.msgframework.handler;

import com.baidu.live.msgframework.MessageCallback;
import com.baidu.live.msgframework.MessageDispatcher;
import com.baidu.live.msgframework.message.ObjectMessage;
import com.baidu.live.msgframework.message.ParsedMessage;
import com.baidu.live.msgframework.task.CustomMessageTask;
import com.baidu.live.task.BackgroundTask;
import com.baidu.live.task.TaskExecutor;
import com.baidu.live.task.UiCallback;
import com.baidu.live.utils.RequestCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs in-process messages through their task's handler (at once, or off the main thread for
 * asynchronous tasks) and hands the parsed result to the dispatcher.
 */
public class CustomHandler extends BaseHandler<ObjectMessage<?>, CustomMessageTask, MessageCallback, ParsedMessage<?>> {

    /** asynchronous messages still running; a cancelled one is taken out and its result dropped */
    private final List<ObjectMessage<?>> pending = new ArrayList<>();

    public CustomHandler(MessageDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void process(final ObjectMessage<?> message, CustomMessageTask task) {
        final CustomMessageTask.MessageHandler handler = task.getHandler();
        // A task without a handler makes the message a silent no-op, yet send has already chosen
        // to report true.
        if (handler == null) {
            return;
        }
        if (task.getTaskType() == CustomMessageTask.TaskType.SYNCHRONIZED) {
            deliver(message, handler.handle(message));
            return;
        }
        // The message is listed before the work is queued, so a cancel that arrives at any point
        // before the result can still find and remove it.
        synchronized (pending) {
            pending.add(message);
        }
        TaskExecutor.execute(new BackgroundTask<ParsedMessage<?>>() {
            @Override
            public ParsedMessage<?> doInBackground() {
                return handler.handle(message);
            }
        }, new UiCallback<ParsedMessage<?>>() {
            @Override
            public void onReturnDataInUI(ParsedMessage<?> result) {
                synchronized (pending) {
                    // remove returns false once dispatch has taken the message out, so a cancelled
                    // result is dropped here. Removing the entry also keeps the list from growing.
                    if (!pending.remove(message)) {
                        return;
                    }
                }
                deliver(message, result);
            }
        });
    }

    private void deliver(ObjectMessage<?> message, ParsedMessage<?> result) {
        // A null result from the handler means nothing is dispatched.
        if (result == null) {
            return;
        }
        // BaseHandler.handleResponse reads the request's callback to filter listeners that have a
        // unique id. A result returned without its request gets this message attached so that
        // filtering works.
        if (result.getMessage() == null) {
            result.setMessage(message);
        }
        dispatcher.dispatchResponse(result);
    }

    @Override
    public void dispatch(int cmd, RequestCallback callback) {
        synchronized (pending) {
            for (Iterator<ObjectMessage<?>> it = pending.iterator(); it.hasNext(); ) {
                if (matches(it.next(), cmd, callback)) {
                    it.remove();
                }
            }
        }
    }
}
