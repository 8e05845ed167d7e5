/*
 * Stand-in for the player kernel's SimpleControlLayer (an outside SDK that no registry serves): a
 * layer with one play/pause button over the video.
 */
package com.baidu.searchbox.player.layer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.player.UniversalPlayer;
import com.baidu.searchbox.player.event.VideoEvent;

/**
 * Shows one label while the bound player is playing and another otherwise. The label is refreshed
 * when the view is made, on each layer event and after a tap, but not on control events such as
 * progress sync. A tap with no bound player does nothing.
 */
public class SimpleControlLayer implements ILayer {
    private LayerContainer container;
    private FrameLayout contentView;
    private TextView button;

    @Override
    public View getContentView(Context context) {
        if (contentView == null) {
            contentView = new FrameLayout(context);
            button = new TextView(context);
            button.setTextColor(Color.WHITE);
            button.setTextSize(24);
            button.setOnClickListener(v -> toggle());
            contentView.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        updateButton();
        return contentView;
    }

    /** Pauses a playing video, plays a paused one. */
    protected void toggle() {
        UniversalPlayer<?> player = container == null ? null : container.getBindPlayer();
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.resume();
        }
        updateButton();
    }

    private void updateButton() {
        UniversalPlayer<?> player = container == null ? null : container.getBindPlayer();
        if (button != null) {
            button.setText(player != null && player.isPlaying() ? "\u275A\u275A" : "\u25B6");
        }
    }

    @Override
    public void onLayerEventNotify(VideoEvent event) {
        updateButton();
    }

    @Override
    public void setLayerContainer(LayerContainer container) {
        this.container = container;
    }

    @Override
    public LayerContainer getLayerContainer() {
        return container;
    }
}
