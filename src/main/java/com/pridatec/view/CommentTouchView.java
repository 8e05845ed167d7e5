/*
 * Container that watches vertical drags before its children see them. It takes over a downward
 * drag only when the caller has marked the list as at its top and the drag passes a large
 * threshold, then notifies a listener. Upward drags, short drags and drags while the list is not
 * at the top stay with the children.
 */
package com.pridatec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CommentTouchView extends RelativeLayout {
    private Context context;
    private ScrollDownListener listener;
    private boolean isListTop = false;
    private float lastY;
    private float touchSlop;

    public CommentTouchView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CommentTouchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentTouchView(@NonNull Context context, @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        //滑动灵敏度范围较小，默认为8
        touchSlop = (float) ViewConfiguration.get(this.context).getScaledTouchSlop() * 8;
    }

    /**
     * Must be kept current by the caller; it is the only check on whether the child list can still
     * scroll up.
     */
    public void setIsListTop(boolean isListTop) {
        this.isListTop = isListTop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                lastY = ev.getY();
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - lastY;
                //向上划，不处理
                if (dy < 0) {
                    return false;
                } else if (dy > 0) {
                    // 向下划
                    if (Math.abs(dy) > touchSlop) {
                        if (isListTop) {
                            //列表到顶部了
                            lastY = ev.getY();
                            if (listener != null) {
                                listener.onScrollDown();
                            }
                            // Returning true takes the gesture from the children, which receive
                            // ACTION_CANCEL. The rest of the gesture goes to this view's own touch
                            // handling.
                            return true;
                        } else {
                            // lastY is left unchanged here, so dy keeps growing from the original
                            // down point while the list scrolls.
                            return false;
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
        return false;
    }

    public void setOnSrollDownListener(ScrollDownListener onSrollDownListener) {
        this.listener = onSrollDownListener;
    }

    public interface ScrollDownListener {
        void onScrollDown();
    }
}
