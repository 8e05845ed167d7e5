/*
 * Holds two shared Gson instances, built once in the static block. Both wrap every type adapter,
 * so a value that fails to parse does not abort the rest of the document. The second instance also
 * skips fields marked Exclude. Helper methods parse one object, swallowing every error, or parse a
 * typed list.
 */
package com.baidu.rap.data.gson;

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
     * Created at class load and shared by all callers; Gson instances can be used from several
     * threads.
     */
    private static final Gson GSON;
    private static final Gson GSONWITHEXCLUDE;

    static {
        GSON = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
        // Uses the same adapter factory as GSON, plus the @Exclude strategy passed to setExclusionStrategies.
        GSONWITHEXCLUDE = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory())
            .setExclusionStrategies(new AnnotationExclusionStrategy()).create();

    }

    public static Gson getGson() {
        return GSON;
    }

    public static Gson getGsonWithExclude() {
        return GSONWITHEXCLUDE;
    }


    /**
     * Returns null on any Throwable and also for a null res, so callers cannot tell bad input from
     * an absent value.
     */
    public static <T> T fromJsonIgnoreException(String res, Class<T> clazz) {
        try {
            return GSON.fromJson(res, clazz);
        } catch (Throwable ignore) {
            return null;
        }
    }

    /**
     * An instance method, unlike the others. getParameterized builds List<clazz> so elements come
     * back as clazz, not as generic maps. Exceptions propagate here.
     */
    public <T> List<T> getDataList(String json, Class<T> clazz) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    /**
     * Wraps the adapter Gson would otherwise choose for each type; getDelegateAdapter(this, type)
     * skips this factory, so the wrapper never wraps itself.
     */
    static class GsonTypeAdapterFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson,
                                    TypeToken<T> type) {
            final TypeAdapter<T> adapter = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value)
                    throws IOException {
                    adapter.write(out, value);
                }

                @Override
                public T read(JsonReader in)
                    throws IOException {
                    // A failed read returns null instead of throwing, after the reader is moved on
                    // according to hasNext and the next token. Writes pass through unchanged.
                    try {
                        return adapter.read(in);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        // The reader moves only while the enclosing object or array still has
                        // entries: a pending name is consumed, otherwise the next value is
                        // skipped; at the end of a container nothing is touched.
                        if (in.hasNext()) {
                            if (in.peek() == JsonToken.NAME) {
                                in.nextName();
                            } else {
                                in.skipValue();
                            }
                        }
                        return null;
                    }
                }
            };
        }
    }
}
