package com.baidu.live.component.res.generated.values;

import com.baidu.live.sdk.res.R;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class Ids {
    public static final int liveshow_follow_guide_des = R.id.liveshow_follow_guide_des;
    public static final int liveshow_follow_guide_goto = R.id.liveshow_follow_guide_goto;
    public static final int liveshow_gift_guide_avatar = R.id.liveshow_gift_guide_avatar;
    public static final int liveshow_gift_guide_name = R.id.liveshow_gift_guide_name;
    public static final int liveshow_gift_guide_root = R.id.liveshow_gift_guide_root;
    public static final int liveshow_im_guide_avatar = R.id.liveshow_im_guide_avatar;
    public static final int liveshow_im_guide_container = R.id.liveshow_im_guide_container;
    public static final int liveshow_im_guide_follow_btn = R.id.liveshow_im_guide_follow_btn;
    public static final int liveshow_im_guide_text = R.id.liveshow_im_guide_text;
}
