/*
 * Gives the comment library's resource ids a second set of names, grouped into nested holder
 * classes, each constant copied from the field of the same name in R. Some groups repeat a
 * resource under another class: Color and ColorRes2 both hold white_40, and String and StringRes2
 * both hold the four follow strings, so either name yields the same id. A constant here compiles
 * only while R still has a resource by that name, so removing or renaming a resource means editing
 * this table as well.
 */
package com.pridatec;

/**
 * The comment library's resources, grouped by type, as its views and dialogs name them.
 */
public final class R2 {

    /**
     * Private so the class is never instantiated; it only serves as a namespace for the nested
     * groups.
     */
    private R2() {
    }

    /**
     * Animation ids from R.anim; each field carries exactly the id R assigns, under the same name.
     */
    public static final class Anim {
        /**
         * Names in this table match R exactly, so a lookup such as R2.Anim.activity_bottom_in and
         * R.anim.activity_bottom_in return the same int.
         */
        public static final int activity_bottom_in = R.anim.activity_bottom_in;
        public static final int activity_bottom_out = R.anim.activity_bottom_out;
        public static final int fade_out = R.anim.fade_out;
    }

    /**
     * Colour ids from R.color; white_40 appears here and again in ColorRes2, and both fields hold
     * the same id.
     */
    public static final class Color {
        /**
         * The value is a resource id, not a colour; callers must resolve it through Resources or
         * ContextCompat before passing it to a method that expects an ARGB int.
         */
        public static final int comment_gif_stroke_color = R.color.comment_gif_stroke_color;
        public static final int dynamic_follow_text_selector = R.color.dynamic_follow_text_selector;
        public static final int notice_bg = R.color.notice_bg;
        public static final int white_40 = R.color.white_40;
    }

    /**
     * A second group of colour ids; where a name also appears in Color the two fields are equal,
     * so picking either group changes nothing at runtime.
     */
    public static final class ColorRes2 {
        /**
         * The digits in this name are part of the resource name as it stands; the field holds R's
         * id, not a colour built from those digits.
         */
        public static final int color_2381D8 = R.color.color_2381D8;
        public static final int color_48B153 = R.color.color_48B153;
        public static final int dialog_common_bg_normal = R.color.dialog_common_bg_normal;
        public static final int dialog_common_btn_normal = R.color.dialog_common_btn_normal;
        public static final int more_color = R.color.more_color;
        public static final int transparent = R.color.transparent;
        /**
         * white and transparent are the library's own colour resources from R.color, not
         * android.R.color, even though the names are the same.
         */
        public static final int white = R.color.white;
        public static final int white_40 = R.color.white_40;
        public static final int white_80 = R.color.white_80;
    }

    /**
     * Drawable ids from R.drawable; Drawable2 holds the larger set and the lowercase drawable
     * class holds one more, all taken from the same R.drawable.
     */
    public static final class Drawable {
        public static final int dynamic_follow_default = R.drawable.dynamic_follow_default;
        public static final int dynamic_follow_detail = R.drawable.dynamic_follow_detail;
    }

    /**
     * The main drawable group. Selector entries resolve to state-list drawables only if the
     * resource file defines them that way; the table itself carries nothing but the id.
     */
    public static final class Drawable2 {
        public static final int actionsheet_item_selector = R.drawable.actionsheet_item_selector;
        public static final int alertdialog_left_selector = R.drawable.alertdialog_left_selector;
        public static final int alertdialog_right_selector = R.drawable.alertdialog_right_selector;
        public static final int alertdialog_single_selector = R.drawable.alertdialog_single_selector;
        public static final int bg_btn_green_follow = R.drawable.bg_btn_green_follow;
        public static final int bg_btn_white_follow = R.drawable.bg_btn_white_follow;
        public static final int bg_btn_white_follow_six_radius = R.drawable.bg_btn_white_follow_six_radius;
        public static final int bg_btn_white_followed_six_radius = R.drawable.bg_btn_white_followed_six_radius;
        public static final int bg_dynamic_topic_txt = R.drawable.bg_dynamic_topic_txt;
        public static final int change_info = R.drawable.change_info;
        /**
         * face_001 through face_020 are twenty separate fields, not an array, so any code that
         * walks them in order has to list or map them itself.
         */
        public static final int face_001 = R.drawable.face_001;
        public static final int face_002 = R.drawable.face_002;
        public static final int face_003 = R.drawable.face_003;
        public static final int face_004 = R.drawable.face_004;
        public static final int face_005 = R.drawable.face_005;
        public static final int face_006 = R.drawable.face_006;
        public static final int face_007 = R.drawable.face_007;
        public static final int face_008 = R.drawable.face_008;
        public static final int face_009 = R.drawable.face_009;
        public static final int face_010 = R.drawable.face_010;
        public static final int face_011 = R.drawable.face_011;
        public static final int face_012 = R.drawable.face_012;
        public static final int face_013 = R.drawable.face_013;
        public static final int face_014 = R.drawable.face_014;
        public static final int face_015 = R.drawable.face_015;
        public static final int face_016 = R.drawable.face_016;
        public static final int face_017 = R.drawable.face_017;
        public static final int face_018 = R.drawable.face_018;
        public static final int face_019 = R.drawable.face_019;
        public static final int face_020 = R.drawable.face_020;
        /**
         * Paired entries such as icon_back_black and icon_back_white, or icon_like and
         * icon_like_click, are independent ids; nothing here links the two members of a pair.
         */
        public static final int icon_back_black = R.drawable.icon_back_black;
        public static final int icon_back_white = R.drawable.icon_back_white;
        public static final int icon_comment_more = R.drawable.icon_comment_more;
        public static final int icon_comment_more_fold = R.drawable.icon_comment_more_fold;
        public static final int icon_hashtag_green = R.drawable.icon_hashtag_green;
        public static final int icon_like = R.drawable.icon_like;
        public static final int icon_like_click = R.drawable.icon_like_click;
        public static final int image_button_send_red = R.drawable.image_button_send_red;
        public static final int image_button_send_red_unselected = R.drawable.image_button_send_red_unselected;
        public static final int image_chooser_selector = R.drawable.image_chooser_selector;
    }

    /**
     * View ids from R.id, looked up with findViewById on inflated layouts. ActionSheetDialog reads
     * itemText here for the text of each sheet row.
     */
    public static final class Id {
        /**
         * Kept with its capital letter, because a field name must match R's exactly or the
         * assignment will not compile.
         */
        public static final int ViewPager = R.id.ViewPager;
        public static final int author_avatar = R.id.author_avatar;
        public static final int author_name = R.id.author_name;
        public static final int awesome_comment = R.id.awesome_comment;
        public static final int bd_im_dialog_ensure = R.id.bd_im_dialog_ensure;
        public static final int bd_im_dialog_title = R.id.bd_im_dialog_title;
        public static final int bd_im_image_chooser_background_framelayout = R.id.bd_im_image_chooser_background_framelayout;
        public static final int blank_view = R.id.blank_view;
        public static final int btn_neg = R.id.btn_neg;
        public static final int btn_pos = R.id.btn_pos;
        public static final int comment_author_follow = R.id.comment_author_follow;
        public static final int comment_content_image = R.id.comment_content_image;
        public static final int comment_deleted_view = R.id.comment_deleted_view;
        public static final int comment_detail = R.id.comment_detail;
        public static final int comment_emotion_iv = R.id.comment_emotion_iv;
        public static final int comment_emotion_name_tv = R.id.comment_emotion_name_tv;
        public static final int comment_expression = R.id.comment_expression;
        public static final int comment_gif_iv = R.id.comment_gif_iv;
        public static final int comment_label = R.id.comment_label;
        public static final int comment_lable_tv = R.id.comment_lable_tv;
        public static final int comment_layout = R.id.comment_layout;
        public static final int comment_list = R.id.comment_list;
        public static final int comment_shopping_cart_view = R.id.comment_shopping_cart_view;
        public static final int comment_shopping_total_view = R.id.comment_shopping_total_view;
        public static final int comment_top_bar_title = R.id.comment_top_bar_title;
        public static final int comment_top_view_new = R.id.comment_top_view_new;
        public static final int comment_top_view_old = R.id.comment_top_view_old;
        public static final int comment_user_host_sign = R.id.comment_user_host_sign;
        public static final int content = R.id.content;
        public static final int content_reply_rl = R.id.content_reply_rl;
        public static final int content_reply_tv = R.id.content_reply_tv;
        public static final int delete_btn = R.id.delete_btn;
        public static final int delete_guide_lottie = R.id.delete_guide_lottie;
        public static final int delete_guide_text = R.id.delete_guide_text;
        public static final int delete_guide_view = R.id.delete_guide_view;
        public static final int description = R.id.description;
        public static final int dynamic_content = R.id.dynamic_content;
        public static final int dynamic_pic_view = R.id.dynamic_pic_view;
        public static final int dynamic_topic = R.id.dynamic_topic;
        public static final int empty_view = R.id.empty_view;
        public static final int error_view = R.id.error_view;
        public static final int grouptitle = R.id.grouptitle;
        public static final int header = R.id.header;
        public static final int hide_btn = R.id.hide_btn;
        public static final int hide_btn_new = R.id.hide_btn_new;
        public static final int image_browser_bgview = R.id.image_browser_bgview;
        public static final int image_browser_download_btn = R.id.image_browser_download_btn;
        public static final int image_browser_pageindicator = R.id.image_browser_pageindicator;
        public static final int image_content = R.id.image_content;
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
        public static final int is_follow = R.id.is_follow;
        /**
         * Used by ActionSheetDialog.addItemViews to find each row's TextView inside
         * view_actionsheet_item; the row layout must therefore contain a view with this id.
         */
        public static final int itemText = R.id.itemText;
        public static final int iv_close_comment = R.id.iv_close_comment;
        public static final int lLayout_bg = R.id.lLayout_bg;
        public static final int like_anim_view = R.id.like_anim_view;
        public static final int like_count = R.id.like_count;
        public static final int like_icon_view = R.id.like_icon_view;
        public static final int like_parent = R.id.like_parent;
        public static final int linear_root = R.id.linear_root;
        public static final int load_more_anim_view = R.id.load_more_anim_view;
        public static final int load_more_label = R.id.load_more_label;
        public static final int loading_fail_layout = R.id.loading_fail_layout;
        public static final int loading_fail_tv = R.id.loading_fail_tv;
        public static final int loading_layout = R.id.loading_layout;
        public static final int loading_pb = R.id.loading_pb;
        public static final int loading_view = R.id.loading_view;
        public static final int lottie_layout = R.id.lottie_layout;
        public static final int medalContainer = R.id.medalContainer;
        public static final int medal_icon = R.id.medal_icon;
        public static final int medal_tv = R.id.medal_tv;
        public static final int out_comment_btn = R.id.out_comment_btn;
        public static final int plus_v = R.id.plus_v;
        public static final int reply_btn = R.id.reply_btn;
        public static final int root = R.id.root;
        public static final int see_all_tv = R.id.see_all_tv;
        public static final int text_comment_item = R.id.text_comment_item;
        public static final int time = R.id.time;
        public static final int tv_goods_price = R.id.tv_goods_price;
        public static final int tv_goods_sales_volume = R.id.tv_goods_sales_volume;
        public static final int tv_goods_title = R.id.tv_goods_title;
        public static final int tv_pic_tips = R.id.tv_pic_tips;
        public static final int txt_msg = R.id.txt_msg;
        public static final int txt_title = R.id.txt_title;
        /**
         * Every id here has to be declared somewhere in the library's resources, even one that no
         * shown code looks up, or R.id will have no field for it.
         */
        public static final int useless = R.id.useless;
        public static final int user_avatar = R.id.user_avatar;
        public static final int user_system_time = R.id.user_system_time;
        public static final int user_uname = R.id.user_uname;
    }

    /**
     * Layout ids from R.layout, split across Layout and Layout2; a name appears in only one of the
     * two groups.
     */
    public static final class Layout {
        public static final int comment_gif_layout = R.layout.comment_gif_layout;
        public static final int comment_pic_tips_view = R.layout.comment_pic_tips_view;
        public static final int delete_guide_view = R.layout.delete_guide_view;
        public static final int land_comment_shopping_cart = R.layout.land_comment_shopping_cart;
    }

    /**
     * The larger layout group. ActionSheetDialog inflates view_actionsheet_item from here for
     * every row, while the sheet's own layout, view_actionsheet, is read straight from R and is
     * not listed in this table.
     */
    public static final class Layout2 {
        public static final int activity_multiple_pictures_browser = R.layout.activity_multiple_pictures_browser;
        public static final int comment_big_emotion_item = R.layout.comment_big_emotion_item;
        public static final int comment_emoji_item = R.layout.comment_emoji_item;
        public static final int comment_list_header_view = R.layout.comment_list_header_view;
        /**
         * Names such as commet_dialog and commnet_list_detail_item_view are spelled as the
         * resources are named; correcting the spelling here alone would break the link to
         * R.layout.
         */
        public static final int commet_dialog = R.layout.commet_dialog;
        public static final int commet_list_item_view = R.layout.commet_list_item_view;
        public static final int commnet_list_detail_item_view = R.layout.commnet_list_detail_item_view;
        public static final int dialog_save_video_permission = R.layout.dialog_save_video_permission;
        public static final int empty_view_with_author_header = R.layout.empty_view_with_author_header;
        public static final int image_chooser_browse = R.layout.image_chooser_browse;
        public static final int image_chooser_group = R.layout.image_chooser_group;
        public static final int image_select_dialog = R.layout.image_select_dialog;
        public static final int item_dynamic_detail_head_pic = R.layout.item_dynamic_detail_head_pic;
        public static final int item_dynamic_detail_pic = R.layout.item_dynamic_detail_pic;
        public static final int item_dynamic_second_header = R.layout.item_dynamic_second_header;
        public static final int load_more_comment_view = R.layout.load_more_comment_view;
        public static final int out_comment = R.layout.out_comment;
        public static final int out_comment_viewflipper_item = R.layout.out_comment_viewflipper_item;
        public static final int photo_preview_item = R.layout.photo_preview_item;
        /**
         * Inflated with a null parent in ActionSheetDialog, so the root's layout_width and
         * layout_height attributes get no parent to apply to; the row's size then comes from the
         * LinearLayout it is added to.
         */
        public static final int view_actionsheet_item = R.layout.view_actionsheet_item;
        public static final int view_fans_medal_item = R.layout.view_fans_medal_item;
    }

    /**
     * String ids from R.string; all four names are repeated in StringRes2 with the same values.
     */
    public static final class String {
        /**
         * A string resource id, which must be resolved with getString or passed to setText(int);
         * using it as a CharSequence would show the number itself.
         */
        public static final int follow = R.string.follow;
        public static final int follow_back = R.string.follow_back;
        public static final int followed = R.string.followed;
        public static final int followed_each = R.string.followed_each;
    }

    /**
     * The larger string group; it repeats follow, follow_back, followed and followed_each from
     * String, so both groups must stay in step whenever those resources are renamed.
     */
    public static final class StringRes2 {
        public static final int all_reply_end = R.string.all_reply_end;
        public static final int all_reply_pre = R.string.all_reply_pre;
        public static final int btn_open = R.string.btn_open;
        public static final int comment_add_error = R.string.comment_add_error;
        public static final int comment_add_success = R.string.comment_add_success;
        public static final int comment_dele_error = R.string.comment_dele_error;
        public static final int comment_dele_success = R.string.comment_dele_success;
        public static final int comment_delete_panel = R.string.comment_delete_panel;
        public static final int comment_input_label = R.string.comment_input_label;
        public static final int comment_input_label1 = R.string.comment_input_label1;
        public static final int comment_praise_error = R.string.comment_praise_error;
        public static final int comment_report = R.string.comment_report;
        public static final int comment_tile_detail = R.string.comment_tile_detail;
        public static final int contacts_no_permission = R.string.contacts_no_permission;
        public static final int dialog_cancel = R.string.dialog_cancel;
        /**
         * Same id as R2.String.follow, because both fields read R.string.follow.
         */
        public static final int follow = R.string.follow;
        public static final int follow_back = R.string.follow_back;
        public static final int followed = R.string.followed;
        public static final int followed_each = R.string.followed_each;
        public static final int has_no_sdcard = R.string.has_no_sdcard;
        public static final int image_chooser_album = R.string.image_chooser_album;
        public static final int image_chooser_complete = R.string.image_chooser_complete;
        public static final int image_chooser_send = R.string.image_chooser_send;
        public static final int image_chooser_title = R.string.image_chooser_title;
        public static final int just_ni = R.string.just_ni;
        public static final int just_ta = R.string.just_ta;
        public static final int loading_fail = R.string.loading_fail;
        public static final int more_label = R.string.more_label;
        public static final int msg_cant_save_video = R.string.msg_cant_save_video;
        public static final int ni_and_ta = R.string.ni_and_ta;
        public static final int no_more_detail = R.string.no_more_detail;
        public static final int no_network = R.string.no_network;
        public static final int save_to_camera = R.string.save_to_camera;
        public static final int title_cant_save_video = R.string.title_cant_save_video;
        public static final int widget_errorview_desc = R.string.widget_errorview_desc;
    }

    /**
     * Theme ids from R.style for dialogs, passed as the theme argument of a Dialog constructor.
     * The action sheet's ActionSheetDialogStyle is read from R directly and is not listed here.
     */
    public static final class Style {
        public static final int AlertDialogStyle = R.style.AlertDialogStyle;
        public static final int NoTitleDialog = R.style.NoTitleDialog;
    }

    /**
     * Differs from Color only by case; Java treats R2.color and R2.Color as two separate classes,
     * so black is reachable only through this lowercase one.
     */
    public static final class color {
        public static final int black = R.color.black;
        public static final int follow_text_selector = R.color.follow_text_selector;
    }

    /**
     * Differs from Drawable only by case; emotion_category_bg is reachable only here and not
     * through Drawable or Drawable2.
     */
    public static final class drawable {
        public static final int emotion_category_bg = R.drawable.emotion_category_bg;
    }

    /**
     * Custom-view attribute data in the form R uses for styleables: one int array of attribute ids
     * plus one int index into that array for each attribute.
     */
    public static final class styleable {
        /**
         * Passed to obtainStyledAttributes(attrs, R2.styleable.FoldableTextView); the TypedArray
         * it returns is ordered like this array.
         */
        public static final int[] FoldableTextView = R.styleable.FoldableTextView;
        /**
         * Each FoldableTextView_ constant is an index into that TypedArray, read with the getter
         * that matches the attribute's type, together with a default value for when the attribute
         * is absent from the XML.
         */
        public static final int FoldableTextView_ellipsisHint = R.styleable.FoldableTextView_ellipsisHint;
        public static final int FoldableTextView_expandHint = R.styleable.FoldableTextView_expandHint;
        public static final int FoldableTextView_expandHintColor = R.styleable.FoldableTextView_expandHintColor;
        public static final int FoldableTextView_isExpandHintShow = R.styleable.FoldableTextView_isExpandHintShow;
        public static final int FoldableTextView_isShrinkHintShow = R.styleable.FoldableTextView_isShrinkHintShow;
        public static final int FoldableTextView_maxLineInShrink = R.styleable.FoldableTextView_maxLineInShrink;
        public static final int FoldableTextView_shrinkHint = R.styleable.FoldableTextView_shrinkHint;
        public static final int FoldableTextView_shrinkHintColor = R.styleable.FoldableTextView_shrinkHintColor;
        public static final int FoldableTextView_stateSwitch = R.styleable.FoldableTextView_stateSwitch;
        /**
         * These indexes are valid only against the array above; pairing them with a different
         * array would read the wrong attribute.
         */
        public static final int FoldableTextView_textState = R.styleable.FoldableTextView_textState;
    }
}
