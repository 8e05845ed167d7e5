/*
 * Event message carrying an int type code and up to three payload objects; the setters return this
 * so an event can be built in one chain, and the public fields can also be read or written
 * directly.
 */
package common.message;

public class EventData {

    /**
     * Codes are distinct: the first six are five-digit 10005 to 10010, the rest six-digit from
     * 100011, with 100034 listed before 100033.
     */
    public static final int EVENT_LOGOUT_TO_MAIN_TAB_INDEX = 10005; //退出登录index
    public static final int EVENT_EDIT_USER_INFO_SUCCESS = 10006; //编辑用户信息成功
    public static final int EVENT_LOGIN = 10007; //登录
    public static final int EVENT_RECEIVER_CHANGE_NETWORK = 10008; //网络变化
    public static final int EVENT_HOMEPAGE_LOGIN_SUCCESS = 10009; //主页登录成功
    public static final int EVENT_FEED_POPULAR_REFRESH = 10010; //刷新热门feed流
    public static final int EVENT_EDIT_USER_HEAD_SUCCESS = 100011; //编辑用户头像成功
    public static final int EVENT_GIFT_CHECK_SUCCESS = 100012; //礼物校验成功
    public static final int EVENT_GIFT_PANEL = 100013; //弹出礼物互动面板
    public static final int EVENT_GET_MEGNET = 100014; //获取磁力链

    public static final int EVENT_ADD_MAGNET_SUCCESS = 100015; //添加磁力链成功
    public static final int EVENT_GET_MEGNET_WEB = 100016;
    public static final int EVENT_LOGOUT_TO_CREATION_TAB_INDEX = 100017; //退出登录切换到创作页
    public static final int EVENT_FOLLOW_SUCCESS = 100018;   //关注成功
    public static final int EVENT_COMMENT_PANEL = 100019;   //打开评论面板
    public static final int EVENT_COMMENT_DETAIL_PANEL = 100020;   //打开评论详情
    public static final int EVENT_MESSAGE_UNREAD_NUM = 100021;   //消息未读数
    public static final int EVENT_COMMENT_REPLY_COUNT = 100022;   //评论回复数
    public static final int EVENT_BEAT_PANEL = 100023;   //打开怦怦弹层
    public static final int EVENT_GET_COMMENT_MEGENT = 100024;   //打开磁力链接面板
    public static final int EVENT_WANT_SUCCESS = 100025;   //想要成功
    public static final int EVENT_GONE_CREATION_PAGE = 100026;   //返回创作页
    public static final int EVENT_DYNAMIC_COMMENTNUM = 100027;   //动态评论数
    public static final int EVENT_DYNAMIC_LIKENUM = 100028;   //动态点赞数
    public static final int EVENT_DYNAMIC_DELETE = 100029;     // 删除动态

    public static final int EVENT_INTERMESSAGE_UNREAD_NUM = 100030;   //消息未读数

    public static final int EVENT_STAGE_FRAGMENT_VOTE_INFO = 100031; //戏剧节投票用户信息
    public static final int EVENT_PERSONAL_MEDAL_SHOW = 100032; //戏剧节展示勋章
    public static final int EVENT_FULL_SCREEN_PLAY = 100034; //全屏播放
    public static final int EVENT_CANCEL_FOLLOW_SUCCESS = 100033;   //取消关注


    /**
     * Holds one of the codes above; the no-arg constructor leaves it 0, which matches none of
     * them.
     */
    public int type;
    /**
     * Primary payload, set by setObject or the two-argument constructor.
     */
    public Object obj;
    /**
     * Extra payloads, set through setFirstObject and setSecondObject.
     */
    public Object obj1;
    public Object obj2;

    /**
     * Each setter overwrites its field and returns the same instance, so a reused EventData keeps
     * any payloads not set again.
     */
    public EventData setType(int type) {
        this.type = type;
        return this;
    }

    public EventData setObject(Object object) {
        this.obj = object;
        return this;
    }

    public EventData() {

    }

    /**
     * Shortcut for new EventData().setType(type).setObject(object).
     */
    public EventData(int type, Object object) {
        this.type = type;
        this.obj = object;
    }

    public EventData setFirstObject(Object object) {
        obj1 = object;
        return this;
    }

    public EventData setSecondObject(Object object) {
        obj2 = object;
        return this;
    }

}
