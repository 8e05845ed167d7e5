/*
 * Lays out one grid entry of the operation panel by inflating a layout with a title, an icon and a
 * "new" tag, and offers setters that subclasses use to fill them. The id given at construction is
 * what getItemId returns. setEnabled passes the state on to the title and icon so their
 * state-based resources follow it.
 */
package com.baidu.live.master.core.panel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.live.master.utils.DrawableUtils;
import com.baidu.live.sdk.res.R;

/**
 * Item view
 */
public class AlaMasterOperationBaseItemView extends RelativeLayout {
    /**
     * Public, also returned by getItemId, and set only in the constructor.
     */
    public int mId;
    private TextView titleView;
    private ImageView iconView;
    private View newTagView;

    public AlaMasterOperationBaseItemView(Context context, int id) {
        super(context);
        this.mId = id;

        setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        int topPadding = context.getResources().getDimensionPixelSize(R.dimen.sdk_ds16);
        setPadding(0, topPadding, 0, 0);

        LayoutInflater.from(context).inflate(R.layout.live_master_ala_gridview_item, this);
        titleView = (TextView) findViewById(R.id.contentTv);
        iconView = (ImageView) findViewById(R.id.icon_img);
        newTagView = findViewById(R.id.item_new_tag);

        // The title starts in the selected state; setTextSelected can change it later.
        titleView.setSelected(true);
    }

    public int getItemId() {
        return mId;
    }

    protected void setTextResId(int resid) {
        // Ids of 0 or less are ignored, and the previous text stays.
        if (resid > 0) {
            titleView.setText(resid);
        }
    }

    public void setTextAlpha(float alpha) {
        titleView.setAlpha(alpha);
    }

    public void setTextSelected(boolean selected) {
        titleView.setSelected(selected);
    }
    protected void setIconResId(int resid) {
        if (resid > 0) {
            Drawable drawable = getContext().getResources().getDrawable(resid);
            // A state-list drawable is set as loaded so its pressed, selected and enabled states
            // keep working; any other resource goes through DrawableUtils instead.
            if (drawable instanceof StateListDrawable) {
                iconView.setImageDrawable((drawable));
            } else {
                iconView.setImageDrawable(DrawableUtils.getDrawable(getResources(), resid));
            }
        }
    }

    protected void setTextColorResId(int textColorResId) {
        titleView.setTextColor(getResources().getColor(textColorResId));
        // Setting a color also resets the title alpha to 0.7, overriding any earlier setTextAlpha.
        titleView.setAlpha(0.7f);
    }

    protected void setNewTagVisible(boolean visible) {
        // GONE also frees the tag's space in the layout.
        newTagView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        titleView.setEnabled(enabled);
        iconView.setEnabled(enabled);
    }

}
