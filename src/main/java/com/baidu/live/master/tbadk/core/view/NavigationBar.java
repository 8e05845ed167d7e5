/*
 * Builds a vertical bar out of views made in code: a status-bar space that starts hidden, a 48 dp
 * frame holding three horizontal rows, and a one-pixel line. Each add method ends in
 * addCustomView(ControlAlign, View, OnClickListener), which picks a row by alignment, moves the
 * view out of any former parent, fits its layout params and sets the listener. The title text sits
 * in the centre row from the start; putting a control in the centre hides it, and every title
 * setter shows it again. The line and the status-bar space change only through their own setters.
 */
package com.baidu.live.master.tbadk.core.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.live.master.tbadk.core.util.UtilHelper;

/**
 * A page's title bar: an optional space for the status bar, a row of controls on the left, a
 * centred title (or centred controls) and a row on the right, and a line at the bottom. Controls
 * come from a layout, or are views of the page's; each gets the page's click listener.
 */
public class NavigationBar extends LinearLayout {

    /** Where a control goes. */
    public enum ControlAlign {
        HORIZONTAL_LEFT, HORIZONTAL_CENTER, HORIZONTAL_RIGHT
    }

    /**
     * Height of the control bar alone; the status-bar space and the line add to the bar's total
     * height.
     */
    private static final int BAR_HEIGHT_DP = 48;

    private final View statusBarSpace;
    private final LinearLayout leftBox;
    private final LinearLayout centerBox;
    private final LinearLayout rightBox;
    private final View bottomLine;
    /** The centred title. */
    public final TextView mCenterText;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A background from the layout's attributes is kept; white is set only when none was
        // given.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        statusBarSpace = new View(context);
        // The height is read once here; later changes to the status bar don't resize the space.
        addView(statusBarSpace, new LayoutParams(LayoutParams.MATCH_PARENT, UtilHelper.getStatusBarHeight(context)));
        statusBarSpace.setVisibility(GONE);

        // The rows sit in one FrameLayout, so the centre row is centred on the whole bar whatever
        // the side rows hold, and wide side rows can overlap it.
        FrameLayout bar = new FrameLayout(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(BAR_HEIGHT_DP)));
        leftBox = row(context);
        bar.addView(leftBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        centerBox = row(context);
        bar.addView(centerBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        rightBox = row(context);
        bar.addView(rightBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        mCenterText = new TextView(context);
        mCenterText.setTextColor(Color.BLACK);
        mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mCenterText.setTypeface(Typeface.DEFAULT_BOLD);
        mCenterText.setSingleLine(true);
        mCenterText.setGravity(Gravity.CENTER);
        centerBox.addView(mCenterText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        bottomLine = new View(context);
        bottomLine.setBackgroundColor(0xffeeeeee);
        // Height 1 is in pixels, not dp.
        addView(bottomLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    private static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        return row;
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: 15 dp at density 1.5 gives 22.5 + 0.5 = 23 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * HORIZONTAL_LEFT and null both fall through to the left row.
     */
    private LinearLayout box(ControlAlign align) {
        if (align == ControlAlign.HORIZONTAL_RIGHT) {
            return rightBox;
        }
        return align == ControlAlign.HORIZONTAL_CENTER ? centerBox : leftBox;
    }

    /** Adds the page's view as a control; @return the view. */
    public View addCustomView(ControlAlign align, View view, View.OnClickListener listener) {
        if (view == null) {
            return null;
        }
        // A view that already has a parent can't be added to another, so it is taken out of its
        // old one first; adding a control again moves it.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        LinearLayout box = box(align);
        // Only the title is hidden; other centre controls stay beside the new one.
        if (box == centerBox) {
            mCenterText.setVisibility(GONE);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // LinearLayout params are used as they are; other params keep only their width and height;
        // with none the control wraps its width and fills the bar's height.
        box.addView(view, params instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) params
                : params != null ? new LinearLayout.LayoutParams(params)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With no listener, the view keeps whatever click listener it had.
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }

    /** Adds a control inflated from the layout; @return its root view. */
    public View addCustomView(ControlAlign align, int layoutRes, View.OnClickListener listener) {
        // The row is passed as parent only so the layout's root attributes become LinearLayout
        // params; it is not attached here, the other overload adds it.
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, box(align), false);
        return addCustomView(align, view, listener);
    }

    public View addControl(ControlAlign align, int layoutRes, View.OnClickListener listener) {
        return addCustomView(align, layoutRes, listener);
    }

    public View addControl(ControlAlign align, View view, View.OnClickListener listener) {
        return addCustomView(align, view, listener);
    }

    public View addTextButton(ControlAlign align, int layoutRes, View.OnClickListener listener) {
        return addCustomView(align, layoutRes, listener);
    }

    /** Adds a text button with the text given. */
    public TextView addTextButton(ControlAlign align, String text, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.BLACK);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(Gravity.CENTER);
        // 15 dp of side padding widens the touch area beyond the text.
        button.setPadding(dp(15), 0, dp(15), 0);
        addCustomView(align, button, listener);
        return button;
    }

    public View addImageButton(ControlAlign align, int layoutRes, View.OnClickListener listener) {
        return addCustomView(align, layoutRes, listener);
    }

    /** Shows the text as the centred title; @return the title's view. */
    public TextView addCenterTextButton(String text) {
        return setTitleTextView(text);
    }

    public TextView setTitleTextView(String text) {
        // Shows the title even after a centre control hid it, so both then sit in the centre row.
        mCenterText.setVisibility(VISIBLE);
        mCenterText.setText(text);
        return mCenterText;
    }

    public TextView setTitleText(String text) {
        return setTitleTextView(text);
    }

    public TextView setTitleText(int resId) {
        return setTitleTextView(getResources().getString(resId));
    }

    public TextView setTitle(String text) {
        return setTitleTextView(text);
    }

    public TextView setCenterTitle(String text) {
        return setTitleTextView(text);
    }

    public TextView setCenterTextTitle(String text) {
        return setTitleTextView(text);
    }

    public TextView getCenterText() {
        return mCenterText;
    }

    /** Shows or hides the space under the status bar (the page draws under it). */
    public void setStatusBarVisibility(int visibility) {
        // Takes a View visibility constant; VISIBLE and INVISIBLE both keep the space's height,
        // GONE removes it.
        statusBarSpace.setVisibility(visibility);
    }

    /** The bottom line in the colour (resource) given. */
    public void setBottomLine(int colorRes) {
        setBottomLineColor(colorRes);
    }

    public void setBottomLineColor(int colorRes) {
        // Shows the line again if hideBottomLine had hidden it.
        bottomLine.setVisibility(VISIBLE);
        // The argument is a colour resource id, not a colour value.
        bottomLine.setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setDividerColor(int colorRes) {
        setBottomLineColor(colorRes);
    }

    public void setSplitLineColor(int colorRes) {
        setBottomLineColor(colorRes);
    }

    public void setLineColor(int colorRes) {
        setBottomLineColor(colorRes);
    }

    public void hideBottomLine() {
        bottomLine.setVisibility(GONE);
    }
}
