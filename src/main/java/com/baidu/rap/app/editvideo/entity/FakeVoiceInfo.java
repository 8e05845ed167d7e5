/*
 * Represents one audio effect entry and converts lists of entries to and from a JSON array text
 * and into report strings. groupId holds one of the *_TYPE constants and puts an entry in its
 * category. id identifies the preset, and type carries the integer code that
 * generateAudioChangeTypes passes on. arrayToJson stores each entry as a JSON object string inside
 * the array, and parseArray undoes exactly that nesting, so the two must change together. Equality
 * and hashing use only id, so entries from different groups that share an id count as the same.
 */
package com.baidu.rap.app.editvideo.entity;

import android.text.TextUtils;

import com.baidu.rap.R;
import com.baidu.ugc.utils.ListUtils;
import com.baidu.ugc.utils.ResourceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 音效
 */
public class FakeVoiceInfo implements Serializable {
    // 变声
    public  static final int PITCH_TYPE = 1;
    // 混响人声
    public  static final int REVERB_TYPE = 2;
    // 降噪
    public  static final int DENOISE_TYPE = 3;
    // 智能声音突出
    public  static final int AGC_TYPE = 4;
    // 均衡器选中
    public static final int BALANCE_TYPE = 5;

    // 无变声
    public static final String PITCH_NOTHING = "0";
    // 无混响
    public static final String REVERB_NOTHING = "100";
    // 自定义混响
    public static final String REVERB_CUSTOM = "115";


    //均衡器
    public static final String AUDIO_EQUALIZER_TYPE_ORIGIN = "400";
    public static final String AUDIO_EQUALIZER_TYPE_LIUXING = "401";
    public static final String AUDIO_EQUALIZER_TYPE_WUQU = "402";
    public static final String AUDIO_EQUALIZER_TYPE_YAOGUN = "403";
    public static final String AUDIO_EQUALIZER_TYPE_GUDIAN = "404";
    public static final String AUDIO_EQUALIZER_TYPE_RENSHENG = "405";
    public static final String AUDIO_EQUALIZER_TYPE_DIYIN = "406";
    public static final String AUDIO_EQUALIZER_TYPE_ROUHE = "407";
    public static final String AUDIO_EQUALIZER_TYPE_SELFDEFINE = "415";

    // 变声
    public static final String LUOLI_ID = "1";
    public static final String DASHU_ID = "2";
    public static final String ZHENGTAI_ID = "3";
    public static final String FEIZAI_ID = "4";
    public static final String XIAOJIEJIE_ID = "8";

    // 混响

    public static final String DONGTING_ID = "101";
    public static final String KTV_ID = "102";
    public static final String KONGLING_ID = "103";
    public static final String LUYINPENG_ID = "104";
    public static final String CHUNJING_ID = "105";
    public static final String JIAOTANG_ID = "106";


    /**
     * Integer code collected by generateAudioChangeTypes. The reverb and equalizer factories set
     * it to Integer.parseInt of the id (for example 415 for the custom equalizer); the other
     * factories use fixed codes.
     */
    public int type;
    /**
     * Category, one of the *_TYPE constants. It starts as PITCH_TYPE here, but parse sets it with
     * optInt, which gives 0 when the JSON has no groupId.
     */
    public int groupId = PITCH_TYPE;
    public String id;
    public String name;
    /**
     * Drawable resource id. toJson does not write it, so it comes back as 0 after a JSON round
     * trip, and isShowBorder comes back false.
     */
    public int iconResources;
    public boolean isShowBorder;

    public FakeVoiceInfo() {
    }


    /**
     * listId is stored as groupId.
     */
    public FakeVoiceInfo(String id, String name, int type, int listId, int iconResources, boolean isShowBorder) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.groupId = listId;
        this.iconResources = iconResources;
        this.isShowBorder = isShowBorder;
    }

    /**
     * Compares ids only, through TextUtils.equals, which treats two null ids as equal. So the
     * entries from getDenoiseDefault and getAgcDefault, both with a null id, equal each other;
     * hashCode matches this by hashing id alone.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof FakeVoiceInfo)) {
            return false;
        }

        FakeVoiceInfo info = (FakeVoiceInfo)obj;
        return TextUtils.equals(id, info.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    /**
     * Writes id, name, type and groupId as one JSON object and leaves out iconResources and
     * isShowBorder. Returns null for a null entry or when a put throws.
     */
    public static String toJson(FakeVoiceInfo info) {
        if (info == null) {
            return null;
        }

        JSONObject jo = new JSONObject();

        try {
            jo.put("id", info.id);
            jo.put("name", info.name);
            jo.put("type", info.type);
            jo.put("groupId", info.groupId);
        } catch (Exception e) {
            return null;
        }

        return jo.toString();
    }

    /**
     * Builds a JSON array whose elements are the strings from toJson, not nested objects; for
     * example, one entry with id "1" gives an array holding the single string of its object.
     * Entries whose toJson is null or empty are dropped, and a null or empty list returns null.
     */
    public static String arrayToJson(List<FakeVoiceInfo> selectedList) {
        if (ListUtils.isEmpty(selectedList)) {
            return null;
        }

        JSONArray json = new JSONArray();

        try {
            for (FakeVoiceInfo info : selectedList) {
                String jsonInfo = toJson(info);
                if (!TextUtils.isEmpty(jsonInfo)) {
                    json.put(jsonInfo);
                }
            }
        } catch (Exception e) {
            return null;
        }

        return json.toString();
    }


    /**
     * Reads each array element as a string and parses it, silently skipping elements that fail.
     * Text that is not a JSON array makes the whole call return null, and empty input also returns
     * null rather than an empty list.
     */
    public static List<FakeVoiceInfo> parseArray(String audioList) {
        if(TextUtils.isEmpty(audioList)) {
            return null;
        }
        List<FakeVoiceInfo> list = new ArrayList<>();
        JSONArray json = null;
        try {
            json = new JSONArray(audioList);

            for (int i = 0; i < json.length(); i++) {
                String jsonStr =  json.optString(i);
                FakeVoiceInfo info = parse(jsonStr);
                if(info != null) {
                    list.add(info);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return list;
    }

    /**
     * Missing keys fall back to optString's empty string and optInt's 0. An object without groupId
     * therefore gets groupId 0 instead of the field's PITCH_TYPE default.
     */
    private static FakeVoiceInfo parse(String audio) {
        if(TextUtils.isEmpty(audio)) {
            return null;
        }
        FakeVoiceInfo info = new FakeVoiceInfo();
        try {
            JSONObject jo = new JSONObject(audio);
            info.id = jo.optString("id");
            info.name = jo.optString("name");
            info.type = jo.optInt("type");
            info.groupId = jo.optInt("groupId");
        } catch (Exception e) {
            return null;
        }

        return info;
    }


    /**
     * Entry with id PITCH_NOTHING in the PITCH_TYPE group. Its type is the fixed value 1000,
     * unlike the reverb and equalizer factories, which derive type from the id.
     */
    public static FakeVoiceInfo getDefault() {
        FakeVoiceInfo info = new FakeVoiceInfo();
        info.id = PITCH_NOTHING;
        info.name = ResourceUtils.getString(R.string.ugc_fake_voice_nothing);
        info.type = 1000;
        info.groupId = PITCH_TYPE;
        return info;
    }

    /**
     * type is parsed from the id, so the custom equalizer entry gets 415. It shows the customized
     * icon and no border.
     */
    public static FakeVoiceInfo getCustomBalance() {
        FakeVoiceInfo info = new FakeVoiceInfo();
        info.id = AUDIO_EQUALIZER_TYPE_SELFDEFINE;
        info.name = ResourceUtils.getString(R.string.ugc_fake_voice_custom);
        info.type = Integer.parseInt(AUDIO_EQUALIZER_TYPE_SELFDEFINE);
        info.groupId = BALANCE_TYPE;
        info.isShowBorder = false;
        info.iconResources = R.drawable.img_voice_customized;
        return info;
    }


    /**
     * Equalizer entry with id and type 400 and the border shown.
     */
    public static FakeVoiceInfo getBalanceDefault() {
        FakeVoiceInfo info = new FakeVoiceInfo();
        info.id = AUDIO_EQUALIZER_TYPE_ORIGIN;
        info.name = ResourceUtils.getString(R.string.ugc_fake_voice_nothing);
        info.type = Integer.parseInt(AUDIO_EQUALIZER_TYPE_ORIGIN);
        info.groupId = BALANCE_TYPE;
        info.isShowBorder = true;
        return info;
    }



    /**
     * Same shape as getCustomBalance but in the reverb group, giving type 115.
     */
    public static FakeVoiceInfo getCustomReverb() {
        FakeVoiceInfo info = new FakeVoiceInfo();
        info.id = REVERB_CUSTOM;
        info.name = ResourceUtils.getString(R.string.ugc_fake_voice_custom);
        info.type = Integer.parseInt(REVERB_CUSTOM);
        info.groupId = REVERB_TYPE;
        info.isShowBorder = false;
        info.iconResources = R.drawable.img_voice_customized;
        return info;
    }


    /**
     * Parsing REVERB_NOTHING makes type 100; the border is shown.
     */
    public static FakeVoiceInfo getReverbDefault() {
        FakeVoiceInfo info = new FakeVoiceInfo();
        info.id = REVERB_NOTHING;
        info.name = ResourceUtils.getString(R.string.ugc_fake_voice_nothing);
        info.type = Integer.parseInt(REVERB_NOTHING);
        info.groupId = REVERB_TYPE;
        info.isShowBorder = true;
        return info;
    }

    /**
     * Only type and groupId are set; id and name stay null.
     */
    private static FakeVoiceInfo getDenoiseDefault() {
        FakeVoiceInfo info = new FakeVoiceInfo();
        info.type = 201;
        info.groupId = DENOISE_TYPE;
        return info;
    }

    private static FakeVoiceInfo getAgcDefault() {
        FakeVoiceInfo info = new FakeVoiceInfo();
        info.type = 303;
        info.groupId = AGC_TYPE;
        return info;
    }

    /**
     * Its id "101" equals DONGTING_ID, so equals treats this entry and a DONGTING_ID entry as the
     * same.
     */
    private static FakeVoiceInfo getVocalEffect() {
        FakeVoiceInfo info = new FakeVoiceInfo();
        info.id = "101";
        info.name = ResourceUtils.getString(R.string.ugc_fake_voice_vocal);
        info.type = 101;
        info.groupId = REVERB_TYPE;
        return info;
    }

    /**
     * Fixed list in the order getAgcDefault, getDenoiseDefault, getVocalEffect. Passing it to
     * generateAudioChangeTypes gives {303, 201, 101}.
     */
    public static List<FakeVoiceInfo> getAudioEffectByKsong() {
        List<FakeVoiceInfo> list = new ArrayList<>();
        list.add(getAgcDefault());
        list.add(getDenoiseDefault());
        list.add(getVocalEffect());
        return list;
    }


    /**
     * Copies the type of each non-null entry into an int array in list order. A null or empty
     * list, or one holding only nulls, gives an empty array rather than null.
     */
    public static int[] generateAudioChangeTypes(List<FakeVoiceInfo> selectedInfoList) {
        if (selectedInfoList == null || ListUtils.isEmpty(selectedInfoList)) {
            return new int[]{};
        }
        List<Integer> list = new ArrayList<>();
        for (FakeVoiceInfo info : selectedInfoList) {
            if (info != null) {
                list.add(info.type);
            }
        }
        if (ListUtils.isEmpty(list)) {
            return new int[] {};
        }

        int[] result = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            result[i] = list.get(i);
        }
        return result;
    }

    /**
     * 返回变声id
     */
    public static String getPitchTypeId(List<FakeVoiceInfo> selectedInfoList) {
        // Returns the id of the first PITCH_TYPE entry with a non-empty id and keeps looking past
        // entries with an empty id. Returns PITCH_NOTHING when no such entry exists.
        if (selectedInfoList == null || ListUtils.isEmpty(selectedInfoList)) {
            return PITCH_NOTHING;
        }

        for (FakeVoiceInfo info : selectedInfoList) {
            if (info != null && info.groupId == PITCH_TYPE && !TextUtils.isEmpty(info.id)) {
                return info.id;
            }
        }

        return PITCH_NOTHING;
    }

    /**
     * Takes only the first PITCH_TYPE entry. If that entry's id is empty, the result is "" even
     * when a later pitch entry has an id, unlike getPitchTypeId, which keeps searching. Otherwise
     * it returns a JSON object with sound_id and sound_name.
     */
    public static String convert4ReportByPitch(List<FakeVoiceInfo> selectedInfoList) {
        if (selectedInfoList == null || ListUtils.isEmpty(selectedInfoList)) {
            return "";
        }

        FakeVoiceInfo info = null;

        for (FakeVoiceInfo item : selectedInfoList) {
            if (item != null && item.groupId == PITCH_TYPE) {
                info = item;
                break;
            }
        }


        if (info != null && !TextUtils.isEmpty(info.id)) {
            JSONObject jo = new JSONObject();

            try {
                jo.put("sound_id", info.id);
                jo.put("sound_name", info.name);
            } catch (Exception e) {
                return "";
            }

            return jo.toString();
        }

        return "";
    }

    /**
     * Same logic as convert4ReportByPitch, applied to the first REVERB_TYPE entry, with the keys
     * reverb_id and reverb_name.
     */
    public static String convert4ReportByReverb(List<FakeVoiceInfo> selectedInfoList) {
        if (selectedInfoList == null || ListUtils.isEmpty(selectedInfoList)) {
            return "";
        }

        FakeVoiceInfo info = null;

        for (FakeVoiceInfo item : selectedInfoList) {
            if (item != null && item.groupId == REVERB_TYPE) {
                info = item;
                break;
            }
        }

        if (info != null && !TextUtils.isEmpty(info.id)) {
            JSONObject jo = new JSONObject();

            try {
                jo.put("reverb_id", info.id);
                jo.put("reverb_name", info.name);
            } catch (Exception e) {
                return "";
            }

            return jo.toString();
        }

        return "";
    }
}
