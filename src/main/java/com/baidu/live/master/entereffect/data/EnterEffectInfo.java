package com.baidu.live.master.entereffect.data;

import java.util.ArrayList;
import java.util.List;

/**
 * An enter effect the room knows of, and its frames once downloaded and unpacked (sorted paths in
 * the effect's folder).
 */
public class EnterEffectInfo {
    public final EnterEffectData effect;
    public String dirPath;
    public final List<String> frames = new ArrayList<>();

    public EnterEffectInfo(EnterEffectData effect) {
        this.effect = effect;
    }

    /** Whether the effect's frames are on the device. */
    public boolean isReady() {
        return !frames.isEmpty();
    }
}
