/*
 * Asks the registry for log APIs by space name in a run with no host yalog service, so each name
 * gets a local log that is cached.
 */
package com.baidu.live.yalog;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.baidu.searchbox.live.interfaces.yalog.LiveYalogApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log spaces: without the host's yalog service each space gets a local log, made once. */
@RunWith(RobolectricTestRunner.class)
public class YalogRegistryTest {

    @Test
    public void spacesGetTheirOwnCachedLocalLogWithoutHostService() {
        LiveYalogApi live = YalogRegistry.INSTANCE.getApi("live");
        assertTrue(live instanceof LocalYalogApi);
        // Asking again with the same name returns the cached instance.
        assertSame(live, YalogRegistry.INSTANCE.getApi("live"));
        // Each name has its own instance.
        assertNotSame(live, YalogRegistry.INSTANCE.getApi("yy"));
        // An empty name gets no log at all.
        assertNull(YalogRegistry.INSTANCE.getApi(""));
        live.d("1", "tag", "written only when the host is a debug build");
    }
}
