/*
 * Status-change message: a type code from the constants below, the id of the affected item and a
 * boolean state.
 */
package common.message;

public class StatusData {
    public static final int TYPE_FOLLOW_STATUS = 1; //关注
    public static final int TYPE_SUBSCRIBLE_STATUS = 2;//订阅
    public static final int TYPE_WATCH_HISTORY_STATUS = 3;//观看历史
    public static final int TYPE_PRAISE_STATUS = 4;//点赞
    public static final int TYPE_DRAMA_RED_TIPS_CANCEL = 5; //剧集更新标记红点消失

    public static final int TYPE_DRAMA_RED_TIPS_COUNT = 6; //剧集更新剧集红点数字

    public static final int TYPE_PAGE_IS_REFRESH = 7;//是否需要刷新
    public static final int TYPE_ACTIVITIES_FINISH_STATUS = 8;//活动结束刷新奖牌位数

    public static final int TYPE_REFRESH_WATCH_HISTORY = 9;//历史记录刷新

    /**
     * One of the TYPE_ values 1 to 9.
     */
    public int type;
    public String id;
    public boolean status;
    public boolean isShow;
    public Object model;

    /**
     * isShow starts true and model stays null; callers set them directly on the public fields.
     */
    public StatusData(int type, String id, boolean status) {
        this.type = type;
        this.id = id;
        this.status = status;
        this.isShow = true;
    }
}
