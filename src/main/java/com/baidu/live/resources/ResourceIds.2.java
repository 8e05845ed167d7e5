package com.baidu.live.resources;

/**
 * This class holds int identifiers grouped into nested classes. An initialized static final int is
 * a compile-time constant, so the compiler copies its number into every class that uses it. After
 * a value changes here, every user must be recompiled, or it keeps the old number.
 */
public final class ResourceIds {
	/**
	 * Fields are declared in name order, not value order. ThemeOverlay_AppCompat_DayNight is
	 * 2131492878 while its neighbours are 2131493335 and 2131493337. Code must not assume the
	 * values are sorted, or that one value is the previous one plus one.
	 */
	public static final class Style {
		/**
		 * This is a blank final whose value, 2131493208, comes from the static block. Unlike the
		 * initialized fields, it cannot be used as a switch case label or an annotation argument.
		 * Reading it forces Style to initialize, while reading only the initialized constants does
		 * not.
		 */
		public static final int RedPacketDetailDialogStyle;
		/**
		 * The values have gaps. Title_Media is 2131492998 and the next field jumps to 2131493288,
		 * so no value can be derived from another by a fixed offset.
		 */
		public static final int TextAppearance_Compat_Notification_Time = 2131492995;
		public static final int TextAppearance_Compat_Notification_Time_Media = 2131492996;
		public static final int TextAppearance_Compat_Notification_Title = 2131492997;
		public static final int TextAppearance_Compat_Notification_Title_Media = 2131492998;
		public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131493288;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131493289;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131493290;
		public static final int ThemeOverlay_AppCompat = 2131493333;
		public static final int ThemeOverlay_AppCompat_ActionBar = 2131493334;
		public static final int ThemeOverlay_AppCompat_Dark = 2131493335;
		public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131493336;
		public static final int ThemeOverlay_AppCompat_DayNight = 2131492878;
		public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 2131493337;
		public static final int ThemeOverlay_AppCompat_Dialog = 2131493338;
		public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131493339;
		public static final int ThemeOverlay_AppCompat_Light = 2131493340;
		public static final int Theme_AppCompat = 2131493291;
		public static final int Theme_AppCompat_CompactMenu = 2131493292;
		/**
		 * The Theme_AppCompat_DayNight entries form their own run from 2131492871 to 2131492877,
		 * well below the 2131493291 run used by the other Theme_AppCompat fields.
		 */
		public static final int Theme_AppCompat_DayNight = 2131492871;
		public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131492872;
		public static final int Theme_AppCompat_DayNight_Dialog = 2131492873;
		public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131492876;
		public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131492874;
		public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131492875;
		public static final int Theme_AppCompat_DayNight_NoActionBar = 2131492877;
		public static final int Theme_AppCompat_Dialog = 2131493293;
		public static final int Theme_AppCompat_DialogWhenLarge = 2131493296;
		public static final int Theme_AppCompat_Dialog_Alert = 2131493294;
		public static final int Theme_AppCompat_Dialog_MinWidth = 2131493295;
		public static final int Theme_AppCompat_Light = 2131493297;
		public static final int Theme_AppCompat_Light_DarkActionBar = 2131493298;
		public static final int Theme_AppCompat_Light_Dialog = 2131493299;
		public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131493302;
		public static final int Theme_AppCompat_Light_Dialog_Alert = 2131493300;
		public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131493301;
		public static final int Theme_AppCompat_Light_NoActionBar = 2131493303;
		public static final int Theme_AppCompat_NoActionBar = 2131493304;
		public static final int Theme_Person_Activity = 2131493353;
		/**
		 * This field is assigned 2131493354 in the static block, one above Theme_Person_Activity,
		 * so it is not a compile-time constant.
		 */
		public static final int Theme_Report_Dialog;
		public static final int Theme_Transparent = 2131493332;
		public static final int UpDownAnimation = 2131493361;
		public static final int Widget_AppCompat_ActionBar = 2131493363;
		public static final int Widget_AppCompat_ActionBar_Solid = 2131493364;
		public static final int Widget_AppCompat_ActionBar_TabBar = 2131493365;
		public static final int Widget_AppCompat_ActionBar_TabText = 2131493366;
		public static final int Widget_AppCompat_ActionBar_TabView = 2131493367;
		public static final int Widget_AppCompat_ActionButton = 2131493368;
		public static final int Widget_AppCompat_ActionButton_CloseMode = 2131493369;
		public static final int Widget_AppCompat_ActionButton_Overflow = 2131493370;
		public static final int Widget_AppCompat_ActionMode = 2131493371;
		public static final int Widget_AppCompat_ActivityChooserView = 2131493372;
		public static final int Widget_AppCompat_AutoCompleteTextView = 2131493373;
		public static final int Widget_AppCompat_Button = 2131493374;
		/**
		 * ButtonBar comes before Button_Borderless because 'B' sorts before '_'. By value, though,
		 * it follows Button_Small (2131493379 then 2131493380), so name order and value order
		 * differ here.
		 */
		public static final int Widget_AppCompat_ButtonBar = 2131493380;
		public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131493381;
		public static final int Widget_AppCompat_Button_Borderless = 2131493375;
		public static final int Widget_AppCompat_Button_Borderless_Colored = 2131493376;
		public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131493377;
		public static final int Widget_AppCompat_Button_Colored = 2131493378;
		public static final int Widget_AppCompat_Button_Small = 2131493379;
		public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131493382;
		public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131493383;
		public static final int Widget_AppCompat_CompoundButton_Switch = 2131493384;
		public static final int Widget_AppCompat_DrawerArrowToggle = 2131493385;
		public static final int Widget_AppCompat_DropDownItem_Spinner = 2131493386;
		public static final int Widget_AppCompat_EditText = 2131493387;
		public static final int Widget_AppCompat_ImageButton = 2131493388;
		public static final int Widget_AppCompat_Light_ActionBar = 2131493389;
		public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131493390;
		public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131493391;
		public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131493392;
		public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131493393;
		public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131493394;
		public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131493395;
		public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131493396;
		public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131493397;
		public static final int Widget_AppCompat_Light_ActionButton = 2131493398;
		public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131493399;
		public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131493400;
		public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131493401;
		public static final int Widget_AppCompat_Light_ActivityChooserView = 2131493402;
		public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131493403;
		public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131493404;
		public static final int Widget_AppCompat_Light_ListPopupWindow = 2131493405;
		public static final int Widget_AppCompat_Light_ListView_DropDown = 2131493406;
		public static final int Widget_AppCompat_Light_PopupMenu = 2131493407;
		public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131493408;
		public static final int Widget_AppCompat_Light_SearchView = 2131493409;
		public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131493410;
		public static final int Widget_AppCompat_ListMenuView = 2131493411;
		public static final int Widget_AppCompat_ListPopupWindow = 2131493412;
		public static final int Widget_AppCompat_ListView = 2131493413;
		public static final int Widget_AppCompat_ListView_DropDown = 2131493414;
		public static final int Widget_AppCompat_ListView_Menu = 2131493415;
		public static final int Widget_AppCompat_PopupMenu = 2131493416;
		public static final int Widget_AppCompat_PopupMenu_Overflow = 2131493417;
		public static final int Widget_AppCompat_PopupWindow = 2131493418;
		public static final int Widget_AppCompat_ProgressBar = 2131493419;
		public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131493420;
		public static final int Widget_AppCompat_RatingBar = 2131493421;
		public static final int Widget_AppCompat_RatingBar_Indicator = 2131493422;
		public static final int Widget_AppCompat_RatingBar_Small = 2131493423;
		public static final int Widget_AppCompat_SearchView = 2131493424;
		public static final int Widget_AppCompat_SearchView_ActionBar = 2131493425;
		public static final int Widget_AppCompat_SeekBar = 2131493426;
		public static final int Widget_AppCompat_SeekBar_Discrete = 2131493427;
		public static final int Widget_AppCompat_Spinner = 2131493428;
		public static final int Widget_AppCompat_Spinner_DropDown = 2131493429;
		public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131493430;
		public static final int Widget_AppCompat_Spinner_Underlined = 2131493431;
		public static final int Widget_AppCompat_TextView = 2131493432;
		public static final int Widget_AppCompat_TextView_SpinnerItem = 2131493433;
		public static final int Widget_AppCompat_Toolbar = 2131493434;
		public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131493435;
		public static final int Widget_Compat_NotificationActionContainer = 2131493005;
		public static final int Widget_Compat_NotificationActionText = 2131493006;
		public static final int Widget_Support_CoordinatorLayout = 2131493481;
		public static final int about_style = 2131493486;
		public static final int ala_master_dialog_title = 2131493487;
		public static final int ala_tips_dialog_style = 2131493488;
		/**
		 * This field is assigned 2131493490 in the static block, so it is read at run time and
		 * cannot serve as a case label.
		 */
		public static final int anim_right_out_in;
		public static final int big_pic_animation = 2131493505;
		public static final int brower_menu = 2131493506;
		public static final int checkbox_no_remind = 2131493507;
		public static final int default_activity_style = 2131493508;
		public static final int dialog_window_anim_style = 2131493512;
		public static final int endview_data_grid_style = 2131493514;
		public static final int highlight_toast_animation = 2131493515;
		public static final int landscape_operation_dialog_anim = 2131493516;
		public static final int link_mic_apply_queue_style = 2131493517;
		public static final int live_end_activity_style = 2131493519;
		public static final int live_landscape_operation_dialog_anim = 2131493520;
		public static final int live_master_popwindow_animation = 2131493521;
		public static final int live_portrait_operation_dialog_anim = 2131493522;
		public static final int live_redenvelope_Transparent = 2131493523;
		public static final int live_start_notice_input = 2131493524;
		public static final int live_start_notice_label = 2131493525;
		public static final int live_start_shortcut = 2131493526;
		public static final int live_start_shortcut_icon = 2131493527;
		public static final int live_start_shortcut_text = 2131493528;
		/**
		 * This field and the next are assigned 2131493529 and 2131493530 in the static block,
		 * filling the slots between live_start_shortcut_text (2131493528) and
		 * liverecord_layer_bottom_anim (2131493531).
		 */
		public static final int live_theme_operation_landscape_dialog;
		public static final int live_theme_operation_portrait_dialog;
		public static final int liverecord_layer_bottom_anim = 2131493531;
		public static final int liverecord_layer_right_anim = 2131493532;
		public static final int liveshow_NoTitleDialog = 2131493533;
		public static final int liveshow_coupon_pop_anim = 2131493536;
		public static final int liveshow_dialog = 2131493537;
		public static final int liveshow_feed_tag_guide_dialog = 2131493539;
		public static final int liveshow_goods_list_full_ani = 2131493540;
		public static final int liveshow_goods_list_half_ani = 2131493541;
		public static final int liveshow_guide_dialog_window = 2131493542;
		public static final int liveshow_guochao_shop_pop_anim = 2131493543;
		public static final int liveshow_input = 2131493544;
		public static final int liveshow_panel = 2131493545;
		public static final int liveshow_task_panel_dialog = 2131493546;
		public static final int liveshow_task_panel_dialog_anim = 2131493547;
		public static final int loading_dialog_style = 2131493549;
		public static final int manage_dialog_anim = 2131493550;
		public static final int master_activity_style = 2131493551;
		public static final int menu_animation = 2131493552;
		public static final int new_tip_text = 2131493553;
		public static final int notice_popupwindow_anim = 2131493554;
		public static final int pop_window_anim = 2131493557;
		public static final int portrait_operation_dialog_anim = 2131493558;
		public static final int report_dialog_Anim = 2131493559;
		public static final int sdk_ActionSheetDialogAnimation = 2131493568;
		public static final int sdk_ActionSheetDialogStyle = 2131493569;
		public static final int sdk_AppBaseTheme = 2131493570;
		public static final int sdk_AppTheme = 2131493571;
		public static final int sdk_DialogTheme = 2131493572;
		public static final int sdk_NoBackDimEnableDialog = 2131493573;
		public static final int sdk_NobackDialog = 2131493574;
		public static final int sdk_Theme_Full_Screen_Activity = 2131493575;
		public static final int sdk_Theme_dialog = 2131493576;
		/**
		 * This field is assigned in the static block, so it is read at run time and not copied
		 * into callers.
		 */
		public static final int sdk_Transparent;
		public static final int sdk_TransparentDialog = 2131493578;
		/**
		 * This field is assigned 2131493579 in the static block, between sdk_TransparentDialog
		 * (2131493578) and sdk_dialog_ani_b2t (2131493580).
		 */
		public static final int sdk_Transparent_SoftInputMod;
		public static final int sdk_dialog_ani_b2t = 2131493580;
		public static final int sdk_dialog_ani_l2r = 2131493581;
		public static final int sdk_dialog_ani_r2l = 2131493582;
		public static final int sdk_dialog_ani_t2b = 2131493583;
		public static final int sdk_dialog_window = 2131493584;
		public static final int sdk_dialog_windowanim = 2131493585;
		public static final int sdk_search_dialog = 2131493586;
		public static final int sdk_share_dialog_style = 2131493587;
		public static final int sdk_sidebar_content = 2131493588;
		public static final int sdk_sidebar_content_1 = 2131493589;
		/**
		 * This value, 2131493007, lies far below its sdk_ neighbours, which sit near 2131493590.
		 * Grouping by prefix says nothing about the value range.
		 */
		public static final int sdk_swipeback_activity_style = 2131493007;
		public static final int sdk_tieba_app = 2131493590;
		public static final int sdk_window_translucent = 2131493591;
		public static final int skin_menu_style = 2131493592;
		public static final int swipeback_activity_fullscreen_style = 2131493593;
		public static final int theme_good_list_dialog = 2131493594;
		public static final int theme_good_list_landscape_dialog = 2131493595;
		public static final int theme_good_list_portrait_dialog = 2131493596;
		public static final int theme_manage_dialog = 2131493597;
		/**
		 * This field is assigned 2131493598 in the static block, between theme_manage_dialog
		 * (2131493597) and theme_operation_dialog (2131493599).
		 */
		public static final int theme_manage_dialog_with_no_anim;
		public static final int theme_operation_dialog = 2131493599;
		public static final int theme_operation_landscape_dialog = 2131493600;
		public static final int theme_operation_portrait_dialog = 2131493601;
		public static final int title_bar_background = 2131493602;
		public static final int title_bar_shadow = 2131493603;
		public static final int title_bar_title = 2131493604;
		public static final int toast_animation = 2131493605;
		public static final int user_perience_content = 2131493615;

		static {
			// These eight assignments run once, when Style is first initialized. Because these
			// fields get their values here and not in their declarations, they are not constant
			// expressions, so callers read them from Style at run time instead of copying the
			// number into their own code. Each value fills a gap left by the initialized fields.
			// For example, sdk_Transparent = 2131493577 sits between sdk_Theme_dialog (2131493576)
			// and sdk_TransparentDialog (2131493578). A new or changed value here must not reuse a
			// number already taken in this class. The assignments do not depend on each other, so
			// their order does not matter.
			RedPacketDetailDialogStyle = 2131493208;
			Theme_Report_Dialog = 2131493354;
			anim_right_out_in = 2131493490;
			live_theme_operation_landscape_dialog = 2131493529;
			live_theme_operation_portrait_dialog = 2131493530;
			sdk_Transparent = 2131493577;
			sdk_Transparent_SoftInputMod = 2131493579;
			theme_manage_dialog_with_no_anim = 2131493598;
		}
	}

	/**
	 * String identifiers use their own range, starting at 2131361792, well below the lowest Style
	 * value (2131492871). Among the values assigned here, no string and style share a number.
	 * Initialized fields here are also compile-time constants that get copied into their callers.
	 */
	public static final class StringIds {
		/**
		 * The abc_ entries run without gaps. This one is 2131361792 and
		 * abc_toolbar_collapse_description is 2131361818, which is 26 higher for the 27th entry.
		 * After them the numbers jump to 2131361892 for abolish.
		 */
		public static final int abc_action_bar_home_description = 2131361792;
		public static final int abc_action_bar_up_description = 2131361793;
		public static final int abc_action_menu_overflow_description = 2131361794;
		public static final int abc_action_mode_done = 2131361795;
		public static final int abc_activity_chooser_view_see_all = 2131361796;
		public static final int abc_activitychooserview_choose_application = 2131361797;
		public static final int abc_capital_off = 2131361798;
		public static final int abc_capital_on = 2131361799;
		public static final int abc_menu_alt_shortcut_label = 2131361800;
		public static final int abc_menu_ctrl_shortcut_label = 2131361801;
		public static final int abc_menu_delete_shortcut_label = 2131361802;
		public static final int abc_menu_enter_shortcut_label = 2131361803;
		public static final int abc_menu_function_shortcut_label = 2131361804;
		public static final int abc_menu_meta_shortcut_label = 2131361805;
		public static final int abc_menu_shift_shortcut_label = 2131361806;
		public static final int abc_menu_space_shortcut_label = 2131361807;
		public static final int abc_menu_sym_shortcut_label = 2131361808;
		public static final int abc_prepend_shortcut_label = 2131361809;
		public static final int abc_search_hint = 2131361810;
		public static final int abc_searchview_description_clear = 2131361811;
		public static final int abc_searchview_description_query = 2131361812;
		public static final int abc_searchview_description_search = 2131361813;
		public static final int abc_searchview_description_submit = 2131361814;
		public static final int abc_searchview_description_voice = 2131361815;
		public static final int abc_shareactionprovider_share_with = 2131361816;
		public static final int abc_shareactionprovider_share_with_application = 2131361817;
		public static final int abc_toolbar_collapse_description = 2131361818;
		public static final int abolish = 2131361892;
		public static final int about_head_about = 2131361893;
		public static final int activity_not_found = 2131361900;
		public static final int add_tag = 2131361905;
		public static final int ala_act_live_vote_add_add_option = 2131361932;
		public static final int ala_allow_follow_success = 2131361933;
		public static final int ala_ar_beauty_info_guide = 2131361934;
		public static final int ala_ar_screen_guide_txt = 2131361935;
		public static final int ala_attention_guide_cancel_txt = 2131361936;
		public static final int ala_attention_guide_content_txt = 2131361937;
		public static final int ala_attention_guide_open_toast_firsttime_txt = 2131361938;
		public static final int ala_attention_guide_open_toast_normal_txt = 2131361939;
		public static final int ala_attention_guide_open_txt = 2131361940;
		public static final int ala_attention_guide_selectbox_txt = 2131361941;
		public static final int ala_attention_guide_title_txt = 2131361942;
		public static final int ala_audience_count = 2131361943;
		public static final int ala_audience_live_mute_close_tip = 2131361944;
		public static final int ala_audience_live_mute_open_tip = 2131361945;
		public static final int ala_audience_live_net_tip_1 = 2131361946;
		public static final int ala_audience_live_net_tip_2 = 2131361947;
		public static final int ala_audience_live_net_tip_3 = 2131361948;
		public static final int ala_audio_live_prepare_please_select_category;
		public static final int ala_ban_by_admin;
		public static final int ala_ban_forever;
		public static final int ala_ban_normal = 2131361956;
		public static final int ala_ban_one_week;
		public static final int ala_ban_revoke_user_confirm_message;
		public static final int ala_ban_revoke_user_confirm_title;
		public static final int ala_ban_session;
		public static final int ala_banned_by_admin_remind;
		public static final int ala_banned_by_admin_remind_unsupported_un_ban;
		public static final int ala_banned_remind = 2131361963;
		public static final int ala_bjh_live_agreement = 2131361964;
		public static final int ala_bjh_live_agreement_link = 2131361965;
		public static final int ala_bjh_live_agreement_notice = 2131361966;
		public static final int ala_bottom_connect_waiting_tickdown;
		public static final int ala_bottom_connect_waiting_username;
		public static final int ala_bottom_track_consult_count;
		public static final int ala_bottom_track_consult_pre;
		public static final int ala_bottom_track_consult_space;
		public static final int ala_bottom_track_link_mic;
		public static final int ala_cannot_follow_tourist;
		public static final int ala_cannot_reply_self = 2131361976;
		public static final int ala_cannot_reply_tourist = 2131361977;
		public static final int ala_challenge_challenging_close_live_room_tip = 2131361978;
		public static final int ala_count_mei = 2131361985;
		public static final int ala_create_no_network;
		public static final int ala_create_not_wifi;
		public static final int ala_create_permission_audio;
		public static final int ala_create_permission_camera;
		public static final int ala_create_to_retry;
		public static final int ala_dynamic_gift_downloading = 2131361992;
		public static final int ala_entry_live_failed;
		public static final int ala_forbid_live_txt = 2131361995;
		public static final int ala_forbid_send_msg_txt;
		public static final int ala_forbidden_words_btn_cancel = 2131361997;
		public static final int ala_forbidden_words_btn_ok = 2131361998;
		public static final int ala_forbidden_words_im_link_disconnect = 2131361999;
		public static final int ala_forbidden_words_is_block_1 = 2131362000;
		public static final int ala_forbidden_words_is_block_2 = 2131362001;
		public static final int ala_forbidden_words_ueg = 2131362002;
		public static final int ala_forbidden_words_ueg_block = 2131362003;
		public static final int ala_forbidden_words_ueg_forever = 2131362004;
		public static final int ala_free_gift_flower_no_enough = 2131362005;
		public static final int ala_get_userinfo_failed = 2131362006;
		public static final int ala_go_feedback_txt;
		public static final int ala_guide_follow_float_confirm = 2131362036;
		public static final int ala_guide_follow_float_tip = 2131362037;
		public static final int ala_guide_follow_pop_cancel = 2131362038;
		public static final int ala_guide_follow_pop_confirm = 2131362039;
		public static final int ala_guide_follow_pop_tip = 2131362040;
		public static final int ala_guide_follow_pop_title = 2131362041;
		public static final int ala_host_tab_attention_count = 2131362043;
		public static final int ala_host_tab_fans_count = 2131362044;
		public static final int ala_host_tab_how_to_authen = 2131362045;
		public static final int ala_host_tab_location = 2131362046;
		public static final int ala_host_tab_no_replay = 2131362047;
		public static final int ala_host_tab_title = 2131362048;
		public static final int ala_im_ban_no_net_tips = 2131362050;
		public static final int ala_link_mic_apply_footer_end = 2131362056;
		public static final int ala_link_mic_apply_footer_load_error;
		public static final int ala_link_mic_apply_footer_loading;
		public static final int ala_link_mic_apply_queue_empty_txt = 2131362059;
		public static final int ala_link_mic_apply_queue_title_num_txt;
		public static final int ala_link_mic_apply_queue_title_txt = 2131362061;
		public static final int ala_link_mic_apply_status_cancel;
		public static final int ala_link_mic_apply_status_fail;
		public static final int ala_link_mic_apply_status_know_it;
		public static final int ala_link_mic_apply_status_request_sending;
		public static final int ala_link_mic_apply_status_success;
		public static final int ala_link_mic_apply_status_title_fail;
		public static final int ala_link_mic_apply_status_title_refuse;
		public static final int ala_link_mic_apply_status_title_waiting;
		public static final int ala_link_mic_apply_status_waiting;
		public static final int ala_link_mic_apply_status_waiting_num;
		public static final int ala_link_mic_apply_user_default;
		public static final int ala_link_mic_apply_user_to_accept;
		public static final int ala_link_mic_apply_user_to_finish;
		public static final int ala_link_mic_connecting_another_apply_toast;
		public static final int ala_link_mic_consult_quit_alert_msg;
		public static final int ala_link_mic_error_try_toast;
		public static final int ala_link_mic_finished;
		public static final int ala_link_mic_invite_error_code_toast;
		public static final int ala_link_mic_invite_fail_no_rtc = 2131362080;
		public static final int ala_link_mic_kick_off_rtc_fail = 2131362081;
		public static final int ala_link_mic_menu_cancel = 2131362082;
		public static final int ala_link_mic_menu_finished = 2131362083;
		public static final int ala_link_mic_menu_mute_close;
		public static final int ala_link_mic_menu_mute_open;
	}
}
