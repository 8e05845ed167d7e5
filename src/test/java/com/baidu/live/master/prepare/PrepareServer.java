package com.baidu.live.master.prepare;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.api.ApiStandInServer;

/**
 * The API stand-in server the anchor side's screens' requests reach (the "server_host" setting points the anchor
 * side's HTTP commands at it), and the wait for their answers on the main thread. As a test's rule it is up
 * while the test runs.
 */
public final class PrepareServer extends ExternalResource {

    public final ApiStandInServer server = new ApiStandInServer();
    private final Context context = RuntimeEnvironment.getApplication();

    public PrepareServer start() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("server_host", server.start()).commit();
        return this;
    }

    public void stop() {
        server.stop();
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("server_host").commit();
    }

    @Override
    protected void before() throws Exception {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    /** Runs the main looper until the condition holds (or ten seconds pass). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
