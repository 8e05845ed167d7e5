package com.baidu.live.master.sdk;

import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.sdk.config_keys_int.AudioConfig;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The anchor SDK's settings as this app has them (app id bdhiphop: the SDK's AudioConfig), for the tests of pages
 * that the SDK opens after it is set up; restore() puts back what the process had.
 */
public final class AnchorSdkConfig {

    private final Object before;

    private AnchorSdkConfig(Object before) {
        this.before = before;
    }

    public static AnchorSdkConfig configureAsTheApp() throws Exception {
        Object before = valuesField().get(ObjectStore.getInstance());
        Config2 config = new Config2()
                .set(ConfigKeys.APP_ID, "bdhiphop")
                .set(ConfigKeys.HOST_VER_NAME, "1.0.0");
        new AudioConfig().configure(config);
        ObjectStore.getInstance().setValues(config.buildValues());
        return new AnchorSdkConfig(before);
    }

    @SuppressWarnings("unchecked")
    public void restore() throws Exception {
        valuesField().set(ObjectStore.getInstance(), (Map<?, ?>) before);
    }

    private static Field valuesField() throws Exception {
        Field field = ObjectStore.class.getDeclaredField("values");
        field.setAccessible(true);
        return field;
    }
}
