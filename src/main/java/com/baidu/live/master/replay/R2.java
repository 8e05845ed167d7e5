/*
 * Each nested class mirrors one resource type, and each field holds the same int as the R field of
 * the same name in this package; the value is read when that nested class is first initialized,
 * not when R2 itself is loaded. Strings are split between StringRes2 and string, so a caller has
 * to use whichever of the two declares the name it needs.
 */
package com.baidu.live.master.replay;

/**
 * The replay screens' resources, grouped by type, as the screens and views name them.
 */
public final class R2 {

    /**
     * The private constructor means R2 is never instantiated; callers only read the static fields
     * of the nested classes.
     */
    private R2() {
    }

    /**
     * String resource ids, like those in the string class below; a name appears in only one of the
     * two classes. A new string added here must also be declared in R, or the assignment will not
     * compile.
     */
    public static final class StringRes2 {
        /**
         * Each value is a resource id, not text, so it has to be resolved through Context or
         * Resources (for example getString) before it is shown.
         */
        public static final int live_master_replay_delete_alert_msg = R.string.live_master_replay_delete_alert_msg;
        public static final int live_master_replay_delete_alert_title = R.string.live_master_replay_delete_alert_title;
        public static final int live_master_replay_download_complete_toast = R.string.live_master_replay_download_complete_toast;
        public static final int live_master_replay_download_fail_toast = R.string.live_master_replay_download_fail_toast;
        public static final int live_master_replay_download_start_alert_msg = R.string.live_master_replay_download_start_alert_msg;
        public static final int live_master_replay_download_start_alert_title = R.string.live_master_replay_download_start_alert_title;
        public static final int live_master_replay_download_start_toast = R.string.live_master_replay_download_start_toast;
        public static final int live_master_replay_exit_cut_content = R.string.live_master_replay_exit_cut_content;
        public static final int live_master_replay_exit_cut_max_time = R.string.live_master_replay_exit_cut_max_time;
        public static final int live_master_replay_exit_cut_min_time = R.string.live_master_replay_exit_cut_min_time;
        public static final int live_master_replay_exit_cut_title = R.string.live_master_replay_exit_cut_title;
        public static final int live_master_replay_highlights = R.string.live_master_replay_highlights;
        public static final int live_master_replay_upload_alert_msg = R.string.live_master_replay_upload_alert_msg;
        public static final int live_master_replay_upload_alert_title = R.string.live_master_replay_upload_alert_title;
        public static final int live_replay_word_limited = R.string.live_replay_word_limited;
        public static final int live_tag_default_hint = R.string.live_tag_default_hint;
        public static final int live_tag_num_prompt = R.string.live_tag_num_prompt;
        public static final int text_please_input_tag = R.string.text_please_input_tag;
        public static final int video_tag_num = R.string.video_tag_num;
    }

    /**
     * Colour resource ids: the int is an id to resolve through Resources (for example getColor),
     * not an ARGB value that can be painted directly.
     */
    public static final class color {
        public static final int live_master_v12_split_line_eee = R.color.live_master_v12_split_line_eee;
        public static final int replay_search_cancel = R.color.replay_search_cancel;
        public static final int replay_search_confirm_enable = R.color.replay_search_confirm_enable;
        public static final int replay_search_confirm_unable = R.color.replay_search_confirm_unable;
        public static final int sdk_bjh_primary = R.color.sdk_bjh_primary;
    }

    /**
     * Dimension resource ids: the int is an id, not a size, so it must be resolved through
     * Resources (for example getDimensionPixelSize) to get pixels on the current screen.
     */
    public static final class dimen {
        public static final int ds12 = R.dimen.ds12;
        public static final int sdk_ds100 = R.dimen.sdk_ds100;
        public static final int sdk_ds16 = R.dimen.sdk_ds16;
        public static final int sdk_ds20 = R.dimen.sdk_ds20;
        public static final int sdk_ds28 = R.dimen.sdk_ds28;
        public static final int sdk_ds3 = R.dimen.sdk_ds3;
        public static final int sdk_fontsize30 = R.dimen.sdk_fontsize30;
        public static final int sdk_live_master_replay_list_padding_hori = R.dimen.sdk_live_master_replay_list_padding_hori;
    }

    /**
     * Drawable resource ids for the replay list's download states, the play icon, the search item
     * background and the default image; each must be resolved through Resources before it is
     * drawn.
     */
    public static final class drawable {
        public static final int ic_must_select_star = R.drawable.ic_must_select_star;
        public static final int live_master_live_replay_search_item = R.drawable.live_master_live_replay_search_item;
        public static final int live_master_replay_default_res = R.drawable.live_master_replay_default_res;
        public static final int live_master_replay_icon_play = R.drawable.live_master_replay_icon_play;
        public static final int live_master_replay_list_item_video_download_cancel = R.drawable.live_master_replay_list_item_video_download_cancel;
        public static final int live_master_replay_list_item_video_download_complete = R.drawable.live_master_replay_list_item_video_download_complete;
        public static final int live_master_replay_list_item_video_download_normal = R.drawable.live_master_replay_list_item_video_download_normal;
        public static final int live_master_replay_list_item_video_download_pause = R.drawable.live_master_replay_list_item_video_download_pause;
        public static final int live_master_replay_list_item_video_download_resume = R.drawable.live_master_replay_list_item_video_download_resume;
    }

    /**
     * View ids for findViewById. A lookup only succeeds when the view carrying that id is in the
     * inflated layout, otherwise findViewById returns null.
     */
    public static final class id {
        public static final int ala_live_include_header_nav = R.id.ala_live_include_header_nav;
        public static final int ala_live_rv_highlights = R.id.ala_live_rv_highlights;
        public static final int ala_live_search_container = R.id.ala_live_search_container;
        public static final int ala_live_search_edit = R.id.ala_live_search_edit;
        public static final int button_back = R.id.button_back;
        public static final int check_content = R.id.check_content;
        public static final int cover_seekbar = R.id.cover_seekbar;
        public static final int cover_view = R.id.cover_view;
        public static final int cut_view_layout = R.id.cut_view_layout;
        public static final int edit_value_publish_option = R.id.edit_value_publish_option;
        public static final int first_frame = R.id.first_frame;
        public static final int frame_image = R.id.frame_image;
        public static final int frame_list = R.id.frame_list;
        public static final int glsurfaceview = R.id.glsurfaceview;
        public static final int img_replay_result_back = R.id.img_replay_result_back;
        public static final int iv_banner = R.id.iv_banner;
        public static final int iv_close = R.id.iv_close;
        public static final int iv_delete = R.id.iv_delete;
        public static final int iv_download = R.id.iv_download;
        public static final int iv_download_status = R.id.iv_download_status;
        public static final int iv_edit = R.id.iv_edit;
        public static final int iv_image_right = R.id.iv_image_right;
        public static final int iv_play = R.id.iv_play;
        public static final int iv_preview = R.id.iv_preview;
        public static final int iv_upload = R.id.iv_upload;
        public static final int layout_download = R.id.layout_download;
        public static final int layout_info = R.id.layout_info;
        public static final int layout_surface_view = R.id.layout_surface_view;
        public static final int live_delete_tag_layout = R.id.live_delete_tag_layout;
        public static final int live_master_move_iv = R.id.live_master_move_iv;
        public static final int live_master_replay_icon_close = R.id.live_master_replay_icon_close;
        public static final int live_master_replay_icon_ok = R.id.live_master_replay_icon_ok;
        public static final int live_master_replay_loading = R.id.live_master_replay_loading;
        public static final int live_master_replay_move_point = R.id.live_master_replay_move_point;
        public static final int live_master_replay_preview_iv = R.id.live_master_replay_preview_iv;
        public static final int live_master_replay_rl_content = R.id.live_master_replay_rl_content;
        public static final int live_master_trim_fl_playorpause_view = R.id.live_master_trim_fl_playorpause_view;
        public static final int live_master_trim_iv_playorpause_icon = R.id.live_master_trim_iv_playorpause_icon;
        public static final int live_tag_name_tv = R.id.live_tag_name_tv;
        public static final int live_tv_select_time = R.id.live_tv_select_time;
        public static final int live_tv_total_time = R.id.live_tv_total_time;
        public static final int load_next = R.id.load_next;
        public static final int loading_bar = R.id.loading_bar;
        public static final int main_cut = R.id.main_cut;
        public static final int open_gallery_btn = R.id.open_gallery_btn;
        public static final int prompt_copy = R.id.prompt_copy;
        public static final int ready_layout = R.id.ready_layout;
        public static final int search_close = R.id.search_close;
        public static final int search_text = R.id.search_text;
        public static final int select_cover_btn = R.id.select_cover_btn;
        public static final int switch_publish_option = R.id.switch_publish_option;
        public static final int tv_download_progress = R.id.tv_download_progress;
        public static final int tv_input_tip_publish_option = R.id.tv_input_tip_publish_option;
        public static final int tv_select_publish_option = R.id.tv_select_publish_option;
        public static final int tv_tag = R.id.tv_tag;
        public static final int tv_tip1 = R.id.tv_tip1;
        public static final int tv_tip2 = R.id.tv_tip2;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_title_publish_option = R.id.tv_title_publish_option;
        public static final int video_not_ready = R.id.video_not_ready;
        public static final int video_thumb_listview = R.id.video_thumb_listview;
    }

    /**
     * Layout resource ids for inflating views or setting an activity's content; each entry aliases
     * the R.layout entry of the same name.
     */
    public static final class layout {
        public static final int live_activity_trim_video = R.layout.live_activity_trim_video;
        public static final int live_cut_view_layout = R.layout.live_cut_view_layout;
        public static final int live_master_ala_layout_video_tag_item = R.layout.live_master_ala_layout_video_tag_item;
        public static final int live_master_live_activity_highlights = R.layout.live_master_live_activity_highlights;
        public static final int live_master_replay_list_item_banner = R.layout.live_master_replay_list_item_banner;
        public static final int live_master_replay_list_item_card = R.layout.live_master_replay_list_item_card;
        public static final int live_master_replay_list_item_video = R.layout.live_master_replay_list_item_video;
        public static final int live_master_replay_video_thumb_item_layout = R.layout.live_master_replay_video_thumb_item_layout;
        public static final int live_replay_activity_live_publish_result = R.layout.live_replay_activity_live_publish_result;
        public static final int live_replay_activity_search_item = R.layout.live_replay_activity_search_item;
        public static final int live_replay_activity_search_item_bottom = R.layout.live_replay_activity_search_item_bottom;
        public static final int live_replay_activity_search_video = R.layout.live_replay_activity_search_video;
        public static final int live_replay_activity_video_cover_choice = R.layout.live_replay_activity_video_cover_choice;
        public static final int live_replay_header_iv_back = R.layout.live_replay_header_iv_back;
        public static final int live_replay_video_frames_item = R.layout.live_replay_video_frames_item;
        public static final int live_replay_video_publish_option_deit = R.layout.live_replay_video_publish_option_deit;
        public static final int live_replay_video_publish_option_flow = R.layout.live_replay_video_publish_option_flow;
        public static final int live_replay_video_publish_option_select = R.layout.live_replay_video_publish_option_select;
        public static final int live_replay_video_publish_option_switch = R.layout.live_replay_video_publish_option_switch;
        public static final int my_edit_text = R.layout.my_edit_text;
    }

    /**
     * The other group of string ids. A lookup has to use this class or StringRes2, whichever
     * declares the name.
     */
    public static final class string {
        public static final int live_replay_search_cancel = R.string.live_replay_search_cancel;
        public static final int live_replay_search_confirm = R.string.live_replay_search_confirm;
        public static final int live_replay_search_title = R.string.live_replay_search_title;
        public static final int small_video_cover_hint = R.string.small_video_cover_hint;
        public static final int video_cover_hint = R.string.video_cover_hint;
    }

    /**
     * Attribute data for the publish-option view: the array lists the attributes to request, and
     * the int fields are positions in it.
     */
    public static final class styleable {
        /**
         * This field holds the same array object as R's field, since assigning an array reference
         * copies no elements, so writing into it would change R's array too.
         */
        public static final int[] LiveVideoPublishOptionView = R.styleable.LiveVideoPublishOptionView;
        /**
         * An index into the LiveVideoPublishOptionView array: after obtainStyledAttributes is
         * called with that array, this index reads the leftTitle value from the returned
         * TypedArray.
         */
        public static final int LiveVideoPublishOptionView_leftTitle = R.styleable.LiveVideoPublishOptionView_leftTitle;
        public static final int LiveVideoPublishOptionView_mandatory = R.styleable.LiveVideoPublishOptionView_mandatory;
        public static final int LiveVideoPublishOptionView_rightHint = R.styleable.LiveVideoPublishOptionView_rightHint;
        public static final int LiveVideoPublishOptionView_rightIcon = R.styleable.LiveVideoPublishOptionView_rightIcon;
        public static final int LiveVideoPublishOptionView_showMode = R.styleable.LiveVideoPublishOptionView_showMode;
    }
}
