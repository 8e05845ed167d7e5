package common.utils.json;

import com.google.gson.Gson;

/**
 * The app's Gson (com.baidu.rap.data.gson.GsonUtils) under the name some callers use.
 */
public class GsonUtils {

    public static Gson getGson() {
        return com.baidu.rap.data.gson.GsonUtils.getGson();
    }
}
