package com.baidu.live.master.adp.framework;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.framework.controller.CustomRule;
import com.baidu.live.master.adp.framework.controller.HttpResponsedRule;
import com.baidu.live.master.adp.framework.controller.HttpRule;
import com.baidu.live.master.adp.framework.controller.MessageRule;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.listener.MessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.Message;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.framework.task.CustomMessageTask;
import com.baidu.live.master.adp.framework.task.HttpMessageTask;
import com.baidu.live.master.adp.framework.task.MessageTask;
import com.baidu.live.master.adp.lib.util.BdLog;
import com.baidu.live.net.NetRequestManager;
import com.baidu.live.net.ResponseCallback;
import com.baidu.live.task.BackgroundTask;
import com.baidu.live.task.TaskExecutor;
import com.baidu.live.task.UiCallback;
import com.baidu.searchbox.live.interfaces.net.NetResponse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The anchor side's message bus. Tasks are registered per command: an in-process command (2xxxxxx) runs its
 * CustomMessageTask's runnable, an HTTP command (1xxxxxx) is sent by its HttpMessageTask through the host's network
 * to its url (on the host the "server_host" setting names, when set) and its answer is read by the task's response
 * class off the main thread. Answers, and responses dispatched directly, reach the listeners of their command on
 * the main thread, in the order the listeners were registered. Messages sent and not yet answered can be found and
 * cancelled by command and tag; a cancelled message's answer is dropped.
 */
public class MessageManager {

    private static volatile MessageManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, MessageTask> tasks = new HashMap<>();
    private final Map<Integer, List<MessageListener<?>>> listeners = new HashMap<>();
    private final List<MessageRule> rules = new CopyOnWriteArrayList<>();
    /** messages sent and not yet answered, with their network call (HTTP) */
    private final Map<Message<?>, NetRequestManager> pending = new LinkedHashMap<>();

    public static MessageManager getInstance() {
        if (instance == null) {
            synchronized (MessageManager.class) {
                if (instance == null) {
                    instance = new MessageManager();
                }
            }
        }
        return instance;
    }

    private MessageManager() {
    }

    // ---- tasks ----

    /**
     * Registers the task of its command; it replaces an earlier one of the same command.
     */
    public void registerTask(MessageTask task) {
        if (task == null) {
            return;
        }
        synchronized (tasks) {
            tasks.put(task.getCmd(), task);
        }
    }

    public void unRegisterTask(int cmd) {
        synchronized (tasks) {
            tasks.remove(cmd);
        }
    }

    public MessageTask findTask(int cmd) {
        synchronized (tasks) {
            return tasks.get(cmd);
        }
    }

    // ---- listeners ----

    public void registerListener(MessageListener<?> listener) {
        if (listener == null) {
            return;
        }
        registerListener(listener.getCmd(), listener);
    }

    /**
     * Registers a listener for a command; the same listener is registered once per command.
     */
    public void registerListener(int cmd, MessageListener<?> listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            List<MessageListener<?>> list = listeners.get(cmd);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(cmd, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public void unRegisterListener(MessageListener<?> listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            for (List<MessageListener<?>> list : listeners.values()) {
                list.remove(listener);
            }
        }
    }

    /**
     * Unregisters every listener that carries the tag.
     */
    public void unRegisterListener(BdUniqueId tag) {
        if (tag == null) {
            return;
        }
        synchronized (listeners) {
            for (List<MessageListener<?>> list : listeners.values()) {
                for (Iterator<MessageListener<?>> it = list.iterator(); it.hasNext(); ) {
                    if (it.next().getTag() == tag) {
                        it.remove();
                    }
                }
            }
        }
    }

    private boolean isRegistered(int cmd, MessageListener<?> listener) {
        synchronized (listeners) {
            List<MessageListener<?>> list = listeners.get(cmd);
            return list != null && list.contains(listener);
        }
    }

    // ---- rules ----

    public void addMessageRule(MessageRule rule) {
        if (rule != null && !rules.contains(rule)) {
            rules.add(rule);
        }
    }

    public void removeMessageRule(MessageRule rule) {
        rules.remove(rule);
    }

    // ---- sending ----

    /**
     * Hands the message to the task registered for its command.
     *
     * @return false when there is no task for it, or a rule dropped it
     */
    public boolean sendMessage(Message<?> message) {
        if (message == null) {
            return false;
        }
        return sendMessage(message, findTask(message.getCmd()));
    }

    /**
     * Hands the message to the given task (or, with null, to the one registered for its command).
     */
    public boolean sendMessage(Message<?> message, MessageTask task) {
        if (message == null) {
            return false;
        }
        if (task == null) {
            task = findTask(message.getCmd());
        }
        if (message instanceof CustomMessage && task instanceof CustomMessageTask) {
            return sendCustom((CustomMessage<?>) message, (CustomMessageTask) task);
        }
        if (message instanceof HttpMessage && task instanceof HttpMessageTask) {
            return sendHttp((HttpMessage) message, (HttpMessageTask) task);
        }
        BdLog.e("MessageManager: no task for cmd " + message.getCmd());
        return false;
    }

    /**
     * Runs the in-process task of the command at once with a message carrying the data, and returns its answer
     * (null when the command has no task); the answer goes to no listener.
     */
    public <T> CustomResponsedMessage<T> runTask(int cmd, Class<T> cls, Object data) {
        MessageTask task = findTask(cmd);
        if (!(task instanceof CustomMessageTask) || ((CustomMessageTask) task).getRunnable() == null) {
            return null;
        }
        CustomMessage<Object> message = new CustomMessage<>(cmd, data);
        return runTask(message, (CustomMessageTask) task, cls);
    }

    public <T> CustomResponsedMessage<T> runTask(int cmd, Class<T> cls) {
        return runTask(cmd, cls, null);
    }

    /**
     * Runs the task with the message at once and returns its answer; the answer goes to no listener.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> CustomResponsedMessage<T> runTask(CustomMessage<?> message, CustomMessageTask task, Class<T> cls) {
        if (message == null || task == null || task.getRunnable() == null) {
            return null;
        }
        CustomResponsedMessage<?> answer = ((CustomMessageTask.CustomRunnable) task.getRunnable()).run(message);
        if (answer != null && answer.getOrginalMessage() == null) {
            answer.setOrginalMessage(message);
        }
        return (CustomResponsedMessage<T>) answer;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private boolean sendCustom(CustomMessage<?> message, final CustomMessageTask task) {
        Message<?> checked = applyRules(message, task, true);
        if (!(checked instanceof CustomMessage)) {
            return false;
        }
        final CustomMessage<?> msg = (CustomMessage<?>) checked;
        final CustomMessageTask.CustomRunnable runnable = task.getRunnable();
        if (runnable == null) {
            return false;
        }
        if (task.getType() == CustomMessageTask.TASK_TYPE.SYNCHRONIZED) {
            deliverAnswer(msg, runnable.run(msg));
            return true;
        }
        synchronized (pending) {
            pending.put(msg, null);
        }
        TaskExecutor.execute(new BackgroundTask<CustomResponsedMessage<?>>() {
            @Override
            public CustomResponsedMessage<?> doInBackground() {
                return runnable.run(msg);
            }
        }, new UiCallback<CustomResponsedMessage<?>>() {
            @Override
            public void onReturnDataInUI(CustomResponsedMessage<?> answer) {
                if (takePending(msg)) {
                    deliverAnswer(msg, answer);
                }
            }
        });
        return true;
    }

    private void deliverAnswer(Message<?> message, ResponsedMessage<?> answer) {
        if (answer == null) {
            return;
        }
        if (answer.getOrginalMessage() == null) {
            answer.setOrginalMessage(message);
        }
        dispatchResponsedMessage(answer);
    }

    private Message<?> applyRules(Message<?> message, MessageTask task, boolean custom) {
        Message<?> current = message;
        for (MessageRule rule : rules) {
            if (current == null) {
                break;
            }
            if (!rule.matches(current.getCmd())) {
                continue;
            }
            if (custom && rule instanceof CustomRule) {
                current = ((CustomRule) rule).process(current, task);
            } else if (!custom && rule instanceof HttpRule) {
                current = ((HttpRule) rule).process(current, task);
            }
        }
        return current;
    }

    private boolean sendHttp(HttpMessage message, final HttpMessageTask task) {
        Message<?> checked = applyRules(message, task, false);
        if (!(checked instanceof HttpMessage)) {
            return false;
        }
        final HttpMessage msg = (HttpMessage) checked;
        String url = resolveUrl(task.getUrl());
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        NetRequestManager net = new NetRequestManager();
        net.setUrl(url);
        if (!msg.getHeaders().isEmpty()) {
            net.setHeaderData(new HashMap<>(msg.getHeaders()));
        }
        net.setRetryCount(task.getRetry());
        Map<String, Object> params = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : task.getCommonParams().entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                params.put(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, Object> e : msg.encodeInBackGround()) {
            Object value = e.getValue();
            params.put(e.getKey(), value instanceof byte[] ? value : String.valueOf(value));
        }
        synchronized (pending) {
            pending.put(msg, net);
        }
        ResponseCallback<HttpResponsedMessage> callback = new ResponseCallback<HttpResponsedMessage>() {
            @Override
            public HttpResponsedMessage onParseResponseInBackground(NetResponse res) {
                return buildAnswer(msg, task, res);
            }

            @Override
            public void onNetResponse(NetResponse res, HttpResponsedMessage answer) {
                if (!takePending(msg)) {
                    return;
                }
                if (answer == null) {
                    answer = buildAnswer(msg, task, res);
                }
                dispatchResponsedMessage(answer);
            }
        };
        if (task.getMethod() == HttpMessageTask.HTTP_METHOD.GET) {
            net.sendGet(params, callback);
        } else {
            net.sendPost(params, callback);
        }
        return true;
    }

    /**
     * Builds the task's response class for the answer and lets it read the body (off the main thread).
     */
    private static HttpResponsedMessage buildAnswer(HttpMessage message, HttpMessageTask task, NetResponse res) {
        HttpResponsedMessage answer = newAnswer(task.getResponsedClass(), message.getCmd());
        answer.setOrginalMessage(message);
        if (res == null) {
            answer.setStatusCode(-1, "no answer");
            return answer;
        }
        int code = res.netErrorCode != 0 ? res.netErrorCode : res.responseCode;
        answer.setStatusCode(code, res.exception != null ? res.exception : "HTTP " + code);
        if (answer.isSuccess()) {
            byte[] body = res.decodedResponseStr == null ? null : res.decodedResponseStr.getBytes(StandardCharsets.UTF_8);
            try {
                answer.decodeInBackGround(message.getCmd(), body);
            } catch (Exception e) {
                BdLog.e(e);
                answer.setError(-1);
                answer.setErrorString(String.valueOf(e.getMessage()));
            }
        }
        return answer;
    }

    private static HttpResponsedMessage newAnswer(Class<? extends HttpResponsedMessage> cls, final int cmd) {
        if (cls != null) {
            try {
                return cls.getConstructor(int.class).newInstance(cmd);
            } catch (Exception ignored) {
                // the response classes name their command themselves
            }
            try {
                java.lang.reflect.Constructor<? extends HttpResponsedMessage> c = cls.getDeclaredConstructor();
                c.setAccessible(true);
                return c.newInstance();
            } catch (Exception e) {
                BdLog.e(e);
            }
        }
        return new HttpResponsedMessage(cmd) {
            @Override
            public void decodeInBackGround(int cmd, byte[] data) {
            }
        };
    }

    /**
     * Points an absolute url at the host the "server_host" setting names (when set), keeping its path and query.
     */
    static String resolveUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String host = PreferenceUtils.getString3("server_host");
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(host) || uri.getScheme() == null || uri.getAuthority() == null) {
            return url;
        }
        String base = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        String query = uri.getEncodedQuery();
        return base + path + (query == null ? "" : "?" + query);
    }

    // ---- pending messages ----

    private boolean takePending(Message<?> message) {
        synchronized (pending) {
            if (!pending.containsKey(message)) {
                return false;
            }
            pending.remove(message);
            return true;
        }
    }

    /**
     * The messages of the command (0: any) sent under the tag (null: any) that are not answered yet.
     */
    public LinkedList<Message<?>> findMessage(int cmd, BdUniqueId tag) {
        LinkedList<Message<?>> found = new LinkedList<>();
        synchronized (pending) {
            for (Message<?> m : pending.keySet()) {
                if ((cmd == 0 || m.getCmd() == cmd) && (tag == null || m.getTag() == tag)) {
                    found.add(m);
                }
            }
        }
        return found;
    }

    /**
     * Cancels the messages of the command (0: any) sent under the tag (null: any); their answers are dropped.
     */
    public void removeMessage(int cmd, BdUniqueId tag) {
        List<NetRequestManager> calls = new ArrayList<>();
        synchronized (pending) {
            for (Iterator<Map.Entry<Message<?>, NetRequestManager>> it = pending.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Message<?>, NetRequestManager> e = it.next();
                Message<?> m = e.getKey();
                if ((cmd == 0 || m.getCmd() == cmd) && (tag == null || m.getTag() == tag)) {
                    it.remove();
                    if (e.getValue() != null) {
                        calls.add(e.getValue());
                    }
                }
            }
        }
        for (NetRequestManager call : calls) {
            call.cancel();
        }
    }

    /**
     * Cancels the messages sent under the tag.
     */
    public void removeMessage(BdUniqueId tag) {
        if (tag != null) {
            removeMessage(0, tag);
        }
    }

    // ---- answers ----

    /**
     * Hands the answer to the listeners of its command on the main thread (at once when called there). HTTP
     * answers pass the HTTP answer rules first.
     */
    public void dispatchResponsedMessage(final ResponsedMessage<?> responsedMessage) {
        if (responsedMessage == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchResponsedMessage(responsedMessage);
                }
            });
            return;
        }
        ResponsedMessage<?> answer = responsedMessage;
        if (answer instanceof HttpResponsedMessage) {
            for (MessageRule rule : rules) {
                if (answer == null) {
                    return;
                }
                if (rule instanceof HttpResponsedRule && rule.matches(answer.getCmd())) {
                    answer = ((HttpResponsedRule) rule).process(answer);
                }
            }
            if (answer == null) {
                return;
            }
        }
        int cmd = answer.getCmd();
        List<MessageListener<?>> list;
        synchronized (listeners) {
            List<MessageListener<?>> registered = listeners.get(cmd);
            if (registered == null || registered.isEmpty()) {
                return;
            }
            list = new ArrayList<>(registered);
        }
        for (MessageListener<?> listener : list) {
            // a listener unregistered by an earlier one hears no more
            if (!isRegistered(cmd, listener)) {
                continue;
            }
            deliver(listener, answer);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(MessageListener listener, ResponsedMessage<?> answer) {
        if (listener instanceof HttpMessageListener && !(answer instanceof HttpResponsedMessage)) {
            return;
        }
        if (listener instanceof CustomMessageListener && !(answer instanceof CustomResponsedMessage)) {
            return;
        }
        listener.onMessage(answer);
    }
}
