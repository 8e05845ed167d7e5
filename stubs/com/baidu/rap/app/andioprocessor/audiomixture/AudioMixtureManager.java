/* Stand-in for the audio mixing engine (the native decoder/mixer/encoder that mixes the voice and
 * beat tracks, which no registry serves): on a worker thread it writes the first track's first
 * file, unmixed, as "mix_<time>.aac" into the mix data's cache folder and reports it as the mix;
 * missing input is reported as a failure. */
package com.baidu.rap.app.andioprocessor.audiomixture;

import com.baidu.rap.app.andioprocessor.audiomixture.data.AudioData;
import com.baidu.rap.app.andioprocessor.audiomixture.data.AudioDetailInfo;
import com.baidu.rap.app.andioprocessor.audiomixture.data.AudioMixData;
import com.baidu.rap.app.andioprocessor.audiomixture.data.AudioTrackData;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * startMix runs mix on a new thread that reads the listener once as it begins. cancel is checked
 * only after the copy is written, so a canceled run still leaves its file. A run that is not
 * canceled reports progress 100 once, then success.
 */
public class AudioMixtureManager {

    private final AudioMixData mixData;
    private AudioMixtureListener listener;
    private volatile boolean canceled;

    public AudioMixtureManager(AudioMixData mixData) {
        this.mixData = mixData;
    }

    public void setAudioMixtureListener(AudioMixtureListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        canceled = true;
    }

    public void startMix() {
        new Thread(this::mix, "AudioMixtureManager").start();
    }

    private void mix() {
        AudioMixtureListener l = listener;
        String source = null;
        if (mixData != null && mixData.getTrackDataList() != null && !mixData.getTrackDataList().isEmpty()) {
            AudioTrackData first = mixData.getTrackDataList().get(0);
            if (first != null && first.getAudioDataList() != null && !first.getAudioDataList().isEmpty()) {
                AudioData data = first.getAudioDataList().get(0);
                source = data.getPlayData() != null ? data.getPlayData().audioPath : null;
            }
        }
        if (source == null || !new File(source).isFile() || mixData.getAudioCachePath() == null) {
            if (l != null) {
                l.onAudioMixtureFail("no audio to mix");
            }
            return;
        }
        File out = new File(mixData.getAudioCachePath(), "mix_" + System.currentTimeMillis() + ".aac");
        try {
            out.getParentFile().mkdirs();
            Files.copy(new File(source).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            if (l != null) {
                l.onAudioMixtureFail(e.getMessage());
            }
            return;
        }
        if (l == null) {
            return;
        }
        if (canceled) {
            l.onAudioMixtureCancel();
            return;
        }
        l.onAudioMixtureProgress(100);
        l.onAudioMixtureSuccess(new AudioDetailInfo(out.getAbsolutePath()));
    }

    public interface AudioMixtureListener {
        void onAudioMixtureSuccess(AudioDetailInfo audioDetailInfo);

        void onAudioMixtureFail(String msg);

        void onAudioMixtureCancel();

        void onAudioMixtureProgress(int progress);
    }
}
