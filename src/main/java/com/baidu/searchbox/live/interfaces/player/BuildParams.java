/*
 * Collects what the host needs to build a room's player. The room is fixed at construction, while
 * the player type and kernel options can be set before building.
 */
package com.baidu.searchbox.live.interfaces.player;

import java.util.HashMap;
import java.util.Map;

/**
 * What a player is built for: the room, the player type and kernel options.
 */
public class BuildParams {
    /**
     * Final: the room cannot change after construction.
     */
    private final String roomId;
    /**
     * 0 until setPlayerType is called.
     */
    private int playerType;
    private final Map<String, Object> options = new HashMap<>();

    public BuildParams(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getPlayerType() {
        return playerType;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    /**
     * Returns the live map, not a copy, so a caller's changes reach these params.
     */
    public Map<String, Object> getOptions() {
        return options;
    }

    /**
     * A repeated key replaces the earlier value: setting key a to 1, then to 2, leaves 2.
     */
    public void setOption(String key, Object value) {
        options.put(key, value);
    }
}
