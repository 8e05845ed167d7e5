package com.baidu.minivideo.player.foundation.advance;

/**
 * sync event for player
 */
public interface AdvanceEvent {
}
