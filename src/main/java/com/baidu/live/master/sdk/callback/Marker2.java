/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package com.baidu.live.master.sdk.callback;

public interface Marker2 {
}
