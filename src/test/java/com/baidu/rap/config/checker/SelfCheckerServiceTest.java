/*
 * Robolectric tests that create SelfCheckerService and poll until it stops itself, then read the
 * report through CheckReport. The first test deletes the report, so the checks have to run and
 * write a status other than EMPTY. The second writes a passed report and backdates its file. An
 * unchanged modification time and identical bytes then show that nothing rewrote the report.
 */
package com.baidu.rap.config.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * The self check: the service runs its checkers once, writes the report and stops; with a report
 * already written it does not run them again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelfCheckerServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Polls for up to ten seconds, sleeping 20 ms and draining the main looper each round so that
     * work posted to it is delivered. The final assertion fails the test if the service never
     * stopped itself.
     */
    private void waitForStop(ServiceController<SelfCheckerService> service) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!shadowOf(service.get()).isStoppedBySelf() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the check ended", shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void runsTheChecksOnceAndWritesTheReport() throws Exception {
        File report = CheckReport.reportFile(context);
        // With no report on disk the service has no earlier result to rely on. delete returns
        // false when the file is already absent, which makes no difference here.
        report.delete();
        waitForStop(Robolectric.buildService(SelfCheckerService.class).create());
        assertTrue(report.exists());
        assertNotEquals(CheckReport.EMPTY, CheckReport.readStatus(context));
    }

    @Test
    public void aWrittenReportIsNotCheckedAgain() throws Exception {
        CheckReport.writePassed(context);
        File report = CheckReport.reportFile(context);
        byte[] before = Files.readAllBytes(report.toPath());
        // A time of 1000 ms after the epoch differs from the time any new write would set, so a
        // rewrite would show in the lastModified check.
        report.setLastModified(1000L);
        waitForStop(Robolectric.buildService(SelfCheckerService.class).create());
        assertEquals(CheckReport.PASSED, CheckReport.readStatus(context));
        assertEquals(1000L, report.lastModified());
        assertEquals(new String(before), new String(Files.readAllBytes(report.toPath())));
    }
}
