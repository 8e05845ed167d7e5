package com.baidu.searchbox.ugc.model;

import android.net.Uri;

/**
 * One album folder as the album list shows it: name, cover, and count.
 */
public class GroupFolder {
    public String mFolderName;
    public Uri mCover;
    public int mNum;
    public String mDisplayNum;

    public void setCover(Uri cover) {
        mCover = cover;
    }

    public void setNum(int num) {
        mNum = num;
        mDisplayNum = num + "个";
    }
}
