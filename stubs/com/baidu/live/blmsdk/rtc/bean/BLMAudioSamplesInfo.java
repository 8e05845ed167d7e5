/* Stand-in for the live RTC engine SDK (com.baidu.live.blmsdk, an outside engine that no registry serves): called members only. */
package com.baidu.live.blmsdk.rtc.bean;

/** One block of the room's mixed PCM. */
public class BLMAudioSamplesInfo {
    public int audioFormat;
    public int channelCount;
    public int sampleRate;
    public byte[] data;
    public int length;
    public long dts;
    public long pts;
}
