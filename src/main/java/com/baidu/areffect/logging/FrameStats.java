/*
 * Accumulates per-frame timing in milliseconds: the gaps between successive frame starts and the
 * render time of each frame. ArLogManager feeds it from its frame callbacks, reads the summaries
 * every 5 seconds and then calls reset. Each summary comes out either as a JSON array of raw
 * values or as a mean to one decimal, and getFps derives a rate from the mean frame gap.
 */
package com.baidu.areffect.logging;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.Vector;

import org.json.JSONArray;

public class FrameStats {
    private String tag = "TimerArFrameStatistician";

    private long lastFrameTime;
    private Vector<Integer> frameIntervals = new Vector<>();

    private long renderStartTime = 0;
    private Vector<Integer> renderIntervals = new Vector<>();

    public void tickFrame() {
        // The first tick after construction or reset only sets a baseline, e.g. ticks at 1000,
        // 1033 and 1066 ms record [33, 33].
        if (lastFrameTime <= 0) {
            lastFrameTime = System.currentTimeMillis();
            return;
        }
        long now = System.currentTimeMillis();
        int since = (int) (now - lastFrameTime);
        // A negative gap (clock moved back) is dropped and the baseline is kept.
        if (since < 0) {
            return;
        }
        frameIntervals.add(since);
        lastFrameTime = now;
    }

    public void markRenderStart() {
        renderStartTime = System.currentTimeMillis();
    }

    public void markRenderEnd() {
        // Without a render start since the last reset, the end is ignored.
        if(renderStartTime <= 0) {
            return;
        }
        long now = System.currentTimeMillis();
        int since = (int) (now - renderStartTime);
        if (since < 0) {
            return;
        }
        renderIntervals.add(since);
    }

    /**
     * E.g. [30, 40, 35] gives "[30,40,35]" when raw, or 105 / 3 = "35.0" when averaged; an empty
     * list gives "".
     */
    public String getFrameIntervals(boolean isOriginal) {
        if(frameIntervals == null || frameIntervals.size() == 0) {
            return "";
        }
        String intervalString;
        JSONArray frameJsonArray = new JSONArray();
        float intervalTotal = 0;
        int countrate = frameIntervals.size();
        for (int i = 0;i < countrate;i++){
            Integer interval=frameIntervals.get(i);
            if (interval != null) {
                intervalTotal += interval;
                frameJsonArray.put(interval);
            }
        }
        if(isOriginal) {
            intervalString = frameJsonArray.toString();
            if (TextUtils.isEmpty(intervalString)) {
                intervalString = "";
            }
        }
        else {
            // The ".0" pattern has no minimum integer digits, so a mean of 0.5 prints as ".5".
            DecimalFormat df = new DecimalFormat(".0");
            intervalString = df.format(intervalTotal / countrate);
        }

        return intervalString;
    }

    /**
     * Same formatting as getFrameIntervals, applied to render durations.
     */
    public String getRenderIntervals(boolean isOriginal) {
        if(renderIntervals == null || renderIntervals.size() == 0) {
            return "";
        }
        String intervalString;
        JSONArray frameJsonArray = new JSONArray();
        float intervalTotal = 0;
        int countrate = renderIntervals.size();
        for (int i = 0;i < countrate;i++){
            Integer interval = renderIntervals.get(i);
            if (interval != null) {
                intervalTotal += interval;
                frameJsonArray.put(interval);
            }
        }
        if(isOriginal) {
            intervalString = frameJsonArray.toString();
            if (TextUtils.isEmpty(intervalString)) {
                intervalString = "";
            }
        }
        else {
            DecimalFormat df = new DecimalFormat(".0");
            intervalString = df.format(intervalTotal / countrate);
        }

        return intervalString;
    }

    public int getFps() {
        if(frameIntervals == null || frameIntervals.size() == 0) {
            return 0;
        }
        float averageInterval;
        int total=0, i;
        int countrate = frameIntervals.size();
        for (i = 0;i < countrate;i++){
            Integer interval = frameIntervals.get(i);
            if (interval != null) {
                total += interval;
            }
        }
        averageInterval = 1.0f*total/countrate;
        // E.g. a mean gap of 33.3 ms gives round(1000 / 33.3) = 30; an all-zero mean returns 0
        // instead of dividing by zero.
        return averageInterval != 0 ? Math.round(1000 / averageInterval) : 0;
    }

    /**
     * Clearing both timestamps makes the next tick and render end start fresh, so no gap spans a
     * reset.
     */
    public void reset() {
        lastFrameTime = 0;
        renderStartTime = 0;
        frameIntervals.clear();
        renderIntervals.clear();
    }
}
