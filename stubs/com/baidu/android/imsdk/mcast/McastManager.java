/* Stand-in for the IM SDK's live cast service (an outside SDK that no registry serves): the casts of this
 * process. A message sent to a cast gets the next message id and the send time, is kept (the newest 500) for
 * fetching, and goes to every receiver registered on the cast. */
package com.baidu.android.imsdk.mcast;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class McastManager {

    private static final int KEEP = 500;
    private static final McastManager INSTANCE = new McastManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, List<JSONObject>> messages = new HashMap<>();
    private final Map<String, Set<ILiveMsgReceiveListener>> receivers = new HashMap<>();
    private final Set<String> joined = new LinkedHashSet<>();
    private long nextMsgId = 1;

    private McastManager() {
    }

    public static McastManager getInstance() {
        return INSTANCE;
    }

    /** @return 0 */
    public synchronized int join(String castId) {
        joined.add(castId);
        return 0;
    }

    /** @return 0, or 1 when the cast was not joined */
    public synchronized int quit(String castId) {
        receivers.remove(castId);
        return joined.remove(castId) ? 0 : 1;
    }

    public synchronized void quitAll() {
        joined.clear();
        receivers.clear();
    }

    public synchronized void registerReceiver(String castId, ILiveMsgReceiveListener listener) {
        Set<ILiveMsgReceiveListener> set = receivers.get(castId);
        if (set == null) {
            set = new LinkedHashSet<>();
            receivers.put(castId, set);
        }
        set.add(listener);
    }

    /**
     * Sends message (JSON) to the cast; returns it with its msg_id and time, or null when the cast was not
     * joined.
     */
    public JSONObject send(String castId, JSONObject message) {
        final List<ILiveMsgReceiveListener> targets;
        final JSONObject sent;
        synchronized (this) {
            if (!joined.contains(castId)) {
                return null;
            }
            try {
                sent = new JSONObject(message.toString());
                sent.put("msg_id", nextMsgId++);
                sent.put("time", System.currentTimeMillis());
            } catch (Exception e) {
                return null;
            }
            List<JSONObject> list = messages.get(castId);
            if (list == null) {
                list = new ArrayList<>();
                messages.put(castId, list);
            }
            list.add(sent);
            if (list.size() > KEEP) {
                list.remove(0);
            }
            Set<ILiveMsgReceiveListener> set = receivers.get(castId);
            targets = set == null ? new ArrayList<ILiveMsgReceiveListener>() : new ArrayList<>(set);
        }
        final JSONArray array = new JSONArray().put(sent);
        for (final ILiveMsgReceiveListener listener : targets) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onReceiveMessage(0, array);
                }
            });
        }
        return sent;
    }

    /**
     * The cast's messages with ids in [minMsgId, maxMsgId], newest first: the newest count of them, or for a
     * negative count the oldest -count.
     */
    public synchronized JSONArray fetch(String castId, long minMsgId, long maxMsgId, int count) {
        List<JSONObject> list = messages.get(castId);
        List<JSONObject> inRange = new ArrayList<>();
        if (list != null) {
            for (JSONObject m : list) {
                long id = m.optLong("msg_id");
                if (id >= minMsgId && id <= maxMsgId) {
                    inRange.add(m);
                }
            }
        }
        int n = Math.min(Math.abs(count), inRange.size());
        List<JSONObject> page = count >= 0 ? inRange.subList(inRange.size() - n, inRange.size()) : inRange.subList(0, n);
        JSONArray array = new JSONArray();
        for (int i = page.size() - 1; i >= 0; i--) {
            array.put(page.get(i));
        }
        return array;
    }

    /** The number of the cast's messages with ids in [minMsgId, maxMsgId]. */
    public synchronized int count(String castId, long minMsgId, long maxMsgId) {
        List<JSONObject> list = messages.get(castId);
        int n = 0;
        if (list != null) {
            for (JSONObject m : list) {
                long id = m.optLong("msg_id");
                if (id >= minMsgId && id <= maxMsgId) {
                    n++;
                }
            }
        }
        return n;
    }
}
