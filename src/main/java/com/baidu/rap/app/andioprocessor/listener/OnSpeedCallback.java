package com.baidu.rap.app.andioprocessor.listener;

/**
 * Takes a new play speed (1 is normal).
 */
public interface OnSpeedCallback {

    void setSpeed(float speed);
}
