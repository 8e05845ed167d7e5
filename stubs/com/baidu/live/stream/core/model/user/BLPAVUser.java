/* Stand-in for the stream engine's BLPAVUser (an outside SDK that no registry serves): a user of a real-time
 * room. */
package com.baidu.live.stream.core.model.user;

public class BLPAVUser {
    /** The user's seat in the room ("0" the host's, then "1", "2", ...). */
    public String order;
    public String userId;
    /** The user's state in the chat (4: chatting). */
    public int state;
    /** The user's IM uk. */
    public String bimuk;
    /** Extra data sent with the user's invite or answer, a JSON string. */
    public String ext;
    public String uk;
    public String appId;
    public String appVer;
    public String cuid;
    /** 101 the host, 102 a guest. */
    public int role;

    public static BLPAVUser userWithBuilder(BLPAVIMRTCUserBuilder identity, BLPAVUserAttrBuilder attr) {
        BLPAVUser user = new BLPAVUser();
        if (identity != null) {
            user.bimuk = identity.imuk;
            user.uk = identity.uk;
            user.appId = identity.appId;
            user.appVer = identity.appVer;
            user.cuid = identity.cuid;
            user.userId = identity.userId;
        }
        if (attr != null) {
            user.role = attr.role;
            user.order = attr.order;
            user.ext = attr.ext;
        }
        return user;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setUk(String uk) {
        this.uk = uk;
    }

    public void setBimuk(String bimuk) {
        this.bimuk = bimuk;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getOrder() {
        return order;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    @Override
    public String toString() {
        return "BLPAVUser{userId=" + userId + ", bimuk=" + bimuk + ", order=" + order + ", role=" + role + ", state=" + state + "}";
    }
}
