/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): an on/off option. */
package com.baidu.sapi2.utils.enums;

public enum Switch {
    ON, OFF
}
