package com.baidu.live.master.storage;

/**
 * The host's storage for the SDK.
 */
public interface IStorage {
}
