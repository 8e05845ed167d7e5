/*
 * Turns raw touch events into delayed swipe callbacks. onTouchEvent records the down point and, on
 * every move, compares the step since the previous move: a downward step queues a down message
 * after 60 ms, any other step queues an up message after 100 ms, and each cancels the other's
 * pending message. On release or cancel, a gesture whose total horizontal travel is at least its
 * vertical travel queues a horizontal message after 100 ms. A Handler delivers the queued messages
 * to the SwipeCallback after the delay.
 */
package com.baidu.live.master.tieba.dragaction;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

/**
 * 拖动手势检测
 * 移动时 dy > 0 延时触发onSwipeDown，否则延时触发onSwipeUp
 * 抬起时横向位移不小于纵向位移则触发onSwipeHorizontal
 */
public class SwipeDetector {

    /**
     * Raw screen coordinates of the down point and of the previous move; the last values feed both
     * the per-step deltas and the total travel on release.
     */
    private float downX, downY, lastX, lastY;

    private SwipeCallback callback;

    public void setCallback(SwipeCallback callback) {
        this.callback = callback;
    }

    public interface SwipeCallback { // 定义滑动回调

        public void onSwipeUp(int dx, int dy);

        public void onSwipeDown(int dx, int dy);

        public void onSwipeHorizontal(int dx, int dy);
    }

    /**
     * Maps message codes to callbacks (0 down, 1 up, 2 horizontal), with arg1 and arg2 holding dx
     * and dy; messages are only queued while a callback is set.
     */
    private Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int dx = msg.arg1;
            int dy = msg.arg2;
            switch (msg.what) {
                case 0:
                    callback.onSwipeDown(dx, dy);
                    return true;
                case 1:
                    callback.onSwipeUp(dx, dy);
                    return true;
                case 2:
                    callback.onSwipeHorizontal(dx, dy);
                    return true;
                default:
                    return false;
            }
        }
    };

    /**
     * Bound to the looper of the thread that constructs the detector, so construction needs a
     * thread with a Looper.
     */
    private Handler handler = new Handler(handlerCallback); // 采用handler延时回调，做到中间dy一直要保持同方向，才能触发滑动动作

    /**
     * 传进来事件
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getRawX();
                downY = motionEvent.getRawY();
                lastX = downX;
                lastY = downY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (callback != null) {
                    // Total travel runs from the down point to the last move position, not to the
                    // up event's own position. Example: down at (100,500) and last move at
                    // (260,450) give dx 160 and dy -50; since 160 >= 50, a horizontal swipe is
                    // queued.
                    int dx = (int) (lastX - downX);
                    int dy = (int) (lastY - downY);
                    if (Math.abs(dx) >= Math.abs(dy)) {
                        scheduleSwipeHorizontal(dx, dy);
                    }
                }
                // Only the down point is reset; lastX and lastY keep their values until the next
                // down.
                downX = 0;
                downY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = motionEvent.getRawX();
                float y = motionEvent.getRawY();
                // Delta since the previous move, truncated toward zero. A step with dy == 0 counts
                // as up, because only dy > 0 selects down.
                int dx = (int) (x - lastX);
                int dy = (int) (y - lastY);
                if (callback != null) {
                    if (dy > 0) { // 向下滑
                        scheduleSwipeDown(dx, dy);
                    } else {
                        scheduleSwipeUp(dx, dy);
                    }
                }
                lastX = x;
                lastY = y;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Cancels any pending up and queues a down only if none is pending. The first step's dx and dy
     * are therefore delivered, and later downward steps within the 60 ms are dropped; a single
     * upward step in between restarts the timer.
     */
    public void scheduleSwipeDown(int dx, int dy) {
        handler.removeMessages(1);
        if (!handler.hasMessages(0)) {
            Message msg = new Message();
            msg.what = 0;
            msg.arg1 = dx;
            msg.arg2 = dy;
            handler.sendMessageDelayed(msg, 60);
        }
    }

    public void scheduleSwipeUp(int dx, int dy) {
        handler.removeMessages(0);
        if (!handler.hasMessages(1)) {
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = dx;
            msg.arg2 = dy;
            handler.sendMessageDelayed(msg, 100);
        }
    }

    /**
     * Removing code 2 first makes the hasMessages check false, so each call replaces the pending
     * horizontal message with the latest dx and dy and restarts the 100 ms delay.
     */
    public void scheduleSwipeHorizontal(int dx, int dy) {
        handler.removeMessages(2);
        if (!handler.hasMessages(2)) {
            Message msg = new Message();
            msg.what = 2;
            msg.arg1 = dx;
            msg.arg2 = dy;
            handler.sendMessageDelayed(msg, 100);
        }
    }

}
