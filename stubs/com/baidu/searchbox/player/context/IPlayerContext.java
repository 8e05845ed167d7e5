/*
 * Stand-in for the player kernel's player context (an outside SDK that no registry serves): a context registered
 * on a player (UniversalPlayer.registerContext) is bound to that player.
 */
package com.baidu.searchbox.player.context;

import com.baidu.searchbox.player.UniversalPlayer;

public interface IPlayerContext {
    void setPlayer(UniversalPlayer<?> player);
}
