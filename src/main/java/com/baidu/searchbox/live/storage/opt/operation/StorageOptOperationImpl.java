/*
 * Keeps the media directory under a byte quota by deleting its oldest files. checkSpace sums every
 * file under the media path and sorts the files by modification time. It then deletes from the
 * oldest until the total fits, and release sets a flag that the loop checks between deletions.
 */
package com.baidu.searchbox.live.storage.opt.operation;

import com.baidu.live.utils.StoragePaths;
import com.baidu.searchbox.live.storage.opt.StorageOptInfoHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Quotas from the host's disk service scaled by the media proportion; the check deletes the
 * least recently changed media files first.
 */
public class StorageOptOperationImpl implements IStorageOptOperation {

    /**
     * Volatile so that a release() from another thread is seen by the running loop.
     */
    private volatile boolean released;

    @Override
    public long getNormalQuota() {
        return StorageOptInfoHelper.getInstance().getNormalQuota(StorageOptInfoHelper.TYPE_MEDIA);
    }

    @Override
    public long getVipQuota() {
        return StorageOptInfoHelper.getInstance().getVipQuota(StorageOptInfoHelper.TYPE_MEDIA);
    }

    @Override
    public boolean checkSpace(long quota, Object arg) {
        // Cleared at the start, so each call runs unless it is stopped while deleting.
        released = false;
        List<File> files = new ArrayList<>();
        collect(new File(StoragePaths.getMediaPath()), files);
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        if (size <= quota) {
            return true;
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            if (size <= quota || released) {
                break;
            }
            long length = file.length();
            // Only a successful delete lowers the total. Example: with quota 100 and files of 60,
            // 50 and 30 bytes from oldest, the total is 140. Deleting the 60 leaves 80, and the
            // loop stops and returns true.
            if (file.delete()) {
                size -= length;
            }
        }
        return size <= quota;
    }

    private static void collect(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, files);
            } else {
                files.add(child);
            }
        }
    }

    @Override
    public void release() {
        released = true;
    }
}
