/*
 * Gathers ids by resource kind for code that reads them as static constants. DimenRes2 and
 * tv_content are literal numbers, while the other IdIds entries and every LayoutIds entry are
 * copied from the imported library R, so those stay equal to what R holds. Renaming a resource
 * means changing its R reference here, and a literal entry must be changed by hand if its
 * resource's number moves.
 */
package com.baidu.live.sdk.resources;

import com.baidu.live.sdk.res.R;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class ResIds {

    public static final class DimenRes2 {
        public static final int sdk_ds154 = 2131427361;
        public static final int sdk_ds340 = 2131427575;
        public static final int sdk_tbds26 = 2131427943;
        public static final int sdk_tbds8 = 2131428045;
    }

    public static final class IdIds {
        public static final int ala_im_normal_panel = R.id.ala_im_normal_panel;
        public static final int ala_im_pop_wheel_view = R.id.ala_im_pop_wheel_view;
        public static final int ala_im_qa_answering_tip_id = R.id.ala_im_qa_answering_tip_id;
        public static final int ala_master_pop_wheel_vehicle_text = R.id.ala_master_pop_wheel_vehicle_text;
        public static final int live_master_im_new_tips_tv = R.id.live_master_im_new_tips_tv;
        public static final int live_master_im_top_msg_tv = R.id.live_master_im_top_msg_tv;
        public static final int live_master_qa_tips = R.id.live_master_qa_tips;
        /**
         * Unlike its neighbours this entry is a literal, so it does not track R.id.
         */
        public static final int tv_content = 2131823536;
    }

    public static final class LayoutIds {
        public static final int live_master_ala_live_qa_answering_tip_layout = com.baidu.live.sdk.res.R.layout.live_master_ala_live_qa_answering_tip_layout;
        public static final int live_master_ala_master_im_pop_wheel_vehicle = com.baidu.live.sdk.res.R.layout.live_master_ala_master_im_pop_wheel_vehicle;
        public static final int live_master_im_area = com.baidu.live.sdk.res.R.layout.live_master_im_area;

    }
}
