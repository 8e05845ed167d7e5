package com.baidu.searchbox.live.storage.opt.operation;

/**
 * Keeps the live rooms' media files within a disk quota.
 */
public interface IStorageOptOperation {

    /**
     * The quota of a normal user, in MB; 0 or less when none is configured.
     */
    long getNormalQuota();

    /**
     * The quota of a vip user, in MB; 0 or less when none is configured.
     */
    long getVipQuota();

    /**
     * Deletes media files, oldest first, until they fit in quota (bytes).
     *
     * @return true when the media files fit in the quota afterwards
     */
    boolean checkSpace(long quota, Object arg);

    /**
     * Stops a check that is running.
     */
    void release();
}
