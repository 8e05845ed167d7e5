package com.baidu.live.master.entereffect;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.live.master.entereffect.data.EnterEffectData;
import com.baidu.live.master.entereffect.data.EnterEffectInfo;
import com.baidu.live.master.entereffect.download.EffectResourceManager;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The room's enter effects: whether a user's entrance is shown (the anchor's enter-message switch
 * is on and the message names someone), and the effects entrances carry: an effect seen for the
 * first time is fetched (EffectResourceManager) and plays once its frames are on the device.
 */
public class EnterEffectManager {

    private static final EnterEffectManager INSTANCE = new EnterEffectManager();

    private final Map<String, EnterEffectInfo> effects = new HashMap<>();
    private boolean enabled = true;

    public static EnterEffectManager getInstance() {
        return INSTANCE;
    }

    private EnterEffectManager() {
    }

    /** The anchor's enter-message switch: while off no entrance is shown. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Whether this enter message is shown: the switch is on and it names the user who entered. An
     * effect it carries is registered (and fetched) on the way.
     */
    public boolean canShow(ImRoomData message) {
        if (!enabled || message == null) {
            return false;
        }
        EnterEffectData effect = getEffect(message);
        if (effect != null) {
            register(effect);
        }
        return !TextUtils.isEmpty(getUserName(message));
    }

    /** The name of the user an enter message is about, or "". */
    public static String getUserName(ImRoomData message) {
        if (message == null || message.getExtraInfo() == null) {
            return "";
        }
        String name = message.getExtraInfo().getName();
        return name != null ? name : "";
    }

    /** The effect an enter message carries ("enter_effect" in its payload), or null. */
    public static EnterEffectData getEffect(ImRoomData message) {
        JSONObject json = null;
        if (message.getPayload() instanceof JSONObject) {
            json = (JSONObject) message.getPayload();
        } else if (!TextUtils.isEmpty(message.getIconUrl())) {
            try {
                json = new JSONObject(message.getIconUrl());
            } catch (Exception e) {
                json = null;
            }
        }
        EnterEffectData effect = json != null ? EnterEffectData.parse(json.optJSONObject("enter_effect")) : null;
        return effect != null && !TextUtils.isEmpty(effect.id) ? effect : null;
    }

    /** Files the effect; one not known yet is fetched into its folder. */
    public synchronized EnterEffectInfo register(EnterEffectData effect) {
        EnterEffectInfo info = effects.get(effect.id);
        if (info == null) {
            info = new EnterEffectInfo(effect);
            effects.put(effect.id, info);
            Context context = TbadkCoreApplication.getInst();
            if (context != null && !TextUtils.isEmpty(effect.url)) {
                EffectResourceManager.getInstance().download(effect, getEffectDir(context, effect.id));
            }
        }
        return info;
    }

    public synchronized EnterEffectInfo getEffectInfo(String id) {
        return id != null ? effects.get(id) : null;
    }

    /** Where an effect's frames are kept (ending in a separator). */
    public static String getEffectDir(Context context, String id) {
        return new File(context.getFilesDir(), "enter_effect" + File.separator + id).getPath() + File.separator;
    }

    /** Forgets every effect (the room closed). */
    public synchronized void clear() {
        effects.clear();
    }
}
