/*
 * Stand-in for the map SDK's Marker overlay (the map SDK and its native map engine are outside
 * SDKs that no registry serves): keeps the properties that the marker animators of
 * com.baidu.mapsdkplatform.comapi.animation drive by name (alpha, rotate, scale, scaleX, scaleY,
 * position); there is no map engine to draw them.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker {
    private float alpha = 1f;
    private float rotate;
    private float scale = 1f;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private LatLng position;

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
