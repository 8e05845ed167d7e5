package com.baidu.live.master.main.interfaces;

/**
 * The host's user-id encryption and its device and agent identifiers.
 */
public interface SocialInfo {
    String decrypt(String text, String tag);

    String encrypt(String text, String tag);

    String getZid();

    String getUA();
}
