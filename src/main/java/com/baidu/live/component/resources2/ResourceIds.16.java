package com.baidu.live.component.resources2;

/**
 * Holds int identifiers, grouped by the kind of value each names. Every field is a compile-time
 * constant, so javac copies the number into each class that reads it. Changing a value here does
 * not reach already-built callers until they are recompiled too.
 */
public final class ResourceIds {

    /**
     * Names in this group are in plain character order. '_' sorts after every digit, so
     * liveshow_gc19_1 comes before liveshow_gc1_1. In the main run each value is one more than the
     * one above it: liveshow_gc19_1 = 2131559635 and liveshow_gc1_1 = 2131559636.
     */
    public static final class color {
        /**
         * Values here fall into two separate runs: 2131559624 to 2131560015, and 2131561043 to
         * 2131561055. No value appears twice. Keep them distinct: two names sharing a number could
         * not both be case labels in one switch, which javac rejects as a duplicate label.
         */
        public static final int liveshow_gc14 = 2131559624;
        public static final int liveshow_gc14_1 = 2131559625;
        public static final int liveshow_gc15 = 2131559626;
        public static final int liveshow_gc15_1 = 2131559627;
        public static final int liveshow_gc16 = 2131559628;
        public static final int liveshow_gc16_1 = 2131559629;
        public static final int liveshow_gc17 = 2131559630;
        public static final int liveshow_gc17_1 = 2131559631;
        public static final int liveshow_gc18 = 2131559632;
        public static final int liveshow_gc18_1 = 2131559633;
        public static final int liveshow_gc19 = 2131559634;
        public static final int liveshow_gc19_1 = 2131559635;
        /**
         * This name has no base partner in the group; there is no liveshow_gc1 field. Its place
         * after liveshow_gc19_1 follows the character order, not the number in the name.
         */
        public static final int liveshow_gc1_1 = 2131559636;
        public static final int liveshow_gc2 = 2131559637;
        public static final int liveshow_gc20 = 2131559638;
        public static final int liveshow_gc20_1 = 2131559639;
        public static final int liveshow_gc21 = 2131559640;
        public static final int liveshow_gc21_1 = 2131559641;
        public static final int liveshow_gc22 = 2131559642;
        public static final int liveshow_gc22_1 = 2131559643;
        public static final int liveshow_gc23 = 2131559644;
        public static final int liveshow_gc23_1 = 2131559645;
        public static final int liveshow_gc24 = 2131559646;
        public static final int liveshow_gc24_1 = 2131559647;
        public static final int liveshow_gc25 = 2131559648;
        public static final int liveshow_gc25_1 = 2131559649;
        public static final int liveshow_gc26 = 2131559650;
        public static final int liveshow_gc26_1 = 2131559651;
        public static final int liveshow_gc27 = 2131559652;
        public static final int liveshow_gc27_1 = 2131559653;
        public static final int liveshow_gc28 = 2131559654;
        public static final int liveshow_gc28_1 = 2131559655;
        public static final int liveshow_gc29 = 2131559656;
        public static final int liveshow_gc29_1 = 2131559657;
        /**
         * This sits after liveshow_gc29_1 for the same reason liveshow_gc1_1 sits after
         * liveshow_gc19_1. The value keeps the one-step sequence: liveshow_gc29_1 = 2131559657,
         * then this = 2131559658.
         */
        public static final int liveshow_gc2_1 = 2131559658;
        public static final int liveshow_gc3 = 2131559659;
        public static final int liveshow_gc30 = 2131559660;
        public static final int liveshow_gc30_1 = 2131559661;
        public static final int liveshow_gc31 = 2131559662;
        public static final int liveshow_gc31_1 = 2131559663;
        public static final int liveshow_gc32 = 2131559664;
        public static final int liveshow_gc32_1 = 2131559665;
        public static final int liveshow_gc33 = 2131559666;
        public static final int liveshow_gc33_1 = 2131559667;
        public static final int liveshow_gc34 = 2131559668;
        public static final int liveshow_gc34_1 = 2131559669;
        public static final int liveshow_gc35 = 2131559670;
        public static final int liveshow_gc35_1 = 2131559671;
        public static final int liveshow_gc36 = 2131559672;
        public static final int liveshow_gc36_1 = 2131559673;
        public static final int liveshow_gc37 = 2131559674;
        public static final int liveshow_gc37_1 = 2131559675;
        public static final int liveshow_gc38 = 2131559676;
        public static final int liveshow_gc38_1 = 2131559677;
        public static final int liveshow_gc39 = 2131559678;
        public static final int liveshow_gc39_1 = 2131559679;
        public static final int liveshow_gc3_1 = 2131559680;
        public static final int liveshow_gc4 = 2131559681;
        public static final int liveshow_gc40 = 2131559682;
        public static final int liveshow_gc40_1 = 2131559683;
        public static final int liveshow_gc41 = 2131559684;
        public static final int liveshow_gc41_1 = 2131559685;
        public static final int liveshow_gc42 = 2131559686;
        public static final int liveshow_gc42_1 = 2131559687;
        public static final int liveshow_gc43 = 2131559688;
        public static final int liveshow_gc43_1 = 2131559689;
        public static final int liveshow_gc44 = 2131559690;
        public static final int liveshow_gc44_1 = 2131559691;
        public static final int liveshow_gc45 = 2131559692;
        public static final int liveshow_gc45_1 = 2131559693;
        public static final int liveshow_gc46 = 2131559694;
        public static final int liveshow_gc46_1 = 2131559695;
        public static final int liveshow_gc47 = 2131559696;
        public static final int liveshow_gc47_1 = 2131559697;
        public static final int liveshow_gc48 = 2131559698;
        public static final int liveshow_gc48_1 = 2131559699;
        public static final int liveshow_gc49 = 2131559700;
        public static final int liveshow_gc49_1 = 2131559701;
        public static final int liveshow_gc4_1 = 2131559702;
        public static final int liveshow_gc5 = 2131559703;
        public static final int liveshow_gc50 = 2131559704;
        public static final int liveshow_gc50_1 = 2131559705;
        public static final int liveshow_gc51 = 2131559706;
        public static final int liveshow_gc51_1 = 2131559707;
        public static final int liveshow_gc52 = 2131559708;
        public static final int liveshow_gc52_1 = 2131559709;
        public static final int liveshow_gc53 = 2131559710;
        public static final int liveshow_gc53_1 = 2131559711;
        public static final int liveshow_gc54 = 2131559712;
        public static final int liveshow_gc54_1 = 2131559713;
        public static final int liveshow_gc55 = 2131559714;
        public static final int liveshow_gc55_1 = 2131559715;
        public static final int liveshow_gc56 = 2131559716;
        public static final int liveshow_gc56_1 = 2131559717;
        public static final int liveshow_gc57 = 2131559718;
        public static final int liveshow_gc57_1 = 2131559719;
        public static final int liveshow_gc58 = 2131559720;
        public static final int liveshow_gc58_1 = 2131559721;
        public static final int liveshow_gc59 = 2131559722;
        public static final int liveshow_gc59_1 = 2131559723;
        public static final int liveshow_gc5_1 = 2131559724;
        public static final int liveshow_gc6 = 2131559725;
        public static final int liveshow_gc60 = 2131559726;
        public static final int liveshow_gc60_1 = 2131559727;
        public static final int liveshow_gc61 = 2131559728;
        public static final int liveshow_gc61_1 = 2131559729;
        public static final int liveshow_gc62 = 2131559730;
        public static final int liveshow_gc62_1 = 2131559731;
        public static final int liveshow_gc63 = 2131559732;
        public static final int liveshow_gc63_1 = 2131559733;
        public static final int liveshow_gc64 = 2131559734;
        public static final int liveshow_gc64_1 = 2131559735;
        public static final int liveshow_gc65 = 2131559736;
        public static final int liveshow_gc65_1 = 2131559737;
        public static final int liveshow_gc66 = 2131559738;
        public static final int liveshow_gc66_1 = 2131559739;
        public static final int liveshow_gc67 = 2131559740;
        public static final int liveshow_gc67_1 = 2131559741;
        public static final int liveshow_gc68 = 2131559742;
        public static final int liveshow_gc68_1 = 2131559743;
        public static final int liveshow_gc69 = 2131559744;
        public static final int liveshow_gc69_1 = 2131559745;
        public static final int liveshow_gc6_1 = 2131559746;
        public static final int liveshow_gc7 = 2131559747;
        /**
         * There is no liveshow_gc70 or liveshow_gc73 to liveshow_gc76, and liveshow_gc71 has no _1
         * partner. The values stay consecutive across those absent names: liveshow_gc71 =
         * 2131559748, liveshow_gc72 = 2131559749. So the number inside a name does not reserve a
         * slot in the sequence.
         */
        public static final int liveshow_gc71 = 2131559748;
        public static final int liveshow_gc72 = 2131559749;
        public static final int liveshow_gc72_1 = 2131559750;
        public static final int liveshow_gc77 = 2131559751;
        public static final int liveshow_gc77_1 = 2131559752;
        public static final int liveshow_gc7_1 = 2131559753;
        public static final int liveshow_gc8 = 2131559754;
        public static final int liveshow_gc8_1 = 2131559755;
        public static final int liveshow_gc9 = 2131559756;
        public static final int liveshow_gc9_1 = 2131559757;
        /**
         * The sequence skips here: liveshow_gc9_1 is 2131559757 and this is 2131559760, so
         * 2131559758 and 2131559759 are not used by any field in this group. Don't work out a
         * field's value from its neighbour; read the field itself.
         */
        public static final int liveshow_gift_red_color = 2131559760;
        public static final int liveshow_host_avatar_border = 2131559767;
        public static final int liveshow_host_bg = 2131559768;
        public static final int liveshow_host_follow = 2131559769;
        public static final int liveshow_host_followed = 2131559770;
        public static final int liveshow_host_live_tag_bg = 2131559771;
        public static final int liveshow_host_live_tag_border = 2131559772;
        public static final int liveshow_host_name = 2131559773;
        public static final int liveshow_image_living_text = 2131559774;
        public static final int liveshow_image_text_banner = 2131559775;
        public static final int liveshow_land_enable_send_text = 2131559776;
        /**
         * This value is far outside the surrounding run. It belongs to the second run that starts
         * at 2131561043, although by name it sits between 2131559776 and 2131559777. Name order
         * and numeric order do not agree in this group.
         */
        public static final int liveshow_land_follow_color = 2131561043;
        public static final int liveshow_land_followed_border = 2131559777;
        public static final int liveshow_land_followed_button_bg = 2131559778;
        public static final int liveshow_land_host_follow = 2131559779;
        public static final int liveshow_land_host_followed = 2131559780;
        public static final int liveshow_land_host_name = 2131559781;
        public static final int liveshow_land_line_name = 2131559782;
        public static final int liveshow_land_live_tag_text = 2131559783;
        public static final int liveshow_land_living_viewer_num = 2131559784;
        /**
         * Second-run value, 2131561044, placed by name among first-run fields.
         */
        public static final int liveshow_land_video_resolution_item_text = 2131561044;
        /**
         * liveshow_lc1 exists but there is no liveshow_lc2. Its _1 partner, liveshow_lc1_1,
         * appears after liveshow_lc19_1 because of character order.
         */
        public static final int liveshow_lc1 = 2131559785;
        public static final int liveshow_lc10 = 2131559786;
        public static final int liveshow_lc10_1 = 2131559787;
        public static final int liveshow_lc11 = 2131559788;
        public static final int liveshow_lc11_1 = 2131559789;
        public static final int liveshow_lc12 = 2131559790;
        public static final int liveshow_lc12_1 = 2131559791;
        public static final int liveshow_lc13 = 2131559792;
        public static final int liveshow_lc13_1 = 2131559793;
        public static final int liveshow_lc14 = 2131559794;
        public static final int liveshow_lc14_1 = 2131559795;
        public static final int liveshow_lc15 = 2131559796;
        public static final int liveshow_lc15_1 = 2131559797;
        public static final int liveshow_lc16 = 2131559798;
        public static final int liveshow_lc16_1 = 2131559799;
        public static final int liveshow_lc17 = 2131559800;
        public static final int liveshow_lc17_1 = 2131559801;
        public static final int liveshow_lc18 = 2131559802;
        public static final int liveshow_lc18_1 = 2131559803;
        public static final int liveshow_lc19 = 2131559804;
        public static final int liveshow_lc19_1 = 2131559805;
        public static final int liveshow_lc1_1 = 2131559806;
        public static final int liveshow_lc20 = 2131559807;
        public static final int liveshow_lc20_1 = 2131559808;
        public static final int liveshow_lc21 = 2131559809;
        public static final int liveshow_lc21_1 = 2131559810;
        public static final int liveshow_lc22 = 2131559811;
        public static final int liveshow_lc22_1 = 2131559812;
        public static final int liveshow_lc23 = 2131559813;
        public static final int liveshow_lc23_1 = 2131559814;
        public static final int liveshow_lc24 = 2131559815;
        public static final int liveshow_lc24_1 = 2131559816;
        public static final int liveshow_lc25 = 2131559817;
        public static final int liveshow_lc25_1 = 2131559818;
        public static final int liveshow_lc26 = 2131559819;
        public static final int liveshow_lc26_1 = 2131559820;
        public static final int liveshow_lc27 = 2131559821;
        public static final int liveshow_lc27_1 = 2131559822;
        public static final int liveshow_lc28 = 2131559823;
        public static final int liveshow_lc28_1 = 2131559824;
        public static final int liveshow_lc29 = 2131559825;
        public static final int liveshow_lc29_1 = 2131559826;
        /**
         * There is no liveshow_lc2 or liveshow_lc2_1, so the numbers step straight from
         * liveshow_lc29_1 = 2131559826 to this at 2131559827.
         */
        public static final int liveshow_lc3 = 2131559827;
        public static final int liveshow_lc30 = 2131559828;
        public static final int liveshow_lc30_1 = 2131559829;
        public static final int liveshow_lc31 = 2131559830;
        public static final int liveshow_lc31_1 = 2131559831;
        public static final int liveshow_lc32 = 2131559832;
        public static final int liveshow_lc32_1 = 2131559833;
        public static final int liveshow_lc33 = 2131559834;
        public static final int liveshow_lc33_1 = 2131559835;
        public static final int liveshow_lc34 = 2131559836;
        public static final int liveshow_lc34_1 = 2131559837;
        public static final int liveshow_lc35 = 2131559838;
        public static final int liveshow_lc35_1 = 2131559839;
        public static final int liveshow_lc36 = 2131559840;
        public static final int liveshow_lc36_1 = 2131559841;
        public static final int liveshow_lc37 = 2131559842;
        public static final int liveshow_lc37_1 = 2131559843;
        public static final int liveshow_lc38 = 2131559844;
        public static final int liveshow_lc38_1 = 2131559845;
        public static final int liveshow_lc39 = 2131559846;
        public static final int liveshow_lc39_1 = 2131559847;
        public static final int liveshow_lc3_1 = 2131559848;
        public static final int liveshow_lc4 = 2131559849;
        public static final int liveshow_lc40 = 2131559850;
        public static final int liveshow_lc40_1 = 2131559851;
        public static final int liveshow_lc41 = 2131559852;
        public static final int liveshow_lc41_1 = 2131559853;
        public static final int liveshow_lc42 = 2131559854;
        public static final int liveshow_lc42_1 = 2131559855;
        public static final int liveshow_lc43 = 2131559856;
        public static final int liveshow_lc43_1 = 2131559857;
        public static final int liveshow_lc44 = 2131559858;
        public static final int liveshow_lc44_1 = 2131559859;
        /**
         * liveshow_lc45 and liveshow_lc46 have no _1 partners, unlike most lc names around them.
         */
        public static final int liveshow_lc45 = 2131559860;
        public static final int liveshow_lc46 = 2131559861;
        public static final int liveshow_lc4_1 = 2131559862;
        public static final int liveshow_lc5 = 2131559863;
        public static final int liveshow_lc5_1 = 2131559864;
        public static final int liveshow_lc6 = 2131559865;
        public static final int liveshow_lc6_1 = 2131559866;
        public static final int liveshow_lc7 = 2131559867;
        public static final int liveshow_lc7_1 = 2131559868;
        public static final int liveshow_lc8 = 2131559869;
        public static final int liveshow_lc8_1 = 2131559870;
        public static final int liveshow_lc9 = 2131559871;
        public static final int liveshow_lc9_1 = 2131559872;
        public static final int liveshow_light_black = 2131559873;
        public static final int liveshow_light_black_p = 2131559874;
        public static final int liveshow_light_blue = 2131559875;
        public static final int liveshow_light_blue_p = 2131559876;
        public static final int liveshow_line_name = 2131559877;
        public static final int liveshow_list_driver = 2131559878;
        public static final int liveshow_live_continue_button = 2131559879;
        public static final int liveshow_live_end_num = 2131559880;
        public static final int liveshow_live_end_text = 2131559881;
        public static final int liveshow_live_end_title = 2131559882;
        public static final int liveshow_live_tag_text = 2131559883;
        public static final int liveshow_living_viewer_num = 2131559884;
        public static final int liveshow_lucky_money_bt_done_color = 2131559885;
        public static final int liveshow_message_character = 2131559886;
        public static final int liveshow_message_stick_tag_bg = 2131559887;
        public static final int liveshow_message_stick_tag_text = 2131559888;
        /**
         * The sequence skips 2131559889 here: the previous field is 2131559888.
         */
        public static final int liveshow_msg_input_border_bg = 2131559890;
        public static final int liveshow_msg_input_hint = 2131559891;
        public static final int liveshow_msg_item_context_menu_divider_color = 2131559892;
        public static final int liveshow_msg_item_context_menu_text_color = 2131559893;
        public static final int liveshow_msg_title_color = 2131559894;
        public static final int liveshow_net_error_btn_solid_default = 2131559895;
        public static final int liveshow_net_error_btn_solid_pressed = 2131559896;
        public static final int liveshow_net_error_btn_stroke_default = 2131559897;
        public static final int liveshow_net_error_btn_stroke_pressed = 2131559898;
        public static final int liveshow_no_msg_layout = 2131559899;
        public static final int liveshow_no_msg_tv = 2131559900;
        public static final int liveshow_no_network_tv = 2131559901;
        public static final int liveshow_normal_line_color_alpha20_hk = 2131559902;
        public static final int liveshow_normal_line_color_hk = 2131559903;
        public static final int liveshow_normal_text_color_alpha20_hk = 2131559904;
        public static final int liveshow_normal_text_color_hk = 2131559905;
        public static final int liveshow_payment_end_bg = 2131559906;
        /**
         * Second-run value, 2131561045, placed by name among first-run fields.
         */
        public static final int liveshow_payment_text = 2131561045;
        public static final int liveshow_play_tip_bk = 2131559907;
        public static final int liveshow_playback_bg = 2131559908;
        public static final int liveshow_playback_bg_color = 2131559909;
        public static final int liveshow_playback_item_color = 2131559910;
        public static final int liveshow_playback_item_selected = 2131559911;
        /**
         * Second-run value, 2131561046.
         */
        public static final int liveshow_player_multispeed_panel_text_color = 2131561046;
        public static final int liveshow_popups_bg_solid = 2131559912;
        public static final int liveshow_pull_load_footer_image_color = 2131559913;
        /**
         * 2131559914 is skipped before this value.
         */
        public static final int liveshow_rebirth_bg = 2131559915;
        public static final int liveshow_recommend_divider = 2131559916;
        public static final int liveshow_recommend_item_desc = 2131559919;
        public static final int liveshow_recommend_normal = 2131559922;
        public static final int liveshow_recommend_pressed = 2131559923;
        public static final int liveshow_recommend_tag_border = 2131559926;
        public static final int liveshow_recommend_tag_text = 2131559927;
        public static final int liveshow_recommend_title = 2131559928;
        public static final int liveshow_red = 2131559929;
        public static final int liveshow_report_dialog_bg = 2131559931;
        public static final int liveshow_report_item = 2131559932;
        public static final int liveshow_room_chat_atcontent_text = 2131559933;
        public static final int liveshow_room_chat_atcontent_text_land = 2131559934;
        public static final int liveshow_room_chat_content_text = 2131559935;
        public static final int liveshow_room_chat_content_text_land = 2131559936;
        public static final int liveshow_room_chat_editttext = 2131559937;
        public static final int liveshow_room_chat_send_bg = 2131559938;
        public static final int liveshow_room_chat_send_bg_p = 2131559939;
        public static final int liveshow_room_chat_text_shadow = 2131559940;
        public static final int liveshow_room_edittext_bg = 2131559941;
        public static final int liveshow_room_send_btn = 2131559942;
        public static final int liveshow_route_text = 2131559943;
        public static final int liveshow_route_text_selected = 2131559944;
        public static final int liveshow_seek_bar_bg_color = 2131559945;
        public static final int liveshow_seek_bar_buffered_color = 2131559946;
        public static final int liveshow_seek_bar_played_color = 2131559947;
        /**
         * This field and the next two take 2131561047 to 2131561049 from the second run, while
         * their neighbours by name come from the first run.
         */
        public static final int liveshow_send_msg_btn_txt_color = 2131561047;
        public static final int liveshow_send_msg_btn_txt_color_1 = 2131561048;
        public static final int liveshow_send_msg_lengthhint_txt_color = 2131561049;
        public static final int liveshow_send_question_notice_text_bg = 2131559948;
        public static final int liveshow_shopping_list_action_name_color = 2131559949;
        public static final int liveshow_shopping_list_origin_price_color = 2131559957;
        public static final int liveshow_shopping_list_source_color = 2131559958;
        public static final int liveshow_shopping_list_title_color = 2131559959;
        public static final int liveshow_show_input = 2131559960;
        public static final int liveshow_show_input_bg = 2131559961;
        public static final int liveshow_start_time = 2131559963;
        public static final int liveshow_tab_bottom_driver = 2131559964;
        public static final int liveshow_tab_indicator = 2131559965;
        /**
         * 2131561050 is not used; the second run goes from 2131561049 to 2131561051 here.
         */
        public static final int liveshow_tab_text_color = 2131561051;
        /**
         * Back in the first run, although the field above took a second-run value.
         */
        public static final int liveshow_tab_text_normal = 2131559966;
        public static final int liveshow_tab_text_selected = 2131559967;
        /**
         * This field and its _1 partner are consecutive second-run values, 2131561052 and
         * 2131561053.
         */
        public static final int liveshow_tab_title_text_color = 2131561052;
        public static final int liveshow_tab_title_text_color_1 = 2131561053;
        public static final int liveshow_task_batter_round_color = 2131559968;
        public static final int liveshow_task_batter_round_gradient_end = 2131559969;
        public static final int liveshow_task_batter_round_gradient_end_press = 2131559970;
        public static final int liveshow_task_batter_round_gradient_star = 2131559971;
        public static final int liveshow_task_batter_round_gradient_star_press = 2131559972;
        public static final int liveshow_task_batter_text_color = 2131559973;
        public static final int liveshow_task_batter_text_tips_color = 2131559974;
        public static final int liveshow_task_emoji_view_background_color = 2131559975;
        public static final int liveshow_task_panel_close_btn_background_color = 2131559976;
        public static final int liveshow_task_panel_dialog_color = 2131559977;
        public static final int liveshow_task_panel_dialog_line_color = 2131559978;
        public static final int liveshow_task_panel_dialog_line_color_half = 2131559979;
        public static final int liveshow_task_panel_full_dialog_line_color = 2131559980;
        public static final int liveshow_task_panel_item_desc_color = 2131559981;
        public static final int liveshow_task_panel_item_desc_star_color = 2131559982;
        public static final int liveshow_task_panel_item_title_color = 2131559983;
        public static final int liveshow_task_panel_item_title_star_color = 2131559984;
        public static final int liveshow_task_panel_tips_color = 2131559985;
        public static final int liveshow_task_panel_tips_star_color = 2131559986;
        public static final int liveshow_task_panel_title_color = 2131559987;
        public static final int liveshow_task_panel_title_star_color = 2131559988;
        public static final int liveshow_teletext_clickable_text = 2131559989;
        public static final int liveshow_teletext_image_placeholder_bg = 2131559990;
        public static final int liveshow_teletext_item_message = 2131559991;
        public static final int liveshow_teletext_item_name = 2131559992;
        public static final int liveshow_teletext_item_popup_item_color = 2131559993;
        public static final int liveshow_teletext_popup_divider_bg = 2131559994;
        public static final int liveshow_teletext_reply_content_bg = 2131559995;
        public static final int liveshow_teletext_reply_content_text = 2131559996;
        public static final int liveshow_teletext_reply_user_name_text = 2131559997;
        public static final int liveshow_teletext_voice_time_text = 2131559998;
        public static final int liveshow_teltext_tv_time = 2131559999;
        public static final int liveshow_template_bg = 2131560000;
        public static final int liveshow_text_normal = 2131560001;
        public static final int liveshow_title_btn_text_pressed = 2131560002;
        public static final int liveshow_title_text_color = 2131560003;
        public static final int liveshow_title_tv_color = 2131560004;
        public static final int liveshow_to_start = 2131560005;
        public static final int liveshow_topbar_online_audience_item_score_color = 2131560006;
        public static final int liveshow_transparent = 2131560007;
        /**
         * 2131560008 to 2131560010 are not used; the previous field is 2131560007.
         */
        public static final int liveshow_unable_send_color = 2131560011;
        public static final int liveshow_unable_send_text_color = 2131560012;
        public static final int liveshow_user_divider = 2131560013;
        public static final int liveshow_user_follow_view = 2131560014;
        public static final int liveshow_user_img_border = 2131560015;
        /**
         * The last two fields use the highest values in the group, 2131561054 and 2131561055. The
         * highest first-run value, 2131560015, is the field just above.
         */
        public static final int liveshow_user_layer_ate_btn_txt = 2131561054;
        public static final int liveshow_user_layer_ate_btn_txt_1 = 2131561055;
    }
}
