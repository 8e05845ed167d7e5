/* Stand-in for the video muxer of the edit SDK (the native encoder that renders the clips,
 * subtitles and theme and mixes the audio tracks, which no registry serves): on a worker thread it
 * writes the draft's first audio piece to a file in the "mix" folder next to the draft's cache
 * folder as the output, reporting start, progress and success, or an error when the draft has no
 * audio; interruptProcess cancels it. The events reach the listener on the main thread (its callers update
 * views in them). */
package com.baidu.ugc.editvideo.muxer;

import android.os.Handler;
import android.os.Looper;

import com.baidu.ugc.api.listener.OnMuxerListener;
import com.baidu.ugc.editvideo.data.VideoMuxerData;
import com.baidu.ugc.editvideo.player.AudioPlayData;
import com.baidu.ugc.editvideo.player.AudioPlayTrack;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class VideoMuxer {

    private volatile OnMuxerListener listener;
    private volatile boolean interrupted;

    public void setListener(OnMuxerListener listener) {
        this.listener = listener;
    }

    public void interruptProcess() {
        interrupted = true;
    }

    public void startMuxer(final VideoMuxerData data) {
        interrupted = false;
        new Thread(() -> mux(data), "VideoMuxer").start();
    }

    private void mux(VideoMuxerData data) {
        // The listener is set right after startMuxer returns; the first event waits for it.
        for (int i = 0; i < 50 && listener == null; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        if (listener == null) {
            return;
        }
        OnMuxerListener l = onMainThread(listener);
        l.onStart();
        String source = firstAudio(data);
        if (data == null || source == null || !new File(source).isFile()) {
            l.onError("no audio to mux");
            return;
        }
        File mixDir = new File(new File(data.getCachePath()).getParentFile(), "mix");
        mixDir.mkdirs();
        File out = new File(mixDir, data.getDraftName() + "_" + System.currentTimeMillis() + ".mp4");
        for (int progress = 0; progress <= 100; progress += 25) {
            if (interrupted) {
                l.onCancel();
                return;
            }
            l.onProgress(progress);
        }
        try {
            Files.copy(new File(source).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            l.onError(e.getMessage());
            return;
        }
        if (interrupted) {
            l.onCancel();
            return;
        }
        l.onSuccess(out.getAbsolutePath());
        l.onFinish();
    }

    private static OnMuxerListener onMainThread(final OnMuxerListener l) {
        final Handler main = new Handler(Looper.getMainLooper());
        return new OnMuxerListener() {
            @Override
            public void onStart() {
                main.post(l::onStart);
            }

            @Override
            public void onProgress(int progress) {
                main.post(() -> l.onProgress(progress));
            }

            @Override
            public void onSuccess(String path) {
                main.post(() -> l.onSuccess(path));
            }

            @Override
            public void onFinish() {
                main.post(l::onFinish);
            }

            @Override
            public void onCancel() {
                main.post(l::onCancel);
            }

            @Override
            public void onError(String errMsg) {
                main.post(() -> l.onError(errMsg));
            }
        };
    }

    private static String firstAudio(VideoMuxerData data) {
        if (data == null || data.getAudioPlayTrackDataList() == null) {
            return null;
        }
        for (AudioPlayTrack track : data.getAudioPlayTrackDataList()) {
            if (track != null && track.mAudioPlayDataList != null) {
                for (AudioPlayData piece : track.mAudioPlayDataList) {
                    if (piece != null && piece.audioPath != null) {
                        return piece.audioPath;
                    }
                }
            }
        }
        return null;
    }
}
