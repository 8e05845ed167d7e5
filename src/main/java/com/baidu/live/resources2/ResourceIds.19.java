package com.baidu.live.resources2;

// The nested Color2 class holds colour resource identifiers.
public final class ResourceIds {

    /**
     * Every member is a static final int with a constant initializer, so Java copies the number
     * into each caller's class file when the caller is compiled. Changing a value here without
     * recompiling the callers leaves them using the old number. Because these are compile-time
     * constants, they can be used as switch case labels. Two members with the same value would
     * make any switch that lists both fail to compile with a duplicate case label. All values in
     * this class are currently distinct.
     */
    public static final class Color2 {
        public static final int material_grey_100 = 2131560047;
        public static final int material_grey_300 = 2131560048;
        public static final int material_grey_50 = 2131560049;
        public static final int material_grey_600 = 2131560050;
        public static final int material_grey_800 = 2131560051;
        public static final int material_grey_850 = 2131560052;
        public static final int material_grey_900 = 2131560053;
        /**
         * This value, 2131561066, is about a thousand above the values around it. Its position in
         * the list gives no clue to its value.
         */
        public static final int menu_edit_title_selector = 2131561066;
        public static final int menu_edit_title_selector_white = 2131560054;
        public static final int menu_edit_title_selector_white_pressed = 2131560055;
        public static final int msg_tab_item_textcolor_color = 2131560062;
        public static final int msg_tab_item_textcolor_state_selected = 2131560063;
        public static final int navigator_category_dash_line = 2131560073;
        public static final int network_error_link_text_color = 2131560074;
        public static final int network_error_link_text_color_night = 2131560075;
        /**
         * At 2131558510 this is the lowest value in the class, below the first entry's 2131560047.
         * A bounds check that uses the first and last members as its min and max would reject it.
         */
        public static final int notification_action_color_filter = 2131558510;
        public static final int notification_icon_bg_color = 2131560083;
        public static final int notification_material_background_media_default_color = 2131560084;
        public static final int novel_color_e6e6e6 = 2131560085;
        public static final int novel_comment_empty_color = 2131560086;
        public static final int novel_setting_item_bg = 2131560087;
        public static final int novel_tabhost_divider = 2131560088;
        public static final int null_color = 2131560089;
        public static final int person_header_today_sign_bg = 2131560125;
        public static final int picture_loading_text_color = 2131560128;
        public static final int picture_pullrefresh_last_update_time_color = 2131560129;
        public static final int picture_relate_ad_flag_background_color = 2131560130;
        public static final int picture_relate_ad_flag_text_color = 2131560131;
        public static final int preference_button_title_text_color = 2131560153;
        public static final int preference_category_title_text_color = 2131560154;
        public static final int preference_list_fragment_bg = 2131560155;
        public static final int preference_subtitle_text_color_disable = 2131560156;
        public static final int preference_subtitle_text_color_enable = 2131560157;
        public static final int preference_title_text_color_disable = 2131560158;
        public static final int preference_title_text_color_enable = 2131560159;
        public static final int primary_dark_material_dark = 2131560162;
        public static final int primary_dark_material_light = 2131560163;
        public static final int primary_material_dark = 2131560164;
        public static final int primary_material_light = 2131560165;
        public static final int primary_text_default_material_dark = 2131560166;
        public static final int primary_text_default_material_light = 2131560167;
        public static final int primary_text_disabled_material_dark = 2131560168;
        public static final int primary_text_disabled_material_light = 2131560169;
        public static final int progress_button_normal_color = 2131560170;
        public static final int progress_button_pressed_color = 2131560171;
        public static final int pull_load_footer_image_color = 2131560174;
        public static final int pull_loading_bg = 2131560175;
        public static final int pull_loading_refresh_anim_color = 2131560176;
        public static final int pull_refresh_result_text_color = 2131560177;
        public static final int refresh_result_bg_color = 2131560185;
        public static final int ripple_material_dark = 2131560189;
        public static final int ripple_material_light = 2131560190;
        public static final int scheme_cp_cont_g = 2131560244;
        public static final int scheme_custom_back_view_line_color = 2131560245;
        public static final int scheme_custom_back_view_shape_corner_color = 2131560246;
        public static final int scheme_custom_back_view_title_color = 2131560247;
        public static final int scheme_title_black = 2131560248;
        public static final int scheme_white = 2131560249;
        public static final int sdk_active_highlight = 2131560250;
        public static final int sdk_active_normal = 2131560251;
        public static final int sdk_ala_host_tab_replay_title = 2131560252;
        public static final int sdk_ala_live_block_bg_color_n = 2131560253;
        public static final int sdk_ala_live_block_bg_color_s = 2131560254;
        public static final int sdk_bg_share_cancel_dark = 2131560255;
        public static final int sdk_bg_share_cancel_dark_pressed = 2131560256;
        public static final int sdk_bjh_primary = 2131560257;
        public static final int sdk_bjh_primary_alpha50 = 2131560258;
        /**
         * The alpha members sort as strings, so alpha0, alpha10, alpha100 and alpha15 follow one
         * another. As a result sdk_black_alpha100 (2131560261) sits between alpha10 (2131560260)
         * and alpha15 (2131560262). The id does not grow with the number in the name.
         */
        public static final int sdk_black_alpha0 = 2131560259;
        public static final int sdk_black_alpha10 = 2131560260;
        public static final int sdk_black_alpha100 = 2131560261;
        public static final int sdk_black_alpha15 = 2131560262;
        public static final int sdk_black_alpha20 = 2131560263;
        public static final int sdk_black_alpha23 = 2131560264;
        public static final int sdk_black_alpha25 = 2131560265;
        public static final int sdk_black_alpha30 = 2131560266;
        public static final int sdk_black_alpha35 = 2131560267;
        public static final int sdk_black_alpha40 = 2131560268;
        public static final int sdk_black_alpha45 = 2131560269;
        public static final int sdk_black_alpha5 = 2131560270;
        public static final int sdk_black_alpha50 = 2131560271;
        public static final int sdk_black_alpha60 = 2131560272;
        public static final int sdk_black_alpha65 = 2131560273;
        public static final int sdk_black_alpha70 = 2131560274;
        public static final int sdk_black_alpha80 = 2131560275;
        public static final int sdk_black_alpha85 = 2131560276;
        public static final int sdk_black_alpha90 = 2131560277;
        public static final int sdk_black_alpha95 = 2131560278;
        /**
         * This selector pair holds 2131561086 and 2131561087, well above the neighbouring
         * 2131560278 and 2131560279. The second of the pair is the highest value in the class.
         */
        public static final int sdk_cev_btn_text_dark_selector = 2131561086;
        public static final int sdk_cev_btn_text_light_selector = 2131561087;
        public static final int sdk_cev_sub_title_text_dark = 2131560279;
        public static final int sdk_cev_sub_title_text_light = 2131560280;
        public static final int sdk_cev_title_text_dark = 2131560281;
        public static final int sdk_cev_title_text_light = 2131560282;
        /**
         * Each sdk_color_ name carries hex digits, but the constant is an identifier, not that
         * colour number. For example, sdk_color_3388ff holds 2131560288, not 0x3388ff. Java names
         * are case-sensitive, so upper- and lower-case spellings such as sdk_color_2F2B3D and
         * sdk_color_2a2a2a must be written exactly as declared.
         */
        public static final int sdk_color_060606_alpha60 = 2131560283;
        public static final int sdk_color_2F2B3D = 2131560284;
        public static final int sdk_color_2a2a2a = 2131560285;
        public static final int sdk_color_323232 = 2131560286;
        public static final int sdk_color_333333 = 2131560287;
        public static final int sdk_color_3388ff = 2131560288;
        public static final int sdk_color_353535 = 2131560289;
        public static final int sdk_color_3A60FC = 2131560290;
        public static final int sdk_color_4886E2 = 2131560291;
        public static final int sdk_color_4B78B2 = 2131560292;
        public static final int sdk_color_727272 = 2131560293;
        public static final int sdk_color_783200 = 2131560294;
        public static final int sdk_color_8E5000 = 2131560295;
        public static final int sdk_color_944201 = 2131560296;
        public static final int sdk_color_F7DF9B = 2131560297;
        public static final int sdk_color_FF4141 = 2131560298;
        public static final int sdk_color_FFE3A6 = 2131560299;
        public static final int sdk_color_a46e43 = 2131560300;
        public static final int sdk_color_a85412 = 2131560301;
        public static final int sdk_color_b33388ff = 2131560302;
        public static final int sdk_color_d8d8d8 = 2131560303;
        public static final int sdk_color_e5efff = 2131560304;
        public static final int sdk_color_e6e6e6 = 2131560305;
        public static final int sdk_color_eeeeee = 2131560306;
        public static final int sdk_color_f4e006 = 2131560307;
        public static final int sdk_color_f6f8f9 = 2131560308;
        public static final int sdk_color_faca21 = 2131560309;
        public static final int sdk_color_fed500 = 2131560310;
        public static final int sdk_color_fef3ed = 2131560311;
        public static final int sdk_color_ff174f = 2131560312;
        public static final int sdk_color_ff1e66 = 2131560313;
        public static final int sdk_color_ff1e66_alpha50 = 2131560314;
        public static final int sdk_color_ff2865 = 2131560315;
        public static final int sdk_color_ff335f = 2131560316;
        public static final int sdk_color_ff4067 = 2131560317;
        public static final int sdk_color_ff4d4d = 2131560318;
        public static final int sdk_color_ff6600 = 2131560319;
        public static final int sdk_color_ff6619 = 2131560320;
        public static final int sdk_color_ffd84d = 2131560321;
        public static final int sdk_color_ffe6de = 2131560322;
        public static final int sdk_color_ffe918 = 2131560323;
        public static final int sdk_color_ffeaaa = 2131560324;
        public static final int sdk_color_live_master_black_title_1f1f1f = 2131560325;
        public static final int sdk_comment_notice_color = 2131560326;
        /**
         * The number in an sdk_common_color_ name is neither the id nor an offset to it. A plain
         * name and its _1 variant are separate ids: sdk_common_color_10005 is 2131560329 and
         * sdk_common_color_10005_1 is 2131560330. Swapping one for the other picks up a different
         * resource.
         */
        public static final int sdk_common_color_10002_1 = 2131560327;
        public static final int sdk_common_color_10004 = 2131560328;
        public static final int sdk_common_color_10005 = 2131560329;
        public static final int sdk_common_color_10005_1 = 2131560330;
        public static final int sdk_common_color_10008_1 = 2131560331;
        public static final int sdk_common_color_10009_1 = 2131560332;
        public static final int sdk_common_color_10010_1 = 2131560333;
        public static final int sdk_common_color_10013_1 = 2131560334;
        public static final int sdk_common_color_10019 = 2131560335;
        public static final int sdk_common_color_10022 = 2131560336;
        public static final int sdk_common_color_10034 = 2131560337;
        public static final int sdk_common_color_10037 = 2131560338;
        public static final int sdk_common_color_10039 = 2131560339;
        public static final int sdk_common_color_10039_1 = 2131560340;
        public static final int sdk_common_color_10041_1 = 2131560341;
        public static final int sdk_common_color_10042_1 = 2131560342;
        public static final int sdk_common_color_10044_1 = 2131560343;
        public static final int sdk_common_color_10045_1 = 2131560344;
        public static final int sdk_common_color_10047_1 = 2131560345;
        public static final int sdk_common_color_10050_1 = 2131560346;
        public static final int sdk_common_color_10051 = 2131560347;
        public static final int sdk_common_color_10051_1 = 2131560348;
        public static final int sdk_common_color_10055_1 = 2131560349;
        public static final int sdk_common_color_10056_1 = 2131560350;
        public static final int sdk_common_color_10057_1 = 2131560351;
        public static final int sdk_common_color_10059_1 = 2131560352;
        public static final int sdk_common_color_10060_1 = 2131560353;
        public static final int sdk_common_color_10061_1 = 2131560354;
        public static final int sdk_common_color_10062_1 = 2131560355;
        public static final int sdk_common_color_10063_1 = 2131560356;
        public static final int sdk_common_color_10067_1 = 2131560357;
        public static final int sdk_common_color_10068_1 = 2131560358;
        public static final int sdk_common_color_10075 = 2131560359;
        public static final int sdk_common_color_10075_1 = 2131560360;
        public static final int sdk_common_color_10076_1 = 2131560361;
        public static final int sdk_common_color_10077_1 = 2131560362;
        public static final int sdk_common_color_10078_1 = 2131560363;
        public static final int sdk_common_color_10081_1 = 2131560364;
        public static final int sdk_common_color_10082_1 = 2131560365;
        public static final int sdk_common_color_10094_1 = 2131560366;
        public static final int sdk_common_color_10095_1 = 2131560367;
        public static final int sdk_common_color_10097 = 2131560368;
        public static final int sdk_common_color_10097_1 = 2131560369;
        public static final int sdk_common_color_10099_1 = 2131560370;
        public static final int sdk_common_color_10106 = 2131560371;
        public static final int sdk_common_color_10106_1 = 2131560372;
        public static final int sdk_common_color_10109 = 2131560373;
        public static final int sdk_common_color_10122 = 2131560374;
        /**
         * Suffixed variants such as _alpha50 have ids of their own. sdk_common_color_10122 is
         * 2131560374 and sdk_common_color_10122_alpha50 is 2131560375, so one cannot be reached
         * from the other by renaming at run time.
         */
        public static final int sdk_common_color_10122_alpha50 = 2131560375;
        public static final int sdk_common_color_10135 = 2131560376;
        public static final int sdk_common_color_10135_1 = 2131560377;
        public static final int sdk_common_color_10140 = 2131560378;
        public static final int sdk_common_color_10150 = 2131560379;
        public static final int sdk_common_color_10151_1 = 2131560380;
        public static final int sdk_common_color_10152_1 = 2131560381;
        public static final int sdk_common_color_10156_1 = 2131560382;
        public static final int sdk_common_color_10157_1 = 2131560383;
        public static final int sdk_common_color_10158_1 = 2131560384;
        public static final int sdk_common_color_10159_1 = 2131560385;
        public static final int sdk_common_color_10160_1 = 2131560386;
        public static final int sdk_common_color_10162 = 2131560387;
        public static final int sdk_common_color_10162_1 = 2131560388;
        public static final int sdk_common_color_10163 = 2131560389;
        public static final int sdk_common_color_10163_1 = 2131560390;
        public static final int sdk_common_color_10164_1 = 2131560391;
        public static final int sdk_common_color_10165_1 = 2131560392;
        public static final int sdk_common_color_10166_1 = 2131560393;
        public static final int sdk_common_color_10168_1 = 2131560394;
        public static final int sdk_common_color_10171_1 = 2131560395;
        public static final int sdk_common_color_10174_1 = 2131560396;
        public static final int sdk_common_color_10178_1 = 2131560397;
        public static final int sdk_common_color_10180_1 = 2131560398;
        public static final int sdk_common_color_10186_1 = 2131560399;
        public static final int sdk_common_color_10187_1 = 2131560400;
        public static final int sdk_common_color_10189_1 = 2131560401;
        public static final int sdk_common_color_10190_1 = 2131560402;
        public static final int sdk_common_color_10191 = 2131560403;
        public static final int sdk_common_color_10191_alpha50 = 2131560404;
        public static final int sdk_common_color_10192_1 = 2131560405;
        public static final int sdk_common_color_10195_1 = 2131560406;
        public static final int sdk_common_color_10198_1 = 2131560407;
        public static final int sdk_common_color_10201_1 = 2131560408;
        public static final int sdk_common_color_10202_1 = 2131560409;
        public static final int sdk_common_color_10205 = 2131560410;
        public static final int sdk_common_color_10205_1 = 2131560411;
        public static final int sdk_common_color_10208_1 = 2131560412;
        public static final int sdk_common_color_10209_1 = 2131560413;
        public static final int sdk_common_color_10210_1 = 2131560414;
        public static final int sdk_common_color_10212 = 2131560415;
        public static final int sdk_common_color_10213 = 2131560416;
        public static final int sdk_common_color_10214 = 2131560417;
        public static final int sdk_common_color_10215 = 2131560418;
        public static final int sdk_common_color_10215_1 = 2131560419;
        public static final int sdk_common_color_10216 = 2131560420;
        public static final int sdk_common_color_10217 = 2131560421;
        public static final int sdk_common_color_10218 = 2131560422;
        public static final int sdk_common_color_10219 = 2131560423;
        public static final int sdk_common_color_10220_1 = 2131560424;
        public static final int sdk_common_color_10223_1 = 2131560425;
        public static final int sdk_common_color_10224_1 = 2131560426;
        public static final int sdk_common_color_10225 = 2131560427;
        public static final int sdk_common_color_10225_1 = 2131560428;
        public static final int sdk_common_color_10228_1 = 2131560429;
        public static final int sdk_common_color_10229_1 = 2131560430;
        public static final int sdk_common_color_10230 = 2131560431;
        public static final int sdk_common_color_10230_1 = 2131560432;
        public static final int sdk_common_color_10231 = 2131560433;
        public static final int sdk_common_color_10231_1 = 2131560434;
        public static final int sdk_common_color_10232_1 = 2131560435;
        public static final int sdk_common_color_10233_1 = 2131560436;
        public static final int sdk_common_color_10234 = 2131560437;
        public static final int sdk_common_color_10235 = 2131560438;
        public static final int sdk_common_color_10235_1 = 2131560439;
        public static final int sdk_common_color_10237 = 2131560440;
        public static final int sdk_common_color_10237_1 = 2131560441;
        public static final int sdk_common_color_10238_1 = 2131560442;
        public static final int sdk_common_color_10240_1 = 2131560443;
        public static final int sdk_common_color_10244_1 = 2131560444;
        public static final int sdk_common_color_10245_1 = 2131560445;
        public static final int sdk_common_color_10248_1 = 2131560446;
        public static final int sdk_common_color_10252_1 = 2131560447;
        public static final int sdk_common_color_10255_1 = 2131560448;
        public static final int sdk_common_color_10256_1 = 2131560449;
        public static final int sdk_common_color_10257 = 2131560450;
        public static final int sdk_common_color_10257_1 = 2131560451;
        public static final int sdk_common_color_10258 = 2131560452;
        public static final int sdk_common_color_10258_1 = 2131560453;
        public static final int sdk_common_color_10259 = 2131560454;
        public static final int sdk_common_color_10260 = 2131560455;
        public static final int sdk_common_color_10260_1 = 2131560456;
        /**
         * The _alpha80 variant, 2131560457, follows sdk_common_color_10260_1 (2131560456). All
         * three forms of 10260 are separate constants, and each must be referenced by its exact
         * name.
         */
        public static final int sdk_common_color_10260_alpha80 = 2131560457;
        public static final int sdk_common_color_10261 = 2131560458;
        public static final int sdk_common_color_10262 = 2131560459;
        public static final int sdk_common_color_10263_1 = 2131560460;
        public static final int sdk_common_color_10264 = 2131560461;
        public static final int sdk_common_color_10264_1 = 2131560462;
        public static final int sdk_common_color_10265 = 2131560463;
        public static final int sdk_common_color_10266 = 2131560464;
        public static final int sdk_common_color_10267 = 2131560465;
        public static final int sdk_common_color_10268 = 2131560466;
        public static final int sdk_common_color_10269 = 2131560467;
        public static final int sdk_common_color_10270 = 2131560468;
        public static final int sdk_common_color_10270_1 = 2131560469;
        public static final int sdk_common_color_10271 = 2131560470;
        public static final int sdk_common_color_10271_1 = 2131560471;
        public static final int sdk_common_color_10271_alpha50 = 2131560472;
        public static final int sdk_common_color_10272_1 = 2131560473;
        public static final int sdk_common_color_10273 = 2131560474;
        public static final int sdk_common_color_10273_1 = 2131560475;
        public static final int sdk_common_color_10273_alpha50 = 2131560476;
        public static final int sdk_common_color_10274 = 2131560477;
        public static final int sdk_common_color_10274_1 = 2131560478;
        public static final int sdk_common_color_10275 = 2131560479;
        public static final int sdk_common_color_10276 = 2131560480;
        public static final int sdk_common_color_10277 = 2131560481;
        public static final int sdk_common_color_10277_1 = 2131560482;
        public static final int sdk_common_color_10278 = 2131560483;
        public static final int sdk_common_color_10278_1 = 2131560484;
        public static final int sdk_common_color_10279 = 2131560485;
        public static final int sdk_common_color_10279_1 = 2131560486;
        public static final int sdk_common_color_10280 = 2131560487;
        public static final int sdk_common_color_10280_1 = 2131560488;
        public static final int sdk_common_color_10281_1 = 2131560489;
        public static final int sdk_common_color_10282_1 = 2131560490;
        public static final int sdk_common_color_10283_1 = 2131560491;
        public static final int sdk_common_color_10284_1 = 2131560492;
        public static final int sdk_common_color_10285_1 = 2131560493;
        public static final int sdk_common_color_10286_1 = 2131560494;
        public static final int sdk_common_color_10287_1 = 2131560495;
        public static final int sdk_common_color_10288_1 = 2131560496;
        public static final int sdk_common_color_10289_1 = 2131560497;
        public static final int sdk_common_color_10290_1 = 2131560498;
        public static final int sdk_common_color_10291_1 = 2131560499;
        public static final int sdk_common_color_10292_1 = 2131560500;
        public static final int sdk_common_color_10293_1 = 2131560501;
        public static final int sdk_common_color_10294_1 = 2131560502;
        public static final int sdk_common_color_10295_1 = 2131560503;
        public static final int sdk_common_color_10296_1 = 2131560504;
        public static final int sdk_common_color_10297_1 = 2131560505;
        public static final int sdk_common_color_10298_1 = 2131560506;
        public static final int sdk_common_color_10299 = 2131560507;
        public static final int sdk_common_color_10299_1 = 2131560508;
        public static final int sdk_common_color_10304_1 = 2131560509;
        public static final int sdk_common_color_10306_1 = 2131560510;
        public static final int sdk_common_color_10308_1 = 2131560511;
        public static final int sdk_common_color_10310_1 = 2131560512;
        public static final int sdk_common_color_10312 = 2131560513;
        public static final int sdk_common_color_10312_1 = 2131560514;
        public static final int sdk_common_color_10320_1 = 2131560515;
        public static final int sdk_common_color_10321_1 = 2131560516;
        public static final int sdk_common_color_10322_1 = 2131560517;
        public static final int sdk_common_color_10323_1 = 2131560518;
        public static final int sdk_common_color_10324_1 = 2131560519;
        public static final int sdk_common_color_10325_1 = 2131560520;
        public static final int sdk_common_color_10326_1 = 2131560521;
        public static final int sdk_common_color_10327_1 = 2131560522;
        public static final int sdk_common_sdk_color_10266_1 = 2131560523;
        /**
         * The sdk_cp_bg_line_ names use letter suffixes, and the letters are not contiguous: a to
         * e, then i, k and x. Several letters have _1 and alpha variants, each with its own
         * consecutive id.
         */
        public static final int sdk_cp_bg_dark_gray_1 = 2131560524;
        public static final int sdk_cp_bg_line_a = 2131560525;
        public static final int sdk_cp_bg_line_a_1 = 2131560526;
        public static final int sdk_cp_bg_line_a_alpha80_1 = 2131560527;
        public static final int sdk_cp_bg_line_b = 2131560528;
        public static final int sdk_cp_bg_line_b_1 = 2131560529;
        public static final int sdk_cp_bg_line_c = 2131560530;
        public static final int sdk_cp_bg_line_c_1 = 2131560531;
        public static final int sdk_cp_bg_line_c_alpha90_1 = 2131560532;
        public static final int sdk_cp_bg_line_d = 2131560533;
        public static final int sdk_cp_bg_line_d_1 = 2131560534;
        public static final int sdk_cp_bg_line_d_alpha0_1 = 2131560535;
        public static final int sdk_cp_bg_line_d_alpha70_1 = 2131560536;
        public static final int sdk_cp_bg_line_d_alpha80_1 = 2131560537;
        /**
         * Both sdk_cp_bg_line_d_alpha90 (2131560538) and sdk_cp_bg_line_d_alpha90_1 (2131560539)
         * exist. Dropping or adding the _1 changes which id is used.
         */
        public static final int sdk_cp_bg_line_d_alpha90 = 2131560538;
        public static final int sdk_cp_bg_line_d_alpha90_1 = 2131560539;
        public static final int sdk_cp_bg_line_d_alpha95_1 = 2131560540;
        public static final int sdk_cp_bg_line_d_alpha98_1 = 2131560541;
        public static final int sdk_cp_bg_line_e = 2131560542;
        public static final int sdk_cp_bg_line_e_1 = 2131560543;
        public static final int sdk_cp_bg_line_i_1 = 2131560544;
        public static final int sdk_cp_bg_line_k = 2131560545;
        public static final int sdk_cp_bg_line_k_1 = 2131560546;
        public static final int sdk_cp_bg_line_k_alpha10_1 = 2131560547;
        public static final int sdk_cp_bg_line_k_alpha40_1 = 2131560548;
        public static final int sdk_cp_bg_line_k_alpha5_1 = 2131560549;
        public static final int sdk_cp_bg_line_x_1 = 2131560550;
        /**
         * This name reads sdk_cp_consdk_t_f_alpha50_1, and the spelling must be kept as is in
         * every reference. Renaming it breaks every caller that uses the name, while callers
         * compiled earlier keep the inlined number 2131560551.
         */
        public static final int sdk_cp_consdk_t_f_alpha50_1 = 2131560551;
        public static final int sdk_cp_cont_a_1 = 2131560552;
        public static final int sdk_cp_cont_b = 2131560553;
        public static final int sdk_cp_cont_b_1 = 2131560554;
        public static final int sdk_cp_cont_b_alpha80_1 = 2131560555;
        public static final int sdk_cp_cont_c = 2131560556;
        public static final int sdk_cp_cont_c_1 = 2131560557;
        public static final int sdk_cp_cont_d = 2131560558;
        public static final int sdk_cp_cont_d_1 = 2131560559;
        public static final int sdk_cp_cont_d_alpha20_1 = 2131560560;
    }
}
