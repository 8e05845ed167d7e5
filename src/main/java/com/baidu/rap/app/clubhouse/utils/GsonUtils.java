/*
 * Provides two shared Gson instances that wrap every type adapter in a tolerant reader, plus
 * helpers that parse JSON into one object or a typed list. When a nested value fails to read, the
 * wrapper logs the error, steps over the token and yields null for that value, and the surrounding
 * parse goes on. The second instance also limits reading and writing to fields marked @Expose.
 */
package com.baidu.rap.app.clubhouse.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class GsonUtils {
    private static final String TAG = "TAG_GSON";
    /**
     * Uses the same tolerant factory as JSON below, but handles every field.
     */
    private static final Gson GSON = new GsonBuilder()
                                  .registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();

    private static final Gson JSON = new GsonBuilder()
                                      .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                      .excludeFieldsWithoutExposeAnnotation()
                                      .create();

    //此方法不会携带@Expose注解
    public static Gson getGson() {
        return GSON;
    }

    public static Gson getGsonWithExclude() {
        return JSON;
    }

    /**
     * 忽略生成bean解析时可能出现的异常.字段类型和json类型保持一态,否则将抛出ClassCastException.可放心使用.
     */
    public static <T> T fromJsonIgnoreException(String json, Class<T> clazz) {
        // Any Throwable, including malformed JSON, leaves t null, so callers must null-check the
        // result.
        T t = null;
        try {
            t = GSON.fromJson(json, clazz);
        } catch (Throwable e) {
            //如果这里发生了ClassCastException,需要修改bean中指定字段类型,使得和json保持一致类型.
            e.printStackTrace();
        }
        return t;
    }

    /**
     * TypeToken.getParameterized builds List<clazz> at runtime, so elements are parsed as clazz
     * and not as generic maps; errors the factory does not absorb reach the caller.
     */
    public <T> List<T> getDataList(String json, Class<T> clazz) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    /**
     * 过滤所有异常的TypeAdapter.
     * 一个字段存在解析异常的情况下,其他字段可被正常解析.
     */
    static class GsonTypeAdapterFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // getDelegateAdapter returns the adapter Gson would use without this factory, so the
            // wrapper does not wrap itself again.
            final TypeAdapter<T> adapter = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {

                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    adapter.write(out, value);
                }

                @Override
                public T read(JsonReader reader) throws IOException {
                    try {
                        return adapter.read(reader);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        // If the failure stopped at a property name, only the name is consumed;
                        // otherwise the current value is skipped. When the enclosing container has
                        // no more elements nothing is consumed. The null returned then stands in
                        // for the failed value.
                        if (reader.hasNext()) {
                            if (reader.peek() == JsonToken.NAME) {
                                reader.nextName();
                            } else {
                                reader.skipValue();
                            }
                        }
                        return null;
                    }

                }
            };
        }
    }
}
