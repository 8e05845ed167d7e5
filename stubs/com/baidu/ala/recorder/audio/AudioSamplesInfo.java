/* Stand-in for the live push/recorder engine (com.baidu.ala, an outside engine that no registry serves): called members only. */
package com.baidu.ala.recorder.audio;

/** One block of PCM samples. */
public class AudioSamplesInfo {
    public int audioFormat;
    public int channelCount;
    public int sampleRate;
    public byte[] data;
    public int length;
    public long dts;
    public long pts;
}
