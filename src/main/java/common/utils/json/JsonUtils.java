package common.utils.json;

import com.baidu.rap.data.gson.GsonUtils;
import com.google.gson.Gson;

/**
 * The app's Gson under the name some callers use.
 */
public class JsonUtils {

    public static Gson getGson() {
        return GsonUtils.getGson();
    }

    public static Gson getInstance() {
        return GsonUtils.getGson();
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GsonUtils.getGson().fromJson(json, clazz);
    }
}
