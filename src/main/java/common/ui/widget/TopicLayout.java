/*
 * Lays its children out in a horizontal row.
 */
package common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of a post's topic tags.
 */
public class TopicLayout extends LinearLayout {

    public TopicLayout(Context context) {
        super(context);
    }

    public TopicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, so it overrides any orientation set in XML. The one-argument
        // constructor keeps LinearLayout's default.
        setOrientation(HORIZONTAL);
    }
}
