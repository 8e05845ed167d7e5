package com.baidu.live.master.storage;

/**
 * The host's disk quotas of the SDK's media, in MB: of a normal user and of a member.
 */
public interface StorageQuota {
    long getNormalQuota();

    long getVipQuota();
}
