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
    }

    public static final class ResId {
        public static final int mes_bigimg_bg_sp_push = R.id.mes_bigimg_bg_sp_push;
        public static final int mes_bigimg_img_sp_push = R.id.mes_bigimg_img_sp_push;
    }

    public static final class ResLayout {
        public static final int bd_push_message_special_layout = R.layout.bd_push_message_special_layout;
    }
}
