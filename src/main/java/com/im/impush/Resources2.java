package com.im.impush;

import com.baidu.rap.R;

/**
 * The resources of the push and chat screens under the names their code uses: each entry is the
 * app resource of the same name.
 */
public final class Resources2 {
    private Resources2() {
    }

    public static final class ResColor {
        public static final int color_050505 = R.color.color_050505;
    }

    public static final class ResDrawable {
        public static final int app_logo = R.drawable.app_logo;
        public static final int bd_im_head_left = R.drawable.bd_im_head_left;
        public static final int bd_im_head_user = R.drawable.bd_im_head_user;
        public static final int bd_im_loading_default = R.drawable.bd_im_loading_default;
        public static final int bd_im_loading_failed = R.drawable.bd_im_loading_failed;
    }

    public static final class ResId {
        public static final int mes_bigimg_bg_sp_push = R.id.mes_bigimg_bg_sp_push;
        public static final int mes_bigimg_img_sp_push = R.id.mes_bigimg_img_sp_push;
        public static final int bd_im_tip_layout = R.id.bd_im_tip_layout;
        public static final int bd_im_tip_image = R.id.bd_im_tip_image;
        public static final int bd_im_tip_text = R.id.bd_im_tip_text;
    }

    public static final class ResLayout {
        public static final int bd_push_message_special_layout = R.layout.bd_push_message_special_layout;
        public static final int bd_im_image_save_dialog = R.layout.bd_im_image_save_dialog;
    }

    public static final class ResStyle {
        public static final int alert_dialog = R.style.alert_dialog;
    }
}
