/* Stand-in for the IM SDK (an outside SDK that no registry serves): a public account's type and sub-type. */
package com.baidu.android.imsdk.pubaccount;

public class PaInfo {
    private int subtype;
    private int subsetType;

    public int getSubtype() {
        return subtype;
    }

    public int getSubsetType() {
        return subsetType;
    }
}
