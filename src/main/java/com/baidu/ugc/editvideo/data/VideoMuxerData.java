/*
 * Holds the whole state a muxer draft needs as a plain serializable bean: clips and stickers as
 * MultiMediaData lists, the theme track config, subtitle units with their config, audio tracks
 * plus a separate mute piece, and the preview and output sizes. Each setter stores exactly what it
 * is given, lists included, so this object and the caller share any later changes to a list.
 * Nothing gets a default here: the ints read 0 and the objects read null until they are set.
 * Writing the object out with Java serialization works only if every field's type is serializable
 * too.
 */
package com.baidu.ugc.editvideo.data;

import com.baidu.minivideo.effect.core.vlogedit.MediaTrackConfig;
import com.baidu.ugc.editvideo.player.AudioPlayData;
import com.baidu.ugc.editvideo.player.AudioPlayTrack;
import com.baidu.ugc.editvideo.subtitle.SubTitleConfig;
import com.baidu.ugc.editvideo.subtitle.SubTitleUnit;

import java.io.Serializable;
import java.util.List;

/**
 * Everything the muxer needs to put an edit's video together (the draft of an edit): the clips
 * and stickers, the theme, the subtitles, the audio tracks, and the output size and frame rate.
 */
public class VideoMuxerData implements Serializable {

    private boolean compat;
    private MediaTrackConfig currThemeEffect;
    private List<SubTitleUnit> subTitleUnits;
    private SubTitleConfig subTitleConfig;
    /**
     * The preview pair and the output pair below are set and read independently; neither is
     * derived from the other here.
     */
    private int previewWidth;
    private int previewHeight;
    private int outWidth;
    private int outHeight;
    private boolean userNewAudioMixture;
    private String cachePath;
    private String draftName;
    /**
     * This stays 0 until it is set, because RecordConstants.DEFAULT_FRAME_RATE is not applied
     * here, so a reader sees 0 for a draft that never set it.
     */
    private int frameRate;
    private AudioPlayData muteAudioData;
    /**
     * Each track holds its pieces in play order; the list is null until setAudioPlayTrackDataList
     * is called.
     */
    private List<AudioPlayTrack> audioPlayTrackDataList;
    /**
     * Clips and stickers share MultiMediaData, whose transient texture ids and SurfaceTexture are
     * not saved with the draft and come back as 0 and null after deserialization.
     */
    private List<MultiMediaData> photoDataList;
    private List<MultiMediaData> stickerDataList;

    public boolean isCompat() {
        return compat;
    }

    public void setCompat(boolean compat) {
        this.compat = compat;
    }

    public MediaTrackConfig getCurrThemeEffect() {
        return currThemeEffect;
    }

    public void setCurrThemeEffect(MediaTrackConfig currThemeEffect) {
        this.currThemeEffect = currThemeEffect;
    }

    public List<SubTitleUnit> getSubTitleUnits() {
        return subTitleUnits;
    }

    public void setSubTitleUnits(List<SubTitleUnit> subTitleUnits) {
        this.subTitleUnits = subTitleUnits;
    }

    public SubTitleConfig getSubTitleConfig() {
        return subTitleConfig;
    }

    public void setSubTitleConfig(SubTitleConfig subTitleConfig) {
        this.subTitleConfig = subTitleConfig;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    public int getOutWidth() {
        return outWidth;
    }

    public void setOutWidth(int outWidth) {
        this.outWidth = outWidth;
    }

    public int getOutHeight() {
        return outHeight;
    }

    public void setOutHeight(int outHeight) {
        this.outHeight = outHeight;
    }

    public boolean isUserNewAudioMixture() {
        return userNewAudioMixture;
    }

    public void setUserNewAudioMixture(boolean userNewAudioMixture) {
        this.userNewAudioMixture = userNewAudioMixture;
    }

    public String getCachePath() {
        return cachePath;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public String getDraftName() {
        return draftName;
    }

    public void setDraftName(String draftName) {
        this.draftName = draftName;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public AudioPlayData getMuteAudioData() {
        return muteAudioData;
    }

    public void setMuteAudioData(AudioPlayData muteAudioData) {
        this.muteAudioData = muteAudioData;
    }

    /**
     * This returns the stored list itself, not a copy, so any edits made through it change this
     * draft.
     */
    public List<AudioPlayTrack> getAudioPlayTrackDataList() {
        return audioPlayTrackDataList;
    }

    public void setAudioPlayTrackDataList(List<AudioPlayTrack> audioPlayTrackDataList) {
        this.audioPlayTrackDataList = audioPlayTrackDataList;
    }

    public List<MultiMediaData> getPhotoDataList() {
        return photoDataList;
    }

    public void setPhotoDataList(List<MultiMediaData> photoDataList) {
        this.photoDataList = photoDataList;
    }

    public List<MultiMediaData> getStickerDataList() {
        return stickerDataList;
    }

    public void setStickerDataList(List<MultiMediaData> stickerDataList) {
        this.stickerDataList = stickerDataList;
    }
}
