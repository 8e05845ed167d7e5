/*
 * Lets consumers of VoParams pull the latest IMU pose and angle from VOAR, which return null and 0
 * until a sample arrives.
 */
package com.baidu.ar.vo;

import com.baidu.ar.vo.detector.VoParams;

class VoPoseSource implements VoParams.PoseSource {
    final VOAR owner;

    VoPoseSource(VOAR voar) {
        owner = voar;
    }

    @Override
    public float[] getPose() {
        return owner.getPose();
    }

    @Override
    public float getAngle() {
        return owner.getAngle();
    }
}
