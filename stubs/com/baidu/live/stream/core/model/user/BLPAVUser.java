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
}
