/*
 * Holds one second-level entry of an aggregated row: a ChatSession with its latest message time
 * and text, pin state and unread count. It is moved as a Parcel, either alone or inside
 * FirstShowSession's list. Its Parcel constructor reads the seven fields in the order
 * writeToParcel writes them.
 */
package com.im.impush.im.sort;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.android.imsdk.chatmessage.ChatSession;

public class SecondShowSession implements Parcelable {

    /**
     * 二级聚合 session
     */
    public boolean isAggregate = false;                                //是否是聚合

    public ChatSession chatSession;                      //会话

    /**
     * Starts at -1 until a time is set; markTopTime uses the same default.
     */
    public long newMsgTime = -1;                               //最新消息时间
    public String newMsgTxt = "";                            //新消息文案
    public boolean isMarkTop = false;                            //是否置顶
    public long markTopTime = -1;                              //置顶时间
    public long unreadCount = 0;                               // 未读消息数

    public SecondShowSession() {}

    /**
     * Changing a field here without the same change in writeToParcel shifts every later value, and
     * this also breaks FirstShowSession's list.
     */
    protected SecondShowSession(Parcel in) {
        isAggregate = in.readByte() != 0;
        // ChatSession comes from the IM SDK, so its class loader is passed; null is written and
        // read back as null.
        chatSession = in.readParcelable(ChatSession.class.getClassLoader());
        newMsgTime = in.readLong();
        newMsgTxt = in.readString();
        isMarkTop = in.readByte() != 0;
        markTopTime = in.readLong();
        unreadCount = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are stored as 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte((byte)(isAggregate ? 1: 0));
        dest.writeParcelable(chatSession, flags);
        dest.writeLong(newMsgTime);
        dest.writeString(newMsgTxt);
        dest.writeByte((byte)(isMarkTop ? 1: 0));
        dest.writeLong(markTopTime);
        dest.writeLong(unreadCount);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * FirstShowSession also uses this to rebuild its secondShowSessions list, so this layout is
     * part of that parent's parcel format.
     */
    public static final Creator<SecondShowSession> CREATOR = new Creator<SecondShowSession>() {
        @Override
        public SecondShowSession createFromParcel(Parcel in) {
            return new SecondShowSession(in);
        }

        @Override
        public SecondShowSession[] newArray(int size) {
            return new SecondShowSession[size];
        }
    };

    @Override
    public String toString() {
        return "SecondShowSession{" +
                "isAggregate=" + isAggregate +
                ", chatSession=" + chatSession +
                ", newMsgTime=" + newMsgTime +
                ", newMsgTxt='" + newMsgTxt + '\'' +
                ", isMarkTop=" + isMarkTop +
                ", markTopTime=" + markTopTime +
                ", unreadCount=" + unreadCount +
                '}';
    }
}
