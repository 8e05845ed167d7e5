/*
 * Stand-in for the player kernel SDK's PlayerSpeedTracker (an outside SDK that no registry serves): times, per
 * room, the steps from the click to the player (track begun, page created, player initialised).
 */
package com.baidu.searchbox.player.ubc;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PlayerSpeedTracker {

    private static final Map<String, Map<String, Long>> TRACKS = new HashMap<>();

    private PlayerSpeedTracker() {
    }

    public static synchronized void beginTrack(String roomId) {
        Map<String, Long> steps = new LinkedHashMap<>();
        steps.put("begin", System.currentTimeMillis());
        TRACKS.put(roomId, steps);
    }

    public static synchronized boolean hasCreateFlow(String roomId) {
        return TRACKS.containsKey(roomId);
    }

    public static void startActivityCreatePart(String roomId) {
        mark(roomId, "activityCreate");
    }

    public static void beginInitPlayer(String roomId) {
        mark(roomId, "initPlayer");
    }

    private static synchronized void mark(String roomId, String step) {
        Map<String, Long> steps = TRACKS.get(roomId);
        if (steps != null) {
            steps.put(step, System.currentTimeMillis());
        }
    }

}
