/*
 * Builds a vertical bottom-bar item entirely in code: a 36dp oval icon in the subclass's color, a
 * red unread badge pinned to the icon's top-end corner, and a white label underneath. Subclasses
 * supply only the label, the color and the config code. setItemData can later replace the label
 * with a configured title and the oval with a bitmap loaded from a url. The badge starts hidden
 * and is reachable only through getUnreadTv, so callers set its text and visibility themselves.
 */
package com.baidu.live.master.widget.bottom.bar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.live.master.adp.lib.resourceloader.BdResourceLoader;
import com.baidu.live.master.data.BarItemData;

/**
 * One item of the anchor room's bottom bar: its icon (a cloud icon when the room's config names
 * one for the item's code), its word and an unread badge over the icon's corner.
 */
public abstract class LiveBBottomBarItem extends LinearLayout {

    private final ImageView icon;
    private final TextView unreadTv;
    private final TextView label;

    public LiveBBottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Every dp size below is multiplied by the screen density. For example, at density 3.0 the
        // 36dp icon is 108px and the badge's 16dp minimum width is 48px.
        float density = getResources().getDisplayMetrics().density;
        FrameLayout iconBox = new FrameLayout(context);
        icon = new ImageView(context);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        // getIconColor here and getLabel below run inside the base constructor, before any
        // subclass field is initialised. Overrides must therefore return values that need no
        // instance state.
        round.setColor(getIconColor());
        icon.setImageDrawable(round);
        int size = (int) (36 * density);
        iconBox.addView(icon, new FrameLayout.LayoutParams(size, size));
        unreadTv = new TextView(context);
        unreadTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        unreadTv.setTextColor(Color.WHITE);
        unreadTv.setGravity(Gravity.CENTER);
        GradientDrawable badge = new GradientDrawable();
        badge.setCornerRadius(8 * density);
        badge.setColor(0xFFFF3333);
        unreadTv.setBackground(badge);
        unreadTv.setMinWidth((int) (16 * density));
        // The badge stays hidden until a caller shows it. Its 8dp corner radius rounds the ends of
        // a badge that is at least 16dp wide.
        unreadTv.setVisibility(GONE);
        iconBox.addView(unreadTv, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        addView(iconBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        label.setTextColor(Color.WHITE);
        label.setText(getLabel());
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The item's code in the room's cloud icon config. */
    public abstract String getCloudIcodCode();

    protected abstract String getLabel();

    protected abstract int getIconColor();

    public ImageView getIcon() {
        return icon;
    }

    public TextView getUnreadTv() {
        return unreadTv;
    }

    /** The room's icon and word for this item, when the config names them. */
    public void setItemData(BarItemData data) {
        if (data == null) {
            return;
        }
        // A null or empty title keeps the subclass's fixed label.
        if (!TextUtils.isEmpty(data.title)) {
            label.setText(data.title);
        }
        if (!TextUtils.isEmpty(data.iconUrl)) {
            // With no url the oval stays. The callback swaps the drawable only for a non-null
            // bitmap, so a failed load also leaves the oval in place.
            BdResourceLoader.getInstance().loadBitmap(data.iconUrl, new BdResourceLoader.BitmapCallback() {
                @Override
                public void onBitmap(android.graphics.Bitmap bitmap) {
                    if (bitmap != null) {
                        icon.setImageBitmap(bitmap);
                    }
                }
            });
        }
    }
}
