/*
 * Stand-in for the floating-window library's window config (com.baidu.searchbox.floating, an outside SDK that
 * no registry serves): the window's size in dp (landscape; reverse turns it upright), its two scales (it opens
 * at the second and nextScale switches between them), where it shows and who listens to it.
 */
package com.baidu.searchbox.floating.config;

import android.app.Notification;
import android.graphics.Point;
import android.graphics.Rect;

import com.baidu.searchbox.floating.animator.FloatViewAnimator;
import com.baidu.searchbox.floating.listener.FloatViewListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class Config {
    public Pair<Integer, Integer> size = new Pair<>(167, 94);
    public boolean reverse;
    public Pair<ScaleMode, ScaleMode> scaleMode = new Pair<>(ScaleMode.M, ScaleMode.L);
    public ScaleMode currentScale = ScaleMode.L;
    public Point location = new Point(0, 0);
    public Rect blockOffset = new Rect();
    public boolean dragEnable = true;
    public FloatViewAnimator animator;
    public Notification notification;
    public final List<FloatViewListener> listeners = new ArrayList<>();
}
