/*
 * Abstract base that gives subclasses a read-only int sequence number, initialised to 0.
 */
package com.baidu.live.msgframework;

public abstract class SequenceHolder {
    private int sequence = 0;
    public int getSequence() {
        return sequence;
    }
}
