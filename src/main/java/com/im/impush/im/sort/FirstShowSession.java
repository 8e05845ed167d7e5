/*
 * Holds one top-level row of the session list: a ChatSession, a list of SecondShowSession entries
 * with an aggregate flag, preview text, pin state, unread count and display flags. It travels
 * between components as a Parcel. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, and the nested list relies on SecondShowSession's own parcel format.
 */
package com.im.impush.im.sort;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.android.imsdk.chatmessage.ChatSession;

import java.util.ArrayList;
import java.util.List;

public class FirstShowSession implements Parcelable {
    /**
     * 一级展示的app下的session
     */
    public boolean isAggregate = false;                                //是否是聚合
    public ChatSession firstChatSession;
    public List<SecondShowSession> secondShowSessions = new ArrayList<>();                      //聚合对话集合
    /**
     * Starts at -1 until a time is set; markTopTime uses the same default.
     */
    public long newMsgTime = -1;                               //最新消息时间
    public String newMsgTxt = "";                            //新消息文案
    public boolean isMarkTop = false;                            //是否置顶
    public long markTopTime = -1;                              //置顶时间
    public int classType = 0;                                //分类标记
    public String aggregateTitle = "";                          //聚合的Title
    public String iconUrl = "";                                 //头像
    public String unconcernedRe = "已拒绝接受未关注人消息";        //未关注人埋入的Session的文本  为 已拒绝接受未关注人消息。
    public String noMsgs = "暂无消息";                        //无消息
    public long unreadCount = 0;                               // 未读消息数
    public boolean showSetting = false;                            //是否显示设置
    public boolean isReceived = true;                            //是否接收

    /**
     * A classType value kept apart from the default of 0 that new rows start with.
     */
    public static final int aggUnconcernedClassType = -100;

    public FirstShowSession() {}

    /**
     * Reads fields in the same order as writeToParcel. Adding, removing or reordering a field in
     * only one of the two methods shifts every later value.
     */
    protected FirstShowSession(Parcel in) {
        isAggregate = in.readByte() != 0;
        // Needs ChatSession's class loader because that type comes from the IM SDK; a null session
        // written by writeParcelable is read back as null.
        firstChatSession = in.readParcelable(ChatSession.class.getClassLoader());
        // Rebuilt through SecondShowSession.CREATOR; a null list written by writeTypedList comes
        // back as null, not as an empty list.
        secondShowSessions = in.createTypedArrayList(SecondShowSession.CREATOR);
        newMsgTime = in.readLong();
        newMsgTxt = in.readString();
        isMarkTop = in.readByte() != 0;
        markTopTime = in.readLong();
        classType = in.readInt();
        aggregateTitle = in.readString();
        iconUrl = in.readString();
        unconcernedRe = in.readString();
        noMsgs = in.readString();
        unreadCount = in.readLong();
        showSetting = in.readByte() != 0;
        isReceived = in.readByte() != 0;
    }

    /**
     * Parcel uses this to rebuild instances, one at a time or in arrays.
     */
    public static final Creator<FirstShowSession> CREATOR = new Creator<FirstShowSession>() {
        @Override
        public FirstShowSession createFromParcel(Parcel in) {
            return new FirstShowSession(in);
        }

        @Override
        public FirstShowSession[] newArray(int size) {
            return new FirstShowSession[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are stored as one byte. For example, isAggregate true is written as 1 and read
        // back as 1 != 0, which is true.
        dest.writeByte((byte)(isAggregate ? 1: 0));
        dest.writeParcelable(firstChatSession, flags);
        // Each element is written by its own writeToParcel, so SecondShowSession must keep its
        // reader and writer in step as well.
        dest.writeTypedList(secondShowSessions);
        dest.writeLong(newMsgTime);
        dest.writeString(newMsgTxt);
        dest.writeByte((byte)(isMarkTop ? 1: 0));
        dest.writeLong(markTopTime);
        dest.writeInt(classType);
        dest.writeString(aggregateTitle);
        dest.writeString(iconUrl);
        dest.writeString(unconcernedRe);
        dest.writeString(noMsgs);
        dest.writeLong(unreadCount);
        dest.writeByte((byte)(showSetting ? 1: 0));
        dest.writeByte((byte)(isReceived ? 1: 0));
    }

    @Override
    public String toString() {
        return "FirstShowSession{" +
                "isAggregate=" + isAggregate +
                ", firstChatSession=" + firstChatSession +
                ", secondShowSessions=" + secondShowSessions +
                ", newMsgTime=" + newMsgTime +
                ", newMsgTxt='" + newMsgTxt + '\'' +
                ", isMarkTop=" + isMarkTop +
                ", markTopTime=" + markTopTime +
                ", classType=" + classType +
                ", aggregateTitle='" + aggregateTitle + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", unconcernedRe='" + unconcernedRe + '\'' +
                ", noMsgs='" + noMsgs + '\'' +
                ", unreadCount=" + unreadCount +
                ", showSetting=" + showSetting +
                ", isReceived=" + isReceived +
                '}';
    }
}
