/*
 * Serializable pair of a location id and its display name; both stay null after the no-argument
 * constructor, and nothing here can change them later.
 */
package com.baidu.rap.app.mine.data;

import java.io.Serializable;

public class UserInfoCity implements Serializable {
    private String mLocalId;
    private String mLocalName;

    public UserInfoCity() {
    }

    public UserInfoCity(String localId, String localName) {
        this.mLocalId = localId;
        this.mLocalName = localName;
    }
    public String getLocalId() {
        return mLocalId;
    }

    public String getLocalName() {
        return mLocalName;
    }
}
