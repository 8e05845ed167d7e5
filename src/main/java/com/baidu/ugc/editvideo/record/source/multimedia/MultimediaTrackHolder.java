/*
 * The play position is a base offset plus the uptime passed since play began, so nothing ticks per
 * frame. A main-thread Handler fires endTask once the time left runs out, and start, seeks and
 * clip changes each re-post it. Clips are mirrored into data tracks, which are rebuilt whenever
 * the clips or the template change. Templates go on to the controller. The source listener hears
 * clip changes and the clip index after seeks, the player listener hears prepared and
 * seek-completed, and the complete listener hears the end.
 */
package com.baidu.ugc.editvideo.record.source.multimedia;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.baidu.minivideo.effect.core.IVlogEdit;
import com.baidu.minivideo.effect.core.vlogedit.MediaTrack;
import com.baidu.minivideo.effect.core.vlogedit.MediaTrackConfig;
import com.baidu.ugc.editvideo.data.MultiMediaData;
import com.baidu.ugc.editvideo.data.MultiMediaDataTrack;
import com.baidu.ugc.editvideo.record.processor.controller.FilterController;
import com.baidu.ugc.editvideo.record.source.multimedia.helper.MediaInputConfig;
import com.baidu.ugc.editvideo.subtitle.SubTitleConfig;
import com.baidu.ugc.editvideo.subtitle.SubTitleUnit;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The edit's playback: the clips on one timeline (each from its start to its end, in
 * milliseconds), the template's tracks, the subtitles, and the play position, which runs on the
 * clock while playing. At the end of the timeline it starts over when looping, otherwise it stops
 * there and tells the complete listener. It is the filter controller's source.
 */
public class MultimediaTrackHolder implements EditableMediaSource {

    private final FilterController controller;
    /**
     * Because of the main looper, onReachEnd and the complete listener run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one instance so removeCallbacks can find the posted task by identity.
     */
    private final Runnable endTask = this::onReachEnd;

    private List<MultiMediaData> mediaDataList = new ArrayList<>();
    private List<MediaTrack> mediaTracks = new ArrayList<>();
    private List<MultiMediaDataTrack> multiMediaTracks = new ArrayList<>();
    private MediaTrackConfig trackConfig;
    private SubTitleConfig subtitleConfig;
    private List<SubTitleUnit> subtitleUnits;
    private int[] audioChangeTypes;
    private boolean loop;
    private int frameRate;
    private boolean playing;
    private boolean released;
    /**
     * Position in ms at the last start, pause or seek; startUptime is the uptime at that moment
     * and counts only while playing.
     */
    private long basePosition;
    private long startUptime;
    private VideoSourceListener sourceListener;
    private VlogCoreHolder coreHolder;
    private OnPlayCompleteListener completeListener;
    private OnMMediaPlayerListener playerListener;

    public MultimediaTrackHolder(FilterController controller) {
        this.controller = controller;
        // The controller is called at once, so it must not be null.
        controller.setSource(this);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setAudioChangeTypes(int[] audioChangeTypes) {
        this.audioChangeTypes = audioChangeTypes;
    }

    public int[] getAudioChangeTypes() {
        return audioChangeTypes;
    }

    public void setMediaDataList(List<MultiMediaData> list) {
        // Null becomes an empty list, so later code needs no null checks; the given list is stored
        // as is, not copied.
        mediaDataList = list != null ? list : new ArrayList<>();
        buildDataTracks();
        // The duration may have changed, so the end task is re-posted for the new time left.
        if (playing) {
            scheduleEnd();
        }
        if (sourceListener != null) {
            sourceListener.onSourceChanged();
        }
        if (playerListener != null) {
            playerListener.onPrepared();
        }
    }

    public List<MultiMediaData> getMediaDataList() {
        return mediaDataList;
    }

    public void setOnPlayCompleteListener(OnPlayCompleteListener listener) {
        completeListener = listener;
    }

    /**
     * notifyNow tells the listener the current clip at once.
     */
    public void setVideoSourceListener(VideoSourceListener listener, boolean notifyNow) {
        sourceListener = listener;
        // With notifyNow false, the listener hears the index only on the next seek.
        if (listener != null && notifyNow) {
            listener.getCurrentIndex(getCurrentIndex());
        }
    }

    @Override
    public void setSourceListener(VideoSourceListener listener) {
        // The controller listens through its own callbacks; the app's listener is kept apart.
    }

    @Override
    public void setCoreHolder(VlogCoreHolder holder) {
        coreHolder = holder;
    }

    public void setMediaPlayerListener(OnMMediaPlayerListener listener) {
        playerListener = listener;
    }

    public void setSubtitleConfig(SubTitleConfig config) {
        subtitleConfig = config;
    }

    public SubTitleConfig getSubtitleConfig() {
        return subtitleConfig;
    }

    public void setSubtitleUnits(List<SubTitleUnit> units) {
        subtitleUnits = units;
    }

    /**
     * The subtitle shown at the play position, or null.
     */
    public SubTitleUnit getCurrentSubtitle() {
        if (subtitleUnits == null) {
            return null;
        }
        long position = getCurrentPosition();
        for (SubTitleUnit unit : subtitleUnits) {
            // Both bounds are inclusive and the first match wins, so where units overlap the
            // earlier one in the list shows.
            if (position >= unit.startTime && position <= unit.endTime) {
                return unit;
            }
        }
        return null;
    }

    /**
     * Applies a template's tracks and shaders; null takes the template off.
     */
    public void setTrackConfig(MediaTrackConfig config) {
        trackConfig = config;
        // A null config, or one without tracks, leaves an empty track list, and buildDataTracks
        // then makes one data track of the clips.
        mediaTracks = config != null && config.mediaTracks != null ? config.mediaTracks : new ArrayList<>();
        buildDataTracks();
        if (config != null && config.shaderConfigMap != null) {
            controller.prepareShaders(config.shaderConfigMap, mediaTracks);
        } else {
            controller.setTracks(mediaTracks);
        }
    }

    /**
     * The applied template as JSON, named after the draft, or null when none is applied.
     */
    public String getThemeConfigJson(String draftName) {
        if (trackConfig == null) {
            return null;
        }
        // The new config carries the draft name while sharing the tracks and shader map, so the
        // applied template's name is left unchanged.
        MediaTrackConfig copy = new MediaTrackConfig();
        copy.name = draftName;
        copy.mediaTracks = trackConfig.mediaTracks;
        copy.shaderConfigMap = trackConfig.shaderConfigMap;
        return new Gson().toJson(copy);
    }

    /**
     * One data track per media track; the main track holds the clips. Without tracks the clips
     * form the one data track.
     */
    private void buildDataTracks() {
        multiMediaTracks = new ArrayList<>();
        // Null when no track is input or input_blank; then no data track receives the clips,
        // though one is still made per track.
        MediaTrack main = MediaInputConfig.findMainTrack(mediaTracks);
        for (MediaTrack track : mediaTracks) {
            MultiMediaDataTrack dataTrack = new MultiMediaDataTrack();
            // Compared by identity, so only that exact track instance gets the clips.
            if (track == main) {
                dataTrack.multiMediaDataList = mediaDataList;
            }
            multiMediaTracks.add(dataTrack);
        }
        if (mediaTracks.isEmpty()) {
            MultiMediaDataTrack dataTrack = new MultiMediaDataTrack();
            dataTrack.multiMediaDataList = mediaDataList;
            multiMediaTracks.add(dataTrack);
        }
    }

    @Override
    public List<MediaTrack> getMediaTracks() {
        return mediaTracks;
    }

    public List<MultiMediaDataTrack> getMultiMediaTracks() {
        return multiMediaTracks;
    }

    @Override
    public List<MultiMediaDataTrack> getMultiMediaDataTracks() {
        return multiMediaTracks;
    }

    /**
     * The image clips of the edit.
     */
    public List<MultiMediaData> getPhotoDataList() {
        List<MultiMediaData> photos = new ArrayList<>();
        for (MultiMediaData data : mediaDataList) {
            if (data.type == MultiMediaData.TYPE_IMAGE) {
                photos.add(data);
            }
        }
        return photos;
    }

    @Override
    public MultiMediaData getMediaData(int index) {
        return index >= 0 && index < mediaDataList.size() ? mediaDataList.get(index) : null;
    }

    /**
     * The end of the last clip.
     */
    public long getDuration() {
        // This is the largest clip end, not a sum of lengths: clips 0–3000 and 3000–5000 give
        // 5000, and no clips give 0.
        long duration = 0;
        for (MultiMediaData data : mediaDataList) {
            duration = Math.max(duration, data.end);
        }
        return duration;
    }

    @Override
    public long getCurrentPosition() {
        long position = basePosition;
        if (playing) {
            // For example, started from base 2000, then 1500 ms later the position is 3500; the
            // cap keeps it at the end until endTask runs.
            position += SystemClock.uptimeMillis() - startUptime;
        }
        return Math.min(position, getDuration());
    }

    /**
     * The first clip that covers the play position, or -1.
     */
    @Override
    public int getCurrentIndex() {
        long position = getCurrentPosition();
        for (int i = 0; i < mediaDataList.size(); i++) {
            MultiMediaData data = mediaDataList.get(i);
            // Bounds are inclusive, so at 3000 with clips 0–3000 and 3000–5000 this returns 0.
            if (position >= data.start && position <= data.end) {
                return i;
            }
        }
        return -1;
    }

    public void start() {
        // No effect after release, while already playing, or with no clips.
        if (released || playing || mediaDataList.isEmpty()) {
            return;
        }
        // At or past the end, play restarts from 0, so starting after completion replays the edit.
        if (basePosition >= getDuration()) {
            basePosition = 0;
        }
        playing = true;
        startUptime = SystemClock.uptimeMillis();
        scheduleEnd();
    }

    @Override
    public void pause() {
        if (!playing) {
            return;
        }
        // The elapsed time must be folded into basePosition before playing is cleared, because
        // getCurrentPosition adds it only while playing.
        basePosition = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(endTask);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public boolean isPaused() {
        return !playing;
    }

    @Override
    public boolean isFrameReady() {
        return !mediaDataList.isEmpty();
    }

    public void seekTo(long position) {
        // Clamped to 0..duration: seekTo(-5) gives 0, and seekTo(9000) with duration 5000 gives
        // 5000.
        basePosition = Math.max(0, Math.min(position, getDuration()));
        // Elapsed time counts from the seek, so the new base is not pushed forward by time already
        // spent.
        startUptime = SystemClock.uptimeMillis();
        if (playing) {
            scheduleEnd();
        }
        if (sourceListener != null) {
            sourceListener.getCurrentIndex(getCurrentIndex());
        }
        if (playerListener != null) {
            playerListener.seekCompleted();
        }
    }

    /**
     * Back to the start, paused.
     */
    public void reset() {
        pause();
        basePosition = 0;
    }

    public void onResume() {
        // This only lifts the release block; start must still be called to play.
        released = false;
    }

    public void onPause() {
        pause();
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endTask);
        // Waits for the time left, never below 0: at 3500 of 5000 it fires after 1500 ms.
        handler.postDelayed(endTask, Math.max(0, getDuration() - getCurrentPosition()));
    }

    private void onReachEnd() {
        // Ignores a run that arrives after play stopped.
        if (!playing) {
            return;
        }
        if (loop) {
            // The holder is still playing, so the seek re-posts the end task and the loop keeps
            // going.
            seekTo(0);
            return;
        }
        // Pinned at the end, so the next start resets to 0.
        basePosition = getDuration();
        playing = false;
        if (completeListener != null) {
            completeListener.onComplete();
        }
    }

    @Override
    public void release() {
        pause();
        released = true;
        handler.removeCallbacks(endTask);
        // The core's tracks are cleared only when a holder and a core are present; released stays
        // set until onResume.
        IVlogEdit core = coreHolder != null ? coreHolder.getVlogCore() : null;
        if (core != null) {
            core.setMediaTracks(Collections.<MediaTrack>emptyList());
        }
    }
}
