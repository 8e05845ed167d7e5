/* Stand-in for the IM SDK's RTC signalling (com.baidu.android.imrtc, an outside SDK that no registry serves): called members only. */
package com.baidu.android.imrtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.android.imrtc.request.BIMRtcTokenListener;
import com.baidu.android.imrtc.send.BIMCancelRtcInfo;
import com.baidu.android.imrtc.send.BIMCloseRoomRtcInfo;
import com.baidu.android.imrtc.send.BIMInviteRtcInfo;
import com.baidu.android.imrtc.utils.IStatusListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The signalling client, kept in this process: it creates rooms, joins the caller to them and keeps who is invited
 * to each. A request on a room that was not created (or was closed) fails with 5010, a join or invite of a room the
 * caller has not created or joined with 5013; results come on the main thread.
 */
public class BIMRtcClient {
    private static final Map<String, Set<Long>> INVITED = new HashMap<>();
    private static final Set<String> JOINED = new HashSet<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean debug;

    public static void setRtcDebugAndLogEnable(Context context, boolean debugEnable, boolean logEnable) {
        debug = debugEnable;
    }

    public static void createRoom(Context context, String roomKey, final BIMRtcTokenListener listener) {
        final BIMRtcTokenListener.BIMRTCGetTokeResult result = new BIMRtcTokenListener.BIMRTCGetTokeResult();
        // In this stub, the room id and token are random UUIDs made on the device, and the new
        // room counts as joined at once. They are not issued by the signalling server as with the
        // real SDK.
        result.roomId = UUID.randomUUID().toString();
        result.token = UUID.randomUUID().toString();
        synchronized (INVITED) {
            INVITED.put(result.roomId, new HashSet<Long>());
            JOINED.add(result.roomId);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(0, "success", result);
                }
            }
        });
    }

    public static void join(Context context, String roomId, IStatusListener listener) {
        synchronized (INVITED) {
            boolean ok = INVITED.containsKey(roomId);
            if (ok) {
                JOINED.add(roomId);
            }
            answer(listener, ok ? 0 : 5010);
        }
    }

    public static void invite(Context context, BIMInviteRtcInfo info, IStatusListener listener) {
        synchronized (INVITED) {
            String roomId = info == null ? null : info.getRtcRoomId();
            int code = check(roomId);
            if (code == 0) {
                INVITED.get(roomId).addAll(info.getInvitedUks());
            }
            answer(listener, code);
        }
    }

    public static void cancelCall(Context context, BIMCancelRtcInfo info, IStatusListener listener) {
        synchronized (INVITED) {
            String roomId = info == null ? null : info.getRtcRoomId();
            int code = check(roomId);
            if (code == 0) {
                INVITED.get(roomId).clear();
            }
            answer(listener, code);
        }
    }

    /** Leaves the room roomId. */
    public static void hangout(Context context, String roomId, IStatusListener listener) {
        synchronized (INVITED) {
            int code = check(roomId);
            if (code == 0) {
                JOINED.remove(roomId);
            }
            answer(listener, code);
        }
    }

    public static void closeRoom(Context context, BIMCloseRoomRtcInfo info, IStatusListener listener) {
        synchronized (INVITED) {
            String roomId = info == null ? null : info.getRtcRoomId();
            int code = check(roomId);
            if (code == 0) {
                INVITED.remove(roomId);
                JOINED.remove(roomId);
            }
            answer(listener, code);
        }
    }

    private static int check(String roomId) {
        if (TextUtils.isEmpty(roomId) || !INVITED.containsKey(roomId)) {
            return 5010;
        }
        return JOINED.contains(roomId) ? 0 : 5013;
    }

    private static void answer(final IStatusListener listener, final int code) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(code, code == 0 ? "success" : "room error " + code);
                }
            }
        });
    }
}
