/*
 * Fills a dialog with a panel that holds a close button and a light browser view loading the given
 * URL, and lets the user drag that panel away to dismiss the dialog. In MODE_V the panel is
 * dragged down; in MODE_H it is dragged right. The touch hooks decide when to take a gesture away
 * from the browser and feed it to ViewDragHelper. On release, the helper callback either settles
 * the panel back or slides it off and posts a delayed dismiss. In MODE_H, dispatchDraw also erases
 * pixels outside a rounded rectangle.
 */
package com.baidu.searchbox.live.task.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.interfaces.browser.IBrowserView;
import com.baidu.searchbox.live.interfaces.service.BrowserProxyService;
import com.baidu.searchbox.live.utils.LiveUIUtils;

import java.lang.ref.WeakReference;

public class TaskDragLayout extends RelativeLayout {
    private ViewDragHelper mViewDragHelper;
    /**
     * Panel height in both modes and the base for the slide-off distance and release threshold. In
     * MODE_H it is also the width of the rounded mask.
     */
    private int mHeight;
    /**
     * How far the finger had moved when the gesture was intercepted; onTouchEvent subtracts it.
     */
    private int mOffset;
    private Context mContext;
    private IBrowserView mBrowserService;
    private LinearLayout mContainer;
    private Dialog mDialog;
    private float mDownY;
    private float mDownX;
    private Paint mPaint;
    private int mMode;
    private Path mPath;

    public static final int MODE_H = 1;
    public static final int MODE_V = 2;

    private InnerHandler mHandler;
    private String mUrl;

    public TaskDragLayout(Context context, String url, int height, Dialog dialog, int mode) {
        super(context);
        mContext = context;
        mHeight = height;
        mDialog = dialog;
        mMode = mode;
        mUrl = url;
        mContainer = new LinearLayout(context);

        if(mMode == MODE_V) {
            mContainer.setBackgroundResource(R.drawable.liveshow_bg_white_top_corners);
        } else if (mMode == MODE_H) {
            mContainer.setBackgroundResource(R.drawable.liveshow_bg_white_left_corners);
        }
        initPath();
        initPorterDuffClearPaint();
        mContainer.setOrientation(LinearLayout.VERTICAL);
        // The close view is added before the browser, so it sits above the browser in the vertical
        // panel.
        addCloseView();
        addBrowserView();
        mHandler = new InnerHandler(this);
        mViewDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Only the panel can be dragged.
                return mContainer == child;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // In MODE_V the panel may move down but never above its resting top; otherwise the
                // vertical position stays 0. clampViewPositionHorizontal mirrors this for MODE_H.
                if(mMode == MODE_V) {
                    return Math.max(0, top);
                } else {
                    return 0;
                }
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                if(mMode == MODE_H) {
                    return Math.max(0, left);
                } else {
                    return 0;
                }
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                if (releasedChild == mContainer) {
                    if(mMode == MODE_V) {
                        // The panel is dismissed when released past half of mHeight or on a fling
                        // faster than 500 px/s. With mHeight 1000, releasing at top 600 slides it
                        // off, while releasing at 300 with yvel 200 settles it back.
                        if (mContainer.getTop() > mHeight / 2 || yvel > 500) { // 超过一半或快速滑动时，隐藏
                            mViewDragHelper.settleCapturedViewAt(0, mHeight);
                            // The 400ms delay lets the slide-off play out before the dialog
                            // closes.
                            mHandler.sendEmptyMessageDelayed(InnerHandler.MSG_DISSMISS, 400);
                        } else {
                            mViewDragHelper.settleCapturedViewAt(0, 0);
                        }
                    } else {
                        if (mContainer.getLeft() > mHeight / 2 || xvel > 500) { // 超过一半或快速滑动时，隐藏
                            mViewDragHelper.settleCapturedViewAt(mHeight, 0);
                            mHandler.sendEmptyMessageDelayed(InnerHandler.MSG_DISSMISS, 400);
                        } else {
                            mViewDragHelper.settleCapturedViewAt(0, 0);
                        }
                    }
                    // Triggers computeScroll, which drives the settle animation.
                    invalidate();
                }
            }
        });
    }

    private void addBrowserView() {
        mBrowserService = ((BrowserProxyService) ServiceManager.getService(BrowserProxyService.Companion.getSERVICE_REFERENCE())).buildLightBrowserViewInstance();
        if (mBrowserService != null) {
            // The panel is added to this layout only when a browser view is obtained; without one
            // the layout stays empty.
            mContainer.addView(mBrowserService.getView(mContext), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight));
            mBrowserService.loadUrl(mUrl);
        }
    }

    private void addCloseView() {
        ImageView closeView = new ImageView(mContext);
        closeView.setImageDrawable(getResources().getDrawable(R.drawable.liveshow_task_close));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT;
        int padding = LiveUIUtils.dp2px(10);
        closeView.setPadding(padding, padding, padding, padding);
        mContainer.addView(closeView, layoutParams);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDownX = ev.getX();
                // The drag helper needs the down event, and onTouchEvent never receives it when
                // interception starts on a later move.
                mViewDragHelper.processTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float curY = ev.getY();
                // MODE_H takes the gesture only for a rightward move larger than its vertical
                // part.
                if (mMode == MODE_H) {
                    float dx = ev.getX() - mDownX;
                    if (dx > 0 && dx > Math.abs(curY - mDownY)) {
                        mOffset = (int) dx;
                        return true;
                    }
                } else if (curY - mDownY > 0) {
                    // MODE_V takes a downward move only when the browser cannot scroll further
                    // toward its top, so the page scrolls first.
                    if (!canBrowserViewScrollDown()) {
                        mOffset = (int) (curY - mDownY);
                        return true;
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * True when the browser content can still scroll toward its top; false when there is no
     * browser.
     */
    public boolean canBrowserViewScrollDown() {
        if(mBrowserService != null) {
            return mBrowserService.canScrollVertically(-1);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == MODE_H) {
            // Shifting each event back by mOffset makes the helper measure motion from where
            // interception began. Without it, the panel would jump by the distance already moved.
            event.offsetLocation(-mOffset, 0);
        } else {
            event.offsetLocation(0, -mOffset);
        }
        mViewDragHelper.processTouchEvent(event);
        // Claims every event, so the rest of the gesture keeps arriving here.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances the settle by one frame and schedules another frame until the settle finishes.
        if (mViewDragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    private void dismiss() {
        try {
            // Window animations are cleared so the dialog vanishes without an exit animation after
            // the slide-off. Any exception from dismissing is ignored.
            mDialog.getWindow().setWindowAnimations(0);
            mDialog.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(mMode == MODE_H) {
            // Drawn after the children, so the clear paint erases panel pixels outside the rounded
            // rectangle.
            canvas.drawPath(mPath, mPaint);
        }
    }

    private static class InnerHandler extends Handler {
        public static final int MSG_DISSMISS = 1;

        /**
         * Held weakly, so a pending delayed dismiss does not keep the layout alive.
         */
        private WeakReference<TaskDragLayout> mRef;

        public InnerHandler(TaskDragLayout layout) {
            mRef = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_DISSMISS:
                    // Does nothing once the layout has been collected.
                    if (mRef != null && mRef.get() != null) {
                        mRef.get().dismiss();
                    }
                    break;
            }
        }
    }

    private void initPath() {
        mPath = new Path();
        // The inverse fill makes the path cover everything outside the rectangle.
        mPath.setFillType(Path.FillType.INVERSE_WINDING);
        float r = LiveUIUtils.dp2px(21);
        // Radii pairs run top-left, top-right, bottom-right, bottom-left, so only the left corners
        // get a 21dp curve.
        float[] radis = new float[]{
                r, r,
                0, 0,
                0, 0,
                r, r
        };
        // The rectangle is mHeight wide and the full screen height tall, starting at the layout's
        // origin.
        mPath.addRoundRect(new RectF(0, 0, mHeight, LiveUIUtils.getScreenHeight()), radis, Path.Direction.CW);
    }

    private void initPorterDuffClearPaint() {
        mPaint = new Paint();
        mPaint.setColor(0);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        // CLEAR zeroes destination pixels whatever the paint colour.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

}
