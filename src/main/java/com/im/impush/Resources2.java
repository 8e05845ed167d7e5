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
        public static final int app_common_bg_normal = R.color.app_common_bg_normal;
        public static final int bd_im_black = R.color.bd_im_black;
        public static final int color_5DFF6C = R.color.color_5DFF6C;
    }

    public static final class ResDrawable {
        public static final int app_logo = R.drawable.app_logo;
        public static final int bd_im_head_left = R.drawable.bd_im_head_left;
        public static final int bd_im_head_user = R.drawable.bd_im_head_user;
        public static final int bd_im_loading_default = R.drawable.bd_im_loading_default;
        public static final int bd_im_loading_failed = R.drawable.bd_im_loading_failed;
        public static final int bd_im_button_gray = R.drawable.bd_im_button_gray;
        public static final int topbar_back_white_press = R.drawable.topbar_back_white_press;
        public static final int bd_im_take_photo = R.drawable.bd_im_take_photo;
        public static final int bd_im_photo_album = R.drawable.bd_im_photo_album;
    }

    public static final class ResId {
        public static final int mes_bigimg_bg_sp_push = R.id.mes_bigimg_bg_sp_push;
        public static final int mes_bigimg_img_sp_push = R.id.mes_bigimg_img_sp_push;
        public static final int bd_im_tip_layout = R.id.bd_im_tip_layout;
        public static final int bd_im_tip_image = R.id.bd_im_tip_image;
        public static final int bd_im_tip_text = R.id.bd_im_tip_text;
        public static final int bd_im_dialog_ensure = R.id.bd_im_dialog_ensure;
        public static final int bd_im_dialog_title = R.id.bd_im_dialog_title;
        public static final int bd_im_image_chooser_background_framelayout = R.id.bd_im_image_chooser_background_framelayout;
        public static final int imagechooser_back = R.id.imagechooser_back;
        public static final int imagechooser_option = R.id.imagechooser_option;
        public static final int imagechooser_selected = R.id.imagechooser_selected;
        public static final int imagechooser_send = R.id.imagechooser_send;
        public static final int imagechooser_title = R.id.imagechooser_title;
        public static final int imagechooser_vp = R.id.imagechooser_vp;
        public static final int imageschooser_gv = R.id.imageschooser_gv;
        public static final int imageschooser_gv_layout = R.id.imageschooser_gv_layout;
        public static final int imageschooser_lv = R.id.imageschooser_lv;
        public static final int imageschooser_lv_layout = R.id.imageschooser_lv_layout;
        public static final int loading_fail_layout = R.id.loading_fail_layout;
        public static final int loading_fail_tv = R.id.loading_fail_tv;
        public static final int loading_layout = R.id.loading_layout;
        public static final int loading_pb = R.id.loading_pb;
        public static final int imagechooser_item_image = R.id.imagechooser_item_image;
        public static final int imagechooser_item_check = R.id.imagechooser_item_check;
        public static final int imagechooser_folder_name = R.id.imagechooser_folder_name;
        public static final int imagechooser_folder_count = R.id.imagechooser_folder_count;
        public static final int bd_im_chat_gridview = R.id.bd_im_chat_gridview;
        public static final int bd_im_chat_item_img = R.id.bd_im_chat_item_img;
        public static final int bd_im_chat_item_title = R.id.bd_im_chat_item_title;
    }

    public static final class ResLayout {
        public static final int bd_push_message_special_layout = R.layout.bd_push_message_special_layout;
        public static final int bd_im_image_save_dialog = R.layout.bd_im_image_save_dialog;
        public static final int bd_im_image_chooser_browse = R.layout.bd_im_image_chooser_browse;
        public static final int bd_im_image_chooser_group = R.layout.bd_im_image_chooser_group;
        public static final int bd_im_multi_select_dialog = R.layout.bd_im_multi_select_dialog;
        public static final int bd_im_image_chooser_item = R.layout.bd_im_image_chooser_item;
        public static final int bd_im_image_chooser_folder_item = R.layout.bd_im_image_chooser_folder_item;
        public static final int bd_im_more_gridview = R.layout.bd_im_more_gridview;
        public static final int bd_im_more_gridview_item = R.layout.bd_im_more_gridview_item;
    }

    public static final class ResStyle {
        public static final int alert_dialog = R.style.alert_dialog;
        public static final int NoTitleDialog = R.style.NoTitleDialog;
    }

    public static final class ResString {
        public static final int donot_has_sdcard = R.string.donot_has_sdcard;
        public static final int imagechooser_Iknow = R.string.imagechooser_Iknow;
        public static final int imagechooser_album = R.string.imagechooser_album;
        public static final int imagechooser_max = R.string.imagechooser_max;
        public static final int imagechooser_send = R.string.imagechooser_send;
        public static final int imagechooser_title = R.string.imagechooser_title;
        public static final int loaded_fail = R.string.loaded_fail;
        public static final int bd_im_take_photo = R.string.bd_im_take_photo;
        public static final int bd_im_photo_album = R.string.bd_im_photo_album;
        public static final int not_account_login = R.string.not_account_login;
    }

    public static final class ResAnim {
        public static final int bd_im_modal_out = R.anim.bd_im_modal_out;
    }
}
