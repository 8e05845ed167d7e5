/*
 * A gift tile. A Fresco image fills the frame, and a count badge is layered over its top-end
 * corner. setData updates both the image and the badge; an empty icon keeps the previous image,
 * while the count is always applied.
 */
package com.baidu.searchbox.live.redenvelope.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

public class RedEnvelopeSendItemGiftView extends FrameLayout {
    private SimpleDraweeView giftImageView;

    private RedEnvelopeSendItemBadgeView badgeTextView;

    public RedEnvelopeSendItemGiftView(Context context) {
        super(context);
        init();
    }

    public void setData(String icon, int count) {
        // A null or empty icon skips the image load, so the previously loaded image stays; the
        // count below is still updated.
        if (giftImageView != null && !TextUtils.isEmpty(icon)) {
            giftImageView.setImageURI(icon);
        }

        if (badgeTextView != null) {
            badgeTextView.setCount(count);
        }
    }

    private void init() {
        // The image is added first and the badge second, so the badge is drawn on top.
        addGiftImageView();

        addCountView();
    }

    private void addGiftImageView() {
        giftImageView = new SimpleDraweeView(getContext());
        // CENTER_CROP fills the whole tile and trims any overflow.
        giftImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(giftImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void addCountView() {
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // END with no vertical gravity puts the badge in FrameLayout's default top position,
        // giving the top-end corner.
        badgeParams.gravity = Gravity.END;
        badgeTextView = new RedEnvelopeSendItemBadgeView(getContext());
        addView(badgeTextView, badgeParams);
    }
}
