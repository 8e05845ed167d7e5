/*
 * Supplies the device's CUID string; SdkRuntime builds the one instance the SDK uses.
 */
package com.baidu.live.master.main.interfaces;

public interface CuidProvider {
    String getCuid();
}
