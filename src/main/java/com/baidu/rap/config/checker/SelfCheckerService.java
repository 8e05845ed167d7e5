/*
 * Service that runs the runtime, file and signature checkers once on a single thread named
 * "checker". It writes the first failure, or a passed record, through CheckReport, then stops
 * itself through a post to the main-thread handler.
 */
package com.baidu.rap.config.checker;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SelfCheckerService extends Service {
    private List<Checker> checkers = new ArrayList<>(4);
    /**
     * Handler() binds to the looper of the thread that constructs the service, and stopSelf is
     * posted through it rather than called from the worker thread.
     */
    private Handler handler = new Handler();
    private ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            return new Thread(runnable, "checker");
        }
    });

    /**
     * Any exception from startService is swallowed, so the check then simply does not run.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SelfCheckerService.class);
        try {
            context.startService(intent);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Checks run in this order and stop at the first failure, so only that checker's result is
        // written.
        checkers.add(new RuntimeChecker(this));
        checkers.add(new FileChecker(this));
        checkers.add(new SignatureChecker(this));

        executor.submit(new Runnable() {
            @Override
            public void run() {
                runCheckers();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopSelf();
                    }
                });
            }

            private void runCheckers() {
                Context context = SelfCheckerService.this;
                // Any stored report, whether passed, failed or fatal, skips the run; checks run
                // only while readStatus returns EMPTY, meaning no readable report.
                if (CheckReport.readStatus(context) != 0) {
                    return;
                }

                for (Checker checker : checkers) {
                    checker.check();
                    if (!checker.isPassed()) {
                        CheckReport.writeError(context, checker);
                        return;
                    }
                }

                CheckReport.writePassed(context);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        executor.shutdown();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
