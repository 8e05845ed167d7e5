/*
 * Stand-in for the player kernel's LayerContainer (an outside SDK that no registry serves): the view that
 * holds a player's layers, bottom to top in the order attached. A layer taken off (detachLayer) leaves the
 * view but still hears the player's events; detachLayer(layer, true) lets it go.
 */
package com.baidu.searchbox.player.layer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.searchbox.player.UniversalPlayer;
import com.baidu.searchbox.player.event.ControlEvent;
import com.baidu.searchbox.player.event.VideoEvent;

import java.util.ArrayList;
import java.util.List;

public class LayerContainer extends FrameLayout {
    private final List<ILayer> layers = new ArrayList<>();
    private UniversalPlayer<?> bindPlayer;

    public LayerContainer(Context context) {
        super(context);
    }

    public void setBindPlayer(UniversalPlayer<?> player) {
        bindPlayer = player;
    }

    /** The player whose layers these are. */
    public UniversalPlayer<?> getBindPlayer() {
        return bindPlayer;
    }

    public void attachLayer(ILayer layer) {
        if (layer == null) {
            return;
        }
        if (!layers.contains(layer)) {
            layers.add(layer);
        }
        layer.setLayerContainer(this);
        View view = layer.getContentView(getContext());
        if (view != null && view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void detachLayer(ILayer layer) {
        detachLayer(layer, false);
    }

    /** Takes the layer's view off; with release the layer also stops hearing the player's events. */
    public void detachLayer(ILayer layer, boolean release) {
        if (layer == null || !layers.contains(layer)) {
            return;
        }
        View view = layer.getContentView(getContext());
        if (view != null && view.getParent() == this) {
            removeView(view);
        }
        layer.onLayerDetach();
        if (release) {
            layers.remove(layer);
            layer.setLayerContainer(null);
        }
    }

    public List<ILayer> getLayers() {
        return new ArrayList<>(layers);
    }

    /** Tells every layer the event, bottom to top: a control event as such, any other as a layer event. */
    public void notifyEvent(VideoEvent event) {
        for (ILayer layer : getLayers()) {
            if (event instanceof ControlEvent) {
                layer.onControlEventNotify(event);
            } else {
                layer.onLayerEventNotify(event);
            }
        }
    }
}
