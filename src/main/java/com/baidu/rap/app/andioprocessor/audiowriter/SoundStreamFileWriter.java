/*
 * Reads a source audio file through a decoder held by the base runnable, on a thread of its own,
 * and writes it to an AAC file at the destination path, optionally trimmed between a start and an
 * end time. The object registers itself as its own progress listener and forwards progress, errors
 * and completion to one external FileWriteListenerAdapter. Once cancel sets mIsCancel, those
 * forwards stop, and a finished flag set on completion or cancellation stops further progress
 * reports.
 */
package com.baidu.rap.app.andioprocessor.audiowriter;

import com.baidu.rap.app.andioprocessor.listener.AudioSink;
import com.baidu.rap.app.andioprocessor.listener.OnProgressChangedListener;
import com.baidu.rap.app.andioprocessor.utils.BdLog;

import java.io.IOException;

public class SoundStreamFileWriter extends SoundStreamRunnable implements OnProgressChangedListener {

    private String mOutputPath;
    private AACFileAudioSink mAACFileAudioSink;
    private Thread mRunningThread;
    /**
     * Requested start in microseconds, clamped only below zero; subtracted from the decoder
     * position when computing progress.
     */
    private long mStartTimeUS;
    /**
     * Requested end in microseconds; zero or less means progress is measured against the full
     * decoder duration.
     */
    private long mEndTimeUS;
    private FileWriteListenerAdapter mFileWritingListener;

    public SoundStreamFileWriter(String srcPath, String dstPath) throws Exception {
        super(0, srcPath);
        mOutputPath = dstPath;
        // Points the sink at the destination path and routes the base class's progress callbacks
        // to the overrides below.
        mAACFileAudioSink.setFileOutputName(mOutputPath);
        setOnProgressChangedListener(this);
    }

    public void setFileWritingListener(FileWriteListenerAdapter fileWritingListener) {
        mFileWritingListener = fileWritingListener;
        // Wraps the caller's listener so that completion sets finished, which halts
        // sendProgressUpdate, and so that no result or error reaches the caller after cancel.
        mAACFileAudioSink.setFileWritingListener(new FileWriteListenerAdapter() {
            @Override
            public void onFinishedWriting(boolean succeed) {
                finished = true;
                if (mFileWritingListener != null && !mIsCancel) {
                    mFileWritingListener.onFinishedWriting(succeed);
                }
            }

            @Override
            public void onExceptionThrown(String err) {
                if (mFileWritingListener != null && !mIsCancel) {
                    mFileWritingListener.onExceptionThrown(err);
                }
            }
        });
    }

    @Override
    protected AudioSink initAudioSink() throws IOException {
        mAACFileAudioSink = new AACFileAudioSink(mOutputPath, samplingRate, channels);
        return mAACFileAudioSink;
    }

    @Override
    protected void onPause() {
    }

    @Override
    protected void onStart() {
    }

    @Override
    public void seekTo(long ms) {
        // Example: ms = -5 gives us = 0. A start past the end is stored unchanged for progress,
        // but the decoder seek is capped at the duration.
        long us = ms * 1000;
        if (us < 0) {
            us = 0;
        }
        mStartTimeUS = us;
        if (decoder != null) {
            if (us > decoder.getDuration()) {
                us = decoder.getDuration();
            }
            // Holding decodeLock keeps the seek from interleaving with other code that holds the
            // same lock.
            synchronized (decodeLock) {
                decoder.seek(us);
            }
        }
    }

    @Override
    public void setEndTimeMs(long ms) {
        // Unlike seekTo, negative values are not clamped to zero; the uncapped value is kept for
        // progress while the decoder gets it capped at the duration.
        long us = ms * 1000;
        mEndTimeUS = us;
        if (decoder != null) {
            if (us > decoder.getDuration()) {
                us = decoder.getDuration();
            }
            synchronized (decodeLock) {
                decoder.setEndTimeUS(us);
            }
        }
    }

    @Override
    public void start() {
        super.start();
        // A thread is created only when none exists or the previous one has died, so repeated
        // calls do not run this runnable on two threads at once.
        if (mRunningThread == null || (mRunningThread != null && !mRunningThread.isAlive())) {
            mRunningThread = new Thread(this);
            mRunningThread.start();
        }
        super.start();
    }

    @Override
    protected void onStop() {
        if (mRunningThread != null) {
            mRunningThread = null;
        }
        try {
            // Write errors are logged and not rethrown, so stopping always completes.
            mAACFileAudioSink.finishWriting();
        } catch (Exception e) {
            BdLog.e("VideoMuxer", "onStop finishWriting error:" + e.getMessage());
        }
    }

    @Override
    protected void sendProgressUpdate() {
        if (!finished) {
            // Example: start 2,000,000, end 12,000,000 and decoder position 7,000,000 give current
            // 5,000,000 and total 10,000,000, so progress is 0.5.
            long currentUS = decoder.getCurrentPosition() - mStartTimeUS;
            long totalUS;
            if (mEndTimeUS > 0) {
                totalUS = mEndTimeUS - mStartTimeUS;
            } else {
                totalUS = decoder.getDuration();
            }

            // A zero total reports 0 instead of dividing by zero; the result is then clamped to
            // the range 0 to 1.
            double progress = (totalUS == 0) ? 0.0 : (double)currentUS / (double)totalUS;
            if (progress < 0.0) {
                progress = 0.0;
            }
            progress = (progress > 1.0) ? 1.0 : progress;
            // The third argument carries elapsed microseconds.
            onProgressChanged(mTrackId, progress, currentUS);
        }
    }

    @Override
    public void onProgressChanged(int trackIndex, double progress, long processedFrameCount) {
        if (mFileWritingListener != null && !mIsCancel) {
            mFileWritingListener.onProgressChanged(trackIndex, progress, processedFrameCount);
        }
    }

    @Override
    public void onTrackEnd(int trackIndex) {
        try {
            // The end of the track finalizes the file; failures are only logged.
            mAACFileAudioSink.finishWriting();
        } catch (Exception e) {
            BdLog.e("VideoMuxer", "onTrackEnd finishWriting error:" + e.getMessage());
        }
    }

    @Override
    public void onExceptionThrown(String err) {
        if (mFileWritingListener != null && !mIsCancel) {
            mFileWritingListener.onExceptionThrown(err);
        }
    }

    @Override
    public void onCancel() {
        // Unlike the other forwards, this one is not suppressed by mIsCancel, so cancellation
        // still reaches the caller.
        if (mFileWritingListener != null) {
            mFileWritingListener.onCancel();
        }
    }

    public void cancel() {
        // The flags are set before the interrupt, so callbacks arriving during shutdown are
        // already suppressed and progress reports stop.
        mIsCancel = true;
        finished = true;
        if (mRunningThread != null) {
            try {
                mRunningThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mRunningThread = null;
        }
        try {
            // Sink cancellation errors are logged, so cancel itself never throws.
            mAACFileAudioSink.cancel();
        } catch (Exception e) {
            BdLog.e("VideoMuxer", "cancel finishWriting error:" + e.getMessage());
        }
    }
}
