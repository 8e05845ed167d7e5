/*
 * JUnit rule that puts a Config2 built for app id bdhiphop into ObjectStore, with host version 1.0
 * and whatever AudioConfig adds, then puts the saved values back after the test.
 */
package com.baidu.live.master.sdk;

import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.sdk.config_keys_int.AudioConfig;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * The anchor SDK's settings for this app (app id bdhiphop), as LiveSdk.init stores them, for a test's run; the
 * settings before it come back afterwards.
 */
public class AnchorSdkConfig extends ExternalResource {
    private Object before;

    @Override
    protected void before() throws Throwable {
        Field values = ObjectStore.class.getDeclaredField("values");
        values.setAccessible(true);
        // The store's private values object is saved as it is, null included, so after can restore
        // exactly that.
        before = values.get(ObjectStore.getInstance());
        Config2 config = new Config2().set(ConfigKeys.APP_ID, "bdhiphop").set(ConfigKeys.HOST_VER_NAME, "1.0");
        new AudioConfig().configure(config);
        // buildValues is private, so it is reached by reflection; the map it builds goes into the
        // store through setValues.
        Method build = Config2.class.getDeclaredMethod("buildValues");
        build.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<ConfigKey<?>, Object> built = (Map<ConfigKey<?>, Object>) build.invoke(config);
        ObjectStore.getInstance().setValues(built);
    }

    @Override
    protected void after() {
        try {
            Field values = ObjectStore.class.getDeclaredField("values");
            values.setAccessible(true);
            // Restores by writing the field directly rather than through setValues, so the earlier
            // object comes back as it was.
            values.set(ObjectStore.getInstance(), before);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
