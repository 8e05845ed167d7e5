package com.baidu.searchbox.live.interfaces.clubhouse;

/**
 * The host's package name and version, as the voice-room SDK reports them.
 */
public interface IHostBasicInfoService {
    String getPackageName();

    String getVersion();
}
