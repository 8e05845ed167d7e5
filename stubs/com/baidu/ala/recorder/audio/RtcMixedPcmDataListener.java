/* Stand-in for the live push/recorder engine (com.baidu.ala, an outside engine that no registry serves): called members only. */
package com.baidu.ala.recorder.audio;

/** Takes the RTC side's mixed PCM, e.g. the recorder's external audio input. */
public interface RtcMixedPcmDataListener {
    void onRtcAudioMixedSamplesReady(AudioSamplesInfo samplesInfo);
}
