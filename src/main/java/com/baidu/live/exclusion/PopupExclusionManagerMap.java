package com.baidu.live.exclusion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The popup exclusion managers of the live room, one per key ("live_home"): under one key only one popup
 * (panel, mid-insert dialog, guide bubble) shows at a time.
 *
 * A popup asks to show with {@link #addPopup}: it shows at once when nothing shows under its key; when a
 * popup shows already, a more important newcomer (a smaller priority) that may dismiss others breaks in
 * (the one showing gets {@link PopupCallback#onBreaked}), else a waitable newcomer waits its turn (by
 * priority, then by request time) and a popup that can't wait is not shown. {@link #removePopup} ends the
 * popup of that type (its window was dismissed) and shows the next one waiting.
 */
public final class PopupExclusionManagerMap {

    private static final PopupExclusionManagerMap INSTANCE = new PopupExclusionManagerMap();

    private final Map<String, Manager> managers = new HashMap<>();

    private PopupExclusionManagerMap() {
    }

    public static PopupExclusionManagerMap getInstance() {
        return INSTANCE;
    }

    public void addPopup(String key, PopupCallback callback) {
        if (callback == null) {
            return;
        }
        Manager manager;
        synchronized (managers) {
            manager = managers.get(key);
            if (manager == null) {
                manager = new Manager();
                managers.put(key, manager);
            }
        }
        manager.add(callback);
    }

    public void removePopup(String key, ExclusionType type) {
        Manager manager;
        synchronized (managers) {
            manager = managers.get(key);
        }
        if (manager != null) {
            manager.remove(type);
        }
    }

    /** Forgets every popup of every key (the room list is closed). */
    public void clear() {
        synchronized (managers) {
            managers.clear();
        }
    }

    private static final class Manager {
        private PopupCallback showing;
        private final List<PopupCallback> waiting = new ArrayList<>();

        void add(PopupCallback callback) {
            PopupCallback broken = null;
            synchronized (this) {
                if (showing != null && callback.isCheckable) {
                    boolean breaksIn = callback.isDismissible && callback.priority < showing.priority;
                    if (!breaksIn) {
                        if (callback.isWaitable) {
                            int i = 0;
                            while (i < waiting.size() && !comesBefore(callback, waiting.get(i))) {
                                i++;
                            }
                            waiting.add(i, callback);
                        }
                        return;
                    }
                    broken = showing;
                }
                if (showing == null || callback.isCheckable) {
                    showing = callback;
                }
            }
            if (broken != null) {
                broken.onBreaked();
            }
            callback.onShow(false);
        }

        void remove(ExclusionType type) {
            PopupCallback next;
            synchronized (this) {
                if (showing == null || showing.type != type) {
                    for (int i = 0; i < waiting.size(); i++) {
                        if (waiting.get(i).type == type) {
                            waiting.remove(i);
                            break;
                        }
                    }
                    return;
                }
                next = waiting.isEmpty() ? null : waiting.remove(0);
                showing = next;
            }
            if (next != null) {
                next.onShow(true);
            }
        }

        private static boolean comesBefore(PopupCallback a, PopupCallback b) {
            return a.priority < b.priority || (a.priority == b.priority && a.time < b.time);
        }
    }

    /** The kinds of popups of the live room's home screen. */
    public enum ExclusionType {
        LIVE_HOME_PANEL,
        LIVE_HOME_PANEL_DEFINITION,
        LIVE_HOME_MID_INSERT_POP,
        LIVE_HOME_SWIPE_TO_VIEW_MORE,
        LIVE_HOME_SEND_GIFT,
        LIVE_HOME_SEND_GIFT_GUIDE_BUBBLE,
        LIVE_HOME_FREE_GIFT_GUID_BUBBLE,
        LIVE_HOME_PAY_CHAT_AUDIO_GUIDE,
        LIVE_HOME_ASK_ANSWER_GUIDE,
        LIVE_HOME_CONSULT_NOVICE_GUIDE,
        LIVE_HOME_CONSULT_FOLLOW_GUIDE,
        LIVE_HOME_HEALTH_BAR_GUIDE_BUBBLE,
        LIVE_HOME_CONSULT_ENDLIVE_REMIND
    }

    /**
     * One popup's request to show.
     */
    public abstract static class PopupCallback {
        final ExclusionType type;
        /** the smaller, the more important */
        final int priority;
        /** waits for its turn when it can't show at once */
        final boolean isWaitable;
        /** goes through the exclusion at all */
        final boolean isCheckable;
        /** may dismiss a less important popup that shows */
        final boolean isDismissible;
        /** when it was asked for; of two equal priorities the earlier shows first */
        final long time;

        public PopupCallback(ExclusionType type, int priority, boolean isWaitable, boolean isCheckable,
                             boolean isDismissible, long time) {
            this.type = type;
            this.priority = priority;
            this.isWaitable = isWaitable;
            this.isCheckable = isCheckable;
            this.isDismissible = isDismissible;
            this.time = time;
        }

        /**
         * The popup may show now.
         *
         * @param haveWaited whether it had to wait behind another popup
         */
        public abstract void onShow(boolean haveWaited);

        /** Another popup broke in: this one must go. */
        public void onBreaked() {
        }
    }
}
