/* Stand-in for the IM SDK (an outside SDK that no registry serves): entering a chat room; the room and the sender shown in it. */
package com.baidu.android.imsdk.chatmessage;

public interface IChatRoomEnterListener {

    class ChatRoomInfo {
        public long roomId;
        public UserInfo userInfo = new UserInfo();
    }

    class UserInfo {
        public String name;
        public String portrait;
    }
}
