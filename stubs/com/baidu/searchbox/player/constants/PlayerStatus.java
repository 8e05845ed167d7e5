/*
 * Stand-in for the player kernel's PlayerStatus (an outside SDK that no registry serves): the states of a
 * stream.
 */
package com.baidu.searchbox.player.constants;

public enum PlayerStatus {
    IDLE,
    PREPARING,
    PLAYING,
    PAUSE,
    COMPLETE,
    ERROR,
    STOP
}
