/*
 * Builds a full-screen overlay for picking a square crop area. It holds a LiveBCutImageLayerView
 * sized by LiveBAddGoodsController.getCropSize, a back icon at the top left, a reverse text button
 * below the square and a confirm LoadingButton at the bottom. Clicks go to the ScreenShotCallback
 * set by the owner. While the confirm button shows loading, the three handled clicks are dropped,
 * and the confirm and reverse clicks are also dropped when UtilHelper.isFastClick1200 returns
 * true. The owner switches the loading state through setLoading.
 */
package com.baidu.live.master.core.shop.addgoods.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.live.master.core.shop.addgoods.LiveBAddGoodsController;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.DisplayUtils;
import com.baidu.live.resources.StringResources;
import com.baidu.live.resources.drawable.ResourceIds;

public class LiveBScreenShotView extends FrameLayout implements View.OnClickListener {
    private Context context;
    private int cutSize;
    private LiveBCutImageLayerView cutLayer;
    private TextView reverseButton;
    private ImageView backButton;
    private LoadingButton confirmButton;
    private ScreenShotCallback callback;

    public LiveBScreenShotView(Context context) {
        this(context, null);
    }

    public LiveBScreenShotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBScreenShotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The cut layer must come first: its side sets cutSize, which the reverse button's margin
     * uses, and being added first puts it under the buttons in the FrameLayout.
     */
    private void init(Context context) {
        this.context = context;

        initCutLayer();
        initBackButton();
        initReverseButton();
        initConfirmButton();
    }

    private void initCutLayer() {
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        cutLayer = new LiveBCutImageLayerView(context);
        // The crop side is kept here so that initReverseButton can place the button relative to
        // the square.
        cutSize = LiveBAddGoodsController.getCropSize();
        cutLayer.setCutWidth(cutSize);
        addView(cutLayer, params);
    }

    private void initBackButton() {
        int size = DisplayUtils.dip2px(15);
        LayoutParams params = new LayoutParams(size, size);
        params.topMargin = DisplayUtils.dip2px(60);
        params.leftMargin = DisplayUtils.dip2px(30);
        params.gravity = Gravity.LEFT | Gravity.TOP;

        backButton = new ImageView(context);
        backButton.setImageResource(ResourceIds.Drawable2.btn_back);
        addView(backButton, params);
        backButton.setOnClickListener(this);
    }

    private void initConfirmButton() {
        int width = DisplayUtils.dip2px(99);
        int height = DisplayUtils.dip2px(42);
        LayoutParams params = new LayoutParams(width, height);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        params.bottomMargin = DisplayUtils.dip2px(36);
        confirmButton = new LoadingButton(context);
        addView(confirmButton, params);
        confirmButton.setOnClickListener(this);
    }

    private void initReverseButton() {
        int mCutWH = cutSize;
        // With CENTER gravity the top margin moves the button down from the centre. For a square
        // that has not been moved, that puts the button 46dp below the square's lower edge.
        int centerMargin = mCutWH / 2 + DisplayUtils.dip2px(46);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.topMargin = centerMargin;

        reverseButton = new TextView(context);
        reverseButton.setTextSize(DisplayUtils.dip2px(4));
        reverseButton.setTextColor(0xFFFFFFFF);
        reverseButton.setCompoundDrawablePadding(DisplayUtils.dip2px(9));
        Drawable icon = this.getResources().getDrawable(ResourceIds.Drawable2.ic_record_reverse);
        int size = DisplayUtils.dip2px(18);
        icon.setBounds(0, 0, size, size);
        reverseButton.setCompoundDrawables(null, icon, null, null);
        reverseButton.setText(StringResources.ResourceIds.StringRes2.ala_live_prepare_func_reverse);

        addView(reverseButton, params);
        reverseButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back click is never screened by isFastClick1200. Confirm checks the loading state
        // and callback before that check, while reverse checks it first.
        if (v == backButton) {
            if (!confirmButton.loading && callback != null) {
                callback.onBackClick();
            }
        } else if (v == confirmButton) {
            if (!confirmButton.loading && callback != null) {
                if(UtilHelper.isFastClick1200()) {
                    return ;
                }
                callback.onConfirmClick();
            }
        } else if (v == reverseButton) {
            if (UtilHelper.isFastClick1200()) {
                return ;
            }
            if (!confirmButton.loading && callback != null) {
                callback.onReverseClick();
            }
        }
    }

    /**
     * Only hiding the loading state clears this view's background. Showing it leaves the
     * background as it is.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            confirmButton.showLoading();
        } else {
            this.setBackgroundDrawable(null);
            confirmButton.hideLoading();
        }
    }

    public void setCallback(ScreenShotCallback callback) {
        this.callback = callback;
    }

    public interface ScreenShotCallback {
        public void onBackClick();

        public void onConfirmClick();

        public void onReverseClick();
    }

    /**
     * The loading flag is what onClick reads to drop clicks while work is in progress.
     */
    private class LoadingButton extends RelativeLayout {
        TextView label;
        ProgressBar progressBar;

        boolean loading = false;

        LoadingButton(Context context) {
            super(context);

            setBackgroundResource(ResourceIds.Drawable2.live_b_bg_btn_blue_25);
            setGravity(Gravity.CENTER);

            int size = DisplayUtils.dip2px(18);

            label = new TextView(context);
            label.setTextSize(DisplayUtils.dip2px(5));
            label.setTextColor(0xFFFFFFFF);
            label.setCompoundDrawablePadding(DisplayUtils.dip2px(6));
            Drawable icon1 = this.getResources().getDrawable(ResourceIds.Drawable2.live_b_ic_shop_shot_camer);
            icon1.setBounds(0, 0, size, size);
            label.setCompoundDrawables(icon1, null, null, null);
            // The label and the progress bar share the centre, and only one of them is visible at
            // a time.
            label.setText("确认");
            label.setVisibility(View.VISIBLE);
            addView(label);

            progressBar = new ProgressBar(context);
            Drawable drawable = getResources().getDrawable(ResourceIds.Drawable2.live_b_probar_white);
            progressBar.setIndeterminateDrawable(drawable);
            progressBar.setVisibility(View.GONE);
            RelativeLayout.LayoutParams pbParams = new RelativeLayout.LayoutParams(size, size);
            pbParams.addRule(CENTER_IN_PARENT);
            addView(progressBar, pbParams);

            loading = false;
        }

        /**
         * Hides the label and shows the progress bar. Setting loading also blocks back, confirm
         * and reverse in onClick.
         */
        void showLoading() {
            label.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loading = true;
        }

        void hideLoading() {
            label.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            loading = false;
        }
    }
}
