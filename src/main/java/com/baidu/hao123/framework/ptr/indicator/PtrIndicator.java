/*
 * Tracks the header offset in pixels, where 0 is closed, together with the finger positions that
 * change it, and answers threshold questions for the layout. onPressDown, onMove and onRelease
 * record the touch, and onMove turns each finger step into a resisted offsetY. setCurrentPos keeps
 * the previous value, so the "just left", "just back" and crossing checks compare the last and
 * current offsets. offsetToRefresh is recomputed whenever the header height or the ratio changes.
 */
package com.baidu.hao123.framework.ptr.indicator;

/**
 * The header's pull state: its current and last offset from the top, the touch, the header height
 * and the offset at which a release refreshes (header height times the ratio).
 */
public class PtrIndicator {

    public static final int POS_START = 0;

    private int currentPos = 0;
    private int lastPos = 0;
    private int headerHeight;
    private int pressedPos = 0;
    /**
     * A 100px header with ratio 1.2 refreshes from offset 120.
     */
    private float ratioOfHeaderHeightToRefresh = 1.2f;
    private float resistance = 1.7f;
    private boolean underTouch = false;
    private float lastMoveX;
    private float lastMoveY;
    private float offsetX;
    private float offsetY;
    private int offsetToRefresh;
    /**
     * -1 means the keep offset follows the header height.
     */
    private int offsetToKeepHeaderWhileLoading = -1;

    public void onPressDown(float x, float y) {
        underTouch = true;
        // The offset at touch down, against which hasMovedAfterPressedDown compares.
        pressedPos = currentPos;
        lastMoveX = x;
        lastMoveY = y;
    }

    public void onMove(float x, float y) {
        offsetX = x - lastMoveX;
        // This is the step since the previous event, not since the press: a 17px move at
        // resistance 1.7 gives 10.
        offsetY = (y - lastMoveY) / resistance;
        lastMoveX = x;
        lastMoveY = y;
    }

    public void onRelease() {
        underTouch = false;
    }

    public boolean isUnderTouch() {
        return underTouch;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setResistance(float resistance) {
        this.resistance = resistance;
    }

    public float getResistance() {
        return resistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        this.ratioOfHeaderHeightToRefresh = ratio;
        // The int cast truncates: a 75px header with ratio 1.5 gives 112.
        offsetToRefresh = (int) (headerHeight * ratio);
    }

    public float getRatioOfHeaderHeightToRefresh() {
        return ratioOfHeaderHeightToRefresh;
    }

    public void setHeaderHeight(int height) {
        headerHeight = height;
        offsetToRefresh = (int) (ratioOfHeaderHeightToRefresh * headerHeight);
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public int getOffsetToRefresh() {
        return offsetToRefresh;
    }

    public void setOffsetToKeepHeaderWhileLoading(int offset) {
        offsetToKeepHeaderWhileLoading = offset;
    }

    public int getOffsetToKeepHeaderWhileLoading() {
        return offsetToKeepHeaderWhileLoading >= 0 ? offsetToKeepHeaderWhileLoading : headerHeight;
    }

    public void setCurrentPos(int current) {
        lastPos = currentPos;
        currentPos = current;
    }

    public int getCurrentPosY() {
        return currentPos;
    }

    public int getLastPosY() {
        return lastPos;
    }

    public int getCurrentPosition() {
        return currentPos;
    }

    public int getLastPosition() {
        return lastPos;
    }

    public boolean hasLeftStartPosition() {
        return currentPos > POS_START;
    }

    public boolean hasJustLeftStartPosition() {
        // True only on the first step off 0.
        return lastPos == POS_START && hasLeftStartPosition();
    }

    public boolean hasJustBackToStartPosition() {
        return lastPos != POS_START && isInStartPosition();
    }

    public boolean isInStartPosition() {
        return currentPos == POS_START;
    }

    public boolean isOverOffsetToRefresh() {
        return currentPos >= offsetToRefresh;
    }

    public boolean crossRefreshLineFromTopToBottom() {
        // True only on the step that goes from below the refresh offset to at or above it.
        return lastPos < offsetToRefresh && currentPos >= offsetToRefresh;
    }

    public boolean isOverOffsetToKeepHeaderWhileLoading() {
        // Strictly greater, so a header exactly at the keep offset does not scroll back.
        return currentPos > getOffsetToKeepHeaderWhileLoading();
    }

    public boolean hasMovedAfterPressedDown() {
        return currentPos != pressedPos;
    }
}
