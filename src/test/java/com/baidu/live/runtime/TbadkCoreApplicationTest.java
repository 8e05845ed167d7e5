/*
 * Checks that init builds the SDK application singleton from the host application and that a
 * second init keeps the same instance. It also checks that the page context is made once and
 * resolves strings through the host's resources.
 */
package com.baidu.live.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live SDK's application: set up from the host's, it serves the SDK's context and page. */
@RunWith(RobolectricTestRunner.class)
public class TbadkCoreApplicationTest {

    @Test
    public void initAttachesTheHostApplicationOnce() {
        Application host = RuntimeEnvironment.getApplication();
        TbadkCoreApplication.init(host);
        TbadkCoreApplication sdk = TbadkCoreApplication.getInstance();
        assertNotNull(sdk);
        assertEquals(host.getPackageName(), sdk.getPackageName());
        // A second init with the same host is expected to leave the existing instance in place.
        TbadkCoreApplication.init(host);
        assertSame(sdk, TbadkCoreApplication.getInstance());

        // Repeated calls return the same cached page context, which carries a unique id.
        PageContext page = sdk.getPageContext();
        assertSame(page, sdk.getPageContext());
        assertNotNull(page.getUniqueId());
        assertEquals(host.getString(android.R.string.ok), page.getString(android.R.string.ok));
    }
}
