package com.baidu.searchbox.live.lib.bubble;

import java.util.LinkedList;

/**
 * Keeps the latest steps of showing and dismissing bubbles, and the button texts of the bubbles
 * shown, so a bubble that misbehaves can be traced. Only the newest entries are kept.
 */
public class BubbleHistory {

    private static final int MAX_SIZE = 50;

    private static final BubbleHistory INSTANCE = new BubbleHistory();

    private final LinkedList<String> mOpHistory = new LinkedList<>();
    private final LinkedList<String> mBubbleHistory = new LinkedList<>();

    public static BubbleHistory getInstance() {
        return INSTANCE;
    }

    public synchronized void trackBubbleOpHistory(String op) {
        add(mOpHistory, op);
    }

    public synchronized void trackBubbleHistory(String bubble) {
        add(mBubbleHistory, bubble);
    }

    private static void add(LinkedList<String> history, String entry) {
        history.addLast(System.currentTimeMillis() + " " + entry);
        if (history.size() > MAX_SIZE) {
            history.removeFirst();
        }
    }
}
