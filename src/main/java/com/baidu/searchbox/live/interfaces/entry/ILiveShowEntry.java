/*
 * The host opens the show rooms and their pages through these methods. Each method takes the
 * Context to start from; string params are passed on unchanged.
 */
package com.baidu.searchbox.live.interfaces.entry;

import android.content.Context;

import java.util.Map;

/**
 * Entry to the show rooms and their pages.
 */
public interface ILiveShowEntry {
    void enterLiveShowRoom(Context context, String params);

    void clearLiveShowResource();

    void enterPayPage(Context context, String params);

    void enterPatronagePage(Context context);

    void enterPatrons(Context context, String uid);

    /**
     * sex is an int code and userId names whose fans are listed.
     */
    void openFansListPage(Context context, String userId, int sex);

    void openGuardianListPage(Context context, String charmValue, String userId);

    void dispatchHostEvent(Context context, String key, Map<String, Object> params);

    /**
     * The current experience and level come with the request, so the page can show them.
     */
    void openLiveExpPage(Context context, long currentExp, int currentLevel);
}
