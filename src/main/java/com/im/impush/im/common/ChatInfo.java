/*
 * Holds the current chat session as process-wide static fields and uses them to decide whether
 * this device's CUID may send in that session. hasCuidAuthority maps mChatCategory, and for
 * public-account chats mPainfo, to one bit of the authority mask from Utility.getCuidAuthority.
 * Those fields must therefore be set before it is called.
 */
package com.im.impush.im.common;

import android.content.Context;

import com.baidu.android.imsdk.account.AccountManager;
import com.baidu.android.imsdk.chatmessage.IChatRoomEnterListener;
import com.baidu.android.imsdk.pubaccount.PaInfo;
import com.baidu.android.imsdk.utils.Utility;

public class ChatInfo {

    public static final int KEY_CUID_AUTHORITY_B2C_RECEIVE          = 0;        // 商家IM能力b2c接收
    public static final int KEY_CUID_AUTHORITY_C2C_SEND             = 1;        // 用户IM能力c2c发送
    public static final int KEY_CUID_AUTHORITY_C2C_RECEIVE          = 2;        // 用户IM能力c2c接收
    public static final int KEY_CUID_AUTHORITY_C2B_SEND             = 3;        // 用户IM能力c2b发送
    public static final int KEY_CUID_AUTHORITY_C2G_SEND             = 4;        // 用户IM能力c2g发送
    public static final int KEY_CUID_AUTHORITY_C2CAST_SEND          = 5;        // 用户IM能力c2cast发送
    public static final int KEY_CUID_AUTHORITY_C2B_CLUE_SEND        = 6;        // 用户IM能力c2b留言发送
    public static final int KEY_CUID_AUTHORITY_C2B_SMART_SERVER_SEND= 7;        // 用户IM能力c2b智能服务发送

    public static final int STATUS_NOT_EXIST                        = -1;       // 公众号不存在
    public static final int STATUS_CREATED                          = 1;        // 公众号已创建
    public static final int STATUS_OFFLINE                          = 2;        // 公众号下线
    public static final int STATUS_ONLINE                           = 3;        // 公众号上线
    public static final int STATUS_DELETED                          = 4;        // 公众号已删除
    public static final int STATUS_VERSION_NO_SUPPORT               = 10;       // 版本不支持
    public static final int STATUS_NO_USER_INFO                     = 11;       // 发送者信息不存在

    public enum ChatCategory {
        C2C, GROUP, DUZHAN, INTERACTIVE, LETTER, ADVISORY, STUDIO;
    }

    /**
     * Static, so one session's values stay in place until another session writes over them.
     */
    public static ChatCategory mChatCategory = ChatCategory.C2C;
    public static long mUid;
    public static long mContacter;
    public static long mPaid;
    public static PaInfo mPainfo;
    public static String mContacterName;
    public static String mOtherHead;
    public static String mMyHead;
    public static long mMyUK;
    public static int mGroupType;
    public static long mAppid;
    public static int isPermit;
    public static int sexuality = -1;
    public static String ages;
    public static String constellatory;
    public static int vip = 0;
    public static String displayname;
    public static String nickname;
    /**
     * Starts at 3, the same value as STATUS_ONLINE.
     */
    public static int mStatus = 3;
    public static boolean mIsChatRoom = false;
    public static IChatRoomEnterListener.ChatRoomInfo mChatRoomInfo;
    public static int mInvokeSource;

    /**
     * The index becomes a bit mask. For example, C2C gives index 1 and mask 2, so an authority of
     * 6 passes because 6 & 2 is 2. An index of -1 shifts into the sign bit, which makes the masked
     * value 0 or negative, so that case always returns false.
     */
    public static boolean hasCuidAuthority(Context context) {
        int index = getAuthorityIndex();
        int authority = Utility.getCuidAuthority(context);
        if ((authority & (1 << index)) > 0) {
            return true;
        }
        return false;
    }

    public static boolean isCuidLoggedIn(Context context) {
        return AccountManager.isCuidLogin(context);
    }

    // 当前会话类型对应的CUID权限位，无对应权限时返回-1
    private static int getAuthorityIndex() {
        switch (mChatCategory) {
            case C2C:
                return KEY_CUID_AUTHORITY_C2C_SEND;
            case GROUP:
                return KEY_CUID_AUTHORITY_C2G_SEND;
            case DUZHAN:
                // A public-account chat maps to a bit only when the account subtype is 7. Subset
                // type 16 selects KEY_CUID_AUTHORITY_C2B_CLUE_SEND, 21 selects
                // KEY_CUID_AUTHORITY_C2B_SMART_SERVER_SEND and 0 selects
                // KEY_CUID_AUTHORITY_C2B_SEND; any other subset type falls out of the switch to
                // -1.
                if (mPainfo == null || mPainfo.getSubtype() != 7) {
                    return -1;
                }
                int subType = mPainfo.getSubsetType();
                if (subType == 16) {
                    return KEY_CUID_AUTHORITY_C2B_CLUE_SEND;
                } else if (subType == 21) {
                    return KEY_CUID_AUTHORITY_C2B_SMART_SERVER_SEND;
                } else if (subType == 0) {
                    return KEY_CUID_AUTHORITY_C2B_SEND;
                }
            // INTERACTIVE, LETTER, ADVISORY and STUDIO have no bit and return -1.
            default:
                break;
        }
        return -1;
    }
}
