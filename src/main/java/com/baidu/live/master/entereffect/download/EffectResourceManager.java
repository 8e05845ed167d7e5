package com.baidu.live.master.entereffect.download;

import com.baidu.live.master.entereffect.EnterEffectManager;
import com.baidu.live.master.entereffect.data.EnterEffectData;
import com.baidu.live.master.entereffect.data.EnterEffectInfo;

import java.util.List;

/**
 * Takes the frames EffectDownloader unpacked for an effect and files them with the effect
 * (EnterEffectManager), so the effect plays from then on.
 */
public class EffectResourceManager {

    private static final EffectResourceManager INSTANCE = new EffectResourceManager();

    public static EffectResourceManager getInstance() {
        return INSTANCE;
    }

    private EffectResourceManager() {
    }

    public void onResourcesReady(EnterEffectData effect, String dirPath, List<String> files) {
        if (effect == null || effect.id == null || files == null || files.isEmpty()) {
            return;
        }
        EnterEffectInfo info = EnterEffectManager.getInstance().getEffectInfo(effect.id);
        if (info == null) {
            return;
        }
        info.dirPath = dirPath;
        info.frames.clear();
        info.frames.addAll(files);
    }

    /** Starts downloading the effect's frames into dirPath. */
    public void download(EnterEffectData effect, String dirPath) {
        new EffectDownloader().start(effect, dirPath, "enter_effect_" + effect.id);
    }
}
