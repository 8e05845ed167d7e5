/*
 * Gives the push and chat screens short names for the ints they pass to Android as resource ids:
 * each nested class groups one kind (colors, drawables, view ids, layouts, styles, strings,
 * animations, dimensions), and each field copies the int of the same name from the same-named
 * nested class of com.baidu.rap.R. The chat rows in this package read these fields in place of
 * com.baidu.rap.R, as when they inflate a layout, look up its views and set a placeholder picture.
 * Every field is filled once, when its nested class is first initialized. If a referenced name is
 * dropped or renamed in com.baidu.rap.R, this file stops compiling.
 */
package com.im.impush;

import com.baidu.rap.R;

/**
 * The resources of the push and chat screens under the names their code uses: each entry is the
 * app resource of the same name.
 */
public final class Resources2 {
    /**
     * Only holds nested classes of static fields, so no instance is needed and the private
     * constructor blocks creating one.
     */
    private Resources2() {
    }

    /**
     * Color ids. An int here is only an id; the color itself is fetched when the id is handed to a
     * Context or Resources call.
     */
    public static final class ResColor {
        /**
         * Names like this one carry no meaning the code relies on; to change a color, edit the
         * resource behind it, not the field name, or every screen that reads the field must change
         * too.
         */
        public static final int color_050505 = R.color.color_050505;
        public static final int app_common_bg_normal = R.color.app_common_bg_normal;
        public static final int bd_im_black = R.color.bd_im_black;
        public static final int color_5DFF6C = R.color.color_5DFF6C;
        public static final int colorText = R.color.colorText;
        public static final int color_111111 = R.color.color_111111;
        public static final int color_999999 = R.color.color_999999;
        /**
         * white and bd_im_white copy two different names, so they are two separate resources;
         * don't merge them on the belief that they hold the same color.
         */
        public static final int white = R.color.white;
        public static final int bd_im_white = R.color.bd_im_white;
    }

    /**
     * Drawable ids, for calls such as ImageView.setImageResource.
     */
    public static final class ResDrawable {
        public static final int app_logo = R.drawable.app_logo;
        public static final int bd_im_head_left = R.drawable.bd_im_head_left;
        public static final int bd_im_head_user = R.drawable.bd_im_head_user;
        /**
         * ReceiveStickerItem sets this on the sticker view before each load, so a reused row shows
         * it instead of the previous sticker; bd_im_loading_failed below is a separate resource.
         */
        public static final int bd_im_loading_default = R.drawable.bd_im_loading_default;
        public static final int bd_im_loading_failed = R.drawable.bd_im_loading_failed;
        public static final int bd_im_button_gray = R.drawable.bd_im_button_gray;
        public static final int topbar_back_white_press = R.drawable.topbar_back_white_press;
        /**
         * ResString has fields with this name and with bd_im_photo_album too, but they copy from
         * another nested class, so the same name in two classes gives two unrelated ids.
         */
        public static final int bd_im_take_photo = R.drawable.bd_im_take_photo;
        public static final int bd_im_photo_album = R.drawable.bd_im_photo_album;
        public static final int bd_im_account_user_login_img = R.drawable.bd_im_account_user_login_img;
        /**
         * The left and right entries in this class come in pairs for the two sides of a
         * conversation, one for each direction of message.
         */
        public static final int bd_im_anim_playing_left = R.drawable.bd_im_anim_playing_left;
        public static final int bd_im_anim_playing_right = R.drawable.bd_im_anim_playing_right;
        public static final int bd_im_emoji_dim = R.drawable.bd_im_emoji_dim;
        public static final int bd_im_emoji_status = R.drawable.bd_im_emoji_status;
        public static final int bd_im_failure = R.drawable.bd_im_failure;
        public static final int bd_im_input_icon_status = R.drawable.bd_im_input_icon_status;
        /**
         * normal and select are separate drawables, one for each state of a dot.
         */
        public static final int bd_im_round_dot_normal = R.drawable.bd_im_round_dot_normal;
        public static final int bd_im_round_dot_select = R.drawable.bd_im_round_dot_select;
        public static final int bd_im_send_btn_bg = R.drawable.bd_im_send_btn_bg;
        public static final int bd_im_show_more_dim = R.drawable.bd_im_show_more_dim;
        public static final int bd_im_show_more_status = R.drawable.bd_im_show_more_status;
        public static final int bd_im_speck_left_3 = R.drawable.bd_im_speck_left_3;
        public static final int bd_im_speck_right_3 = R.drawable.bd_im_speck_right_3;
        public static final int bd_im_speech_dim = R.drawable.bd_im_speech_dim;
        public static final int bd_im_speech_status = R.drawable.bd_im_speech_status;
        public static final int bg_chat_audio = R.drawable.bg_chat_audio;
        public static final int bg_chat_input = R.drawable.bg_chat_input;
    }

    /**
     * View ids. findViewById finds a view only inside a layout that declares the id; on any other
     * layout it returns null, and the row then fails when it uses that view.
     */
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
        /**
         * Read by InteractiveTypeThreeItem for its title text, so the no_source layout must
         * declare it.
         */
        public static final int bd_im_active_content_first_level = R.id.bd_im_active_content_first_level;
        public static final int bd_im_active_content_first_level_layout = R.id.bd_im_active_content_first_level_layout;
        public static final int bd_im_active_content_secondary_level = R.id.bd_im_active_content_secondary_level;
        public static final int bd_im_active_cover = R.id.bd_im_active_cover;
        public static final int bd_im_active_cover_layout = R.id.bd_im_active_cover_layout;
        public static final int bd_im_active_source_layout = R.id.bd_im_active_source_layout;
        public static final int bd_im_active_source_secondary_text = R.id.bd_im_active_source_secondary_text;
        public static final int bd_im_active_source_secondary_text_layout = R.id.bd_im_active_source_secondary_text_layout;
        public static final int bd_im_active_source_title = R.id.bd_im_active_source_title;
        public static final int bd_im_active_user_layout = R.id.bd_im_active_user_layout;
        public static final int bd_im_active_video_cover = R.id.bd_im_active_video_cover;
        public static final int bd_im_chat_audio_btn = R.id.bd_im_chat_audio_btn;
        public static final int bd_im_chat_backLL = R.id.bd_im_chat_backLL;
        public static final int bd_im_chat_back_layout = R.id.bd_im_chat_back_layout;
        public static final int bd_im_chat_emoji_btn = R.id.bd_im_chat_emoji_btn;
        public static final int bd_im_chat_emoji_layout = R.id.bd_im_chat_emoji_layout;
        public static final int bd_im_chat_input_audio = R.id.bd_im_chat_input_audio;
        public static final int bd_im_chat_input_background = R.id.bd_im_chat_input_background;
        public static final int bd_im_chat_input_container = R.id.bd_im_chat_input_container;
        public static final int bd_im_chat_input_layout = R.id.bd_im_chat_input_layout;
        public static final int bd_im_chat_input_right_btn = R.id.bd_im_chat_input_right_btn;
        public static final int bd_im_chat_input_txt = R.id.bd_im_chat_input_txt;
        public static final int bd_im_chat_keyborad_layout = R.id.bd_im_chat_keyborad_layout;
        public static final int bd_im_chat_list = R.id.bd_im_chat_list;
        public static final int bd_im_chat_showemoji_layout = R.id.bd_im_chat_showemoji_layout;
        public static final int bd_im_chat_showmore_layout = R.id.bd_im_chat_showmore_layout;
        public static final int bd_im_chat_title = R.id.bd_im_chat_title;
        public static final int bd_im_chat_user_setting = R.id.bd_im_chat_user_setting;
        public static final int bd_im_chating_active_secondary = R.id.bd_im_chating_active_secondary;
        public static final int bd_im_chating_msg_audio_length = R.id.bd_im_chating_msg_audio_length;
        public static final int bd_im_chating_msg_audio_status = R.id.bd_im_chating_msg_audio_status;
        public static final int bd_im_chating_msg_content_audio = R.id.bd_im_chating_msg_content_audio;
        public static final int bd_im_chating_msg_content_cover = R.id.bd_im_chating_msg_content_cover;
        /**
         * ReceiveStickerItem finds its sticker picture under this id, and the view it finds must
         * be an ImageView.
         */
        public static final int bd_im_chating_msg_content_img = R.id.bd_im_chating_msg_content_img;
        public static final int bd_im_chating_msg_content_layout = R.id.bd_im_chating_msg_content_layout;
        public static final int bd_im_chating_msg_content_txt = R.id.bd_im_chating_msg_content_txt;
        public static final int bd_im_chating_msg_send_progress = R.id.bd_im_chating_msg_send_progress;
        public static final int bd_im_chating_msg_send_status = R.id.bd_im_chating_msg_send_status;
        public static final int bd_im_chating_msg_send_status_layout = R.id.bd_im_chating_msg_send_status_layout;
        public static final int bd_im_chating_msg_uploadingLayout = R.id.bd_im_chating_msg_uploadingLayout;
        public static final int bd_im_chating_notice = R.id.bd_im_chating_notice;
        public static final int bd_im_chating_progress = R.id.bd_im_chating_progress;
        /**
         * The time text of ReceiveStickerItem; InteractiveTypeThreeItem reads its time from
         * bd_im_show_time instead.
         */
        public static final int bd_im_chating_time_txt = R.id.bd_im_chating_time_txt;
        /**
         * Found by ReceiveStickerItem as its head picture, so bd_im_chating_receive_sticker_item
         * must declare it on an ImageView.
         */
        public static final int bd_im_headview = R.id.bd_im_headview;
        public static final int bd_im_headview_vip = R.id.bd_im_headview_vip;
        /**
         * The portrait InteractiveTypeThreeItem loads its picture into; it is cast to ImageView.
         */
        public static final int bd_im_portrait = R.id.bd_im_portrait;
        public static final int bd_im_show_time = R.id.bd_im_show_time;
        public static final int bd_im_showemoji = R.id.bd_im_showemoji;
        public static final int bd_im_showmore = R.id.bd_im_showmore;
        public static final int bd_im_user_agetime = R.id.bd_im_user_agetime;
        public static final int bd_im_user_constellation = R.id.bd_im_user_constellation;
        public static final int bd_im_user_count = R.id.bd_im_user_count;
        /**
         * bd_im_user_name and bd_im_user_nicknames are different ids; InteractiveTypeThreeItem
         * reads bd_im_user_nicknames, so renaming one does not move the other.
         */
        public static final int bd_im_user_name = R.id.bd_im_user_name;
        public static final int bd_im_user_nicknames = R.id.bd_im_user_nicknames;
        public static final int emojis_pager = R.id.emojis_pager;
        public static final int emojis_viewgroup = R.id.emojis_viewgroup;
        public static final int progressTV = R.id.progressTV;
        public static final int recieve_invite_avatar = R.id.recieve_invite_avatar;
        public static final int recieve_invite_join_immediately = R.id.recieve_invite_join_immediately;
        public static final int loadingImageView = R.id.loadingImageView;
        public static final int id_tv_loadingmsg = R.id.id_tv_loadingmsg;
        /**
         * Ids inside the dialog layouts sit among the chat ids here; findViewById only finds an id
         * inside the layout that declares it.
         */
        public static final int searchbox_alert_dialog = R.id.searchbox_alert_dialog;
        public static final int bd_im_dialog_cancel = R.id.bd_im_dialog_cancel;
        public static final int bd_im_dialog_content = R.id.bd_im_dialog_content;
        public static final int bd_im_dialog_divider2 = R.id.bd_im_dialog_divider2;
        public static final int bd_im_dialog_divider3 = R.id.bd_im_dialog_divider3;
        public static final int bd_im_dialog_divider4 = R.id.bd_im_dialog_divider4;
        public static final int load_more_anim_view2 = R.id.load_more_anim_view2;
        public static final int load_more_label2 = R.id.load_more_label2;
        public static final int load_more_padding2 = R.id.load_more_padding2;
        /**
         * The short ids from here to the end of the class (tracks, arrow_up, iv_icon and so on)
         * are used by the popup layouts at the end of ResLayout as well as any other layout that
         * declares them; one id can serve several layouts.
         */
        public static final int tracks = R.id.tracks;
        public static final int arrow_down = R.id.arrow_down;
        public static final int arrow_up = R.id.arrow_up;
        public static final int iv_icon = R.id.iv_icon;
        public static final int tv_title = R.id.tv_title;
        public static final int iv_separator = R.id.iv_separator;
    }

    /**
     * Layout ids, for LayoutInflater.inflate. A row that inflates one of these needs every view id
     * it looks up to be declared in that layout.
     */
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
        public static final int bd_im_chat_activity = R.layout.bd_im_chat_activity;
        public static final int bd_im_chat_fragment_input = R.layout.bd_im_chat_fragment_input;
        /**
         * Layout names with receive and send come in pairs per message kind (audio, image, invite,
         * text), one for each side of a conversation; the sticker and the interactive templates
         * have only a receive layout here.
         */
        public static final int bd_im_chating_graphic_item = R.layout.bd_im_chating_graphic_item;
        public static final int bd_im_chating_notice_txt = R.layout.bd_im_chating_notice_txt;
        public static final int bd_im_chating_receive_audio_item = R.layout.bd_im_chating_receive_audio_item;
        public static final int bd_im_chating_receive_img_item = R.layout.bd_im_chating_receive_img_item;
        public static final int bd_im_chating_receive_interactive_template_first_level = R.layout.bd_im_chating_receive_interactive_template_first_level;
        public static final int bd_im_chating_receive_interactive_template_mult_source = R.layout.bd_im_chating_receive_interactive_template_mult_source;
        /**
         * Inflated by InteractiveTypeThreeItem, which then looks up bd_im_portrait,
         * bd_im_user_nicknames, bd_im_active_content_first_level and bd_im_show_time in it.
         */
        public static final int bd_im_chating_receive_interactive_template_no_source = R.layout.bd_im_chating_receive_interactive_template_no_source;
        public static final int bd_im_chating_receive_interactive_template_second_level = R.layout.bd_im_chating_receive_interactive_template_second_level;
        public static final int bd_im_chating_receive_invite_item = R.layout.bd_im_chating_receive_invite_item;
        /**
         * Inflated by ReceiveStickerItem, which looks up bd_im_chating_msg_content_img,
         * bd_im_chating_time_txt and bd_im_headview in it.
         */
        public static final int bd_im_chating_receive_sticker_item = R.layout.bd_im_chating_receive_sticker_item;
        public static final int bd_im_chating_receive_txt_item = R.layout.bd_im_chating_receive_txt_item;
        public static final int bd_im_chating_send_audio_item = R.layout.bd_im_chating_send_audio_item;
        public static final int bd_im_chating_send_img_item = R.layout.bd_im_chating_send_img_item;
        public static final int bd_im_chating_send_invite_item = R.layout.bd_im_chating_send_invite_item;
        public static final int bd_im_chating_send_txt_item = R.layout.bd_im_chating_send_txt_item;
        public static final int bd_im_emojicons = R.layout.bd_im_emojicons;
        public static final int bd_im_syncwaitdialog = R.layout.bd_im_syncwaitdialog;
        public static final int bd_im_alert_select_dialog = R.layout.bd_im_alert_select_dialog;
        public static final int easy_load_more_view = R.layout.easy_load_more_view;
        public static final int popup_horizontal = R.layout.popup_horizontal;
        public static final int popup_vertical = R.layout.popup_vertical;
        public static final int popup_item_horizontal = R.layout.popup_item_horizontal;
        public static final int popup_item_vertical = R.layout.popup_item_vertical;
    }

    /**
     * Style ids, of the kind a Dialog constructor takes as its theme.
     */
    public static final class ResStyle {
        public static final int alert_dialog = R.style.alert_dialog;
        public static final int NoTitleDialog = R.style.NoTitleDialog;
        public static final int CustomProgressDialog = R.style.CustomProgressDialog;
    }

    /**
     * String ids; ResourceUtils.getString takes one of these and reads the text through the
     * application context, so the text follows that context's locale.
     */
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
        public static final int bd_im_audio_length = R.string.bd_im_audio_length;
        public static final int bd_im_audio_normal = R.string.bd_im_audio_normal;
        public static final int bd_im_audio_recording = R.string.bd_im_audio_recording;
        public static final int bd_im_conversation_send = R.string.bd_im_conversation_send;
        public static final int bd_im_duzhan_manual_toast = R.string.bd_im_duzhan_manual_toast;
        public static final int bd_im_interactivate_at_default = R.string.bd_im_interactivate_at_default;
        public static final int bd_im_interactivate_community_reply_default = R.string.bd_im_interactivate_community_reply_default;
        public static final int bd_im_interactivate_details_page = R.string.bd_im_interactivate_details_page;
        public static final int bd_im_interactivate_show_picture = R.string.bd_im_interactivate_show_picture;
        public static final int bd_im_interactivate_source_page = R.string.bd_im_interactivate_source_page;
        public static final int bd_im_interactivate_user_count = R.string.bd_im_interactivate_user_count;
        public static final int bd_im_interactivate_vote_default = R.string.bd_im_interactivate_vote_default;
        public static final int bd_im_interactivate_zan = R.string.bd_im_interactivate_zan;
        public static final int bd_im_interactivate_zan_commit = R.string.bd_im_interactivate_zan_commit;
        public static final int bd_im_interactivate_zan_commit_reply = R.string.bd_im_interactivate_zan_commit_reply;
        public static final int bd_im_text_unknow = R.string.bd_im_text_unknow;
        public static final int bd_im_user_setting_merge_page = R.string.bd_im_user_setting_merge_page;
        public static final int bd_im_user_setting_userpage = R.string.bd_im_user_setting_userpage;
        public static final int text_message_upper_limit = R.string.text_message_upper_limit;
    }

    /**
     * Animation ids, of the kind AnimationUtils.loadAnimation or a window transition takes.
     */
    public static final class ResAnim {
        public static final int bd_im_modal_out = R.anim.bd_im_modal_out;
        public static final int bd_im_dimiss_tip = R.anim.bd_im_dimiss_tip;
        public static final int dimiss_from_top = R.anim.dimiss_from_top;
        public static final int grow_from_bottom = R.anim.grow_from_bottom;
    }

    /**
     * Dimension ids; Resources.getDimension turns one into pixels for the current screen density.
     */
    public static final class ResDimen {
        /**
         * Should the pixel value of this id be passed as minWidth to DpiUtil.getAudioItemWidth, a
         * 100 px minimum gives 100 + 100 * 5 / 10 = 150 px for a 5-second clip, and 700 px for any
         * clip of 60 seconds or more.
         */
        public static final int bd_im_audio_msg_min_width = R.dimen.bd_im_audio_msg_min_width;
        public static final int bd_im_chat_bottom_bar = R.dimen.bd_im_chat_bottom_bar;
        public static final int bd_im_image_max_wh = R.dimen.bd_im_image_max_wh;
        public static final int bd_im_image_min_wh = R.dimen.bd_im_image_min_wh;
        public static final int bd_im_more_height = R.dimen.bd_im_more_height;
        public static final int bd_im_more_width = R.dimen.bd_im_more_width;
        public static final int bd_im_right_btn_text_size = R.dimen.bd_im_right_btn_text_size;
    }
}
