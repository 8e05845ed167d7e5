/*
 * A chat list RecyclerView that decides per gesture whether it or its parent handles a drag, tells
 * a listener when a touch starts and ends, and fades its top edge. Touches that begin above the
 * first visible item are refused. On ACTION_DOWN the parent is barred from intercepting. The first
 * move past the touch slop then fixes the direction: a horizontal drag goes back to the parent,
 * and a vertical drag stays here unless the list is already at the edge it is moving toward.
 * Drawing goes into an offscreen layer that is then masked by a vertical alpha gradient.
 */
package com.baidu.searchbox.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LiveChatRecyclerView extends RecyclerView {
    /**
     * Down coordinates are saved on ACTION_DOWN so later moves can be measured against the touch
     * slop.
     */
    private float downX;
    private float downY;
    // 0初始化 1上下滑 2左右滑
    private int direction;
    /**
     * Cached from onSizeChanged to size the offscreen layer and the fade mask in draw.
     */
    private int height;
    private int width;
    private Paint paint;

    private OnTouchUpAndDownEventListener onTouchUpAndDownEventListener;

    public LiveChatRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LiveChatRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveChatRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // DST_IN keeps the content only as opaque as the mask, which goes from transparent at y=0
        // to opaque at y=100 px and stays opaque below that; content at y=50 shows at about half
        // alpha.
        paint.setShader(new LinearGradient(0f, 0f, 0f, 100f, 0x00000000, 0xff000000, Shader.TileMode.CLAMP));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This check only runs with a LinearLayoutManager; other layout managers skip it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN &&
                getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
            View childView = manager.findViewByPosition(manager.findFirstVisibleItemPosition());
            // Returning false on ACTION_DOWN means this view does not take the gesture, so its
            // later events are not delivered here and the listener is not told; an empty list
            // refuses every touch this way.
            if (childView == null) return false;
            // A touch above the first visible child's top lands in empty space and is refused.
            if (ev.getY() < childView.getTop()) return false;

        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            direction = 0;
            // The parent must not steal the gesture before the direction is known.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // The direction is fixed once per gesture; later moves skip this block until the next
            // ACTION_DOWN resets it.
            if (direction == 0) {
                float dx = ev.getX();
                float dy = ev.getY();
                // 判定为滑动
                if (Math.abs(dx - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        || Math.abs(dy - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    // 纵向位移不超过横向位移两倍时认为是左右滑动
                    if (!(Math.abs(dy - downY) * 0.5f > Math.abs(dx - downX))) {
                        direction = 2;
                        getParent().requestDisallowInterceptTouchEvent(false);
                        // That move event is not passed to the list, and the parent is again
                        // allowed to intercept the rest of the gesture.
                        return false;
                    }
                    direction = 1;
                    // 滑动到顶或底时 允许父控件拦截事件
                    if (dy > downY) {
                        if (!canScrollVertically(-1)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    } else {
                        if (!canScrollVertically(1)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
            }
        }
        // Runs after the direction logic, so a move refused above never reaches the listener, but
        // ACTION_UP and ACTION_CANCEL still do.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (onTouchUpAndDownEventListener != null) {
                onTouchUpAndDownEventListener.onTouchDown();
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (onTouchUpAndDownEventListener != null) {
                onTouchUpAndDownEventListener.onTouchUp();
            }
        } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // cancel与up同样处理
            if (onTouchUpAndDownEventListener != null) {
                onTouchUpAndDownEventListener.onTouchUp();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
    }

    @Override
    public void draw(Canvas canvas) {
        // The offscreen layer makes the DST_IN mask affect only this view's pixels, not what lies
        // behind it.
        canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        // Drawn after the children so the mask applies to everything the list just drew.
        canvas.drawRect(0, 0, width, height, paint);
        canvas.restore();
    }

    public void setOnTouchUpAndDownEventListener(OnTouchUpAndDownEventListener onTouchUpAndDownEventListener) {
        this.onTouchUpAndDownEventListener = onTouchUpAndDownEventListener;
    }

    /**
     * Told when a touch starts and when it ends; a cancel is reported as an end.
     */
    public interface OnTouchUpAndDownEventListener {
        void onTouchDown();
        void onTouchUp();
    }
}
