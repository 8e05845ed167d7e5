package com.baidu.live.sdk.core.resource;

/**
 * The class holds only int constants in two final nested classes. It declares no constructor, so
 * the default public one still exists.
 */
public final class ResourceIds {
	public static final class DimenIds {
		/**
		 * The first five fields have no initializer and are assigned in the static block below,
		 * so, unlike the rest of this class, they are not compile-time constants. Other classes
		 * read them at run time, and that first read triggers initialization of DimenIds.
		 */
		public static final int sdk_2px;
		public static final int sdk_ds160;
		public static final int sdk_ds24;
		public static final int sdk_ds54;
		public static final int sdk_ds618;
		/**
		 * A field with a literal initializer is a constant variable. javac copies the literal into
		 * every class that reads it, and reading it does not initialize DimenIds. After changing a
		 * value such as 2131428025, recompile every user, or the old number stays in their
		 * bytecode. From here through v360_8 the values rise by one per field: 81 fields cover
		 * 2131428025 to 2131428105.
		 */
		public static final int sdk_tbds626 = 2131428025;
		public static final int sdk_tbds63 = 2131428026;
		public static final int sdk_tbds64 = 2131428027;
		public static final int sdk_tbds642 = 2131428028;
		public static final int sdk_tbds66 = 2131428029;
		public static final int sdk_tbds669 = 2131428030;
		public static final int sdk_tbds678 = 2131428031;
		public static final int sdk_tbds68 = 2131428032;
		public static final int sdk_tbds681 = 2131428033;
		public static final int sdk_tbds69 = 2131428034;
		public static final int sdk_tbds7 = 2131428035;
		public static final int sdk_tbds70 = 2131428036;
		public static final int sdk_tbds72 = 2131428037;
		public static final int sdk_tbds73 = 2131428038;
		public static final int sdk_tbds74 = 2131428039;
		public static final int sdk_tbds741 = 2131428040;
		public static final int sdk_tbds76 = 2131428041;
		public static final int sdk_tbds762 = 2131428042;
		public static final int sdk_tbds77 = 2131428043;
		public static final int sdk_tbds78 = 2131428044;
		public static final int sdk_tbds8 = 2131428045;
		public static final int sdk_tbds80 = 2131428046;
		public static final int sdk_tbds804 = 2131428047;
		public static final int sdk_tbds81 = 2131428048;
		public static final int sdk_tbds82 = 2131428049;
		public static final int sdk_tbds83 = 2131428050;
		public static final int sdk_tbds84 = 2131428051;
		public static final int sdk_tbds85 = 2131428052;
		public static final int sdk_tbds88 = 2131428053;
		public static final int sdk_tbds883 = 2131428054;
		public static final int sdk_tbds891 = 2131428055;
		public static final int sdk_tbds9 = 2131428056;
		public static final int sdk_tbds90 = 2131428057;
		public static final int sdk_tbds91 = 2131428058;
		public static final int sdk_tbds92 = 2131428059;
		public static final int sdk_tbds93 = 2131428060;
		public static final int sdk_tbds94 = 2131428061;
		public static final int sdk_tbds96 = 2131428062;
		public static final int sdk_tbds97 = 2131428063;
		public static final int sdk_tbds98 = 2131428064;
		public static final int sdk_tbds99 = 2131428065;
		public static final int sdk_tbds_1 = 2131428066;
		public static final int sdk_tbds_11 = 2131428067;
		public static final int sdk_tbds_5 = 2131428068;
		public static final int sdk_tbfontsize20 = 2131428069;
		public static final int sdk_tbfontsize22 = 2131428070;
		public static final int sdk_tbfontsize24 = 2131428071;
		public static final int sdk_tbfontsize26 = 2131428072;
		public static final int sdk_tbfontsize28 = 2131428073;
		public static final int sdk_tbfontsize30 = 2131428074;
		public static final int sdk_tbfontsize31 = 2131428075;
		public static final int sdk_tbfontsize32 = 2131428076;
		public static final int sdk_tbfontsize33 = 2131428077;
		public static final int sdk_tbfontsize34 = 2131428078;
		public static final int sdk_tbfontsize36 = 2131428079;
		public static final int sdk_tbfontsize38 = 2131428080;
		public static final int sdk_tbfontsize39 = 2131428081;
		public static final int sdk_tbfontsize40 = 2131428082;
		public static final int sdk_tbfontsize42 = 2131428083;
		public static final int sdk_tbfontsize44 = 2131428084;
		public static final int sdk_tbfontsize45 = 2131428085;
		public static final int sdk_tbfontsize46 = 2131428086;
		public static final int sdk_tbfontsize48 = 2131428087;
		public static final int sdk_tbfontsize60 = 2131428088;
		public static final int sdk_tbfontsize64 = 2131428089;
		public static final int sdk_tbfontsize84 = 2131428090;
		public static final int v360_10 = 2131428091;
		public static final int v360_11 = 2131428092;
		public static final int v360_14 = 2131428093;
		public static final int v360_15 = 2131428094;
		public static final int v360_16 = 2131428095;
		public static final int v360_24 = 2131428096;
		public static final int v360_300 = 2131428097;
		public static final int v360_360 = 2131428098;
		public static final int v360_41 = 2131428099;
		public static final int v360_45 = 2131428100;
		public static final int v360_50 = 2131428101;
		public static final int v360_640 = 2131428102;
		public static final int v360_71 = 2131428103;
		public static final int v360_78 = 2131428104;
		public static final int v360_8 = 2131428105;
		/**
		 * The consecutive run ends here: 2131428105 is followed by 2131429176, and later fields
		 * skip numbers too (2131429176, then 2131429178, then 2131429185). No id should be
		 * computed from another by adding an offset.
		 */
		public static final int sdk_tbsadk_live_master_v12_dialog_header_height = 2131429176;
		public static final int single_choice_dialog_bottom_margin = 2131429178;
		public static final int single_choice_dialog_left_margin = 2131429179;
		public static final int skin_home_drawable_padding = 2131429180;
		public static final int sp_14 = 2131429185;
		public static final int subscribe_content_height = 2131429201;
		public static final int subtitle_corner_radius = 2131429202;
		public static final int subtitle_outline_width = 2131429203;
		public static final int subtitle_shadow_offset = 2131429204;
		public static final int subtitle_shadow_radius = 2131429205;
		public static final int toast_bg_stroke_width = 2131429208;
		public static final int toast_view_text_size = 2131429209;
		public static final int tooltip_corner_radius = 2131429210;
		public static final int tooltip_horizontal_padding = 2131429211;
		public static final int tooltip_margin = 2131429212;
		public static final int tooltip_precise_anchor_extra_offset = 2131429213;
		public static final int tooltip_precise_anchor_threshold = 2131429214;
		public static final int tooltip_vertical_padding = 2131429215;
		public static final int tooltip_y_offset_non_touch = 2131429216;
		public static final int tooltip_y_offset_touch = 2131429217;
		public static final int window_horizontal_padding = 2131429242;

		static {
			// Each blank final above must be assigned exactly once on every path through this
			// block. Dropping a line or adding a second assignment both fail compilation. Because
			// these values are read at run time, changing sdk_2px from 2131427835 here reaches
			// every reader without recompiling them.
			sdk_2px = 2131427835;
			sdk_ds160 = 2131427365;
			sdk_ds24 = 2131427398;
			sdk_ds54 = 2131427484;
			sdk_ds618 = 2131427499;
		}
	}

	/**
	 * Every field here is a constant variable with no static block. Each value is inlined into the
	 * classes that read it, so a change only takes effect in code recompiled against this class.
	 */
	public static final class ColorRes2 {
		public static final int BC59 = 2131558408;
		public static final int BC60 = 2131558409;
		public static final int BC64 = 2131558410;
		public static final int BC65 = 2131558411;
		public static final int BC66 = 2131558412;
		/**
		 * The fields are ordered by name as text, not by the number in the name, and the values
		 * follow that text order. GC1 = 2131558413, GC10 = 2131558414 and GC2 = 2131558424, so
		 * GC(n+1) is not GCn + 1. The suffix cannot be used to compute an id.
		 */
		public static final int GC1 = 2131558413;
		public static final int GC10 = 2131558414;
		public static final int GC11 = 2131558415;
		public static final int GC12 = 2131558416;
		public static final int GC13 = 2131558417;
		public static final int GC14 = 2131558418;
		public static final int GC15 = 2131558419;
		public static final int GC16 = 2131558420;
		public static final int GC17 = 2131558421;
		public static final int GC18 = 2131558422;
		public static final int GC19 = 2131558423;
		public static final int GC2 = 2131558424;
		public static final int GC20 = 2131558425;
		public static final int GC21 = 2131558426;
		public static final int GC22 = 2131558427;
		public static final int GC23 = 2131558428;
		public static final int GC24 = 2131558429;
		public static final int GC25 = 2131558430;
		public static final int GC26 = 2131558431;
		public static final int GC27 = 2131558432;
		public static final int GC28 = 2131558433;
		public static final int GC29 = 2131558434;
		public static final int GC3 = 2131558435;
		public static final int GC30 = 2131558436;
		public static final int GC31 = 2131558437;
		public static final int GC32 = 2131558438;
		public static final int GC33 = 2131558439;
		public static final int GC34 = 2131558440;
		public static final int GC35 = 2131558441;
		public static final int GC36 = 2131558442;
		public static final int GC37 = 2131558443;
		public static final int GC38 = 2131558444;
		public static final int GC39 = 2131558445;
		public static final int GC4 = 2131558446;
		public static final int GC40 = 2131558447;
		public static final int GC41 = 2131558448;
		public static final int GC42 = 2131558449;
		public static final int GC43 = 2131558450;
		public static final int GC44 = 2131558451;
		public static final int GC45 = 2131558452;
		public static final int GC46 = 2131558453;
		public static final int GC47 = 2131558454;
		public static final int GC48 = 2131558455;
		public static final int GC49 = 2131558456;
		public static final int GC5 = 2131558457;
		public static final int GC50 = 2131558458;
		public static final int GC51 = 2131558459;
		public static final int GC52 = 2131558460;
		public static final int GC53 = 2131558461;
		public static final int GC54 = 2131558462;
		public static final int GC55 = 2131558463;
		public static final int GC56 = 2131558464;
		public static final int GC57 = 2131558465;
		public static final int GC58 = 2131558466;
		public static final int GC59 = 2131558467;
		public static final int GC6 = 2131558468;
		public static final int GC60 = 2131558469;
		public static final int GC61 = 2131558470;
		public static final int GC62 = 2131558471;
		public static final int GC63 = 2131558472;
		public static final int GC64 = 2131558473;
		public static final int GC65 = 2131558474;
		public static final int GC66 = 2131558475;
		public static final int GC67 = 2131558476;
		public static final int GC68 = 2131558477;
		public static final int GC69 = 2131558478;
		public static final int GC7 = 2131558479;
		public static final int GC70 = 2131558480;
		public static final int GC71 = 2131558481;
		public static final int GC72 = 2131558482;
		public static final int GC73 = 2131558483;
		public static final int GC74 = 2131558484;
		public static final int GC75 = 2131558485;
		public static final int GC76 = 2131558486;
		public static final int GC77 = 2131558487;
		public static final int GC78 = 2131558488;
		public static final int GC79 = 2131558489;
		public static final int GC8 = 2131558490;
		public static final int GC80 = 2131558491;
		public static final int GC81 = 2131558492;
		public static final int GC82 = 2131558493;
		public static final int GC83 = 2131558494;
		public static final int GC84 = 2131558495;
		public static final int GC85 = 2131558496;
		public static final int GC86 = 2131558497;
		public static final int GC87 = 2131558498;
		public static final int GC88 = 2131558499;
		public static final int GC89 = 2131558500;
		public static final int GC9 = 2131558501;
		public static final int GC90 = 2131558502;
		/**
		 * The abc_ entries mix two value ranges. Most start at 2131560960 and count up.
		 * abc_input_method_navigation_guard (2131558511) and the three suffixed
		 * abc_search_url_text_ entries (2131558512 to 2131558514) sit in the lower range, which
		 * continues at accent_material_dark with 2131558515. Sorting by name therefore does not
		 * sort by value.
		 */
		public static final int abc_background_cache_hint_selector_material_dark = 2131560960;
		public static final int abc_background_cache_hint_selector_material_light = 2131560961;
		public static final int abc_btn_colored_borderless_text_material = 2131560962;
		public static final int abc_btn_colored_text_material = 2131560963;
		public static final int abc_color_highlight_material = 2131560964;
		public static final int abc_hint_foreground_material_dark = 2131560965;
		public static final int abc_hint_foreground_material_light = 2131560966;
		public static final int abc_input_method_navigation_guard = 2131558511;
		public static final int abc_primary_text_disable_only_material_dark = 2131560967;
		public static final int abc_primary_text_disable_only_material_light = 2131560968;
		public static final int abc_primary_text_material_dark = 2131560969;
		public static final int abc_primary_text_material_light = 2131560970;
		public static final int abc_search_url_text = 2131560971;
		public static final int abc_search_url_text_normal = 2131558512;
		public static final int abc_search_url_text_pressed = 2131558513;
		public static final int abc_search_url_text_selected = 2131558514;
		public static final int abc_secondary_text_material_dark = 2131560972;
		public static final int abc_secondary_text_material_light = 2131560973;
		public static final int abc_tint_btn_checkable = 2131560974;
		public static final int abc_tint_default = 2131560975;
		public static final int abc_tint_edittext = 2131560976;
		public static final int abc_tint_seek_thumb = 2131560977;
		public static final int abc_tint_spinner = 2131560978;
		public static final int abc_tint_switch_track = 2131560979;
		public static final int accent_material_dark = 2131558515;
		public static final int accent_material_light = 2131558516;
		public static final int account_background_color = 2131558517;
		public static final int account_info_bar_txt_color = 2131558518;
		public static final int action_bar_edit_txt_color = 2131558519;
		public static final int action_bar_edit_txt_color_disable = 2131558520;
		public static final int action_bar_edit_txt_color_pressed = 2131558521;
		/**
		 * This entry continues the upper range right after abc_tint_switch_track (2131560979 then
		 * 2131560980). Later upper-range entries appear among lower ones: 2131560992, 2131560993,
		 * 2131560994, 2131560995, 2131560996, 2131560997, 2131561001, 2131561002 and 2131561005.
		 */
		public static final int action_bar_edit_txt_selector = 2131560980;
		public static final int action_bar_operation_btn_selector = 2131560981;
		public static final int action_bar_operation_btn_txt_color = 2131558522;
		public static final int action_bar_operation_btn_txt_color_disable = 2131558523;
		public static final int action_bar_operation_btn_txt_color_pressed = 2131558524;
		public static final int action_bar_title_divider_color = 2131558525;
		public static final int action_bar_title_normal_color = 2131558526;
		public static final int androidx_core_ripple_material_light = 2131558565;
		public static final int androidx_core_secondary_text_default_material_light = 2131558566;
		public static final int background_floating_material_dark = 2131558580;
		public static final int background_floating_material_light = 2131558581;
		public static final int background_material_dark = 2131558584;
		public static final int background_material_light = 2131558585;
		public static final int badge_text_color = 2131558586;
		public static final int bd_place_holder_solid = 2131558626;
		public static final int bd_place_holder_solid_night = 2131558627;
		public static final int bd_place_holder_stroke = 2131558628;
		public static final int bdcomment_list_background = 2131558629;
		public static final int bdcomment_tv_commentlistitem_praisenum_text_color = 2131558630;
		public static final int bdvideoplayer_quick_share_item_text = 2131558631;
		public static final int bdvideoplayer_quick_share_item_text_enable = 2131558632;
		public static final int bdvideoplayer_seek_bar_bg_color = 2131558633;
		public static final int bdvideoplayer_seek_bar_buffered_color = 2131558634;
		public static final int bdvideoplayer_seek_bar_played_color = 2131558635;
		public static final int bdvideoplayer_text_color_white = 2131558636;
		public static final int black = 2131558637;
		/**
		 * Values within one name group are not contiguous: black_100 is 2131558638, black_20 is
		 * 2131558640 and black_40 is 2131558643. Looping over a numeric span would hit numbers
		 * that no field here declares.
		 */
		public static final int black_100 = 2131558638;
		public static final int black_20 = 2131558640;
		public static final int black_40 = 2131558643;
		public static final int black_70 = 2131558645;
		public static final int black_80 = 2131558647;
		public static final int black_text = 2131558650;
		public static final int bomb_comment_text_color = 2131558654;
		public static final int bookmark_history_group_pressed = 2131558655;
		public static final int bookmark_search_highlight = 2131558656;
		public static final int bookmark_tab_indicator = 2131558657;
		public static final int bookmark_tabhost_bg = 2131558658;
		public static final int box_dialog_message_text_color = 2131558660;
		public static final int bright_foreground_disabled_material_dark = 2131558662;
		public static final int bright_foreground_disabled_material_light = 2131558663;
		public static final int bright_foreground_inverse_material_dark = 2131558664;
		public static final int bright_foreground_inverse_material_light = 2131558665;
		public static final int bright_foreground_material_dark = 2131558666;
		public static final int bright_foreground_material_light = 2131558667;
		public static final int bubble_bg_color = 2131558668;
		public static final int bubble_link_text_color = 2131558669;
		public static final int bubble_text_color = 2131558670;
		public static final int button_material_dark = 2131558671;
		public static final int button_material_light = 2131558672;
		public static final int card_remind_timepicker_wheel_background = 2131558680;
		public static final int cardview_dark_background = 2131558681;
		public static final int cardview_light_background = 2131558682;
		public static final int cardview_shadow_end_color = 2131558683;
		public static final int cardview_shadow_start_color = 2131558684;
		public static final int choice_view_bg = 2131558687;
		public static final int choice_view_text_color = 2131558688;
		public static final int clear_all_white_text_color = 2131558689;
		public static final int clear_available_oval = 2131558690;
		public static final int clear_baidu_oval = 2131558691;
		public static final int clear_cache_button_color = 2131558692;
		public static final int clear_cache_button_color_press = 2131558693;
		public static final int clear_cache_text_not_click = 2131558694;
		public static final int clear_jump_to_download_text_color = 2131558695;
		public static final int clear_loading_size = 2131558696;
		public static final int clear_loading_subtext = 2131558697;
		public static final int clear_other_oval = 2131558698;
		public static final int clear_parting_line_color = 2131558699;
		public static final int clear_subtext_color = 2131558700;
		public static final int clear_view_background = 2131558701;
		public static final int clear_view_text_color = 2131558702;
		public static final int clearing_cache_button_color = 2131558703;
		public static final int comment_detail_bg = 2131558865;
		public static final int comment_detail_content_like_num = 2131558866;
		public static final int comment_detail_content_like_num_pressed = 2131558867;
		public static final int comment_detail_content_unlike_num = 2131558868;
		public static final int comment_detail_content_unlike_num_pressed = 2131558869;
		public static final int comment_detail_tool_input_txt = 2131558870;
		public static final int comment_emotion_bag_bg = 2131558871;
		public static final int comment_emotion_circle_indicator = 2131558872;
		public static final int comment_emotion_circle_indicator_highlight = 2131558873;
		public static final int comment_emotion_type_layout_bg = 2131558874;
		public static final int comment_emotion_type_placeholder_bg = 2131558875;
		public static final int comment_item_like_text_color_selector = 2131560992;
		public static final int comment_item_unlike_text_color_selector = 2131560993;
		public static final int comment_popup_background = 2131558877;
		public static final int comment_popup_bottom_devider = 2131558878;
		public static final int comment_popup_devider = 2131558879;
		public static final int comment_popup_item_press_bg = 2131558880;
		public static final int comment_popup_title = 2131558881;
		/**
		 * The hex-like part of this name and of gray_333333 and gray_F5F5F5 is only part of the
		 * identifier. The field holds an id like every other field here, not a color value.
		 */
		public static final int common_color_333333 = 2131558885;
		public static final int common_color_e0e0e0 = 2131558886;
		public static final int common_tab_item_textcolor = 2131560994;
		public static final int common_tab_text_selected = 2131558891;
		public static final int common_tab_text_unselected = 2131558892;
		public static final int context_menu_bg = 2131558895;
		public static final int context_menu_divider_color = 2131558896;
		public static final int context_menu_item_pressed_color = 2131558897;
		public static final int context_menu_item_title_color = 2131558898;
		public static final int cool_praise_text_selector = 2131560995;
		public static final int custom_blue_btn_bg_color = 2131558900;
		public static final int custom_blue_btn_bg_color_pressed = 2131558901;
		public static final int custom_blue_btn_text_color = 2131558902;
		public static final int custom_blue_btn_text_color_pressed = 2131558903;
		public static final int custom_blue_btn_text_color_selector = 2131560996;
		public static final int custom_dialog_btn_bg_pressed_color = 2131558907;
		public static final int custom_dialog_btn_bg_selector = 2131560997;
		public static final int dasou_toast_bg_color = 2131558910;
		public static final int data_picker_color = 2131558911;
		public static final int datepicker_bg_color = 2131558912;
		public static final int delete_disabled = 2131558914;
		public static final int delete_enabled = 2131558915;
		public static final int dialog_blue_line = 2131558928;
		public static final int dialog_btn_text_color = 2131558929;
		public static final int dialog_btn_unenable_text_color = 2131558930;
		public static final int dialog_content = 2131558934;
		public static final int dialog_gray = 2131558935;
		public static final int dialog_gray_line = 2131558936;
		public static final int dialog_night_bg = 2131558939;
		public static final int dialog_night_text = 2131558940;
		public static final int dialog_title_night_text_color = 2131558941;
		public static final int dialog_title_text_color = 2131558942;
		public static final int dialog_warm_blue = 2131558943;
		public static final int dim_foreground_disabled_material_dark = 2131558944;
		public static final int dim_foreground_disabled_material_light = 2131558945;
		public static final int dim_foreground_material_dark = 2131558946;
		public static final int dim_foreground_material_light = 2131558947;
		public static final int discovery_home_menu_item_press_color = 2131558948;
		public static final int discovery_home_menu_text_color = 2131558949;
		public static final int download_item_delete_pressed_color = 2131558954;
		public static final int download_picture_txt_date = 2131558955;
		public static final int downloaded_video_download_count = 2131558956;
		public static final int downloaded_video_download_title = 2131558957;
		public static final int edittext_wrapper_hint_text = 2131558959;
		public static final int edittext_wrapper_text = 2131558960;
		public static final int empty_btn_solid_default = 2131558961;
		public static final int empty_btn_solid_pressed = 2131558962;
		public static final int empty_btn_stroke_default = 2131558963;
		public static final int empty_btn_stroke_pressed = 2131558964;
		public static final int empty_layout_backgroud = 2131558965;
		public static final int empty_view_btn_text_pressed = 2131558966;
		public static final int emptyview_btn_text_color = 2131561001;
		public static final int emptyview_btn_text_color_night = 2131561002;
		public static final int emptyview_link_text_color = 2131558967;
		public static final int emptyview_subtitle_text_color = 2131558968;
		public static final int emptyview_subtitle_text_color_night = 2131558969;
		public static final int emptyview_title_text_color = 2131558970;
		public static final int emptyview_title_text_color_night = 2131558971;
		public static final int error_color_material_dark = 2131558972;
		public static final int error_color_material_light = 2131558973;
		public static final int error_page_text_nightmode = 2131558974;
		public static final int favor_video_duration_text = 2131558978;
		public static final int feed_share_bubble_fill_color = 2131558979;
		public static final int feed_share_bubble_stroke_color = 2131558980;
		public static final int follow_item_pressed_backgroud = 2131558989;
		public static final int foreground_material_dark = 2131558990;
		public static final int foreground_material_light = 2131558991;
		public static final int gray_333333 = 2131558995;
		public static final int gray_F5F5F5 = 2131558996;
		public static final int gray_stroke = 2131558999;
		public static final int highlighted_text_material_dark = 2131559004;
		public static final int highlighted_text_material_light = 2131559005;
		public static final int home_empty_view_classic_textcolor = 2131559007;
		public static final int home_menu_separator_color = 2131559008;
		public static final int home_skin_menu_item_divider_color = 2131559009;
		public static final int home_skin_menu_item_pressed_color = 2131559010;
		public static final int home_skin_menu_text_color = 2131559011;
		public static final int home_skin_menu_text_disable_color = 2131559012;
		public static final int home_tab_bubble_tips_text_color = 2131561005;
		public static final int home_theme_not_classic_textview_color = 2131559013;
		public static final int indicator_menu_bg_color = 2131559014;
		public static final int indicator_menu_divider_color = 2131559015;
		public static final int indicator_menu_item_title_color = 2131559016;
		public static final int invoice_bg_border_color = 2131559018;
		public static final int invoice_bg_divider_line_color = 2131559019;
		public static final int invoice_bg_normal_color = 2131559020;
	}

}
