/* Stand-in for the audio effect processor of the edit SDK (a native DSP engine that no registry
 * serves): it writes the source audio to the target file on a worker thread, unchanged by the
 * equalizer, echo, offset and volume it is given, and reports progress and the end through the
 * write callback. */
package com.baidu.ugc.audio.processor;

import com.baidu.ugc.audioedit.AudioChangeConfig;
import com.baidu.ugc.media.audio.writer.callback.AudioWriteCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AudioChangeProcessor {

    private final String sourcePath;
    private final String targetPath;
    private int[] bands;
    private int[] eqIndexes;
    private double[] eqGains;
    private AudioChangeConfig changeConfig;
    private float volume = 1f;
    private int offset;
    private int duration;
    private volatile AudioWriteCallback callback;
    private volatile boolean stopped;
    private Thread worker;

    public AudioChangeProcessor(String sourcePath, String targetPath) {
        this(sourcePath, targetPath, null);
    }

    public AudioChangeProcessor(String sourcePath, String targetPath, int[] bands) {
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
        this.bands = bands;
    }

    public void setEqualizer(int[] bands, int[] indexes, double[] gains) {
        this.bands = bands;
        this.eqIndexes = indexes;
        this.eqGains = gains;
    }

    public void setChangeConfig(AudioChangeConfig config) {
        this.changeConfig = config;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setWriteCallback(AudioWriteCallback callback) {
        this.callback = callback;
    }

    public void prepare() {
        stopped = false;
    }

    public void start(AudioWriteCallback callback) {
        this.callback = callback;
        start();
    }

    public synchronized void start() {
        if (worker != null) {
            return;
        }
        stopped = false;
        worker = new Thread(this::write, "AudioChangeProcessor");
        worker.start();
    }

    private void write() {
        // Callers may set the write callback right after start(); the first event waits for it.
        for (int i = 0; i < 50 && callback == null && !stopped; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        File source = new File(sourcePath == null ? "" : sourcePath);
        long total = source.length();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(targetPath)) {
            byte[] buffer = new byte[64 * 1024];
            long written = 0;
            int read;
            while (!stopped && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                AudioWriteCallback cb = callback;
                if (cb != null && total > 0) {
                    cb.onProgressChanged(0, written * 10.0 / total, total);
                }
            }
        } catch (IOException e) {
            AudioWriteCallback cb = callback;
            if (cb != null) {
                cb.onExceptionThrown(e.getMessage());
                cb.onFinishedWriting(false);
            }
            return;
        }
        AudioWriteCallback cb = callback;
        if (cb != null) {
            cb.onFinishedWriting(!stopped);
        }
    }

    public void stop() {
        stopped = true;
    }

    public void release() {
        stopped = true;
        callback = null;
    }
}
