package com.baidu.live.master.entereffect.data;

import org.json.JSONObject;

/**
 * An enter effect (the animation a user's entrance plays): its id, the zip of its frames and its
 * name, as an enter message carries it ("enter_effect": {"id", "url", "name"}).
 */
public class EnterEffectData {
    public String id;
    public String url;
    public String name;

    public static EnterEffectData parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        EnterEffectData data = new EnterEffectData();
        data.id = json.optString("id");
        data.url = json.optString("url");
        data.name = json.optString("name");
        return data;
    }
}
