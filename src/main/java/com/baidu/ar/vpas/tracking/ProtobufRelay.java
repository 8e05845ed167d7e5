/*
 * Receives protobuf byte arrays from the native callback and forwards them to the engine's current
 * listener. Data is dropped while no listener is set.
 */
package com.baidu.ar.vpas.tracking;

import com.baidu.ar.algo.ProtobufCallback;

class ProtobufRelay implements ProtobufCallback {
    final VpasEngine engine;

    ProtobufRelay(VpasEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onProtobufData(byte[] data) {
        if (engine.protobufListener != null) {
            engine.protobufListener.onProtobuf(data);
        }
    }
}
