package com.baidu.minivideo.kvstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.baidu.minivideo.kvstore.engine.MMKVStoreEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The key-value stores behind the app's settings: one store per id, values kept across engines of
 * the same id, stores of other ids apart, a value of another type read as the default.
 */
@RunWith(RobolectricTestRunner.class)
public class KVStoreTest {

    @Test
    public void storeKeepsValuesPerIdAndReadsOtherTypesAsDefault() {
        Context context = RuntimeEnvironment.getApplication();
        MMKVStoreEngine config = KVStore.selectMMKV(context, "club_config");
        assertSame(config, KVStore.selectMMKV(context, "club_config"));

        config.put("room_limit", 8);
        config.put("greeting", "yo");
        config.put("muted", true);

        MMKVStoreEngine reopened = new MMKVStoreEngine(context, "club_config");
        assertEquals(8, reopened.getInt("room_limit", 0));
        assertEquals("yo", reopened.getString("greeting"));
        assertTrue(reopened.getBoolean("muted", false));

        assertEquals(-1, config.getInt("greeting", -1));
        assertFalse(KVStore.selectDefaultMMKV(context).contains("room_limit"));
        config.remove("greeting");
        assertNull(config.getString("greeting"));
    }
}
