/*
 * Stand-in for the player kernel's LayerContainer (an outside SDK that no registry serves): the view that
 * holds a player's layers, bottom to top in the order attached.
 */
package com.baidu.searchbox.player.layer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.searchbox.player.event.VideoEvent;

import java.util.ArrayList;
import java.util.List;

public class LayerContainer extends FrameLayout {
    private final List<ILayer> layers = new ArrayList<>();

    public LayerContainer(Context context) {
        super(context);
    }

    public void attachLayer(ILayer layer) {
        if (layer == null || layers.contains(layer)) {
            return;
        }
        layers.add(layer);
        layer.setLayerContainer(this);
        View view = layer.getContentView(getContext());
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void detachLayer(ILayer layer) {
        if (layer == null || !layers.remove(layer)) {
            return;
        }
        View view = layer.getContentView(getContext());
        if (view != null && view.getParent() == this) {
            removeView(view);
        }
        layer.setLayerContainer(null);
    }

    public List<ILayer> getLayers() {
        return new ArrayList<>(layers);
    }

    /** Tells every layer the event, bottom to top. */
    public void notifyEvent(VideoEvent event) {
        for (ILayer layer : getLayers()) {
            layer.onLayerEventNotify(event);
        }
    }
}
