/* Stand-in for the client-update SDK (an outside SDK that no registry serves): a release newer than the running app. */
package com.baidu.clientupdate.appinfo;

import java.io.Serializable;

public class ClientUpdateInfo implements Serializable {
    public String mStatus;
    public String mIsForceUpdate;
    public String mVercode;
    public String mVername;
    public String mSize;
    public String mChangelog;
    public String mDownurl;

    @Override
    public String toString() {
        return "ClientUpdateInfo{status=" + mStatus + ", force=" + mIsForceUpdate + ", vercode=" + mVercode
                + ", vername=" + mVername + ", size=" + mSize + ", downurl=" + mDownurl + "}";
    }
}
