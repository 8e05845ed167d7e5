package com.baidu.ugc.editvideo.record.element;

import android.graphics.PointF;

import com.baidu.minivideo.effect.core.vlogedit.MediaTrack;
import com.baidu.ugc.editvideo.data.MultiMediaDataTrack;

/**
 * Moves, scales and turns the selected sticker by the user's touches. Offsets and rotations add
 * up, scales multiply.
 */
public class StickerTouchHandler extends BaseElement {

    private final PointF position = new PointF();
    private float scale = 1f;
    private float rotation;
    private String selectedTag;
    private MediaTrack selectedTrack;
    private MultiMediaDataTrack selectedDataTrack;

    public StickerTouchHandler() {
        this("sticker");
    }

    protected StickerTouchHandler(String activeMode) {
        super(activeMode);
    }

    public void setSelectedTrack(MediaTrack track, MultiMediaDataTrack dataTrack) {
        selectedTrack = track;
        selectedDataTrack = dataTrack;
    }

    public MediaTrack getSelectedTrack() {
        return selectedTrack;
    }

    public MultiMediaDataTrack getSelectedDataTrack() {
        return selectedDataTrack;
    }

    public void selectElement(String tag) {
        selectedTag = tag;
    }

    public String getSelectedTag() {
        return selectedTag;
    }

    public void move(float dx, float dy) {
        position.offset(dx, dy);
    }

    /**
     * A touch gesture: a move by (dx, dy), a turn by radian and a pinch by distance (the change of
     * the two fingers' distance, as a factor).
     */
    public void handleTouch(float dx, float dy, float radian, float distance) {
        drag(dx, dy, distance > 0 ? distance : 1f, (float) Math.toDegrees(radian));
    }

    public void drag(float dx, float dy, float scale, float rotation) {
        move(dx, dy);
        this.scale *= scale;
        this.rotation += rotation;
    }

    public PointF getPosition() {
        return new PointF(position.x, position.y);
    }

    public float getScale() {
        return scale;
    }

    public float getRotation() {
        return rotation;
    }
}
