package com.baidu.live.master.of.data;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.areffect.AREBaseEffectData;
import com.baidu.areffect.AREBaseEffectParams;
import com.baidu.live.master.of.storage.RangeMapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The OrangeFilter beauty panel's data: the filters and the beauty groups (each a beauty and a shape effect), with
 * every effect's adjustable parameters and their ranges. It is read from the server's answer or a saved file in
 * one JSON form and written back in the same form (the user's values in "value"):
 * <pre>
 * {"filters": [{"name", "icon", "resource_url", "is_original", "effect": EFFECT}],
 *  "groups": [{"name", "icon", "beauty": EFFECT, "shape": EFFECT}]}
 * EFFECT: {"name", "effect_type", "params": [{"name", "param_name", "type", "icon", "min", "max", "default",
 *          "value", "visible", "filter_index", "is_public"}]}
 * </pre>
 * A parameter's value RangeMapper.MAP_ERROR (-1000) means "not set": prepareParam gives it its default.
 */
public class AlaLiveOFBeautyData {
    public List<FilterEffectData> mFilterEffectDataList = new ArrayList<>();
    public List<BeautyItem> mGroupEffectDataList = new ArrayList<>();
    private Context context;

    public AlaLiveOFBeautyData(Context context) {
        this.context = context;
    }

    public void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public boolean isEmpty() {
        return mFilterEffectDataList.isEmpty() && mGroupEffectDataList.isEmpty();
    }

    public void clear() {
        mFilterEffectDataList.clear();
        mGroupEffectDataList.clear();
    }

    /** Reads the data from its JSON text; text that is empty or no JSON object leaves the data unchanged. */
    public void parserJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            parserJson(new JSONObject(json));
        } catch (JSONException e) {
            // not the data's form: nothing read
        }
    }

    public void parserJson(JSONObject json) {
        if (json == null) {
            return;
        }
        List<FilterEffectData> filters = new ArrayList<>();
        JSONArray filterArray = json.optJSONArray("filters");
        for (int i = 0; filterArray != null && i < filterArray.length(); i++) {
            JSONObject item = filterArray.optJSONObject(i);
            if (item != null) {
                filters.add(FilterEffectData.parse(item));
            }
        }
        List<BeautyItem> groups = new ArrayList<>();
        JSONArray groupArray = json.optJSONArray("groups");
        for (int i = 0; groupArray != null && i < groupArray.length(); i++) {
            JSONObject item = groupArray.optJSONObject(i);
            if (item != null) {
                groups.add(BeautyItem.parse(item));
            }
        }
        mFilterEffectDataList = filters;
        mGroupEffectDataList = groups;
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            JSONArray filters = new JSONArray();
            for (FilterEffectData filter : mFilterEffectDataList) {
                if (filter != null) {
                    filters.put(filter.toJson());
                }
            }
            JSONArray groups = new JSONArray();
            for (BeautyItem group : mGroupEffectDataList) {
                if (group != null) {
                    groups.put(group.toJson());
                }
            }
            json.put("filters", filters);
            json.put("groups", groups);
        } catch (JSONException e) {
            // only strings, numbers and booleans are put
        }
        return json.toString();
    }

    /** A parameter without a value (MAP_ERROR) takes its default; a value is kept within the range. */
    public static void prepareParam(OFEffectParams param) {
        if (param == null) {
            return;
        }
        if (param.value == RangeMapper.MAP_ERROR) {
            param.value = param.defValue;
        }
        if (param.maxValue > param.minValue) {
            param.value = Math.max(param.minValue, Math.min(param.maxValue, param.value));
        }
    }

    public static void prepareParams(List<OFEffectParams> params) {
        if (params == null) {
            return;
        }
        for (OFEffectParams param : params) {
            prepareParam(param);
        }
    }

    /** The parameters as the effect engine takes them (the entries of the panel's own "reset" row left out). */
    public static List<AREBaseEffectParams> convertParams(List<OFEffectParams> params) {
        List<AREBaseEffectParams> converted = new ArrayList<>();
        if (params != null) {
            for (OFEffectParams param : params) {
                if (param != null && !"reset".equals(param.type)) {
                    converted.add(param);
                }
            }
        }
        return converted;
    }

    /** Copies of the parameters, so preparing them leaves the panel's own values as they are. */
    public static List<OFEffectParams> copyParams(List<OFEffectParams> params) {
        List<OFEffectParams> copies = new ArrayList<>();
        if (params != null) {
            for (OFEffectParams param : params) {
                if (param != null) {
                    copies.add(param.copy());
                }
            }
        }
        return copies;
    }

    /** The user's saved filter values over the server's: by filter name, then by parameter name. */
    public static void mergeFilterData(AlaLiveOFBeautyData local, AlaLiveOFBeautyData user) {
        for (FilterEffectData filter : local.mFilterEffectDataList) {
            if (filter == null || filter.filterEffectData == null) {
                continue;
            }
            for (FilterEffectData saved : user.mFilterEffectDataList) {
                if (saved != null && saved.filterEffectData != null && TextUtils.equals(filter.name, saved.name)) {
                    mergeValues(filter.filterEffectData.mEffectParamsList, saved.filterEffectData.mEffectParamsList);
                }
            }
        }
    }

    /** The user's saved beauty and shape values over the server's: by group name, then by parameter name. */
    public static void mergeGroupData(AlaLiveOFBeautyData local, AlaLiveOFBeautyData user) {
        for (BeautyItem group : local.mGroupEffectDataList) {
            if (group == null) {
                continue;
            }
            for (BeautyItem saved : user.mGroupEffectDataList) {
                if (saved == null || !TextUtils.equals(group.name, saved.name)) {
                    continue;
                }
                if (group.beautyEffectData != null && saved.beautyEffectData != null) {
                    mergeValues(group.beautyEffectData.mEffectParamsList, saved.beautyEffectData.mEffectParamsList);
                }
                if (group.shapeEffectData != null && saved.shapeEffectData != null) {
                    mergeValues(group.shapeEffectData.mEffectParamsList, saved.shapeEffectData.mEffectParamsList);
                }
            }
        }
    }

    private static void mergeValues(List<OFEffectParams> target, List<OFEffectParams> saved) {
        if (target == null || saved == null) {
            return;
        }
        for (OFEffectParams param : target) {
            for (OFEffectParams value : saved) {
                if (param != null && value != null && TextUtils.equals(param.paramName, value.paramName)
                        && TextUtils.equals(param.type, value.type)) {
                    param.value = value.value;
                }
            }
        }
    }

    /** One filter of the panel: its effect and the downloaded resource it needs. */
    public static class FilterEffectData {
        public String name;
        public String icon;
        public String resourceUrl;
        /** The "no filter" entry. */
        public boolean original;
        public OFEffectData filterEffectData;

        static FilterEffectData parse(JSONObject json) {
            FilterEffectData data = new FilterEffectData();
            data.name = json.optString("name");
            data.icon = json.optString("icon");
            data.resourceUrl = json.optString("resource_url");
            data.original = json.optInt("is_original") == 1;
            JSONObject effect = json.optJSONObject("effect");
            data.filterEffectData = effect == null ? null : OFEffectData.parse(effect, "filter");
            return data;
        }

        JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("name", name);
            json.put("icon", icon);
            json.put("resource_url", resourceUrl);
            json.put("is_original", original ? 1 : 0);
            if (filterEffectData != null) {
                json.put("effect", filterEffectData.toJson());
            }
            return json;
        }

        public boolean isEmpty() {
            return TextUtils.isEmpty(name) || filterEffectData == null;
        }

        /** No effect (or no parameters) to apply. */
        public boolean isInvalid() {
            return filterEffectData == null || filterEffectData.mEffectParamsList == null;
        }

        public boolean isOriginal() {
            return original;
        }
    }

    /** One beauty group of the panel: its beauty and shape effects, and all their parameters as the detail list. */
    public static class BeautyItem {
        public String name;
        public String icon;
        public OFEffectData beautyEffectData;
        public OFEffectData shapeEffectData;
        /** The detail list: the "reset" row, then the beauty and the shape parameters (the same objects). */
        public OFEffectData allEffectData;

        static BeautyItem parse(JSONObject json) {
            BeautyItem item = new BeautyItem();
            item.name = json.optString("name");
            item.icon = json.optString("icon");
            JSONObject beauty = json.optJSONObject("beauty");
            JSONObject shape = json.optJSONObject("shape");
            item.beautyEffectData = beauty == null ? null : OFEffectData.parse(beauty, "beauty");
            item.shapeEffectData = shape == null ? null : OFEffectData.parse(shape, "shape");
            item.allEffectData = new OFEffectData();
            item.allEffectData.name = item.name;
            OFEffectParams reset = new OFEffectParams();
            reset.type = "reset";
            reset.name = "reset";
            reset.visible = true;
            item.allEffectData.mEffectParamsList.add(reset);
            if (item.beautyEffectData != null) {
                item.allEffectData.mEffectParamsList.addAll(item.beautyEffectData.mEffectParamsList);
            }
            if (item.shapeEffectData != null) {
                item.allEffectData.mEffectParamsList.addAll(item.shapeEffectData.mEffectParamsList);
            }
            return item;
        }

        JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("name", name);
            json.put("icon", icon);
            if (beautyEffectData != null) {
                json.put("beauty", beautyEffectData.toJson());
            }
            if (shapeEffectData != null) {
                json.put("shape", shapeEffectData.toJson());
            }
            return json;
        }

        public boolean isEmpty() {
            return TextUtils.isEmpty(name) || isInvalid();
        }

        public boolean isInvalid() {
            return beautyEffectData == null && shapeEffectData == null;
        }
    }

    /** An effect with the parameters it is loaded with. */
    public static class OFEffectData extends AREBaseEffectData {
        public List<OFEffectParams> mEffectParamsList = new ArrayList<>();

        static OFEffectData parse(JSONObject json, String type) {
            OFEffectData data = new OFEffectData();
            data.name = json.optString("name");
            data.effectType = json.optInt("effect_type");
            data.enable = true;
            JSONArray params = json.optJSONArray("params");
            for (int i = 0; params != null && i < params.length(); i++) {
                JSONObject param = params.optJSONObject(i);
                if (param != null) {
                    data.mEffectParamsList.add(OFEffectParams.parse(param, type));
                }
            }
            return data;
        }

        JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("name", name);
            json.put("effect_type", effectType);
            JSONArray params = new JSONArray();
            for (OFEffectParams param : mEffectParamsList) {
                if (param != null) {
                    params.put(param.toJson());
                }
            }
            json.put("params", params);
            return json;
        }
    }

    /** One adjustable parameter: its engine name, the kind of effect it belongs to, its range, default and value. */
    public static class OFEffectParams extends AREBaseEffectParams {
        /** "filter", "beauty", "shape", or "reset" for the panel's reset row. */
        public String type;
        public String icon;
        public float minValue;
        public float maxValue;
        public float defValue;
        public boolean visible = true;

        static OFEffectParams parse(JSONObject json, String type) {
            OFEffectParams param = new OFEffectParams();
            param.name = json.optString("name");
            param.paramName = json.optString("param_name");
            param.type = json.optString("type", type);
            param.icon = json.optString("icon");
            param.minValue = (float) json.optDouble("min", 0);
            param.maxValue = (float) json.optDouble("max", 1);
            param.defValue = (float) json.optDouble("default", 0);
            param.value = (float) json.optDouble("value", RangeMapper.MAP_ERROR);
            param.visible = json.optBoolean("visible", true);
            param.filterIndex = json.optInt("filter_index");
            param.isPublic = json.optBoolean("is_public");
            return param;
        }

        JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("name", name);
            json.put("param_name", paramName);
            json.put("type", type);
            json.put("icon", icon);
            json.put("min", minValue);
            json.put("max", maxValue);
            json.put("default", defValue);
            json.put("value", value);
            json.put("visible", visible);
            json.put("filter_index", filterIndex);
            json.put("is_public", isPublic);
            return json;
        }

        OFEffectParams copy() {
            OFEffectParams copy = new OFEffectParams();
            copy.name = name;
            copy.paramName = paramName;
            copy.type = type;
            copy.icon = icon;
            copy.minValue = minValue;
            copy.maxValue = maxValue;
            copy.defValue = defValue;
            copy.value = value;
            copy.visible = visible;
            copy.filterIndex = filterIndex;
            copy.isPublic = isPublic;
            return copy;
        }
    }
}
