/*
 * Placeholder container that renders only in the layout editor. There it inflates the layout named
 * by its android:layout attribute, or, when nothing could be added, fills itself with a
 * translucent colour. At runtime it sets itself GONE. The public addView and setVisibility
 * overrides do nothing, so children declared in XML are never added and the view cannot be made
 * visible again.
 */
package com.baidu.live.start.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.live.res.StringResources.ResourceIds;

import java.util.Random;

public final class PreviewStub extends FrameLayout {

    public PreviewStub(final Context context) {
        this(context, null);
    }

    public PreviewStub(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Shows the referenced layout only in the layout editor; stays hidden at runtime
        if (isInEditMode()) {
            final TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.PreviewStub);
            final int layoutId = attributes.getResourceId(ResourceIds.StyleableIds.PreviewStub_android_layout, 0);
            attributes.recycle();

            if (layoutId != 0) {
                try {
                    final LayoutInflater inflater = LayoutInflater.from(context);
                    final View innerView = inflater.inflate(layoutId, this, false);
                    // Calls the superclass method because this class's own addView discards every
                    // child.
                    super.addView(innerView, -1, innerView.getLayoutParams());
                } catch (Exception ignore) {
                }
            }

            // Reached with no child when the attribute is missing or inflation failed; the
            // exception above is swallowed so it falls through to this.
            if (getChildCount() == 0) {
                // Seeding with the view id gives the same colour each time for a given id; an
                // alpha of 102 out of 255 is about 40% opacity.
                final Random random = new Random(getId());
                setBackgroundColor(Color.argb(102, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            }
        } else {
            super.setVisibility(GONE);
        }
    }

    @Override
    public void setLayoutParams(final ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);

        for (int i = 0; i < getChildCount(); ++i) {
            final View child = getChildAt(i);
            // Each child gets a copy of the stub's own params, so the previewed layout takes on
            // the stub's size.
            child.setLayoutParams(new FrameLayout.LayoutParams(getLayoutParams()));
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
    }

    @Override
    public void setVisibility(int visibility) {

    }
}
