/*
 * Gathers the club-house screens' resource ids into nested holder classes, each field copying the
 * int of the R entry of the same name. The first four nested classes take R's own group names, and
 * the rest group layouts, ids, drawables, colours and strings under names of their own. Some
 * entries appear in two groups and hold the same value. Callers read the fields statically, and
 * nothing here builds or changes state.
 */
package com.baidu.live.clubhouse;

/**
 * The club-house rooms' resources, by the names their screens read them under: each entry is the resource of
 * the same name.
 */
public final class ClubhouseResources {

    /**
     * This private constructor is never called in the class, so no instance can exist; the class
     * only holds static fields.
     */
    private ClubhouseResources() {
    }

    /** The screens' slides */
    public static final class anim {
        /**
         * The nested names anim, style, layout and id match R's, so a call site that reads
         * ClubhouseResources.anim.x instead of R.anim.x gets the same int.
         */
        public static final int liveshow_slide_in_bottom = R.anim.liveshow_slide_in_bottom;
        public static final int liveshow_slide_no_anim = R.anim.liveshow_slide_no_anim;
        public static final int liveshow_slide_out_bottom = R.anim.liveshow_slide_out_bottom;
    }

    /** Dialog styles */
    public static final class style {
        /**
         * A style id is an int like the other fields, so the compiler accepts it where a layout or
         * view id is expected; it has to go where Android takes a style or theme id.
         */
        public static final int LoadingDialog = R.style.LoadingDialog;
    }

    /** The dialogs' and lists' layouts */
    public static final class layout {
        /**
         * This entry and ClubhouseLayouts.cl_chat_footer_item both read
         * R.layout.cl_chat_footer_item, so the two names give the same layout.
         */
        public static final int cl_chat_footer_item = R.layout.cl_chat_footer_item;
        public static final int cl_hint_dialog_layout = R.layout.cl_hint_dialog_layout;
        public static final int cl_loading_dialog = R.layout.cl_loading_dialog;
        public static final int cl_selected_member_item = R.layout.cl_selected_member_item;
        public static final int cl_unselected_member_item = R.layout.cl_unselected_member_item;
        public static final int clubhouse_layout_club_create = R.layout.clubhouse_layout_club_create;
    }

    /** The views those layouts hold */
    public static final class id {
        /**
         * findViewById only finds an id inside a view that was inflated from a layout declaring
         * that id, and returns null otherwise. Each id here must be looked up in such a view.
         */
        public static final int cl_hintdlg_tv_leftbtn = R.id.cl_hintdlg_tv_leftbtn;
        public static final int cl_hintdlg_tv_rightbtn = R.id.cl_hintdlg_tv_rightbtn;
        public static final int cl_hintdlg_tv_title = R.id.cl_hintdlg_tv_title;
        public static final int cl_loading_progress_bar = R.id.cl_loading_progress_bar;
        public static final int cl_loading_text_message = R.id.cl_loading_text_message;
        public static final int clubhouse_create_title = R.id.clubhouse_create_title;
        public static final int clubhouse_create_title_curlength = R.id.clubhouse_create_title_curlength;
        public static final int clubhouse_view_title_back = R.id.clubhouse_view_title_back;
        public static final int clubhouse_view_title_mid = R.id.clubhouse_view_title_mid;
        public static final int clubhouse_view_title_right = R.id.clubhouse_view_title_right;
        public static final int clubhouse_view_tv_title_back = R.id.clubhouse_view_tv_title_back;
        public static final int iv_select_state = R.id.iv_select_state;
        /**
         * The three footer ids appear again in ClubhouseIds with the same values, so either name
         * finds the same view.
         */
        public static final int liveshow_audio_chat_footer_error = R.id.liveshow_audio_chat_footer_error;
        public static final int liveshow_audio_chat_footer_loading = R.id.liveshow_audio_chat_footer_loading;
        public static final int liveshow_audio_chat_footer_nomore = R.id.liveshow_audio_chat_footer_nomore;
        public static final int relat_bg = R.id.relat_bg;
        public static final int tv_username = R.id.tv_username;
        /**
         * ClubhouseIds.user_avatar reads the same R.id entry, so the two fields are equal.
         */
        public static final int user_avatar = R.id.user_avatar;
    }

    /** The room screen's layouts */
    public static final class ClubhouseLayouts {
        /**
         * ClubhouseLayouts and ClubhouseIds hold R.layout and R.id values under names that are not
         * R's, so the prefix at a call site shows which group a value was taken from; the values
         * themselves are R's.
         */
        public static final int cl_add_member_component_layout = R.layout.cl_add_member_component_layout;
        public static final int cl_audience_manager_view = R.layout.cl_audience_manager_view;
        public static final int cl_bottom_component_layout = R.layout.cl_bottom_component_layout;
        public static final int cl_chat_footer_item = R.layout.cl_chat_footer_item;
        public static final int cl_chat_list_audience_item_layout = R.layout.cl_chat_list_audience_item_layout;
        public static final int cl_chat_list_guest_item_layout = R.layout.cl_chat_list_guest_item_layout;
        public static final int cl_chat_title_item = R.layout.cl_chat_title_item;
        public static final int cl_content_component_layout = R.layout.cl_content_component_layout;
        public static final int cl_person_card_operation_view = R.layout.cl_person_card_operation_view;
        public static final int cl_person_card_view = R.layout.cl_person_card_view;
        public static final int cl_top_component_layout = R.layout.cl_top_component_layout;
        public static final int cl_view_button_list_dialog = R.layout.cl_view_button_list_dialog;
        public static final int cl_view_empty = R.layout.cl_view_empty;
        public static final int cl_view_list_dialog_item = R.layout.cl_view_list_dialog_item;
        public static final int cl_view_request = R.layout.cl_view_request;
        public static final int cl_view_two_button_dialog = R.layout.cl_view_two_button_dialog;
    }

    /** The views the room screen finds */
    public static final class ClubhouseIds {
        /**
         * A view id is not tied to one layout, so the same int may be declared by several layouts
         * here. A lookup finds the first match inside the view it starts from.
         */
        public static final int add_member_tip = R.id.add_member_tip;
        public static final int bind_third_platform = R.id.bind_third_platform;
        public static final int cl_audience_manager_cancel = R.id.cl_audience_manager_cancel;
        public static final int cl_audience_manager_invitespeak = R.id.cl_audience_manager_invitespeak;
        public static final int cl_audience_manager_invitespeak_divider = R.id.cl_audience_manager_invitespeak_divider;
        public static final int cl_audience_manager_name = R.id.cl_audience_manager_name;
        public static final int cl_audience_manager_name_divider = R.id.cl_audience_manager_name_divider;
        public static final int cl_audience_manager_removeroom = R.id.cl_audience_manager_removeroom;
        public static final int cl_audience_manager_removeroom_divider = R.id.cl_audience_manager_removeroom_divider;
        public static final int cl_audience_manager_removetolistener = R.id.cl_audience_manager_removetolistener;
        public static final int cl_audience_manager_removetolistener_divider = R.id.cl_audience_manager_removetolistener_divider;
        public static final int cl_audience_manager_report = R.id.cl_audience_manager_report;
        public static final int cl_audience_manager_report_divider = R.id.cl_audience_manager_report_divider;
        public static final int cl_audience_manager_sethost = R.id.cl_audience_manager_sethost;
        public static final int cl_audience_manager_sethost_divider = R.id.cl_audience_manager_sethost_divider;
        public static final int cl_bottom_leave = R.id.cl_bottom_leave;
        public static final int cl_bottom_raise_hand = R.id.cl_bottom_raise_hand;
        public static final int cl_bottom_request = R.id.cl_bottom_request;
        public static final int cl_bottom_share = R.id.cl_bottom_share;
        public static final int cl_bottom_speaking = R.id.cl_bottom_speaking;
        public static final int cl_bottom_speaking_container = R.id.cl_bottom_speaking_container;
        public static final int cl_button_list_button_0 = R.id.cl_button_list_button_0;
        public static final int cl_button_list_button_1 = R.id.cl_button_list_button_1;
        public static final int cl_button_list_button_2 = R.id.cl_button_list_button_2;
        public static final int cl_button_list_title = R.id.cl_button_list_title;
        public static final int cl_close = R.id.cl_close;
        public static final int cl_column = R.id.cl_column;
        public static final int cl_content_list = R.id.cl_content_list;
        public static final int cl_empty_view = R.id.cl_empty_view;
        public static final int cl_left = R.id.cl_left;
        public static final int cl_more = R.id.cl_more;
        public static final int cl_person_card_content_view = R.id.cl_person_card_content_view;
        public static final int cl_request_allow = R.id.cl_request_allow;
        public static final int cl_request_avatar = R.id.cl_request_avatar;
        public static final int cl_request_deny = R.id.cl_request_deny;
        public static final int cl_request_message = R.id.cl_request_message;
        public static final int cl_request_user = R.id.cl_request_user;
        public static final int cl_rule = R.id.cl_rule;
        public static final int cl_subscribe = R.id.cl_subscribe;
        public static final int cl_title = R.id.cl_title;
        public static final int cl_two_button_left = R.id.cl_two_button_left;
        public static final int cl_two_button_right = R.id.cl_two_button_right;
        public static final int cl_two_button_title = R.id.cl_two_button_title;
        public static final int empty_image = R.id.empty_image;
        public static final int empty_text = R.id.empty_text;
        public static final int item_view_container = R.id.item_view_container;
        public static final int iv_cl_bottom_raise_hand = R.id.iv_cl_bottom_raise_hand;
        public static final int iv_label = R.id.iv_label;
        public static final int iv_mute = R.id.iv_mute;
        public static final int iv_put_up_hand = R.id.iv_put_up_hand;
        public static final int iv_sex_userinfo = R.id.iv_sex_userinfo;
        public static final int liveshow_audio_chat_footer_error = R.id.liveshow_audio_chat_footer_error;
        public static final int liveshow_audio_chat_footer_loading = R.id.liveshow_audio_chat_footer_loading;
        public static final int liveshow_audio_chat_footer_nomore = R.id.liveshow_audio_chat_footer_nomore;
        public static final int ll_column = R.id.ll_column;
        public static final int ll_sex_userinfo = R.id.ll_sex_userinfo;
        public static final int person_card_btn_bottom = R.id.person_card_btn_bottom;
        public static final int person_card_btn_middle = R.id.person_card_btn_middle;
        public static final int person_card_btn_top = R.id.person_card_btn_top;
        public static final int person_card_iv_avatar = R.id.person_card_iv_avatar;
        public static final int person_card_iv_close = R.id.person_card_iv_close;
        public static final int person_card_iv_host = R.id.person_card_iv_host;
        public static final int person_card_iv_more = R.id.person_card_iv_more;
        public static final int person_card_iv_sign_arrow = R.id.person_card_iv_sign_arrow;
        public static final int person_card_iv_tag = R.id.person_card_iv_tag;
        public static final int person_card_loading = R.id.person_card_loading;
        public static final int person_card_operation_layout = R.id.person_card_operation_layout;
        public static final int person_card_operation_tv_name = R.id.person_card_operation_tv_name;
        public static final int person_card_operation_tv_value = R.id.person_card_operation_tv_value;
        public static final int person_card_sign_layout = R.id.person_card_sign_layout;
        public static final int person_card_tv_follow = R.id.person_card_tv_follow;
        public static final int person_card_tv_nickname = R.id.person_card_tv_nickname;
        public static final int person_card_tv_sign = R.id.person_card_tv_sign;
        public static final int rl_top_dialog = R.id.rl_top_dialog;
        public static final int selected_member_list = R.id.selected_member_list;
        public static final int speak_lottieAnimationView = R.id.speak_lottieAnimationView;
        public static final int tv_back = R.id.tv_back;
        public static final int tv_bilibili = R.id.tv_bilibili;
        public static final int tv_id_userinfo = R.id.tv_id_userinfo;
        public static final int tv_ok = R.id.tv_ok;
        public static final int tv_sex_userinfo = R.id.tv_sex_userinfo;
        public static final int tv_weibo = R.id.tv_weibo;
        public static final int unselected_member_list = R.id.unselected_member_list;
        /**
         * This field has the same value as id.user_avatar.
         */
        public static final int user_avatar = R.id.user_avatar;
        public static final int user_name = R.id.user_name;
        public static final int user_right_top_icon = R.id.user_right_top_icon;
    }

    /** Art */
    public static final class DrawableIds {
        /**
         * Drawable ids are looked up at run time, for example by setImageResource,
         * setBackgroundResource or getDrawable, against the current configuration.
         */
        public static final int bg_cl_bg_toast_1 = R.drawable.bg_cl_bg_toast_1;
        public static final int bg_dialog_corners_21 = R.drawable.bg_dialog_corners_21;
        public static final int cl_bg_toast = R.drawable.cl_bg_toast;
        public static final int icon_cl_no_data = R.drawable.icon_cl_no_data;
        public static final int icon_cl_not_raise_hand = R.drawable.icon_cl_not_raise_hand;
        public static final int icon_cl_not_speaking = R.drawable.icon_cl_not_speaking;
        public static final int icon_cl_raise_hand = R.drawable.icon_cl_raise_hand;
        public static final int icon_cl_speaking = R.drawable.icon_cl_speaking;
        public static final int icon_man_user_card_ch = R.drawable.icon_man_user_card_ch;
        public static final int icon_woman_user_card_ch = R.drawable.icon_woman_user_card_ch;
    }

    /** Colours */
    public static final class ColorIds {
        /**
         * These are colour resource ids, not colour values: they have to be resolved, for example
         * with getColor, before a call that takes an ARGB int. Passed directly, the id itself
         * would be read as a colour.
         */
        public static final int white = R.color.white;
        public static final int white_10 = R.color.white_10;
        public static final int white_5 = R.color.white_5;
        public static final int white_90 = R.color.white_90;
    }

    /** Texts */
    public static final class StringIds {
        /**
         * A string id is resolved with getString, or passed to calls such as setText that accept a
         * resource id.
         */
        public static final int no_data = R.string.no_data;
    }

    /** The person card's texts */
    public static final class ClubhouseStrings {
        /**
         * These ids resolve against the app's current locale when getString reads them.
         */
        public static final int change_to_audience = R.string.change_to_audience;
        public static final int check_profile = R.string.check_profile;
        public static final int check_whole_profile = R.string.check_whole_profile;
        public static final int follow = R.string.follow;
        public static final int followed = R.string.followed;
        public static final int invite_chat = R.string.invite_chat;
        public static final int move_to_audience = R.string.move_to_audience;
        public static final int set_as_host = R.string.set_as_host;
    }

    /** The empty view's attributes */
    public static final class StyleableIds {
        /**
         * This field holds the same array object as R.styleable.CHEmptyView, not a copy, since
         * Java assigns array references; it is the attribute set passed to obtainStyledAttributes.
         */
        public static final int[] CHEmptyView = R.styleable.CHEmptyView;
        /**
         * This is an index into the TypedArray returned for CHEmptyView, not an attribute id. It
         * is read with a TypedArray getter such as getDrawable(index), and the TypedArray is
         * recycled afterwards.
         */
        public static final int CHEmptyView_ch_empty_img = R.styleable.CHEmptyView_ch_empty_img;
        /**
         * This is also an index into that TypedArray, here for the text attribute, read with
         * getString(index) or getText(index).
         */
        public static final int CHEmptyView_ch_empty_text = R.styleable.CHEmptyView_ch_empty_text;
    }
}
