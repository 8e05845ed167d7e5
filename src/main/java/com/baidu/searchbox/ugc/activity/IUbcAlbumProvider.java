package com.baidu.searchbox.ugc.activity;

import android.app.Activity;

/**
 * The album screen as its adapter and statistics see it.
 */
public interface IUbcAlbumProvider {
    long getTiming();

    int getTotalNum();

    CharSequence getBucketName();

    Activity getActivity();
}
