package com.baidu.live.master.prepare;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.api.ApiStandInServer;

/**
 * The API stand-in server the anchor side's screens' requests reach (the "server_host" setting points the anchor
 * side's HTTP commands at it), and the wait for their answers on the main thread.
 */
public final class PrepareServer {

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
