/*
 * Stand-in for the player kernel's ILayer (an outside SDK that no registry serves): one layer of a player's
 * view, kept in the player's layer container and told the events sent through the player.
 */
package com.baidu.searchbox.player.layer;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.player.constants.PlayerStatus;
import com.baidu.searchbox.player.event.VideoEvent;

public interface ILayer {
    /** The layer's view, made with the container's context. */
    View getContentView(Context context);

    void onLayerEventNotify(VideoEvent event);

    default void onControlEventNotify(VideoEvent event) {
    }

    default void onPlayerEventNotify(VideoEvent event) {
    }

    default void onSystemEventNotify(VideoEvent event) {
    }

    default void onPlayerStatusChanged(PlayerStatus status, PlayerStatus old) {
    }

    /** The layer's view was taken off the player's view. */
    default void onLayerDetach() {
    }

    void setLayerContainer(LayerContainer container);

    LayerContainer getLayerContainer();
}
