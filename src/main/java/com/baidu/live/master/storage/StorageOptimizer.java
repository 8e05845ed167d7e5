/*
 * Trims the media directory to a server-chosen share of the host's disk quota. optimize installs a
 * callback and asks the server for the switch. A successful, enabled reply with a positive gear
 * stores the gear and asks for the proportion. A positive proportion turns the quota into a byte
 * limit, and a background task deletes the oldest media files until the total fits. setQuota must
 * be called first, otherwise the proportion reply does nothing.
 */
package com.baidu.live.master.storage;

import com.baidu.live.master.storage.optimize.StorageOptimizerImpl;
import com.baidu.live.utils.StorageFiles;
import com.baidu.live.utils.StoragePaths;
import com.baidu.live.master.adp.lib.asynctask.BdAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps the live media on the disk within the host's quota: the server says whether to optimize
 * and at which gear (1 the normal quota, above 1 the member's), then which share of the quota the
 * media may take; the oldest media files go until the rest fits.
 */
public class StorageOptimizer {

    private static final long MB = 1024L * 1024L;

    private static class Holder {
        private static final StorageOptimizer INSTANCE = new StorageOptimizer();
    }

    public static StorageOptimizer getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Its callback is replaced on each optimize call, so only the latest call's handlers receive
     * replies.
     */
    private final StorageOptimizerImpl requests = new StorageOptimizerImpl();
    private StorageQuota quota;
    /**
     * Set from the switch reply before the proportion is requested; quotaMb picks the member quota
     * when it is above 1.
     */
    private int gear;

    private StorageOptimizer() {
    }

    public void setQuota(StorageQuota quota) {
        this.quota = quota;
    }

    public void optimize() {
        requests.setCallback(new com.baidu.live.master.storage.optimize.StorageOptimizer.StorageOptimizerAdapter() {
            @Override
            public void onSwitch(boolean success, boolean switchOn, int gear) {
                if (success && switchOn && gear > 0) {
                    StorageOptimizer.this.gear = gear;
                    requests.requestProportion();
                }
            }

            @Override
            public void onProportion(boolean success, double proportion) {
                if (success && proportion > 0 && quota != null) {
                    // Example: a normal quota of 500 MB at gear 1 and proportion 0.4 give 500 *
                    // 0.4 * 1048576 = 209715200 bytes; the cast drops any fraction of a byte.
                    final long limit = (long) (quotaMb() * proportion * MB);
                    new BdAsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            // Runs off the main thread because walking and deleting the tree is
                            // disk I/O.
                            trim(new File(StoragePaths.getMediaPath()), limit);
                            return null;
                        }
                    }.execute();
                }
            }
        });
        requests.requestSwitch();
    }

    private long quotaMb() {
        if (quota == null) {
            return 0;
        }
        return gear > 1 ? quota.getVipQuota() : quota.getNormalQuota();
    }

    /**
     * Deletes the oldest files under dir until the rest is no larger than limit bytes.
     */
    static void trim(File dir, long limit) {
        long size = StorageFiles.getSize(dir.getAbsolutePath());
        if (size <= limit) {
            return;
        }
        List<File> files = new ArrayList<>();
        collect(dir, files);
        // Oldest modification time first, so the files removed are the least recently written.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            if (size <= limit) {
                break;
            }
            long length = file.length();
            // size shrinks only when the delete succeeds, so a file that cannot be removed does
            // not count toward the goal and the loop moves on to the next one.
            if (file.delete()) {
                size -= length;
            }
        }
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        // listFiles returns null when dir is not a directory or cannot be read, which ends that
        // branch quietly.
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Recurses into subdirectories, so only plain files end up in the list and emptied
            // folders stay in place.
            if (child.isDirectory()) {
                collect(child, out);
            } else {
                out.add(child);
            }
        }
    }
}
