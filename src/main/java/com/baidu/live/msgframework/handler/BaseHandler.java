package com.baidu.live.msgframework.handler;

import com.baidu.live.msgframework.MessageDispatcher;
import com.baidu.live.msgframework.MessageHandler;
import com.baidu.live.msgframework.MessageRequest;
import com.baidu.live.msgframework.message.BaseMessage;
import com.baidu.live.msgframework.message.CommandMessage;
import com.baidu.live.msgframework.task.BaseTask;
import com.baidu.live.utils.AppLog2;
import com.baidu.live.utils.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One kind of message: the tasks registered for its commands, which carry the messages out, and
 * the listeners that hear the answers.
 *
 * @param <M> the message sent
 * @param <T> the task registered per command
 * @param <L> the listener
 * @param <R> the answer
 */
public abstract class BaseHandler<M extends CommandMessage<?>, T extends BaseTask, L extends MessageRequest<?>,
        R extends BaseMessage<?>> implements MessageHandler<M, T> {

    protected final MessageDispatcher dispatcher;
    private final Map<Integer, T> tasks = new HashMap<>();
    /** listeners by command, in the order they are told */
    private final Map<Integer, List<Entry>> listeners = new HashMap<>();

    private final class Entry {
        final int priority;
        final L listener;

        Entry(int priority, L listener) {
            this.priority = priority;
            this.listener = listener;
        }
    }

    protected BaseHandler(MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public synchronized void addTask(T task) {
        tasks.put(task.getCmd(), task);
    }

    public synchronized T getTask(int cmd) {
        return tasks.get(cmd);
    }

    /**
     * Sends the message with {@code task}, or with the task registered for its command.
     *
     * @return false when there is no task for it
     */
    public boolean send(M message, T task) {
        if (message == null) {
            return false;
        }
        if (task == null) {
            task = getTask(message.getCmd());
        }
        if (task == null) {
            AppLog2.error("no task for cmd " + message.getCmd());
            return false;
        }
        process(message, task);
        return true;
    }

    /**
     * Listeners with a higher priority hear an answer first; equal ones in the order they came.
     */
    public void attachListener(int priority, L listener) {
        List<Entry> list = listeners.get(listener.getCmd());
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(listener.getCmd(), list);
        }
        for (Entry entry : list) {
            if (entry.listener == listener) {
                return;
            }
        }
        int at = 0;
        while (at < list.size() && list.get(at).priority >= priority) {
            at++;
        }
        list.add(at, new Entry(priority, listener));
    }

    public void removeListener(MessageRequest<?> listener) {
        for (List<Entry> list : listeners.values()) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).listener == listener) {
                    list.remove(i);
                }
            }
        }
    }

    /**
     * Tells the command's listeners; a listener with a unique id skips answers to messages sent
     * under another id.
     */
    @SuppressWarnings("unchecked")
    public void handleResponse(R response) {
        if (response == null) {
            return;
        }
        List<Entry> list = listeners.get(response.getCmd());
        if (list == null) {
            return;
        }
        CommandMessage<?> request = response.getMessage();
        RequestCallback origin = request == null ? null : request.getCallback();
        for (Entry entry : new ArrayList<>(list)) {
            RequestCallback id = entry.listener.getUniqueId();
            if (id != null && origin != null && id != origin) {
                continue;
            }
            ((MessageRequest<R>) entry.listener).onMessage(response);
        }
    }

    /**
     * True when the message matches a cancel of {@code cmd} (0: every command) sent under
     * {@code callback} (null: any).
     */
    protected static boolean matches(CommandMessage<?> message, int cmd, RequestCallback callback) {
        return (cmd == 0 || message.getCmd() == cmd) && (callback == null || message.getCallback() == callback);
    }
}
