/*
 * Single no-argument callback whose behavior the implementer supplies.
 */
package com.pridatec.callback;

public interface TickListener {
    void onTick();
}
