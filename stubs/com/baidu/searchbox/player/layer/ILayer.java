/*
 * Stand-in for the player kernel's ILayer (an outside SDK that no registry serves): one layer of a player's
 * view, kept in the player's layer container and told the events sent through the player.
 */
package com.baidu.searchbox.player.layer;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.player.event.VideoEvent;

public interface ILayer {
    /** The layer's view, made with the container's context. */
    View getContentView(Context context);

    void onLayerEventNotify(VideoEvent event);

    void setLayerContainer(LayerContainer container);

    LayerContainer getLayerContainer();
}
