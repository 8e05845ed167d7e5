/* Stand-in for the IM SDK (an outside SDK that no registry serves): one chat message. */
package com.baidu.android.imsdk.chatmessage.messages;

public abstract class ChatMsg {
    private long msgId;
    private long fromUser;
    private long contacter;
    private String senderUid = "";
    private String msgContent = "";
    private int status;
    private int category;
    private int chatType;
    private int msgType;
    private long msgTime;
    private boolean isRead;
    private long rowId;
    private String contentExtra;
    private String contacterBduid = "";
    private boolean reSend;
    private boolean clicked;

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getFromUser() {
        return fromUser;
    }

    public void setFromUser(long fromUser) {
        this.fromUser = fromUser;
    }

    public long getContacter() {
        return contacter;
    }

    public void setContacter(long contacter) {
        this.contacter = contacter;
    }

    public String getSenderUid() {
        return senderUid;
    }

    public void setSenderUid(String senderUid) {
        this.senderUid = senderUid;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public boolean isMsgRead() {
        return isRead;
    }

    public void setMsgReaded(boolean read) {
        isRead = read;
    }

    /** The message's row in the local store of this device; 0 until it is stored. */
    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public String getContentExtra() {
        return contentExtra;
    }

    public void setContentExtra(String contentExtra) {
        this.contentExtra = contentExtra;
    }

    public String getContacterBduid() {
        return contacterBduid;
    }

    public void setContacterBduid(String contacterBduid) {
        this.contacterBduid = contacterBduid;
    }

    public boolean isReSend() {
        return reSend;
    }

    public boolean isClicked() {
        return clicked;
    }

    /** Status 0 is sent. */
    public boolean isMsgSendSuccess() {
        return status == 0;
    }

    public String getJsonContent() {
        return msgContent;
    }
}
