package com.baidu.live.master.redenvelope;

public interface RedEnvelopeListener {
    /**
     * This Callback2 is distinct from LiveRedEnvelopeConfigChildAdapter's own nested Callback2.
     */
    interface Callback2 {
        void onClick();
    }
}
