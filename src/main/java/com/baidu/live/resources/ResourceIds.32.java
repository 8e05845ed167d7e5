package com.baidu.live.resources;

/**
 * Resource id constants; the nested class holds colour ids.
 */
public final class ResourceIds {

	/**
	 * Colour ids, one int per entry. The values rise by exactly one per declared entry, and the
	 * entries are in ASCII order of their names. From 2131560287 at the first entry to 2131560641
	 * at the last, that is 355 entries on 355 consecutive values. Keep a new name in that order,
	 * and expect every value after it to shift by one.
	 */
	public static final class Color2 {
		/**
		 * First and lowest value in this class. Each later entry counts up from here, so the entry
		 * n places below holds 2131560287 + n. For example, sdk_color_3388ff, one place down,
		 * holds 2131560288.
		 */
		public static final int sdk_color_333333 = 2131560287;
		public static final int sdk_color_3388ff = 2131560288;
		public static final int sdk_color_353535 = 2131560289;
		/**
		 * Names compare by ASCII code, so this name follows sdk_color_353535 because '5' comes
		 * before 'A'. For the same reason, every name with upper-case hex digits here sorts before
		 * the lower-case ones that start at sdk_color_a46e43.
		 */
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
		/**
		 * The first lower-case name after the upper-case ones. 'F' is below 'a' in ASCII, so
		 * sdk_color_FFE3A6 sits just above this entry with one value less.
		 */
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
		/**
		 * A name that extends another name sorts right after it. This entry therefore takes the
		 * value just above sdk_color_ff1e66, 2131560313 + 1 = 2131560314.
		 */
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
		/**
		 * sdk_comment_ sorts before sdk_common_ because 'e' comes before 'o' at the fifth letter
		 * of the word. That puts this single entry between the two groups.
		 */
		public static final int sdk_comment_notice_color = 2131560326;
		/**
		 * The sdk_common_color_ group starts here. Within it, the digit part compares as text, not
		 * as a number. A bare name such as sdk_common_color_10005 comes before its _1 form, and _1
		 * comes before _alpha suffixes because '1' is below 'a'.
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
		public static final int sdk_common_color_10106;
		public static final int sdk_common_color_10106_1 = 2131560372;
		public static final int sdk_common_color_10109 = 2131560373;
		public static final int sdk_common_color_10122 = 2131560374;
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
		 * _alpha80 sorts after _1 ('1' < 'a'). So this value, 2131560457, is one above
		 * sdk_common_color_10260_1 and one below sdk_common_color_10261.
		 */
		public static final int sdk_common_color_10260_alpha80 = 2131560457;
		public static final int sdk_common_color_10261 = 2131560458;
		public static final int sdk_common_color_10262 = 2131560459;
		public static final int sdk_common_color_10263_1 = 2131560460;
		public static final int sdk_common_color_10264 = 2131560461;
		public static final int sdk_common_color_10264_1 = 2131560462;
		public static final int sdk_common_color_10265 = 2131560463;
		public static final int sdk_common_color_10266;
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
		/**
		 * This name shares digits with sdk_common_color_10266 but is not part of that group.
		 * "sdk_common_sdk" sorts after every "sdk_common_color" name because 's' > 'c'. So it
		 * lands at 2131560523, right after the last sdk_common_color_ entry, and not next to the
		 * 10266 entry.
		 */
		public static final int sdk_common_sdk_color_10266_1 = 2131560523;
		/**
		 * The sdk_cp_ names follow all sdk_common_ names because 'p' > 'o' at the second letter of
		 * the word. That is why this group starts one above 2131560523.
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
		 * "consdk" sorts before "cont" ('s' < 't'), so this entry comes first among the sdk_cp_con
		 * names. It takes 2131560551, between sdk_cp_bg_line_x_1 and sdk_cp_cont_a_1.
		 */
		public static final int sdk_cp_consdk_t_f_alpha50_1 = 2131560551;
		public static final int sdk_cp_cont_a_1 = 2131560552;
		public static final int sdk_cp_cont_b;
		public static final int sdk_cp_cont_b_1 = 2131560554;
		public static final int sdk_cp_cont_b_alpha80_1 = 2131560555;
		public static final int sdk_cp_cont_c = 2131560556;
		public static final int sdk_cp_cont_c_1 = 2131560557;
		public static final int sdk_cp_cont_d;
		public static final int sdk_cp_cont_d_1 = 2131560559;
		public static final int sdk_cp_cont_d_alpha20_1 = 2131560560;
		public static final int sdk_cp_cont_d_alpha50_1 = 2131560561;
		public static final int sdk_cp_cont_e = 2131560562;
		public static final int sdk_cp_cont_e_1 = 2131560563;
		public static final int sdk_cp_cont_f = 2131560564;
		public static final int sdk_cp_cont_f_1 = 2131560565;
		/**
		 * Suffixes of different lengths still compare letter by letter. _alpha50 < _alpha60 <
		 * _alpha60_1, which gives three consecutive values, 2131560566 to 2131560568.
		 */
		public static final int sdk_cp_cont_f_alpha50 = 2131560566;
		public static final int sdk_cp_cont_f_alpha60 = 2131560567;
		public static final int sdk_cp_cont_f_alpha60_1 = 2131560568;
		public static final int sdk_cp_cont_g;
		public static final int sdk_cp_cont_g_1 = 2131560570;
		public static final int sdk_cp_cont_g_alpha15_1 = 2131560571;
		public static final int sdk_cp_cont_g_alpha70 = 2131560572;
		public static final int sdk_cp_cont_h = 2131560573;
		public static final int sdk_cp_cont_h_1 = 2131560574;
		public static final int sdk_cp_cont_h_alpha50_1 = 2131560575;
		public static final int sdk_cp_cont_h_alpha85_1 = 2131560576;
		public static final int sdk_cp_cont_i = 2131560577;
		public static final int sdk_cp_cont_i_1 = 2131560578;
		public static final int sdk_cp_cont_i_alpha15 = 2131560579;
		public static final int sdk_cp_cont_i_alpha30 = 2131560580;
		public static final int sdk_cp_cont_i_alpha40 = 2131560581;
		public static final int sdk_cp_cont_i_alpha50 = 2131560582;
		public static final int sdk_cp_cont_i_alpha60 = 2131560583;
		public static final int sdk_cp_cont_i_alpha70 = 2131560584;
		public static final int sdk_cp_cont_i_alpha80 = 2131560585;
		public static final int sdk_cp_cont_j = 2131560586;
		public static final int sdk_cp_cont_j_1 = 2131560587;
		public static final int sdk_cp_cont_j_alpha20_1 = 2131560588;
		public static final int sdk_cp_cont_j_alpha50 = 2131560589;
		public static final int sdk_cp_cont_j_alpha50_1 = 2131560590;
		public static final int sdk_cp_cont_m_1 = 2131560591;
		public static final int sdk_cp_cont_n_1 = 2131560592;
		public static final int sdk_cp_cont_p = 2131560593;
		public static final int sdk_cp_cont_p_1 = 2131560594;
		public static final int sdk_cp_cont_q = 2131560595;
		public static final int sdk_cp_cont_r_1 = 2131560596;
		public static final int sdk_cp_frame_dark_gray_1 = 2131560597;
		public static final int sdk_cp_link_tip_a = 2131560598;
		public static final int sdk_cp_link_tip_a_1 = 2131560599;
		public static final int sdk_cp_link_tip_a_alpha20_1 = 2131560600;
		public static final int sdk_cp_link_tip_a_alpha50_1 = 2131560601;
		public static final int sdk_cp_link_tip_a_alpha80 = 2131560602;
		public static final int sdk_cp_link_tip_a_alpha80_1 = 2131560603;
		public static final int sdk_cp_link_tip_a_alpha90 = 2131560604;
		public static final int sdk_cp_link_tip_a_alpha90_1 = 2131560605;
		public static final int sdk_cp_link_tip_a_alpha95 = 2131560606;
		public static final int sdk_cp_link_tip_b_1 = 2131560607;
		public static final int sdk_cp_link_tip_c = 2131560608;
		public static final int sdk_cp_link_tip_c_1 = 2131560609;
		public static final int sdk_cp_link_tip_d = 2131560610;
		public static final int sdk_cp_link_tip_d_1 = 2131560611;
		public static final int sdk_cp_link_tip_e = 2131560612;
		public static final int sdk_cp_link_tip_e_1 = 2131560613;
		public static final int sdk_cp_link_tip_f_1 = 2131560614;
		public static final int sdk_cp_link_tip_g_1 = 2131560615;
		public static final int sdk_cp_other_a_1 = 2131560616;
		public static final int sdk_cp_other_b = 2131560617;
		public static final int sdk_cp_other_b_1 = 2131560618;
		public static final int sdk_cp_other_b_alpha20 = 2131560619;
		public static final int sdk_cp_other_b_alpha50 = 2131560620;
		public static final int sdk_cp_other_b_alpha70 = 2131560621;
		public static final int sdk_cp_other_b_alpha80 = 2131560622;
		public static final int sdk_cp_other_c = 2131560623;
		public static final int sdk_cp_other_c_1 = 2131560624;
		public static final int sdk_cp_other_d = 2131560625;
		public static final int sdk_cp_other_d_1 = 2131560626;
		public static final int sdk_cp_other_e = 2131560627;
		public static final int sdk_cp_other_e_1 = 2131560628;
		public static final int sdk_cp_other_f_1 = 2131560629;
		public static final int sdk_cp_other_g = 2131560630;
		public static final int sdk_cp_other_g_1 = 2131560631;
		public static final int sdk_cp_other_h = 2131560632;
		public static final int sdk_cp_other_h_1 = 2131560633;
		public static final int sdk_cp_other_h_alpha50 = 2131560634;
		public static final int sdk_cp_other_h_alpha70 = 2131560635;
		public static final int sdk_cp_other_k_1 = 2131560636;
		public static final int sdk_cp_other_k_alpha50_1 = 2131560637;
		/**
		 * The sdk_dialog_ names sort after every sdk_cp_ name because 'd' > 'c'. The four entries
		 * are ordered "btn_color" < "btn_color_s" < "btn_new" < "new_btn", letter by letter.
		 */
		public static final int sdk_dialog_positive_btn_color = 2131560638;
		public static final int sdk_dialog_positive_btn_color_s = 2131560639;
		public static final int sdk_dialog_positive_btn_new_color_s = 2131560640;
		/**
		 * Last and highest value in this class, 2131560641. A field given a literal value here is
		 * a compile-time constant, so javac copies the number into each class that reads it. If
		 * the value changes, those classes keep the old number until they are recompiled. The same
		 * constants can also serve as switch case labels.
		 */
		public static final int sdk_dialog_positive_new_btn_color = 2131560641;
	}
}
