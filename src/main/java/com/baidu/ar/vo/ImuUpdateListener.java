/*
 * Stores the latest IMU sample on the owner, where getPose and getAngle read it.
 */
package com.baidu.ar.vo;

import com.baidu.ar.imu.ImuListener;
import com.baidu.ar.imu.ImuResult;

class ImuUpdateListener implements ImuListener {

    final VOAR owner;

    ImuUpdateListener(VOAR voar) {
        owner = voar;
    }

    @Override
    public void onImuUpdate(ImuResult sample) {
        owner.imuSample = sample;
    }
}
