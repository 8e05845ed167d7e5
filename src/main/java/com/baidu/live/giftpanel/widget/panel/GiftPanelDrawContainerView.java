/*
 * Wraps an AlaGiftDrawPanel inflated from a layout, passes its draw events on to an optional
 * DrawEventListener and refreshes the panel's hint image after each one. showPanel(true, url)
 * interrupts any drawing in progress and gives the panel a mutable copy of the gift image loaded
 * through Fresco; when the URL is empty or the load fails, it shows a toast instead.
 * showPanel(false, ...) re-enables drawing and hides the panel. getGraffitiData captures the drawn
 * points together with the panel's size, its on-screen offset and the screen size.
 */
package com.baidu.live.giftpanel.widget.panel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.baidu.live.component.sdk.res.R;
import com.baidu.live.giftdata.GiftItem;
import com.baidu.live.giftdata.GraffitiData;
import com.baidu.live.utils.DisplayUtils;
import com.baidu.live.utils.UiUtils;
import com.baidu.livegift.graffitigift.AlaGiftDrawPanel;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * 礼物涂鸦面板容器
 */
public class GiftPanelDrawContainerView extends LinearLayout {

    public interface DrawEventListener {
        void onDrawEvent(int eventCode, long pointCount);
    }

    public AlaGiftDrawPanel drawPanel;
    private DrawEventListener callback;
    /**
     * Set by setMaskShowing; while it is true, the hint image stays hidden even when no points are
     * drawn.
     */
    private boolean maskShowing = false;

    /**
     * Registered on the panel in setupDrawPanel. It passes each event to the external callback
     * first and then recomputes the hint visibility, so the hint follows the point count after
     * every stroke. resetPanel also calls it directly to push a synthetic event.
     */
    private AlaGiftDrawPanel.GiftDrawEventListener drawListener =
            new AlaGiftDrawPanel.GiftDrawEventListener() {
                @Override
                public void onDrawEvent(int type, long pointCount) {
                    if (callback != null) {
                        callback.onDrawEvent(type, pointCount);
                    }
                    updateTipVisibility();
                }
            };

    public GiftPanelDrawContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public void setCallback(DrawEventListener callback) {
        this.callback = callback;
    }

    public void showPanel(boolean show, String url) {
        if (show) {
            // A visible panel is stopped and its draw state reset, so drawing starts again from a
            // reset state when a new image is shown.
            if (drawPanel.getVisibility() == View.VISIBLE) {
                pauseDrawing();
            }

            updateTipVisibility();

            if (!TextUtils.isEmpty(url)) {
                // The subscriber runs on the UI thread through UiThreadImmediateExecutorService,
                // so the callbacks can update the panel view directly.
                Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(url), getContext())
                        .subscribe(new BaseBitmapDataSubscriber() {
                            @Override
                            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                                // The pipeline's bitmap is only valid during this callback, so the
                                // panel gets its own mutable copy. If the source reports no
                                // config, the copy falls back to ARGB_8888.
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    // 复制一份可修改的位图交给涂鸦面板
                                    Bitmap copy = bitmap.getConfig() == null
                                            ? bitmap.copy(Bitmap.Config.ARGB_8888, true)
                                            : bitmap.copy(bitmap.getConfig(), true);
                                    drawPanel.setGiftBitmp(copy);
                                }
                            }

                            // A failed load gets the same toast as an empty URL, while a
                            // cancellation shows nothing.
                            @Override
                            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                                showNoImageTip();
                            }

                            @Override
                            public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                                super.onCancellation(dataSource);
                            }
                        }, UiThreadImmediateExecutorService.getInstance());
            } else {
                showNoImageTip();
            }
        } else {
            // Re-enabling drawing here means a panel disabled by resetPanel can be drawn on again
            // the next time it is shown.
            setPanelEnabled(true);

            if (drawPanel != null) {
                drawPanel.onHide();
            }
        }
    }

    public void setGiftItem(GiftItem item) {
        if (drawPanel != null) {
            drawPanel.setAlaGiftItem(item);
        }
    }

    /**
     * Returns null when there is no panel. The offsets come from the panel's global visible rect,
     * and mDrawRect is that rect moved to the origin. A partly clipped panel therefore gives a
     * draw rect smaller than the measured width and height stored with it.
     */
    public GraffitiData getGraffitiData() {
        if (drawPanel == null) {
            return null;
        }

        GraffitiData data = new GraffitiData();
        data.mPointSize = DisplayUtils.dp2px(getContext(), 32.0F);
        data.mPoints.addAll(drawPanel.getPoints());
        data.mGraffitiHeight = drawPanel.getMeasuredHeight();
        data.mGraffitiWidth = drawPanel.getMeasuredWidth();

        Rect rect = new Rect();
        drawPanel.getGlobalVisibleRect(rect);

        data.mOffsetx = rect.left;
        data.mOffsety = rect.top;
        data.pointCount = data.mPoints.size();

        data.mGraffitiPointDesDatas = drawPanel.getGraffitiPointDesDatas();
        data.mDrawRect = new Rect(0, 0, rect.width(), rect.height());
        final int[] screenSize = UiUtils.getScreenSize(getContext());
        data.mScreenW = screenSize[0];
        data.mScreenH = screenSize[1];
        return data;
    }

    public void clearPanel() {
        if (drawPanel != null) {
            drawPanel.clearPoints();
            updateTipVisibility();
        }
    }

    /**
     * Disables drawing, then sends event code 0 with 0 points through the same listener path as
     * real draw events, so the external callback sees the reset and the hint is recomputed.
     */
    public void resetPanel() {
        setPanelEnabled(false);

        drawListener.onDrawEvent(0, 0);
        updateTipVisibility();
    }

    private void initView() {
        setOrientation(VERTICAL);

        LayoutInflater.from(getContext()).inflate(R.layout.liveshow_live_gift_panel_draw_container, this, true);

        findDrawPanel();
        setupDrawPanel();
    }

    private void findDrawPanel() {
        drawPanel = (AlaGiftDrawPanel) findViewById(R.id.panel_draw);
    }

    private void setupDrawPanel() {
        drawPanel.setGiftDrawEventListener(drawListener);
        drawPanel.setPointRange(10, 100);
    }

    public void setMaskShowing(boolean maskShowing) {
        this.maskShowing = maskShowing;

        updateTipVisibility();
    }

    /**
     * The hint shows only when the panel has no points and no mask is showing. For example, 0
     * points with no mask gives VISIBLE, while 3 points or an active mask gives GONE.
     */
    void updateTipVisibility() {
        if (drawPanel == null) {
            return;
        }

        if (drawPanel.getCurrentPointSize() > 0 || maskShowing) {
            drawPanel.setTipImageVisibility(View.GONE);
        } else {
            drawPanel.setTipImageVisibility(View.VISIBLE);
        }
    }

    private void pauseDrawing() {
        if (drawPanel != null) {
            drawPanel.stopDrawing();
            drawPanel.resetDrawState();
        }
    }

    private void setPanelEnabled(boolean enabled) {
        if (drawPanel != null) {
            drawPanel.setDrawEnabled(enabled);
        }
    }

    private void showNoImageTip() {
        UiUtils.showToast(getContext(), getResources().getString(R.string.ala_gift_noimage_panel_tip));
    }
}
