/* Stand-in for the IM SDK (an outside SDK that no registry serves): a conversation's shield (do-not-disturb) state, 1 when on. */
package com.baidu.android.imsdk.shield.model;

public class GetShieldAndTopResult {
    private final int shield;

    public GetShieldAndTopResult(int shield) {
        this.shield = shield;
    }

    public int getShield() {
        return shield;
    }
}
