/*
 * Follows a boolean signal as state 0 (true) or 1 (false) and keeps the last two values so callers
 * can detect transitions. Recording begins only at the first true, and until then both fields stay
 * -1 and updateState returns false.
 */
package com.baidu.ar.track2d.tracking;

/**
 * 记录前后两次状态，用于判断状态的切换
 * -1 表示未初始化，0 和 1 为两种状态
 */
public class StateTracker {

    private int previousState = -1;
    private int currentState = -1;

    public boolean updateState(boolean inZeroState) {
        if (currentState == -1) {
            // 未初始化时，只有进入0状态才开始记录
            if (inZeroState) {
                previousState = currentState;
                currentState = 0;
            }
        } else {
            previousState = currentState;
            currentState = inZeroState ? 0 : 1;
        }
        // Example: calling with true and then false leaves previous at 0 and current at 1, so
        // isLeavingZero returns true.
        return currentState != -1;
    }

    public boolean isEnteringZero() {
        // The first entry from the uninitialized state also counts as entering zero.
        return (previousState == 1 || previousState == -1) && currentState == 0;
    }

    public boolean isLeavingZero() {
        return previousState == 0 && currentState == 1;
    }

    public void reset() {
        previousState = -1;
        currentState = -1;
    }
}
