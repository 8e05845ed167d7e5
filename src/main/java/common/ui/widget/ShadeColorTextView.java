/*
 * Fades a text view to half opacity while it is pressed and restores full opacity otherwise.
 */
package common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button whose text shades while it is pressed.
 */
public class ShadeColorTextView extends AppCompatTextView {

    private static final float PRESSED_ALPHA = 0.5f;

    public ShadeColorTextView(Context context) {
        super(context);
    }

    public ShadeColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadeColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Runs on every state change, so release restores 1. The alpha applies to the whole view,
        // including its background and drawables.
        setAlpha(isPressed() ? PRESSED_ALPHA : 1f);
    }
}
