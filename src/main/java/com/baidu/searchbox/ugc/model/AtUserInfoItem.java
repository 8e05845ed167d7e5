package com.baidu.searchbox.ugc.model;

/**
 * A user picked for an @-mention: the mention text ("@" and the name) and the user's uk.
 */
public class AtUserInfoItem {
    public String name;
    public String uk;

    public AtUserInfoItem(String name, String uk) {
        this.name = name;
        this.uk = uk;
    }
}
