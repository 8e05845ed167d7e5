/*
 * Plain mutable holder for a commenting user's profile and status: name, avatar URL, signature,
 * inviter nickname, template name and identity label, plus follow, verified, blocked and owner
 * flags. It has no logic: each getter returns what its setter stored, strings start as null and
 * every flag starts as false.
 */
package com.pridatec.data;

public class CommentConfig {
    private String userName;
    private String avatarUrl;
    private String signature;
    private boolean canFollow;
    private boolean isVerified;
    private String inviterNick;
    /**
     * The explicit false matches the default boolean value, so a new instance reads as not blocked
     * until setBlocked(true).
     */
    private boolean isBlocked = false;
    private String tplName;
    private String identityLabel;
    private boolean isOwner;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public boolean canFollow() {
        return canFollow;
    }

    public void setCanFollow(boolean canFollow) {
        this.canFollow = canFollow;
    }

    public boolean isVerified() {
        return isVerified;
    }

    /**
     * Boolean setters drop the is prefix: setVerified, setBlocked and setOwner write isVerified,
     * isBlocked and isOwner.
     */
    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    public String getInviterNick() {
        return inviterNick;
    }

    public void setInviterNick(String inviterNick) {
        this.inviterNick = inviterNick;
    }

    public String getTplName() {
        return tplName;
    }

    public void setTplName(String tplName) {
        this.tplName = tplName;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public void setBlocked(boolean blocked) {
        isBlocked = blocked;
    }

    public String getIdentityLabel() {
        return identityLabel;
    }

    public void setIdentityLabel(String identityLabel) {
        this.identityLabel = identityLabel;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }
}
