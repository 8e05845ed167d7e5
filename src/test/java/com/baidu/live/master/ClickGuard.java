package com.baidu.live.master;

import com.baidu.live.master.tbadk.core.util.UtilHelper;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The anchor pages' guard against a double tap keeps the time of the last tap for the process (UtilHelper): as a
 * test's rule, the test starts with no tap kept and the time kept before is put back after it.
 */
public class ClickGuard extends ExternalResource {

    private static final String[] FIELDS = {"lastClick500", "lastClick1200"};
    private final long[] kept = new long[FIELDS.length];

    @Override
    protected void before() {
        for (int i = 0; i < FIELDS.length; i++) {
            kept[i] = ReflectionHelpers.getStaticField(UtilHelper.class, FIELDS[i]);
            ReflectionHelpers.setStaticField(UtilHelper.class, FIELDS[i], 0L);
        }
    }

    @Override
    protected void after() {
        for (int i = 0; i < FIELDS.length; i++) {
            ReflectionHelpers.setStaticField(UtilHelper.class, FIELDS[i], kept[i]);
        }
    }
}
