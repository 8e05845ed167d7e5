package common.utils.json;

import com.baidu.rap.data.gson.GsonUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON to model and back through the app's Gson (GsonUtils). getInstance() and get() give the one
 * parser, whose parse answers null for text it can't read; getGson() gives the Gson itself.
 */
public class JsonParser {

    private static final JsonParser INSTANCE = new JsonParser();

    public static JsonParser getInstance() {
        return INSTANCE;
    }

    public static Gson getGson() {
        return GsonUtils.getGson();
    }

    public static JsonParser get() {
        return INSTANCE;
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return GsonUtils.getGson().fromJson(json, clazz);
    }

    public <T> T fromJson(String json, Type type) {
        return GsonUtils.getGson().fromJson(json, type);
    }

    public String toJson(Object object) {
        return GsonUtils.getGson().toJson(object);
    }

    public <T> T parse(String json, Class<T> clazz) {
        try {
            return fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
