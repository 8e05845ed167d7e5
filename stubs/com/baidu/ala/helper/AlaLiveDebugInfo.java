/* Stand-in for the live push/recorder engine (com.baidu.ala, an outside engine that no registry serves): called members only. */
package com.baidu.ala.helper;

/** A push's counters: the frames dropped (audio, I, P and in all). */
public class AlaLiveDebugInfo {
    public long totalDropA;
    public long totalDropI;
    public long totalDropP;
    public long totalDropCount;
}
