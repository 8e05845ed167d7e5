/*
 * Groups fixed Android resource ids by kind into nested holder classes, so callers write, for
 * example, StringResources.ResourceIds.ViewIds.bubble_text. Most entries are int literals, while
 * the styleable entries and three view ids read the generated R class directly. A static final
 * field set from a literal is a compile-time constant that javac copies into each caller, so a
 * changed literal only takes effect once callers are rebuilt. There is no state or behaviour here:
 * every member is a constant and no call order applies.
 */
package com.baidu.live.res;

import com.baidu.live.sdk.res.R;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class StringResources {

    /**
     * Each nested table holds ids of a single resource type, so an id should go only to the lookup
     * for that type: a ColorRes2 id to getColor, a LayoutIds id to inflate, a ViewIds id to
     * findViewById.
     */
    public static final class ResourceIds {

        /**
         * Every literal must equal the id the packaged resources give the named color. If the
         * value lands on another color, the wrong tint shows with no error; if it lands on
         * nothing, getColor throws Resources.NotFoundException.
         */
        public static final class ColorRes2 {
            public static final int ala_alc_51 = 2131558527;
            public static final int ala_alc_82 = 2131558534;
            public static final int gray_innermsg_textcolor = 2131558997;
            /**
             * The _alph_50 variant is a color resource with its own id, not a value worked out
             * from gray_innermsg_textcolor here, so each entry must be kept in step with its
             * resource separately.
             */
            public static final int gray_innermsg_textcolor_alph_50 = 2131558998;
            public static final int live_add_guardian_card_lengthless_color = 2131559054;
            public static final int live_master_v12_split_line_eee = 2131559143;
            public static final int live_master_v12_title_black = 2131559144;
            public static final int live_start_alc_16 = 2131559167;
            /**
             * Field names do not link to resources; only the number does. A renamed resource keeps
             * working here while its id is unchanged, but the field keeps its old name until
             * edited by hand.
             */
            public static final int liveshow_bubble_link_text_color = 2131559505;
            public static final int liveshow_bubble_tips_text_color = 2131561037;
        }

        /**
         * Dimension ids: getDimensionPixelSize and getDimension return the value already converted
         * to pixels for the current display, not the unit written in the resource file.
         */
        public static final class DimenIds {
            public static final int liveshow_bubble_horizontal_arrow_view_height = 2131428752;
            public static final int liveshow_bubble_radius = 2131428759;
            public static final int liveshow_bubble_vertical_arrow_view_width = 2131428764;
            public static final int sdk_ds30 = 2131427416;
        }

        /**
         * Drawable ids, listed by name rather than by number, so the values jump around and a new
         * entry's id cannot be inferred from its neighbours.
         */
        public static final class DrawableIds {
            public static final int ala_live_ic_prepare_func_beautify = 2130837734;
            public static final int ala_live_ic_prepare_func_config = 2130837735;
            public static final int ala_live_ic_prepare_func_decoration = 2130837736;
            /**
             * The entry of this name in
             * com.baidu.live.resource.StringResources.ResourceIds.DrawableIds holds the same
             * literal; if the drawable's id changes, both tables need the new value.
             */
            public static final int ala_live_ic_prepare_func_goods = 2130837737;
            public static final int ala_live_ic_prepare_func_reverse = 2130837738;
            /**
             * screen_h and screen_v are separate drawables; code choosing between them must pick
             * the field, as nothing here relates the two.
             */
            public static final int ala_live_ic_prepare_func_screen_h = 2130837739;
            public static final int ala_live_ic_prepare_func_screen_v = 2130837740;
            public static final int ala_live_ic_prepare_func_share = 2130837741;
            /**
             * test_off and test_on happen to hold consecutive values. That comes only from how the
             * resources are numbered, so code must not derive one id from the other by adding or
             * subtracting.
             */
            public static final int ala_live_ic_prepare_func_test_off = 2130837742;
            public static final int ala_live_ic_prepare_func_test_on = 2130837743;
            public static final int ala_live_ic_prepare_func_vote = 2130837744;
            public static final int ala_live_onetoone_introduce_img = 2130837785;
            public static final int ala_live_onetoone_list_item_divider_bg = 2130837791;
            public static final int ala_master_endlive_remind_pop_bg = 2130837835;
            public static final int bg_dialog_left_radius_18 = 2130838196;
            public static final int bg_dialog_top_radius_18 = 2130838201;
            public static final int btn_back = 2130838331;
            public static final int divider_b_consult_mic_confirm_item = 2130838504;
            public static final int ic_aiveaudio_bottom_bar_order = 2130838765;
            public static final int ic_b_prepare_func_topic_platform = 2130838766;
            public static final int ic_live_add_guardian_result_fail = 2130838790;
            public static final int ic_live_add_guardian_result_success = 2130838791;
            public static final int ic_live_audio_lock = 2130838793;
            public static final int ic_live_audio_unlock = 2130838794;
            public static final int ic_live_b_bottom_bar_playidea = 2130838800;
            public static final int img_delete_circle_for_add_guardian = 2130839173;
            public static final int img_success_circle_for_add_guardian = 2130839213;
            public static final int liveshow_bubble_tip_btn_bg = 2130839964;
        }

        /**
         * Layout ids to pass to LayoutInflater.inflate or setContentView. A ViewIds entry passed
         * there instead fails, since that id names no layout resource.
         */
        public static final class LayoutIds {
            public static final int item_b_pay_item_confirm_view = 2130968933;
            public static final int item_b_task_entry_vp = 2130968934;
            public static final int item_b_task_rv_content = 2130968935;
            public static final int item_b_task_rv_title = 2130968936;
            public static final int live_b_dialog_consult_config = 2130969089;
            public static final int live_b_dialog_pay_item_confirm = 2130969093;
            public static final int live_b_item_onetoone_head = 2130969101;
            public static final int live_b_one_to_one_first_service_view = 2130969107;
            public static final int live_b_one_to_one_item_confirm = 2130969108;
            public static final int live_b_onetoone_introduce_dialog = 2130969109;
            public static final int live_b_onetoone_setting_dialog = 2130969110;
            public static final int live_b_prepare_rv_item_func = 2130969123;
            public static final int live_b_task_list_dialog = 2130969125;
            public static final int live_master_activity_add_guardian_page = 2130969146;
            public static final int live_master_activity_add_guardian_result = 2130969147;
            public static final int live_master_activity_fan_base_manager = 2130969154;
            public static final int live_master_ala_live_auction_goods_item = 2130969195;
            public static final int live_master_ala_live_flash_shopping_goods_item = 2130969204;
            public static final int live_master_ala_live_header_tv_cancel = 2130969207;
            public static final int live_master_ala_live_header_tv_save = 2130969208;
            public static final int live_master_cp_live_view_common_titlebar = 2130969293;
            public static final int live_master_end_live_remind_layout = 2130969296;
            public static final int live_master_layout_item_vote = 2130969312;
            public static final int live_master_live_coupon_show_in_shop_dialog = 2130969317;
            public static final int live_master_live_good_list_item = 2130969326;
            public static final int live_master_live_vote_empty = 2130969328;
            public static final int live_master_live_vote_list_choosed = 2130969329;
            public static final int live_master_live_vote_list_choosed_land = 2130969330;
            public static final int live_start_notice_edit = 2130969435;
            /**
             * The _multi_line and _single_line item layouts are distinct resources; switching
             * between them means choosing a different field.
             */
            public static final int live_start_notice_edit_item_multi_line = 2130969436;
            public static final int live_start_notice_edit_item_single_line = 2130969437;
            public static final int livemaster_bubble_tip = 2130969476;
        }

        /**
         * String ids for getString or setText. A literal that points at another existing string
         * shows that text silently instead of failing, so each value must track the resource of
         * the same name.
         */
        public static final class StringRes2 {
            /**
             * ala_live_audio_prepare_func_test and ala_live_prepare_func_test below are different
             * strings with different ids.
             */
            public static final int ala_live_audio_prepare_func_test = 2131362102;
            public static final int ala_live_prepare_beautify = 2131362183;
            public static final int ala_live_prepare_func_config = 2131362187;
            public static final int ala_live_prepare_func_decoration = 2131362188;
            public static final int ala_live_prepare_func_goods = 2131362190;
            public static final int ala_live_prepare_func_order = 2131362191;
            public static final int ala_live_prepare_func_playidea = 2131362192;
            public static final int ala_live_prepare_func_reverse = 2131362193;
            public static final int ala_live_prepare_func_share = 2131362194;
            public static final int ala_live_prepare_func_test = 2131362195;
            public static final int ala_live_prepare_func_vote = 2131362196;
            public static final int ala_live_prepare_orientation_h = 2131362209;
            public static final int ala_live_prepare_orientation_v = 2131362211;
            public static final int live_add_guardian_result_fail = 2131363197;
            public static final int live_add_guardian_result_success = 2131363198;
            public static final int live_b__assess_nosupport_land = 2131363266;
            public static final int live_b_create_group_chat = 2131363270;
            public static final int live_b_fan_base_bind_tip = 2131363278;
            public static final int live_b_fan_base_bound = 2131363279;
            public static final int live_b_fan_base_no_bind = 2131363281;
            public static final int live_b_mic_one_to_one_click_toast_tx = 2131363303;
            public static final int live_b_one_to_one_consult_introduce_text = 2131363313;
            public static final int live_b_one_to_one_consult_introduce_title_text = 2131363314;
            public static final int live_b_prepare_screen_change_close_txt = 2131363334;
            public static final int live_b_prepare_screen_change_open_txt = 2131363335;
            public static final int live_b_tv_gaokao_mic_tips_text = 2131363348;
            public static final int live_b_tv_gaokao_qa_tips_text = 2131363349;
            public static final int live_b_tv_gaokao_unable_open_tips_text = 2131363351;
            public static final int live_b_tv_one_to_one_consult_set_up_text = 2131363353;
            public static final int live_b_tv_one_to_one_consult_to_recommend_text = 2131363356;
            public static final int live_fan_base_manager = 2131363469;
            public static final int live_good_opera_failed = 2131363493;
            public static final int live_start_consult_endlive_remind_success = 2131363674;
            public static final int live_start_notice_edit_text_count = 2131363701;
            public static final int live_upgrade = 2131363748;
            public static final int live_vote_publish_limit = 2131363765;
            public static final int live_vote_total = 2131363775;
        }

        /**
         * The int[] fields are attribute sets to pass to obtainStyledAttributes. Each Name_attr
         * field is an index into the TypedArray that call returns for the set with the same
         * prefix. All of them read the generated R, so they follow any change in attribute ids.
         */
        public static final class StyleableIds {
            /**
             * The field holds the same array object as R.styleable.PreviewStub. Final fixes only
             * the reference, so writing an element here would change R's array as well.
             */
            public static final int[] PreviewStub = R.styleable.PreviewStub;
            /**
             * Meaningful only on a TypedArray obtained with the PreviewStub set; used with another
             * set, it indexes that set's attributes instead.
             */
            public static final int PreviewStub_android_layout = R.styleable.PreviewStub_android_layout;
            public static final int[] CommonTitleBar = R.styleable.CommonTitleBar;
            /**
             * Each CommonTitleBar_ index pairs with the CommonTitleBar array above. The index
             * values come from R, not from the order in which they are listed here.
             */
            public static final int CommonTitleBar_title = R.styleable.CommonTitleBar_title;
            public static final int CommonTitleBar_titletextcolor = R.styleable.CommonTitleBar_titletextcolor;
            public static final int CommonTitleBar_leftbtn = R.styleable.CommonTitleBar_leftbtn;
            public static final int CommonTitleBar_rightbtn = R.styleable.CommonTitleBar_rightbtn;
            public static final int CommonTitleBar_righttext = R.styleable.CommonTitleBar_righttext;
            public static final int CommonTitleBar_righttextcolor = R.styleable.CommonTitleBar_righttextcolor;
            /**
             * CommonTitleBar_backgroudcolor and CommonTitleBar_background are separate attributes
             * with separate indices.
             */
            public static final int CommonTitleBar_backgroudcolor = R.styleable.CommonTitleBar_backgroudcolor;
            public static final int CommonTitleBar_background = R.styleable.CommonTitleBar_background;
            public static final int CommonTitleBar_isShowLine = R.styleable.CommonTitleBar_isShowLine;
        }

        /**
         * Style resource ids. sdk_Transparent is kept apart in the lowercase style class at the
         * end of ResourceIds, so callers must look there for it.
         */
        public static final class StyleIds {
            public static final int BaiJiaHao_Dialog = 2131493045;
            public static final int master_activity_style = 2131493551;
        }

        /**
         * View ids for findViewById. A literal that matches no view in the searched hierarchy
         * makes findViewById return null, so a wrong value shows up as a NullPointerException at
         * the first use of the view rather than at lookup.
         */
        public static final class ViewIds {
            public static final int ala_act_live_fan_base_manager_include_nav = 2131823424;
            public static final int ala_live_prepare_item_iv = 2131823242;
            /**
             * Reads R.id, unlike its literal neighbours, so it stays correct when ids are
             * regenerated; the literal entries around it do not.
             */
            public static final int ala_live_prepare_item_iv_remind = R.id.ala_live_prepare_item_iv_remind;
            public static final int ala_live_prepare_item_tv_msg = 2131823244;
            public static final int ala_live_prepare_item_tv_name = 2131823245;
            /**
             * Also read from R; bubble_close_iv and ala_live_prepare_item_iv_remind are the only
             * other ViewIds entries that do.
             */
            public static final int btn_add_guardian_done = R.id.btn_add_guardian_done;
            public static final int bubble_arrow_down = 2131821884;
            public static final int bubble_arrow_left = 2131821880;
            public static final int bubble_arrow_right = 2131821885;
            public static final int bubble_arrow_up = 2131821879;
            public static final int bubble_btn = 2131821883;
            public static final int bubble_close_iv = R.id.bubble_close_iv;
            public static final int bubble_content = 2131821881;
            public static final int bubble_text = 2131821882;
            public static final int dialog_b_consult_config_fans_view = 2131823058;
            public static final int dialog_b_consult_config_iv_baike_info = 2131823065;
            public static final int dialog_b_consult_config_iv_onetoone_info = 2131823056;
            public static final int dialog_b_consult_config_root_anonymous = 2131823068;
            public static final int dialog_b_consult_config_root_baike = 2131823062;
            public static final int dialog_b_consult_config_root_fan_base_manager = 2131823060;
            public static final int dialog_b_consult_config_root_onetoone = 2131823053;
            public static final int dialog_b_consult_config_split02 = 2131823059;
            public static final int dialog_b_consult_config_split03 = 2131823061;
            public static final int dialog_b_consult_config_split04 = 2131823067;
            public static final int dialog_b_consult_config_switch_anonymous = 2131823071;
            public static final int dialog_b_consult_config_switch_baike = 2131823066;
            public static final int dialog_b_consult_config_switch_onetoone = 2131823055;
            public static final int dialog_b_consult_config_tv_onetoone_item_view = 2131823057;
            public static final int dialog_b_pay_item_confirm_iv_info = 2131823045;
            public static final int dialog_b_pay_item_confirm_pay_item_view = 2131823049;
            public static final int dialog_b_pay_item_confirm_recycler_mic_item = 2131823052;
            public static final int dialog_b_pay_item_confirm_switch_mic = 2131823051;
            public static final int dialog_b_pay_item_confirm_switch_qa = 2131823048;
            public static final int dialog_b_pay_item_confirm_tv_confirm = 2131823080;
            public static final int dialog_b_pay_item_confirm_tv_mic_title = 2131823050;
            public static final int dialog_b_pay_item_confirm_tv_qa_title = 2131823047;
            public static final int dialog_b_task_iv_question = 2131823259;
            public static final int dialog_b_task_recycler = 2131823260;
            public static final int dialog_b_tv_gaokao_tips = 2131823046;
            public static final int fan_base_manager_activity_btn_save = 2131823427;
            public static final int fan_base_manager_activity_empty_view = 2131823429;
            public static final int fan_base_manager_activity_list_group = 2131823425;
            public static final int fan_base_manager_activity_rv_group = 2131823428;
            public static final int item_b_task_entry_tv_title = 2131822488;
            public static final int item_b_task_entry_tv_value = 2131822489;
            /**
             * Generic ids such as left_button, right_button, root_view and loading share one
             * app-wide id space, so the same id can sit in several layouts. findViewById returns
             * the first match in the subtree it searches, so call it on the right parent.
             */
            public static final int left_button = 2131824018;
            public static final int live_b_grardian_card_edit_et_input = 2131823363;
            public static final int live_b_grardian_card_edit_iv_delete = 2131823364;
            public static final int live_b_grardian_name_edit_et_input = 2131823361;
            public static final int live_b_grardian_name_edit_iv_delete = 2131823362;
            public static final int live_b_grardian_result_iv = 2131823368;
            public static final int live_b_grardian_result_tv = 2131823369;
            public static final int live_b_grardian_result_tv_back = 2131823372;
            public static final int live_b_grardian_result_tv_fail_tip = 2131823370;
            public static final int live_b_grardian_result_tv_refill = 2131823371;
            public static final int live_b_one_to_one_first_service_view_empty = 2131823140;
            public static final int live_b_one_to_one_first_service_view_error = 2131823141;
            public static final int live_b_one_to_one_first_service_view_error_operate = 2131823143;
            public static final int live_b_one_to_one_first_service_view_error_text = 2131823142;
            public static final int live_b_one_to_one_first_service_view_info = 2131823137;
            public static final int live_b_one_to_one_first_service_view_iv_back = 2131823135;
            /**
             * _loading and _loading_view are two ids, separate from the shorter loading and
             * loading_view entries further down; each names its own view.
             */
            public static final int live_b_one_to_one_first_service_view_loading = 2131823145;
            public static final int live_b_one_to_one_first_service_view_loading_view = 2131823144;
            public static final int live_b_one_to_one_first_service_view_recycler = 2131823139;
            public static final int live_b_one_to_one_first_service_view_refreshLayout = 2131823138;
            public static final int live_b_one_to_one_first_service_view_topbar = 2131823134;
            public static final int live_b_onetoone_introduce_dialog_img = 2131823150;
            public static final int live_b_onetoone_introduce_dialog_msg = 2131823152;
            public static final int live_b_onetoone_introduce_dialog_root_view = 2131823149;
            public static final int live_b_onetoone_introduce_dialog_sure = 2131823153;
            public static final int live_b_onetoone_introduce_dialog_title = 2131823151;
            public static final int live_b_onetoone_item_confirm_tv_setting = 2131823147;
            public static final int live_b_onetoone_item_confirm_tv_title = 2131823146;
            public static final int live_b_onetoone_setting_first_service = 2131823155;
            public static final int live_coupon_dialog_root_view = 2131824142;
            public static final int live_coupon_dialog_sure = 2131824145;
            public static final int live_guardian_type_show_text = 2131823365;
            public static final int live_master_config_fan_base_remind = 2131822956;
            public static final int live_master_config_fan_base_status = 2131822955;
            public static final int live_master_endlive_remind_cancel = 2131824035;
            public static final int live_master_endlive_remind_confirm = 2131824038;
            public static final int live_master_endlive_remind_head = 2131824027;
            /**
             * The numbered item and item_icon ids are not spaced evenly: item1 to item2 is 3 apart
             * (2131824029 to 2131824032) but item2 to item3 only 2 (to 2131824034). No id can be
             * computed from an item number.
             */
            public static final int live_master_endlive_remind_item1 = 2131824029;
            public static final int live_master_endlive_remind_item1_icon = 2131824028;
            public static final int live_master_endlive_remind_item2 = 2131824032;
            public static final int live_master_endlive_remind_item2_icon = 2131824031;
            public static final int live_master_endlive_remind_item3 = 2131824034;
            public static final int live_master_endlive_remind_item3_icon = 2131824033;
            public static final int live_master_endlive_remind_title = 2131824030;
            public static final int live_master_vote_create = 2131824203;
            public static final int live_master_vote_empty = 2131822922;
            public static final int live_vote_add = 2131822920;
            public static final int live_vote_dialog_title = 2131822919;
            public static final int loading = 2131821045;
            public static final int loading_view = 2131821951;
            public static final int recycler_items = 2131824547;
            public static final int right_button = 2131824020;
            public static final int right_text_button = 2131823431;
            public static final int root_view = 2131821581;
            public static final int title_MediumBoldTextView = 2131824019;
            public static final int tv_cancel = 2131821510;
            public static final int tv_input = 2131824549;
            public static final int tv_input_count = 2131824550;
            public static final int tv_label = 2131824548;
            public static final int tv_save = 2131824546;
            public static final int view_titlebar_bottom_line = 2131823432;
            public static final int vote_card_layout = 2131822918;
            public static final int vote_list_recycle = 2131822921;
            public static final int vote_publish = 2131822911;
        }

        /**
         * A lowercase class holding one style id outside StyleIds; callers reach it as
         * StringResources.ResourceIds.style.sdk_Transparent.
         */
        public static final class style {
            public static final int sdk_Transparent = 2131493577;
        }
    }
}
