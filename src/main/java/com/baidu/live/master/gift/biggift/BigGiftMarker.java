/*
 * Declares an empty interface with no methods, so implementing it adds no behavior.
 */
package com.baidu.live.master.gift.biggift;

public interface BigGiftMarker {
}
