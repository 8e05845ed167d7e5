package com.baidu.live.master.views.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes a guide: its target view, how dark the mask is, how far the clear window reaches past
 * the target, the components shown beside it and the listener told how it ends.
 */
public class GuideBuilder {

    /** Told how a guide ends: the user tapped past it (skipped), and it went (dismissed). */
    public interface GuideBuilderListener {
        void onSkipped();

        void onDismissed();
    }

    View targetView;
    int alpha = 127;
    int offset;
    GuideBuilderListener listener;
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /** The mask's opacity (0–255). */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** How far (pixels) the clear window reaches past the target. */
    public GuideBuilder setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public GuideBuilder setGuideListener(GuideBuilderListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public GuideView build() {
        return new GuideView(this);
    }
}
