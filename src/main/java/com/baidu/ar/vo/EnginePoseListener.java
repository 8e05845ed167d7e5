/*
 * Forwards points reported by the render engine's callback to the owner's SlamTracker as emitPoint
 * calls, and drops them once the tracker has been released.
 */
package com.baidu.ar.vo;

import com.baidu.ar.arplay.core.engine.ARPEngine;

class EnginePoseListener implements ARPEngine.e {
    final VOAR owner;

    EnginePoseListener(VOAR voar) {
        owner = voar;
    }

    @Override
    public void a(float x, float y, float distance) {
        if (owner.tracker != null) {
            owner.tracker.emitPoint(x, y, distance);
        }
    }
}
