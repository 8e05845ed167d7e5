/* Stand-in for the IM SDK (an outside SDK that no registry serves): one conversation of the session list (its
 * peer, chat type, service class, pin state, last message and unread count); parcelable like the SDK's. */
package com.baidu.android.imsdk.chatmessage;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatSession implements Parcelable {
    private int chatType;
    private long contacterId;
    private int classType;
    private int markTop;
    private long markTopTime;
    private long lastMsgTime;
    private String lastMsg;
    private long newMsgSum;
    private String iconUrl;

    public ChatSession(int chatType, long contacterId) {
        this.chatType = chatType;
        this.contacterId = contacterId;
    }

    protected ChatSession(Parcel in) {
        chatType = in.readInt();
        contacterId = in.readLong();
        classType = in.readInt();
        markTop = in.readInt();
        markTopTime = in.readLong();
        lastMsgTime = in.readLong();
        lastMsg = in.readString();
        newMsgSum = in.readLong();
        iconUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(chatType);
        dest.writeLong(contacterId);
        dest.writeInt(classType);
        dest.writeInt(markTop);
        dest.writeLong(markTopTime);
        dest.writeLong(lastMsgTime);
        dest.writeString(lastMsg);
        dest.writeLong(newMsgSum);
        dest.writeString(iconUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatSession> CREATOR = new Creator<ChatSession>() {
        @Override
        public ChatSession createFromParcel(Parcel in) {
            return new ChatSession(in);
        }

        @Override
        public ChatSession[] newArray(int size) {
            return new ChatSession[size];
        }
    };

    public int getChatType() {
        return chatType;
    }

    public long getContacterId() {
        return contacterId;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public int getMarkTop() {
        return markTop;
    }

    public long getMarkTopTime() {
        return markTopTime;
    }

    /** Pins (1) or unpins (0) the conversation, at the given time. */
    public void setMarkTop(int markTop, long markTopTime) {
        this.markTop = markTop;
        this.markTopTime = markTopTime;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg, long lastMsgTime) {
        this.lastMsg = lastMsg;
        this.lastMsgTime = lastMsgTime;
    }

    public long getNewMsgSum() {
        return newMsgSum;
    }

    public void setNewMsgSum(long newMsgSum) {
        this.newMsgSum = newMsgSum;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public String toString() {
        return "ChatSession{chatType=" + chatType + ", contacterId=" + contacterId + ", classType=" + classType
                + ", markTop=" + markTop + ", lastMsgTime=" + lastMsgTime + ", newMsgSum=" + newMsgSum + "}";
    }
}
