package com.baidu.live.resources;

/**
 * Each nested class holds int ids as static final fields. Declaration order follows the string
 * order of the names, not the numeric order of any suffix, so the ordering carries no meaning.
 */
public final class ResourceIds {
    /**
     * Each of these four has a constant initializer, so javac copies the value into every class
     * that reads it. Changing a value here without recompiling those classes leaves the old number
     * in them. The values run in step with the lines, 2131558408 up to 2131558411.
     */
    public static final class Color2 {
        public static final int BC59 = 2131558408;
        public static final int BC60 = 2131558409;
        public static final int BC64 = 2131558410;
        public static final int BC65 = 2131558411;
    }

    /**
     * Dimen mixes two kinds of field. Fields with an initializer are compile-time constants: they
     * are inlined into callers, can be used as switch case labels and annotation values, and
     * reading one does not initialize Dimen. Blank fields get their values in the static block
     * below and are read at run time. They cannot serve as case labels, and the first read of one
     * runs that block.
     */
    public static final class Dimen {
        /**
         * This is a blank final, so the static block must assign it exactly once. Deleting that
         * assignment, adding a second one, or also giving it an initializer here stops the class
         * compiling.
         */
        public static final int ds80;
        public static final int live_b_content_padding_10;
        public static final int sdk_ds10;
        public static final int sdk_ds100;
        public static final int sdk_ds114;
        public static final int sdk_ds120;
        public static final int sdk_ds152;
        public static final int sdk_ds16;
        public static final int sdk_ds160;
        public static final int sdk_ds18;
        public static final int sdk_ds20;
        public static final int sdk_ds200;
        public static final int sdk_ds24;
        public static final int sdk_ds240;
        public static final int sdk_ds28;
        public static final int sdk_ds3;
        public static final int sdk_ds300;
        public static final int sdk_ds330;
        public static final int sdk_ds34;
        public static final int sdk_ds36;
        public static final int sdk_ds4;
        public static final int sdk_ds48;
        /**
         * Names sort as strings, so sdk_ds52 comes after sdk_ds516 and sdk_ds6 comes after
         * sdk_ds590. Values mostly rise by one per line in this order, but not always, so never
         * infer a value from its neighbours.
         */
        public static final int sdk_ds510 = 2131427478;
        public static final int sdk_ds516 = 2131427479;
        public static final int sdk_ds52 = 2131427480;
        public static final int sdk_ds520 = 2131427481;
        public static final int sdk_ds522 = 2131427482;
        public static final int sdk_ds532 = 2131427483;
        public static final int sdk_ds54 = 2131427484;
        public static final int sdk_ds540 = 2131427485;
        /**
         * This value is out of step: 2131427577 sits between sdk_ds540 (2131427485) and sdk_ds56
         * (2131427486). It belongs to a separate run, 2131427577 to 2131427587, shared with
         * sdk_ds678, sdk_ds680, sdk_ds684, sdk_ds700, sdk_ds730, sdk_ds740, sdk_ds935, sdk_ds978,
         * sdk_ds_110 and sdk_ds_46.
         */
        public static final int sdk_ds556 = 2131427577;
        public static final int sdk_ds56 = 2131427486;
        public static final int sdk_ds560 = 2131427487;
        public static final int sdk_ds562 = 2131427488;
        public static final int sdk_ds570 = 2131427489;
        /**
         * This value, 2131427845, belongs to a third run, 2131427845 to 2131427851. That run also
         * covers sdk_ds_48, sdk_ds_58, sdk_ds_90, sdk_fontsize18, sdk_fontsize42 and
         * sdk_fontsize44, even though those are declared far apart.
         */
        public static final int sdk_ds576 = 2131427845;
        public static final int sdk_ds578 = 2131427490;
        public static final int sdk_ds58 = 2131427491;
        public static final int sdk_ds582 = 2131427492;
        public static final int sdk_ds584 = 2131427493;
        public static final int sdk_ds588 = 2131427494;
        public static final int sdk_ds590 = 2131427495;
        public static final int sdk_ds6 = 2131427496;
        public static final int sdk_ds60 = 2131427497;
        public static final int sdk_ds600 = 2131427498;
        public static final int sdk_ds618 = 2131427499;
        public static final int sdk_ds62 = 2131427500;
        public static final int sdk_ds630 = 2131427501;
        public static final int sdk_ds64 = 2131427502;
        public static final int sdk_ds640 = 2131427503;
        public static final int sdk_ds650 = 2131427504;
        public static final int sdk_ds656 = 2131427505;
        public static final int sdk_ds66 = 2131427506;
        public static final int sdk_ds660 = 2131427507;
        public static final int sdk_ds67 = 2131427508;
        public static final int sdk_ds678 = 2131427578;
        public static final int sdk_ds68 = 2131427509;
        public static final int sdk_ds680 = 2131427579;
        public static final int sdk_ds684 = 2131427580;
        public static final int sdk_ds692 = 2131427510;
        public static final int sdk_ds7 = 2131427511;
        public static final int sdk_ds70 = 2131427512;
        public static final int sdk_ds700 = 2131427581;
        public static final int sdk_ds704 = 2131427513;
        public static final int sdk_ds710 = 2131427514;
        public static final int sdk_ds72 = 2131427515;
        public static final int sdk_ds720 = 2131427516;
        public static final int sdk_ds730 = 2131427582;
        public static final int sdk_ds74 = 2131427517;
        public static final int sdk_ds740 = 2131427583;
        public static final int sdk_ds744 = 2131427518;
        public static final int sdk_ds750 = 2131427519;
        public static final int sdk_ds76 = 2131427520;
        public static final int sdk_ds760 = 2131427521;
        public static final int sdk_ds766 = 2131427522;
        public static final int sdk_ds78 = 2131427523;
        public static final int sdk_ds782 = 2131427524;
        /**
         * Blank, yet its static-block value 2131427525, together with sdk_ds80's 2131427526, fills
         * exactly the gap between sdk_ds782 (2131427524) and sdk_ds800 (2131427527). The split
         * into blank and constant fields does not break the numbering.
         */
        public static final int sdk_ds8;
        public static final int sdk_ds80;
        public static final int sdk_ds800 = 2131427527;
        public static final int sdk_ds804 = 2131427528;
        public static final int sdk_ds814 = 2131427529;
        public static final int sdk_ds82 = 2131427530;
        public static final int sdk_ds84 = 2131427531;
        public static final int sdk_ds854 = 2131427532;
        public static final int sdk_ds856 = 2131427533;
        public static final int sdk_ds86 = 2131427534;
        public static final int sdk_ds88 = 2131427535;
        public static final int sdk_ds90 = 2131427536;
        public static final int sdk_ds900 = 2131427537;
        public static final int sdk_ds92 = 2131427538;
        public static final int sdk_ds935 = 2131427584;
        public static final int sdk_ds94 = 2131427539;
        public static final int sdk_ds96 = 2131427540;
        public static final int sdk_ds978 = 2131427585;
        public static final int sdk_ds98 = 2131427541;
        public static final int sdk_ds_10 = 2131427542;
        public static final int sdk_ds_100 = 2131427543;
        public static final int sdk_ds_102 = 2131427544;
        public static final int sdk_ds_110 = 2131427586;
        public static final int sdk_ds_112 = 2131427545;
        public static final int sdk_ds_16 = 2131427546;
        public static final int sdk_ds_160 = 2131427547;
        public static final int sdk_ds_20 = 2131427548;
        public static final int sdk_ds_220 = 2131427549;
        public static final int sdk_ds_24 = 2131427550;
        public static final int sdk_ds_28 = 2131427551;
        public static final int sdk_ds_30 = 2131427552;
        public static final int sdk_ds_36 = 2131427553;
        public static final int sdk_ds_46 = 2131427587;
        public static final int sdk_ds_48 = 2131427846;
        public static final int sdk_ds_58 = 2131427847;
        public static final int sdk_ds_60 = 2131427554;
        public static final int sdk_ds_66 = 2131427555;
        public static final int sdk_ds_72 = 2131427556;
        public static final int sdk_ds_80 = 2131427557;
        public static final int sdk_ds_90 = 2131427848;
        public static final int sdk_ds_96 = 2131427558;
        public static final int sdk_fontsize18 = 2131427849;
        public static final int sdk_fontsize20 = 2131427559;
        public static final int sdk_fontsize22 = 2131427560;
        public static final int sdk_fontsize24 = 2131427561;
        public static final int sdk_fontsize26 = 2131427562;
        public static final int sdk_fontsize28 = 2131427563;
        public static final int sdk_fontsize30 = 2131427564;
        public static final int sdk_fontsize32 = 2131427565;
        public static final int sdk_fontsize34 = 2131427566;
        public static final int sdk_fontsize36 = 2131427567;
        /**
         * Blank, and its static-block value 2131427568 fills the gap between sdk_fontsize36
         * (2131427567) and sdk_fontsize46 (2131427569). sdk_fontsize42 and sdk_fontsize44,
         * declared between them, take 2131427850 and 2131427851 from the other run.
         */
        public static final int sdk_fontsize40;
        public static final int sdk_fontsize42 = 2131427850;
        public static final int sdk_fontsize44 = 2131427851;
        public static final int sdk_fontsize46 = 2131427569;
        public static final int sdk_fontsize48 = 2131427570;
        public static final int sdk_fontsize64 = 2131427571;
        /**
         * These two, sdk_tbsadk_live_master_v12_dialog_header_height, and the names from
         * single_choice_dialog onward use values from 2131429174 upward, well above the sdk_tbds
         * run. Gaps there, for example between 2131429176 and 2131429178, are left as they are.
         */
        public static final int sdk_live_master_v12_dialog_radius = 2131429174;
        public static final int sdk_live_prepare_screen_dialog_radius = 2131429175;
        /**
         * The sdk_tbds and sdk_tbfontsize names start at 2131427853 and end at sdk_tbfontsize84
         * (2131428090). sdk_tbds_1, sdk_tbds_11 and sdk_tbds_5 sort after sdk_tbds99 and continue
         * that count as 2131428066 to 2131428068.
         */
        public static final int sdk_tbds0 = 2131427853;
        public static final int sdk_tbds1 = 2131427854;
        public static final int sdk_tbds10 = 2131427855;
        public static final int sdk_tbds100 = 2131427856;
        public static final int sdk_tbds102 = 2131427857;
        public static final int sdk_tbds104 = 2131427858;
        public static final int sdk_tbds105 = 2131427859;
        public static final int sdk_tbds106 = 2131427860;
        public static final int sdk_tbds107 = 2131427861;
        public static final int sdk_tbds108 = 2131427862;
        public static final int sdk_tbds11 = 2131427863;
        public static final int sdk_tbds110 = 2131427864;
        public static final int sdk_tbds112 = 2131427865;
        public static final int sdk_tbds113 = 2131427866;
        public static final int sdk_tbds114 = 2131427867;
        public static final int sdk_tbds115 = 2131427868;
        public static final int sdk_tbds116 = 2131427869;
        public static final int sdk_tbds12 = 2131427870;
        public static final int sdk_tbds120 = 2131427871;
        public static final int sdk_tbds122 = 2131427872;
        public static final int sdk_tbds123 = 2131427873;
        public static final int sdk_tbds124 = 2131427874;
        public static final int sdk_tbds125 = 2131427875;
        public static final int sdk_tbds126 = 2131427876;
        public static final int sdk_tbds128 = 2131427877;
        public static final int sdk_tbds13 = 2131427878;
        public static final int sdk_tbds130 = 2131427879;
        public static final int sdk_tbds132 = 2131427880;
        public static final int sdk_tbds134 = 2131427881;
        public static final int sdk_tbds136 = 2131427882;
        public static final int sdk_tbds138 = 2131427883;
        public static final int sdk_tbds14 = 2131427884;
        public static final int sdk_tbds140 = 2131427885;
        public static final int sdk_tbds142 = 2131427886;
        public static final int sdk_tbds144 = 2131427887;
        public static final int sdk_tbds146 = 2131427888;
        public static final int sdk_tbds147 = 2131427889;
        public static final int sdk_tbds148 = 2131427890;
        public static final int sdk_tbds149 = 2131427891;
        public static final int sdk_tbds15 = 2131427892;
        public static final int sdk_tbds150 = 2131427893;
        public static final int sdk_tbds152 = 2131427894;
        public static final int sdk_tbds154 = 2131427895;
        public static final int sdk_tbds156 = 2131427896;
        public static final int sdk_tbds158 = 2131427897;
        public static final int sdk_tbds16 = 2131427898;
        public static final int sdk_tbds160 = 2131427899;
        public static final int sdk_tbds165 = 2131427900;
        public static final int sdk_tbds166 = 2131427901;
        public static final int sdk_tbds168 = 2131427902;
        public static final int sdk_tbds17 = 2131427903;
        public static final int sdk_tbds170 = 2131427904;
        public static final int sdk_tbds172 = 2131427905;
        public static final int sdk_tbds174 = 2131427906;
        public static final int sdk_tbds175 = 2131427907;
        public static final int sdk_tbds177 = 2131427908;
        public static final int sdk_tbds18 = 2131427909;
        public static final int sdk_tbds180 = 2131427910;
        public static final int sdk_tbds182 = 2131427911;
        public static final int sdk_tbds184 = 2131427912;
        public static final int sdk_tbds185 = 2131427913;
        public static final int sdk_tbds188 = 2131427914;
        public static final int sdk_tbds19 = 2131427915;
        public static final int sdk_tbds191 = 2131427916;
        public static final int sdk_tbds192 = 2131427917;
        public static final int sdk_tbds194 = 2131427918;
        public static final int sdk_tbds196 = 2131427919;
        public static final int sdk_tbds198 = 2131427920;
        public static final int sdk_tbds2 = 2131427921;
        public static final int sdk_tbds20 = 2131427922;
        public static final int sdk_tbds200 = 2131427923;
        public static final int sdk_tbds201 = 2131427924;
        public static final int sdk_tbds202 = 2131427925;
        public static final int sdk_tbds203 = 2131427926;
        public static final int sdk_tbds21 = 2131427927;
        public static final int sdk_tbds210 = 2131427928;
        public static final int sdk_tbds219 = 2131427929;
        public static final int sdk_tbds22 = 2131427930;
        public static final int sdk_tbds220 = 2131427931;
        public static final int sdk_tbds23 = 2131427932;
        public static final int sdk_tbds231 = 2131427933;
        public static final int sdk_tbds234 = 2131427934;
        public static final int sdk_tbds235 = 2131427935;
        public static final int sdk_tbds236 = 2131427936;
        public static final int sdk_tbds238 = 2131427937;
        public static final int sdk_tbds24 = 2131427938;
        public static final int sdk_tbds240 = 2131427939;
        public static final int sdk_tbds244 = 2131427940;
        public static final int sdk_tbds247 = 2131427941;
        public static final int sdk_tbds25 = 2131427942;
        public static final int sdk_tbds26 = 2131427943;
        public static final int sdk_tbds260 = 2131427944;
        public static final int sdk_tbds261 = 2131427945;
        public static final int sdk_tbds262 = 2131427946;
        public static final int sdk_tbds267 = 2131427947;
        public static final int sdk_tbds27 = 2131427948;
        public static final int sdk_tbds270 = 2131427949;
        public static final int sdk_tbds273 = 2131427950;
        public static final int sdk_tbds276 = 2131427951;
        public static final int sdk_tbds279 = 2131427952;
        public static final int sdk_tbds28 = 2131427953;
        public static final int sdk_tbds280 = 2131427954;
        public static final int sdk_tbds282 = 2131427955;
        public static final int sdk_tbds29 = 2131427956;
        public static final int sdk_tbds292 = 2131427957;
        public static final int sdk_tbds3 = 2131427958;
        public static final int sdk_tbds30 = 2131427959;
        public static final int sdk_tbds300 = 2131427960;
        public static final int sdk_tbds31 = 2131427961;
        public static final int sdk_tbds310 = 2131427962;
        public static final int sdk_tbds312 = 2131427963;
        public static final int sdk_tbds314 = 2131427964;
        public static final int sdk_tbds318 = 2131427965;
        public static final int sdk_tbds32 = 2131427966;
        public static final int sdk_tbds326 = 2131427967;
        public static final int sdk_tbds33 = 2131427968;
        public static final int sdk_tbds332 = 2131427969;
        public static final int sdk_tbds334 = 2131427970;
        public static final int sdk_tbds336 = 2131427971;
        public static final int sdk_tbds34 = 2131427972;
        public static final int sdk_tbds343 = 2131427973;
        public static final int sdk_tbds344 = 2131427974;
        public static final int sdk_tbds35 = 2131427975;
        public static final int sdk_tbds36 = 2131427976;
        public static final int sdk_tbds360 = 2131427977;
        public static final int sdk_tbds37 = 2131427978;
        public static final int sdk_tbds376 = 2131427979;
        public static final int sdk_tbds38 = 2131427980;
        public static final int sdk_tbds380 = 2131427981;
        public static final int sdk_tbds387 = 2131427982;
        public static final int sdk_tbds39 = 2131427983;
        public static final int sdk_tbds394 = 2131427984;
        public static final int sdk_tbds4 = 2131427985;
        public static final int sdk_tbds40 = 2131427986;
        public static final int sdk_tbds402 = 2131427987;
        public static final int sdk_tbds406 = 2131427988;
        public static final int sdk_tbds408 = 2131427989;
        public static final int sdk_tbds41 = 2131427990;
        public static final int sdk_tbds418 = 2131427991;
        public static final int sdk_tbds42 = 2131427992;
        public static final int sdk_tbds422 = 2131427993;
        public static final int sdk_tbds428 = 2131427994;
        public static final int sdk_tbds44 = 2131427995;
        public static final int sdk_tbds45 = 2131427996;
        public static final int sdk_tbds450 = 2131427997;
        public static final int sdk_tbds452 = 2131427998;
        public static final int sdk_tbds46 = 2131427999;
        public static final int sdk_tbds471 = 2131428000;
        public static final int sdk_tbds48 = 2131428001;
        public static final int sdk_tbds494 = 2131428002;
        public static final int sdk_tbds496 = 2131428003;
        public static final int sdk_tbds5 = 2131428004;
        public static final int sdk_tbds50 = 2131428005;
        public static final int sdk_tbds501 = 2131428006;
        public static final int sdk_tbds51 = 2131428007;
        public static final int sdk_tbds516 = 2131428008;
        public static final int sdk_tbds52 = 2131428009;
        public static final int sdk_tbds530 = 2131428010;
        public static final int sdk_tbds54 = 2131428011;
        public static final int sdk_tbds558 = 2131428012;
        public static final int sdk_tbds56 = 2131428013;
        public static final int sdk_tbds57 = 2131428014;
        public static final int sdk_tbds570 = 2131428015;
        public static final int sdk_tbds58 = 2131428016;
        public static final int sdk_tbds589 = 2131428017;
        public static final int sdk_tbds59 = 2131428018;
        public static final int sdk_tbds590 = 2131428019;
        public static final int sdk_tbds6 = 2131428020;
        public static final int sdk_tbds60 = 2131428021;
        public static final int sdk_tbds600 = 2131428022;
        public static final int sdk_tbds61 = 2131428023;
        public static final int sdk_tbds62 = 2131428024;
        public static final int sdk_tbds626 = 2131428025;
        public static final int sdk_tbds63 = 2131428026;
        /**
         * Blank, with static-block value 2131428027, which lies between sdk_tbds63 (2131428026)
         * and sdk_tbds642 (2131428028). Reading it from another class initializes Dimen, which
         * reading sdk_tbds63 does not.
         */
        public static final int sdk_tbds64;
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
        /**
         * These v360 values, 2131428091 to 2131428105, follow straight on from sdk_tbfontsize84
         * (2131428090). The tooltip and window fields declared just above them use the higher
         * 2131429xxx values.
         */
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
        public static final int window_horizontal_padding = 2131429242;

        // Assigned at class initialization, so these are not compile-time constants
        static {
            // One literal assignment per blank field; no assignment reads another field, so their
            // order here does not matter. Every blank field declared above must appear here, and
            // each value is checked against its neighbours above so that no shown value is
            // repeated.
            ds80 = 2131427776;
            live_b_content_padding_10 = 2131428676;
            sdk_ds10 = 2131427333;
            sdk_ds100 = 2131427334;
            sdk_ds114 = 2131427340;
            sdk_ds120 = 2131427344;
            sdk_ds152 = 2131427360;
            sdk_ds16 = 2131427364;
            sdk_ds160 = 2131427365;
            sdk_ds18 = 2131427374;
            sdk_ds20 = 2131427385;
            sdk_ds200 = 2131427386;
            sdk_ds24 = 2131427398;
            sdk_ds240 = 2131427399;
            sdk_ds28 = 2131427412;
            sdk_ds3 = 2131427415;
            sdk_ds300 = 2131427417;
            sdk_ds330 = 2131427424;
            sdk_ds34 = 2131427427;
            sdk_ds36 = 2131427432;
            sdk_ds4 = 2131427446;
            sdk_ds48 = 2131427467;
            sdk_ds8 = 2131427525;
            sdk_ds80 = 2131427526;
            sdk_fontsize40 = 2131427568;
            sdk_tbds64 = 2131428027;
        }
    }
}
