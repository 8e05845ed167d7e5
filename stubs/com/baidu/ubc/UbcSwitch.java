/*
 * Stand-in for the UBC logging SDK's on/off switch that the host provides (an outside SDK that no
 * registry serves).
 */
package com.baidu.ubc;

public interface UbcSwitch {
    boolean isOn();
}
