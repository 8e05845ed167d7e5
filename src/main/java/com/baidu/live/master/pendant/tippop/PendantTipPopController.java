package com.baidu.live.master.pendant.tippop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.live.master.tbadk.TbPageContext;

/**
 * Short tips laid over the anchor's room (the mute state, the network quality): one line of text
 * in a rounded bar near the top of the room, one tip per kind. A tip shown again replaces the one
 * of its kind; a kept tip stays until dismissed, any other one goes after a few seconds.
 */
public class PendantTipPopController {

    /** How long a tip that is not kept stays, in milliseconds. */
    public static final long SHORT_DURATION = 3000L;

    private final TbPageContext<?> pageContext;
    private final View.OnClickListener clickListener;
    private final SparseArray<TextView> tips = new SparseArray<>();

    public PendantTipPopController(TbPageContext<?> pageContext, View.OnClickListener clickListener) {
        this.pageContext = pageContext;
        this.clickListener = clickListener;
    }

    /** Shows a tip of this kind that goes by itself. */
    public void show(View root, CharSequence text, int type) {
        show(root, text, type, SHORT_DURATION, null);
    }

    /** Shows a tip of this kind; keep makes it stay until dismiss(type). */
    public void show(View root, CharSequence text, int type, boolean keep) {
        show(root, text, type, keep ? 0 : SHORT_DURATION, null);
    }

    /**
     * Shows text as the tip of this kind over root (the room's root view, a FrameLayout or
     * RelativeLayout) for durationMs (0 or less: until dismiss(type)); a tap runs onClick, or the
     * controller's click listener.
     */
    public void show(View root, CharSequence text, final int type, long durationMs, final Runnable onClick) {
        if (!(root instanceof ViewGroup) || text == null) {
            return;
        }
        dismiss(type);
        ViewGroup parent = (ViewGroup) root;
        Context context = parent.getContext();
        final TextView tip = new TextView(context);
        tip.setText(text);
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padH = dp(context, 12);
        int padV = dp(context, 6);
        tip.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(dp(context, 16));
        tip.setBackground(background);
        tip.setTag(type);
        if (onClick != null) {
            tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.run();
                }
            });
        } else if (clickListener != null) {
            tip.setOnClickListener(clickListener);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = dp(context, 96 + 40 * indexOf(type));
        parent.addView(tip, params);
        tips.put(type, tip);
        refresh();
        if (durationMs > 0) {
            tip.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tips.get(type) == tip) {
                        dismiss(type);
                    }
                }
            }, durationMs);
        }
    }

    /** Whether a tip of this kind is up. */
    public boolean isShowing(int type) {
        TextView tip = tips.get(type);
        return tip != null && tip.getParent() != null;
    }

    /** The text of the tip of this kind that is up, or null. */
    public CharSequence getText(int type) {
        TextView tip = tips.get(type);
        return tip != null && tip.getParent() != null ? tip.getText() : null;
    }

    /** Takes the tip of this kind away. */
    public void dismiss(int type) {
        TextView tip = tips.get(type);
        tips.remove(type);
        if (tip != null && tip.getParent() instanceof ViewGroup) {
            ((ViewGroup) tip.getParent()).removeView(tip);
        }
    }

    /** Takes every tip away. */
    public void dismiss() {
        while (tips.size() > 0) {
            dismiss(tips.keyAt(0));
        }
    }

    /** Lays the tips out again (after the room turned), keeping them in kind order. */
    public void refresh() {
        for (int i = 0; i < tips.size(); i++) {
            TextView tip = tips.valueAt(i);
            if (tip.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) tip.getLayoutParams()).topMargin =
                        dp(tip.getContext(), 96 + 40 * i);
                tip.requestLayout();
            }
        }
    }

    private int indexOf(int type) {
        int index = 0;
        for (int i = 0; i < tips.size(); i++) {
            if (tips.keyAt(i) < type) {
                index++;
            }
        }
        return index;
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public Activity getActivity() {
        return pageContext != null ? pageContext.getPageActivity() : null;
    }
}
