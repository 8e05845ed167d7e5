package com.baidu.live.master.views.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view a guide shows beside its target: where it sits (above or below the target, aligned to
 * its start, centre or end) and how far it is moved.
 */
public interface Component {

    int ANCHOR_LEFT = 1;
    int ANCHOR_RIGHT = 2;
    int ANCHOR_BOTTOM = 3;
    int ANCHOR_TOP = 4;
    int ANCHOR_OVER = 5;

    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    /** Which side of the target the view goes. */
    int getTargetAnchor();

    /** How the view lines up with the target along that side. */
    int getTargetParentPosition();

    int getOffsetX();

    int getOffsetY();
}
