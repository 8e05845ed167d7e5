/*
 * Merges integer value changes and delivers them to a listener on an io pool thread, with zero
 * meaning no value. setValue records a request and starts one dispatch loop if none is running.
 * The loop stages the request as the next value, notifies the listener outside the lock, then
 * promotes it to current. It repeats until no request that differs from current remains.
 */
package com.baidu.ugc.record.util;

import common.executor.ThreadPool;

/**
 * 在后台线程中异步分发请求值的变化
 */
public class CameraHolder {


    /**
     * 当前值
     */
    private int currentValue;
    /**
     * 下一个值
     */
    private int nextValue;
    /**
     * 请求的值
     */
    private int requestedValue;
    /**
     * 是否正在运行
     */
    private boolean running;

    private ValueListener listener;

    private static String TAG = "CameraHolder";

    /**
     * promote next value to be current value   把下一个值变为当前值
     */
    private synchronized void promoteNext() {
        if (nextValue != 0) {
            currentValue = nextValue;
        }
        nextValue = 0;
    }

    /**
     * stage requested value if needed    根据需要设置请求的值
     */
    private synchronized void stageRequested() {
        if (requestedValue != currentValue) {
            nextValue = requestedValue;
        }
        requestedValue = 0;
    }

    /**
     * get value for update    获取要更新的值
     */
    public synchronized int getValue() {
        // Returns the newest value: a pending request, else the staged one, else the current.
        if (requestedValue != 0) {
            return requestedValue;
        }
        if (nextValue != 0) {
            return nextValue;
        }
        return currentValue;
    }

    private void scheduleDispatch() {
        ThreadPool.io().execute(new Runnable() {
            @Override
            public void run() {
                dispatchLoop();
            }
        });
    }

    private synchronized void clearRunning() {
        running = false;
    }

    /**
     * dispatch loop
     */
    private void dispatchLoop() {
        while (true) {
            int value;
            synchronized (this) {
                stageRequested();
                value = nextValue;
                // Stops when the request was empty or matched the current value; running is
                // cleared under the same lock, so a concurrent setValue starts a fresh loop.
                if (value == 0) {
                    clearRunning();
                    break;
                }
            }
            if (listener != null) {
                listener.onValue(value);
            }
            promoteNext();
        }
    }

    /**
     * set new value   设置新的值
     */
    public synchronized void setValue(int value) {
        if (value == requestedValue) {
            return;
        }
        // Example: with current 5 and nothing staged, setValue(5) cancels any request instead of
        // dispatching it again.
        if ((nextValue != 0 && value == nextValue) ||
                (nextValue == 0 && value == currentValue)) {
            requestedValue = 0;
        } else {
            requestedValue = value;
            // Zero is stored but never starts a dispatch.
            if (requestedValue != 0 && !running) {
                running = true;
                scheduleDispatch();
            }
        }
    }

    /**
     * set value listener  设置值监听回调
     */
    public void setListener(ValueListener listener) {
        this.listener = listener;
    }

    public interface ValueListener {
        void onValue(int value);
    }
}
