package com.baidu.live.resources;

/**
 * Every field holds a compile-time constant, so javac copies the number into each class that reads
 * it. Changing a value here has no effect on already-compiled callers until they are rebuilt as
 * well.
 */
public final class ResourceIds {
    /**
     * Names are listed in ASCII order, where uppercase letters sort before the underscore. The
     * values do not follow that order, so nothing may depend on a field's position. Every value
     * lies between 2131492864 (0x7F0C0000) and 2131493268 (0x7F0C0194), so all share the upper 16
     * bits 0x7F0C and differ only in the low 16 bits.
     */
    public static final class Style {
        /**
         * The values are not contiguous. 2131493030 here is followed by 2131493032, and 2131493031
         * appears nowhere in this class. No id can be computed from a neighbour or found by
         * stepping through a range; each must be referenced by name.
         */
        public static final int ActivityAnimation = 2131493030;
        public static final int AlertDialog_AppCompat = 2131493032;
        /**
         * A Light variant is often its base value plus one (2131493032 to 2131493033 here), but
         * not always. Base_Theme_AppCompat is 2131492935 while Base_Theme_AppCompat_Light is
         * 2131492937.
         */
        public static final int AlertDialog_AppCompat_Light = 2131493033;
        public static final int Animation_AppCompat_Dialog = 2131493035;
        public static final int Animation_AppCompat_DropDownUp = 2131493036;
        public static final int Animation_AppCompat_Tooltip = 2131493037;
        public static final int AppBaseTheme = 2131493039;
        public static final int AppTheme = 2131493040;
        public static final int BackBarBase = 2131493042;
        public static final int BackBarDark = 2131493043;
        public static final int BackBarLight = 2131493044;
        public static final int BaiJiaHao_Dialog = 2131493045;
        public static final int Base_AlertDialog_AppCompat = 2131493046;
        public static final int Base_AlertDialog_AppCompat_Light = 2131493047;
        public static final int Base_Animation_AppCompat_Dialog = 2131493048;
        public static final int Base_Animation_AppCompat_DropDownUp = 2131493049;
        public static final int Base_Animation_AppCompat_Tooltip = 2131493050;
        public static final int Base_CardView = 2131493051;
        /**
         * This comes before the next line because 'B' sorts before '_', even though its value,
         * 2131493053, is one above Base_DialogWindowTitle_AppCompat's 2131493052.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 2131493053;
        public static final int Base_DialogWindowTitle_AppCompat = 2131493052;
        /**
         * From here through Base_TextAppearance_Widget_AppCompat_Toolbar_Title, most entries take
         * 2131492897 to 2131492934 in steps of one. Interleaved entries such as SearchResult
         * (2131493054) and Subhead_Inverse (2131493055) come from a much higher block.
         */
        public static final int Base_TextAppearance_AppCompat = 2131492897;
        public static final int Base_TextAppearance_AppCompat_Body1 = 2131492898;
        public static final int Base_TextAppearance_AppCompat_Body2 = 2131492899;
        public static final int Base_TextAppearance_AppCompat_Button = 2131492900;
        public static final int Base_TextAppearance_AppCompat_Caption = 2131492901;
        public static final int Base_TextAppearance_AppCompat_Display1 = 2131492902;
        public static final int Base_TextAppearance_AppCompat_Display2 = 2131492903;
        public static final int Base_TextAppearance_AppCompat_Display3 = 2131492904;
        public static final int Base_TextAppearance_AppCompat_Display4 = 2131492905;
        public static final int Base_TextAppearance_AppCompat_Headline = 2131492906;
        public static final int Base_TextAppearance_AppCompat_Inverse = 2131492907;
        public static final int Base_TextAppearance_AppCompat_Large = 2131492908;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131492909;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131492910;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131492911;
        public static final int Base_TextAppearance_AppCompat_Medium = 2131492912;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131492913;
        public static final int Base_TextAppearance_AppCompat_Menu = 2131492914;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 2131493054;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131492915;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131492916;
        public static final int Base_TextAppearance_AppCompat_Small = 2131492917;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131492918;
        public static final int Base_TextAppearance_AppCompat_Subhead = 2131492919;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131493055;
        public static final int Base_TextAppearance_AppCompat_Title = 2131492920;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131493056;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 2131493057;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131493010;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131492921;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131492922;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131492923;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131492924;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131492925;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131492926;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131492927;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131493018;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131493019;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131493011;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131493058;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131492928;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131492929;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131492930;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131492931;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131492932;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131493059;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131492933;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131492934;
        public static final int Base_ThemeOverlay_AppCompat = 2131493083;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131493084;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 2131493085;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131493086;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131492939;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131493087;
        public static final int Base_ThemeOverlay_AppCompat_Light = 2131493088;
        public static final int Base_Theme_AppCompat = 2131492935;
        public static final int Base_Theme_AppCompat_CompactMenu = 2131493060;
        public static final int Base_Theme_AppCompat_Dialog = 2131492936;
        /**
         * 2131492866 sits far below the other Base_Theme_AppCompat_Dialog entries, which are near
         * 2131493061. This pair, with the Light variant at 2131492867, is close to the smallest
         * value in the class.
         */
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131492866;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 2131493061;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131493062;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131493063;
        public static final int Base_Theme_AppCompat_Light = 2131492937;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131493064;
        public static final int Base_Theme_AppCompat_Light_Dialog = 2131492938;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131492867;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131493065;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131493066;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131493067;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131492944;
        public static final int Base_V21_Theme_AppCompat = 2131492940;
        public static final int Base_V21_Theme_AppCompat_Dialog = 2131492941;
        public static final int Base_V21_Theme_AppCompat_Light = 2131492942;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131492943;
        public static final int Base_V22_Theme_AppCompat = 2131493008;
        public static final int Base_V22_Theme_AppCompat_Light = 2131493009;
        public static final int Base_V23_Theme_AppCompat = 2131493012;
        public static final int Base_V23_Theme_AppCompat_Light = 2131493013;
        public static final int Base_V26_Theme_AppCompat = 2131493022;
        public static final int Base_V26_Theme_AppCompat_Light = 2131493023;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 2131493024;
        public static final int Base_V28_Theme_AppCompat = 2131493026;
        public static final int Base_V28_Theme_AppCompat_Light = 2131493027;
        /**
         * The Base_V7 entries use 2131493100 through 2131493107, and
         * Base_Widget_AppCompat_ActionBar continues at 2131493108. Ids for one name prefix can run
         * straight on into another prefix's.
         */
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131493104;
        public static final int Base_V7_Theme_AppCompat = 2131493100;
        public static final int Base_V7_Theme_AppCompat_Dialog = 2131493101;
        public static final int Base_V7_Theme_AppCompat_Light = 2131493102;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131493103;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131493105;
        public static final int Base_V7_Widget_AppCompat_EditText = 2131493106;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 2131493107;
        public static final int Base_Widget_AppCompat_ActionBar = 2131493108;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131493109;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131493110;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131492945;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131492946;
        public static final int Base_Widget_AppCompat_ActionButton = 2131492947;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131492948;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131492949;
        public static final int Base_Widget_AppCompat_ActionMode = 2131493111;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 2131493112;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131492950;
        public static final int Base_Widget_AppCompat_Button = 2131492951;
        public static final int Base_Widget_AppCompat_ButtonBar = 2131492955;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131493114;
        public static final int Base_Widget_AppCompat_Button_Borderless = 2131492952;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131492953;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131493113;
        public static final int Base_Widget_AppCompat_Button_Colored = 2131493014;
        public static final int Base_Widget_AppCompat_Button_Small = 2131492954;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131492956;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131492957;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131493115;
        /**
         * This is the smallest value in the class, 2131492864, which is 0x7F0C0000, so its low 16
         * bits are all zero.
         */
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131492864;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131493116;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131492958;
        public static final int Base_Widget_AppCompat_EditText = 2131492959;
        public static final int Base_Widget_AppCompat_ImageButton = 2131492960;
        public static final int Base_Widget_AppCompat_Light_ActionBar = 2131493117;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131493118;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131493119;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131492961;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131492962;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131492963;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131492964;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131492965;
        public static final int Base_Widget_AppCompat_ListMenuView = 2131493120;
        public static final int Base_Widget_AppCompat_ListPopupWindow = 2131492966;
        public static final int Base_Widget_AppCompat_ListView = 2131492967;
        public static final int Base_Widget_AppCompat_ListView_DropDown = 2131492968;
        public static final int Base_Widget_AppCompat_ListView_Menu = 2131492969;
        public static final int Base_Widget_AppCompat_PopupMenu = 2131492970;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131492971;
        public static final int Base_Widget_AppCompat_PopupWindow = 2131493121;
        public static final int Base_Widget_AppCompat_ProgressBar = 2131492972;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131492973;
        public static final int Base_Widget_AppCompat_RatingBar = 2131492974;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131493015;
        public static final int Base_Widget_AppCompat_RatingBar_Small = 2131493016;
        public static final int Base_Widget_AppCompat_SearchView = 2131493122;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131493123;
        public static final int Base_Widget_AppCompat_SeekBar = 2131492975;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131493124;
        public static final int Base_Widget_AppCompat_Spinner = 2131492976;
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131492870;
        public static final int Base_Widget_AppCompat_TextView = 2131492977;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131492978;
        public static final int Base_Widget_AppCompat_Toolbar = 2131493025;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131492979;
        public static final int BdWaitingDialog = 2131493130;
        /**
         * CardView is 2131493017, while CardView_Dark and CardView_Light are 2131493134 and
         * 2131493135. A variant's value says nothing about its base style's value.
         */
        public static final int CardView = 2131493017;
        public static final int CardView_Dark = 2131493134;
        public static final int CardView_Light = 2131493135;
        public static final int Dialog1YuanGiftAnim = 2131493140;
        public static final int Dialog1YuanGiftStyle = 2131493141;
        public static final int DialogStyle = 2131493142;
        public static final int Dialog_Fullscreen = 2131493143;
        public static final int Dialog_No_Border = 2131493144;
        public static final int EbpayActivityAnim = 2131493147;
        public static final int FlowerGuideDialogStyle = 2131493161;
        public static final int LineProgressBar = 2131493164;
        public static final int LiveMasterAppBaseTheme = 2131493165;
        public static final int LiveMasterAppTheme = 2131493166;
        public static final int LiveNoTitleDialog = 2131493167;
        public static final int LiveShow_Theme_NoTitle = 2131493168;
        public static final int LiveShow_Theme_Opaque_NoTitle = 2131493169;
        public static final int LiveWebProgressBar = 2131492980;
        public static final int NoTitle = 2131493175;
        public static final int NoTitleDialog = 2131493177;
        public static final int NoTitleNoAnimation = 2131493178;
        public static final int NoTitleWithTaskToBackAnimation = 2131493179;
        public static final int NoTitleWithUpDownAnimation = 2131493180;
        public static final int NoTitle_Background = 2131493176;
        public static final int Panel = 2131493181;
        public static final int PickerDialogStyle = 2131493195;
        /**
         * The Platform entries are split across three ranges. The base and V21 entries use
         * 2131492983 through 2131492989, V25 uses 2131493020 and 2131493021, and
         * Platform_Widget_AppCompat_Spinner uses 2131493200.
         */
        public static final int Platform_AppCompat = 2131492983;
        public static final int Platform_AppCompat_Light = 2131492984;
        public static final int Platform_ThemeOverlay_AppCompat = 2131492985;
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131492986;
        public static final int Platform_ThemeOverlay_AppCompat_Light = 2131492987;
        public static final int Platform_V21_AppCompat = 2131492988;
        public static final int Platform_V21_AppCompat_Light = 2131492989;
        public static final int Platform_V25_AppCompat = 2131493020;
        public static final int Platform_V25_AppCompat_Light = 2131493021;
        public static final int Platform_Widget_AppCompat_Spinner = 2131493200;
        public static final int PlayLevelDialog = 2131493201;
        public static final int PopAnimStyle = 2131493202;
        public static final int PopStyleActivity = 2131493203;
        public static final int PopupWindow_DropDownDown = 2131493204;
        public static final int PopupWindow_DropDownUp = 2131493205;
        public static final int RedPacketDetailDialogStyle;
        /**
         * The RtlOverlay and RtlUnderlay entries fill 2131492880 through 2131492896 with no gap.
         * Base_TextAppearance_AppCompat continues at 2131492897.
         */
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131492880;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131492881;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131492882;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131492883;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131492884;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131492885;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131492886;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131492887;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2131492888;
        /**
         * This is listed before the Search_DropDown entries because 'V' sorts before '_', although
         * its value, 2131492894, is above all of theirs.
         */
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131492894;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131492889;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131492890;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131492891;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131492892;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131492893;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131492895;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131492896;
        public static final int TaskToBackAnimation = 2131493218;
        /**
         * From here through TextAppearance_AppCompat_Widget_TextView_SpinnerItem, the values run
         * 2131493220 to 2131493266 in declaration order, so here position and value agree. Tooltip
         * is the one exception.
         */
        public static final int TextAppearance_AppCompat = 2131493220;
        public static final int TextAppearance_AppCompat_Body1 = 2131493221;
        public static final int TextAppearance_AppCompat_Body2 = 2131493222;
        public static final int TextAppearance_AppCompat_Button = 2131493223;
        public static final int TextAppearance_AppCompat_Caption = 2131493224;
        public static final int TextAppearance_AppCompat_Display1 = 2131493225;
        public static final int TextAppearance_AppCompat_Display2 = 2131493226;
        public static final int TextAppearance_AppCompat_Display3 = 2131493227;
        public static final int TextAppearance_AppCompat_Display4 = 2131493228;
        public static final int TextAppearance_AppCompat_Headline = 2131493229;
        public static final int TextAppearance_AppCompat_Inverse = 2131493230;
        public static final int TextAppearance_AppCompat_Large = 2131493231;
        public static final int TextAppearance_AppCompat_Large_Inverse = 2131493232;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131493233;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131493234;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131493235;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131493236;
        public static final int TextAppearance_AppCompat_Medium = 2131493237;
        public static final int TextAppearance_AppCompat_Medium_Inverse = 2131493238;
        public static final int TextAppearance_AppCompat_Menu = 2131493239;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131493240;
        public static final int TextAppearance_AppCompat_SearchResult_Title = 2131493241;
        public static final int TextAppearance_AppCompat_Small = 2131493242;
        public static final int TextAppearance_AppCompat_Small_Inverse = 2131493243;
        public static final int TextAppearance_AppCompat_Subhead = 2131493244;
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131493245;
        public static final int TextAppearance_AppCompat_Title = 2131493246;
        public static final int TextAppearance_AppCompat_Title_Inverse = 2131493247;
        /**
         * This is 2131492879, while its neighbours sit near 2131493250. It is one below the first
         * RtlOverlay value, 2131492880.
         */
        public static final int TextAppearance_AppCompat_Tooltip = 2131492879;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131493248;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131493249;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131493250;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131493251;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131493252;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131493253;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131493254;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131493255;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131493256;
        public static final int TextAppearance_AppCompat_Widget_Button = 2131493257;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131493258;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131493259;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131493260;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131493261;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131493262;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131493263;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131493264;
        public static final int TextAppearance_AppCompat_Widget_Switch = 2131493265;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131493266;
        /**
         * The Notification text appearances are split. Notification, Info, Info_Media and Media
         * use 2131492991 through 2131492994. Line2 and Line2_Media use 2131493267 and 2131493268,
         * the largest value in the class.
         */
        public static final int TextAppearance_Compat_Notification = 2131492991;
        public static final int TextAppearance_Compat_Notification_Info = 2131492992;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131492993;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131493267;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131493268;
        public static final int TextAppearance_Compat_Notification_Media = 2131492994;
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
        /**
         * Worked example of the Android 0xPPTTEEEE id layout: 2131361949 is 0x7F0A009D, so package
         * 0x7F, type 0x0A, entry 0x009D (157). Every id in StringIds lies between 0x7F0A0000
         * (2131361792) and 0x7F0AFFFF. A value outside that range is not a string id of this
         * package.
         */
        public static final int ala_audio_live_prepare_please_select_category = 2131361949;
        /**
         * Ids rise in the same order as the names sort. Gaps, such as 2131361949 to 2131361954,
         * are string entries that have no field here. Those ids belong to other strings, so a gap
         * value cannot be reused for a new name without changing the table.
         */
        public static final int ala_ban_by_admin = 2131361954;
        public static final int ala_ban_forever = 2131361955;
		public static final int ala_ban_normal = 2131361956;
        public static final int ala_ban_one_week = 2131361957;
        public static final int ala_ban_revoke_user_confirm_message = 2131361958;
        public static final int ala_ban_revoke_user_confirm_title = 2131361959;
        public static final int ala_ban_session = 2131361960;
        public static final int ala_banned_by_admin_remind = 2131361961;
        public static final int ala_banned_by_admin_remind_unsupported_un_ban = 2131361962;
		public static final int ala_banned_remind = 2131361963;
		public static final int ala_bjh_live_agreement = 2131361964;
		public static final int ala_bjh_live_agreement_link = 2131361965;
		public static final int ala_bjh_live_agreement_notice = 2131361966;
        public static final int ala_bottom_connect_waiting_tickdown = 2131361967;
        public static final int ala_bottom_connect_waiting_username = 2131361968;
        public static final int ala_bottom_track_consult_count = 2131361969;
        public static final int ala_bottom_track_consult_pre = 2131361970;
        public static final int ala_bottom_track_consult_space = 2131361971;
        public static final int ala_bottom_track_link_mic = 2131361972;
        public static final int ala_cannot_follow_tourist = 2131361975;
		public static final int ala_cannot_reply_self = 2131361976;
		public static final int ala_cannot_reply_tourist = 2131361977;
		public static final int ala_challenge_challenging_close_live_room_tip = 2131361978;
		public static final int ala_count_mei = 2131361985;
        public static final int ala_create_no_network = 2131361986;
        public static final int ala_create_not_wifi = 2131361987;
        public static final int ala_create_permission_audio = 2131361988;
        public static final int ala_create_permission_camera = 2131361989;
        public static final int ala_create_to_retry = 2131361990;
		public static final int ala_dynamic_gift_downloading = 2131361992;
        public static final int ala_entry_live_failed = 2131361993;
		public static final int ala_forbid_live_txt = 2131361995;
        public static final int ala_forbid_send_msg_txt = 2131361996;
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
        public static final int ala_go_feedback_txt = 2131362034;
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
        public static final int ala_link_mic_apply_footer_load_error = 2131362057;
        public static final int ala_link_mic_apply_footer_loading = 2131362058;
		public static final int ala_link_mic_apply_queue_empty_txt = 2131362059;
        public static final int ala_link_mic_apply_queue_title_num_txt = 2131362060;
		public static final int ala_link_mic_apply_queue_title_txt = 2131362061;
        public static final int ala_link_mic_apply_status_cancel = 2131362062;
        public static final int ala_link_mic_apply_status_fail = 2131362063;
        public static final int ala_link_mic_apply_status_know_it = 2131362064;
        public static final int ala_link_mic_apply_status_request_sending = 2131362065;
        public static final int ala_link_mic_apply_status_success = 2131362066;
        public static final int ala_link_mic_apply_status_title_fail = 2131362067;
        public static final int ala_link_mic_apply_status_title_refuse = 2131362068;
        public static final int ala_link_mic_apply_status_title_waiting = 2131362069;
        public static final int ala_link_mic_apply_status_waiting = 2131362070;
        public static final int ala_link_mic_apply_status_waiting_num = 2131362071;
        public static final int ala_link_mic_apply_user_default = 2131362072;
        public static final int ala_link_mic_apply_user_to_accept = 2131362073;
        public static final int ala_link_mic_apply_user_to_finish = 2131362074;
        public static final int ala_link_mic_connecting_another_apply_toast = 2131362075;
        public static final int ala_link_mic_consult_quit_alert_msg = 2131362076;
        public static final int ala_link_mic_error_try_toast = 2131362077;
        public static final int ala_link_mic_finished = 2131362078;
        public static final int ala_link_mic_invite_error_code_toast = 2131362079;
		public static final int ala_link_mic_invite_fail_no_rtc = 2131362080;
		public static final int ala_link_mic_kick_off_rtc_fail = 2131362081;
		public static final int ala_link_mic_menu_cancel = 2131362082;
		public static final int ala_link_mic_menu_finished = 2131362083;
        public static final int ala_link_mic_menu_mute_close = 2131362084;
        public static final int ala_link_mic_menu_mute_open = 2131362085;
        /**
         * Names are in alphabetical order and the initialized values mostly rise with them, but
         * with gaps. So no code should get one id by adding an offset to another, or loop over a
         * numeric range to visit these strings.
         */
        public static final int ala_link_mic_menu_person_info = 2131362086;
        public static final int ala_link_mic_mute_off_toast = 2131362087;
        public static final int ala_link_mic_mute_on_toast = 2131362088;
        public static final int ala_link_mic_pandant_speeching = 2131362089;
        public static final int ala_link_mic_pandant_speeching_mute = 2131362090;
        public static final int ala_link_mic_quit_alert_cancel = 2131362091;
        public static final int ala_link_mic_quit_alert_msg = 2131362092;
        public static final int ala_link_mic_quit_alert_ok = 2131362093;
        public static final int ala_link_mic_quit_alert_title = 2131362094;
        public static final int ala_live_active_count_down_timer = 2131362095;
        public static final int ala_live_add_guardian_card_toast = 2131362096;
        public static final int ala_live_add_guardian_name_toast = 2131362097;
        public static final int ala_live_add_guardian_type_toast = 2131362098;
        public static final int ala_live_assistant_msg = 2131362099;
        public static final int ala_live_audience_count = 2131362100;
        public static final int ala_live_audio_category = 2131362101;
        public static final int ala_live_audio_prepare_func_test = 2131362102;
        public static final int ala_live_background_close_tip = 2131362103;
        public static final int ala_live_beauty_level_high = 2131362104;
        public static final int ala_live_beauty_level_low = 2131362105;
        public static final int ala_live_beauty_level_mid = 2131362106;
        public static final int ala_live_beauty_title = 2131362107;
        public static final int ala_live_cancel = 2131362108;
        public static final int ala_live_category_current_category = 2131362109;
        public static final int ala_live_category_select = 2131362110;
        public static final int ala_live_category_select_to_help_more_onlookers = 2131362111;
        public static final int ala_live_change_cover = 2131362112;
        public static final int ala_live_chatroom_please_select_time = 2131362113;
        public static final int ala_live_chatroom_title_alert = 2131362114;
        public static final int ala_live_commit = 2131362115;
        public static final int ala_live_confirm = 2131362116;
        public static final int ala_live_create_error = 2131362117;
        public static final int ala_live_end_authen_msg = 2131362118;
        public static final int ala_live_end_close_reason_normal = 2131362119;
        public static final int ala_live_end_dialog_cancel_msg = 2131362120;
        public static final int ala_live_end_dialog_confirm_msg = 2131362121;
        public static final int ala_live_end_dialog_nomore_attention_msg = 2131362122;
        public static final int ala_live_end_share = 2131362123;
        public static final int ala_live_end_view_follow = 2131362124;
        public static final int ala_live_face_done = 2131362125;
        public static final int ala_live_face_done_tips = 2131362126;
        public static final int ala_live_face_next = 2131362127;
        public static final int ala_live_face_question_tips = 2131362128;
        public static final int ala_live_face_verify = 2131362129;
        public static final int ala_live_game_screen_record_tip = 2131362130;
        public static final int ala_live_goods_add = 2131362131;
        public static final int ala_live_goods_already_add_d_goods = 2131362132;
        public static final int ala_live_goods_profit_per_order_s = 2131362133;
        public static final int ala_live_guide_next = 2131362134;
        public static final int ala_live_guide_one_subtitle = 2131362135;
        public static final int ala_live_guide_one_title = 2131362136;
        public static final int ala_live_guide_skip = 2131362137;
        public static final int ala_live_guide_three_subtitle = 2131362138;
        public static final int ala_live_guide_three_title = 2131362139;
        public static final int ala_live_guide_two_subtitle = 2131362140;
        public static final int ala_live_guide_two_title = 2131362141;
        public static final int ala_live_help = 2131362142;
        public static final int ala_live_host_screen_record_start = 2131362143;
        public static final int ala_live_intro_at_least_d_words = 2131362145;
        public static final int ala_live_intro_count_d_d = 2131362146;
        public static final int ala_live_intro_still_lack_d_words = 2131362147;
        public static final int ala_live_master_red_envelope_min_sec_time_format = 2131362148;
        public static final int ala_live_master_red_packet_total_count = 2131362149;
        public static final int ala_live_modify_cover = 2131362150;
        public static final int ala_live_modify_info_title = 2131362151;
        public static final int ala_live_modify_next_text = 2131362152;
        public static final int ala_live_modify_reason_hint = 2131362153;
        public static final int ala_live_modify_title = 2131362154;
        public static final int ala_live_more_info_attract_more_fans = 2131362155;
        public static final int ala_live_more_info_get_accurate_flow = 2131362156;
        public static final int ala_live_more_info_title = 2131362157;
        public static final int ala_live_new_beauty_back_main = 2131362158;
        public static final int ala_live_new_beauty_beauty = 2131362159;
        public static final int ala_live_new_beauty_beauty_red = 2131362160;
        public static final int ala_live_new_beauty_beauty_skin = 2131362161;
        public static final int ala_live_new_beauty_beauty_white = 2131362162;
        public static final int ala_live_new_beauty_face_big_eye = 2131362163;
        public static final int ala_live_new_beauty_face_chin = 2131362164;
        public static final int ala_live_new_beauty_face_nose = 2131362165;
        public static final int ala_live_new_beauty_face_shape = 2131362166;
        public static final int ala_live_new_beauty_face_thin = 2131362167;
        public static final int ala_live_new_beauty_filter = 2131362168;
        public static final int ala_live_new_beauty_makeup = 2131362169;
        public static final int ala_live_new_beauty_sw_close = 2131362170;
        public static final int ala_live_new_beauty_sw_open = 2131362171;
        public static final int ala_live_new_beauty_sw_text = 2131362172;
        public static final int ala_live_new_beauty_sw_tips = 2131362173;
        public static final int ala_live_no_auth = 2131362174;
        public static final int ala_live_no_next_liveroom_tip = 2131362175;
        public static final int ala_live_no_permission = 2131362176;
        public static final int ala_live_no_permission_tip = 2131362177;
        public static final int ala_live_no_pre_liveroom_tip = 2131362178;
        public static final int ala_live_not_agree_licence_toast = 2131362179;
        public static final int ala_live_prepare_add_tags_d_d = 2131362180;
        public static final int ala_live_prepare_at_least_6_word = 2131362181;
        public static final int ala_live_prepare_at_least_8_word = 2131362182;
        public static final int ala_live_prepare_beautify = 2131362183;
        public static final int ala_live_prepare_choose_game = 2131362184;
        public static final int ala_live_prepare_edit_hint = 2131362185;
        public static final int ala_live_prepare_func_collapse = 2131362186;
        public static final int ala_live_prepare_func_config = 2131362187;
        public static final int ala_live_prepare_func_decoration = 2131362188;
        public static final int ala_live_prepare_func_expand = 2131362189;
        public static final int ala_live_prepare_func_goods = 2131362190;
        public static final int ala_live_prepare_func_order = 2131362191;
        public static final int ala_live_prepare_func_playidea = 2131362192;
        public static final int ala_live_prepare_func_reverse = 2131362193;
        public static final int ala_live_prepare_func_share = 2131362194;
        public static final int ala_live_prepare_func_test = 2131362195;
        public static final int ala_live_prepare_func_vote = 2131362196;
        public static final int ala_live_prepare_hint_open_locate = 2131362197;
        public static final int ala_live_prepare_hot_game_desc = 2131362198;
        public static final int ala_live_prepare_input_title_to_have_more_attention = 2131362199;
        public static final int ala_live_prepare_intro_audience = 2131362200;
        public static final int ala_live_prepare_licence_detail = 2131362201;
        public static final int ala_live_prepare_licence_detail_prefix = 2131362202;
        public static final int ala_live_prepare_live_brif = 2131362203;
        public static final int ala_live_prepare_live_brif_for_chatroom = 2131362204;
        public static final int ala_live_prepare_live_suitable_people = 2131362205;
        public static final int ala_live_prepare_locate_fail = 2131362206;
        public static final int ala_live_prepare_locate_opened_title = 2131362207;
        public static final int ala_live_prepare_locating = 2131362208;
        public static final int ala_live_prepare_orientation_h = 2131362209;
        public static final int ala_live_prepare_orientation_horizontal = 2131362210;
        public static final int ala_live_prepare_orientation_v = 2131362211;
        public static final int ala_live_prepare_orientation_vertical = 2131362212;
        public static final int ala_live_prepare_personal_test = 2131362213;
        public static final int ala_live_prepare_please_select_begin_time = 2131362214;
        public static final int ala_live_prepare_please_select_category = 2131362215;
        public static final int ala_live_prepare_please_select_end_time = 2131362216;
        public static final int ala_live_prepare_select_category = 2131362217;
        public static final int ala_live_prepare_share = 2131362218;
        public static final int ala_live_prepare_short_of_d_words_yet = 2131362219;
        public static final int ala_live_prepare_tag_input_hint = 2131362220;
        public static final int ala_live_prepare_tag_title = 2131362221;
        public static final int ala_live_prepare_title_alert = 2131362222;
        public static final int ala_live_prepare_title_alert_audio = 2131362223;
        public static final int ala_live_prepare_title_hint = 2131362224;
        public static final int ala_live_prepare_title_length_d_d = 2131362225;
        public static final int ala_live_private_tip = 2131362226;
        public static final int ala_live_room_follow_remind = 2131362227;
        public static final int ala_live_room_follow_remind_1 = 2131362228;
        public static final int ala_live_room_guard_upglide_txt = 2131362229;
        public static final int ala_live_room_no_more_list = 2131362230;
        public static final int ala_live_sendmessage_to_host = 2131362231;
        public static final int ala_live_share_no_channel = 2131362232;
        /**
         * Four variants follow, with and without _audio and _test. Each has its own id, so picking
         * the wrong field shows the wrong label with no error.
         */
        public static final int ala_live_start = 2131362233;
        public static final int ala_live_start_audio = 2131362234;
        public static final int ala_live_start_audio_test = 2131362235;
        public static final int ala_live_start_test = 2131362236;
        public static final int ala_live_sticker_complete_text = 2131362237;
        public static final int ala_live_sticker_delete = 2131362238;
        public static final int ala_live_sticker_delete_move = 2131362239;
        public static final int ala_live_sticker_edit_anti = 2131362240;
        public static final int ala_live_sticker_edit_hint = 2131362241;
        public static final int ala_live_sticker_edit_num = 2131362242;
        public static final int ala_live_sticker_overlay_tip = 2131362243;
        public static final int ala_live_sticker_set_fail = 2131362244;
        public static final int ala_live_sticker_shelter = 2131362245;
        public static final int ala_live_sticker_text_emoji_limit = 2131362246;
        public static final int ala_live_sticker_text_length_limit = 2131362247;
        public static final int ala_live_striker_text = 2131362248;
        public static final int ala_live_suitable_select_person = 2131362249;
        public static final int ala_live_suitable_select_please = 2131362250;
        public static final int ala_live_tag_choose_below_or_click_confirm_to_finish = 2131362251;
        public static final int ala_live_tag_common_tip = 2131362252;
        public static final int ala_live_tag_edit_cancel = 2131362253;
        public static final int ala_live_tag_edit_confirm = 2131362254;
        public static final int ala_live_title_input_complete = 2131362255;
        public static final int ala_live_vote_add_title = 2131362256;
        public static final int ala_live_vote_add_vote = 2131362257;
        public static final int ala_live_vote_create_vote = 2131362258;
        public static final int ala_live_vote_del = 2131362259;
        public static final int ala_live_vote_done = 2131362260;
        public static final int ala_live_vote_join_num_d = 2131362261;
        public static final int ala_live_vote_modify = 2131362262;
        public static final int ala_live_vote_modify_vote = 2131362263;
        /**
         * The remaining option hints, 2 through 4, are assigned in the static block. Their ids
         * continue this one: 2131362264, then 2131362265 to 2131362267.
         */
        public static final int ala_live_vote_option_hint_1 = 2131362264;
        public static final int ala_live_vote_option_hint_2;
        public static final int ala_live_vote_option_hint_3;
        public static final int ala_live_vote_option_hint_4;
        public static final int ala_live_vote_publish = 2131362268;
        public static final int ala_live_vote_save_modify = 2131362269;
        public static final int ala_live_vote_status_audit_reject;
        public static final int ala_live_vote_status_auditing;
        public static final int ala_live_vote_status_end_already;
        public static final int ala_live_vote_status_published;
        public static final int ala_live_vote_status_recall;
        public static final int ala_live_vote_status_stop;
        public static final int ala_live_vote_status_voting;
        public static final int ala_live_vote_status_wait_audit;
        public static final int ala_live_vote_status_wait_publish;
        public static final int ala_live_vote_title_list_d_num;
        public static final int ala_live_watermark_title = 2131362280;
        public static final int ala_manage = 2131362281;
        public static final int ala_master_live_clear_screen_off = 2131362282;
        public static final int ala_master_live_clear_screen_on = 2131362283;
        public static final int ala_master_live_mirror_close_tip = 2131362284;
        public static final int ala_master_live_mirror_open_tip = 2131362285;
        public static final int ala_master_live_mute_close_tip;
        public static final int ala_master_live_mute_open_tip;
        public static final int ala_master_live_net_tip_1;
        public static final int ala_master_live_net_tip_2;
        public static final int ala_master_live_net_tip_3;
        public static final int ala_master_live_unable_sticker = 2131362291;
        public static final int ala_master_on_live_no_create_other_thread = 2131362292;
        public static final int ala_master_on_live_no_watch_other_live = 2131362293;
        public static final int ala_mirror_close;
        public static final int ala_mirror_open;
        public static final int ala_operation_panel_text_admin = 2131362297;
        public static final int ala_operation_panel_text_ask_answer_off;
        public static final int ala_operation_panel_text_ask_answer_on;
        public static final int ala_operation_panel_text_banned_manager = 2131362300;
        public static final int ala_operation_panel_text_beauty_switch = 2131362301;
        public static final int ala_operation_panel_text_black = 2131362302;
        public static final int ala_operation_panel_text_camera;
        public static final int ala_operation_panel_text_end_live_remind;
        public static final int ala_operation_panel_text_enter;
        public static final int ala_operation_panel_text_falshing = 2131362306;
        public static final int ala_operation_panel_text_fan_base;
        public static final int ala_operation_panel_text_forbid = 2131362308;
        public static final int ala_operation_panel_text_host_wish = 2131362309;
        public static final int ala_operation_panel_text_interactive;
        public static final int ala_operation_panel_text_link_block_list = 2131362311;
        public static final int ala_operation_panel_text_link_mic_off;
        public static final int ala_operation_panel_text_link_mic_on;
        public static final int ala_operation_panel_text_microphone;
        public static final int ala_operation_panel_text_mirror_off;
        public static final int ala_operation_panel_text_mirror_on;
        public static final int ala_operation_panel_text_mute = 2131362317;
        public static final int ala_operation_panel_text_notice;
        public static final int ala_operation_panel_text_redpacket = 2131362319;
        public static final int ala_operation_panel_text_room_manage;
        public static final int ala_operation_panel_text_setting;
        public static final int ala_operation_panel_text_share;
        public static final int ala_operation_panel_text_vote = 2131362323;
        public static final int ala_person_appoint_admin = 2131362325;
        public static final int ala_person_appoint_admin_confirm_tip = 2131362326;
        public static final int ala_person_attention = 2131362327;
        public static final int ala_person_attentions = 2131362328;
        public static final int ala_person_audience = 2131362329;
        public static final int ala_person_card_guest_text = 2131362330;
        public static final int ala_person_card_third_party_text = 2131362331;
        public static final int ala_person_center = 2131362332;
        public static final int ala_person_charm = 2131362333;
        public static final int ala_person_desc_default_text;
        public static final int ala_person_fans = 2131362335;
        public static final int ala_person_fire_admin = 2131362336;
        public static final int ala_person_fire_admin_confirm_tip = 2131362337;
        public static final int ala_person_forbid_forever = 2131362338;
        public static final int ala_person_forbid_forever_confirm_tip = 2131362339;
        public static final int ala_person_forbid_this = 2131362340;
        public static final int ala_person_forbid_this_confirm_tip = 2131362341;
        public static final int ala_person_has_attention = 2131362342;
        public static final int ala_person_id = 2131362343;
        public static final int ala_person_info = 2131362344;
        public static final int ala_person_info2 = 2131362345;
        public static final int ala_person_load_fail = 2131362346;
        public static final int ala_person_load_fail_click = 2131362347;
        public static final int ala_person_location_unknown = 2131362348;
        public static final int ala_person_manage = 2131362349;
        public static final int ala_person_no_attention = 2131362350;
        public static final int ala_person_no_attention_desc = 2131362351;
        public static final int ala_person_no_fans = 2131362352;
        public static final int ala_person_no_playbacks = 2131362353;
        public static final int ala_person_owner_is_living = 2131362354;
        public static final int ala_person_playbacks = 2131362355;
        public static final int ala_person_receive_charm = 2131362356;
        public static final int ala_person_relieve_forbidden_confirm_tip = 2131362357;
        public static final int ala_person_relieve_forbidden_forever = 2131362358;
        public static final int ala_person_relieve_forbidden_this = 2131362359;
        public static final int ala_person_reply = 2131362360;
        public static final int ala_person_report = 2131362361;
        public static final int ala_person_report_and_feedback = 2131362362;
        public static final int ala_person_report_confirm = 2131362363;
        public static final int ala_person_report_online_success;
        public static final int ala_person_report_success = 2131362365;
        public static final int ala_person_resign_admin = 2131362366;
        public static final int ala_person_resign_admin_confirm_tip = 2131362367;
        public static final int ala_person_send = 2131362368;
        public static final int ala_pk_pking_close_live_roon_tip = 2131362369;
        /**
         * The value jumps from 2131362369 on the line above to 2131362372 here, so the initialized
         * ids are not contiguous. A neighbour's id cannot be found by adding or subtracting one.
         */
        public static final int ala_rec_gift = 2131362372;
        public static final int ala_rec_gift_charm_value = 2131362373;
        public static final int ala_remove_manager;
        public static final int ala_report_failed = 2131362375;
        public static final int ala_room_manager_add;
        public static final int ala_room_manager_empty = 2131362377;
        public static final int ala_room_manager_help = 2131362378;
        public static final int ala_room_manager_list_title = 2131362379;
        public static final int ala_room_manager_remove;
        public static final int ala_send_msg_tv_txt = 2131362385;
        public static final int ala_set_manager;
        public static final int ala_share_tip_qq = 2131362390;
        public static final int ala_share_tip_sina_weibo = 2131362391;
        public static final int ala_share_tip_weixin = 2131362392;
        public static final int ala_share_tip_weixin_circle = 2131362393;
        public static final int ala_silent_ban;
        public static final int ala_silent_empty = 2131362395;
        public static final int ala_silent_help = 2131362396;
        public static final int ala_silent_info;
        public static final int ala_silent_revoke;
        public static final int ala_silent_title = 2131362399;
        public static final int ala_silent_user_forever_confirm_message;
        public static final int ala_silent_user_one_week_confirm_message;
        public static final int ala_silent_user_session_confirm_message;
        public static final int ala_silent_user_title;
        public static final int ala_stream_status_bad = 2131362406;
        public static final int ala_stream_status_good = 2131362407;
        public static final int ala_stream_status_normal = 2131362408;
        public static final int ala_stream_status_very_good = 2131362409;
        public static final int ala_watch_live_user_4G_continue = 2131362410;
        public static final int ala_watch_live_user_4G_quit = 2131362411;
        public static final int ala_watch_live_user_4G_tip = 2131362412;
        public static final int ala_watch_live_user_has_change_to_wifi = 2131362413;
        public static final int ala_yanzhi_guide_add_btn_txt = 2131362414;
        public static final int ala_yanzhi_guide_content = 2131362415;
        public static final int ala_yanzhi_guide_pending_btn_txt = 2131362416;
        public static final int ala_yanzhi_guide_title = 2131362417;
        public static final int ala_yanzhi_signin_giveup_txt = 2131362418;
        public static final int ala_yanzhi_signin_junp_txt = 2131362419;
        public static final int ala_yanzhi_signin_sub_content1_pending_btn_txt = 2131362420;
        public static final int ala_yanzhi_signin_sub_content2_pending_btn_txt = 2131362421;
        public static final int ala_yanzhi_signin_title_txt = 2131362422;
        public static final int ala_yy_plugin_not_loaded;
        public static final int all_zone_title_default = 2131362430;
        public static final int androidm_no_content = 2131362434;
        public static final int androidm_no_next = 2131362435;
        public static final int androidm_warm_continue = 2131362436;
        public static final int androidm_warm_exit = 2131362437;
        public static final int androidm_warm_no = 2131362438;
        public static final int androidm_warm_ok = 2131362439;
        public static final int androidm_warm_permission = 2131362440;
        public static final int androidm_warm_reject = 2131362441;
        public static final int androidm_warm_title = 2131362442;
        public static final int androidm_warmalarm = 2131362443;
        /**
         * Every initialized value in this class is distinct. A reused number would make two names
         * point to the same string, and the reader could not tell them apart.
         */
        public static final int app_name = 2131362445;
        public static final int ar_beauty_is_reset;
        public static final int ar_makeup_load_fail_tip = 2131362449;
        public static final int audio_chat_promptimage_change = 2131362454;
        public static final int audio_chat_promptimage_del = 2131362455;
        public static final int audio_open_failed_dialog_msg;
        public static final int barcode_wifi_result_title = 2131362475;
        /**
         * Another gap: 2131362475 on the line above to 2131362649 here. The ids shown here need
         * not be the only ones in the range between them.
         */
        public static final int bdvideoplayer_btn_net_error_retry = 2131362649;
        public static final int bdvideoplayer_tip_kernel_error = 2131362650;
        public static final int bdvideoplayer_tip_net_error = 2131362651;
        public static final int beauty_yuantu;
        public static final int big_pic_toast_btn_text = 2131362662;
        public static final int big_pic_toast_title = 2131362663;
        public static final int bjh_all_tip_txt = 2131362665;
        public static final int bjh_answer_btn_finish_tip;
        public static final int bjh_answer_btn_start_tip;
        public static final int bjh_answer_dialog_content_1;
        public static final int bjh_answer_dialog_content_2;
        public static final int bjh_answer_dialog_content_3;
        public static final int bjh_answer_entry_pop_tip = 2131362671;
        public static final int bjh_answer_no_question_tip;
        public static final int bjh_answer_praise_logan;
        public static final int bjh_answer_tip_txt;
        public static final int bjh_answer_title_desc;
        public static final int bjh_answer_user_title_desc = 2131362676;
        public static final int bjh_answered_tip;
        public static final int bjh_answering_tip;
        public static final int bjh_ec_answer_btn_complete_tip;
        public static final int bjh_ec_answer_btn_finish_tip;
        public static final int bjh_ec_answer_btn_start_tip;
        public static final int bjh_link_mic_fail_alert_msg;
        public static final int bjh_link_mic_fail_alert_msg_consult_live;
        public static final int bjh_link_mic_tip_txt;
        public static final int bjh_new_un_answer_tips;
        public static final int bjh_user_countdown_time = 2131362686;
        public static final int bjh_user_gift_count_desc;
        public static final int bjh_user_question_count_desc;
        public static final int bjh_vote_num_suffix;
        public static final int bjh_vote_tip_txt = 2131362690;
        public static final int bjh_waiting_answer_tip;
        public static final int browser_menu_save_image = 2131362700;
        public static final int browser_menu_save_image_net = 2131362701;
        public static final int browser_menu_share = 2131362702;
        public static final int browser_menu_toast_day_mode = 2131362703;
        public static final int browser_menu_toast_night_mode = 2131362704;
        /**
         * The brvah_* ids are 2131361882 to 2131361884, below the 2131362086 and up range around
         * them. The fields follow name order, but the numbers do not, so nothing may rely on id
         * order matching name order.
         */
        public static final int brvah_load_end = 2131361882;
        public static final int brvah_load_failed = 2131361883;
        public static final int brvah_loading = 2131361884;
        public static final int btn_ding_manager_title_bar_cancel = 2131362705;
        public static final int btn_ding_manager_title_bar_refresh = 2131362706;
        public static final int button_toast_btn_text = 2131362708;
        public static final int button_toast_info_text = 2131362709;
        public static final int camera_open_failed_dialog_msg;
        public static final int can_not_modify_pay_type = 2131362711;
        public static final int cancel = 2131362713;
        public static final int cancel_live_order = 2131362716;
        public static final int change_hint = 2131362719;
        /**
         * The largest id here is 2131362722, which is 16120925 below Integer.MAX_VALUE
         * (2147483647). Any id added to this int field must stay within that limit to remain a
         * positive int.
         */
        public static final int chatroom_forbidden_order_dialog_confirm = 2131362722;
        /**
         * Each field given a literal here is a compile-time constant, so javac copies the number
         * into every class that reads it. A changed value reaches those classes only after they
         * are recompiled too. Values rise strictly in declaration order, from 2131362723 on this
         * line to 2131363400 on the last field of the class, and no value repeats.
         */
        public static final int chatroom_forbidden_order_hint = 2131362723;
        /**
         * Keep every value distinct. A switch over these ids with two names on one number fails to
         * compile with a duplicate case label, and a lookup by number could not tell the two names
         * apart.
         */
        public static final int chatroom_live = 2131362724;
        public static final int chatroom_temporary_forbidden_order_hint = 2131362725;
        /**
         * Values need not be consecutive, only ascending. This one is 2131362731, six above
         * chatroom_temporary_forbidden_order_hint at 2131362725, and the values in between belong
         * to no name in this class.
         */
        public static final int clickable_toast_check_text = 2131362731;
        public static final int clickable_toast_default_info_text = 2131362732;
        /**
         * Names run in alphabetical order alongside their values: close precedes
         * close_pay_live_ok_btn, and that precedes comment_detail_liked. An entry added by name
         * keeps both orders only if its value also falls between its neighbours' values.
         */
        public static final int close = 2131362733;
        /**
         * A field with no value on its line is not a constant expression. It cannot be a switch
         * case label, and callers read it at run time instead of holding a copied number. Only the
         * fields with literals have the inlining and case-label behaviour described above.
         */
        public static final int close_pay_live_ok_btn;
        public static final int close_pay_live_tip_content;
        public static final int comment_detail_liked = 2131362756;
        public static final int common_big_font_set = 2131362770;
        public static final int common_big_font_tips = 2131362771;
        public static final int common_comment_firstpraise = 2131362772;
        public static final int common_comment_like = 2131362773;
        public static final int common_comment_ten_thousand = 2131362774;
        public static final int common_emptyview_detail_text = 2131362775;
        public static final int common_font_set = 2131362776;
        public static final int common_font_tips = 2131362777;
        public static final int confirm = 2131362779;
        public static final int congratulation_task_complete_add_s_exp = 2131362791;
        public static final int contextmenu_add_contact = 2131362794;
        public static final int contextmenu_copy = 2131362795;
        public static final int contextmenu_copylink = 2131362796;
        public static final int contextmenu_dial_dot = 2131362797;
        public static final int contextmenu_download_image = 2131362798;
        public static final int contextmenu_map = 2131362799;
        public static final int contextmenu_openlink = 2131362800;
        public static final int contextmenu_savelink = 2131362801;
        public static final int contextmenu_search_img = 2131362802;
        public static final int contextmenu_send_mail = 2131362803;
        public static final int contextmenu_view_image = 2131362804;
        public static final int cover_no_prompt = 2131362820;
        public static final int cover_upload_fail_prompt = 2131362821;
        public static final int cover_uploaded_fail_publish_prompt = 2131362822;
        public static final int cover_uploading_publish_prompt = 2131362823;
        public static final int create_live_pre_live_list = 2131362826;
        public static final int create_room_fail_conflict_text = 2131362827;
        public static final int del_file = 2131362844;
        public static final int del_file_info = 2131362845;
        public static final int delete = 2131362849;
        public static final int delete_all = 2131362850;
        public static final int delete_history_barcode_warning_all = 2131362853;
        public static final int delete_number = 2131362855;
        public static final int deleting = 2131362858;
        public static final int device_not_support_beauty_toast_msg;
        public static final int dialog_delete_selected_items = 2131362863;
        public static final int dialog_delete_selected_novel_items = 2131362864;
        public static final int dialog_delete_tips = 2131362865;
        public static final int dialog_insufficient_space_on_external = 2131362869;
        public static final int dialog_media_not_found = 2131362870;
        public static final int dialog_nagtive_button_text = 2131362871;
        public static final int dialog_negative_title_cancel = 2131362872;
        public static final int dialog_positive_button_text = 2131362875;
        public static final int dialog_positive_title_ok = 2131362876;
        public static final int dialog_to_appeal = 2131362881;
        public static final int dialog_to_auth = 2131362882;
        public static final int ding_manager_edit = 2131362883;
        public static final int dir_name_empty = 2131362884;
        public static final int discount_end_time = 2131362885;
        public static final int discount_not_legal = 2131362886;
        public static final int discount_start_time = 2131362887;
        /**
         * The names from here through downloading_empty_video_des1 span 2131362893 to 2131362969.
         * That is 77 values for 72 names, so a few numbers in the range are unused here, for
         * example 2131362903 between download_clean_no_data_tips and download_confirm.
         */
        public static final int donwload_install_string = 2131362893;
        public static final int download_apk_finish = 2131362894;
        public static final int download_begin = 2131362895;
        public static final int download_cancel = 2131362896;
        public static final int download_clean_dialog_clean = 2131362897;
        public static final int download_clean_dialog_clean_tips = 2131362898;
        public static final int download_clean_dialog_content = 2131362899;
        public static final int download_clean_dialog_dismiss = 2131362900;
        public static final int download_clean_dialog_title = 2131362901;
        public static final int download_clean_no_data_tips = 2131362902;
        public static final int download_confirm = 2131362904;
        public static final int download_default_title = 2131362905;
        public static final int download_delete_downloading_all = 2131362906;
        public static final int download_delete_downloading_header = 2131362907;
        public static final int download_delete_downloading_tail = 2131362908;
        public static final int download_delete_source_file = 2131362909;
        public static final int download_delete_title = 2131362910;
        public static final int download_done = 2131362911;
        public static final int download_empty_app_des1 = 2131362912;
        public static final int download_empty_doc_des1 = 2131362913;
        public static final int download_empty_downloading_des1 = 2131362914;
        public static final int download_empty_image_des1 = 2131362915;
        public static final int download_empty_music_des1 = 2131362916;
        public static final int download_empty_novel_des1 = 2131362917;
        public static final int download_empty_offline_web_des1 = 2131362918;
        public static final int download_empty_others_des1 = 2131362919;
        public static final int download_empty_video_des1 = 2131362920;
        public static final int download_err_cannotresume = 2131362921;
        public static final int download_exit_content = 2131362922;
        public static final int download_file_unavailable = 2131362924;
        public static final int download_finish_tip_end = 2131362925;
        public static final int download_finish_tip_novel_end = 2131362926;
        public static final int download_finish_visit_btn = 2131362927;
        public static final int download_has_pause = 2131362929;
        public static final int download_lookat_string = 2131362930;
        public static final int download_network_disconnect = 2131362931;
        public static final int download_no_application_title = 2131362932;
        public static final int download_no_sdcard_dlg_title = 2131362933;
        public static final int download_noenough_space = 2131362934;
        public static final int download_pause = 2131362935;
        public static final int download_play_string = 2131362936;
        public static final int download_restart = 2131362937;
        public static final int download_resume = 2131362938;
        public static final int download_retry = 2131362939;
        public static final int download_sdcard_busy_dlg_title = 2131362940;
        public static final int download_select_all = 2131362941;
        public static final int download_story_string = 2131362943;
        public static final int download_text_all_count = 2131362944;
        public static final int download_text_cache = 2131362945;
        public static final int download_top_bar_edit = 2131362946;
        public static final int download_top_title = 2131362947;
        public static final int download_unknown_title = 2131362948;
        public static final int download_url_safe_check_unsafe_tip = 2131362949;
        public static final int download_url_safe_level_checking = 2131362950;
        public static final int download_url_safe_level_safe = 2131362951;
        public static final int download_url_safe_level_unknown = 2131362952;
        public static final int download_url_safe_level_unsafe = 2131362953;
        public static final int download_video_all_time = 2131362955;
        public static final int download_video_continue_content = 2131362956;
        public static final int download_video_continue_title = 2131362957;
        public static final int download_video_current_time = 2131362958;
        public static final int download_waitingfor = 2131362959;
        public static final int download_wifi_reconnected = 2131362960;
        public static final int download_yun_exception = 2131362961;
        public static final int download_yun_fail = 2131362962;
        public static final int download_yun_request_params_fail = 2131362963;
        public static final int download_yun_success = 2131362964;
        public static final int download_yun_url_not_support = 2131362965;
        public static final int downloaded_appsearch_title = 2131362966;
        public static final int downloaded_video_notify_complete_msg = 2131362967;
        public static final int downloading = 2131362968;
        public static final int downloading_empty_video_des1 = 2131362969;
        public static final int du_point_prompt_message;
        public static final int du_point_prompt_positive;
        public static final int du_point_prompt_title;
        public static final int edit_buy_set_live_time = 2131362979;
        public static final int edit_end_live_time = 2131362981;
        public static final int edit_order_chatroom_live_title_hint = 2131362987;
        public static final int edit_order_live_title_hint = 2131362988;
        public static final int edit_start_live_time = 2131362990;
        public static final int edittext_wraper_clean = 2131362993;
        public static final int emptyview_redirect_hint_novel = 2131363000;
        public static final int emptyview_redirect_hyperlink_novel = 2131363001;
        public static final int endtext_follow = 2131363002;
        public static final int endtext_followed = 2131363003;
        public static final int enter_msg_off_tip;
        public static final int enter_msg_on_tip;
        public static final int error_page_http_code_404 = 2131363009;
        public static final int error_page_open_failed = 2131363010;
        public static final int exist_reservation_order_tip = 2131363012;
        public static final int favors_move = 2131363021;
        public static final int feed_cancel_save = 2131363022;
        public static final int feed_close_tab = 2131363023;
        public static final int feed_pull_to_refresh_header_hint_loading = 2131363025;
        public static final int feed_save_fail = 2131363026;
        public static final int feed_save_success = 2131363027;
        public static final int feed_video_change = 2131363028;
        public static final int feed_video_label = 2131363029;
        public static final int fetch_data_error = 2131363031;
        public static final int filter_guide_tip = 2131363033;
        public static final int follow = 2131363054;
        public static final int followed = 2131363065;
        public static final int forbid_msg_tip;
        public static final int free_live = 2131363069;
        public static final int free_time = 2131363072;
        public static final int full_price_live = 2131363078;
        public static final int gift_guide_question_text = 2131363081;
        public static final int goods_auth_guide_desc = 2131363088;
        public static final int goods_auth_guide_text = 2131363089;
        public static final int guide_rename_str = 2131363090;
        public static final int hint_label = 2131363101;
        public static final int hint_title;
        public static final int hint_weburl = 2131363103;
        public static final int history_aiapp_tag = 2131363104;
        public static final int history_private_setting = 2131363105;
        /**
         * The six hk_ala_person entries sit on six consecutive values, 2131363106 through
         * 2131363111. Any other value inserted between them would break the ascending order.
         */
        public static final int hk_ala_person_attentions = 2131363106;
        public static final int hk_ala_person_fans = 2131363107;
        public static final int hk_ala_person_no_attention_desc = 2131363108;
        public static final int hk_ala_person_no_fans = 2131363109;
        public static final int hk_ala_person_no_playbacks = 2131363110;
        public static final int hk_ala_person_playbacks = 2131363111;
        public static final int hk_audio_live_upload_cover;
        public static final int hk_live_change_cover = 2131363113;
        public static final int hk_live_input_tag;
        public static final int hk_live_input_title = 2131363115;
        public static final int hk_live_upload_cover;
        public static final int hk_live_upload_vertical_cover;
        public static final int i_konw_prompt = 2131363125;
        public static final int im_improper_content_tip = 2131363129;
        public static final int im_improper_content_tip_net = 2131363130;
        /**
         * The invoice entries fill 25 consecutive values, 2131363155 through 2131363179, one per
         * name. A further invoice entry cannot go inside this run without renumbering every value
         * after it.
         */
        public static final int invoice_bottom_edit = 2131363155;
        public static final int invoice_current_use = 2131363156;
        public static final int invoice_desc_bank = 2131363157;
        public static final int invoice_desc_bank_account = 2131363158;
        public static final int invoice_desc_company_address = 2131363159;
        public static final int invoice_desc_mobile = 2131363160;
        public static final int invoice_desc_name = 2131363161;
        public static final int invoice_desc_tax_number = 2131363162;
        public static final int invoice_err_msg_name = 2131363163;
        public static final int invoice_err_msg_personal_name = 2131363164;
        public static final int invoice_err_msg_tax_number = 2131363165;
        public static final int invoice_hint_bank = 2131363166;
        public static final int invoice_hint_bank_account = 2131363167;
        public static final int invoice_hint_company_address = 2131363168;
        public static final int invoice_hint_mobile = 2131363169;
        public static final int invoice_hint_name = 2131363170;
        public static final int invoice_hint_personal_name = 2131363171;
        public static final int invoice_hint_tax_number = 2131363172;
        public static final int invoice_required_flag = 2131363173;
        public static final int invoice_top_company_tag = 2131363174;
        public static final int invoice_top_personage_tag = 2131363175;
        public static final int invoice_top_tax_number = 2131363176;
        public static final int invoice_type = 2131363177;
        public static final int invoice_type_company = 2131363178;
        public static final int invoice_type_personal = 2131363179;
        public static final int is_allow_follow_confirm = 2131363180;
        public static final int is_allow_follow_confirm_cancel = 2131363181;
        public static final int is_allow_follow_confirm_ok = 2131363182;
        public static final int known = 2131363187;
        public static final int launcher_done_edit_text = 2131363189;
        public static final int live_achievement = 2131363195;
        public static final int live_add_collection_hint = 2131363196;
        public static final int live_add_guardian_result_fail = 2131363197;
        public static final int live_add_guardian_result_success = 2131363198;
        public static final int live_add_guardian_result_tip = 2131363199;
        public static final int live_add_guardian_result_title = 2131363200;
        public static final int live_add_guardian_text = 2131363201;
        public static final int live_add_package = 2131363202;
        /**
         * The alphabetical order places these age entries by the digits in their names:
         * live_age_16 sorts before live_age_18 because "6" sorts before "8". This order is by
         * character, not by number.
         */
        public static final int live_age_16_check_hint;
        public static final int live_age_16_done;
        public static final int live_age_18_check_hint;
        public static final int live_age_18_done;
        public static final int live_approve_fail = 2131363207;
        public static final int live_approve_failed = 2131363208;
        public static final int live_approve_ing = 2131363209;
        public static final int live_approve_modify_ing = 2131363210;
        public static final int live_approve_not_yet = 2131363211;
        public static final int live_audio_chat = 2131363212;
        public static final int live_audio_chat_apply_connect = 2131363213;
        public static final int live_audio_chat_apply_connect_count_down;
        public static final int live_audio_chat_config_cancel;
        public static final int live_audio_chat_config_del_image_cancel;
        public static final int live_audio_chat_config_del_image_confirm;
        public static final int live_audio_chat_config_del_image_remind;
        public static final int live_audio_chat_config_delete_item;
        public static final int live_audio_chat_config_fee_limit;
        public static final int live_audio_chat_config_prompt_tips_close = 2131363221;
        public static final int live_audio_chat_config_prompt_tips_open = 2131363222;
        public static final int live_audio_chat_config_save;
        public static final int live_audio_chat_config_save_remind;
        public static final int live_audio_chat_connect_time_title = 2131363225;
        public static final int live_audio_chat_connecting;
        public static final int live_audio_chat_fee_count_title;
        public static final int live_audio_chat_fee_unselected_title;
        public static final int live_audio_chat_free = 2131363229;
        public static final int live_audio_chat_free_title;
        public static final int live_audio_chat_free_title_format;
        public static final int live_audio_chat_pay = 2131363232;
        public static final int live_audio_chat_pay_connecting;
        public static final int live_audio_chat_pay_edit_hint = 2131363234;
        public static final int live_audio_chat_pay_money;
        public static final int live_audio_chat_pay_price = 2131363236;
        public static final int live_audio_chat_prompt_have_image_title;
        public static final int live_audio_chat_prompt_no_image_title;
        public static final int live_audio_chat_sub = 2131363239;
        public static final int live_audio_chat_type = 2131363240;
        public static final int live_audio_chat_type_chose_describe_price = 2131363241;
        public static final int live_audio_chat_type_chose_max_price = 2131363242;
        public static final int live_audio_chat_type_chose_title = 2131363243;
        /**
         * The double underscore sorts this name before live_b_ar_not_spport, because '_' precedes
         * 'a' in character order. Renaming it to a single underscore would move its place in the
         * alphabetical sequence.
         */
        public static final int live_b__assess_nosupport_land;
        /**
         * This value, 2131363267, is 24 above live_audio_chat_type_chose_title at 2131363243. The
         * jump spans the names with no literal between the two groups and numbers not used by this
         * class.
         */
        public static final int live_b_ar_not_spport = 2131363267;
        public static final int live_b_bind_fan_base_tip = 2131363268;
        public static final int live_b_consult_info_click_toast_tx = 2131363269;
        public static final int live_b_create_group_chat = 2131363270;
        public static final int live_b_d_minute = 2131363271;
        public static final int live_b_date_apply_connect = 2131363272;
        public static final int live_b_date_apply_connect_s = 2131363273;
        public static final int live_b_date_can_not_invite_text = 2131363274;
        public static final int live_b_date_connect_time_d = 2131363275;
        public static final int live_b_edit_fans_group_name = 2131363276;
        /**
         * Within the live_b group, names with and without literals interleave. The literal values
         * stay ascending across the gaps: live_b_edit_fans_group_name is 2131363276 and
         * live_b_fan_base_bind_tip is 2131363278.
         */
        public static final int live_b_fan_base_bind_save;
        public static final int live_b_fan_base_bind_tip = 2131363278;
        public static final int live_b_fan_base_bound;
        public static final int live_b_fan_base_count;
        public static final int live_b_fan_base_no_bind;
        public static final int live_b_fans_chat_func_coming_soon = 2131363282;
        public static final int live_b_fans_coming_soon = 2131363283;
        public static final int live_b_fans_create_fans_name = 2131363284;
        public static final int live_b_fans_function_cannot_close_once_opened = 2131363285;
        public static final int live_b_fans_group_edit_enable_txt = 2131363286;
        public static final int live_b_fans_group_edit_max_length_txt = 2131363287;
        public static final int live_b_fans_group_edit_open_txt;
        public static final int live_b_fans_group_name = 2131363289;
        public static final int live_b_fans_group_rank_footer_tips = 2131363290;
        public static final int live_b_fans_group_rank_num = 2131363291;
        public static final int live_b_fans_group_switch_erro = 2131363292;
        public static final int live_b_fans_open_func_first = 2131363293;
        public static final int live_b_fans_s_fans_group = 2131363294;
        public static final int live_b_fans_set_fans_name = 2131363295;
        public static final int live_b_feeling_assess;
        public static final int live_b_good_at_desc = 2131363297;
        public static final int live_b_i_know;
        public static final int live_b_max_d_sticker_can_add = 2131363299;
        public static final int live_b_max_input_d_words;
        public static final int live_b_mic_add_pay_item_d_d = 2131363301;
        public static final int live_b_mic_d_minute = 2131363302;
        public static final int live_b_mic_one_to_one_click_toast_tx = 2131363303;
        public static final int live_b_mic_pay_consult = 2131363304;
        public static final int live_b_mic_price_set = 2131363305;
        public static final int live_b_name_title_tab_date_live = 2131363306;
        public static final int live_b_not_save = 2131363307;
        public static final int live_b_one_to_one_consult_cancel_recommend_text = 2131363308;
        public static final int live_b_one_to_one_consult_cancel_recommended_text = 2131363309;
        public static final int live_b_one_to_one_consult_empty_text = 2131363310;
        public static final int live_b_one_to_one_consult_has_recommended_text = 2131363311;
        public static final int live_b_one_to_one_consult_introduce_btn_text = 2131363312;
        public static final int live_b_one_to_one_consult_introduce_text = 2131363313;
        public static final int live_b_one_to_one_consult_introduce_title_text = 2131363314;
        public static final int live_b_one_to_one_consult_item_recommend = 2131363315;
        public static final int live_b_one_to_one_consult_item_recommended = 2131363316;
        public static final int live_b_one_to_one_consult_item_recommended_tag = 2131363317;
        public static final int live_b_one_to_one_consult_recommend_success_text = 2131363318;
        public static final int live_b_one_to_one_consult_recommend_text = 2131363319;
        public static final int live_b_one_to_one_consult_recommend_tips_text = 2131363320;
        public static final int live_b_open_live_audio_first_intro = 2131363321;
        public static final int live_b_open_live_audio_first_title = 2131363322;
        public static final int live_b_open_live_test_intro;
        public static final int live_b_open_test_live;
        public static final int live_b_order_select = 2131363325;
        public static final int live_b_order_select_time = 2131363326;
        public static final int live_b_please_input_integer_above_zero = 2131363327;
        public static final int live_b_please_input_special_price_should_less_than_mic = 2131363328;
        public static final int live_b_prepare_agree_obey = 2131363329;
        public static final int live_b_prepare_collapse = 2131363330;
        public static final int live_b_prepare_fill_intro_attract_more_fans = 2131363331;
        public static final int live_b_prepare_more_info_improve_recommend = 2131363332;
        public static final int live_b_prepare_not_fill_in = 2131363333;
        public static final int live_b_prepare_screen_change_close_txt = 2131363334;
        public static final int live_b_prepare_screen_change_open_txt = 2131363335;
        public static final int live_b_prepare_select_suitable_attract_more_fans = 2131363336;
        public static final int live_b_prepare_service_consult_protocol = 2131363337;
        public static final int live_b_prepare_service_protocol = 2131363338;
        public static final int live_b_qa_text_price_set = 2131363339;
        public static final int live_b_rmb_original_s = 2131363340;
        public static final int live_b_rmb_s = 2131363341;
        public static final int live_b_rmb_s_every_time = 2131363342;
        public static final int live_b_save = 2131363343;
        public static final int live_b_should_less_than_qa_text_price = 2131363344;
        public static final int live_b_sticker_can_add_one_each_type = 2131363345;
        public static final int live_b_tip_create_bind_group_chat = 2131363346;
        public static final int live_b_tip_create_group_chat = 2131363347;
        public static final int live_b_tv_gaokao_mic_tips_text;
        public static final int live_b_tv_gaokao_qa_tips_text;
        public static final int live_b_tv_gaokao_tips_text = 2131363350;
        public static final int live_b_tv_gaokao_unable_open_tips_text = 2131363351;
        public static final int live_b_tv_one_to_one_consult_first_service_desc = 2131363352;
        public static final int live_b_tv_one_to_one_consult_set_up_text = 2131363353;
        public static final int live_b_tv_one_to_one_consult_sub_tips_text = 2131363354;
        public static final int live_b_tv_one_to_one_consult_tips_text = 2131363355;
        public static final int live_b_tv_one_to_one_consult_to_recommend_text = 2131363356;
        /**
         * The live_bjh_coupon entries take 16 consecutive values, 2131363357 through 2131363372.
         * Like the invoice run, the group has no spare number inside it.
         */
        public static final int live_bjh_coupon_add_tips_message = 2131363357;
        public static final int live_bjh_coupon_added_count = 2131363358;
        public static final int live_bjh_coupon_end_giveout = 2131363359;
        public static final int live_bjh_coupon_giveout_finish = 2131363360;
        public static final int live_bjh_coupon_received_over_toast = 2131363361;
        public static final int live_bjh_coupon_sort_text = 2131363362;
        public static final int live_bjh_coupon_start_giveout = 2131363363;
        public static final int live_bjh_coupon_task_setup = 2131363364;
        public static final int live_bjh_coupon_tips_cancel = 2131363365;
        public static final int live_bjh_coupon_tips_copy_url = 2131363366;
        public static final int live_bjh_coupon_tips_ok = 2131363367;
        public static final int live_bjh_coupon_use_scope_all = 2131363368;
        public static final int live_bjh_coupon_use_scope_part = 2131363369;
        public static final int live_bjh_coupon_use_scope_spu = 2131363370;
        public static final int live_bjh_coupon_user_rule = 2131363371;
        public static final int live_bjh_coupon_user_rule_detail = 2131363372;
        /**
         * live_cancel sorts before live_cancel_for_title because a name that is a prefix of
         * another sorts first. live_cancel_for_title at 2131363374 and live_cancel_hint at
         * 2131363375 then follow in both name and value order.
         */
        public static final int live_cancel;
        public static final int live_cancel_for_title = 2131363374;
        public static final int live_cancel_hint = 2131363375;
        public static final int live_change_collection = 2131363376;
        public static final int live_close = 2131363377;
        public static final int live_close_chatroom_no_action;
        public static final int live_close_confirm;
        public static final int live_close_confirm_coming;
        public static final int live_close_in_live_room = 2131363381;
        public static final int live_close_in_pc = 2131363382;
        public static final int live_close_no_action;
        public static final int live_close_unhandle_order_confirm;
        public static final int live_closed;
        /**
         * The live_coupon entries occupy 15 consecutive values, 2131363386 through 2131363400.
         * 2131363400 is the highest number in the class and stays 16120247 below Integer.MAX_VALUE
         * (2147483647), so every id here is a positive int.
         */
        public static final int live_coupon_count = 2131363386;
        public static final int live_coupon_delete_cancel = 2131363387;
        public static final int live_coupon_delete_dialog_tips = 2131363388;
        public static final int live_coupon_delete_dialog_title = 2131363389;
        public static final int live_coupon_delete_sure = 2131363390;
        public static final int live_coupon_edit_text = 2131363391;
        public static final int live_coupon_end_fail = 2131363392;
        public static final int live_coupon_end_success = 2131363393;
        public static final int live_coupon_give_out_fail = 2131363394;
        public static final int live_coupon_give_out_success = 2131363395;
        public static final int live_coupon_item_follow_title = 2131363396;
        public static final int live_coupon_item_giveout_tip = 2131363397;
        public static final int live_coupon_item_like_title = 2131363398;
        public static final int live_coupon_item_see_title = 2131363399;
        public static final int live_coupon_item_share_title = 2131363400;
		/**
		 * The first value in the list. Each following entry up to live_coupon_use_time_scope_month
		 * adds exactly 1 (2131363401 to 2131363420), but that run ends at the next block.
		 */
		public static final int live_coupon_list_item_show_in_shop_text = 2131363401;
		public static final int live_coupon_received_numbers = 2131363402;
		public static final int live_coupon_received_over = 2131363403;
		public static final int live_coupon_select_count = 2131363404;
		public static final int live_coupon_show_in_shop_desc = 2131363405;
		public static final int live_coupon_show_in_shop_sure = 2131363406;
		public static final int live_coupon_show_in_shop_title = 2131363407;
		public static final int live_coupon_task_follow_title = 2131363408;
		public static final int live_coupon_task_like_title = 2131363409;
		public static final int live_coupon_task_non_title = 2131363410;
		public static final int live_coupon_task_see_title = 2131363411;
		public static final int live_coupon_task_share_title = 2131363412;
		public static final int live_coupon_task_sub_title = 2131363413;
		public static final int live_coupon_task_title = 2131363414;
		public static final int live_coupon_tips_copy_success = 2131363415;
		public static final int live_coupon_tips_message = 2131363416;
		public static final int live_coupon_tips_message_url = 2131363417;
		public static final int live_coupon_use_time_scope_day = 2131363418;
		public static final int live_coupon_use_time_scope_hour = 2131363419;
		public static final int live_coupon_use_time_scope_month = 2131363420;
		/**
		 * The sequence breaks here: 2131363420 is followed by 2131363424, so 2131363421 to
		 * 2131363423 belong to no name in this class. Code treating the ids as a dense range would
		 * hit values with no field.
		 */
		public static final int live_date_cancel_apply_exit_room_positive_text = 2131363424;
		public static final int live_date_cancel_apply_exit_room_text = 2131363425;
		public static final int live_date_cancel_apply_free_exit_room_text = 2131363426;
		/**
		 * Another skip inside the live_date group: 2131363426 jumps to 2131363428, leaving
		 * 2131363427 unused here.
		 */
		public static final int live_date_cancel_chat_exit_room_positive_text = 2131363428;
		public static final int live_date_cancel_chat_exit_room_text = 2131363429;
		/**
		 * A larger jump: 2131363429 to 2131363462, so the 32 values between them have no name in
		 * this class.
		 */
		public static final int live_del_vote_dialog_message = 2131363462;
		public static final int live_del_vote_dialog_title = 2131363463;
		public static final int live_dialog_no_remind = 2131363464;
		public static final int live_draft = 2131363465;
		public static final int live_empty_prompt = 2131363466;
		public static final int live_end = 2131363467;
		public static final int live_fail = 2131363468;
		public static final int live_fan_base_manager = 2131363469;
		public static final int live_feeling_assess = 2131363470;
		public static final int live_flash_shopping_auction_buy_cancle_tag_txt = 2131363471;
		public static final int live_flash_shopping_auction_buy_end_tag_txt = 2131363472;
		public static final int live_flash_shopping_auction_buying_tag_txt = 2131363473;
		public static final int live_flash_shopping_panic_buying_tag_txt = 2131363474;
		public static final int live_for_edit_times = 2131363475;
		public static final int live_for_free = 2131363476;
		/**
		 * 2131363476 is followed by 2131363481 here, leaving four values unnamed between
		 * live_for_free and live_good.
		 */
		public static final int live_good = 2131363481;
		public static final int live_good_add = 2131363482;
		public static final int live_good_added_count = 2131363483;
		public static final int live_good_auction_not_del_message = 2131363484;
		public static final int live_good_cancelauction_message = 2131363485;
		public static final int live_good_coupon_info = 2131363486;
		public static final int live_good_del_message = 2131363487;
		public static final int live_good_empty = 2131363488;
		public static final int live_good_empty_guide = 2131363489;
		public static final int live_good_flush_not_del_message = 2131363490;
		public static final int live_good_hint = 2131363491;
		public static final int live_good_limited_free = 2131363492;
		public static final int live_good_opera_failed;
		public static final int live_good_remove = 2131363494;
		public static final int live_good_title = 2131363495;
		public static final int live_goods_add = 2131363496;
		public static final int live_goods_coupon_bind_error = 2131363497;
		public static final int live_goods_coupon_empty = 2131363498;
		public static final int live_goods_coupon_sort = 2131363499;
		public static final int live_goods_coupon_sort_title = 2131363500;
		public static final int live_high_light_more = 2131363501;
		public static final int live_in_package = 2131363502;
		public static final int live_incorrect_info_publish_prompt = 2131363503;
		public static final int live_info = 2131363504;
		public static final int live_info_hint = 2131363505;
		public static final int live_liveing_b_pay_b_save = 2131363506;
		public static final int live_liveing_b_pay_text_question = 2131363507;
		public static final int live_living_can_not_edit = 2131363508;
		public static final int live_living_only_edit_content = 2131363509;
		public static final int live_load_pre_live_list_bjh_empty = 2131363510;
		public static final int live_load_pre_live_list_empty = 2131363511;
		/**
		 * 2131363511 jumps to 2131363514, so two values between live_load_pre_live_list_empty and
		 * live_master_auction have no name here.
		 */
		public static final int live_master_auction = 2131363514;
		public static final int live_master_auction_bid_price_txt;
		public static final int live_master_auction_goods_outprice_tips;
		public static final int live_master_auction_goods_success_tips;
		public static final int live_master_auction_goods_success_txt;
		public static final int live_master_audiochat_config_additem;
		public static final int live_master_audiochat_price_hint;
		public static final int live_master_audiochat_price_label = 2131363521;
		public static final int live_master_coupon = 2131363522;
		public static final int live_master_fee_del;
		public static final int live_master_fee_mic_title = 2131363524;
		public static final int live_master_fee_save;
		public static final int live_master_get_more_attentions_after_input_d_words = 2131363526;
		public static final int live_master_goods = 2131363527;
		public static final int live_master_intro_d_words_can_input = 2131363528;
		public static final int live_master_live_good_profile_info = 2131363529;
		public static final int live_master_live_good_remain_stock = 2131363530;
		public static final int live_master_live_good_total_stock = 2131363531;
		public static final int live_master_live_vote_join = 2131363532;
		public static final int live_master_live_vote_title = 2131363533;
		public static final int live_master_offer_price_txt;
		public static final int live_master_offer_time_txt;
		public static final int live_master_open_permission_gps_content;
		public static final int live_master_save_changes = 2131363555;
		public static final int live_master_sdk_live_fans = 2131363556;
		public static final int live_master_tag_select_tip = 2131363557;
		public static final int live_mic_appley_cancel_title;
		public static final int live_next = 2131363559;
		public static final int live_no_add = 2131363560;
		public static final int live_no_authority_live = 2131363561;
		public static final int live_no_live = 2131363562;
		public static final int live_no_soon_live = 2131363563;
		public static final int live_no_top_good = 2131363564;
		public static final int live_not_action_approve_failed;
		public static final int live_not_action_approving;
		public static final int live_not_action_not_approve;
		public static final int live_not_save = 2131363568;
		public static final int live_not_support_msg;
		public static final int live_only_change_one_collection = 2131363570;
		public static final int live_only_free_live_can_add_collection = 2131363571;
		public static final int live_order_cancel_failed;
		public static final int live_order_cancel_hint;
		public static final int live_order_cancel_success;
		public static final int live_order_change_failed = 2131363575;
		public static final int live_order_change_success = 2131363576;
		public static final int live_order_chatroom_cancel_hint;
		public static final int live_order_failed = 2131363578;
		public static final int live_order_live_confict_hint;
		public static final int live_order_pay_cancel_hint;
		public static final int live_order_right_cancel_hint = 2131363581;
		public static final int live_order_save_failed = 2131363582;
		public static final int live_order_save_success = 2131363583;
		public static final int live_order_success = 2131363584;
		public static final int live_other_devices_living_hint;
		public static final int live_over_name;
		public static final int live_page_title_create_live = 2131363587;
		public static final int live_page_title_order_live = 2131363588;
		public static final int live_play_ing = 2131363589;
		public static final int live_play_soon = 2131363590;
		public static final int live_playidea_dialog_auction = 2131363591;
		public static final int live_playidea_dialog_flash = 2131363592;
		public static final int live_prepare_please_input_good_at;
		public static final int live_prepare_please_input_intro;
		public static final int live_price_setting = 2131363595;
		public static final int live_publish_vote_dialog_message = 2131363596;
		public static final int live_publish_vote_dialog_title = 2131363597;
		public static final int live_qa_serviceing_reject_dialog_confirm = 2131363598;
		public static final int live_qa_serviceing_reject_dialog_content = 2131363599;
		public static final int live_qa_serviceing_reject_dialog_title = 2131363600;
		public static final int live_quest = 2131363601;
		public static final int live_quest_hint = 2131363602;
		public static final int live_question_hint;
		public static final int live_question_title;
		public static final int live_recall_vote_dialog_message = 2131363605;
		public static final int live_recall_vote_dialog_title = 2131363606;
		/**
		 * 2131363606 is followed by 2131363609, skipping two values.
		 */
		public static final int live_redenvelope_rmb = 2131363609;
		public static final int live_redenvelope_send = 2131363610;
		public static final int live_redenvelope_send_condition_input_hint = 2131363611;
		public static final int live_redenvelope_send_condition_title = 2131363612;
		public static final int live_redenvelope_ycoin = 2131363613;
		public static final int live_remove_for_draft_hint = 2131363614;
		public static final int live_remove_for_end_hint = 2131363615;
		public static final int live_remove_for_sale_live = 2131363616;
		public static final int live_remove_hint = 2131363617;
		/**
		 * The jump from 2131363617 to 2131363653 leaves 35 values with no name in this class.
		 */
		public static final int live_retry_bound_coupon = 2131363653;
		public static final int live_room_no_fan_base_share = 2131363654;
		public static final int live_room_share_fan_base = 2131363655;
		public static final int live_room_share_fan_base_empty_tip = 2131363656;
		public static final int live_room_share_fan_base_failed;
		public static final int live_room_share_fan_base_success;
		public static final int live_room_share_fan_base_tip = 2131363659;
		public static final int live_save = 2131363660;
		public static final int live_save_draft = 2131363661;
		public static final int live_save_draft_hint = 2131363662;
		public static final int live_save_hint = 2131363663;
		public static final int live_save_title_hint = 2131363664;
		public static final int live_search_question_hint;
		public static final int live_select = 2131363666;
		public static final int live_select_assess_tag = 2131363667;
		public static final int live_select_tag = 2131363668;
		public static final int live_select_vote_tag = 2131363669;
		public static final int live_selected = 2131363670;
		public static final int live_sold_text = 2131363671;
		public static final int live_sort = 2131363672;
		public static final int live_special_time_hint = 2131363673;
		public static final int live_start_consult_endlive_remind_success = 2131363674;
		public static final int live_start_consult_panel_item_call_duration = 2131363675;
		public static final int live_start_consult_panel_item_calling_countdown = 2131363676;
		public static final int live_start_consult_panel_item_evaluate_rating = 2131363677;
		public static final int live_start_consult_panel_item_had_remind = 2131363678;
		public static final int live_start_consult_panel_item_income;
		public static final int live_start_consult_panel_item_not_remind = 2131363680;
		public static final int live_start_consult_panel_item_offline_status = 2131363681;
		public static final int live_start_consult_panel_item_online_status = 2131363682;
		public static final int live_start_consult_panel_item_state_calling = 2131363683;
		public static final int live_start_consult_panel_item_state_complete = 2131363684;
		public static final int live_start_consult_panel_item_state_started;
		public static final int live_start_consult_panel_item_state_wait = 2131363686;
		public static final int live_start_consult_panel_item_text_duration = 2131363687;
		public static final int live_start_consult_panel_item_type_call = 2131363688;
		public static final int live_start_consult_panel_item_type_text = 2131363689;
		public static final int live_start_consult_panel_item_unknownline_status = 2131363690;
		public static final int live_start_consult_panel_item_wait = 2131363691;
		public static final int live_start_consult_panel_tab_complete = 2131363692;
		public static final int live_start_consult_panel_tab_ing = 2131363693;
		public static final int live_start_consult_panel_toast_remind_success = 2131363694;
		public static final int live_start_notice_cancel_edit_negative = 2131363695;
		public static final int live_start_notice_cancel_edit_positive = 2131363696;
		public static final int live_start_notice_cancel_edit_title = 2131363697;
		public static final int live_start_notice_delete_confirm_negative = 2131363698;
		public static final int live_start_notice_delete_confirm_positive = 2131363699;
		public static final int live_start_notice_delete_confirm_title = 2131363700;
		public static final int live_start_notice_edit_text_count = 2131363701;
		public static final int live_start_time_judge_early = 2131363702;
		public static final int live_start_time_judge_too_early;
		public static final int live_start_time_judge_too_early_chatroom;
		public static final int live_sticker_ar = 2131363705;
		public static final int live_sticker_pic = 2131363706;
		public static final int live_sticker_text = 2131363707;
		public static final int live_stop_vote_dialog_message = 2131363708;
		public static final int live_stop_vote_dialog_title = 2131363709;
		public static final int live_subscribe_text = 2131363710;
		public static final int live_sure;
		public static final int live_sure_del = 2131363712;
		public static final int live_sure_modify = 2131363713;
		public static final int live_tag_default_hint = 2131363714;
		public static final int live_tag_num_prompt = 2131363715;
		public static final int live_test = 2131363716;
		public static final int live_test_hint = 2131363717;
		public static final int live_test_switch_checked = 2131363718;
		public static final int live_test_switch_unchecked = 2131363719;
		public static final int live_time_judge = 2131363720;
		public static final int live_time_judge_early = 2131363721;
		public static final int live_time_select = 2131363722;
		public static final int live_title = 2131363723;
		public static final int live_title_hint = 2131363724;
		public static final int live_top_auction_good_cancel = 2131363725;
		public static final int live_top_auction_good_start = 2131363726;
		public static final int live_top_flash_good_cancel = 2131363727;
		public static final int live_top_flash_good_start = 2131363728;
		public static final int live_top_good = 2131363729;
		public static final int live_top_good_dialog_message = 2131363730;
		public static final int live_top_tag = 2131363731;
		/**
		 * The name live_typ_vertical is kept as written. Sorted by name it comes before live_type,
		 * which is why its value, 2131363743, is smaller than live_type's 2131363744. Renaming it
		 * would move it in alphabetical order without changing its value, breaking the rule that
		 * values rise down the list. The gap before it (2131363731 to 2131363743) leaves 11 values
		 * unnamed.
		 */
		public static final int live_typ_vertical = 2131363743;
		public static final int live_type = 2131363744;
		public static final int live_type_horizontal = 2131363745;
		public static final int live_type_publish_hint = 2131363746;
		public static final int live_un_top_good_dialog_message = 2131363747;
		public static final int live_upgrade = 2131363748;
		public static final int live_vote = 2131363749;
		public static final int live_vote_add = 2131363750;
		public static final int live_vote_add_option = 2131363751;
		public static final int live_vote_change = 2131363752;
		public static final int live_vote_del = 2131363753;
		public static final int live_vote_empty = 2131363754;
		public static final int live_vote_empty_guide = 2131363755;
		public static final int live_vote_join = 2131363756;
		public static final int live_vote_limit = 2131363757;
		public static final int live_vote_modify_approve = 2131363758;
		public static final int live_vote_no_create = 2131363759;
		/**
		 * These four option hints happen to be consecutive (2131363760 to 2131363763). Indexing
		 * them as live_vote_option_hint_1 + (n - 1) works only while these exact values stand.
		 * Since the class has gaps elsewhere, pick each field by name instead.
		 */
		public static final int live_vote_option_hint_1 = 2131363760;
		public static final int live_vote_option_hint_2 = 2131363761;
		public static final int live_vote_option_hint_3 = 2131363762;
		public static final int live_vote_option_hint_4 = 2131363763;
		public static final int live_vote_publish = 2131363764;
		public static final int live_vote_publish_limit = 2131363765;
		public static final int live_vote_recall = 2131363766;
		public static final int live_vote_status_audit = 2131363767;
		public static final int live_vote_status_end = 2131363768;
		public static final int live_vote_status_pre_audit = 2131363769;
		public static final int live_vote_status_pre_publish = 2131363770;
		public static final int live_vote_status_publish = 2131363771;
		public static final int live_vote_status_reject = 2131363772;
		public static final int live_vote_status_voting = 2131363773;
		public static final int live_vote_stop_voting = 2131363774;
		public static final int live_vote_total = 2131363775;
		public static final int live_welcomback_hint;
		/**
		 * The liverecord group starts at 2131363799 after live_vote_total's 2131363775, leaving 23
		 * values unnamed. Within the group every step is exactly 1, up to 2131363854.
		 */
		public static final int liverecord_add_pic = 2131363799;
		public static final int liverecord_add_tag_cancel = 2131363800;
		public static final int liverecord_add_tag_finish = 2131363801;
		public static final int liverecord_add_tag_title = 2131363802;
		public static final int liverecord_be_closed_msg = 2131363803;
		public static final int liverecord_be_closed_ok = 2131363804;
		public static final int liverecord_be_closed_title = 2131363805;
		public static final int liverecord_bright = 2131363806;
		public static final int liverecord_continue_live_cancel = 2131363807;
		public static final int liverecord_continue_live_continue = 2131363808;
		public static final int liverecord_continue_live_title = 2131363809;
		public static final int liverecord_create_fail_msg = 2131363810;
		public static final int liverecord_create_room_error = 2131363811;
		public static final int liverecord_error_msg = 2131363812;
		public static final int liverecord_finish_cancel_live = 2131363813;
		public static final int liverecord_finish_continue_live = 2131363814;
		public static final int liverecord_finish_msg = 2131363815;
		public static final int liverecord_finish_title = 2131363816;
		public static final int liverecord_land_desc = 2131363817;
		public static final int liverecord_land_title = 2131363818;
		public static final int liverecord_live_comment_num = 2131363819;
		public static final int liverecord_live_duration = 2131363820;
		public static final int liverecord_live_end = 2131363821;
		public static final int liverecord_live_like_num = 2131363822;
		public static final int liverecord_live_start = 2131363823;
		public static final int liverecord_live_viewer_num = 2131363824;
		public static final int liverecord_loading_tip = 2131363825;
		public static final int liverecord_network_speed = 2131363826;
		public static final int liverecord_no_network_exit = 2131363827;
		public static final int liverecord_no_network_msg = 2131363828;
		public static final int liverecord_no_network_retry = 2131363829;
		public static final int liverecord_no_network_title = 2131363830;
		public static final int liverecord_no_plugin_msg = 2131363831;
		public static final int liverecord_no_plugin_ok = 2131363832;
		public static final int liverecord_no_plugin_title = 2131363833;
		public static final int liverecord_no_wifi_msg = 2131363834;
		public static final int liverecord_no_wifi_title = 2131363835;
		public static final int liverecord_pic_empty = 2131363836;
		public static final int liverecord_pink = 2131363837;
		public static final int liverecord_port_desc = 2131363838;
		public static final int liverecord_port_title = 2131363839;
		public static final int liverecord_publish_fail_msg = 2131363840;
		public static final int liverecord_publish_fail_new_live = 2131363841;
		public static final int liverecord_publish_fail_title = 2131363842;
		public static final int liverecord_retry_once = 2131363843;
		public static final int liverecord_select_template = 2131363844;
		public static final int liverecord_smooth = 2131363845;
		public static final int liverecord_tip = 2131363846;
		public static final int liverecord_title_empty = 2131363847;
		public static final int liverecord_title_has_blank = 2131363848;
		public static final int liverecord_title_has_emoji = 2131363849;
		public static final int liverecord_title_input_hint = 2131363850;
		public static final int liverecord_title_to_short = 2131363851;
		public static final int liverecord_update_pic = 2131363852;
		public static final int liverecord_user_note = 2131363853;
		public static final int liverecord_user_note_unselect_tip = 2131363854;
		/**
		 * The liveshow group starts at 2131363864 after 2131363854, and its values are far less
		 * dense. For example, liveshow_add_live_feed_tab_msg is 2131363876 and the next field is
		 * 2131363888.
		 */
		public static final int liveshow_accelerat_audio_chat_used_im = 2131363864;
		public static final int liveshow_account_defalt_name = 2131363868;
		public static final int liveshow_account_invoke_chat_fail = 2131363869;
		public static final int liveshow_account_other_user_default_sign = 2131363870;
		public static final int liveshow_activity_not_found = 2131363871;
		public static final int liveshow_add_feed_tab_add_success = 2131363872;
		public static final int liveshow_add_live_feed_tab = 2131363873;
		public static final int liveshow_add_live_feed_tab_add = 2131363874;
		public static final int liveshow_add_live_feed_tab_detail = 2131363875;
		public static final int liveshow_add_live_feed_tab_msg = 2131363876;
		/**
		 * 2131363876 to 2131363888 skips 11 values. The run then adds 1 per entry only until
		 * liveshow_ask_answer_bubble_text.
		 */
		public static final int liveshow_ask_answer_ask_duplicate = 2131363888;
		public static final int liveshow_ask_answer_ask_failed = 2131363889;
		public static final int liveshow_ask_answer_ask_limited = 2131363890;
		public static final int liveshow_ask_answer_ask_success = 2131363891;
		public static final int liveshow_ask_answer_ask_success_wait = 2131363892;
		public static final int liveshow_ask_answer_bubble_text = 2131363893;
		/**
		 * 2131363893 is followed by 2131363895, leaving 2131363894 without a name here. 2131363898
		 * is skipped the same way two entries later.
		 */
		public static final int liveshow_ask_answer_consult_ask_success = 2131363895;
		public static final int liveshow_ask_answer_list_item_answered_set_num = 2131363896;
		public static final int liveshow_ask_answer_list_item_answered_tag = 2131363897;
		public static final int liveshow_ask_answer_query_ask_failed = 2131363899;
		public static final int liveshow_ask_answer_send_msg_edit_hint = 2131363900;
		public static final int liveshow_ask_answer_send_msg_edit_hint2 = 2131363901;
		public static final int liveshow_ask_answer_source = 2131363902;
		/**
		 * 2131363902 jumps to 2131363914, leaving 11 values unnamed.
		 */
		public static final int liveshow_ate = 2131363914;
		public static final int liveshow_ate_cannot_comment = 2131363915;
		/**
		 * 2131363915 jumps to 2131363944. Inside the audio_chat entries the steps are 3, 1 and 5,
		 * so no arithmetic over these names is reliable.
		 */
		public static final int liveshow_audio_chat_anonymity_click_user = 2131363944;
		public static final int liveshow_audio_chat_anonymity_suffix = 2131363947;
		public static final int liveshow_audio_chat_anonymity_text = 2131363948;
		public static final int liveshow_audio_chat_close = 2131363953;
		/**
		 * A jump of 53, from 2131363953 to 2131364006, with 52 values unnamed between them.
		 */
		public static final int liveshow_audio_permission = 2131364006;
		public static final int liveshow_author_level_exp_max = 2131364007;
		public static final int liveshow_author_level_exp_upgrade = 2131364008;
		public static final int liveshow_author_level_help_strategy_text = 2131364009;
		public static final int liveshow_author_level_info = 2131364010;
		public static final int liveshow_author_level_text = 2131364011;
		public static final int liveshow_author_level_title_text = 2131364012;
		public static final int liveshow_bear_paw_not_enough = 2131364013;
		/**
		 * 2131364013 jumps to 2131364039. After that, values rise by 1 per entry until
		 * liveshow_cannot_speaking at 2131364050.
		 */
		public static final int liveshow_bottom_bar_definition_title = 2131364039;
		public static final int liveshow_bottom_bar_more_title = 2131364040;
		public static final int liveshow_bottombar_consult_exemption_sp_text = 2131364041;
		public static final int liveshow_bottombar_consult_exemption_text = 2131364042;
		public static final int liveshow_bottombar_consult_text = 2131364043;
		public static final int liveshow_bottombar_inputbox_can_commment = 2131364044;
		public static final int liveshow_bottombar_inputbox_cannot_commment = 2131364045;
		public static final int liveshow_bottombar_softboart_source = 2131364046;
		public static final int liveshow_bottombar_waiting_consult_text = 2131364047;
		public static final int liveshow_brief_tab_title = 2131364048;
		public static final int liveshow_cannot_find_file = 2131364049;
		public static final int liveshow_cannot_speaking = 2131364050;
		/**
		 * 2131364050 is followed by 2131364054. From here to the end of the class each entry adds
		 * exactly 1, ending at 2131364074.
		 */
		public static final int liveshow_chat_answer_question = 2131364054;
		public static final int liveshow_chat_ask = 2131364055;
		public static final int liveshow_chat_ask_question_tips = 2131364056;
		public static final int liveshow_chat_emotion_assessment = 2131364057;
		public static final int liveshow_chat_item_anchor_label = 2131364058;
		public static final int liveshow_chat_item_reply_pre = 2131364059;
		public static final int liveshow_chat_list_at = 2131364060;
		public static final int liveshow_chat_list_at_self = 2131364061;
		public static final int liveshow_chat_msg_collect = 2131364062;
		public static final int liveshow_chat_msg_enter = 2131364063;
		public static final int liveshow_chat_msg_follow = 2131364064;
		public static final int liveshow_chat_msg_join_fans_group = 2131364065;
		public static final int liveshow_chat_msg_like = 2131364066;
		public static final int liveshow_chat_msg_share = 2131364067;
		public static final int liveshow_chat_no_msg = 2131364068;
		public static final int liveshow_chat_question_from_search = 2131364069;
		public static final int liveshow_chat_room = 2131364070;
		public static final int liveshow_chat_share_group_join = 2131364071;
		public static final int liveshow_chat_shortcut_btn_send = 2131364072;
		public static final int liveshow_chat_unread_99plus = 2131364073;
		/**
		 * The last and largest value in the class. 2131364074 is still 16119573 below
		 * Integer.MAX_VALUE (2147483647), so every value here fits a Java int and is positive.
		 */
		public static final int liveshow_chat_unread_msg = 2131364074;
        /**
         * Values rise strictly in declaration order, and declaration order follows the field
         * names. A new entry therefore belongs at its name's position, with a number between its
         * neighbours. Every value must also stay unique, because two equal constants cannot both
         * be case labels in one switch; the compiler rejects duplicate labels.
         */
        public static final int liveshow_chatlist_longclick_source = 2131364075;
        public static final int liveshow_collage_entrance_examination_data_count_text = 2131364076;
        public static final int liveshow_collage_entrance_examination_data_count_text_count = 2131364077;
        public static final int liveshow_collage_entrance_examination_data_title_text = 2131364078;
        public static final int liveshow_collection_data_error = 2131364079;
        public static final int liveshow_collection_data_failed = 2131364080;
        public static final int liveshow_collection_tab_title = 2131364081;
        public static final int liveshow_collection_tag_back = 2131364082;
        public static final int liveshow_collection_tag_live = 2131364083;
        public static final int liveshow_collection_tag_preview = 2131364084;
        public static final int liveshow_color_barrage_content_text = 2131364085;
        public static final int liveshow_color_barrage_switch_text = 2131364086;
        public static final int liveshow_common_emptyview_detail_text = 2131364087;
        public static final int liveshow_common_replay = 2131364088;
        /**
         * The numbers are not contiguous. 2131364088 is followed by 2131364120, a jump of 32, so
         * an identifier cannot be derived from its neighbour by adding one.
         */
        public static final int liveshow_consult_comment_thks = 2131364120;
        public static final int liveshow_consult_coupon_free_text = 2131364125;
        public static final int liveshow_consult_end_follow = 2131364126;
        public static final int liveshow_consult_end_one_to_one_buy_ls = 2131364127;
        public static final int liveshow_consult_end_one_to_one_buy_more = 2131364128;
        public static final int liveshow_consult_end_one_to_one_buy_reservation = 2131364129;
        public static final int liveshow_consult_end_question_no_answer = 2131364130;
        public static final int liveshow_consult_end_recommend = 2131364131;
        /**
         * Another jump: 2131364131 to 2131364153 is 22 apart, so neighbouring values only fix an
         * order, never an exact number.
         */
        public static final int liveshow_consult_free_send_text = 2131364153;
        public static final int liveshow_consult_gaokao_text = 2131364157;
        public static final int liveshow_consult_get_coupon_free_text = 2131364158;
        public static final int liveshow_consult_list_bottom_gaokao_guide_text = 2131364167;
        public static final int liveshow_consult_qa_card_entrance_title_prefix = 2131364184;
        public static final int liveshow_consult_watch_task_count_down_text = 2131364207;
        public static final int liveshow_consult_watch_task_status_finish_text = 2131364208;
        public static final int liveshow_consult_watch_task_status_text = 2131364209;
        public static final int liveshow_consult_watching_task_text = 2131364210;
        /**
         * The jump from 2131364210 to 2131364242 is again 32. Code that iterates over a numeric
         * range of these identifiers would meet values that have no field here.
         */
        public static final int liveshow_content_num = 2131364242;
        public static final int liveshow_continue_play = 2131364243;
        public static final int liveshow_copy_succ = 2131364244;
        public static final int liveshow_dan_mu_close_tip = 2131364293;
        public static final int liveshow_dan_mu_open_tip = 2131364294;
        public static final int liveshow_date_already_join_single_group = 2131364295;
        public static final int liveshow_date_apply_chat_free_text = 2131364296;
        public static final int liveshow_date_apply_chat_text = 2131364297;
        public static final int liveshow_date_chat_connect_welcome_text = 2131364298;
        public static final int liveshow_date_chat_replay_agree = 2131364299;
        public static final int liveshow_date_chat_replay_go = 2131364300;
        public static final int liveshow_date_chat_replay_invite = 2131364301;
        public static final int liveshow_date_chat_replay_ready = 2131364302;
        public static final int liveshow_date_chat_replay_refuse = 2131364303;
        public static final int liveshow_date_chat_replay_start = 2131364304;
        public static final int liveshow_date_chat_warning_text = 2131364305;
        public static final int liveshow_date_exit_single_group_fail = 2131364306;
        public static final int liveshow_date_exit_single_group_success = 2131364307;
        public static final int liveshow_date_go_to_detail_host_text = 2131364308;
        public static final int liveshow_date_go_to_detail_text = 2131364309;
        public static final int liveshow_date_join_single_group = 2131364310;
        public static final int liveshow_date_join_single_group_fail = 2131364311;
        public static final int liveshow_date_join_single_group_success = 2131364312;
        public static final int liveshow_date_stop_chat_text = 2131364313;
        /**
         * Even within one name group the values skip: 2131364313 is followed by 2131364316, a gap
         * of 3.
         */
        public static final int liveshow_date_wait_chat_text = 2131364316;
        public static final int liveshow_delete_msg_fail = 2131364317;
        public static final int liveshow_delete_msg_success = 2131364318;
        public static final int liveshow_dialog_negative = 2131364319;
        public static final int liveshow_dialog_negative_text_think = 2131364320;
        public static final int liveshow_dialog_positive = 2131364321;
        public static final int liveshow_dialog_title = 2131364322;
        public static final int liveshow_end_audience_tip = 2131364323;
        public static final int liveshow_error_network = 2131364324;
        public static final int liveshow_exit_guide_follow_pop_cancel = 2131364325;
        public static final int liveshow_exit_guide_follow_pop_confirm = 2131364326;
        public static final int liveshow_exit_guide_follow_pop_tip = 2131364327;
        public static final int liveshow_exit_guide_follow_pop_title = 2131364328;
        public static final int liveshow_fans_group_intimacy = 2131364330;
        public static final int liveshow_fans_group_ladder_join = 2131364331;
        public static final int liveshow_fans_group_ladder_name = 2131364333;
        public static final int liveshow_fans_group_ladder_self_intimacy = 2131364334;
        public static final int liveshow_fans_group_ladder_tail_tip = 2131364335;
        public static final int liveshow_fans_group_ladder_text_invite = 2131364336;
        public static final int liveshow_fans_group_ladder_text_join = 2131364337;
        public static final int liveshow_fans_group_ladder_tips = 2131364338;
        public static final int liveshow_fans_group_ladder_tips_empty = 2131364339;
        public static final int liveshow_fans_group_privilege_fans_count = 2131364342;
        public static final int liveshow_fans_group_privilege_soon = 2131364343;
        public static final int liveshow_fans_group_privilege_tip = 2131364344;
        public static final int liveshow_fans_num = 2131364345;
        public static final int liveshow_feed_tab_guide_btn_cancel = 2131364346;
        public static final int liveshow_feed_tab_guide_btn_confirm = 2131364347;
        public static final int liveshow_feed_tab_guide_btn_ok = 2131364348;
        public static final int liveshow_feed_tab_guide_subtitle = 2131364349;
        public static final int liveshow_feed_tab_guide_subtitle_add_finish = 2131364350;
        public static final int liveshow_feed_tab_guide_title = 2131364351;
        public static final int liveshow_feed_tab_guide_title_add_finish = 2131364352;
        public static final int liveshow_feed_tab_toast_fail = 2131364353;
        public static final int liveshow_feed_tab_toast_success = 2131364354;
        public static final int liveshow_finised = 2131364355;
        public static final int liveshow_finish_playback_entry = 2131364356;
        /**
         * The jump from 2131364356 to 2131364361 is 5, and the follow entries after it skip again,
         * from 2131364366 to 2131364368.
         */
        public static final int liveshow_floating_not_support = 2131364361;
        public static final int liveshow_follow = 2131364365;
        public static final int liveshow_follow_fail = 2131364366;
        public static final int liveshow_follow_me = 2131364368;
        public static final int liveshow_follow_num = 2131364369;
        public static final int liveshow_follow_success = 2131364370;
        public static final int liveshow_free_flow_play = 2131364371;
        public static final int liveshow_free_flow_toast = 2131364372;
        public static final int liveshow_goods_playback_entrance_text = 2131364380;
        public static final int liveshow_goto_group_chat = 2131364387;
        public static final int liveshow_guest_name = 2131364391;
        public static final int liveshow_has_followed = 2131364392;
        public static final int liveshow_host_signature = 2131364395;
        public static final int liveshow_im_user_ban_words_permanent = 2131364396;
        public static final int liveshow_im_user_ban_words_room = 2131364397;
        public static final int liveshow_im_user_ban_words_week = 2131364398;
        public static final int liveshow_im_user_unban_words_permanent = 2131364399;
        public static final int liveshow_im_user_unban_words_room = 2131364400;
        public static final int liveshow_im_user_unban_words_week = 2131364401;
        public static final int liveshow_input_hint = 2131364403;
        public static final int liveshow_invade_privacy_reason_text = 2131364404;
        public static final int liveshow_join_group_chat = 2131364407;
        public static final int liveshow_join_group_follow_err_tip = 2131364409;
        public static final int liveshow_line_name = 2131364412;
        public static final int liveshow_link_read_more_with_space = 2131364413;
        public static final int liveshow_link_reply_pre = 2131364414;
        public static final int liveshow_live = 2131364415;
        public static final int liveshow_live_end_tip = 2131364416;
        public static final int liveshow_live_no_msg = 2131364417;
        public static final int liveshow_live_playback = 2131364418;
        public static final int liveshow_live_room = 2131364419;
        public static final int liveshow_living = 2131364420;
        public static final int liveshow_load_error = 2131364421;
        public static final int liveshow_load_nomore = 2131364422;
        public static final int liveshow_loadding = 2131364423;
        public static final int liveshow_lucky_money_get_money_tips_end = 2131364424;
        public static final int liveshow_lucky_money_get_money_tips_error = 2131364425;
        public static final int liveshow_lucky_money_get_money_tips_nostart = 2131364426;
        public static final int liveshow_lucky_money_get_money_tips_not_more = 2131364427;
        public static final int liveshow_lucky_money_get_money_tips_success = 2131364428;
        public static final int liveshow_lucky_money_get_money_tips_timeout = 2131364429;
        public static final int liveshow_lucky_money_get_money_tips_token_error = 2131364430;
        public static final int liveshow_lucky_money_invalid_data = 2131364431;
        public static final int liveshow_lucky_money_no_more_num = 2131364432;
        public static final int liveshow_lucky_money_no_network_onnect = 2131364433;
        public static final int liveshow_lucky_money_rmb_unit = 2131364434;
        public static final int liveshow_lucky_money_space = 2131364435;
        public static final int liveshow_lucky_money_task_done = 2131364436;
        public static final int liveshow_lucky_money_task_no_emoji = 2131364437;
        public static final int liveshow_magicbox_on_empty_reload = 2131364438;
        public static final int liveshow_message_delete_confirm = 2131364440;
        public static final int liveshow_money_remain = 2131364443;
        public static final int liveshow_more_live_entrance_title = 2131364445;
        public static final int liveshow_most_play_time = 2131364447;
        public static final int liveshow_msg_at_me_tip = 2131364448;
        public static final int liveshow_msg_is_null = 2131364449;
        public static final int liveshow_mute_cancel = 2131364450;
        public static final int liveshow_net_error_retry = 2131364452;
        public static final int liveshow_net_work_error = 2131364453;
        public static final int liveshow_network_error_reload = 2131364454;
        public static final int liveshow_network_error_text = 2131364455;
        public static final int liveshow_network_run_away_from_home = 2131364456;
        public static final int liveshow_no_wifi_tip = 2131364457;
        public static final int liveshow_nosupport_send = 2131364458;
        public static final int liveshow_not_support_msg_type = 2131364461;
        public static final int liveshow_not_support_pay_tip = 2131364462;
        public static final int liveshow_not_support_preview_tip = 2131364463;
        public static final int liveshow_on_empty_reload = 2131364464;
        public static final int liveshow_online_num = 2131364466;
        public static final int liveshow_other_reason_text = 2131364471;
        /**
         * This is the widest jump in the table, from 2131364471 to 2131364517, which is 46 apart.
         */
        public static final int liveshow_pic = 2131364517;
        public static final int liveshow_playback = 2131364518;
        public static final int liveshow_player_definition_btn = 2131364520;
        public static final int liveshow_player_mobile_network_tip = 2131364522;
        public static final int liveshow_player_mobile_wifi_network_tip = 2131364523;
        public static final int liveshow_player_multispeed_btn = 2131364524;
        public static final int liveshow_player_multispeed_tip_end = 2131364525;
        public static final int liveshow_player_multispeed_tip_resume = 2131364526;
        public static final int liveshow_player_multispeed_tip_resume_speed = 2131364527;
        public static final int liveshow_player_multispeed_tip_start = 2131364528;
        public static final int liveshow_player_multispeed_tip_unit = 2131364529;
        public static final int liveshow_porn_reason_text = 2131364530;
        public static final int liveshow_pressing_text = 2131364532;
        public static final int liveshow_qa_playback_entrance_text = 2131364538;
        public static final int liveshow_qa_playback_entrance_text_complete = 2131364539;
        public static final int liveshow_question_send = 2131364540;
        public static final int liveshow_question_send_minlength_hint = 2131364541;
        public static final int liveshow_question_send_minlength_hint2 = 2131364542;
        public static final int liveshow_question_send_over_length = 2131364543;
        public static final int liveshow_question_send_remained_length = 2131364544;
        public static final int liveshow_question_send_tips = 2131364545;
        public static final int liveshow_quiz_go_login = 2131364546;
        public static final int liveshow_quiz_group_money = 2131364547;
        public static final int liveshow_quiz_login_button = 2131364548;
        public static final int liveshow_quiz_my_rebirth_code = 2131364549;
        public static final int liveshow_quiz_no_login_msg = 2131364550;
        public static final int liveshow_quiz_no_login_title = 2131364551;
        public static final int liveshow_quiz_online_num = 2131364552;
        public static final int liveshow_quiz_share_answer_tip = 2131364553;
        /**
         * The jump from 2131364553 to 2131364588 is 35.
         */
        public static final int liveshow_reactionary_reason_text = 2131364588;
        public static final int liveshow_rebirth_num = 2131364589;
        public static final int liveshow_recommend_goods_live_watching = 2131364591;
        public static final int liveshow_recommend_goods_replayed = 2131364592;
        public static final int liveshow_recommend_goods_watch_online = 2131364593;
        public static final int liveshow_recommend_live = 2131364594;
        /**
         * The jump from 2131364594 to 2131364611 is 17.
         */
        public static final int liveshow_reply = 2131364611;
        public static final int liveshow_reply_pic = 2131364612;
        public static final int liveshow_reply_pre = 2131364613;
        public static final int liveshow_reply_user_no_type_str_format = 2131364614;
        public static final int liveshow_reply_voice = 2131364615;
        public static final int liveshow_report = 2131364616;
        public static final int liveshow_report_cancel = 2131364617;
        public static final int liveshow_report_success = 2131364618;
        public static final int liveshow_report_title = 2131364619;
        public static final int liveshow_resource_off_tip = 2131364620;
        public static final int liveshow_room_send = 2131364621;
        public static final int liveshow_s_watch = 2131364622;
        public static final int liveshow_s_watch_online = 2131364623;
        public static final int liveshow_send_at_text = 2131364624;
        public static final int liveshow_send_ate_text = 2131364625;
        public static final int liveshow_send_fail = 2131364626;
        public static final int liveshow_send_flash_goods_offer = 2131364627;
        public static final int liveshow_send_most_one_img = 2131364628;
        public static final int liveshow_send_msg_edit_hint = 2131364629;
        public static final int liveshow_send_question_notice_text = 2131364630;
        public static final int liveshow_send_text = 2131364631;
        public static final int liveshow_send_too_short_time = 2131364632;
        public static final int liveshow_sendmsg_lowlimit_toast = 2131364633;
        public static final int liveshow_sendmsg_space_toast = 2131364634;
        public static final int liveshow_sendmsg_uplimit_toast = 2131364635;
        public static final int liveshow_server_full = 2131364636;
        public static final int liveshow_silence = 2131364641;
        public static final int liveshow_silence_message = 2131364642;
        public static final int liveshow_silence_success = 2131364643;
        public static final int liveshow_silent = 2131364644;
        public static final int liveshow_silent_always_tip = 2131364645;
        public static final int liveshow_silent_ban_revoke = 2131364646;
        public static final int liveshow_silent_im_toast = 2131364647;
        public static final int liveshow_silent_this_time_tip = 2131364648;
        public static final int liveshow_silent_this_week_tip = 2131364649;
        public static final int liveshow_silent_type_always = 2131364650;
        public static final int liveshow_silent_type_this_time = 2131364651;
        public static final int liveshow_silent_type_this_week = 2131364652;
        public static final int liveshow_star_video_play_error = 2131364654;
        public static final int liveshow_subscribe_fail = 2131364657;
        public static final int liveshow_subscribe_success = 2131364658;
        public static final int liveshow_talk = 2131364662;
        public static final int liveshow_task_batter_text = 2131364663;
        public static final int liveshow_task_bubble_tips = 2131364664;
        public static final int liveshow_task_bubble_unlock_tips = 2131364665;
        public static final int liveshow_task_dialog_tips = 2131364667;
        public static final int liveshow_task_dialog_title = 2131364668;
        public static final int liveshow_task_emoji_tips = 2131364669;
        public static final int liveshow_teletext_action_cancel_stick = 2131364672;
        public static final int liveshow_teletext_action_copy = 2131364673;
        public static final int liveshow_teletext_action_delete = 2131364674;
        public static final int liveshow_teletext_action_reply = 2131364675;
        public static final int liveshow_teletext_action_stick = 2131364676;
        public static final int liveshow_teletext_time_day_before = 2131364677;
        public static final int liveshow_teletext_time_hour_before = 2131364678;
        public static final int liveshow_teletext_time_min_before = 2131364679;
        public static final int liveshow_teletext_time_sec_before = 2131364680;
        public static final int liveshow_tieba_plugin_tips = 2131364681;
        public static final int liveshow_tieba_tips = 2131364682;
        public static final int liveshow_to_start = 2131364683;
        public static final int liveshow_top_msg_cancel_fail = 2131364684;
        public static final int liveshow_top_msg_cancel_succ = 2131364685;
        public static final int liveshow_top_msg_fail = 2131364686;
        public static final int liveshow_top_msg_succ = 2131364687;
        public static final int liveshow_topbar_consult_answer_num_text = 2131364688;
        public static final int liveshow_topbar_online_num = 2131364689;
        public static final int liveshow_topbar_online_num_wan = 2131364690;
        public static final int liveshow_unfollow = 2131364691;
        public static final int liveshow_unfollow_fail = 2131364692;
        public static final int liveshow_unfollow_success = 2131364693;
        public static final int liveshow_unpress = 2131364694;
        public static final int liveshow_unread_msg_num = 2131364695;
        public static final int liveshow_unsilent = 2131364696;
        public static final int liveshow_unsilent_im_toast = 2131364697;
        public static final int liveshow_unsubscribe_fail = 2131364698;
        public static final int liveshow_unsubscribe_success = 2131364699;
        public static final int liveshow_untouch_cancel = 2131364700;
        public static final int liveshow_up_network_error = 2131364701;
        public static final int liveshow_up_touch = 2131364702;
        public static final int liveshow_user_ban_words_ask_common = 2131364703;
        public static final int liveshow_user_ban_words_chat_common = 2131364704;
        public static final int liveshow_user_ban_words_permanent = 2131364705;
        public static final int liveshow_user_ban_words_room = 2131364706;
        public static final int liveshow_user_ban_words_week = 2131364707;
        public static final int liveshow_user_info_has_protected = 2131364708;
        public static final int liveshow_user_layer_contentnum_tag = 2131364709;
        public static final int liveshow_user_layer_du_value_tag = 2131364710;
        public static final int liveshow_user_layer_follows_tag = 2131364711;
        public static final int liveshow_user_layer_hot_consult_tag = 2131364712;
        public static final int liveshow_user_layer_hot_tag = 2131364713;
        public static final int liveshow_user_type_format = 2131364714;
        public static final int liveshow_userlayer_ate_source = 2131364715;
        public static final int liveshow_video_play_error = 2131364718;
        public static final int liveshow_video_size_480p = 2131364719;
        public static final int liveshow_video_size_720p = 2131364720;
        public static final int liveshow_viewer_number_back = 2131364721;
        public static final int liveshow_viewer_number_online = 2131364722;
        /**
         * The jump from 2131364722 to 2131364737 is 15.
         */
        public static final int liveshow_voice = 2131364737;
        public static final int liveshow_watch_num = 2131364749;
        public static final int liveshow_web_setting2 = 2131364750;
        /**
         * Ordering and increase continue across the change of name prefix. liveshow_web_setting2
         * at 2131364750 comes before loading_content_empty at 2131364756, because 'i' sorts before
         * 'o'.
         */
        public static final int loading_content_empty = 2131364756;
        public static final int loading_network_error = 2131364758;
        public static final int local_search_setting = 2131364762;
        public static final int magicbox_on_empty_reload = 2131364778;
        public static final int magicbox_on_empty_wait = 2131364779;
        public static final int missing_title = 2131364808;
        public static final int money_set_illegal = 2131364809;
        public static final int more_settings = 2131364812;
        public static final int move = 2131364813;
        public static final int move_failed = 2131364814;
        public static final int move_success = 2131364815;
        public static final int moving = 2131364816;
        public static final int name_audio_room_test_hint;
        public static final int name_title_tab = 2131364828;
        public static final int name_title_tab_audio = 2131364829;
        public static final int network_error_link_text = 2131364835;
        public static final int next_time_no_remind = 2131364847;
        public static final int no = 2131364851;
        public static final int no_tags_prompt = 2131364871;
        public static final int notification_download_complete = 2131364876;
        public static final int notification_download_failed = 2131364877;
        public static final int notification_setting_switch = 2131364878;
        public static final int novel_download_continue_content = 2131364881;
        public static final int offline = 2131364884;
        public static final int often_zone_title_default = 2131364885;
        public static final int ok = 2131364886;
        public static final int open_histroy_private_mode = 2131364888;
        public static final int operation_fail_tip;
        public static final int order_chatroom_live_text = 2131364896;
        public static final int order_live_from_pc;
        public static final int order_live_from_pc_edit = 2131364898;
        public static final int order_live_pre_live_bjh_title;
        public static final int order_live_pre_live_for_chatroom = 2131364900;
        public static final int order_live_pre_live_for_edit = 2131364901;
        public static final int order_live_pre_live_list = 2131364902;
        public static final int order_live_pre_live_title;
        public static final int order_live_typ_vertical = 2131364904;
        public static final int order_live_type_horizontal = 2131364905;
        public static final int order_pre_live_change_text = 2131364906;
        public static final int order_pre_live_text = 2131364907;
        public static final int pay_live = 2131364957;
        public static final int picture_image_loading = 2131364964;
        public static final int picture_load_image_failed = 2131364965;
        public static final int play_live_soon = 2131364968;
        public static final int play_live_text = 2131364969;
        public static final int plugin_update = 2131364975;
        public static final int plugin_update_hint_doc = 2131364976;
        public static final int polymerize_question_tip;
        public static final int prder_live_special_time_hint = 2131364982;
        public static final int pre_live_text = 2131364983;
        public static final int preview_init_failed_dialog_msg;
        public static final int privacy_policy = 2131364998;
        public static final int privilege_manager_str = 2131365000;
        public static final int progress_deleting = 2131365001;
        public static final int publish_consult_order = 2131365004;
        public static final int publish_live_order = 2131365011;
        public static final int pull_down_refresh_success = 2131365020;
        public static final int pull_to_refresh_footer_loading_text = 2131365021;
        public static final int pull_to_refresh_footer_nocontent_text = 2131365022;
        public static final int pull_to_refresh_header_hint_go_home = 2131365023;
        public static final int pull_to_refresh_header_hint_loading = 2131365024;
        public static final int pull_to_refresh_header_hint_normal = 2131365025;
        public static final int pull_to_refresh_header_hint_ready = 2131365026;
        public static final int pull_to_refresh_header_last_time = 2131365027;
        public static final int pull_to_refresh_header_no_more_msg = 2131365028;
        public static final int pull_to_refresh_header_updateing = 2131365029;
        public static final int pull_to_refresh_network_error = 2131365030;
        public static final int qrcode_dir_filename = 2131365036;
        public static final int qrcode_wifi_connect = 2131365037;
        /**
         * This is the largest value in the table. It sits 16118609 below Integer.MAX_VALUE
         * (2147483647), so every identifier here is a positive int and fits without overflow.
         */
        public static final int qrcode_wifi_connect_fail = 2131365038;
        /**
         * Entries are listed in ascending order of name. The values mostly rise with that order
         * but are not consecutive: qrcode_wifi_share is 2131365046 and question_close_info is
         * 2131365049, a gap of 3. One ID must therefore never be derived from another by adding an
         * offset; each must be read from its own field.
         */
        public static final int qrcode_wifi_connect_success = 2131365039;
        public static final int qrcode_wifi_connected = 2131365040;
        public static final int qrcode_wifi_connecting = 2131365041;
        public static final int qrcode_wifi_encryption_title = 2131365042;
        public static final int qrcode_wifi_noencryption = 2131365043;
        public static final int qrcode_wifi_nopasswd = 2131365044;
        public static final int qrcode_wifi_passwd_title = 2131365045;
        public static final int qrcode_wifi_share = 2131365046;
        public static final int question_auto_close;
        public static final int question_close_info = 2131365049;
        public static final int question_i_see;
        public static final int quicksearch_setting = 2131365053;
        public static final int radio_accessibility_close = 2131365055;
        public static final int radio_accessibility_next = 2131365056;
        public static final int radio_accessibility_pause = 2131365057;
        public static final int radio_accessibility_play = 2131365058;
        public static final int radio_accessibility_settings = 2131365059;
        public static final int rename_dialog_ok = 2131365075;
        public static final int rename_filter_txt = 2131365076;
        public static final int rename_hint = 2131365077;
        public static final int rename_txt_restrict = 2131365078;
        public static final int reservation_order_limit_time;
        public static final int reservation_order_live_over;
        public static final int reservation_order_not_arrive_time;
        public static final int reservation_order_not_support_change_type;
        public static final int reservation_order_pre_time;
        public static final int reservation_order_time_over;
        public static final int rich_desc_hint = 2131365094;
        public static final int right_cancel_order = 2131365096;
        public static final int save = 2131365168;
        public static final int save_and_change = 2131365169;
        public static final int save_traffic_mode_settings_menu_title = 2131365180;
        public static final int scan_live_qr = 2131365183;
        public static final int scheme_loading_text_with_ellipsis = 2131365185;
        public static final int scheme_web_empty_action_reload = 2131365186;
        public static final int scheme_web_empty_tip = 2131365187;
        public static final int screen_change_dialog_done = 2131365188;
        public static final int screen_change_dialog_no_remind = 2131365189;
        public static final int screen_change_dialog_sec_title = 2131365190;
        public static final int screen_change_dialog_title = 2131365191;
        /**
         * The name differs from sdk_waiting only in letter case. Java treats the two as separate
         * identifiers, and their values differ: 2131365193 here against 2131365440 there. The
         * capital W also explains the position: in character-code order an uppercase letter sorts
         * before every lowercase one, so this entry comes ahead of sdk_admin.
         */
        public static final int sdk_Waiting = 2131365193;
        public static final int sdk_admin = 2131365194;
        public static final int sdk_adp_label_name = 2131365195;
        public static final int sdk_adp_loading = 2131365196;
        public static final int sdk_adp_pull_to_refresh = 2131365197;
        public static final int sdk_adp_pull_view_date_tip = 2131365198;
        public static final int sdk_adp_release_to_refresh = 2131365199;
        public static final int sdk_alert_quit_confirm = 2131365200;
        public static final int sdk_alert_yes_button = 2131365201;
        public static final int sdk_attention_success = 2131365202;
        public static final int sdk_attention_success_toast;
        public static final int sdk_attention_tip_text = 2131365204;
        public static final int sdk_authen_suc = 2131365205;
        public static final int sdk_baidu_sim_traffic_free = 2131365206;
        public static final int sdk_cancel;
        public static final int sdk_charm_count_up_label = 2131365208;
        public static final int sdk_charm_name = 2131365209;
        public static final int sdk_check_detail = 2131365210;
        public static final int sdk_chosen_pb_original_bar = 2131365211;
        public static final int sdk_chosen_pb_original_god_bar = 2131365212;
        public static final int sdk_click_refresh_net_text = 2131365213;
        public static final int sdk_confirm;
        public static final int sdk_confirm_btn_txt = 2131365215;
        public static final int sdk_copy = 2131365216;
        public static final int sdk_copy_tip = 2131365217;
        public static final int sdk_crash_reopen_tips;
        public static final int sdk_data_init = 2131365219;
        public static final int sdk_day = 2131365220;
        public static final int sdk_dialog_cancel;
        public static final int sdk_dialog_ok;
        public static final int sdk_download = 2131365223;
        public static final int sdk_download_error = 2131365224;
        public static final int sdk_download_fail = 2131365225;
        public static final int sdk_download_fail_no_sd = 2131365226;
        public static final int sdk_download_fail_over_max = 2131365227;
        public static final int sdk_empty_data = 2131365228;
        public static final int sdk_empty_data_mobilebaidu = 2131365229;
        public static final int sdk_error_no_sdcard = 2131365230;
        public static final int sdk_error_sd_error = 2131365231;
        public static final int sdk_error_sd_full = 2131365232;
        public static final int sdk_error_sd_shared = 2131365233;
        public static final int sdk_error_unkown_try_again = 2131365234;
        public static final int sdk_fail = 2131365235;
        public static final int sdk_file_not_exist = 2131365236;
        public static final int sdk_file_size_over = 2131365237;
        public static final int sdk_filter_beauty_grey_tip = 2131365238;
        public static final int sdk_filter_beauty_no_arsource_tip;
        public static final int sdk_filter_beauty_no_data;
        public static final int sdk_filter_beauty_no_net = 2131365241;
        public static final int sdk_floating_view_from_kuang = 2131365242;
        public static final int sdk_followed = 2131365243;
        public static final int sdk_game_start_fail = 2131365244;
        public static final int sdk_gift = 2131365245;
        public static final int sdk_gift_num_label = 2131365246;
        public static final int sdk_go_on = 2131365247;
        public static final int sdk_has_downloaded = 2131365248;
        public static final int sdk_he = 2131365249;
        public static final int sdk_host_id = 2131365250;
        public static final int sdk_icon_tag_gif = 2131365251;
        public static final int sdk_icon_tag_long = 2131365252;
        public static final int sdk_im_error_codec = 2131365253;
        public static final int sdk_im_error_default = 2131365254;
        public static final int sdk_im_offline = 2131365255;
        public static final int sdk_im_online = 2131365256;
        public static final int sdk_im_sendmessage_to_host = 2131365257;
        public static final int sdk_im_sendmessage_to_host_barrage = 2131365258;
        public static final int sdk_inform = 2131365259;
        public static final int sdk_input_hint_barrage_throne = 2131365260;
        public static final int sdk_isopen;
        public static final int sdk_know;
        public static final int sdk_less_than_zero_dot_one_k = 2131365263;
        public static final int sdk_list_click_load_more = 2131365264;
        public static final int sdk_list_empty_text = 2131365265;
        public static final int sdk_list_has_no_more = 2131365266;
        public static final int sdk_list_no_more = 2131365267;
        public static final int sdk_list_no_more_new = 2131365268;
        public static final int sdk_live_cancel = 2131365269;
        public static final int sdk_live_charm = 2131365270;
        public static final int sdk_live_commentNum_name_label = 2131365271;
        public static final int sdk_live_consultNum_name_label = 2131365272;
        public static final int sdk_live_disclaimer = 2131365273;
        public static final int sdk_live_du_point_name_label = 2131365274;
        public static final int sdk_live_giverNum_name_label = 2131365275;
        public static final int sdk_live_id = 2131365276;
        public static final int sdk_live_iknow;
        public static final int sdk_live_in = 2131365278;
        public static final int sdk_live_likeNum_name_label = 2131365279;
        public static final int sdk_live_linkMicNum_name_label = 2131365280;
        public static final int sdk_live_newCharmNum_name_label = 2131365281;
        public static final int sdk_live_newFansNum_name_label = 2131365282;
        public static final int sdk_live_play_level_high = 2131365283;
        public static final int sdk_live_play_level_low = 2131365284;
        public static final int sdk_live_play_level_medium = 2131365285;
        public static final int sdk_live_play_level_super_high = 2131365286;
        public static final int sdk_live_room_forbid_forever_tip = 2131365287;
        public static final int sdk_live_room_forbid_this_tip = 2131365288;
        public static final int sdk_live_room_jump_clipboard_tip = 2131365289;
        public static final int sdk_live_time_name_label = 2131365290;
        public static final int sdk_live_watchNum_name_label = 2131365291;
        public static final int sdk_liveroom_attention_guide_btn_text = 2131365292;
        public static final int sdk_liveroom_attention_guide_content_text = 2131365293;
        public static final int sdk_liveroom_attention_guide_title_text = 2131365294;
        public static final int sdk_load_more = 2131365295;
        public static final int sdk_load_res_failed = 2131365296;
        public static final int sdk_loading = 2131365297;
        public static final int sdk_loading_text = 2131365298;
        public static final int sdk_loading_text_with_ellipsis = 2131365299;
        public static final int sdk_location_all_offline = 2131365300;
        public static final int sdk_location_app_permission_prompt = 2131365301;
        public static final int sdk_location_gps_offline = 2131365302;
        public static final int sdk_location_net_offline = 2131365303;
        public static final int sdk_location_out_time = 2131365304;
        public static final int sdk_login = 2131365305;
        public static final int sdk_nearby_group_create = 2131365306;
        public static final int sdk_net_fail_tip;
        public static final int sdk_net_fail_tip_mobilebaidu = 2131365308;
        public static final int sdk_net_fail_tip_rank = 2131365309;
        public static final int sdk_net_no = 2131365310;
        public static final int sdk_net_refresh_btn_text = 2131365311;
        public static final int sdk_neterror = 2131365312;
        public static final int sdk_network_not_available;
        public static final int sdk_nickname_empty = 2131365314;
        public static final int sdk_no_network;
        public static final int sdk_no_network_guide = 2131365316;
        public static final int sdk_no_network_guide_content1 = 2131365317;
        public static final int sdk_no_network_guide_content2 = 2131365318;
        public static final int sdk_no_network_guide_title1 = 2131365319;
        public static final int sdk_no_network_guide_title2 = 2131365320;
        public static final int sdk_no_network_mobile_wifi = 2131365321;
        public static final int sdk_no_show_today = 2131365322;
        public static final int sdk_noble_giftentry_content_activated = 2131365323;
        public static final int sdk_noble_giftentry_content_nonactivated = 2131365324;
        public static final int sdk_noble_giftentry_content_protection = 2131365325;
        public static final int sdk_noble_giftentry_content_recharge = 2131365326;
        public static final int sdk_not_login = 2131365327;
        public static final int sdk_official = 2131365328;
        public static final int sdk_offline_guide = 2131365329;
        public static final int sdk_open_permission_content;
        public static final int sdk_open_permission_title;
        public static final int sdk_operation = 2131365332;
        public static final int sdk_pb_load_more = 2131365333;
        public static final int sdk_permission_app_type_bd_text = 2131365334;
        public static final int sdk_permission_app_type_hk_text = 2131365335;
        public static final int sdk_permission_app_type_qm_text = 2131365336;
        public static final int sdk_permission_app_type_tb_text = 2131365337;
        public static final int sdk_person_operation_success = 2131365338;
        public static final int sdk_ph_album_all_media = 2131365339;
        public static final int sdk_ph_album_all_video = 2131365340;
        public static final int sdk_ph_album_beyond_max_choose = 2131365341;
        public static final int sdk_ph_album_choose_switch_tip = 2131365342;
        public static final int sdk_ph_album_choose_video_time_tip = 2131365343;
        public static final int sdk_ph_album_list_no_data = 2131365344;
        public static final int sdk_ph_album_list_no_data_1 = 2131365345;
        public static final int sdk_ph_album_take_photo_tip = 2131365346;
        public static final int sdk_ph_check_box_checked = 2131365347;
        public static final int sdk_ph_check_box_not_checked = 2131365348;
        public static final int sdk_ph_done = 2131365349;
        public static final int sdk_ph_image_selected_list_count_max = 2131365350;
        public static final int sdk_ph_next_step = 2131365351;
        public static final int sdk_ph_original_img = 2131365352;
        public static final int sdk_ph_pic_parser_error = 2131365353;
        public static final int sdk_ph_relogin = 2131365354;
        public static final int sdk_ph_save = 2131365355;
        public static final int sdk_ph_skip = 2131365356;
        public static final int sdk_ph_upload_pic_error = 2131365357;
        public static final int sdk_ph_uploade_attation = 2131365358;
        public static final int sdk_ph_uploading = 2131365359;
        public static final int sdk_plugin_pay_error = 2131365360;
        public static final int sdk_plugin_pay_wallet_not_found = 2131365361;
        public static final int sdk_prompt;
        public static final int sdk_quit = 2131365363;
        public static final int sdk_rank_list_full_txt = 2131365364;
        public static final int sdk_reconnect;
        public static final int sdk_record_audio_permission_denied_fun_disable = 2131365366;
        public static final int sdk_red_pkt_send = 2131365367;
        public static final int sdk_redpacket_snatch_host_alert;
        public static final int sdk_refresh_again = 2131365369;
        public static final int sdk_register = 2131365370;
        public static final int sdk_rename_fail_toast = 2131365371;
        public static final int sdk_rename_no_editable = 2131365372;
        public static final int sdk_rename_success_toast = 2131365373;
        public static final int sdk_request_permission_camera = 2131365374;
        public static final int sdk_request_permission_cellphone = 2131365375;
        public static final int sdk_request_permission_contacts = 2131365376;
        public static final int sdk_request_permission_default_text = 2131365377;
        public static final int sdk_request_permission_default_title = 2131365378;
        public static final int sdk_request_permission_location = 2131365379;
        public static final int sdk_request_permission_microphone = 2131365380;
        public static final int sdk_request_permission_sms = 2131365381;
        public static final int sdk_request_window_permission_default_text = 2131365382;
        public static final int sdk_request_window_permission_default_text_by_yourself = 2131365383;
        public static final int sdk_scroll_live_text = 2131365384;
        public static final int sdk_send_error = 2131365385;
        public static final int sdk_send_gift_fail = 2131365386;
        public static final int sdk_send_im = 2131365387;
        public static final int sdk_send_im_over_max = 2131365388;
        public static final int sdk_setup = 2131365389;
        public static final int sdk_share_blue_zhuan = 2131365390;
        public static final int sdk_share_to = 2131365391;
        public static final int sdk_she = 2131365392;
        public static final int sdk_somebodys_portrait = 2131365393;
        public static final int sdk_stop = 2131365394;
        public static final int sdk_success = 2131365395;
        public static final int sdk_talk_checked_tip = 2131365396;
        /**
         * The sdk_tb_err_ entries currently run without gaps from 2131365397 to 2131365419, which
         * is 23 values for 23 names. The next entry then jumps to 2131365421. Nothing here
         * enforces that run. A range test such as id >= sdk_tb_err_connection_kicked && id <=
         * sdk_tb_err_voice_short stops matching correctly once an entry is added, removed or
         * renumbered.
         */
        public static final int sdk_tb_err_connection_kicked = 2131365397;
        public static final int sdk_tb_err_create_group_failed = 2131365398;
        public static final int sdk_tb_err_data_format = 2131365399;
        public static final int sdk_tb_err_load_lib_failed = 2131365400;
        public static final int sdk_tb_err_location_failed = 2131365401;
        public static final int sdk_tb_err_mm_module_failed = 2131365402;
        public static final int sdk_tb_err_not_support = 2131365403;
        public static final int sdk_tb_err_play_file = 2131365404;
        public static final int sdk_tb_err_play_invalid_codec = 2131365405;
        public static final int sdk_tb_err_play_network = 2131365406;
        public static final int sdk_tb_err_play_no_stream = 2131365407;
        public static final int sdk_tb_err_remote_exception = 2131365408;
        public static final int sdk_tb_err_sdk_init_failed = 2131365409;
        public static final int sdk_tb_err_sdk_pub_failed = 2131365410;
        public static final int sdk_tb_err_send_invalid = 2131365411;
        public static final int sdk_tb_err_send_too_long = 2131365412;
        public static final int sdk_tb_err_send_too_more = 2131365413;
        public static final int sdk_tb_err_send_too_short = 2131365414;
        public static final int sdk_tb_err_token_expired = 2131365415;
        public static final int sdk_tb_err_undefine = 2131365416;
        public static final int sdk_tb_err_unknown = 2131365417;
        public static final int sdk_tb_err_user_operation = 2131365418;
        public static final int sdk_tb_err_voice_short = 2131365419;
        public static final int sdk_text_gift_graffiti = 2131365421;
        public static final int sdk_think_more = 2131365422;
        public static final int sdk_throne_barrage_alert = 2131365423;
        public static final int sdk_throne_disabled_alert = 2131365424;
        public static final int sdk_time_hour = 2131365425;
        public static final int sdk_time_hour_before = 2131365426;
        public static final int sdk_time_min_before = 2131365427;
        public static final int sdk_time_minute = 2131365428;
        public static final int sdk_time_sec_before = 2131365429;
        public static final int sdk_time_second = 2131365430;
        public static final int sdk_time_show_afternoon = 2131365431;
        public static final int sdk_time_show_morning = 2131365432;
        public static final int sdk_unfollow_success_toast;
        /**
         * sdk_unit_wan (2131365434) and sdk_unit_yi (2131365435) are adjacent only because the
         * names sort next to each other. They are separate entries and must each be read by name.
         */
        public static final int sdk_unit_wan = 2131365434;
        public static final int sdk_unit_yi = 2131365435;
        public static final int sdk_upload_error = 2131365436;
        public static final int sdk_url_is_null = 2131365437;
        public static final int sdk_username_empty = 2131365438;
        public static final int sdk_voice_err_other = 2131365439;
        /**
         * Distinct from sdk_Waiting despite the same spelling. It holds 2131365440, not
         * 2131365193, so choosing the wrong case yields a different entry, and neither name is an
         * alias of the other.
         */
        public static final int sdk_waiting = 2131365440;
        public static final int sdk_watch_cnt_name_label = 2131365441;
        public static final int sdk_web_view_corrupted = 2131365442;
        public static final int sdk_write_external_storage_permission_denied_fun_disable = 2131365443;
        public static final int search_error_view_desc = 2131365444;
        public static final int search_error_view_tips = 2131365445;
        public static final int search_history_record_setting_title = 2131365446;
        /**
         * This value, 2131361856, is 3593 below its neighbour search_history_record_setting_title
         * (2131365446). It sits outside the span the surrounding entries use, so the values do not
         * rise in step with the names. Sorting or binary-searching these IDs by value will not
         * give name order.
         */
        public static final int search_menu_title = 2131361856;
        public static final int search_the_web = 2131365449;
        public static final int share = 2131365503;
        public static final int share_content = 2131365504;
        public static final int share_no_channel = 2131365512;
        public static final int share_no_primiss_go_system = 2131365513;
        public static final int share_no_primiss_go_system_des = 2131365514;
        public static final int share_no_primiss_go_system_text = 2131365515;
        public static final int share_on_no_network = 2131365516;
        public static final int share_success = 2131365521;
        public static final int share_title_suffix = 2131365522;
        public static final int skin_menu_auto_skin_switch = 2131365538;
        public static final int skin_settings_summary = 2131365539;
        public static final int special_price_live = 2131365542;
        public static final int start_answer = 2131365544;
        public static final int start_live_pre_live_list = 2131365546;
        /**
         * This value, 2131361857, is exactly one above search_menu_title and lies in the same low
         * span, well below story_offline (2131365550). Any check that treats the IDs of this table
         * as one contiguous range would wrongly exclude this entry and search_menu_title.
         */
        public static final int status_bar_notification_info_overflow = 2131361857;
        public static final int story_offline = 2131365550;
        public static final int story_read_progress = 2131365551;
        public static final int story_unread = 2131365552;
        public static final int stream_upload_exception;
        public static final int switch_ask_answer_off_confirm_positive;
        public static final int switch_ask_answer_off_confirm_title;
        public static final int switch_ask_answer_off_confirm_title_answering;
        public static final int switch_ask_answer_off_failure;
        public static final int switch_ask_answer_off_success;
        public static final int switch_ask_answer_on_confirm_positive;
        public static final int switch_ask_answer_on_confirm_title;
        public static final int switch_ask_answer_on_failure;
        public static final int switch_ask_answer_on_success;
        public static final int switch_link_mic_not_allow;
        public static final int switch_link_mic_off_confirm_positive;
        public static final int switch_link_mic_off_confirm_title;
        public static final int switch_link_mic_off_confirm_title_linking;
        public static final int switch_link_mic_off_failure;
        public static final int switch_link_mic_off_success;
        public static final int switch_link_mic_on_confirm_positive;
        public static final int switch_link_mic_on_confirm_title;
        public static final int switch_link_mic_on_failure;
        public static final int switch_link_mic_on_success;
        public static final int text_live_list_no_content = 2131365632;
        public static final int text_please_input_tag = 2131365643;
        /**
         * The four time_liveshow_teletext_time_*_before entries are consecutive, 2131365663 to
         * 2131365666. They are ordered day, hour, min, sec by name, not by unit size. Code picking
         * one by time unit has to name each field rather than step through the numbers.
         */
        public static final int time_liveshow_teletext_time_day_before = 2131365663;
        public static final int time_liveshow_teletext_time_hour_before = 2131365664;
        public static final int time_liveshow_teletext_time_min_before = 2131365665;
        public static final int time_liveshow_teletext_time_sec_before = 2131365666;
        public static final int tip_bad_url = 2131365669;
        public static final int tip_dir = 2131365670;
        public static final int tip_dupli_url = 2131365671;
        public static final int tip_label = 2131365672;
        public static final int tip_weburl = 2131365673;
        public static final int tips_new = 2131365674;
        /**
         * The traffic_ entries run consecutively from 2131365688 to 2131365701, which is 14
         * values. Their order follows the names, so bigimage, noimage and smallimage variants
         * alternate within each group and are not grouped by image mode in value order.
         */
        public static final int traffic_short_title_bigimage = 2131365688;
        public static final int traffic_short_title_bigimage_toast_title = 2131365689;
        public static final int traffic_short_title_noimage = 2131365690;
        public static final int traffic_short_title_noimage_toast_title = 2131365691;
        public static final int traffic_short_title_noimage_toast_wifi_title = 2131365692;
        public static final int traffic_short_title_smallimage = 2131365693;
        public static final int traffic_short_title_smallimage_toast_title = 2131365694;
        public static final int traffic_short_title_smallimage_toast_wifi_title = 2131365695;
        public static final int traffic_sub_title_bigimage = 2131365696;
        public static final int traffic_sub_title_noimage = 2131365697;
        public static final int traffic_sub_title_smallimage = 2131365698;
        public static final int traffic_title_bigimage = 2131365699;
        public static final int traffic_title_noimage = 2131365700;
        public static final int traffic_title_smallimage = 2131365701;
        public static final int tts_history_tag_text = 2131365702;
        public static final int txt_punish_sticker_using = 2131365704;
        /**
         * The type_ entries run consecutively from 2131365705 (type_application) to 2131365712
         * (type_video) in alphabetical order. type_others sits between type_offline_web and
         * type_video, not at the end, so it is not a trailing "last" value.
         */
        public static final int type_application = 2131365705;
        public static final int type_document = 2131365706;
        public static final int type_image = 2131365707;
        public static final int type_music = 2131365708;
        public static final int type_novel = 2131365709;
        public static final int type_offline_web = 2131365710;
        public static final int type_others = 2131365711;
        public static final int type_video = 2131365712;
        public static final int unforbid_msg_tip;
        public static final int update_sign_match_failed_hint = 2131365854;
        public static final int updating = 2131365857;
        public static final int user_experience_join = 2131365868;
        public static final int video_added_favorite = 2131365877;
        public static final int video_added_favorite_success = 2131365878;
        public static final int video_dialog_2g3g_message = 2131365942;
        public static final int video_dialog_2g3g_title = 2131365943;
        public static final int video_episode = 2131365944;
        public static final int video_error = 2131365945;
        public static final int video_favorite_adding_tip = 2131365946;
        public static final int video_favorite_no_network_tip = 2131365947;
        public static final int video_favorite_removing_tip = 2131365948;
        public static final int video_has_download_toast = 2131365952;
        public static final int video_local_start_scan_text = 2131365958;
        public static final int video_offline = 2131365960;
        public static final int video_play = 2131365961;
        public static final int video_tag_num = 2131365964;
        /**
         * video_tag_num_five follows video_tag_num because a name that is a prefix of another
         * sorts first. The values keep that order: 2131365964, then 2131365965.
         */
        public static final int video_tag_num_five = 2131365965;
        public static final int video_toast_no_network = 2131365968;
        public static final int video_tvshow = 2131365970;
        public static final int video_unadd_favorite = 2131365971;
        public static final int video_update_to = 2131365972;
        public static final int warm_no_agree = 2131365997;
        public static final int warm_prompt = 2131365998;
        public static final int warm_yes_agree = 2131365999;
        public static final int web_setting2 = 2131366000;
        public static final int yes = 2131366018;
        public static final int zeus_confirm_uninstall = 2131366023;
        public static final int zeus_image_compress_setting_string = 2131366024;
        public static final int zeus_install = 2131366025;
        public static final int zeus_install_error_msg = 2131366026;
        public static final int zeus_install_progress = 2131366027;
        public static final int zeus_noimage_mode_setting_string = 2131366028;
        public static final int zeus_saving_bytes_string = 2131366029;
        public static final int zeus_setting = 2131366030;
        /**
         * All initialised values in this table are positive and far below Integer.MAX_VALUE
         * (2147483647), the largest being 2131366031. They fit a signed int with no wrap-around,
         * and a caller never sees a negative or zero ID from these initialised entries.
         */
        public static final int zeus_spdy = 2131366031;
        /**
         * This is 0x7F0A1090, entry 4240, well past the others listed, but still in the same
         * 0x7F0A string type. Its gap from the previous id is not a separate range.
         */
        public static final int zeus_uninstall = 2131366032;

        // Ids of string resources declared elsewhere in this class.
        static {
            // Values set in this static block are not compile-time constants, unlike the ones with
            // initializers above. Callers read them when StringIds is initialized rather than
            // having them copied in, and they cannot be used as case labels in a switch. They
            // still share the 0x7F0A prefix of the other string ids. For example, 2131362265 is
            // 0x7F0A01D9.
            // This name breaks from the ala_ prefix but stays in name order. Its id, 0x7F0A0710,
            // still follows the one before it.
            // The double underscore is part of the resource name. The field must keep it exactly
            // or it will not match the table entry.
            // Highest string id shown in the static block: 2131365841 is 0x7F0A0FD1, entry 4049.
            // It is still below zeus_uninstall's entry 4240.
            ala_live_vote_option_hint_2 = 2131362265;
            ala_live_vote_option_hint_3 = 2131362266;
            ala_live_vote_option_hint_4 = 2131362267;
            ala_live_vote_status_audit_reject = 2131362270;
            ala_live_vote_status_auditing = 2131362271;
            ala_live_vote_status_end_already = 2131362272;
            ala_live_vote_status_published = 2131362273;
            ala_live_vote_status_recall = 2131362274;
            ala_live_vote_status_stop = 2131362275;
            ala_live_vote_status_voting = 2131362276;
            ala_live_vote_status_wait_audit = 2131362277;
            ala_live_vote_status_wait_publish = 2131362278;
            ala_live_vote_title_list_d_num = 2131362279;
            ala_master_live_mute_close_tip = 2131362286;
            ala_master_live_mute_open_tip = 2131362287;
            ala_master_live_net_tip_1 = 2131362288;
            ala_master_live_net_tip_2 = 2131362289;
            ala_master_live_net_tip_3 = 2131362290;
            ala_mirror_close = 2131362294;
            ala_mirror_open = 2131362295;
            ala_operation_panel_text_ask_answer_off = 2131362298;
            ala_operation_panel_text_ask_answer_on = 2131362299;
            ala_operation_panel_text_camera = 2131362303;
            ala_operation_panel_text_end_live_remind = 2131362304;
            ala_operation_panel_text_enter = 2131362305;
            ala_operation_panel_text_fan_base = 2131362307;
            ala_operation_panel_text_interactive = 2131362310;
            ala_operation_panel_text_link_mic_off = 2131362312;
            ala_operation_panel_text_link_mic_on = 2131362313;
            ala_operation_panel_text_microphone = 2131362314;
            ala_operation_panel_text_mirror_off = 2131362315;
            ala_operation_panel_text_mirror_on = 2131362316;
            ala_operation_panel_text_notice = 2131362318;
            ala_operation_panel_text_room_manage = 2131362320;
            ala_operation_panel_text_setting = 2131362321;
            ala_operation_panel_text_share = 2131362322;
            ala_person_desc_default_text = 2131362334;
            ala_person_report_online_success = 2131362364;
            ala_remove_manager = 2131362374;
            ala_room_manager_add = 2131362376;
            ala_room_manager_remove = 2131362380;
            ala_set_manager = 2131362387;
            ala_silent_ban = com.baidu.live.sdk.res.R.string.ala_silent_ban;
            ala_silent_info = com.baidu.live.sdk.res.R.string.ala_silent_info;
            ala_silent_revoke = com.baidu.live.sdk.res.R.string.ala_silent_revoke;
            ala_silent_user_forever_confirm_message = 2131362400;
            ala_silent_user_one_week_confirm_message = 2131362401;
            ala_silent_user_session_confirm_message = 2131362402;
            ala_silent_user_title = 2131362403;
            ala_yy_plugin_not_loaded = 2131362423;
            ar_beauty_is_reset = 2131362448;
            audio_open_failed_dialog_msg = 2131362462;
            beauty_yuantu = 2131362658;
            bjh_answer_btn_finish_tip = 2131362666;
            bjh_answer_btn_start_tip = 2131362667;
            bjh_answer_dialog_content_1 = 2131362668;
            bjh_answer_dialog_content_2 = 2131362669;
            bjh_answer_dialog_content_3 = 2131362670;
            bjh_answer_no_question_tip = 2131362672;
            bjh_answer_praise_logan = 2131362673;
            bjh_answer_tip_txt = 2131362674;
            bjh_answer_title_desc = 2131362675;
            bjh_answered_tip = 2131362677;
            bjh_answering_tip = 2131362678;
            bjh_ec_answer_btn_complete_tip = 2131362679;
            bjh_ec_answer_btn_finish_tip = 2131362680;
            bjh_ec_answer_btn_start_tip = 2131362681;
            bjh_link_mic_fail_alert_msg = 2131362682;
            bjh_link_mic_fail_alert_msg_consult_live = 2131362683;
            bjh_link_mic_tip_txt = 2131362684;
            bjh_new_un_answer_tips = 2131362685;
            bjh_user_gift_count_desc = 2131362687;
            bjh_user_question_count_desc = 2131362688;
            bjh_vote_num_suffix = 2131362689;
            bjh_waiting_answer_tip = 2131362691;
            camera_open_failed_dialog_msg = 2131362710;
            close_pay_live_ok_btn = com.baidu.live.sdk.res.R.string.close_pay_live_ok_btn;
            close_pay_live_tip_content = com.baidu.live.sdk.res.R.string.close_pay_live_tip_content;
            device_not_support_beauty_toast_msg = 2131362860;
            du_point_prompt_message = com.baidu.live.sdk.res.R.string.du_point_prompt_message;
            du_point_prompt_positive = com.baidu.live.sdk.res.R.string.du_point_prompt_positive;
            du_point_prompt_title = com.baidu.live.sdk.res.R.string.du_point_prompt_title;
            enter_msg_off_tip = 2131363004;
            enter_msg_on_tip = 2131363005;
            forbid_msg_tip = 2131363067;
            hint_title = 2131363102;
            hk_audio_live_upload_cover = 2131363112;
            hk_live_input_tag = 2131363114;
            hk_live_upload_cover = 2131363116;
            hk_live_upload_vertical_cover = 2131363117;
            live_age_16_check_hint = 2131363203;
            live_age_16_done = 2131363204;
            live_age_18_check_hint = 2131363205;
            live_age_18_done = 2131363206;
            live_audio_chat_apply_connect_count_down = 2131363214;
            live_audio_chat_config_cancel = 2131363215;
            live_audio_chat_config_del_image_cancel = 2131363216;
            live_audio_chat_config_del_image_confirm = 2131363217;
            live_audio_chat_config_del_image_remind = 2131363218;
            live_audio_chat_config_delete_item = 2131363219;
            live_audio_chat_config_fee_limit = 2131363220;
            live_audio_chat_config_save = 2131363223;
            live_audio_chat_config_save_remind = 2131363224;
            live_audio_chat_connecting = 2131363226;
            live_audio_chat_fee_count_title = 2131363227;
            live_audio_chat_fee_unselected_title = 2131363228;
            live_audio_chat_free_title = 2131363230;
            live_audio_chat_free_title_format = 2131363231;
            live_audio_chat_pay_connecting = 2131363233;
            live_audio_chat_pay_money = 2131363235;
            live_audio_chat_prompt_have_image_title = 2131363237;
            live_audio_chat_prompt_no_image_title = 2131363238;
            live_b__assess_nosupport_land = 2131363266;
            live_b_fan_base_bind_save = 2131363277;
            live_b_fan_base_bound = 2131363279;
            live_b_fan_base_count = 2131363280;
            live_b_fan_base_no_bind = 2131363281;
            live_b_fans_group_edit_open_txt = 2131363288;
            live_b_feeling_assess = 2131363296;
            live_b_i_know = 2131363298;
            live_b_max_input_d_words = 2131363300;
            live_b_open_live_test_intro = com.baidu.live.sdk.res.R.string.live_b_open_live_test_intro;
            live_b_open_test_live = com.baidu.live.sdk.res.R.string.live_b_open_test_live;
            live_b_tv_gaokao_mic_tips_text = 2131363348;
            live_b_tv_gaokao_qa_tips_text = 2131363349;
            live_cancel = 2131363373;
            live_close_chatroom_no_action = 2131363378;
            live_close_confirm = com.baidu.live.sdk.res.R.string.live_close_confirm;
            live_close_confirm_coming = com.baidu.live.sdk.res.R.string.live_close_confirm_coming;
            live_close_no_action = 2131363383;
            live_close_unhandle_order_confirm = com.baidu.live.sdk.res.R.string.live_close_unhandle_order_confirm;
            live_closed = com.baidu.live.sdk.res.R.string.live_closed;
            live_good_opera_failed = 2131363493;
            live_master_auction_bid_price_txt = 2131363515;
            live_master_auction_goods_outprice_tips = 2131363516;
            live_master_auction_goods_success_tips = 2131363517;
            live_master_auction_goods_success_txt = 2131363518;
            live_master_audiochat_config_additem = 2131363519;
            live_master_audiochat_price_hint = 2131363520;
            live_master_fee_del = 2131363523;
            live_master_fee_save = 2131363525;
            live_master_offer_price_txt = 2131363534;
            live_master_offer_time_txt = 2131363535;
            live_master_open_permission_gps_content = 2131363536;
            live_mic_appley_cancel_title = com.baidu.live.sdk.res.R.string.live_mic_appley_cancel_title;
            live_not_action_approve_failed = 2131363565;
            live_not_action_approving = 2131363566;
            live_not_action_not_approve = 2131363567;
            live_not_support_msg = 2131363569;
            live_order_cancel_failed = 2131363572;
            live_order_cancel_hint = 2131363573;
            live_order_cancel_success = 2131363574;
            live_order_chatroom_cancel_hint = 2131363577;
            live_order_live_confict_hint = 2131363579;
            live_order_pay_cancel_hint = 2131363580;
            live_other_devices_living_hint = 2131363585;
            live_over_name = com.baidu.live.sdk.res.R.string.live_over_name;
            live_prepare_please_input_good_at = 2131363593;
            live_prepare_please_input_intro = 2131363594;
            live_question_hint = 2131363603;
            live_question_title = 2131363604;
            live_room_share_fan_base_failed = 2131363657;
            live_room_share_fan_base_success = 2131363658;
            live_search_question_hint = 2131363665;
            live_start_consult_panel_item_income = com.baidu.live.sdk.res.R.string.live_start_consult_panel_item_income;
            live_start_consult_panel_item_state_started = 2131363685;
            live_start_time_judge_too_early = 2131363703;
            live_start_time_judge_too_early_chatroom = 2131363704;
            live_sure = 2131363711;
            live_welcomback_hint = 2131363776;
            name_audio_room_test_hint = com.baidu.live.sdk.res.R.string.name_audio_room_test_hint;
            operation_fail_tip = 2131364895;
            order_live_from_pc = 2131364897;
            order_live_pre_live_bjh_title = 2131364899;
            order_live_pre_live_title = 2131364903;
            polymerize_question_tip = 2131364980;
            preview_init_failed_dialog_msg = 2131364985;
            question_auto_close = 2131365048;
            question_i_see = 2131365050;
            reservation_order_limit_time = com.baidu.live.sdk.res.R.string.reservation_order_limit_time;
            reservation_order_live_over = com.baidu.live.sdk.res.R.string.reservation_order_live_over;
            reservation_order_not_arrive_time = com.baidu.live.sdk.res.R.string.reservation_order_not_arrive_time;
            reservation_order_not_support_change_type = 2131365088;
            reservation_order_pre_time = com.baidu.live.sdk.res.R.string.reservation_order_pre_time;
            reservation_order_time_over = com.baidu.live.sdk.res.R.string.reservation_order_time_over;
            sdk_attention_success_toast = 2131365203;
            sdk_cancel = 2131365207;
            sdk_confirm = com.baidu.live.sdk.res.R.string.sdk_confirm;
            sdk_crash_reopen_tips = 2131365218;
            sdk_dialog_cancel = com.baidu.live.sdk.res.R.string.sdk_dialog_cancel;
            sdk_dialog_ok = com.baidu.live.sdk.res.R.string.sdk_dialog_ok;
            sdk_filter_beauty_no_arsource_tip = 2131365239;
            sdk_filter_beauty_no_data = 2131365240;
            sdk_isopen = 2131365261;
            sdk_know = 2131365262;
            sdk_live_iknow = com.baidu.live.sdk.res.R.string.sdk_live_iknow;
            sdk_net_fail_tip = 2131365307;
            sdk_network_not_available = 2131365313;
            sdk_no_network = 2131365315;
            sdk_open_permission_content = 2131365330;
            sdk_open_permission_title = 2131365331;
            sdk_prompt = 2131365362;
            sdk_reconnect = 2131365365;
            sdk_redpacket_snatch_host_alert = 2131365368;
            sdk_unfollow_success_toast = 2131365433;
            stream_upload_exception = 2131365553;
            switch_ask_answer_off_confirm_positive = com.baidu.live.sdk.res.R.string.switch_ask_answer_off_confirm_positive;
            switch_ask_answer_off_confirm_title = com.baidu.live.sdk.res.R.string.switch_ask_answer_off_confirm_title;
            switch_ask_answer_off_confirm_title_answering = com.baidu.live.sdk.res.R.string.switch_ask_answer_off_confirm_title_answering;
            switch_ask_answer_off_failure = 2131365570;
            switch_ask_answer_off_success = 2131365571;
            switch_ask_answer_on_confirm_positive = com.baidu.live.sdk.res.R.string.switch_ask_answer_on_confirm_positive;
            switch_ask_answer_on_confirm_title = com.baidu.live.sdk.res.R.string.switch_ask_answer_on_confirm_title;
            switch_ask_answer_on_failure = 2131365574;
            switch_ask_answer_on_success = 2131365575;
            switch_link_mic_not_allow = com.baidu.live.sdk.res.R.string.switch_link_mic_not_allow;
            switch_link_mic_off_confirm_positive = com.baidu.live.sdk.res.R.string.switch_link_mic_off_confirm_positive;
            switch_link_mic_off_confirm_title = com.baidu.live.sdk.res.R.string.switch_link_mic_off_confirm_title;
            switch_link_mic_off_confirm_title_linking = com.baidu.live.sdk.res.R.string.switch_link_mic_off_confirm_title_linking;
            switch_link_mic_off_failure = 2131365580;
            switch_link_mic_off_success = 2131365581;
            switch_link_mic_on_confirm_positive = com.baidu.live.sdk.res.R.string.switch_link_mic_on_confirm_positive;
            switch_link_mic_on_confirm_title = com.baidu.live.sdk.res.R.string.switch_link_mic_on_confirm_title;
            switch_link_mic_on_failure = 2131365584;
            switch_link_mic_on_success = 2131365585;
            unforbid_msg_tip = 2131365841;
        }
    }

    /**
     * Ids of layout resources, all in the 0x7F04 type range. 2130968576 is 0x7F040000 (entry 0)
     * and 2130968590 is 0x7F04000E (entry 14). The fifteen entries shown are consecutive with no
     * gaps. Like the string ids, these are constant variables and are copied into callers.
     */
    public static final class Layout2 {
        /** The vote and audio chat screens' layouts (the same numbers as in Layout). */
        public static final int live_master_ala_live_activity_vote_edit = 2130969191;
        public static final int live_master_ala_live_activity_vote_list = 2130969192;
        public static final int live_master_ala_live_header_tv_cancel = 2130969207;
        public static final int live_master_ala_live_header_tv_save = 2130969208;
        public static final int live_master_ala_live_vote_option = 2130969238;
        public static final int live_master_ala_master_audiochat_config_item = 2130969246;
        public static final int live_master_ala_master_audiochat_config_layout = 2130969248;
        public static final int live_b_layout_end_view_date = com.baidu.live.sdk.res.R.layout.live_b_layout_end_view_date;
        public static final int live_master_ala_live_beauty_ar_hor_layout = com.baidu.live.sdk.res.R.layout.live_master_ala_live_beauty_ar_hor_layout;
        public static final int live_master_ala_live_beauty_new_ver_layout = com.baidu.live.sdk.res.R.layout.live_master_ala_live_beauty_new_ver_layout;
        public static final int ala_live_master_active_static_layout = com.baidu.live.sdk.res.R.layout.ala_live_master_active_static_layout;
        public static final int ala_live_master_active_web_layout = com.baidu.live.sdk.res.R.layout.ala_live_master_active_web_layout;
        public static final int live_master_ala_live_end_view_layout = com.baidu.live.sdk.res.R.layout.live_master_ala_live_end_view_layout;

        public static final int ala_shoubai_live_master_activity_onlineuser = com.baidu.live.sdk.res.R.layout.ala_shoubai_live_master_activity_onlineuser;
        public static final int ala_shoubai_live_master_activity_onlineuser_footer = com.baidu.live.sdk.res.R.layout.ala_shoubai_live_master_activity_onlineuser_footer;
        public static final int ala_shoubai_live_master_activity_onlineuser_item = com.baidu.live.sdk.res.R.layout.ala_shoubai_live_master_activity_onlineuser_item;
        public static final int live_b_act_mic_price_list_popup = com.baidu.live.sdk.res.R.layout.live_b_act_mic_price_list_popup;
        public static final int live_master_ala_master_interaction_config_dialog = com.baidu.live.sdk.res.R.layout.live_master_ala_master_interaction_config_dialog;
        public static final int live_master_ala_silent_manager_dialog = com.baidu.live.sdk.res.R.layout.live_master_ala_silent_manager_dialog;
        public static final int live_master_ala_silent_manager_dialog_empty_holder = com.baidu.live.sdk.res.R.layout.live_master_ala_silent_manager_dialog_empty_holder;
        public static final int live_master_ala_silent_manager_dialog_loading_holder = com.baidu.live.sdk.res.R.layout.live_master_ala_silent_manager_dialog_loading_holder;
        public static final int live_master_ala_silent_manager_dialog_silent_user_holder = com.baidu.live.sdk.res.R.layout.live_master_ala_silent_manager_dialog_silent_user_holder;
        public static final int live_master_bottom_consulting_layout = com.baidu.live.sdk.res.R.layout.live_master_bottom_consulting_layout;
        public static final int live_master_bottom_qa_watting = com.baidu.live.sdk.res.R.layout.live_master_bottom_qa_watting;
        public static final int live_master_layout_culsult_bottom_bar = com.baidu.live.sdk.res.R.layout.live_master_layout_culsult_bottom_bar;

        /** The vote and audio chat screens' layouts (the same numbers as in Layout). */
        /**
         * First entry of the layout type: 2130968576 minus 0x7F040000 is 0, so entry index 0.
         */
        public static final int abc_action_bar_title_item = 2130968576;
        public static final int abc_action_bar_up_container = 2130968577;
        public static final int abc_action_menu_item_layout = 2130968578;
        public static final int abc_action_menu_layout = 2130968579;
        public static final int abc_action_mode_bar = 2130968580;
        public static final int abc_action_mode_close_item_material = 2130968581;
        public static final int abc_activity_chooser_view = 2130968582;
        public static final int abc_activity_chooser_view_list_item = 2130968583;
        public static final int abc_alert_dialog_button_bar_material = 2130968584;
        public static final int abc_alert_dialog_material = 2130968585;
        public static final int abc_alert_dialog_title_material = 2130968586;
        public static final int abc_cascading_menu_item_layout = 2130968587;
        public static final int abc_dialog_title_material = 2130968588;
        public static final int abc_expanded_menu_layout = 2130968589;
        /**
         * Last listed entry, index 14. The next layout, if any, would be 2130968591 (0x7F04000F).
         */
        public static final int abc_list_menu_item_checkbox = 2130968590;
        /**
         * Each literal appears once, and the values rise in declaration order. Give any new entry
         * a number that is not already used, so every value maps back to a single name.
         */
        public static final int live_master_sdk_tb_pull_view = 2130969383;
        public static final int live_master_sdk_web_progress = 2130969384;
        public static final int live_master_sdk_webview_layout = 2130969385;
        public static final int live_master_sdk_widget_navigation_bar = 2130969386;
        public static final int live_master_sdk_widget_navigation_bar_unlogin = 2130969387;
        public static final int live_master_sdk_widget_nb_item_back = 2130969388;
        public static final int live_master_sdk_widget_nb_item_create_group = 2130969389;
        public static final int live_master_sdk_widget_nb_item_stepbtn = 2130969390;
        public static final int live_master_sdk_widget_nb_item_title = 2130969391;
        public static final int live_master_shopping_tips_layout_new;
        public static final int live_master_stub_activity_pos_2 = 2130969393;
        public static final int live_master_topbar_online_audience_item = 2130969394;
        public static final int live_master_topbar_online_audience_view_layout = 2130969395;
        /**
         * The sequence is ordered but not continuous: 2130969395 + 1 = 2130969396 belongs to no
         * field here. A value cannot be worked out from its neighbour's position, so read it by
         * name.
         */
        public static final int live_order_consult_info_pay_item_view = 2130969397;
        public static final int live_redenvelope_empty = 2130969398;
        public static final int live_redenvelope_pendant_anim = 2130969399;
        public static final int live_redenvelope_send_cash_amount_count = 2130969400;
        public static final int live_redenvelope_send_cash_list_item_select = 2130969401;
        public static final int live_redenvelope_send_condition_footer = 2130969402;
        public static final int live_redenvelope_send_condition_item = 2130969403;
        public static final int live_redenvelope_send_item_gift = 2130969404;
        public static final int live_redenvelope_send_item_ycoin = 2130969405;
        public static final int live_redenvelope_send_pager_cash = 2130969406;
        public static final int live_redenvelope_send_pager_value = 2130969407;
        public static final int live_redenvelope_send_panel = 2130969408;
        public static final int live_redenvelope_send_selection_input = 2130969409;
        public static final int live_redenvelope_send_selection_panel = 2130969410;
        /**
         * Another jump, from 2130969410 straight to 2130969424. Numeric ranges taken between two
         * fields can therefore cover values that match none of them.
         */
        public static final int live_scheme_common_header_bar = 2130969424;
        public static final int live_scheme_common_web_popup = 2130969425;
        public static final int live_scheme_shoubai_footer_bar = 2130969426;
        public static final int live_scheme_web_empty = 2130969427;
        public static final int live_show_widget_checkbox_private = 2130969428;
        public static final int live_start_consult_bubble_tip;
        public static final int live_start_consult_order_situation_assessment_bubble_tip = 2130969430;
        public static final int live_start_consult_panel = 2130969431;
        public static final int live_start_consult_panel_item_evaluate = 2130969432;
        public static final int live_start_consult_panel_item_service = 2130969433;
        public static final int live_start_consult_situation_assessment_bubble_tip = 2130969434;
        public static final int live_start_notice_edit = 2130969435;
        public static final int live_start_notice_edit_item_multi_line = 2130969436;
        public static final int live_start_notice_edit_item_single_line = 2130969437;
        public static final int live_start_notice_external_input = 2130969438;
        public static final int live_start_notice_list = 2130969439;
        public static final int live_start_notice_list_item_template_1 = 2130969440;
        public static final int live_start_notice_list_item_template_2 = 2130969441;
        public static final int live_start_notice_list_item_template_3 = 2130969442;
        public static final int live_start_notice_operate = 2130969443;
        public static final int live_start_notice_pendant = 2130969444;
        public static final int live_start_notice_pendant_layout = 2130969445;
        public static final int live_start_notice_template_1 = 2130969446;
        public static final int live_start_notice_template_2 = 2130969447;
        public static final int live_start_notice_template_3 = 2130969448;
        public static final int live_start_recycler_empty_holder = 2130969449;
        public static final int live_start_shortcut = 2130969450;
        public static final int live_start_shortcut_item = 2130969451;
        public static final int live_start_shortcut_notice = 2130969452;
        public static final int live_start_shortcut_soon = 2130969453;
        public static final int livemaster_bubble_tip = 2130969476;
        public static final int liveshow_active_banner = 2130969478;
        public static final int liveshow_audio_bottom_bar_more_item = 2130969510;
        public static final int liveshow_audio_layout = 2130969523;
        public static final int liveshow_author_level_card_pop = 2130969525;
        public static final int liveshow_base_dialog = 2130969527;
        public static final int liveshow_bottom_bar = 2130969534;
        public static final int liveshow_bottom_bar_audio_more = 2130969535;
        public static final int liveshow_bottom_bar_cloudicon_item_layout = 2130969536;
        public static final int liveshow_bottom_bar_consult = 2130969537;
        public static final int liveshow_bottom_bar_consult_back_to_live = 2130969538;
        public static final int liveshow_bottom_bar_date = 2130969540;
        public static final int liveshow_bottom_bar_date_small = 2130969541;
        public static final int liveshow_bottom_bar_definition = 2130969542;
        public static final int liveshow_bottom_bar_definition_horizontal = 2130969543;
        public static final int liveshow_bottom_bar_definition_item = 2130969544;
        public static final int liveshow_bottom_bar_inputview = 2130969545;
        public static final int liveshow_bottom_bar_item_layout = 2130969546;
        public static final int liveshow_bottom_bar_lottie_shop_gift_layout = 2130969547;
        public static final int liveshow_bottom_bar_lottie_shopping_layout = 2130969548;
        public static final int liveshow_bottom_bar_more = 2130969550;
        public static final int liveshow_bottom_bar_more_item = 2130969551;
        public static final int liveshow_bottom_bar_text_item_layout = 2130969552;
        public static final int liveshow_bottom_bar_voice_item_layout = 2130969553;
        public static final int liveshow_bottom_dialog_item = 2130969554;
        public static final int liveshow_bottom_dialog_layout = 2130969555;
        public static final int liveshow_bottombar_layout = 2130969556;
        public static final int liveshow_brif_no_net = 2130969557;
        public static final int liveshow_bubble_tip = 2130969558;
        public static final int liveshow_chat_item = 2130969559;
        public static final int liveshow_chat_item_avatar_viewstub = 2130969560;
        public static final int liveshow_chat_item_comment_notice = 2130969561;
        public static final int liveshow_chat_item_multi = 2130969563;
        public static final int liveshow_chat_item_one_to_one = 2130969564;
        public static final int liveshow_chat_item_one_to_one_buy = 2130969565;
        public static final int liveshow_chat_item_query = 2130969566;
        public static final int liveshow_chat_item_query_foot = 2130969567;
        public static final int liveshow_chat_item_single = 2130969568;
        public static final int liveshow_chat_layout = 2130969569;
        public static final int liveshow_cmp_author = 2130969570;
        public static final int liveshow_cmp_author_full_screen = 2130969571;
        public static final int liveshow_cmp_author_pop = 2130969572;
        public static final int liveshow_cmp_author_pop_land = 2130969573;
        public static final int liveshow_cmp_banner = 2130969574;
        public static final int liveshow_cmp_brif_collection = 2130969575;
        public static final int liveshow_cmp_chat = 2130969576;
        public static final int liveshow_cmp_chat_shortcut = 2130969577;
        public static final int liveshow_cmp_collection = 2130969578;
        public static final int liveshow_cmp_collection2 = 2130969579;
        public static final int liveshow_cmp_host = 2130969581;
        public static final int liveshow_cmp_introduction = 2130969582;
        public static final int liveshow_cmp_setting = 2130969597;
        public static final int liveshow_cmp_tab_pager = 2130969598;
        public static final int liveshow_collection_item = 2130969601;
        public static final int liveshow_collection_item2 = 2130969602;
        public static final int liveshow_color_barrage_layout = 2130969603;
        public static final int liveshow_common_empty_view = 2130969604;
        public static final int liveshow_consult_authorview_authentication_layout = 2130969609;
        public static final int liveshow_consult_authorview_good_at_layout = 2130969610;
        public static final int liveshow_consult_authorview_rating_layout = 2130969611;
        public static final int liveshow_consult_topbar_authorview_layout = 2130969653;
        public static final int liveshow_custom_dialog_layout = 2130969663;
        public static final int liveshow_date_chat_cancel_dialog = 2130969664;
        public static final int liveshow_date_chat_reply_dialog = 2130969665;
        public static final int liveshow_dialog_message_layout = 2130969666;
        public static final int liveshow_end_layout = 2130969668;
        public static final int liveshow_end_one_to_one_landscape_layout = 2130969669;
        public static final int liveshow_end_one_to_one_portrait_layout = 2130969670;
        public static final int liveshow_exit_follow_guide = 2130969674;
        public static final int liveshow_fans_group_badge = 2130969677;
        public static final int liveshow_fans_group_entry = 2130969678;
        public static final int liveshow_fansgroup_tips_layout = 2130969690;
        public static final int liveshow_footer_item = 2130969696;
        public static final int liveshow_gaokao_task_root_layout = 2130969698;
        public static final int liveshow_general_settings_pop = 2130969699;
        public static final int liveshow_health_guide_tip = 2130969720;
        public static final int liveshow_im_list = 2130969722;
        public static final int liveshow_image_text = 2130969723;
        public static final int liveshow_layer_full_screen = 2130969724;
        public static final int liveshow_layer_poster = 2130969725;
        public static final int liveshow_live_go_back = 2130969728;
        public static final int liveshow_live_screen_bg_view = 2130969730;
        public static final int liveshow_live_status_tag = 2130969731;
        public static final int liveshow_live_tag_layout = 2130969732;
        public static final int liveshow_message_context_menu_layout = 2130969734;
        public static final int liveshow_new_media_topbar_authorview_layout = 2130969735;
        public static final int liveshow_new_media_topbar_big_title_layout = 2130969736;
        public static final int liveshow_play_status_tag = 2130969751;
        public static final int liveshow_player_multispeed_panel = 2130969753;
        public static final int liveshow_player_multispeed_tip = 2130969754;
        public static final int liveshow_player_net_error = 2130969755;
        public static final int liveshow_player_replay = 2130969756;
        public static final int liveshow_player_replay_title = 2130969757;
        public static final int liveshow_player_tip = 2130969758;
        public static final int liveshow_preset_transparent_activity = 2130969764;
        public static final int liveshow_psts_tab_item = 2130969765;
        public static final int liveshow_query_ask_toast = 2130969770;
        public static final int liveshow_sdk_bdalert_one_message_view = 2130969802;
        public static final int liveshow_sdk_bdalert_two_message_view = 2130969803;
        public static final int liveshow_sdk_common_empty_view = 2130969804;
        public static final int liveshow_sdk_dialog_bdalert = 2130969805;
        public static final int liveshow_sdk_live_input_edit_view = 2130969806;
        public static final int liveshow_seek_bar = 2130969810;
        public static final int liveshow_send_question_dialog_layout = 2130969812;
        public static final int liveshow_sendmsg_dialog_layout = 2130969814;
        public static final int liveshow_shopping_question_layout = 2130969820;
        public static final int liveshow_shopping_subject_entrance_layout = 2130969822;
        public static final int liveshow_shopping_subject_goods_layout = 2130969823;
        public static final int liveshow_shopping_subject_popup_layout = 2130969824;
        public static final int liveshow_shopping_tips_layout = 2130969825;
        public static final int liveshow_shopping_tips_layout_new = 2130969826;
        public static final int liveshow_shopping_topbar_authorview_layout = 2130969827;
        public static final int liveshow_shortcut_chat_view = 2130969828;
        public static final int liveshow_shortcut_chat_view_item = 2130969829;
        public static final int liveshow_stub_chat_box = 2130969833;
        public static final int liveshow_stub_chat_item = 2130969834;
        public static final int liveshow_tab_pager_empty_layout = 2130969836;
        public static final int liveshow_task_sdk_root_layout = 2130969843;
        public static final int liveshow_template_top_bar_whitelist = 2130969844;
        public static final int liveshow_toast_black = 2130969845;
        public static final int liveshow_topbar_authen_info = 2130969847;
        public static final int liveshow_topbar_authen_info_pop = 2130969848;
        public static final int liveshow_topbar_authorview_layout = 2130969849;
        public static final int liveshow_topbar_authorview_layout_new = 2130969850;
        public static final int liveshow_topbar_layout = 2130969851;
        public static final int liveshow_topbar_liveinfo_item_layout = 2130969852;
        public static final int liveshow_topbar_liveinfo_item_layout_new = 2130969853;
        public static final int liveshow_topbar_liveinfo_playback_view = 2130969854;
        public static final int liveshow_topbar_liveinfo_playback_view_new = 2130969855;
        public static final int liveshow_topbar_more_livetv_item_layout = 2130969856;
        public static final int liveshow_topbar_online_audience_item = 2130969857;
        public static final int liveshow_topbar_online_audience_view_layout = 2130969858;
        public static final int liveshow_topbar_pay_group_tips = 2130969859;
        public static final int liveshow_topbar_title_horizontal_container = 2130969860;
        public static final int liveshow_topbar_title_horizontal_container_new = 2130969861;
        public static final int liveshow_topbar_viewer_number_container = 2130969862;
        public static final int liveshow_topbar_water_mark_item_layout = 2130969863;
        public static final int liveshow_video_state_end_layout = 2130969867;
        public static final int merge_b_person_card_bottom_layout;
        public static final int merge_b_render_date_view;
        public static final int notification_action = 2130969898;
        public static final int notification_action_tombstone = 2130969899;
        public static final int notification_media_action = 2130969901;
        public static final int notification_media_cancel_action = 2130969902;
        public static final int notification_template_big_media = 2130969903;
        public static final int notification_template_big_media_custom = 2130969904;
        public static final int notification_template_big_media_narrow = 2130969905;
        public static final int notification_template_big_media_narrow_custom = 2130969906;
        public static final int notification_template_custom_big = 2130969907;
        public static final int notification_template_icon_group = 2130969908;
        public static final int notification_template_lines_media = 2130969909;
        public static final int notification_template_media = 2130969910;
        public static final int notification_template_media_custom = 2130969911;
        public static final int notification_template_part_chronometer = 2130969912;
        public static final int notification_template_part_time = 2130969913;
        public static final int select_dialog_item_material = 2130969954;
        public static final int select_dialog_multichoice_material = 2130969955;
        public static final int select_dialog_singlechoice_material = 2130969956;
        public static final int stub_b_im_swipe_guide = 2130969964;
        public static final int stub_b_pendant_banner = 2130969965;
        public static final int stub_b_pendant_layout = 2130969966;
        public static final int stub_b_swipe_basic_live_view;
        public static final int stub_b_swipe_consult_live_view;
        public static final int stub_b_swipe_consult_live_view_land;
        public static final int stub_b_swipe_date_live_view;
        public static final int stub_b_swipe_shop_live_land_view;
        public static final int stub_b_swipe_shop_live_view;
        public static final int support_simple_spinner_dropdown_item = 2130969973;
        public static final int view_red_envelope_pendant_layout;
        public static final int widget_b_banner_view;
        public static final int widget_b_locate = 2130970068;
        public static final int widget_b_prepare_cover_view = 2130970069;
        public static final int widget_b_price_input_view = 2130970070;
        public static final int widget_live_b_levels = 2130970073;
        public static final int widget_live_b_task_save = 2130970074;

        static {
            live_master_shopping_tips_layout_new = 2130969392;
            live_start_consult_bubble_tip = 2130969429;
            merge_b_person_card_bottom_layout = 2130969888;
            merge_b_render_date_view = 2130969889;
            stub_b_swipe_basic_live_view = 2130969967;
            stub_b_swipe_consult_live_view = 2130969968;
            stub_b_swipe_consult_live_view_land = 2130969969;
            stub_b_swipe_date_live_view = 2130969970;
            stub_b_swipe_shop_live_land_view = 2130969971;
            stub_b_swipe_shop_live_view = 2130969972;
            view_red_envelope_pendant_layout = 2130970056;
            widget_b_banner_view = 2130970067;
        }
    }

    /** Layout resource identifiers. */
    public static final class Layout {
        /**
         * Each field with an int literal initializer is a compile-time constant, so javac copies
         * the number into every class that reads it. If you change a value here, every dependent
         * class must be recompiled, or it keeps the old number. These constants can also be used
         * as switch case labels. If two of them had the same value, any switch that lists both
         * would fail to compile.
         */
        public static final int abc_list_menu_item_icon = 2130968591;
        public static final int abc_list_menu_item_layout = 2130968592;
        public static final int abc_list_menu_item_radio = 2130968593;
        public static final int abc_popup_menu_header_item_layout = 2130968594;
        public static final int abc_popup_menu_item_layout = 2130968595;
        public static final int abc_screen_content_include = 2130968596;
        public static final int abc_screen_simple = 2130968597;
        public static final int abc_screen_simple_overlay_action_mode = 2130968598;
        public static final int abc_screen_toolbar = 2130968599;
        public static final int abc_search_dropdown_item_icons_2line = 2130968600;
        public static final int abc_search_view = 2130968601;
        public static final int abc_select_dialog_material = 2130968602;
        public static final int abc_tooltip = 2130968603;
        /**
         * The values are not contiguous. abc_tooltip is 2130968603 and this entry is 2130968656,
         * which is 53 higher. Any lookup must match the exact value. Working out an identifier as
         * an offset from the first constant, or from its position in this list, gives the wrong
         * number.
         */
        public static final int ala_live_active_pendant_root_layout = 2130968656;
        public static final int ala_live_beauty_ar_hor_layout = 2130968657;
        public static final int ala_live_beauty_ar_tab_btn = 2130968658;
        public static final int ala_live_beauty_filter_item_view = 2130968659;
        public static final int ala_live_link_mic_apply_head_item_layout;
        public static final int ala_live_master_active_static_layout;
        public static final int ala_live_master_active_web_layout;
        public static final int ala_live_master_ar_full_screen_guide_layout;
        public static final int ala_live_master_close_right_container_layout;
        public static final int ala_live_master_publish_red_packet_amount_count_view_layout;
        public static final int ala_live_master_publish_red_packet_dialog_layout;
        public static final int ala_live_master_publish_red_packet_select_type_config_item_layout;
        public static final int ala_live_master_red_packet_detail_dialog_layout;
        public static final int ala_live_master_red_packet_detail_gift_item_layout;
        public static final int ala_live_master_red_packet_detail_item_layout;
        public static final int ala_live_master_red_packet_time_down_view_layout;
        public static final int ala_live_master_red_packet_user_list_item_layout;
        public static final int ala_live_matser_red_packet_detail_dialog_landscreen_layout;
        public static final int ala_master_ec_question_adapter_layout;
        public static final int ala_master_ec_question_dailog_layout;
        public static final int ala_master_ec_question_item_layout;
        public static final int ala_master_ec_user_holder_layout = 2130968677;
        public static final int ala_master_ec_user_item_layout;
        public static final int ala_master_ec_user_list_dailog_layout;
        public static final int ala_master_sticker_layout = 2130968680;
        public static final int ala_shoubai_live_master_activity_onlineuser;
        public static final int ala_shoubai_live_master_activity_onlineuser_footer;
        public static final int ala_shoubai_live_master_activity_onlineuser_item;
        public static final int ala_shoubai_live_master_activity_onlineuser_land = 2130968684;
        public static final int ala_shoubai_live_master_cp_live_listview_footer = 2130968685;
        public static final int bd_emotion_panel = 2130968691;
        public static final int bdvideoplayer_layout_kernel_error = 2130968755;
        public static final int bdvideoplayer_layout_net_error = 2130968756;
        public static final int bdvideoplayer_seek_bar_view = 2130968757;
        public static final int beauty_ar_item_layout = 2130968758;
        public static final int brvah_quick_view_load_more = 2130968760;
        public static final int custom_audio_b_prepare_bg_view = 2130968782;
        public static final int custom_audio_b_prepare_reservation_view = 2130968783;
        public static final int custom_b_im_swipe_guide = 2130968784;
        public static final int custom_b_item_mic_price_layout = 2130968785;
        public static final int custom_b_live_layout_basic_bottom_bar = 2130968786;
        public static final int custom_b_live_prepare_protocol = 2130968787;
        public static final int custom_b_mic_price_set_layout = 2130968788;
        public static final int custom_b_pay_item_confirm = 2130968789;
        public static final int custom_b_prepare_title_view = 2130968790;
        public static final int custom_b_qa_text_price_set_layout = 2130968791;
        public static final int custom_b_task_entry_view = 2130968792;
        public static final int custom_dialog = 2130968793;
        public static final int dialog_b_good_at_unmodifiable = 2130968813;
        public static final int dialog_b_locate_close;
        public static final int drag_layout = 2130968845;
        public static final int emotion_grid_item = 2130968862;
        public static final int emotion_only_include_panel_linearlayout = 2130968863;
        public static final int emotion_vertical_grid_item = 2130968864;
        public static final int emotion_vertical_long_pressed_layout = 2130968865;
        public static final int emotion_vertical_panel_icon = 2130968866;
        public static final int emotion_vertical_panel_page1_root = 2130968867;
        public static final int emotion_vertical_panel_root = 2130968868;
        public static final int emotion_vertical_panel_title = 2130968869;
        public static final int face_feature_ar_item_layout = 2130968878;
        public static final int filter_ar_item_layout = 2130968881;
        public static final int im_plugin_emotion_root_layout = 2130968908;
        public static final int include_b_end_view_levels = 2130968918;
        public static final int include_b_prepare_iv_close = 2130968919;
        public static final int item_audio_hot = 2130968924;
        public static final int item_b_act_pre_live_list;
        public static final int item_b_act_pre_live_list_bjh_empty;
        public static final int item_b_act_pre_live_list_bjh_header;
        public static final int item_b_act_pre_live_list_empty;
        public static final int item_b_act_pre_live_list_header;
        public static final int item_b_date_connect = 2130968930;
        public static final int item_b_end_view_split_line = 2130968931;
        public static final int item_b_mic_price = 2130968932;
        public static final int item_b_pay_item_confirm_view = 2130968933;
        public static final int item_b_task_entry_vp = 2130968934;
        public static final int item_b_task_rv_content = 2130968935;
        public static final int item_b_task_rv_title = 2130968936;
        public static final int item_live_order_consult_info_recycler_mic_header_view = 2130968969;
        public static final int item_live_order_consult_info_recycler_mic_view = 2130968970;
        /**
         * Another jump: the previous value is 2130968970 and this one is 2130969063, a difference
         * of 93. Adjacent names do not imply adjacent numbers.
         */
        public static final int live_b_act_good_at = 2130969063;
        public static final int live_b_act_mic_price_edit = 2130969064;
        public static final int live_b_act_mic_price_edit_popup;
        public static final int live_b_act_mic_price_list = 2130969066;
        public static final int live_b_act_mic_price_list_popup;
        public static final int live_b_act_qa_text_setting = 2130969068;
        public static final int live_b_activity_fans_name_edit = 2130969069;
        public static final int live_b_config_fan_base_empty_view = 2130969070;
        public static final int live_b_consult_custom_fans_config_view = 2130969071;
        public static final int live_b_consult_custom_fans_member = 2130969072;
        public static final int live_b_consult_fan_base_entrance_view = 2130969073;
        public static final int live_b_consult_fans_custom_name_edit_view = 2130969074;
        public static final int live_b_consult_fans_dialog = 2130969075;
        public static final int live_b_consult_fans_dialog_rank_item_pager = 2130969076;
        public static final int live_b_consult_fans_dialog_task_item_pager = 2130969077;
        public static final int live_b_consult_item_fans_member = 2130969079;
        public static final int live_b_consult_item_fans_task = 2130969080;
        public static final int live_b_consult_prepare_info = 2130969081;
        public static final int live_b_date_bottom_bar_layout = 2130969082;
        public static final int live_b_date_custom_guest_video_view = 2130969083;
        public static final int live_b_date_dialog_connect_list = 2130969084;
        public static final int live_b_date_header_layout = 2130969085;
        public static final int live_b_date_online_user_item_recycler = 2130969086;
        public static final int live_b_debug_qr_code;
        public static final int live_b_dialog_config_fan_base_manager = 2130969088;
        public static final int live_b_dialog_consult_config = 2130969089;
        public static final int live_b_dialog_consult_config_popup;
        public static final int live_b_dialog_discount_type = 2130969091;
        public static final int live_b_dialog_fans_name_input = 2130969092;
        public static final int live_b_dialog_pay_item_confirm = 2130969093;
        public static final int live_b_fans_group_rank_footer = 2130969094;
        public static final int live_b_fans_group_rank_head = 2130969095;
        public static final int live_b_fans_name_edit_popup = 2130969096;
        public static final int live_b_include_common_header_bar = 2130969098;
        public static final int live_b_item_bottom_bar = 2130969099;
        public static final int live_b_item_fan_base = 2130969100;
        public static final int live_b_item_onetoone_head = 2130969101;
        public static final int live_b_item_onetoone_recommend = 2130969102;
        public static final int live_b_item_onetoone_recommended = 2130969103;
        public static final int live_b_layout_end_view_date;
        public static final int live_b_live_layout_shop_bottom_bar = 2130969105;
        public static final int live_b_live_layout_shop_land_bottom_bar = 2130969106;
        public static final int live_b_one_to_one_first_service_view = 2130969107;
        public static final int live_b_one_to_one_item_confirm = 2130969108;
        public static final int live_b_onetoone_introduce_dialog = 2130969109;
        public static final int live_b_onetoone_setting_dialog = 2130969110;
        public static final int live_b_order_basic_fan_base_entrance_view = 2130969111;
        public static final int live_b_order_basic_info = 2130969112;
        public static final int live_b_order_chatroom_info = 2130969113;
        public static final int live_b_order_chatroom_optional = 2130969114;
        public static final int live_b_order_consult_info = 2130969115;
        public static final int live_b_order_play_info = 2130969116;
        public static final int live_b_order_prepare_info = 2130969117;
        public static final int live_b_playidea_dialog;
        public static final int live_b_playidea_item;
        public static final int live_b_prepare_consult_view;
        public static final int live_b_prepare_fan_base_manager_entrance_view = 2130969121;
        public static final int live_b_prepare_new_basic_view;
        public static final int live_b_prepare_rv_item_func = 2130969123;
        public static final int live_b_prepare_shop_view;
        public static final int live_b_task_list_dialog = 2130969125;
        public static final int live_b_widget_fans_medal = 2130969126;
        /**
         * These three consecutive values, 2130969127, 2130969128 and 2130969129, sit together only
         * because of alphabetical order. Nothing here groups container layouts by number, so do
         * not test for a range of values to detect them.
         */
        public static final int live_broadcast_container = 2130969127;
        public static final int live_broadcast_container_image = 2130969128;
        public static final int live_broadcast_container_text = 2130969129;
        public static final int live_consult_endlive_remind_tip;
        public static final int live_item_b_onetoone_item_confirm_view = 2130969142;
        public static final int live_liveing_b_dialog_consult_config = 2130969143;
        public static final int live_living_b_dialog_consult_config_only_onetoone;
        public static final int live_master_act_mic_type_choose;
        public static final int live_master_activity_add_guardian_page = 2130969146;
        public static final int live_master_activity_add_guardian_result = 2130969147;
        public static final int live_master_activity_audio_chat_type_page = 2130969148;
        public static final int live_master_activity_coupon_detail_page_layout = 2130969149;
        public static final int live_master_activity_coupon_task_content_item = 2130969150;
        public static final int live_master_activity_coupon_task_item = 2130969151;
        public static final int live_master_activity_coupon_task_layout = 2130969152;
        public static final int live_master_activity_edit_live_vote = 2130969153;
        public static final int live_master_activity_fan_base_manager = 2130969154;
        public static final int live_master_activity_live_price_setting = 2130969155;
        public static final int live_master_activity_order_chatroom_live_page = 2130969156;
        public static final int live_master_activity_order_live_page = 2130969157;
        public static final int live_master_activity_pre_live_list;
        public static final int live_master_activity_webview_live_show = 2130969159;
        public static final int live_master_ala_active_banner = 2130969160;
        public static final int live_master_ala_active_dynamic = 2130969161;
        public static final int live_master_ala_active_view_item = 2130969162;
        public static final int live_master_ala_countdown_layout = 2130969164;
        public static final int live_master_ala_gridview_item;
        public static final int live_master_ala_layout_video_tag_item = 2130969183;
        public static final int live_master_ala_live_activity_brif_intro = 2130969184;
        public static final int live_master_ala_live_activity_goods;
        public static final int live_master_ala_live_activity_master_category_select = 2130969186;
        public static final int live_master_ala_live_activity_master_tag_edit = 2130969187;
        public static final int live_master_ala_live_activity_modify;
        public static final int live_master_ala_live_activity_more_info;
        public static final int live_master_ala_live_activity_suitable = 2130969190;
        public static final int live_master_ala_live_activity_vote_edit;
        public static final int live_master_ala_live_activity_vote_list;
        public static final int live_master_ala_live_assess_entry_layout;
        public static final int live_master_ala_live_assess_list_holder;
        public static final int live_master_ala_live_auction_goods_item = 2130969195;
        public static final int live_master_ala_live_audience_header_image = 2130969196;
        public static final int live_master_ala_live_audience_list_layout = 2130969197;
        public static final int live_master_ala_live_beauty_ar_hor_layout;
        public static final int live_master_ala_live_beauty_filter_item_view;
        public static final int live_master_ala_live_beauty_new_ver_layout;
        public static final int live_master_ala_live_category_item_first = 2130969201;
        public static final int live_master_ala_live_category_item_sec = 2130969202;
        public static final int live_master_ala_live_end_view_layout;
        public static final int live_master_ala_live_flash_shopping_goods_item = 2130969204;
        public static final int live_master_ala_live_goods_prepare_config_dialog = 2130969205;
        public static final int live_master_ala_live_goods_rv_item;
        public static final int live_master_ala_live_header_tv_cancel;
        public static final int live_master_ala_live_header_tv_save;
        public static final int live_master_ala_live_include_header_nav = 2130969209;
        public static final int live_master_ala_live_link_mic_action_dialog;
        public static final int live_master_ala_live_link_mic_apply_footer_layout;
        public static final int live_master_ala_live_link_mic_apply_queue_dialog;
        public static final int live_master_ala_live_link_mic_apply_user_layout;
        public static final int live_master_ala_live_link_mic_first_dialog;
        public static final int live_master_ala_live_link_mic_menu_dialog;
        public static final int live_master_ala_live_link_mic_pendant;
        public static final int live_master_ala_live_master_answer_layout;
        public static final int live_master_ala_live_of_beauty_hor_layout;
        public static final int live_master_ala_live_of_beauty_ver_layout;
        public static final int live_master_ala_live_polymerize_question_tip;
        public static final int live_master_ala_live_prepare_dialog_config;
        public static final int live_master_ala_live_prepare_dialog_for_chatroom;
        public static final int live_master_ala_live_prepare_dialog_screen_change;
        public static final int live_master_ala_live_prepare_dialog_title_input;
        public static final int live_master_ala_live_prepare_simple_view = 2130969225;
        public static final int live_master_ala_live_room_title;
        public static final int live_master_ala_live_share_view_landscape = 2130969229;
        public static final int live_master_ala_live_sticker_panel_item_view = 2130969230;
        public static final int live_master_ala_live_stream_status_layout = 2130969231;
        public static final int live_master_ala_live_stub_goods_empty = 2130969232;
        public static final int live_master_ala_live_tag_recommend_rv_item = 2130969233;
        public static final int live_master_ala_live_toolbar_new_pre_live;
        public static final int live_master_ala_live_toolbar_pre_live_left_arrow;
        public static final int live_master_ala_live_vote_entry_layout;
        public static final int live_master_ala_live_vote_item_rv_item;
        public static final int live_master_ala_live_vote_option;
        public static final int live_master_ala_live_vote_rv_item;
        public static final int live_master_ala_live_wheel_include_pickerview_topbar = 2130969240;
        public static final int live_master_ala_live_wheel_item_wheel = 2130969241;
        public static final int live_master_ala_live_wheel_layout_popwindow_wheelview = 2130969242;
        public static final int live_master_ala_liveroom_guard_upglide_layout = 2130969243;
        public static final int live_master_ala_liveroom_host_main_layout;
        public static final int live_master_ala_liveroom_watermark_layout = 2130969245;
        public static final int live_master_ala_master_audiochat_config_item;
        public static final int live_master_ala_master_audiochat_config_item_edit;
        public static final int live_master_ala_master_audiochat_config_layout;
        public static final int live_master_ala_master_audiochat_prompt_image_layout;
        public static final int live_master_ala_master_interaction_config_dialog;
        public static final int live_master_ala_master_operation_dialog;
        public static final int live_master_ala_my_edit_text = 2130969254;
        public static final int live_master_ala_person_dialog_report;
        public static final int live_master_ala_prepare_guide_step1;
        public static final int live_master_ala_prepare_guide_step2;
        public static final int live_master_ala_prepare_guide_step3;
        public static final int live_master_ala_prepare_share_tip_view = 2130969259;
        public static final int live_master_ala_room_manage_dialog;
        public static final int live_master_ala_room_manager_list_dialog;
        public static final int live_master_ala_room_manager_list_dialog_empty_holder;
        public static final int live_master_ala_room_manager_list_holder;
        public static final int live_master_ala_silent_manager_dialog;
        public static final int live_master_ala_silent_manager_dialog_empty_holder;
        public static final int live_master_ala_silent_manager_dialog_loading_holder;
        public static final int live_master_ala_silent_manager_dialog_silent_user_holder;
        public static final int live_master_ala_silent_option_dialog;
        public static final int live_master_ala_sticker_ar_item_layout = 2130969273;
        public static final int live_master_ala_sticker_delete_panel = 2130969274;
        public static final int live_master_ala_sticker_edit_view = 2130969275;
        public static final int live_master_ala_sticker_pic_item_layout = 2130969276;
        public static final int live_master_ala_sticker_txt_item_layout = 2130969277;
        public static final int live_master_auction_bid_dialog;
        public static final int live_master_auction_success_dialog;
        public static final int live_master_auction_success_dialog_land;
        public static final int live_master_author_level_upgeade_dialog = 2130969281;
        public static final int live_master_b_common_web_popup = 2130969282;
        public static final int live_master_b_header_iv_back;
        public static final int live_master_b_include_iv_back = 2130969284;
        public static final int live_master_bottom_consulting_layout;
        public static final int live_master_bottom_qa_watting;
        public static final int live_master_consult_sign_item_tv = 2130969288;
        public static final int live_master_cp_live_common_loading_empty = 2130969289;
        public static final int live_master_cp_live_common_loading_network = 2130969290;
        public static final int live_master_cp_live_dialog_bjh = 2130969291;
        public static final int live_master_cp_live_no_remind = 2130969292;
        public static final int live_master_cp_live_view_common_titlebar = 2130969293;
        public static final int live_master_cp_live_view_loading = 2130969294;
        public static final int live_master_end_live_remind_layout = 2130969296;
        public static final int live_master_fan_base_share_dialog;
        public static final int live_master_fan_base_share_empty_view = 2130969298;
        public static final int live_master_filter_ar_item_layout;
        public static final int live_master_filter_guide_layout;
        public static final int live_master_filter_of_item_layout;
        public static final int live_master_goods_activity;
        public static final int live_master_goods_dialog;
        public static final int live_master_hk_liveroom_consult_hostheader_layout = 2130969305;
        public static final int live_master_hk_liveroom_hostheader_layout = 2130969306;
        public static final int live_master_include_live_coupon_list_empty = 2130969308;
        public static final int live_master_include_live_price_layout = 2130969309;
        public static final int live_master_include_live_vote_option = 2130969310;
        public static final int live_master_layout_culsult_bottom_bar;
        public static final int live_master_layout_item_vote = 2130969312;
        public static final int live_master_layout_item_vote_option = 2130969313;
        public static final int live_master_live_commerce_web_goods_progress = 2130969315;
        public static final int live_master_live_coupon_list_item = 2130969316;
        public static final int live_master_live_coupon_show_in_shop_dialog = 2130969317;
        public static final int live_master_live_coupon_view = 2130969318;
        public static final int live_master_live_dialog_coupon_view = 2130969319;
        public static final int live_master_live_dialog_task_result = 2130969320;
        public static final int live_master_live_good_empty = 2130969324;
        public static final int live_master_live_good_list_choosed = 2130969325;
        public static final int live_master_live_good_list_item = 2130969326;
        public static final int live_master_live_suitable_target_group = 2130969327;
        public static final int live_master_live_vote_empty = 2130969328;
        public static final int live_master_live_vote_list_choosed = 2130969329;
        public static final int live_master_live_vote_list_choosed_land = 2130969330;
        public static final int live_master_live_web_pop_progress = 2130969331;
        public static final int live_master_offer_dialog;
        public static final int live_master_person_card_new;
        public static final int live_master_person_card_new_land;
        public static final int live_master_prepare_onetoone_activity = 2130969339;
        public static final int live_master_question_main_item;
        public static final int live_master_question_sector_item;
        public static final int live_master_sdk_attention_tip_layout = 2130969346;
        public static final int live_master_sdk_bdalert_one_message_view = 2130969347;
        public static final int live_master_sdk_bdalert_two_message_view = 2130969348;
        public static final int live_master_sdk_common_empty_view = 2130969349;
        public static final int live_master_sdk_custom_act_dialog = 2130969350;
        public static final int live_master_sdk_custom_dailog_view = 2130969351;
        public static final int live_master_sdk_custom_loading_toast = 2130969352;
        public static final int live_master_sdk_dialog_bdalert = 2130969353;
        public static final int live_master_sdk_dialog_bdlist = 2130969354;
        public static final int live_master_sdk_dialog_bdlist_item = 2130969355;
        public static final int live_master_sdk_dialog_bdtoast = 2130969356;
        public static final int live_master_sdk_dialog_common_alert = 2130969357;
        public static final int live_master_sdk_floating_view_from_kuang = 2130969358;
        public static final int live_master_sdk_fragment_tabhost = 2130969359;
        public static final int live_master_sdk_image_toast_view = 2130969360;
        public static final int live_master_sdk_list_empty_view_layout = 2130969361;
        public static final int live_master_sdk_live_input_edit_view = 2130969362;
        public static final int live_master_sdk_loading_view_layout = 2130969363;
        public static final int live_master_sdk_message_red_dot_view = 2130969364;
        public static final int live_master_sdk_navigation_right_button_layout = 2130969365;
        public static final int live_master_sdk_net_refresh_view_layout = 2130969366;
        public static final int live_master_sdk_new_pb_list_more = 2130969367;
        public static final int live_master_sdk_no_network_more_view = 2130969368;
        public static final int live_master_sdk_no_network_view = 2130969369;
        public static final int live_master_sdk_noble_widget_entry_bar = 2130969370;
        public static final int live_master_sdk_ph_album_activity = 2130969371;
        public static final int live_master_sdk_ph_album_big_image_item = 2130969372;
        public static final int live_master_sdk_ph_album_big_image_view = 2130969373;
        public static final int live_master_sdk_ph_album_image_item_view = 2130969374;
        public static final int live_master_sdk_ph_album_image_list_view = 2130969375;
        public static final int live_master_sdk_ph_album_list_item = 2130969376;
        public static final int live_master_sdk_ph_edit_head_activity = 2130969377;
        public static final int live_master_sdk_ph_preview_head_activity = 2130969378;
        public static final int live_master_sdk_pull_to_refresh_view;
        public static final int live_master_sdk_pull_view = 2130969380;
        public static final int live_master_sdk_scroll_horizatal_item = 2130969381;
        /**
         * Last entry, and the highest value in this class at 2130969382. Any layout added after it
         * must keep the ascending order described above.
         */
        public static final int live_master_sdk_simple_load_more_footer = 2130969382;

		static {
			// Values rise in the same order as the names below them, but they are not dense. For
			// example, 2130968676 is followed by 2130968678. Do not assume that the next layout's
			// value is the previous one plus one.
			// The value jumps by two from 289 (2130968676 to 2130968678), so no field in this list
			// holds 2130968677.
			// Another gap: 2130968679 is followed by 2130968681.
			// Like the others, this literal is only read through the field. Changing it here
			// changes what every caller gets on its next initialization of Layout.
			// This is the highest value in Layout (2130970067), still below the lowest Id value
			// (2131820544).
			ala_live_link_mic_apply_head_item_layout = 2130968660;
			ala_live_master_active_static_layout = 2130968661;
			ala_live_master_active_web_layout = 2130968662;
			ala_live_master_ar_full_screen_guide_layout = 2130968663;
			ala_live_master_close_right_container_layout = 2130968664;
			ala_live_master_publish_red_packet_amount_count_view_layout = 2130968665;
			ala_live_master_publish_red_packet_dialog_layout = 2130968666;
			ala_live_master_publish_red_packet_select_type_config_item_layout = 2130968667;
			ala_live_master_red_packet_detail_dialog_layout = 2130968668;
			ala_live_master_red_packet_detail_gift_item_layout = 2130968669;
			ala_live_master_red_packet_detail_item_layout = 2130968670;
			ala_live_master_red_packet_time_down_view_layout = 2130968671;
			ala_live_master_red_packet_user_list_item_layout = 2130968672;
			ala_live_matser_red_packet_detail_dialog_landscreen_layout = 2130968673;
			ala_master_ec_question_adapter_layout = 2130968674;
			ala_master_ec_question_dailog_layout = 2130968675;
			ala_master_ec_question_item_layout = 2130968676;
			ala_master_ec_user_item_layout = 2130968678;
			ala_master_ec_user_list_dailog_layout = 2130968679;
			ala_shoubai_live_master_activity_onlineuser = 2130968681;
			ala_shoubai_live_master_activity_onlineuser_footer = 2130968682;
			ala_shoubai_live_master_activity_onlineuser_item = 2130968683;
			dialog_b_locate_close = 2130968814;
			item_b_act_pre_live_list = 2130968925;
			item_b_act_pre_live_list_bjh_empty = 2130968926;
			item_b_act_pre_live_list_bjh_header = 2130968927;
			item_b_act_pre_live_list_empty = 2130968928;
			item_b_act_pre_live_list_header = 2130968929;
			live_b_act_mic_price_edit_popup = 2130969065;
			live_b_act_mic_price_list_popup = 2130969067;
			live_b_debug_qr_code = 2130969087;
			live_b_dialog_consult_config_popup = 2130969090;
			live_b_layout_end_view_date = 2130969104;
			live_b_playidea_dialog = 2130969118;
			live_b_playidea_item = 2130969119;
			live_b_prepare_consult_view = 2130969120;
			live_b_prepare_new_basic_view = 2130969122;
			live_b_prepare_shop_view = 2130969124;
			live_consult_endlive_remind_tip = 2130969130;
			live_living_b_dialog_consult_config_only_onetoone = 2130969144;
			live_master_act_mic_type_choose = 2130969145;
			live_master_activity_pre_live_list = 2130969158;
			live_master_ala_gridview_item = 2130969175;
			live_master_ala_live_activity_goods = 2130969185;
			live_master_ala_live_activity_modify = 2130969188;
			live_master_ala_live_activity_more_info = 2130969189;
			live_master_ala_live_activity_vote_edit = 2130969191;
			live_master_ala_live_activity_vote_list = 2130969192;
			live_master_ala_live_assess_entry_layout = 2130969193;
			live_master_ala_live_assess_list_holder = 2130969194;
			live_master_ala_live_beauty_ar_hor_layout = 2130969198;
			live_master_ala_live_beauty_filter_item_view = 2130969199;
			live_master_ala_live_beauty_new_ver_layout = 2130969200;
			live_master_ala_live_end_view_layout = 2130969203;
			live_master_ala_live_goods_rv_item = 2130969206;
			live_master_ala_live_header_tv_cancel = 2130969207;
			live_master_ala_live_header_tv_save = 2130969208;
			live_master_ala_live_link_mic_action_dialog = 2130969210;
			live_master_ala_live_link_mic_apply_footer_layout = 2130969211;
			live_master_ala_live_link_mic_apply_queue_dialog = 2130969212;
			live_master_ala_live_link_mic_apply_user_layout = 2130969213;
			live_master_ala_live_link_mic_first_dialog = 2130969214;
			live_master_ala_live_link_mic_menu_dialog = 2130969215;
			live_master_ala_live_link_mic_pendant = 2130969216;
			live_master_ala_live_master_answer_layout = 2130969217;
			live_master_ala_live_of_beauty_hor_layout = 2130969218;
			live_master_ala_live_of_beauty_ver_layout = 2130969219;
			live_master_ala_live_polymerize_question_tip = 2130969220;
			live_master_ala_live_prepare_dialog_config = 2130969221;
			live_master_ala_live_prepare_dialog_for_chatroom = 2130969222;
			live_master_ala_live_prepare_dialog_screen_change = 2130969223;
			live_master_ala_live_prepare_dialog_title_input = 2130969224;
			live_master_ala_live_room_title = 2130969228;
			live_master_ala_live_toolbar_new_pre_live = 2130969234;
			live_master_ala_live_toolbar_pre_live_left_arrow = 2130969235;
			live_master_ala_live_vote_entry_layout = 2130969236;
			live_master_ala_live_vote_item_rv_item = 2130969237;
			live_master_ala_live_vote_option = 2130969238;
			live_master_ala_live_vote_rv_item = 2130969239;
			live_master_ala_liveroom_host_main_layout = 2130969244;
			live_master_ala_master_audiochat_config_item = 2130969246;
			live_master_ala_master_audiochat_config_item_edit = 2130969247;
			live_master_ala_master_audiochat_config_layout = 2130969248;
			live_master_ala_master_audiochat_prompt_image_layout = 2130969249;
			live_master_ala_master_interaction_config_dialog = 2130969251;
			live_master_ala_master_operation_dialog = 2130969252;
			live_master_ala_person_dialog_report = 2130969255;
			live_master_ala_prepare_guide_step1 = 2130969256;
			live_master_ala_prepare_guide_step2 = 2130969257;
			live_master_ala_prepare_guide_step3 = 2130969258;
			live_master_ala_room_manage_dialog = 2130969263;
			live_master_ala_room_manager_list_dialog = 2130969264;
			live_master_ala_room_manager_list_dialog_empty_holder = 2130969265;
			live_master_ala_room_manager_list_holder = 2130969266;
			live_master_ala_silent_manager_dialog = 2130969267;
			live_master_ala_silent_manager_dialog_empty_holder = 2130969268;
			live_master_ala_silent_manager_dialog_loading_holder = 2130969269;
			live_master_ala_silent_manager_dialog_silent_user_holder = 2130969270;
			live_master_ala_silent_option_dialog = 2130969271;
			live_master_auction_bid_dialog = 2130969278;
			live_master_auction_success_dialog = 2130969279;
			live_master_auction_success_dialog_land = 2130969280;
			live_master_b_header_iv_back = 2130969283;
			live_master_bottom_consulting_layout = 2130969285;
			live_master_bottom_qa_watting = 2130969286;
			live_master_fan_base_share_dialog = 2130969297;
			live_master_filter_ar_item_layout = 2130969299;
			live_master_filter_guide_layout = 2130969300;
			live_master_filter_of_item_layout = 2130969301;
			live_master_goods_activity = 2130969303;
			live_master_goods_dialog = 2130969304;
			live_master_layout_culsult_bottom_bar = 2130969311;
			live_master_offer_dialog = 2130969332;
			live_master_person_card_new = 2130969333;
			live_master_person_card_new_land = 2130969334;
			live_master_question_main_item = 2130969340;
			live_master_question_sector_item = 2130969341;
			live_master_sdk_pull_to_refresh_view = 2130969379;
        }
    }

	/**
	 * A field here that has an int literal as its initializer is a constant variable. javac copies
	 * its value into every class that reads it. If you change a number here, callers that were
	 * already compiled keep the old value until they are recompiled too. Such fields may also be
	 * used as case labels in a switch.
	 */
    public static final class Id {
		/** A vote option row's views, which no table numbers: the ids its layout declares. */
		public static final int ala_live_vote_option_et = com.baidu.live.sdk.res.R.id.ala_live_vote_option_et;
		public static final int ala_live_vote_option_iv_del = com.baidu.live.sdk.res.R.id.ala_live_vote_option_iv_del;
		public static final int ala_live_vote_option_tv_num = com.baidu.live.sdk.res.R.id.ala_live_vote_option_tv_num;
        public static final int ala_master_center = com.baidu.live.sdk.res.R.id.ala_master_center;
        public static final int beauty_list_view = com.baidu.live.sdk.res.R.id.beauty_list_view;
        public static final int beauty_grid_view = com.baidu.live.sdk.res.R.id.beauty_grid_view;
        public static final int btn_choose_beauty_level = com.baidu.live.sdk.res.R.id.btn_choose_beauty_level;
        public static final int btn_choose_filter = com.baidu.live.sdk.res.R.id.btn_choose_filter;
        public static final int btn_choose_face_shape = com.baidu.live.sdk.res.R.id.btn_choose_face_shape;
        public static final int beauty_viewStub = com.baidu.live.sdk.res.R.id.beauty_viewStub;
        public static final int avatar_imageView = com.baidu.live.sdk.res.R.id.avatar_imageView;
        public static final int consultNum_layout = com.baidu.live.sdk.res.R.id.consultNum_layout;

        public static final int ala_liveroom_hostheader_container = com.baidu.live.sdk.res.R.id.ala_liveroom_hostheader_container;
        public static final int ala_master_ask_answer_name = com.baidu.live.sdk.res.R.id.ala_master_ask_answer_name;
        public static final int ala_master_ask_answer_switch = com.baidu.live.sdk.res.R.id.ala_master_ask_answer_switch;
        public static final int ala_master_ask_answer_text = com.baidu.live.sdk.res.R.id.ala_master_ask_answer_text;
        public static final int ala_master_live_warning = com.baidu.live.sdk.res.R.id.ala_master_live_warning;
        public static final int ala_master_mic_link_icon = com.baidu.live.sdk.res.R.id.ala_master_mic_link_icon;
        public static final int ala_master_mic_link_name = com.baidu.live.sdk.res.R.id.ala_master_mic_link_name;
        public static final int ala_master_mic_link_switch = com.baidu.live.sdk.res.R.id.ala_master_mic_link_switch;
        public static final int ala_master_mic_link_text = com.baidu.live.sdk.res.R.id.ala_master_mic_link_text;
        public static final int ala_prepare_guide_step1_anchor = com.baidu.live.sdk.res.R.id.ala_prepare_guide_step1_anchor;
        public static final int back_imageView = com.baidu.live.sdk.res.R.id.back_imageView;
        public static final int chat_price_list_setting = com.baidu.live.sdk.res.R.id.chat_price_list_setting;
        public static final int custom_b_bar_basic_root_playidea = com.baidu.live.sdk.res.R.id.custom_b_bar_basic_root_playidea;
        public static final int custom_b_bar_consult_root_beauty = com.baidu.live.sdk.res.R.id.custom_b_bar_consult_root_beauty;
        public static final int custom_b_bar_consult_root_goods = com.baidu.live.sdk.res.R.id.custom_b_bar_consult_root_goods;
        public static final int custom_b_bar_consult_root_more = com.baidu.live.sdk.res.R.id.custom_b_bar_consult_root_more;
        public static final int custom_b_bar_consult_root_qa = com.baidu.live.sdk.res.R.id.custom_b_bar_consult_root_qa;
        public static final int custom_b_bar_consult_root_sticker = com.baidu.live.sdk.res.R.id.custom_b_bar_consult_root_sticker;

		/** A vote option row's views, which no table numbers: the ids its layout declares. */
		/**
		 * Entries are ordered by name, not by value. Neighbouring lines can hold numbers far
		 * apart, such as ALT = 2131821107 next to 9's 2131820544. Values must be compared whole; a
		 * field's position says nothing about its number.
		 */
		public static final int ALT = 2131821107;
		/**
		 * These four BaseQuickAdapter entries hold four consecutive values, 2131820544 to
		 * 2131820547. They are the lowest numbers in this class.
		 */
		public static final int BaseQuickAdapter_databinding_support = 2131820544;
		public static final int BaseQuickAdapter_dragging_support = 2131820545;
		public static final int BaseQuickAdapter_swiping_support = 2131820546;
		public static final int BaseQuickAdapter_viewholder_support = 2131820547;
		public static final int CTRL = 2131821108;
		public static final int FILL = 2131821021;
		public static final int FUNCTION = 2131821109;
		public static final int META = 2131821110;
		public static final int SHIFT = 2131821111;
		public static final int STROKE = 2131821022;
		public static final int SYM = 2131821112;
		public static final int _guide_title = 2131824545;
		public static final int accelerateAudioChatIcon = 2131824995;
		public static final int accessibility_action_clickable_span = 2131820551;
		/**
		 * The _0 to _31 suffixes sort as text, so _10 follows _1, and _2 comes after _19. Values
		 * follow that same text order: _1 = 2131820553, _10 = 2131820554, _2 = 2131820564.
		 * Subtracting the _0 value (2131820552) therefore does not give the suffix. For _2 it
		 * gives 12, not 2.
		 */
		public static final int accessibility_custom_action_0 = 2131820552;
		public static final int accessibility_custom_action_1 = 2131820553;
		public static final int accessibility_custom_action_10 = 2131820554;
		public static final int accessibility_custom_action_11 = 2131820555;
		public static final int accessibility_custom_action_12 = 2131820556;
		public static final int accessibility_custom_action_13 = 2131820557;
		public static final int accessibility_custom_action_14 = 2131820558;
		public static final int accessibility_custom_action_15 = 2131820559;
		public static final int accessibility_custom_action_16 = 2131820560;
		public static final int accessibility_custom_action_17 = 2131820561;
		public static final int accessibility_custom_action_18 = 2131820562;
		public static final int accessibility_custom_action_19 = 2131820563;
		/**
		 * _2 is 2131820564, eleven above _19 (2131820563 is _19, and _10 to _19 sit in between).
		 * Look the value up by name rather than computing it from the suffix.
		 */
		public static final int accessibility_custom_action_2 = 2131820564;
		public static final int accessibility_custom_action_20 = 2131820565;
		public static final int accessibility_custom_action_21 = 2131820566;
		public static final int accessibility_custom_action_22 = 2131820567;
		public static final int accessibility_custom_action_23 = 2131820568;
		public static final int accessibility_custom_action_24 = 2131820569;
		public static final int accessibility_custom_action_25 = 2131820570;
		public static final int accessibility_custom_action_26 = 2131820571;
		public static final int accessibility_custom_action_27 = 2131820572;
		public static final int accessibility_custom_action_28 = 2131820573;
		public static final int accessibility_custom_action_29 = 2131820574;
		public static final int accessibility_custom_action_3 = 2131820575;
		public static final int accessibility_custom_action_30 = 2131820576;
		public static final int accessibility_custom_action_31 = 2131820577;
		public static final int accessibility_custom_action_4 = 2131820578;
		public static final int accessibility_custom_action_5 = 2131820579;
		public static final int accessibility_custom_action_6 = 2131820580;
		public static final int accessibility_custom_action_7 = 2131820581;
		public static final int accessibility_custom_action_8 = 2131820582;
		public static final int accessibility_custom_action_9 = 2131820583;
		/**
		 * The account_ values are not in name order either. account_action_zones is 2131825056,
		 * account_action_zones_view is 2131825057 and account_chat_zones is 2131825058. Names that
		 * are close in the alphabet need not have close numbers.
		 */
		public static final int account_action_zones = 2131825056;
		public static final int account_action_zones_mask_1 = 2131825066;
		public static final int account_action_zones_mask_homepage = 2131825068;
		public static final int account_action_zones_view = 2131825057;
		public static final int account_chat_view = 2131825059;
		public static final int account_chat_zones = 2131825058;
		public static final int account_follow_progress_bar = 2131825064;
		public static final int account_follow_view = 2131825063;
		public static final int account_follow_zones = 2131825062;
		public static final int account_gender = 2131825037;
		public static final int account_homepage = 2131825060;
		public static final int account_homepage_view = 2131825061;
		public static final int account_mute_text = 2131825075;
		public static final int account_report_text = 2131825078;
		public static final int account_report_zones = 2131825076;
		public static final int account_signature_text = 2131825043;
		public static final int account_user_img = 2131825073;
		public static final int account_user_img_parent = 2131825072;
		public static final int account_user_info_zones = 2131825034;
		public static final int account_user_name = 2131825036;
		public static final int account_user_name_zones = 2131825035;
		public static final int achievement_layout;
		public static final int act_b_fans_name_edit_view = 2131822940;
		public static final int act_b_fans_root = 2131823083;
		public static final int act_b_good_at_et_input = 2131822924;
		public static final int act_b_good_at_tv_count = 2131822925;
		public static final int act_b_live_info_tv_tips = 2131823563;
		public static final int act_b_mic_price_list_recycler;
		public static final int act_b_mic_price_list_tv_add = 2131822933;
		public static final int act_b_mic_price_root;
		public static final int act_b_mic_price_set_view;
		public static final int act_b_mic_price_tv_delete = 2131822928;
		public static final int act_b_qa_text_discount_title = 2131822041;
		public static final int act_b_qa_text_price_et_price = 2131822039;
		public static final int act_b_qa_text_price_root = 2131822937;
		public static final int act_b_qa_text_price_set_layout;
		public static final int act_b_qa_text_price_title = 2131822038;
		public static final int act_b_qa_text_price_tv_delete = 2131822939;
		public static final int act_b_qa_text_split01 = 2131822040;
		/**
		 * action0 (2131826467) and action_text (2131826466) are one apart, even though other
		 * entries sort between them.
		 */
		public static final int action0 = 2131826467;
		public static final int action_bar = 2131821207;
		public static final int action_bar_activity_content = 2131820584;
		public static final int action_bar_container = 2131821206;
		public static final int action_bar_root = 2131821202;
		public static final int action_bar_spinner = 2131820585;
		public static final int action_bar_subtitle = 2131821173;
		public static final int action_bar_title = 2131821172;
		public static final int action_container = 2131826464;
		public static final int action_context_bar = 2131821208;
		public static final int action_divider = 2131826471;
		public static final int action_image = 2131826465;
		public static final int action_menu_divider = 2131820586;
		public static final int action_menu_presenter = 2131820587;
		public static final int action_mode_bar = 2131821204;
		public static final int action_mode_bar_stub = 2131821203;
		public static final int action_mode_close_button = 2131821174;
		public static final int action_record = 2131824458;
		public static final int action_rule = 2131824456;
		public static final int action_send = 2131824448;
		public static final int action_text = 2131826466;
		public static final int actions = 2131826478;
		public static final int active_view_pager = 2131823471;
		public static final int activity_chooser_view_content = 2131821175;
		public static final int acw = 2131821164;
		/**
		 * Short names such as add and acw are used as they stand. Their values are ordinary int
		 * constants like the rest.
		 */
		public static final int add = 2131821030;
		public static final int ala_act_live_category_include_nav = 2131823568;
		public static final int ala_act_live_category_select_name_title = 2131823569;
		public static final int ala_act_live_category_select_rv_first = 2131823572;
		public static final int ala_act_live_category_select_rv_sec = 2131823575;
		public static final int ala_act_live_category_select_sec_indicator_root = 2131823573;
		public static final int ala_act_live_category_select_sec_indicator_tv = 2131823574;
		public static final int ala_act_live_category_select_tips_top = 2131823571;
		public static final int ala_act_live_category_select_tv_name = 2131823570;
		public static final int ala_act_live_fan_base_manager_include_nav = 2131823424;
		public static final int ala_act_live_goods_recycler;
		public static final int ala_act_live_goods_root_content;
		public static final int ala_act_live_goods_swipe;
		public static final int ala_act_live_intro_et_input = 2131823561;
		public static final int ala_act_live_intro_root_ll = 2131822923;
		public static final int ala_act_live_intro_tv_count = 2131823562;
		public static final int ala_act_live_more_info_brief_root;
		public static final int ala_act_live_more_info_suitable_root;
		public static final int ala_act_live_more_info_tv_brif;
		public static final int ala_act_live_more_info_tv_suitable;
		public static final int ala_act_live_tag_flowlayout = 2131823576;
		public static final int ala_act_live_tag_recycler_recommend = 2131823578;
		public static final int ala_act_live_tag_tv_tips = 2131823577;
		public static final int ala_act_live_vote_add_et_title;
		public static final int ala_act_live_vote_add_root_add_option;
		public static final int ala_act_live_vote_add_root_item_options;
		public static final int ala_act_live_vote_add_tv_num_words;
		public static final int ala_act_live_vote_list_recycler;
		public static final int ala_act_live_vote_root_content;
		public static final int ala_active_view_data = 2131820588;
		public static final int ala_active_view_position = 2131820589;
		public static final int ala_ar_beauty_info_guide;
		public static final int ala_ar_full_screen_guide;
		public static final int ala_ar_full_screen_guide_close;
		public static final int ala_ar_full_screen_guide_image;
		public static final int ala_ar_full_screen_guide_txt;
		public static final int ala_ar_full_screen_root = 2131821551;
		public static final int ala_attention_tip_content_btn = 2131824279;
		public static final int ala_attention_tip_content_divider = 2131824278;
		public static final int ala_attention_tip_content_img = 2131824277;
		public static final int ala_attention_tip_content_layout = 2131824274;
		public static final int ala_attention_tip_content_tip = 2131824276;
		public static final int ala_attention_tip_content_title = 2131824275;
		public static final int ala_attention_tip_root = 2131824273;
		public static final int ala_chatroom_order_title_tv = 2131823443;
		public static final int ala_empty_view_img = 2131824310;
		public static final int ala_empty_view_text = 2131824311;
		public static final int ala_link_mic_apply_footer_icon = 2131823706;
		public static final int ala_link_mic_apply_footer_txt;
		public static final int ala_link_mic_apply_queue_empty_layout;
		public static final int ala_link_mic_apply_queue_layout;
		public static final int ala_link_mic_apply_queue_num_view;
		public static final int ala_link_mic_apply_queue_recycler_view;
		public static final int ala_link_mic_apply_user_action_type;
		public static final int ala_link_mic_apply_user_head_icon;
		public static final int ala_link_mic_apply_user_head_layout = 2131823714;
		public static final int ala_link_mic_apply_user_head_lottie;
		public static final int ala_link_mic_apply_user_name;
		public static final int ala_link_mic_desc;
		public static final int ala_link_mic_first_action_type;
		public static final int ala_link_mic_first_apply_desc;
		public static final int ala_link_mic_first_head_icon;
		public static final int ala_link_mic_first_pay;
		public static final int ala_link_mic_first_user_name;
		public static final int ala_link_mic_head_publicity_map;
		public static final int ala_link_mic_menu_dialog_cancel;
		public static final int ala_link_mic_menu_dialog_close;
        /**
         * A static final int with a literal initializer is a compile-time constant. Referencing
         * classes compile the number itself in rather than reading this field. Changing a value
         * here without recompiling those classes leaves them using the old number. These constants
         * can also serve directly as switch case labels.
         */
        public static final int custom_b_bar_date_root_video_connect = 2131823012;
        public static final int custom_b_bar_date_tv_connect_count = 2131823013;
        public static final int custom_b_bar_iv_qa;
        public static final int custom_b_bar_tv_qa_count;
        public static final int custom_b_consult_prepare_info_iv_category = 2131822998;
        public static final int custom_b_consult_prepare_info_iv_collapse = 2131823011;
        public static final int custom_b_consult_prepare_info_locate_view = 2131823008;
        /**
         * Numbers in a group are consecutive but do not follow name order. The root is 2131822994,
         * root_category 2131822995, tv_category_tips 2131822996, tv_category 2131822997 and
         * iv_category 2131822998. Deriving one id from another by adding an offset depends on this
         * exact assignment.
         */
        public static final int custom_b_consult_prepare_info_root = 2131822994;
        public static final int custom_b_consult_prepare_info_root_category = 2131822995;
        public static final int custom_b_consult_prepare_info_root_collapse = 2131823009;
        public static final int custom_b_consult_prepare_info_root_good_at = 2131823001;
        public static final int custom_b_consult_prepare_info_root_intro = 2131823003;
        public static final int custom_b_consult_prepare_info_root_locate = 2131823007;
        public static final int custom_b_consult_prepare_info_root_suitable = 2131823005;
        public static final int custom_b_consult_prepare_info_root_tag = 2131822999;
        public static final int custom_b_consult_prepare_info_tv_category = 2131822997;
        public static final int custom_b_consult_prepare_info_tv_category_tips = 2131822996;
        public static final int custom_b_consult_prepare_info_tv_collapse = 2131823010;
        public static final int custom_b_consult_prepare_info_tv_good_at = 2131823002;
        public static final int custom_b_consult_prepare_info_tv_intro = 2131823004;
        public static final int custom_b_consult_prepare_info_tv_suitable = 2131823006;
        public static final int custom_b_consult_prepare_info_tv_tag = 2131823000;
        public static final int custom_b_date_guest_barrier = 2131823022;
        public static final int custom_b_date_guest_iv_hangup = 2131823024;
        public static final int custom_b_date_guest_root_info = 2131823018;
        public static final int custom_b_date_guest_sdv_avatar = 2131823019;
        public static final int custom_b_date_guest_tv_follow = 2131823023;
        public static final int custom_b_date_guest_tv_info = 2131823021;
        public static final int custom_b_date_guest_tv_invite = 2131823017;
        public static final int custom_b_date_guest_tv_name = 2131823020;
        public static final int custom_b_fans_name_edit_bg_input = 2131822958;
        public static final int custom_b_fans_name_edit_et_input = 2131822959;
        public static final int custom_b_fans_name_edit_iv_delete = 2131822960;
        public static final int custom_b_fans_name_edit_tv_modify_error_hint = 2131822961;
        public static final int custom_b_fans_name_edit_tv_red_hint = 2131822962;
        public static final int custom_b_fans_name_edit_tv_title = 2131822957;
        public static final int custom_b_im_swipe_guide_lottie = 2131821997;
        public static final int custom_b_mic_duration_title = 2131822023;
        public static final int custom_b_mic_et_discount_price = 2131822027;
        public static final int custom_b_mic_et_price = 2131822021;
        public static final int custom_b_mic_split00 = 2131822022;
        public static final int custom_b_mic_split01 = 2131822025;
        public static final int custom_b_mic_title_discount = 2131822026;
        public static final int custom_b_mic_title_price = 2131822020;
        public static final int custom_b_mic_tv_duration = 2131822024;
        public static final int custom_b_order_chatroom_info_root_intro = 2131823190;
        public static final int custom_b_order_chatroom_info_tv_intro = 2131823191;
        public static final int custom_b_order_consult_info_root = 2131823192;
        public static final int custom_b_order_prepare_info_locate_view = 2131823237;
        /**
         * The order_prepare_info group spans two separate runs. root through tv_end_time fall in
         * 2131823181–2131823189, while intro, good_at, locate and suitable fall in
         * 2131823231–2131823239. One contiguous range cannot cover the whole group.
         */
        public static final int custom_b_order_prepare_info_root = 2131823181;
        public static final int custom_b_order_prepare_info_root_begin_time = 2131823186;
        public static final int custom_b_order_prepare_info_root_category = 2131823182;
        public static final int custom_b_order_prepare_info_root_end_time = 2131823188;
        public static final int custom_b_order_prepare_info_root_good_at = 2131823233;
        public static final int custom_b_order_prepare_info_root_intro = 2131823231;
        public static final int custom_b_order_prepare_info_root_locate = 2131823236;
        public static final int custom_b_order_prepare_info_root_suitable = 2131823238;
        public static final int custom_b_order_prepare_info_root_tag = 2131823184;
        public static final int custom_b_order_prepare_info_tv_begin_time = 2131823187;
        public static final int custom_b_order_prepare_info_tv_category = 2131823183;
        public static final int custom_b_order_prepare_info_tv_end_time = 2131823189;
        public static final int custom_b_order_prepare_info_tv_good_at = 2131823234;
        public static final int custom_b_order_prepare_info_tv_intro = 2131823232;
        public static final int custom_b_order_prepare_info_tv_suitable = 2131823239;
        public static final int custom_b_order_prepare_info_tv_tag = 2131823185;
        public static final int custom_b_pay_item_confirm_iv_right = 2131822031;
        public static final int custom_b_pay_item_confirm_tv_discount_price = 2131822029;
        public static final int custom_b_pay_item_confirm_tv_price = 2131822030;
        public static final int custom_b_pay_item_confirm_tv_title = 2131822028;
        public static final int custom_b_task_entry_index_tv01 = 2131822045;
        public static final int custom_b_task_entry_index_tv02 = 2131822046;
        public static final int custom_b_task_entry_view_bg_task = 2131822044;
        public static final int custom_b_task_entry_vp = 2131822043;
        public static final int custom_loading_progress = 2131824296;
        public static final int custom_loading_text = 2131824297;
        public static final int custom_prepare_no_more_remind;
        public static final int custom_prepare_protocol_cb = 2131822014;
        public static final int custom_prepare_protocol_consult_tv_detail = 2131822018;
        public static final int custom_prepare_protocol_consult_underline = 2131822019;
        public static final int custom_prepare_protocol_tv_agree = 2131822015;
        public static final int custom_prepare_protocol_tv_and = 2131822017;
        public static final int custom_prepare_protocol_tv_detail = 2131822016;
        /**
         * The digits in cw_0, cw_90, cw_180 and cw_270 are part of the names, not the values.
         * Their numbers follow string order of the names: cw_0 = 2131821128, cw_180 = 2131821129,
         * cw_270 = 2131821130, cw_90 = 2131821131. Numeric order does not match angle order, and
         * plain cw is a separate id, 2131821165.
         */
        public static final int cw = 2131821165;
        public static final int cw_0 = 2131821128;
        public static final int cw_180 = 2131821129;
        public static final int cw_270 = 2131821130;
        public static final int cw_90 = 2131821131;
        public static final int data_layout = 2131823121;
        public static final int date_item_online_sdv_avatar = 2131823031;
        public static final int date_item_online_tv_score = 2131823032;
        public static final int decor_content_parent = 2131821205;
        public static final int def_thumb_tv;
        public static final int default_activity_button = 2131821178;
        public static final int delete_btn = 2131821390;
        public static final int detail_content = 2131821540;
        /**
         * Most of this group lies in 2131823044–2131823071. A few entries, such as iv_intro, the
         * qa and mic items and description_onetoone, sit in 2131823335–2131823346, so neighbours
         * by name can be far apart by value.
         */
        public static final int dialog_b_consult_config_description_onetoone = 2131823346;
        public static final int dialog_b_consult_config_fans_view = 2131823058;
        public static final int dialog_b_consult_config_iv_anonymous = 2131823069;
        public static final int dialog_b_consult_config_iv_baike = 2131823063;
        public static final int dialog_b_consult_config_iv_baike_info = 2131823065;
        public static final int dialog_b_consult_config_iv_intro = 2131823335;
        public static final int dialog_b_consult_config_iv_mic = 2131823342;
        public static final int dialog_b_consult_config_iv_onetoone_info = 2131823056;
        public static final int dialog_b_consult_config_iv_qa = 2131823337;
        public static final int dialog_b_consult_config_root_anonymous = 2131823068;
        public static final int dialog_b_consult_config_root_baike = 2131823062;
        public static final int dialog_b_consult_config_root_fan_base_manager = 2131823060;
        public static final int dialog_b_consult_config_root_mic = 2131823341;
        public static final int dialog_b_consult_config_root_onetoone;
        public static final int dialog_b_consult_config_root_qa = 2131823336;
        public static final int dialog_b_consult_config_split02 = 2131823059;
        public static final int dialog_b_consult_config_split03 = 2131823061;
        public static final int dialog_b_consult_config_split04 = 2131823067;
        public static final int dialog_b_consult_config_switch_anonymous = 2131823071;
        public static final int dialog_b_consult_config_switch_baike = 2131823066;
        public static final int dialog_b_consult_config_switch_onetoone;
        public static final int dialog_b_consult_config_title = 2131823044;
        public static final int dialog_b_consult_config_tv_anonymous_title = 2131823070;
        public static final int dialog_b_consult_config_tv_baike_title = 2131823064;
        public static final int dialog_b_consult_config_tv_mic_hint = 2131823344;
        public static final int dialog_b_consult_config_tv_mic_set = 2131823345;
        public static final int dialog_b_consult_config_tv_mic_title = 2131823343;
        public static final int dialog_b_consult_config_tv_onetoone_item_view = 2131823057;
        public static final int dialog_b_consult_config_tv_onetoone_title = 2131823054;
        public static final int dialog_b_consult_config_tv_qa_hint = 2131823339;
        public static final int dialog_b_consult_config_tv_qa_set = 2131823340;
        public static final int dialog_b_consult_config_tv_qa_title = 2131823338;
        public static final int dialog_b_date_connect_pager = 2131823027;
        public static final int dialog_b_date_connect_tv_title_apply = 2131823025;
        public static final int dialog_b_date_connect_tv_title_invite = 2131823026;
        /**
         * always, limit and cancel interleave with the two splits by value: always 2131823072,
         * split01 2131823073, limit 2131823074, split02 2131823075, cancel 2131823076. This is
         * neither name order nor a separate run per kind.
         */
        public static final int dialog_b_discount_type_always = 2131823072;
        public static final int dialog_b_discount_type_cancel = 2131823076;
        public static final int dialog_b_discount_type_limit = 2131823074;
        public static final int dialog_b_discount_type_split01 = 2131823073;
        public static final int dialog_b_discount_type_split02 = 2131823075;
        public static final int dialog_b_fans_name_edit_view = 2131823084;
        public static final int dialog_b_fans_name_input_et = 2131823077;
        public static final int dialog_b_fans_name_input_tv_save = 2131823078;
        public static final int dialog_b_good_at_unmodifiable_content = 2131822083;
        public static final int dialog_b_good_at_unmodifiable_tips = 2131822084;
        public static final int dialog_b_good_at_unmodifiable_title = 2131822082;
        public static final int dialog_b_locate_close_content = 2131822086;
        public static final int dialog_b_locate_close_ll_no_show;
        public static final int dialog_b_locate_close_title = 2131822085;
        public static final int dialog_b_pay_item_confirm_iv_info = 2131823045;
        public static final int dialog_b_pay_item_confirm_pay_item_view = 2131823049;
        public static final int dialog_b_pay_item_confirm_recycler_mic_item = 2131823052;
        public static final int dialog_b_pay_item_confirm_switch_mic = 2131823051;
        public static final int dialog_b_pay_item_confirm_switch_qa = 2131823048;
        public static final int dialog_b_pay_item_confirm_title = 2131823079;
        public static final int dialog_b_pay_item_confirm_tv_confirm = 2131823080;
        public static final int dialog_b_pay_item_confirm_tv_mic_title = 2131823050;
        public static final int dialog_b_pay_item_confirm_tv_qa_title = 2131823047;
        public static final int dialog_b_task_iv_question = 2131823259;
        public static final int dialog_b_task_recycler = 2131823260;
        public static final int dialog_b_task_tv_title = 2131823258;
        public static final int dialog_b_tv_gaokao_tips = 2131823046;
        public static final int dialog_body = 2131824289;
        public static final int dialog_btn_left = 2131824015;
        public static final int dialog_btn_right = 2131824017;
        public static final int dialog_btns = 2131824014;
        public static final int dialog_button = 2131822047;
        public static final int dialog_content = 2131824291;
        public static final int dialog_customPanel = 2131822053;
        public static final int dialog_custom_content = 2131822054;
        public static final int dialog_cusview_divider = 2131824013;
        public static final int dialog_divider = 2131824016;
        public static final int dialog_icon = 2131822049;
        public static final int dialog_image = 2131824288;
        public static final int dialog_item_btn = 2131824300;
        public static final int dialog_message = 2131822052;
        public static final int dialog_message_content = 2131821673;
        public static final int dialog_msg = 2131822771;
        public static final int dialog_root = 2131822048;
        public static final int dialog_root_view = 2131824009;
        public static final int dialog_shop_config_fans_view = 2131823687;
        public static final int dialog_title = 2131822050;
        public static final int dialog_title_list = 2131824298;
        public static final int dis_end_time = 2131824116;
        public static final int dis_end_time_layout = 2131824113;
        public static final int dis_end_time_prompt = 2131824115;
        public static final int dis_end_time_title_text = 2131824114;
        public static final int dis_price_prompt = 2131824105;
        public static final int dis_start_time = 2131824111;
        public static final int dis_start_time_layout = 2131824108;
        public static final int dis_start_time_prompt = 2131824110;
        public static final int dis_start_time_title_text = 2131824109;
        public static final int disableHome = 2131821015;
        public static final int disabled = 2131821120;
        /**
         * divider, divider2, divider3 and divider4 are unrelated numbers: 2131822181, 2131821808,
         * 2131822057 and 2131822059. The suffix is not an offset from the base name.
         */
        public static final int divider = 2131822181;
        public static final int divider2 = 2131821808;
        public static final int divider3 = 2131822057;
        public static final int divider4 = 2131822059;
        public static final int divider_data = 2131823475;
        public static final int divider_goodat = 2131823235;
        public static final int divider_info = 2131824457;
        public static final int divider_timer = 2131823481;
        public static final int divider_yes_no_button = 2131824294;
        public static final int done_layout = 2131824373;
        public static final int dot_container = 2131823472;
        public static final int drag_bg = 2131822224;
        public static final int drag_tv = 2131822225;
        public static final int edit_order_text;
        public static final int edit_query = 2131821209;
        public static final int edit_text = 2131823553;
        public static final int edittext_chat = 2131826262;
        public static final int edt_input = 2131824551;
        public static final int effect_beauty_content = 2131821535;
        public static final int effect_beauty_select = 2131821539;
        public static final int effect_diff_btn;
        public static final int emotion_title = 2131822329;
        public static final int emotion_type_layout = 2131821664;
        public static final int emotion_type_placeholer = 2131821665;
        /**
         * empty, emptyView and empty_view are three distinct ids: 2131821043, 2131822981 and
         * 2131821904. Choosing one by a similar-looking name refers to a different target.
         */
        public static final int empty = 2131821043;
        public static final int emptyView = 2131822981;
        public static final int empty_good_layout = 2131822916;
        public static final int empty_view = 2131821904;
        public static final int emptyview_title = 2131821961;
        public static final int end = 2131820973;
        public static final int endTitle_layout;
        public static final int end_padder = 2131826481;
        public static final int error = 2131821044;
        public static final int errorView;
        public static final int et_amount_config_input_num;
        public static final int et_count_config_input_num;
        public static final int et_live_discount_price = 2131824106;
        public static final int et_live_price = 2131824088;
        public static final int et_live_vote_title = 2131823419;
        public static final int ev_input = 2131824460;
        public static final int exp_layout;
        public static final int exp_num;
        public static final int exp_num_unit;
        public static final int expand_activities_button = 2131821176;
        public static final int expanded_menu = 2131821199;
        public static final int explaining_lottie;
        public static final int face_beauty_level_select_layout;
        public static final int face_bg = 2131822336;
        public static final int face_img = 2131822335;
        public static final int face_item_root_view = 2131822334;
        public static final int face_level_chin_seekbar = 2131823647;
        public static final int face_level_eye_level_seekbar = 2131823645;
        public static final int face_level_nose_seekbar = 2131823648;
        public static final int face_level_red_seekbar = 2131823649;
        public static final int face_level_skin_seekbar = 2131823644;
        public static final int face_level_thin_level_seekbar = 2131823646;
        public static final int face_level_white_seekbar = 2131823643;
        public static final int face_redot = 2131822337;
        public static final int face_shape_eye_level_seekbar = 2131823657;
        public static final int face_shape_thin_level_seekbar = 2131823658;
        public static final int face_text = 2131822338;
        /**
         * The fan_base_manager_activity_* and fan_base_manager_* sets mirror each other name for
         * name but use different numbers. For example, btn_save is 2131823427 in one set and
         * 2131823041 in the other, so they are not interchangeable.
         */
        public static final int fan_base_manager_activity_btn_save = 2131823427;
        public static final int fan_base_manager_activity_empty_view = 2131823429;
        public static final int fan_base_manager_activity_list_group = 2131823425;
        public static final int fan_base_manager_activity_rv_group = 2131823428;
        public static final int fan_base_manager_activity_tv_top_tip = 2131823426;
        public static final int fan_base_manager_btn_save = 2131823041;
        public static final int fan_base_manager_empty_view = 2131823043;
        public static final int fan_base_manager_list_group = 2131823039;
        public static final int fan_base_manager_rv_group = 2131823042;
        public static final int fan_base_manager_tv_create_chat = 2131823038;
        public static final int fan_base_manager_tv_top_tip = 2131823040;
        public static final int fan_base_setting_divider = 2131823172;
        public static final int fan_base_share_empty_view;
        public static final int fan_base_share_group_count_tv;
        public static final int fan_base_share_group_header_iv;
        public static final int fan_base_share_group_name_tv;
        public static final int fan_base_share_group_share_btn;
        public static final int fan_base_share_group_tip_tv = 2131824041;
        public static final int fan_base_share_group_view;
        public static final int fans_group_rank_card_layout = 2131822978;
        public static final int fans_group_rank_footer_tips = 2131823081;
        public static final int fans_group_rank_list_recycle = 2131822979;
        public static final int fans_group_rank_num = 2131823082;
        public static final int fans_group_task_card_layout = 2131822982;
        public static final int fans_group_task_list_recycle = 2131822983;
        public static final int fans_layout = 2131824221;
        public static final int fans_num;
        public static final int fans_num_unit;
        public static final int fansgroup_action = 2131825715;
        public static final int fansgroup_badge_view = 2131825713;
        public static final int fansgroup_msg_container = 2131825712;
        public static final int fansgroup_user_name = 2131825714;
        public static final int feature_list_view = 2131821541;
        public static final int feed_viewpager = 2131820646;
        public static final int feeling_assess_text = 2131823229;
        public static final int filter_bg;
        public static final int filter_def_thumb_tv = 2131821534;
        public static final int filter_grid_view;
        public static final int filter_img;
        public static final int filter_item_root_view = 2131821864;
        public static final int filter_list_view;
        public static final int filter_progress_tv = 2131821531;
        public static final int filter_redot = 2131821869;
        public static final int filter_rl_progress = 2131821530;
        public static final int filter_rl_seekbar = 2131821532;
        public static final int filter_select_anim;
        public static final int filter_text;
        public static final int filter_unload;
        public static final int filter_value_seekbar = 2131821533;
        public static final int filters_layout = 2131824369;
        /**
         * The fit* names and focusCrop take the consecutive run 2131821087–2131821092 in name
         * order: fitBottomStart, fitCenter, fitEnd, fitStart, fitXY, then focusCrop.
         */
        public static final int fitBottomStart = 2131821087;
        public static final int fitCenter = 2131821088;
        public static final int fitEnd = 2131821089;
        public static final int fitStart = 2131821090;
        public static final int fitXY = 2131821091;
        public static final int fl_blank_space;
        public static final int fl_config_child_list;
        public static final int fl_head;
        public static final int fl_publish_title_container;
        public static final int floating_view_close = 2131824303;
        public static final int focusCrop = 2131821092;
        public static final int follow_layout = 2131824224;
        public static final int footer = 2131824439;
        public static final int forbid_layout = 2131823941;
        public static final int forever = 2131821083;
        public static final int fragment = 2131824344;
        public static final int fragment_container_view_tag = 2131820649;
        public static final int frame_content_view = 2131824011;
        public static final int free_audio_chat_checkBox;
        public static final int free_audio_chat_checkBox_view;
        public static final int free_time_show_text = 2131823166;
        public static final int free_time_show_view = 2131823165;
        public static final int gone = 2131820978;
        public static final int good_at_layout = 2131825525;
        public static final int good_at_layout_viewflipper_item = 2131825528;
        public static final int good_list_recycle = 2131824198;
        public static final int good_set_divider = 2131823159;
        public static final int group_divider = 2131821196;
        public static final int group_tab_in_service = 2131824524;
        public static final int group_tab_service_complete = 2131824526;
        public static final int guardClubEnter_imageView = 2131824077;
        public static final int guard_club_entry_id = 2131820657;
        public static final int guard_empty_center_view = 2131823868;
        public static final int guide_img = 2131824046;
        public static final int guide_rename_view = 2131820658;
        public static final int guideline_fan_base_manager = 2131823037;
        public static final int gv_image_list = 2131824364;
        public static final int head_rl = 2131822936;
        public static final int help_textView = 2131823946;
        public static final int highlight_toast_view = 2131822420;
        public static final int home = 2131820659;
        public static final int homeAsUp = 2131821016;
        public static final int horizontal_view = 2131824374;
        public static final int hostNameLy = 2131823309;
        public static final int hot_index_tv = 2131822443;
        public static final int hot_list_icon = 2131821985;
        public static final int hot_name_tv = 2131822444;
        public static final int ib_live_vote_add_option = 2131823422;
        public static final int ic_icon = 2131824433;
        public static final int icon;
        public static final int icon_LottieAnimationView = 2131823095;
        public static final int icon_SimpleDraweeView = 2131823096;
        public static final int icon_group = 2131826479;
        public static final int icon_img;
        public static final int icon_list = 2131822326;
        public static final int ifRoom = 2131821115;
        public static final int image = 2131821177;
        public static final int image_poster = 2131825871;
        public static final int image_top_layer = 2131824370;
        public static final int imgClose;
        public static final int img_back = 2131824348;
        public static final int img_bg = 2131822445;
        public static final int img_choose = 2131824349;
        public static final int img_close = 2131824360;
        public static final int img_close_dialog;
        public static final int img_item = 2131822324;
        public static final int img_live_coupon_empty = 2131824083;
        public static final int img_live_good_empty = 2131822471;
        public static final int img_live_status = 2131822447;
        public static final int img_live_warn = 2131822450;
        public static final int img_pre_live_list_back;
        public static final int img_rule_web_back;
        public static final int immersion_fragment_root_view = 2131820662;
        public static final int include_activity_pendant_root;
        public static final int include_activity_pendant_root_land;
        public static final int include_b_common_header_bar_root = 2131823089;
        public static final int include_b_common_header_iv_left_back = 2131823090;
        public static final int include_b_common_header_space_right = 2131823092;
        public static final int include_b_common_header_tv_title = 2131823091;
        public static final int include_b_end_levels_iv_expand;
        public static final int include_b_end_levels_split01 = 2131822433;
        public static final int include_b_end_levels_split02;
        public static final int include_b_end_levels_task_root;
        public static final int include_b_end_levels_tv_experience;
        public static final int include_b_end_levels_tv_title = 2131822434;
        public static final int include_b_end_levels_view;
        public static final int include_b_shoubai_footer_bar_root = 2131824517;
        public static final int include_b_shoubai_footer_iv_left_back = 2131824518;
        public static final int include_et_vote_option = 2131822901;
        public static final int include_ib_vote_option = 2131824118;
        public static final int include_live_b_pendant_root;
        public static final int include_tv_vote_num = 2131822902;
        public static final int indicator = 2131821368;
        public static final int info = 2131826476;
        public static final int inner_divider = 2131823435;
        /**
         * inner_divider1 through inner_divider5 step unevenly: 2131824090, 2131824094, 2131824102,
         * 2131824107, 2131824112. inner_divider_price, 2131824098, falls between 2 and 3 by value,
         * though it sorts last by name. Plain inner_divider is apart from these at 2131823435.
         */
        public static final int inner_divider1 = 2131824090;
        public static final int inner_divider2 = 2131824094;
        public static final int inner_divider3 = 2131824102;
        public static final int inner_divider4 = 2131824107;
        public static final int inner_divider5 = 2131824112;
        public static final int inner_divider_price = 2131824098;
        public static final int inner_layout;
        public static final int inner_msg_scroll_view = 2131824010;
        public static final int input = 2131824442;
        public static final int introduce_title_layout = 2131823454;
        public static final int invisible = 2131820979;
        /**
         * bold is not among the entries near italic; only italic, 2131821084, appears here. It
         * sits one above forever, 2131821083, even though the two are far apart by name.
         */
        public static final int italic = 2131821084;
        public static final int item = 2131824438;
        public static final int itemImae = 2131824975;
        public static final int itemText = 2131824994;
        /**
         * Entries are listed by name, not by value. This first name holds 2131824368, while
         * item_b_mic_price_tv_title further down holds the smaller 2131821998. Finding a name from
         * a value means scanning the whole table, and new entries keep the name order.
         */
        public static final int item_arrow = 2131824368;
        public static final int item_b_consult_list_tv_mark = 2131824531;
        public static final int item_b_consult_list_user_online_status_view = 2131824529;
        /**
         * The item_b_date_connect names take the run 2131822482 to 2131822487. The run continues
         * without a gap into item_b_task_entry (2131822488 and 2131822489) and item_b_task
         * (2131822490 to 2131822493). That makes twelve consecutive values across three name
         * groups.
         */
        public static final int item_b_date_connect_ll_operate = 2131822485;
        public static final int item_b_date_connect_sdv_avatar = 2131822482;
        public static final int item_b_date_connect_tv_connect_count = 2131822487;
        public static final int item_b_date_connect_tv_info = 2131822484;
        public static final int item_b_date_connect_tv_name = 2131822483;
        public static final int item_b_date_connect_tv_operate = 2131822486;
        public static final int item_b_mic_price_discount_title = 2131822005;
        public static final int item_b_mic_price_duration_title = 2131822003;
        /**
         * Nine consecutive values, 2131821998 through 2131822006, belong to the item_b_mic_price
         * names, but their name order does not match their value order. For example, tv_title is
         * 2131821998, tv_edit is 2131821999 and split01 is 2131822000. Code must refer to these
         * ids by name, never by offset from one of them.
         */
        public static final int item_b_mic_price_split01 = 2131822000;
        public static final int item_b_mic_price_title = 2131822001;
        public static final int item_b_mic_price_tv_discount = 2131822006;
        public static final int item_b_mic_price_tv_duration = 2131822004;
        public static final int item_b_mic_price_tv_edit = 2131821999;
        public static final int item_b_mic_price_tv_price = 2131822002;
        public static final int item_b_mic_price_tv_title = 2131821998;
        public static final int item_b_task_entry_tv_title = 2131822488;
        public static final int item_b_task_entry_tv_value = 2131822489;
        public static final int item_b_task_iv_ic = 2131822490;
        public static final int item_b_task_tv_desc = 2131822493;
        public static final int item_b_task_tv_progress = 2131822492;
        public static final int item_b_task_tv_title = 2131822491;
        public static final int item_content = 2131824365;
        public static final int item_head = 2131824366;
        public static final int item_icon;
        public static final int item_live_sticker_ar_iv = 2131823963;
        public static final int item_live_sticker_ar_iv_cancel = 2131823962;
        public static final int item_live_sticker_ar_iv_download = 2131823964;
        public static final int item_live_sticker_ar_select_bg = 2131823965;
        public static final int item_live_sticker_pic_iv = 2131823974;
        public static final int item_live_sticker_pic_mask = 2131823975;
        public static final int item_live_sticker_txt_iv = 2131823976;
        public static final int item_name = 2131824367;
        public static final int item_new_tag;
        public static final int item_text = 2131821546;
        public static final int item_textView = 2131824989;
        /**
         * 2131820663 is among the smallest values in this table, with line1 and line3 at
         * 2131820665 and 2131820666. It is still above two billion, like every other value here,
         * so every initialized id is positive.
         */
        public static final int item_touch_helper_previous_elevation = 2131820663;
        public static final int item_tv = 2131821993;
        public static final int iv_arrow = 2131822552;
        public static final int iv_audio_bg;
        public static final int iv_author_level_icon = 2131824896;
        public static final int iv_avatar;
        public static final int iv_back = 2131822866;
        public static final int iv_bg = 2131823473;
        public static final int iv_bg_tail = 2131824560;
        public static final int iv_close = 2131823989;
        public static final int iv_common_load_fail = 2131824005;
        public static final int iv_common_loading_net_error = 2131824007;
        public static final int iv_effect_diff;
        public static final int iv_icon;
        public static final int iv_live_scheme_web_icon = 2131824519;
        public static final int iv_liveaudio_tag_right = 2131821992;
        public static final int iv_select = 2131824441;
        public static final int iv_topup = 2131824454;
        public static final int land_flag = 2131825079;
        public static final int lay_no_data = 2131824354;
        public static final int lay_select = 2131824357;
        /**
         * The name order is plain character order, in which capital letters come before the
         * underscore. That is why layoutDuPoint sits ahead of layout_action. For the same reason,
         * leftBox, leftIcon_imageView and leftToRight all come before left_button.
         */
        public static final int layoutDuPoint;
        public static final int layout_action;
        public static final int layout_body;
        public static final int layout_bottom = 2131824351;
        public static final int layout_condition = 2131824450;
        public static final int layout_count_down = 2131823483;
        public static final int layout_data = 2131823474;
        public static final int layout_expand = 2131824558;
        public static final int layout_fold = 2131824557;
        public static final int layout_gifts = 2131824444;
        public static final int layout_head;
        public static final int layout_head_info;
        public static final int layout_info = 2131824259;
        public static final int layout_panel = 2131823653;
        public static final int layout_root;
        public static final int layout_roundrect = 2131824455;
        public static final int layout_tab = 2131824170;
        public static final int layout_timer = 2131823480;
        public static final int layout_title = 2131824174;
        public static final int layout_topup = 2131824451;
        public static final int layout_user_ycoin_gifts;
        public static final int layout_ycoin_gifts;
        public static final int left = 2131820974;
        public static final int leftBox = 2131824393;
        public static final int leftIcon_imageView = 2131823266;
        public static final int leftToRight = 2131821078;
        public static final int left_button = 2131824018;
        public static final int left_mask;
        public static final int lfet = 2131821011;
        public static final int likeNum_layout = 2131823129;
        public static final int line;
        public static final int line1 = 2131820665;
        public static final int line3 = 2131820666;
        public static final int line_bg = 2131824299;
        public static final int linear = 2131821132;
        public static final int linkMicNumTv;
        public static final int linkMictNum_layout;
        public static final int link_mic_apply_queue_dialog_root;
        public static final int link_mic_first_dialog_root;
        public static final int link_mic_first_top_layout = 2131823724;
        public static final int link_mic_menu_dialog_root;
        public static final int listMode = 2131821012;
        public static final int list_good_alpha_view = 2131823608;
        public static final int list_item = 2131821179;
        /**
         * Follows the same character order as above: the camel-case live names here sort ahead of
         * every live_ name that follows.
         */
        public static final int liveBottombarContainer = 2131824998;
        public static final int liveCollectionLy = 2131826310;
        public static final int liveCollectionTv = 2131826311;
        public static final int liveRoomTitleLy = 2131826313;
        public static final int liveShowTypeTv = 2131826317;
        public static final int liveTitleTv = 2131826315;
        public static final int liveTopbarContainer = 2131826312;
        public static final int live_add_guardian_page_title = 2131823360;
        public static final int live_ala_link_mic_apply_pay_du_value;
        public static final int live_ala_link_mic_apply_pay_user_tv;
        public static final int live_ala_link_mic_apply_wait_time;
        public static final int live_allow_viewing_item_layout = 2131824095;
        public static final int live_audio_bg;
        public static final int live_audio_chat_head;
        public static final int live_audio_chat_layout = 2131823211;
        public static final int live_audio_chat_num_text;
        public static final int live_audio_chat_pay_convert_describe_tv;
        public static final int live_audio_chat_pay_edit_ll;
        public static final int live_audio_chat_pay_edit_text;
        public static final int live_audio_chat_pay_price_symbol_tv;
        public static final int live_audio_chat_pay_price_tv;
        public static final int live_audio_chat_pay_prompt_price_symbol_tv;
        public static final int live_audio_chat_pay_waring_title;
        public static final int live_audio_chat_switch = 2131823212;
        public static final int live_audio_chat_type_arrow_right = 2131823175;
        public static final int live_audio_chat_type_chose_cancel_tv;
        public static final int live_audio_chat_type_chose_complete_tv;
        public static final int live_audio_container;
        public static final int live_audiochat_edit_price;
        public static final int live_audiochat_prompt_edit_price;
        public static final int live_audiochat_prompt_edit_warning;
        public static final int live_b_act_end_p_root_level;
        public static final int live_b_active_banner_img;
        public static final int live_b_active_pendant_banner_view;
        public static final int live_b_basic_prepare_info_layout;
        public static final int live_b_basic_space_im_area;
        public static final int live_b_bottom_bar_item_bg = 2131823093;
        public static final int live_b_bottom_bar_item_iv = 2131823094;
        public static final int live_b_bottom_bar_item_tv = 2131823097;
        public static final int live_b_bottom_bar_layout;
        public static final int live_b_consult_header_anchor_iv_auth = 2131824063;
        public static final int live_b_consult_header_anchor_iv_avatar = 2131824062;
        public static final int live_b_consult_header_anchor_iv_fans_entry = 2131824066;
        public static final int live_b_consult_header_anchor_pb_level = 2131824067;
        public static final int live_b_consult_header_anchor_tv_level = 2131824065;
        public static final int live_b_consult_header_anchor_tv_name = 2131824064;
        public static final int live_b_consult_header_root_user_basic_info = 2131824061;
        public static final int live_b_consult_prepare_info_layout;
        public static final int live_b_consult_space_im_area;
        public static final int live_b_consult_space_small_gift_area;
        public static final int live_b_date_end_tv_connect_num;
        public static final int live_b_date_header_anchor_iv_avatar = 2131823028;
        public static final int live_b_date_header_anchor_tv_name = 2131823029;
        public static final int live_b_date_header_tv_single_entry = 2131823030;
        public static final int live_b_date_online_user_view;
        public static final int live_b_date_swipe_space_gift_area;
        public static final int live_b_date_swipe_space_im_area;
        public static final int live_b_debug_dialog_iv_qr;
        public static final int live_b_debug_dialog_tv_close_dialog;
        public static final int live_b_debug_dialog_tv_close_func;
        public static final int live_b_debug_dialog_tv_id;
        public static final int live_b_grardian_card_edit_et_input = 2131823363;
        public static final int live_b_grardian_card_edit_iv_delete = 2131823364;
        public static final int live_b_grardian_name_edit_et_input = 2131823361;
        public static final int live_b_grardian_name_edit_iv_delete = 2131823362;
        public static final int live_b_grardian_result_iv = 2131823368;
        public static final int live_b_grardian_result_tv = 2131823369;
        public static final int live_b_grardian_result_tv_back = 2131823372;
        public static final int live_b_grardian_result_tv_fail_tip = 2131823370;
        public static final int live_b_grardian_result_tv_refill = 2131823371;
        public static final int live_b_item_onetoone_recommend = 2131823103;
        public static final int live_b_item_onetoone_recommend_price = 2131823105;
        public static final int live_b_item_onetoone_recommend_title = 2131823104;
        public static final int live_b_item_onetoone_recommended = 2131823107;
        public static final int live_b_item_onetoone_recommended_price = 2131823109;
        public static final int live_b_item_onetoone_recommended_tag = 2131823106;
        public static final int live_b_item_onetoone_recommended_title = 2131823108;
        /**
         * The live_b_levels names use 2131827093 to 2131827097. The live_b_task_save names below
         * take up the next three values, 2131827098 to 2131827100.
         */
        public static final int live_b_levels_pb = 2131827095;
        public static final int live_b_levels_tv_cur_level = 2131827093;
        public static final int live_b_levels_tv_desc = 2131827097;
        public static final int live_b_levels_tv_next_level = 2131827094;
        public static final int live_b_levels_tv_percent = 2131827096;
        public static final int live_b_one_to_one_first_service_view_empty = 2131823140;
        public static final int live_b_one_to_one_first_service_view_error = 2131823141;
        public static final int live_b_one_to_one_first_service_view_error_operate = 2131823143;
        public static final int live_b_one_to_one_first_service_view_error_text = 2131823142;
        public static final int live_b_one_to_one_first_service_view_info = 2131823137;
        public static final int live_b_one_to_one_first_service_view_iv_back = 2131823135;
        public static final int live_b_one_to_one_first_service_view_loading = 2131823145;
        public static final int live_b_one_to_one_first_service_view_loading_view = 2131823144;
        public static final int live_b_one_to_one_first_service_view_recycler = 2131823139;
        public static final int live_b_one_to_one_first_service_view_refreshLayout = 2131823138;
        public static final int live_b_one_to_one_first_service_view_topbar = 2131823134;
        public static final int live_b_one_to_one_first_service_view_tv_desc = 2131823102;
        public static final int live_b_one_to_one_first_service_view_tv_title = 2131823136;
        public static final int live_b_onetoone_introduce_dialog_img = 2131823150;
        public static final int live_b_onetoone_introduce_dialog_msg = 2131823152;
        public static final int live_b_onetoone_introduce_dialog_root_view = 2131823149;
        public static final int live_b_onetoone_introduce_dialog_sure = 2131823153;
        public static final int live_b_onetoone_introduce_dialog_title = 2131823151;
        public static final int live_b_onetoone_item_confirm_iv_right = 2131823148;
        public static final int live_b_onetoone_item_confirm_tv_setting = 2131823147;
        public static final int live_b_onetoone_item_confirm_tv_title = 2131823146;
        public static final int live_b_onetoone_setting_first_service = 2131823155;
        public static final int live_b_onetoone_setting_first_service_root_view = 2131823154;
        public static final int live_b_order_basic_fan_base_manager = 2131823171;
        public static final int live_b_order_basic_fan_base_status = 2131823156;
        public static final int live_b_order_basic_info_layout = 2131823461;
        public static final int live_b_order_chatroom_cover_view = 2131823442;
        public static final int live_b_order_chatroom_info_layout = 2131823445;
        public static final int live_b_order_chatroom_optinal_layout = 2131823447;
        public static final int live_b_order_consult_info_layout = 2131823457;
        public static final int live_b_order_edit_cover_view;
        public static final int live_b_order_play_info_layout = 2131823459;
        public static final int live_b_order_prepare_info_layout = 2131823455;
        public static final int live_b_pendant_banner_view;
        public static final int live_b_pendant_welfare;
        public static final int live_b_person_card_level_view;
        public static final int live_b_person_card_root_medal_view = 2131824216;
        public static final int live_b_person_card_task_save_view;
        public static final int live_b_person_card_tv_mark_view;
        public static final int live_b_personal_card_iv_sex;
        public static final int live_b_prepare_cover_view;
        public static final int live_b_prepare_iv_close;
        public static final int live_b_prepare_protocol_view;
        public static final int live_b_prepare_title_view;
        public static final int live_b_shop_space_shopping_tips;
        public static final int live_b_shop_space_small_gift_area;
        public static final int live_b_stub_im_swipe_guide;
        public static final int live_b_stub_swipe_view;
        public static final int live_b_task_entry_view_root;
        public static final int live_b_task_save_pb = 2131827098;
        /**
         * 2131827100 is the largest value in this table. Integer.MAX_VALUE is 2147483647, so
         * adding more than 15656547 to it in int arithmetic wraps to a negative number. The same
         * limit applies to any sum of two ids, since every value here is above 2.13 billion.
         */
        public static final int live_b_task_save_tv_desc = 2131827100;
        public static final int live_b_task_save_tv_title = 2131827099;
        public static final int live_b_unremovable_close_iv;
        public static final int live_b_view_stub_iv_back;
        public static final int live_bd_checkbox = 2131824522;
        public static final int live_book_loading_view = 2131825907;
        public static final int live_book_screen_bg = 2131825906;
        public static final int live_broadcast_id;
        public static final int live_chat_audio_illustrate;
        public static final int live_chat_recyclerview = 2131825088;
        public static final int live_chat_title_bar = 2131823469;
        /**
         * This entry and live_chat_title_bar above hold different values, 2131823375 and
         * 2131823469. Code must pick the one that matches the view it looks up, because they are
         * not interchangeable.
         */
        public static final int live_chat_title_bar_new = 2131823375;
        public static final int live_common_webview_root = 2131824514;
        public static final int live_common_webview_title_bar = 2131824515;
        public static final int live_common_webview_title_bar_view = 2131824516;
        public static final int live_consult_end_bottom_bar_goods_icon = 2131825632;
        public static final int live_consult_end_bottom_bar_goods_info_buy = 2131825637;
        public static final int live_consult_end_bottom_bar_goods_info_layout = 2131825636;
        public static final int live_consult_end_bottom_bar_goods_info_name = 2131825638;
        public static final int live_consult_end_bottom_bar_goods_info_praise = 2131825640;
        public static final int live_consult_end_bottom_bar_goods_info_sales = 2131825639;
        public static final int live_consult_end_bottom_bar_goods_layout = 2131825630;
        public static final int live_consult_end_bottom_bar_goods_more = 2131825634;
        public static final int live_consult_end_bottom_bar_goods_more_icon = 2131825635;
        public static final int live_consult_end_bottom_bar_goods_more_layout = 2131825631;
        public static final int live_consult_end_bottom_bar_goods_text = 2131825633;
        /**
         * The live_coupon_detail names span 2131823376 to 2131823407. Two other names sit inside
         * that range: live_coupon_detail_title is 2131823376 and live_coupon_task_back_container
         * is 2131823377. Knowing that a value lies in this range does not tell which name group it
         * belongs to.
         */
        public static final int live_coupon_detail_back = 2131823378;
        public static final int live_coupon_detail_limit = 2131823397;
        public static final int live_coupon_detail_limit_ll = 2131823396;
        public static final int live_coupon_detail_limit_value = 2131823398;
        public static final int live_coupon_detail_limited_number = 2131823403;
        public static final int live_coupon_detail_limited_number_ll = 2131823402;
        public static final int live_coupon_detail_limited_number_value = 2131823404;
        public static final int live_coupon_detail_limited_receive = 2131823406;
        public static final int live_coupon_detail_limited_receive_ll = 2131823405;
        public static final int live_coupon_detail_limited_receive_value = 2131823407;
        public static final int live_coupon_detail_loading = 2131823379;
        public static final int live_coupon_detail_name = 2131823382;
        public static final int live_coupon_detail_name_ll = 2131823381;
        public static final int live_coupon_detail_name_value = 2131823383;
        public static final int live_coupon_detail_number = 2131823400;
        public static final int live_coupon_detail_number_ll = 2131823399;
        public static final int live_coupon_detail_number_value = 2131823401;
        public static final int live_coupon_detail_range = 2131823388;
        public static final int live_coupon_detail_range_ll = 2131823387;
        public static final int live_coupon_detail_range_value = 2131823389;
        public static final int live_coupon_detail_receive_time = 2131823391;
        public static final int live_coupon_detail_receive_time_ll = 2131823390;
        public static final int live_coupon_detail_receive_time_value = 2131823392;
        public static final int live_coupon_detail_rule = 2131823385;
        public static final int live_coupon_detail_rule_ll = 2131823384;
        public static final int live_coupon_detail_rule_value = 2131823386;
        /**
         * The scroll view id, 2131823380, lies between the loading id (2131823379) and the name
         * row container (2131823381). Values here follow neither alphabetical order nor a split by
         * view type.
         */
        public static final int live_coupon_detail_scrollview_layout = 2131823380;
        public static final int live_coupon_detail_title = 2131823376;
        public static final int live_coupon_detail_use_time = 2131823394;
        public static final int live_coupon_detail_use_time_ll = 2131823393;
        public static final int live_coupon_detail_use_time_value = 2131823395;
        public static final int live_coupon_dialog_msg = 2131824144;
        public static final int live_coupon_dialog_root_view = 2131824142;
        public static final int live_coupon_dialog_sure = 2131824145;
        public static final int live_coupon_dialog_title = 2131824143;
        public static final int live_coupon_edit = 2131824149;
        public static final int live_coupon_list = 2131824153;
        public static final int live_coupon_list_empty = 2131824154;
        public static final int live_coupon_list_item_bind = 2131824139;
        public static final int live_coupon_list_item_drag = 2131824137;
        public static final int live_coupon_list_item_giveout_tag = 2131824138;
        public static final int live_coupon_list_item_received_num = 2131824136;
        public static final int live_coupon_list_item_root_container = 2131824128;
        public static final int live_coupon_list_item_root_top_container = 2131824129;
        public static final int live_coupon_list_item_source = 2131824130;
        public static final int live_coupon_list_item_task = 2131824141;
        public static final int live_coupon_list_item_task_container = 2131824140;
        public static final int live_coupon_list_item_term_validity = 2131824135;
        public static final int live_coupon_list_item_title = 2131824133;
        public static final int live_coupon_list_item_title_container = 2131824131;
        public static final int live_coupon_list_item_title_dollar = 2131824132;
        public static final int live_coupon_list_item_title_fullprice = 2131824134;
        public static final int live_coupon_loading = 2131824150;
        public static final int live_coupon_question_mark = 2131824147;
        public static final int live_coupon_shop_list_title = 2131824152;
        /**
         * The live_coupon_task names are split between two ranges. Most lie between 2131823408 and
         * 2131823418, but live_coupon_task_list_title is 2131824151. That value falls among the
         * live_coupon list and title ids at 2131824146 to 2131824154.
         */
        public static final int live_coupon_task_back = 2131823413;
        public static final int live_coupon_task_back_container = 2131823377;
        public static final int live_coupon_task_content_title = 2131823408;
        public static final int live_coupon_task_list = 2131823417;
        public static final int live_coupon_task_list_title = 2131824151;
        public static final int live_coupon_task_loading = 2131823414;
        public static final int live_coupon_task_non_container = 2131823409;
        public static final int live_coupon_task_scroll_content = 2131823415;
        public static final int live_coupon_task_submit = 2131823418;
        public static final int live_coupon_task_subtitle = 2131823416;
        public static final int live_coupon_title = 2131824148;
        public static final int live_coupon_title_bar = 2131824146;
        public static final int live_date_cmp_net_tip = 2131820670;
        public static final int live_date_go_to_detail = 2131825044;
        public static final int live_date_screen_bg = 2131825900;
        public static final int live_delete_tag_layout = 2131823559;
        /**
         * The live_dialog_coupon names form a separate run, 2131824155 to 2131824162. It begins
         * right after live_coupon_list_empty (2131824154). Each live_dialog_coupon entry has its
         * own value, distinct from its live_coupon counterpart, so the two sets cannot be swapped
         * for one another.
         */
        public static final int live_dialog_coupon_edit = 2131824158;
        public static final int live_dialog_coupon_list = 2131824159;
        public static final int live_dialog_coupon_list_empty = 2131824162;
        public static final int live_dialog_coupon_loading = 2131824161;
        public static final int live_dialog_coupon_loading_view = 2131824160;
        public static final int live_dialog_coupon_question_mark = 2131824156;
        public static final int live_dialog_coupon_title = 2131824157;
        public static final int live_dialog_coupon_title_bar = 2131824155;
        public static final int live_discount_group = 2131824117;
        public static final int live_discount_price_layout = 2131824103;
        public static final int live_discount_switch = 2131824101;
        public static final int live_discount_switch_item_layout = 2131824099;
        public static final int live_edit_page_title = 2131823451;
        /**
         * The live_end names use 2131825610 to 2131825629. The live_consult_end_bottom_bar names
         * continue the same run from 2131825630 to 2131825640, though they sort elsewhere by name.
         */
        public static final int live_end_audience_count = 2131825617;
        public static final int live_end_author_name = 2131825614;
        public static final int live_end_author_portrait = 2131825613;
        public static final int live_end_back = 2131825610;
        public static final int live_end_close = 2131825611;
        public static final int live_end_content = 2131825612;
        public static final int live_end_follow_btn = 2131825618;
        public static final int live_end_follow_consult_layout = 2131825621;
        public static final int live_end_follow_tv = 2131825619;
        public static final int live_end_following = 2131825620;
        public static final int live_end_one_to_one_buy_author_portrait = 2131825629;
        public static final int live_end_one_to_one_buy_landscape_tv = 2131825625;
        public static final int live_end_one_to_one_landscape_vs = 2131825623;
        public static final int live_end_one_to_one_question_author_portrait = 2131825626;
        public static final int live_end_one_to_one_question_no_answer_landscape_tv = 2131825624;
        public static final int live_end_one_to_one_question_no_answer_layout = 2131825628;
        public static final int live_end_one_to_one_question_no_answer_tv = 2131825627;
        public static final int live_end_one_to_one_vs = 2131825622;
        public static final int live_end_tip = 2131825616;
        public static final int live_end_title = 2131825615;
        public static final int live_face_shape = 2131823656;
        public static final int live_fan_base_item_checkbox = 2131823101;
        /**
         * The four live_fan_base_item ids are consecutive, 2131823098 to 2131823101. The checkbox
         * has the highest value even though its name sorts first.
         */
        public static final int live_fan_base_item_iv_header = 2131823098;
        public static final int live_fan_base_item_tv_group_count = 2131823100;
        public static final int live_fan_base_item_tv_group_name = 2131823099;
        public static final int live_feeling_assess_layout = 2131823228;
        public static final int live_feeling_assess_show_text = 2131823230;
        public static final int live_free_time_item_layout = 2131824091;
        public static final int live_go_back_avatar = 2131825885;
        public static final int live_go_back_name = 2131825884;
        public static final int live_good_add = 2131824197;
        public static final int live_good_brokerage_hint = 2131823625;
        /**
         * The live_good names mostly use 2131823609 to 2131823626, with cover at the low end and
         * invalid at the top. Three of them lie outside that run: live_good_layout (2131823157),
         * live_good_show_text (2131823158) and live_good_add (2131824197).
         */
        public static final int live_good_cover = 2131823609;
        public static final int live_good_des = 2131823620;
        public static final int live_good_des_txt = 2131823616;
        public static final int live_good_dialog_title = 2131824196;
        public static final int live_good_discount = 2131823622;
        public static final int live_good_discount_view = 2131823621;
        public static final int live_good_end_tv = 2131823619;
        public static final int live_good_index = 2131823612;
        public static final int live_good_invalid = 2131823626;
        /**
         * Its value, 2131823157, is next to live_good_show_text at 2131823158, not near the other
         * live_good ids around 2131823609.
         */
        public static final int live_good_layout = 2131823157;
        public static final int live_good_ori_price = 2131823624;
        public static final int live_good_ori_price_tag = 2131823623;
        public static final int live_good_platform = 2131823614;
        public static final int live_good_platform_sub = 2131823615;
        public static final int live_good_price = 2131823617;
        public static final int live_good_show_text = 2131823158;
        public static final int live_good_time = 2131823618;
        public static final int live_good_title;
        public static final int live_good_title_type = 2131823613;
        // aapt resource value: 2131823627
        public static final int live_good_top = 2131823627;
        // aapt resource value: 2131823610
        public static final int live_good_type = 2131823610;
        /**
         * This field and the five after it have no initializer, so none of them is a constant
         * expression. They cannot be switch case labels or annotation element values, and javac
         * does not inline them into callers. As blank finals, each must be definitely assigned
         * exactly once while Id is initialized.
         */
        public static final int live_goods_activity_root;
        public static final int live_goods_auction_tab;
        public static final int live_goods_coupon_pager;
        /**
         * Unlike live_goods_coupon_sort_title, which carries the literal 2131824056, the cancel,
         * container and ok ids here are blank finals. A switch over the sort controls can
         * therefore use only the title as a case label.
         */
        public static final int live_goods_coupon_sort_cancle;
        public static final int live_goods_coupon_sort_container;
        public static final int live_goods_coupon_sort_ok;
        // aapt resource value: 2131824056
        public static final int live_goods_coupon_sort_title = 2131824056;
        /**
         * Both coupon tab ids are blank finals. Code that tells the two tabs apart has to compare
         * them with == rather than with switch cases.
         */
        public static final int live_goods_coupon_tab_coupon;
        public static final int live_goods_coupon_tab_goods;
        // aapt resource value: 2131823366
        public static final int live_guardian_type_arrow_right = 2131823366;
        // aapt resource value: 2131823365
        public static final int live_guardian_type_show_text = 2131823365;
        // aapt resource value: 2131825097
        public static final int live_host_recyclerview = 2131825097;
        // aapt resource value: 2131824413
        public static final int live_master_activity_pos_2_data_sperate_line = 2131824413;
        /**
         * The pos_2 text and cover ids are blank finals, while the separator line above them is
         * the constant 2131824413. Only that separator can be inlined into callers or used as a
         * case label.
         */
        public static final int live_master_activity_pos_2_data_tv_1;
        public static final int live_master_activity_pos_2_data_tv_2;
        public static final int live_master_activity_pos_2_data_tv_3_content;
        public static final int live_master_activity_pos_2_data_tv_3_title;
        public static final int live_master_activity_pos_2_iv_cover;
        /**
         * These audiochat example and edit ids are read from Id at run time. The first such read
         * triggers initialization of Id, and with it every blank final in the class.
         */
        public static final int live_master_audiochat_bottom_example_image;
        public static final int live_master_audiochat_edit_btn;
        public static final int live_master_audiochat_example1;
        public static final int live_master_audiochat_example2;
        // aapt resource value: 2131823885
        public static final int live_master_audiochat_item1 = 2131823885;
        // aapt resource value: 2131823882
        public static final int live_master_audiochat_item1_title = 2131823882;
        /**
         * item2 has no literal, while item1 (2131823885) and item3 (2131823889) do. A switch over
         * the four audiochat items can use item1 and item3 as case labels, but not item2 or item4.
         */
        public static final int live_master_audiochat_item2;
        // aapt resource value: 2131823889
        public static final int live_master_audiochat_item3 = 2131823889;
        public static final int live_master_audiochat_item4;
        public static final int live_master_audiochat_name;
        public static final int live_master_audiochat_price;
        public static final int live_master_audiochat_prompt_price;
        public static final int live_master_audiochat_time;
        public static final int live_master_beauty_dialog_bottom_beauty_level_tab_index;
        public static final int live_master_beauty_dialog_bottom_filter_tab_index;
        /**
         * The bottom consulting root and the config_fan_base fields are loaded with getstatic on
         * each use. Without an initializer, javac cannot fold their values into the reading class.
         */
        public static final int live_master_bottom_consulting_root;
        public static final int live_master_config_fan_base_remind;
        public static final int live_master_config_fan_base_status;
        public static final int live_master_config_mic_container;
        // aapt resource value: 2131823671
        public static final int live_master_config_mic_iv = 2131823671;
        /**
         * Do not derive this value from its neighbours. mic_iv is 2131823671 and mic_tv_desc is
         * 2131823673, but only a literal fixes an id in this class, and this field has none.
         */
        public static final int live_master_config_mic_tv;
        // aapt resource value: 2131823673
        public static final int live_master_config_mic_tv_desc = 2131823673;
        /**
         * modify and price are blank finals, like mic_tv. A caller that copies one into its own
         * static final field gets a non-constant field as well.
         */
        public static final int live_master_config_mic_tv_modify;
        public static final int live_master_config_mic_tv_price;
        // aapt resource value: 2131824004
        public static final int live_master_consult_sign_item_tv = 2131824004;
        /**
         * Renaming any field here breaks compilation of every reader at once. Changing a literal
         * value instead silently leaves previously compiled readers on the old number.
         */
        public static final int live_master_consulting_content;
        public static final int live_master_consulting_content_fold_icon;
        public static final int live_master_consulting_content_unfold;
        public static final int live_master_consulting_tag;
        // aapt resource value: 2131824035
        public static final int live_master_endlive_remind_cancel = 2131824035;
        // aapt resource value: 2131824038
        public static final int live_master_endlive_remind_confirm = 2131824038;
        // aapt resource value: 2131824027
        public static final int live_master_endlive_remind_head = 2131824027;
        // aapt resource value: 2131824037
        public static final int live_master_endlive_remind_hor_line = 2131824037;
        // aapt resource value: 2131824029
        public static final int live_master_endlive_remind_item1 = 2131824029;
        // aapt resource value: 2131824028
        public static final int live_master_endlive_remind_item1_icon = 2131824028;
        // aapt resource value: 2131824032
        public static final int live_master_endlive_remind_item2 = 2131824032;
        // aapt resource value: 2131824031
        public static final int live_master_endlive_remind_item2_icon = 2131824031;
        // aapt resource value: 2131824034
        public static final int live_master_endlive_remind_item3 = 2131824034;
        // aapt resource value: 2131824033
        public static final int live_master_endlive_remind_item3_icon = 2131824033;
        // aapt resource value: 2131824026
        public static final int live_master_endlive_remind_layout = 2131824026;
        // aapt resource value: 2131824030
        public static final int live_master_endlive_remind_title = 2131824030;
        // aapt resource value: 2131824036
        public static final int live_master_endlive_remind_vertical_line = 2131824036;
        // aapt resource value: 2131824200
        public static final int live_master_goods_create = 2131824200;
        // aapt resource value: 2131824199
        public static final int live_master_goods_empty = 2131824199;
        /**
         * live_master_iv_back is a blank final between two groups of constants. Code that switches
         * over these ids has to test it outside the switch.
         */
        public static final int live_master_iv_back;
        // aapt resource value: 2131824418
        public static final int live_master_online_audience_iv_avatar = 2131824418;
        // aapt resource value: 2131823220
        public static final int live_master_order_setting_prompt_image_layout = 2131823220;
        /**
         * The double underscore in live_master_prepare__config_fans_group is part of the field
         * name, and every reader must spell it that way. The same holds for wachter_annymous
         * below.
         */
        public static final int live_master_prepare__config_fans_group;
        public static final int live_master_prepare_config_fan_base;
        public static final int live_master_prepare_config_wachter_annymous;
        // aapt resource value: 2131823243
        public static final int live_master_prepare_func_item_space = 2131823243;
        /**
         * This is a blank final, so it cannot appear where Java requires a constant expression,
         * such as a case label or an annotation element value.
         */
        public static final int live_master_prepare_live_btn_start;
        // aapt resource value: 2131824246
        public static final int live_master_prepare_onetoone_first_service = 2131824246;
        public static final int live_master_prepare_title_input_root;
        // aapt resource value: 2131823898
        public static final int live_master_prompt_title = 2131823898;
        /**
         * live_master_qa_wating_root keeps the spelling it is declared with. As a blank final, it
         * is not inlined into callers.
         */
        public static final int live_master_qa_wating_root;
        // aapt resource value: 2131823213
        public static final int live_master_setting_order_audiochat_panel = 2131823213;
        // aapt resource value: 2131823217
        public static final int live_master_setting_order_fee_layout = 2131823217;
        // aapt resource value: 2131823214
        public static final int live_master_setting_order_freetime_layout = 2131823214;
        /**
         * These prepare panel, fee and freetime fields are blank finals. Their setting_order
         * counterparts above are the constants 2131823213, 2131823217 and 2131823214. The two sets
         * are separate fields, and nothing in this class makes them equal.
         */
        public static final int live_master_setting_prepare_audiochat_panel;
        public static final int live_master_setting_prepare_fee_layout;
        public static final int live_master_setting_prepare_freetime_layout;
        public static final int live_master_setting_prompt_image_layout;
        // aapt resource value: 2131823598
        public static final int live_master_suitable_target_item_container = 2131823598;
        // aapt resource value: 2131824419
        public static final int live_master_topbar_online_audience_view_container = 2131824419;
        // aapt resource value: 2131824420
        public static final int live_master_topbar_online_audience_view_list = 2131824420;
        // aapt resource value: 2131826324
        public static final int live_master_topbar_pay_group_tips = 2131826324;
        // aapt resource value: 2131824203
        public static final int live_master_vote_create = 2131824203;
        // aapt resource value: 2131822922
        public static final int live_master_vote_empty = 2131822922;
        /**
         * The expand and root_operator ids and live_master_warning are blank finals. Of these vote
         * ids, only live_master_vote_create (2131824203) and live_master_vote_empty (2131822922),
         * just above, can serve as case labels.
         */
        public static final int live_master_vote_item_iv_expand;
        public static final int live_master_vote_item_root_operator;
        public static final int live_master_warning;
        // aapt resource value: 2131823206
        public static final int live_order_consult_info_baike_image = 2131823206;
        // aapt resource value: 2131823205
        public static final int live_order_consult_info_baike_layout = 2131823205;
        // aapt resource value: 2131823207
        public static final int live_order_consult_info_baike_switch = 2131823207;
        // aapt resource value: 2131823197
        public static final int live_order_consult_info_mic_layout = 2131823197;
        // aapt resource value: 2131823198
        public static final int live_order_consult_info_mic_switch = 2131823198;
        // aapt resource value: 2131823200
        public static final int live_order_consult_info_onetoone = 2131823200;
        // aapt resource value: 2131823202
        public static final int live_order_consult_info_onetoone_image = 2131823202;
        // aapt resource value: 2131823203
        public static final int live_order_consult_info_onetoone_switch = 2131823203;
        // aapt resource value: 2131823201
        public static final int live_order_consult_info_onetoone_title = 2131823201;
        // aapt resource value: 2131823196
        public static final int live_order_consult_info_pay_item_view_layout = 2131823196;
        // aapt resource value: 2131823194
        public static final int live_order_consult_info_qa_layout = 2131823194;
        // aapt resource value: 2131823195
        public static final int live_order_consult_info_qa_switch = 2131823195;
        // aapt resource value: 2131823199
        public static final int live_order_consult_info_recycler_mic_item = 2131823199;
        // aapt resource value: 2131823204
        public static final int live_order_consult_info_tv_onetoone_item_view = 2131823204;
        // aapt resource value: 2131823193
        public static final int live_order_consult_tv_gaokao_tips = 2131823193;
        // aapt resource value: 2131820672
        public static final int live_player_id = 2131820672;
        /**
         * The polymerize and popup_head fields are blank finals. popup_head_titile keeps that
         * spelling as its name.
         */
        public static final int live_polymerize_question_tip_view;
        public static final int live_polymerize_start_answer;
        public static final int live_popup_head_left;
        public static final int live_popup_head_right;
        public static final int live_popup_head_titile;
        // aapt resource value: 2131823434
        public static final int live_price_free = 2131823434;
        // aapt resource value: 2131824085
        public static final int live_price_item_layout = 2131824085;
        // aapt resource value: 2131823436
        public static final int live_price_pay = 2131823436;
        // aapt resource value: 2131823433
        public static final int live_price_set_done = 2131823433;
        // aapt resource value: 2131823430
        public static final int live_price_title_bar = 2131823430;
        // aapt resource value: 2131823208
        public static final int live_quest_layout = 2131823208;
        // aapt resource value: 2131823209
        public static final int live_quest_switch = 2131823209;
        /**
         * live_red_envelope_pendant is a blank final, while the redenvelope ids below (2131820673
         * and 2131820674) are constants. The two prefixes differ by an underscore and name
         * separate fields.
         */
        public static final int live_red_envelope_pendant;
        // aapt resource value: 2131820673
        public static final int live_redenvelope_send_condition_input_limit = 2131820673;
        // aapt resource value: 2131820674
        public static final int live_redenvelope_send_tab_item_text = 2131820674;
        // aapt resource value: 2131825898
        public static final int live_screen_bg = 2131825898;
        // aapt resource value: 2131825901
        public static final int live_screen_bg_close = 2131825901;
        // aapt resource value: 2131825902
        public static final int live_screen_bg_res_off = 2131825902;
        // aapt resource value: 2131825903
        public static final int live_screen_error_content = 2131825903;
        // aapt resource value: 2131825905
        public static final int live_screen_error_retry = 2131825905;
        // aapt resource value: 2131825904
        public static final int live_screen_error_tip = 2131825904;
        // aapt resource value: 2131825899
        public static final int live_screen_mask_bg = 2131825899;
        // aapt resource value: 2131825024
        public static final int live_show_chat_follow_lead_anim = 2131825024;
        // aapt resource value: 2131825023
        public static final int live_show_chat_follow_lead_container = 2131825023;
        // aapt resource value: 2131825025
        public static final int live_show_chat_follow_lead_tv = 2131825025;
        // aapt resource value: 2131825994
        public static final int live_status__num = 2131825994;
        // aapt resource value: 2131825992
        public static final int live_status_img = 2131825992;
        // aapt resource value: 2131825993
        public static final int live_status_lottie = 2131825993;
        // aapt resource value: 2131825991
        public static final int live_status_tag = 2131825991;
        // aapt resource value: 2131825912
        public static final int live_status_tag_ab_lottie = 2131825912;
        // aapt resource value: 2131825909
        public static final int live_status_tag_bg = 2131825909;
        // aapt resource value: 2131825910
        public static final int live_status_tag_ic_root = 2131825910;
        // aapt resource value: 2131825911
        public static final int live_status_tag_iv_img = 2131825911;
        /**
         * Among the live_status_tag ids, only tv_name is a blank final. Its siblings take values
         * from 2131825909 to 2131825913, but that range does not fix this field's value.
         */
        public static final int live_status_tag_tv_name;
        // aapt resource value: 2131825913
        public static final int live_status_tag_tv_num = 2131825913;
        // aapt resource value: 2131823560
        public static final int live_tag_name_tv = 2131823560;
        // aapt resource value: 2131823177
        public static final int live_test_layout = 2131823177;
        // aapt resource value: 2131823179
        public static final int live_test_show_text = 2131823179;
        // aapt resource value: 2131823180
        public static final int live_test_switch = 2131823180;
        // aapt resource value: 2131823176
        public static final int live_type_divider = 2131823176;
        // aapt resource value: 2131823173
        public static final int live_type_layout = 2131823173;
        // aapt resource value: 2131823174
        public static final int live_type_show_text = 2131823174;
        // aapt resource value: 2131826349
        public static final int live_video_tip_tv = 2131826349;
        // aapt resource value: 2131822920
        public static final int live_vote_add = 2131822920;
        // aapt resource value: 2131822919
        public static final int live_vote_dialog_title = 2131822919;
        // aapt resource value: 2131823225
        public static final int live_vote_layout = 2131823225;
        // aapt resource value: 2131823227
        public static final int live_vote_show_text = 2131823227;
        // aapt resource value: 2131826263
        public static final int liverecord_chat_item_content = 2131826263;
        // aapt resource value: 2131826316
        public static final int liveshowTypeContainer = 2131826316;
        // aapt resource value: 2131825040
        public static final int liveshow_account_user_medal_iv = 2131825040;
        // aapt resource value: 2131820675
        public static final int liveshow_active_banner = 2131820675;
        // aapt resource value: 2131824711
        public static final int liveshow_active_banner_close = 2131824711;
        // aapt resource value: 2131824710
        public static final int liveshow_active_banner_image = 2131824710;
        // aapt resource value: 2131820676
        public static final int liveshow_active_first_charge_banner = 2131820676;
        // aapt resource value: 2131825081
        public static final int liveshow_ad_close = 2131825081;
        // aapt resource value: 2131820677
        public static final int liveshow_anchor_ranking_entrance = 2131820677;
        // aapt resource value: 2131820678
        public static final int liveshow_ans_audiochat_guide_tips = 2131820678;
        // aapt resource value: 2131825080
        public static final int liveshow_app_icon_iv = 2131825080;
        // aapt resource value: 2131820679
        public static final int liveshow_ask_answer_bubble = 2131820679;
        // aapt resource value: 2131823977
        public static final int liveshow_auction_bid_bg = 2131823977;
        /**
         * The bid avatar field and the three goods fields are blank finals, unlike
         * liveshow_auction_bid_bg (2131823977) above. A switch over auction views can use the
         * background id but none of these.
         */
        public static final int liveshow_auction_bid_user_avatar;
        public static final int liveshow_auction_goods_avatar;
        public static final int liveshow_auction_goods_price;
        public static final int liveshow_auction_goods_title;
        // aapt resource value: 2131820680
        public static final int liveshow_auction_pop = 2131820680;
        // aapt resource value: 2131823979
        public static final int liveshow_auction_success_bg = 2131823979;
        /**
         * The success view has the same split. liveshow_auction_success_bg is the constant
         * 2131823979, while the goods and user fields from here through liveshow_auction_user_name
         * are blank finals.
         */
        public static final int liveshow_auction_success_goods_avatar;
        public static final int liveshow_auction_success_goods_title;
        public static final int liveshow_auction_success_user_avatar;
        public static final int liveshow_auction_user_name;
        // aapt resource value: 2131820681
        public static final int liveshow_audio_bottom_bar = 2131820681;
        // aapt resource value: 2131820682
        public static final int liveshow_audio_bottom_bar_connection_wheat_manager = 2131820682;
        // aapt resource value: 2131820683
        public static final int liveshow_audio_bottom_bar_feedback = 2131820683;
        // aapt resource value: 2131820684
        public static final int liveshow_audio_bottom_bar_forbid_message = 2131820684;
        // aapt resource value: 2131820685
        public static final int liveshow_audio_bottom_bar_inputbox = 2131820685;
        // aapt resource value: 2131820686
        public static final int liveshow_audio_bottom_bar_more = 2131820686;
        // aapt resource value: 2131820687
        public static final int liveshow_audio_bottom_bar_open_message = 2131820687;
        // aapt resource value: 2131820688
        public static final int liveshow_audio_bottom_bar_report = 2131820688;
        // aapt resource value: 2131820689
        public static final int liveshow_audio_bottom_bar_send_message = 2131820689;
        // aapt resource value: 2131820690
        public static final int liveshow_audio_bottom_bar_settings = 2131820690;
        // aapt resource value: 2131820691
        public static final int liveshow_audio_bottom_bar_share = 2131820691;
        // aapt resource value: 2131820692
        public static final int liveshow_audio_bottom_bar_share_screen = 2131820692;
        // aapt resource value: 2131820693
        public static final int liveshow_audio_bottom_bar_speak = 2131820693;
        // aapt resource value: 2131820694
        public static final int liveshow_audio_bottom_bar_vote = 2131820694;
        // aapt resource value: 2131820695
        public static final int liveshow_audio_cmp_im = 2131820695;
        // aapt resource value: 2131820696
        public static final int liveshow_audio_cmp_master_liveend = 2131820696;
        // aapt resource value: 2131820697
        public static final int liveshow_audio_cmp_projection_wheat = 2131820697;
        // aapt resource value: 2131820698
        public static final int liveshow_audio_cmp_title_detail = 2131820698;
        // aapt resource value: 2131820699
        public static final int liveshow_audio_cmp_vote = 2131820699;
        // aapt resource value: 2131824882
        public static final int liveshow_audio_content_text = 2131824882;
        // aapt resource value: 2131824885
        public static final int liveshow_audio_content_time = 2131824885;
        // aapt resource value: 2131824880
        public static final int liveshow_audio_dialog = 2131824880;
        // aapt resource value: 2131820700
        public static final int liveshow_audio_pendant_activity = 2131820700;
        // aapt resource value: 2131824884
        public static final int liveshow_audio_recording = 2131824884;
        // aapt resource value: 2131824881
        public static final int liveshow_audio_send_btn = 2131824881;
        // aapt resource value: 2131820701
        public static final int liveshow_audio_top_bar = 2131820701;
        // aapt resource value: 2131820702
        public static final int liveshow_audio_top_bar_bg = 2131820702;
        // aapt resource value: 2131820703
        public static final int liveshow_audio_top_bar_titleview = 2131820703;
        // aapt resource value: 2131824883
        public static final int liveshow_audio_unrecording = 2131824883;
        // aapt resource value: 2131825163
        public static final int liveshow_author_info_driver = 2131825163;
        // aapt resource value: 2131825041
        public static final int liveshow_author_level_badge = 2131825041;
        // aapt resource value: 2131824899
        public static final int liveshow_author_level_card_pop_help_strategy_left = 2131824899;
        // aapt resource value: 2131824901
        public static final int liveshow_author_level_card_pop_help_strategy_right = 2131824901;
        // aapt resource value: 2131824892
        public static final int liveshow_author_level_close = 2131824892;
        // aapt resource value: 2131824900
        public static final int liveshow_author_level_help_strategy = 2131824900;
        // aapt resource value: 2131824891
        public static final int liveshow_author_level_title = 2131824891;
        // aapt resource value: 2131825033
        public static final int liveshow_author_pop_view = 2131825033;
        // aapt resource value: 2131825032
        public static final int liveshow_author_pop_view_bg = 2131825032;
        // aapt resource value: 2131820704
        public static final int liveshow_b_bar_shop_tip_component = 2131820704;
        // aapt resource value: 2131825038
        public static final int liveshow_badges = 2131825038;
        // aapt resource value: 2131820705
        public static final int liveshow_bear_paw_exchange_gift_guide_tips = 2131820705;
        // aapt resource value: 2131820708
        public static final int liveshow_bottom_bar = 2131820708;
        // aapt resource value: 2131820709
        public static final int liveshow_bottom_bar_ask_answer = 2131820709;
        // aapt resource value: 2131820710
        public static final int liveshow_bottom_bar_back_to_live = 2131820710;
        // aapt resource value: 2131820711
        public static final int liveshow_bottom_bar_car_service = 2131820711;
        // aapt resource value: 2131820712
        public static final int liveshow_bottom_bar_consult = 2131820712;
        // aapt resource value: 2131820713
        public static final int liveshow_bottom_bar_danmuku = 2131820713;
        // aapt resource value: 2131820714
        public static final int liveshow_bottom_bar_date_chat = 2131820714;
        // aapt resource value: 2131820715
        public static final int liveshow_bottom_bar_date_self_presentation = 2131820715;
        // aapt resource value: 2131820716
        public static final int liveshow_bottom_bar_definition = 2131820716;
        // aapt resource value: 2131824987
        public static final int liveshow_bottom_bar_definition_list = 2131824987;
        // aapt resource value: 2131820717
        public static final int liveshow_bottom_bar_definition_text = 2131820717;
        // aapt resource value: 2131824986
        public static final int liveshow_bottom_bar_definition_title = 2131824986;
        // aapt resource value: 2131820718
        public static final int liveshow_bottom_bar_for_land = 2131820718;
        // aapt resource value: 2131820719
        public static final int liveshow_bottom_bar_gift = 2131820719;
        // aapt resource value: 2131820720
        public static final int liveshow_bottom_bar_hide_all = 2131820720;
        // aapt resource value: 2131820721
        public static final int liveshow_bottom_bar_im = 2131820721;
        // aapt resource value: 2131820722
        public static final int liveshow_bottom_bar_inputbox = 2131820722;
        // aapt resource value: 2131820723
        public static final int liveshow_bottom_bar_inputbox_land = 2131820723;
        // aapt resource value: 2131824811
        public static final int liveshow_bottom_bar_item_icon = 2131824811;
        // aapt resource value: 2131824813
        public static final int liveshow_bottom_bar_item_title = 2131824813;
        // aapt resource value: 2131824812
        public static final int liveshow_bottom_bar_item_top_right_icon = 2131824812;
        // aapt resource value: 2131820724
        public static final int liveshow_bottom_bar_more = 2131820724;
        // aapt resource value: 2131824810
        public static final int liveshow_bottom_bar_more_list = 2131824810;
        // aapt resource value: 2131824809
        public static final int liveshow_bottom_bar_more_title = 2131824809;
        // aapt resource value: 2131820725
        public static final int liveshow_bottom_bar_refresh = 2131820725;
        // aapt resource value: 2131820726
        public static final int liveshow_bottom_bar_report = 2131820726;
        // aapt resource value: 2131820727
        public static final int liveshow_bottom_bar_settings = 2131820727;
        // aapt resource value: 2131820728
        public static final int liveshow_bottom_bar_share = 2131820728;
        // aapt resource value: 2131820729
        public static final int liveshow_bottom_bar_shop = 2131820729;
        // aapt resource value: 2131820730
        public static final int liveshow_bottom_bar_shrink = 2131820730;
        // aapt resource value: 2131820731
        public static final int liveshow_bottom_bar_speed = 2131820731;
        // aapt resource value: 2131820732
        public static final int liveshow_bottom_bar_star = 2131820732;
        // aapt resource value: 2131820733
        public static final int liveshow_bottom_bar_voice = 2131820733;
        // aapt resource value: 2131825908
        public static final int liveshow_bottom_book_loading_view = 2131825908;
        // aapt resource value: 2131825870
        public static final int liveshow_bottom_shadow = 2131825870;
        // aapt resource value: 2131824979
        public static final int liveshow_bottombar_back_to_live_layout = 2131824979;
        // aapt resource value: 2131824980
        public static final int liveshow_bottombar_back_to_live_text = 2131824980;
        // aapt resource value: 2131824978
        public static final int liveshow_bottombar_consult_exemption = 2131824978;
        // aapt resource value: 2131824976
        public static final int liveshow_bottombar_consult_layout = 2131824976;
        // aapt resource value: 2131824977
        public static final int liveshow_bottombar_consult_text = 2131824977;
        // aapt resource value: 2131824985
        public static final int liveshow_bottombar_date_exemption = 2131824985;
        // aapt resource value: 2131824983
        public static final int liveshow_bottombar_date_icon = 2131824983;
        // aapt resource value: 2131824982
        public static final int liveshow_bottombar_date_layout = 2131824982;
        // aapt resource value: 2131824984
        public static final int liveshow_bottombar_date_text = 2131824984;
        // aapt resource value: 2131824991
        public static final int liveshow_bottombar_inputshow_text = 2131824991;
        // aapt resource value: 2131824990
        public static final int liveshow_bottombar_inputview_layout = 2131824990;
        // aapt resource value: 2131824993
        public static final int liveshow_bottombar_item_badge = 2131824993;
        // aapt resource value: 2131824566
        public static final int liveshow_bottombar_item_bg = 2131824566;
        // aapt resource value: 2131824974
        public static final int liveshow_bottombar_item_container = 2131824974;
        // aapt resource value: 2131825083
        public static final int liveshow_brif_collection_container = 2131825083;
        // aapt resource value: 2131824999
        public static final int liveshow_brif_collection_error_iv = 2131824999;
        // aapt resource value: 2131825002
        public static final int liveshow_brif_collection_error_loading = 2131825002;
        // aapt resource value: 2131825001
        public static final int liveshow_brif_collection_error_tv_retry = 2131825001;
        // aapt resource value: 2131825000
        public static final int liveshow_brif_collection_error_tv_tips = 2131825000;
        // aapt resource value: 2131825082
        public static final int liveshow_brif_collection_root = 2131825082;
        // aapt resource value: 2131825086
        public static final int liveshow_brif_collection_separator = 2131825086;
        // aapt resource value: 2131825084
        public static final int liveshow_brif_collection_title_brif = 2131825084;
        // aapt resource value: 2131825085
        public static final int liveshow_brif_collection_title_collection = 2131825085;
        // aapt resource value: 2131825087
        public static final int liveshow_brif_collection_viewpager = 2131825087;
        // aapt resource value: 2131820734
        public static final int liveshow_broadcast = 2131820734;
        // aapt resource value: 2131825865
        public static final int liveshow_bubble_lottie_root = 2131825865;
        // aapt resource value: 2131825590
        public static final int liveshow_cancel_first_line = 2131825590;
        // aapt resource value: 2131825589
        public static final int liveshow_cancel_iv = 2131825589;
        // aapt resource value: 2131825592
        public static final int liveshow_cancel_negative_btn = 2131825592;
        // aapt resource value: 2131825591
        public static final int liveshow_cancel_positive_btn = 2131825591;
        // aapt resource value: 2131825021
        public static final int liveshow_chat_bottom_layout = 2131825021;
        // aapt resource value: 2131825019
        public static final int liveshow_chat_enter_room_msg_fix_span_tv = 2131825019;
        // aapt resource value: 2131825005
        public static final int liveshow_chat_item_avatar = 2131825005;
        // aapt resource value: 2131825003
        public static final int liveshow_chat_item_avatar_viewstub = 2131825003;
        // aapt resource value: 2131825006
        public static final int liveshow_chat_item_comment_notice_rl = 2131825006;
        // aapt resource value: 2131825007
        public static final int liveshow_chat_item_comment_notice_tv = 2131825007;
        // aapt resource value: 2131825004
        public static final int liveshow_chat_item_content = 2131825004;
        // aapt resource value: 2131825010
        public static final int liveshow_chat_item_layout = 2131825010;
        // aapt resource value: 2131825008
        public static final int liveshow_chat_item_one_to_one_buy_rl = 2131825008;
        // aapt resource value: 2131825009
        public static final int liveshow_chat_item_one_to_one_buy_tv = 2131825009;
        // aapt resource value: 2131825013
        public static final int liveshow_chat_item_query_foot_content = 2131825013;
        // aapt resource value: 2131825012
        public static final int liveshow_chat_item_query_foot_layout = 2131825012;
        // aapt resource value: 2131825014
        public static final int liveshow_chat_item_query_foot_tag = 2131825014;
        // aapt resource value: 2131825011
        public static final int liveshow_chat_item_tag = 2131825011;
        // aapt resource value: 2131825016
        public static final int liveshow_chat_list = 2131825016;
        // aapt resource value: 2131825022
        public static final int liveshow_chat_query_ask = 2131825022;
        // aapt resource value: 2131826239
        public static final int liveshow_chat_question_icon = 2131826239;
        // aapt resource value: 2131825026
        public static final int liveshow_chat_question_layout = 2131825026;
        // aapt resource value: 2131826237
        public static final int liveshow_chat_question_status_tv = 2131826237;
        // aapt resource value: 2131826238
        public static final int liveshow_chat_question_tv = 2131826238;
        // aapt resource value: 2131825020
        public static final int liveshow_chat_unread_msg = 2131825020;
        // aapt resource value: 2131820736
        public static final int liveshow_cmp_audio_chat_render = 2131820736;
        // aapt resource value: 2131820737
        public static final int liveshow_cmp_author = 2131820737;
        // aapt resource value: 2131820738
        public static final int liveshow_cmp_author_id = 2131820738;
        // aapt resource value: 2131820739
        public static final int liveshow_cmp_author_name = 2131820739;
        // aapt resource value: 2131820740
        public static final int liveshow_cmp_author_pop = 2131820740;
        // aapt resource value: 2131820741
        public static final int liveshow_cmp_author_type = 2131820741;
        // aapt resource value: 2131820742
        public static final int liveshow_cmp_banner = 2131820742;
        // aapt resource value: 2131820743
        public static final int liveshow_cmp_book_view = 2131820743;
        // aapt resource value: 2131820744
        public static final int liveshow_cmp_chat = 2131820744;
        // aapt resource value: 2131820745
        public static final int liveshow_cmp_close = 2131820745;
        // aapt resource value: 2131820746
        public static final int liveshow_cmp_control = 2131820746;
        // aapt resource value: 2131820747
        public static final int liveshow_cmp_danmaku = 2131820747;
        // aapt resource value: 2131820750
        public static final int liveshow_cmp_full_screen = 2131820750;
        // aapt resource value: 2131820751
        public static final int liveshow_cmp_gift_show_panel = 2131820751;
        // aapt resource value: 2131820752
        public static final int liveshow_cmp_goods_pop = 2131820752;
        // aapt resource value: 2131820753
        public static final int liveshow_cmp_goods_tips = 2131820753;
        // aapt resource value: 2131820754
        public static final int liveshow_cmp_heart_area = 2131820754;
        // aapt resource value: 2131820755
        public static final int liveshow_cmp_host = 2131820755;
        // aapt resource value: 2131820756
        public static final int liveshow_cmp_introduction = 2131820756;
        // aapt resource value: 2131820757
        public static final int liveshow_cmp_live_background = 2131820757;
        // aapt resource value: 2131820758
        public static final int liveshow_cmp_live_end = 2131820758;
        // aapt resource value: 2131820759
        public static final int liveshow_cmp_live_loading = 2131820759;
        // aapt resource value: 2131820760
        public static final int liveshow_cmp_lock = 2131820760;
        // aapt resource value: 2131820761
        public static final int liveshow_cmp_menu = 2131820761;
        // aapt resource value: 2131820762
        public static final int liveshow_cmp_multispeed_panel = 2131820762;
        // aapt resource value: 2131820763
        public static final int liveshow_cmp_multispeed_tip = 2131820763;
        // aapt resource value: 2131820764
        public static final int liveshow_cmp_net_error = 2131820764;
        // aapt resource value: 2131820765
        public static final int liveshow_cmp_net_tip = 2131820765;
        // aapt resource value: 2131820766
        public static final int liveshow_cmp_player = 2131820766;
        // aapt resource value: 2131820767
        public static final int liveshow_cmp_player_background = 2131820767;
        // aapt resource value: 2131820768
        public static final int liveshow_cmp_player_bg = 2131820768;
        // aapt resource value: 2131820769
        public static final int liveshow_cmp_player_gesture = 2131820769;
        // aapt resource value: 2131820770
        public static final int liveshow_cmp_player_mask = 2131820770;
        // aapt resource value: 2131820771
        public static final int liveshow_cmp_player_sticker = 2131820771;
        // aapt resource value: 2131820772
        public static final int liveshow_cmp_player_stub = 2131820772;
        // aapt resource value: 2131820773
        public static final int liveshow_cmp_player_tip = 2131820773;
        // aapt resource value: 2131820776
        public static final int liveshow_cmp_refresh = 2131820776;
        // aapt resource value: 2131820777
        public static final int liveshow_cmp_seek_bar = 2131820777;
        // aapt resource value: 2131820778
        public static final int liveshow_cmp_seek_bar_thumb = 2131820778;
        // aapt resource value: 2131820779
        public static final int liveshow_cmp_swipe_click_bg = 2131820779;
        // aapt resource value: 2131820780
        public static final int liveshow_cmp_switch_full = 2131820780;
        // aapt resource value: 2131820781
        public static final int liveshow_cmp_tab_guide = 2131820781;
        // aapt resource value: 2131820782
        public static final int liveshow_cmp_tab_pager = 2131820782;
        // aapt resource value: 2131820784
        public static final int liveshow_cmp_voting_entrance = 2131820784;
        // aapt resource value: 2131820785
        public static final int liveshow_collage_entrance_examination_color_barrage = 2131820785;
        // aapt resource value: 2131820786
        public static final int liveshow_collage_entrance_examination_data_panel = 2131820786;
        // aapt resource value: 2131825094
        public static final int liveshow_collection_divider = 2131825094;
        // aapt resource value: 2131825091
        public static final int liveshow_collection_layout = 2131825091;
        // aapt resource value: 2131825093
        public static final int liveshow_collection_list = 2131825093;
        // aapt resource value: 2131825092
        public static final int liveshow_collection_title = 2131825092;
        // aapt resource value: 2131825186
        public static final int liveshow_color_barrage_author_iv = 2131825186;
        // aapt resource value: 2131825187
        public static final int liveshow_color_barrage_content_tv = 2131825187;
        // aapt resource value: 2131825185
        public static final int liveshow_color_barrage_ll = 2131825185;
        // aapt resource value: 2131826213
        public static final int liveshow_color_barrage_switch = 2131826213;
        // aapt resource value: 2131820787
        public static final int liveshow_component_task_sdk_root_view = 2131820787;
        // aapt resource value: 2131825222
        public static final int liveshow_consult_authentication_icon = 2131825222;
        // aapt resource value: 2131825223
        public static final int liveshow_consult_authentication_tv = 2131825223;
        // aapt resource value: 2131820788
        public static final int liveshow_consult_car_service_pendant_view = 2131820788;
        // aapt resource value: 2131820790
        public static final int liveshow_consult_fans_group_enter_tips = 2131820790;
        // aapt resource value: 2131825522
        public static final int liveshow_consult_fansgroup_anim = 2131825522;
        // aapt resource value: 2131825065
        public static final int liveshow_consult_fansgroup_entry = 2131825065;
        // aapt resource value: 2131825521
        public static final int liveshow_consult_following = 2131825521;
        // aapt resource value: 2131820791
        public static final int liveshow_consult_gaokao_watch_task_pendant_view = 2131820791;
        // aapt resource value: 2131825224
        public static final int liveshow_consult_good_at_icon = 2131825224;
        // aapt resource value: 2131825225
        public static final int liveshow_consult_good_at_tv = 2131825225;
        public static final int liveshow_consult_host_avatar_container = 2131825513;
        public static final int liveshow_consult_host_avatar_describe_ll = 2131825523;
        public static final int liveshow_consult_host_avatar_iv = 2131825515;
        public static final int liveshow_consult_host_avatar_iv_fl = 2131825514;
        public static final int liveshow_consult_host_avatar_vip_icon = 2131825516;
        public static final int liveshow_consult_host_follow_btn = 2131825519;
        public static final int liveshow_consult_host_follow_tv = 2131825520;
        public static final int liveshow_consult_host_join_fansgroup_img = 2131825675;
        public static final int liveshow_consult_host_join_img = 2131825677;
        public static final int liveshow_consult_host_join_level = 2131825678;
        public static final int liveshow_consult_host_join_level_rl = 2131825676;
        public static final int liveshow_consult_host_join_single_group = 2131826307;
        public static final int liveshow_consult_host_join_single_group_text = 2131826308;
        public static final int liveshow_consult_host_name_iv = 2131825518;
        public static final int liveshow_consult_live_host_container = 2131825512;
        public static final int liveshow_consult_pay_group_anim = 2131825531;
        public static final int liveshow_consult_qa_card_list = 2131820792;
        public static final int liveshow_consult_qa_entrance = 2131820793;
        public static final int liveshow_consult_qa_tip = 2131820794;
        public static final int liveshow_consult_share_help_watch_task_pendant_view = 2131820795;
        public static final int liveshow_consult_shopping_card = 2131820796;
        public static final int liveshow_consult_tips = 2131820797;
        public static final int liveshow_coupon_pendant = 2131820798;
        public static final int liveshow_danmaku_click_tag = 2131820799;
        public static final int liveshow_danmaku_self_tag = 2131820800;
        public static final int liveshow_dialog_content = 2131824923;
        public static final int liveshow_dialog_content_message = 2131824924;
        public static final int liveshow_dialog_divider_line = 2131824925;
        public static final int liveshow_dialog_line = 2131825599;
        public static final int liveshow_dialog_line2 = 2131825607;
        public static final int liveshow_dialog_opt_divider = 2131824928;
        public static final int liveshow_dialog_opt_no = 2131824927;
        public static final int liveshow_dialog_opt_panel = 2131824926;
        public static final int liveshow_dialog_opt_yes = 2131824929;
        public static final int liveshow_dialog_real_view = 2131824922;
        public static final int liveshow_duration_text = 2131826197;
        public static final int liveshow_emptyview_bottom_layout = 2131825188;
        public static final int liveshow_emptyview_btn = 2131825192;
        public static final int liveshow_emptyview_image = 2131825189;
        public static final int liveshow_emptyview_link = 2131825193;
        public static final int liveshow_emptyview_subtitle = 2131825191;
        public static final int liveshow_emptyview_title = 2131825190;
        public static final int liveshow_end_layout = 2131826348;
        public static final int liveshow_error = 2131825743;
        public static final int liveshow_fan_base_invite = 2131820801;
        public static final int liveshow_flash_buy_pop = 2131820802;
        public static final int liveshow_flex_layout = 2131825090;
        public static final int liveshow_following = 2131824973;
        public static final int liveshow_full_input_container = 2131826260;
        public static final int liveshow_general_settings_pop_switch_behind = 2131825748;
        public static final int liveshow_general_settings_pop_switch_float = 2131825746;
        public static final int liveshow_general_settings_pop_tv_behind = 2131825747;
        public static final int liveshow_general_settings_pop_tv_float = 2131825745;
        public static final int liveshow_general_settings_pop_tv_title = 2131825744;
        public static final int liveshow_go_back_tip = 2131820804;
        public static final int liveshow_goods_back_to_live = 2131820805;
        public static final int liveshow_goods_base_title_large = 2131824800;
        public static final int liveshow_goods_playback_entrance = 2131820807;
        public static final int liveshow_graffic_gift_panel = 2131820808;
        public static final int liveshow_guide_line_1 = 2131826299;
        public static final int liveshow_guide_line_2 = 2131826300;
        public static final int liveshow_guide_line_3 = 2131826301;
        public static final int liveshow_host_avatar_iv = 2131825029;
        public static final int liveshow_host_follow_btn = 2131825031;
        public static final int liveshow_host_follow_tv = 2131824972;
        public static final int liveshow_host_name_iv = 2131825030;
        public static final int liveshow_im_list = 2131820812;
        public static final int liveshow_im_list_land = 2131820813;
        public static final int liveshow_image_text_i = 2131825867;
        public static final int liveshow_image_text_t = 2131825868;
        public static final int liveshow_intro_layout = 2131825098;
        public static final int liveshow_intro_tv = 2131825100;
        public static final int liveshow_layer_stub_author_fs = 2131820814;
        public static final int liveshow_layer_stub_back = 2131820815;
        public static final int liveshow_layer_stub_bottom_bar = 2131820816;
        public static final int liveshow_layer_stub_chat = 2131820817;
        public static final int liveshow_layer_stub_chat_box = 2131820818;
        public static final int liveshow_layer_stub_liveinfo = 2131820819;
        public static final int liveshow_layer_stub_seek = 2131820820;
        public static final int liveshow_layer_stub_setting = 2131820821;
        public static final int liveshow_layer_stub_tapbar = 2131820822;
        public static final int liveshow_layer_stub_title = 2131820823;
        public static final int liveshow_layout_manager = 2131820824;
        public static final int liveshow_live_audience_number_container = 2131826328;
        public static final int liveshow_live_debug_tools = 2131820825;
        public static final int liveshow_live_host_container = 2131825161;
        public static final int liveshow_live_host_container_2 = 2131826309;
        public static final int liveshow_live_host_layout = 2131824971;
        public static final int liveshow_live_tag = 2131825915;
        public static final int liveshow_live_task_sdk_root_container = 2131826298;
        public static final int liveshow_marks_badge = 2131825042;
        public static final int liveshow_message_item_context_menu_view = 2131825919;
        public static final int liveshow_more_entrance_title = 2131826319;
        public static final int liveshow_msg_input_bg_layout = 2131826261;
        public static final int liveshow_new_media_big_title = 2131825921;
        public static final int liveshow_new_media_big_title_layout = 2131825920;
        public static final int liveshow_new_media_top_bar_authorview = 2131820827;
        public static final int liveshow_new_media_top_bar_live_status = 2131820828;
        public static final int liveshow_new_media_top_bar_viewer_number = 2131820829;
        public static final int liveshow_no_msg_iv = 2131826266;
        public static final int liveshow_no_msg_layout = 2131826265;
        public static final int liveshow_no_msg_tv = 2131826267;
        public static final int liveshow_nomore = 2131825742;
        /**
         * This is the first entry whose value is 0. Many names in this class share that value, so
         * 0 cannot tell them apart. Two such constants used as case labels in one switch will not
         * compile. Used as map keys, they land on one entry, and a later put replaces an earlier
         * one.
         */
        public static final int liveshow_offer_add_time = com.baidu.live.sdk.res.R.id.liveshow_offer_add_time;
        /**
         * Of the liveshow_offer_* group, only this entry and liveshow_offer_user_name_layout are
         * nonzero. The other five are all 0, so code that handles the whole group cannot assume
         * its members have different values.
         */
        public static final int liveshow_offer_bg = 2131824204;
        public static final int liveshow_offer_goods_avatar = com.baidu.live.sdk.res.R.id.liveshow_offer_goods_avatar;
        public static final int liveshow_offer_goods_price = com.baidu.live.sdk.res.R.id.liveshow_offer_goods_price;
        public static final int liveshow_offer_goods_title = com.baidu.live.sdk.res.R.id.liveshow_offer_goods_title;
        public static final int liveshow_offer_user_avatar = com.baidu.live.sdk.res.R.id.liveshow_offer_user_avatar;
        public static final int liveshow_offer_user_name = com.baidu.live.sdk.res.R.id.liveshow_offer_user_name;
        public static final int liveshow_offer_user_name_layout = 2131824206;
        public static final int liveshow_one_to_one_card = 2131820831;
        public static final int liveshow_online_audience_iv_avatar = 2131826320;
        public static final int liveshow_pager_tabs = 2131825164;
        public static final int liveshow_pendant = 2131820835;
        public static final int liveshow_pendant_area = 2131820836;
        public static final int liveshow_pendant_number1 = 2131820837;
        public static final int liveshow_pendant_number2 = 2131820838;
        public static final int liveshow_pendant_number3 = 2131820839;
        public static final int liveshow_pendant_number4 = 2131820840;
        public static final int liveshow_pendant_voice_avatar = 2131823737;
        public static final int liveshow_pendant_voice_close = 2131823735;
        public static final int liveshow_pendant_voice_count_down = 2131823741;
        public static final int liveshow_pendant_voice_mute = 2131823739;
        public static final int liveshow_pendant_voice_mute_parent = 2131823738;
        public static final int liveshow_pendant_voice_name = 2131823740;
        public static final int liveshow_pendant_voice_root_avatar = 2131823736;
        public static final int liveshow_playback_qa_list = 2131820841;
        public static final int liveshow_playback_shopping_intor = 2131820842;
        public static final int liveshow_player_multispeed_s1 = 2131825998;
        public static final int liveshow_player_net_error_retry = 2131826000;
        public static final int liveshow_player_net_error_title = 2131825999;
        public static final int liveshow_player_replay_back = 2131826003;
        public static final int liveshow_player_replay_icon = 2131826004;
        public static final int liveshow_player_replay_retry = 2131826001;
        public static final int liveshow_player_replay_tip = 2131826002;
        public static final int liveshow_player_replay_title = 2131826005;
        public static final int liveshow_progress_text = 2131826196;
        public static final int liveshow_psts_tab_item_title = 2131826010;
        public static final int liveshow_pull_to_load_footer_hint_textview = 2131825741;
        public static final int liveshow_pull_to_load_footer_progressbar = 2131825740;
        public static final int liveshow_pull_to_loading = 2131825739;
        public static final int liveshow_qa_playback_entrance = 2131820843;
        public static final int liveshow_query_ask_toast_layout = 2131826020;
        public static final int liveshow_record_cancel_img = 2131824887;
        public static final int liveshow_recording_img = 2131824886;
        public static final int liveshow_red_envelope_pendant_anim_view = 2131820845;
        public static final int liveshow_red_envelope_pendant_anim_view_land = 2131820846;
        public static final int liveshow_red_pendant = 2131820847;
        public static final int liveshow_replay_avator = 2131825594;
        public static final int liveshow_replay_btn_text = 2131825597;
        public static final int liveshow_replay_btn_text_below = 2131825598;
        public static final int liveshow_replay_first_line = 2131825595;
        public static final int liveshow_replay_lottie = 2131825593;
        public static final int liveshow_replay_second_line = 2131825596;
        public static final int liveshow_report = 2131825077;
        public static final int liveshow_room_manager_badge = 2131825039;
        public static final int liveshow_send_msg = 2131820852;
        public static final int liveshow_shop_right_pendant_container = 2131820853;
        public static final int liveshow_shop_right_pendant_guide = 2131820854;
        public static final int liveshow_shopping_cmp_goods_pop = 2131820855;
        public static final int liveshow_shopping_goods_pop_action_large = 2131824805;
        public static final int liveshow_shopping_goods_pop_container_large2 = 2131825027;
        public static final int liveshow_shopping_goods_pop_image_large = 2131824799;
        public static final int liveshow_shopping_goods_pop_price_large = 2131824804;
        public static final int liveshow_shopping_ranking_entrance = 2131820856;
        public static final int liveshow_shopping_subject_entrance_container = 2131825028;
        public static final int liveshow_shopping_subject_entrance_fold = 2131826244;
        public static final int liveshow_shopping_subject_entrance_title = 2131826243;
        public static final int liveshow_shopping_subject_entrance_title_prefix = 2131826242;
        public static final int liveshow_shopping_subject_pop_layout = 2131826246;
        public static final int liveshow_shopping_subject_popup_content = 2131826248;
        public static final int liveshow_shopping_subject_popup_root = 2131826245;
        public static final int liveshow_shopping_subject_popup_title = 2131826247;
        public static final int liveshow_shopping_tips = 2131820857;
        public static final int liveshow_shopping_top_bar_authorview = 2131820858;
        public static final int liveshow_shopping_top_bar_certification = 2131820859;
        public static final int liveshow_shortcut_chat = 2131826214;
        public static final int liveshow_shortcut_chat_layout = 2131826251;
        public static final int liveshow_shortcut_chat_ll = 2131826212;
        public static final int liveshow_shortcut_chat_text = 2131826252;
        public static final int liveshow_shortcut_chat_view = 2131826250;
        public static final int liveshow_tab_collection_container = 2131825099;
        public static final int liveshow_tab_driver = 2131825165;
        public static final int liveshow_tag_layout = 2131825914;
        public static final int liveshow_title = 2131826327;
        public static final int liveshow_title_back_ly = 2131826325;
        public static final int liveshow_top_bar = 2131820862;
        public static final int liveshow_top_bar_authen_info = 2131820863;
        public static final int liveshow_top_bar_authorview = 2131820864;
        public static final int liveshow_top_bar_authorview_new = 2131820865;
        public static final int liveshow_top_bar_bg = 2131820866;
        public static final int liveshow_top_bar_consult_authorview = 2131820867;
        public static final int liveshow_top_bar_consult_authorview_new = 2131820868;
        public static final int liveshow_top_bar_live_title_horizontal = 2131820869;
        public static final int liveshow_top_bar_live_title_horizontal_consult = 2131820870;
        public static final int liveshow_top_bar_live_title_horizontal_new = 2131820871;
        public static final int liveshow_top_bar_live_title_new_media = 2131820872;
        public static final int liveshow_top_bar_liveinfo = 2131820873;
        public static final int liveshow_top_bar_liveinfo_new = 2131820874;
        public static final int liveshow_top_bar_more_livetv = 2131820875;
        public static final int liveshow_top_bar_online_audience_view = 2131820876;
        public static final int liveshow_top_bar_pay_group_tips = 2131820877;
        public static final int liveshow_top_bar_task_sdk_root_view = 2131820878;
        public static final int liveshow_top_bar_viewer_number = 2131820879;
        public static final int liveshow_top_bar_water_mark = 2131820880;
        public static final int liveshow_top_replay_icon = 2131820881;
        public static final int liveshow_top_shadow = 2131825869;
        public static final int liveshow_topbar = 2131820882;
        public static final int liveshow_topbar_online_audience_view_container = 2131826322;
        public static final int liveshow_topbar_online_audience_view_list = 2131826323;
        public static final int liveshow_treasure_chest_pendant = 2131820883;
        public static final int liveshow_unread_msg_num_tv = 2131825089;
        public static final int liveshow_video_no_playback_view = 2131826351;
        public static final int liveshow_video_resolution_btn = 2131825162;
        public static final int liveshow_video_to_playback_view = 2131826352;
        public static final int liveshow_view_seekbar = 2131826198;
        public static final int liveshow_viewer_num = 2131825916;
        public static final int liveshow_viewer_num_tv = 2131826350;
        public static final int liveshow_viewpager = 2131825166;
        public static final int liveshow_voice_banner = 2131820884;
        public static final int liveshow_wait_replay_root = 2131825588;
        public static final int liveshow_water_mark_id = 2131826332;
        public static final int liveshow_water_mark_text = 2131826331;
        public static final int ll = 2131824449;
        /**
         * Within the ll_* and llayout_* names, zero and nonzero entries are mixed. For example,
         * ll_live_vote_options is 2131823421, while ll_beauty_progress and ll_rule_web_container
         * are both 0. Compare each name's own value before relying on it being distinct.
         */
        public static final int ll_amount_config_main_content_container = 0;
        public static final int ll_amount_container_cash = 0;
        public static final int ll_amount_container_ycoin = 0;
        public static final int ll_beauty_detail_tab = 0;
        public static final int ll_beauty_progress = 0;
        public static final int ll_count_config_main_content_container = 0;
        public static final int ll_live_vote_options = 2131823421;
        public static final int ll_money = 2131827001;
        public static final int ll_more_than_one_minute_container = 0;
        public static final int ll_rule_web_container = 0;
        public static final int ll_scan_user_luck_container = 2131821601;
        public static final int ll_user_red_packet_amount_num_container_cash = 0;
        public static final int ll_user_red_packet_amount_num_container_ycoin = 0;
        public static final int llayout_cancel_play = 0;
        public static final int llayout_common_function = 2131822461;
        public static final int llayout_edit = 0;
        public static final int llayout_play_live_new = 0;
        public static final int llayout_pre_live_list_status = 2131822446;
        public static final int llayout_pre_live_list_warn = 2131822449;
        public static final int llayout_pre_live_new = 0;
        public static final int llayout_share = 0;
        public static final int llayout_top_header = 2131822474;
        public static final int load_more_load_end_view = 2131821654;
        public static final int load_more_load_fail_view = 2131821652;
        public static final int load_more_loading_view = 2131821646;
        public static final int load_more_no_more_view = 2131821649;
        public static final int loading = 2131821045;
        public static final int loading_anim_ellipsis = 2131824313;
        public static final int loading_animate_view = 2131824312;
        public static final int loading_progress = 2131821650;
        public static final int loading_text = 2131821651;
        public static final int loading_view = 2131821951;
        public static final int lottie_layer_name = 2131820887;
        public static final int lottie_state = 2131824533;
        public static final int lottie_view = 0;
        public static final int lv = 2131823334;
        public static final int lv_menu = 2131824997;
        public static final int mAnchorPortrait = 2131825207;
        public static final int mBottomLine = 2131826205;
        public static final int mBtnPublish = 2131825217;
        public static final int mBtnPublishEc = 2131826204;
        public static final int mClOpPaint = 2131826216;
        public static final int mDialogLayout = 2131825205;
        public static final int mEcQuestionTag = 2131826206;
        public static final int mEmotionLayout = 2131825608;
        public static final int mEtInputBox = 2131825212;
        public static final int mImagePickLayout = 2131825600;
        public static final int mInputLayout = 2131825206;
        public static final int mIvAudio = 2131825603;
        public static final int mIvImageDel = 2131825602;
        public static final int mIvImagePick = 2131825605;
        public static final int mIvImageSend = 2131825601;
        public static final int mIvSwitcher = 2131825604;
        public static final int mNoticeClose = 2131826202;
        public static final int mNoticeLayout = 2131826201;
        public static final int mNoticeText = 2131826203;
        public static final int mPlaceHolder = 2131825221;
        public static final int mQuestionTag = 2131825209;
        public static final int mQuestionTips = 2131825210;
        public static final int mTopLine = 2131826215;
        public static final int mTvLengthHint = 2131826217;
        public static final int mTvMinLengthText = 2131825213;
        public static final int mTxvNumber = 2131825606;
        public static final int mUserPortrait = 2131825208;
        public static final int mWordsConsult = 2131826218;
        public static final int main_duration_text = 2131821862;
        public static final int main_progress_text = 2131821861;
        public static final int main_view_seekbar = 2131821863;
        /**
         * All four manage/manager entries here are 0, so they are equal to one another as ints.
         */
        public static final int manage_textView = 0;
        public static final int managerCount_textView = 0;
        public static final int managerNum_textView = 0;
        public static final int manager_list_layout = 0;
        public static final int media_actions = 2131826470;
        public static final int message = 2131821222;
        public static final int message_scrollview = 2131822051;
        public static final int message_view = 2131824281;
        public static final int middle = 2131821094;
        /**
         * The modify_* entries are all 0 and share the same value.
         */
        public static final int modify_title_tips = 0;
        public static final int modify_vertical_cover_image = 0;
        public static final int modify_vertical_cover_layout = 0;
        public static final int modify_vertical_cover_textView = 0;
        public static final int monospace = 2131821166;
        public static final int moreLiveLy = 2131826318;
        public static final int more_item1 = 2131824334;
        public static final int more_item2 = 2131824335;
        public static final int more_num_red_dot = 2131824318;
        public static final int more_num_red_dot_bg = 2131824319;
        public static final int more_num_white_dot_center = 2131824320;
        public static final int more_num_white_dot_left = 2131824321;
        public static final int more_num_white_dot_right = 2131824322;
        public static final int msg_background = 2131823265;
        public static final int msg_center_tab_title_id = 2131820888;
        public static final int msg_image = 2131823269;
        public static final int msg_text = 2131822773;
        public static final int multiply = 2131821031;
        public static final int name_layout = 2131824214;
        public static final int navi_line = 2131824350;
        public static final int navi_right_button = 2131824323;
        public static final int navigationBar = 2131824389;
        public static final int navigationBarCreateGroupBtn = 2131824406;
        public static final int navigationBarGoBack = 2131824404;
        public static final int navigationBarStepBtn = 2131824407;
        public static final int navigationTitle = 2131824408;
        public static final int navigation_bar_content_layout = 2131824392;
        public static final int navigation_bar_view_bg = 2131824390;
        public static final int navigation_bar_view_cover_bg = 2131824391;
        public static final int nbsearch_navi_bottom_line = 2131820891;
        public static final int nbsearch_navi_tab_view = 2131820892;
        public static final int nbsearch_web_loading_progress_bar = 2131820893;
        public static final int negative_button = 2131822056;
        public static final int net_image_badge_container = 2131820894;
        public static final int net_refresh_button = 2131824327;
        public static final int net_refresh_desc = 2131824326;
        public static final int net_refresh_image = 2131824325;
        public static final int network_setting_btn = 2131824336;
        public static final int neutral_button = 2131822058;
        public static final int never = 2131821116;
        public static final int newFansNum_layout = 2131823126;
        public static final int new_icon = 2131823488;
        public static final int new_user_tag = 0;
        public static final int next_step = 2131824363;
        public static final int no = 2131824293;
        public static final int no_network_arrow = 2131824341;
        public static final int no_network_guide = 2131824339;
        public static final int no_network_icon = 2131824338;
        public static final int no_network_parent = 2131824337;
        public static final int none = 2131820999;
        public static final int normal = 2131821013;
        public static final int normal_toast_text = 2131826463;
        public static final int notice_pendant = 2131824559;
        public static final int notice_template = 2131824553;
        public static final int notification_background = 2131826477;
        public static final int notification_main_column = 2131826473;
        public static final int notification_main_column_container = 2131826472;
        public static final int num_layout = 0;
        /**
         * The numeric order here is the reverse of the name order: off is 2131827140 and on is
         * 2131827139, one less. Nothing in this class ties the meaning of a name to whether its
         * value is larger or smaller.
         */
        public static final int off = 2131827140;
        public static final int on = 2131827139;
        public static final int one_message_layout = 2131824280;
        public static final int one_num_red_dot = 2131824315;
        /**
         * Of the onlineuser_* entries, only onlineuser_content_title has its own value. The other
         * nine are 0.
         */
        public static final int onlineuser_content_layout = com.baidu.live.sdk.res.R.id.onlineuser_content_layout;
        public static final int onlineuser_content_list = com.baidu.live.sdk.res.R.id.onlineuser_content_list;
        public static final int onlineuser_content_list_container = com.baidu.live.sdk.res.R.id.onlineuser_content_list_container;
        public static final int onlineuser_content_tip_container = com.baidu.live.sdk.res.R.id.onlineuser_content_tip_container;
        public static final int onlineuser_content_title = 2131821638;
        public static final int onlineuser_item_avatar = com.baidu.live.sdk.res.R.id.onlineuser_item_avatar;
        public static final int onlineuser_item_name = com.baidu.live.sdk.res.R.id.onlineuser_item_name;
        public static final int onlineuser_item_number = com.baidu.live.sdk.res.R.id.onlineuser_item_number;
        public static final int onlineuser_item_score = com.baidu.live.sdk.res.R.id.onlineuser_item_score;
        public static final int onlineuser_root_layout = com.baidu.live.sdk.res.R.id.onlineuser_root_layout;
        public static final int optional_title_layout = 2131823446;
        public static final int order_chatroom_right_button = 2131823439;
        public static final int order_right_button = 2131823450;
        public static final int original_select_btn = 2131824352;
        public static final int outter_layout = 2131823267;
        public static final int over_live_view_panel = 0;
        public static final int packed = 2131820992;
        public static final int palybackView = 2131826314;
        public static final int panel_root = 2131822325;
        public static final int parent = 2131820988;
        public static final int parentPanel = 2131821183;
        /**
         * Both pay_audio_chat_* entries are 0 and share the same value.
         */
        public static final int pay_audio_chat_checkBox = 0;
        public static final int pay_audio_chat_checkBox_view = 0;
        public static final int pay_text = 2131823161;
        public static final int pb_more = 2131824328;
        public static final int pb_more_text = 2131824332;
        public static final int pb_more_top_extra_view = 2131824329;
        public static final int pb_more_view = 2131824331;
        public static final int pb_more_view_top_line = 2131824330;
        public static final int pb_timer = 2131823486;
        public static final int pendant_container = 0;
        public static final int percent = 2131820989;
        /**
         * Every person_card_bottom_operate_* entry is 0, as are person_card_layout,
         * personal_card_bottom_layout and personal_card_tv_user_desc. Only
         * person_card_content_layout and person_web_content_layout have distinct values among the
         * person card names.
         */
        public static final int person_card_bottom_operate_tv_chat = 0;
        public static final int person_card_bottom_operate_tv_common_follow = 0;
        public static final int person_card_bottom_operate_tv_follow = 0;
        public static final int person_card_bottom_operate_tv_see = 0;
        public static final int person_card_content_layout = 2131824213;
        public static final int person_card_layout = 0;
        public static final int person_web_content_layout = 2131823990;
        public static final int personal_card_bottom_layout = 0;
        public static final int personal_card_tv_user_desc = 0;
        public static final int pic = 2131824356;
        public static final int pk_all_in_tips_layout = 2131823930;
        public static final int play_error_layout_retry = 2131821858;
        /**
         * Fields are listed roughly in name order, not value order, and the numbers are neither
         * contiguous nor sorted. Code must never derive one constant from another by adding or
         * subtracting an offset.
         */
        public static final int play_live_soon_bjh_title = 2131822477;
        public static final int play_live_soon_title = 2131822481;
        public static final int play_title_layout = 2131823458;
        public static final int playbackView = 2131825918;
        public static final int plus_V_max = 2131825074;
        public static final int polymerization_container;
        public static final int polymerization_desc;
        public static final int polymerization_open;
        public static final int pop_view_container = 2131821994;
        public static final int positive_button = 2131822060;
        public static final int price = 2131824446;
        public static final int price_prompt = 2131824089;
        public static final int price_setting_divider = 2131823167;
        public static final int price_show_text = 2131823164;
        public static final int price_show_view = 2131823163;
        public static final int privilege_manager_id = 2131820920;
        public static final int progress = 2131821046;
        public static final int progress_author_level = 2131824898;
        public static final int progress_author_level_exp = 2131824074;
        public static final int progress_bar = 2131822222;
        public static final int progress_circular = 2131820921;
        public static final int progress_horizontal = 2131820922;
        public static final int progress_tv;
        public static final int publish_root_view = 2131823462;
        /**
         * Value order does not follow declaration order within a group. Here pull_content is
         * 2131824380, but pull_image, declared after it, is 2131824379. The group runs pull_root
         * 2131824378, pull_image 2131824379, pull_content 2131824380, pull_text 2131824381,
         * pull_time 2131824382.
         */
        public static final int pull_content = 2131824380;
        public static final int pull_image = 2131824379;
        public static final int pull_root = 2131824378;
        public static final int pull_text = 2131824381;
        public static final int pull_time = 2131824382;
        /**
         * pull_to_refresh_footer_text 2131821647 and pull_to_refresh_progress 2131821648 are
         * consecutive. Their values lie nowhere near the pull_* group above, even though the names
         * start the same way.
         */
        public static final int pull_to_refresh_footer_text = 2131821647;
        public static final int pull_to_refresh_progress = 2131821648;
        public static final int q_answer_btn;
        public static final int q_answer_praise_count;
        public static final int q_answer_praise_icon;
        public static final int q_answer_view;
        public static final int q_user_avatar;
        public static final int q_user_list;
        public static final int q_user_name;
        public static final int question_bottom_space;
        public static final int question_content;
        public static final int question_countdoen_space;
        public static final int question_description_tv;
        public static final int question_sector_title;
        public static final int question_sector_top_space;
        public static final int question_split_line;
        public static final int radial = 2131821064;
        public static final int radio = 2131821201;
        public static final int rating_bar = 2131824542;
        public static final int rating_layout = 2131825526;
        public static final int rating_layout_viewflipper_item = 2131825529;
        public static final int rating_text = 2131824543;
        public static final int real_view = 2131824290;
        public static final int recycler_evaluate = 2131824544;
        public static final int recycler_items = 2131824547;
        public static final int recycler_list = 2131822327;
        public static final int recycler_templates = 2131824552;
        public static final int red_dot = 2131824314;
        public static final int red_dot_iv = 2131821544;
        public static final int red_packet_count_down_view;
        public static final int red_packet_time_down_view;
        public static final int refreshLayout;
        public static final int refresh_progress;
        public static final int refreshable_view = 2131820924;
        /**
         * The three relation_du_value_* fields are consecutive by value: zones 2131825052, num
         * 2131825053, text 2131825054. The fans and follow groups follow the same zones, num, text
         * pattern, starting at 2131825046 and 2131825049.
         */
        public static final int relation_du_value_num = 2131825053;
        public static final int relation_du_value_text = 2131825054;
        public static final int relation_du_value_zones = 2131825052;
        public static final int relation_fans_num = 2131825047;
        public static final int relation_fans_text = 2131825048;
        public static final int relation_fans_zones = 2131825046;
        public static final int relation_follow_num = 2131825050;
        public static final int relation_follow_text = 2131825051;
        public static final int relation_follow_zones = 2131825049;
        /**
         * releation_zones is 2131825045, one below relation_fans_zones at 2131825046. Despite the
         * different spelling, it sits just before the relation_* block by value.
         */
        public static final int releation_zones = 2131825045;
        public static final int render_b_iv_anchor_tag;
        public static final int render_b_space_anchor;
        public static final int render_b_space_guest01;
        public static final int render_b_space_guest02;
        public static final int render_b_tv_qr_code;
        public static final int report;
        public static final int report_cancel;
        public static final int reserve_b_consult_play_config_fans_view = 2131823224;
        public static final int restart = 2131821099;
        public static final int result_layout = 2131824163;
        public static final int reverse = 2131821100;
        public static final int right = 2131820975;
        public static final int rightBox = 2131824395;
        public static final int rightIcon_imageView = 2131823268;
        public static final int rightToLeft = 2131821079;
        public static final int right_arrow_icon = 2131825530;
        public static final int right_button = 2131824020;
        public static final int right_button_toast_btn_view = 2131826554;
        public static final int right_button_toast_info_view = 2131826553;
        public static final int right_button_toast_view = 2131822426;
        public static final int right_icon = 2131826480;
        public static final int right_mask;
        public static final int right_side = 2131826474;
        /**
         * right_textView and right_textview differ only in letter case. Java identifiers are
         * case-sensitive, so these are two separate constants with different values, 2131824165
         * and 2131824324, and swapping one for the other changes which number is used.
         */
        public static final int right_textView = 2131824165;
        public static final int right_text_button = 2131823431;
        public static final int right_textview = 2131824324;
        public static final int rl_audio_top_interactive_area = 2131821982;
        public static final int rl_beauty_progress;
        public static final int rl_beauty_tab;
        public static final int rl_bg = 2131821979;
        public static final int rl_filter_tab;
        public static final int rl_reservation_user_cover;
        public static final int rl_round_root_view;
        public static final int rl_seek_bar = 2131823757;
        public static final int rl_seekbar = 2131821526;
        public static final int rl_tab_select = 2131823745;
        public static final int rl_title = 2131821630;
        public static final int rl_top_open_audio;
        public static final int rl_user_list_container;
        public static final int rl_user_title = 2131821594;
        public static final int rlayout_pre_live_list_bottom;
        public static final int rlayout_pre_live_list_empty = 2131822478;
        public static final int rllayout_shoubai_bottom;
        /**
         * root is 2131821303 and rootView is 2131822197. These similar names are distinct values
         * and are not interchangeable.
         */
        public static final int root = 2131821303;
        public static final int rootView = 2131822197;
        public static final int root_view;
        public static final int roundrect = 2131823330;
        public static final int rv_pre_live_list;
        public static final int rv_publish_data_list;
        public static final int rv_red_packet_user_list;
        public static final int sans = 2131821167;
        public static final int screen = 2131821032;
        public static final int scrollIndicatorDown = 2131821189;
        public static final int scrollIndicatorUp = 2131821185;
        public static final int scrollView = 2131821186;
        public static final int scroll_wish_list_entry_id = 2131820930;
        public static final int scrollview_layout = 2131823441;
        /**
         * The sdk_* names do not form one numeric range. sdk_bezel_loss is 2131820931, while
         * sdk_cev_content is 2131824283.
         */
        public static final int sdk_bezel_loss = 2131820931;
        public static final int sdk_bezel_origin_margin = 2131820932;
        public static final int sdk_cev_content = 2131824283;
        public static final int sdk_cev_img = 2131824284;
        public static final int sdk_cev_refresh_btn = 2131824287;
        public static final int sdk_cev_sub_title = 2131824286;
        public static final int sdk_cev_title = 2131824285;
        public static final int sdk_live_backbar = 2131820933;
        public static final int sdk_navigationBarHome = 2131820934;
        public static final int sdk_navigation_bar_status_bar = 2131820935;
        public static final int sdk_ph_fragment_iv_back = 2131824362;
        public static final int sdk_tab_content = 2131820936;
        public static final int search_badge = 2131821211;
        public static final int search_bar = 2131821210;
        public static final int search_button = 2131821212;
        public static final int search_close_btn = 2131821217;
        public static final int search_edit_frame = 2131821213;
        public static final int search_go_btn = 2131821219;
        public static final int search_mag_icon = 2131821214;
        public static final int search_plate = 2131821215;
        public static final int search_src_text = 2131821216;
        public static final int search_voice_btn = 2131821220;
        public static final int searchbox_alert_dialog = 2131821670;
        public static final int select_bg;
        public static final int select_dialog_listview = 2131821221;
        public static final int select_icon = 2131824358;
        public static final int serif = 2131821168;
        public static final int set_manager_layout;
        public static final int set_manager_textView;
        public static final int shader = 2131821162;
        public static final int share_buddle_bg = 2131820937;
        public static final int share_buddle_content = 2131820938;
        public static final int shopLottieView = 2131824992;
        public static final int shopping_icon;
        public static final int shopping_msg;
        public static final int shopping_msg_container;
        public static final int shortcut = 2131821197;
        public static final int showCustom = 2131821017;
        public static final int showHome = 2131821018;
        public static final int showTitle = 2131821019;
        public static final int silent_forever_layout;
        public static final int silent_one_week_layout;
        public static final int silent_session_layout;
        public static final int similar_question_list;
        public static final int simple_load_more_text = 2131824385;
        public static final int simple_load_progress = 2131824386;
        /**
         * space1 is 2131823588 and space2 is 2131824988. The numeric suffix says nothing about how
         * far apart the values are.
         */
        public static final int space1 = 2131823588;
        public static final int space2 = 2131824988;
        public static final int spacer = 2131821182;
        public static final int speak_lottieAnimationView;
        public static final int split_action_bar = 2131820941;
        public static final int split_line = 2131822668;
        public static final int split_vertical_line_1 = 2131825067;
        public static final int split_vertical_line_2 = 2131825069;
        public static final int spread = 2131820990;
        public static final int spread_inside = 2131820993;
        public static final int src_atop = 2131821033;
        public static final int src_in = 2131821034;
        public static final int src_over = 2131821035;
        public static final int start = 2131820976;
        public static final int start_explain_tv;
        public static final int statebar_view = 2131824343;
        public static final int static_layout_container = 2131821548;
        public static final int status_bar_latest_event_content = 2131826469;
        public static final int status_tv;
        public static final int sticker_delete_panel_bottom_root_fl = 2131823969;
        public static final int sticker_delete_panel_bottom_tv_delete = 2131823970;
        public static final int sticker_delete_panel_left_root_fl = 2131823968;
        public static final int sticker_delete_panel_top_root_fl = 2131823966;
        public static final int sticker_delete_panel_top_tv_delete = 2131823967;
        public static final int stroke = 2131824443;
        public static final int stub_live_b_pendant_root;
        public static final int submenuarrow = 2131821198;
        public static final int submit_area = 2131821218;
        public static final int sw_choose_close_beauty;
        public static final int switch_beauty_ability;
        public static final int tabLayout = 2131822973;
        public static final int tabMode = 2131821014;
        public static final int tab_select = 2131821524;
        public static final int tab_title_content = 2131821536;
        public static final int tabcontainer = 2131824306;
        public static final int tabcontainer_layer = 2131824307;
        public static final int tabcontainer_wrapper = 2131824304;
        public static final int tag_accessibility_actions = 2131820943;
        public static final int tag_accessibility_clickable_spans = 2131820944;
        public static final int tag_accessibility_heading = 2131820945;
        public static final int tag_accessibility_pane_title = 2131820946;
        /**
         * tag_screen_reader_focusable 2131820951 leaves a gap after tag_accessibility_pane_title
         * 2131820946. Values in this tag_* run are not a dense sequence.
         */
        public static final int tag_screen_reader_focusable = 2131820951;
        public static final int tag_transition_group = 2131820953;
        public static final int tag_unhandled_key_event_manager = 2131820954;
        public static final int tag_unhandled_key_listeners = 2131820955;
        public static final int temp = 2131824059;
        /**
         * text is 2131820956 and text2 is 2131820957, which are adjacent values. Adjacency holds
         * only for this pair and cannot be assumed for other suffixed names such as tv_text_1 and
         * tv_text_2, or space1 and space2.
         */
        public static final int text = 2131820956;
        public static final int text2 = 2131820957;
        public static final int textSpacerNoButtons = 2131821188;
        public static final int textSpacerNoTitle = 2131821187;
        public static final int text_show = 2131823178;
        public static final int textview = 2131826302;
        public static final int thin_face_shrink = 2131821538;
        public static final int thin_face_text_view = 2131821537;
        public static final int three_num_red_dot = 2131824317;
        public static final int thumbnail_iamge = 2131824346;
        public static final int time = 2131821047;
        public static final int tip_iamge = 2131824308;
        public static final int tip_text = 2131824309;
        public static final int tip_textView = 2131824164;
        public static final int tip_tv = 2131822584;
        public static final int title = 2131820961;
        public static final int titleArrow = 2131824657;
        public static final int titleDividerNoCustom = 2131821195;
        public static final int titleLayout = 2131824996;
        public static final int title_MediumBoldTextView = 2131824019;
        public static final int title_layout = 2131822964;
        public static final int title_panel = 2131821671;
        public static final int title_template = 2131821193;
        public static final int title_textView;
        public static final int title_view = 2131821267;
        public static final int titlebar = 2131821243;
        public static final int toast_icon = 2131824301;
        public static final int toast_message = 2131824302;
        public static final int top = 2131820977;
        public static final int topDown = 2131821080;
        public static final int topDvider = 2131824305;
        public static final int topPanel = 2131821192;
        public static final int top_navi_login = 2131824403;
        public static final int top_navi_register = 2131824402;
        public static final int top_title = 2131821632;
        public static final int topic_introduce_title_layout = 2131823444;
        public static final int tv1_live_coupon_empty = 2131824084;
        public static final int tvConsultNum;
        public static final int tvLiveEndDuPointNum;
        public static final int tvLiveEndDuPointTag;
        public static final int tvLiveEndLikeNum;
        public static final int tvLiveEndNewFansNum;
        public static final int tvLiveEndSubTitle;
        public static final int tvLiveEndTitle;
        public static final int tvLiveEndUseTime;
        public static final int tvLiveEndWatchNum;
        public static final int tvLiveEndcommentNum;
        public static final int tv_action = 2131824342;
        public static final int tv_amount = 2131824436;
        public static final int tv_author_level = 2131824894;
        public static final int tv_author_level_label = 2131824895;
        public static final int tv_author_level_upgrade_info = 2131824897;
        public static final int tv_balance = 2131824452;
        public static final int tv_banned;
        public static final int tv_beauty_progress;
        public static final int tv_boost_author_level_by_consume_description = 2131824907;
        public static final int tv_boost_author_level_by_consume_icon = 2131824905;
        public static final int tv_boost_author_level_by_consume_title = 2131824906;
        public static final int tv_boost_author_level_by_interactive_description = 2131824904;
        public static final int tv_boost_author_level_by_interactive_icon = 2131824902;
        public static final int tv_boost_author_level_by_interactive_title = 2131824903;
        public static final int tv_cancel;
        public static final int tv_cash_icon;
        public static final int tv_choose_close_beauty;
        public static final int tv_choose_photo = 2131821987;
        public static final int tv_close_beauty_text;
        public static final int tv_common_load_fail = 2131824006;
        public static final int tv_common_loading_net_error = 2131824008;
        public static final int tv_confirm = 2131821512;
        public static final int tv_content = 2131823536;
        public static final int tv_count;
        public static final int tv_data_a = 2131823478;
        public static final int tv_data_b = 2131823479;
        public static final int tv_data_point = 2131823477;
        public static final int tv_data_title = 2131823476;
        public static final int tv_delete = 2131824556;
        public static final int tv_edit = 2131824555;
        public static final int tv_error = 2131821859;
        public static final int tv_filter_name_tips;
        public static final int tv_hour = 2131823496;
        public static final int tv_icon = 2131824384;
        public static final int tv_income;
        public static final int tv_input = 2131824549;
        public static final int tv_input_count = 2131824550;
        public static final int tv_item = 2131824383;
        public static final int tv_label = 2131824548;
        public static final int tv_limit = 2131824459;
        public static final int tv_live_allow_viewing = 2131824097;
        public static final int tv_live_allow_viewing_title = 2131824096;
        public static final int tv_live_discount_price = 2131824104;
        public static final int tv_live_discount_switch = 2131824100;
        public static final int tv_live_free_time = 2131824093;
        public static final int tv_live_free_time_title = 2131824092;
        public static final int tv_live_good_empty = 2131822472;
        public static final int tv_live_price = 2131824086;
        public static final int tv_live_scheme_web_action_reload = 2131824521;
        public static final int tv_live_scheme_web_tip = 2131824520;
        public static final int tv_live_title_num = 2131823420;
        public static final int tv_live_vote_add_option = 2131823423;
        public static final int tv_minute = 2131823497;
        public static final int tv_money_num;
        public static final int tv_name;
        public static final int tv_operate = 2131824562;
        public static final int tv_order_content = 2131824536;
        public static final int tv_order_time = 2131824532;
        public static final int tv_price_intro = 2131824087;
        public static final int tv_prompt = 2131821653;
        public static final int tv_question_content;
        public static final int tv_rejection = 2131824537;
        public static final int tv_retry = 2131824434;
        public static final int tv_revoke;
        public static final int tv_rmb = 2131824435;
        public static final int tv_save = 2131824546;
        public static final int tv_second = 2131823498;
        public static final int tv_send = 2131823555;
        public static final int tv_service_time;
        /**
         * The three tv_silent_* values step by two, not one: session 2131823953, one_week
         * 2131823955, forever 2131823957. Code must not assume these fields are consecutive.
         */
        public static final int tv_silent_forever = 2131823957;
        public static final int tv_silent_one_week = 2131823955;
        public static final int tv_silent_session = 2131823953;
        public static final int tv_silent_time;
        public static final int tv_state;
        public static final int tv_stop = 2131824541;
        public static final int tv_tab_audio_name = 2131822033;
        public static final int tv_tab_date_name = 2131822034;
        public static final int tv_tab_in_service = 2131824525;
        public static final int tv_tab_service_complete = 2131824527;
        public static final int tv_tab_video_name = 2131822032;
        public static final int tv_tag;
        public static final int tv_text = 2131824561;
        /**
         * tv_text_1 is 2131823987 and tv_text_2 is 2131823988. These happen to be consecutive,
         * unlike space1 and space2.
         */
        public static final int tv_text_1 = 2131823987;
        public static final int tv_text_2 = 2131823988;
        public static final int tv_thumb;
        public static final int tv_time_info = 2131824535;
        public static final int tv_timer_num = 2131823485;
        public static final int tv_timer_tip = 2131823484;
        public static final int tv_timer_title = 2131823482;
        public static final int tv_tip = 2131824237;
        public static final int tv_title = 2131821511;
        public static final int tv_topup = 2131824453;
        public static final int tv_type = 2131824530;
        public static final int tv_user_name;
        public static final int tv_using = 2131824554;
        public static final int tv_wait_refuse = 2131824539;
        public static final int tv_wait_remind = 2131824540;
        public static final int tv_wait_start = 2131824538;
        public static final int tv_ycoin = 2131824437;
        public static final int tv_ycoin_icon;
        public static final int two_message_layout = 2131824282;
        public static final int two_num_red_dot = 2131824316;
        public static final int txt_60_second_time;
        public static final int txt_allow_viewing = 2131822460;
        public static final int txt_amount_config_input_num;
        public static final int txt_amount_config_title = 2131821558;
        public static final int txt_amount_config_unit = 2131821561;
        public static final int txt_amount_num;
        public static final int txt_amount_num_ycoin;
        public static final int txt_amount_unqualified_tip;
        public static final int txt_bottom_new_live;
        public static final int txt_cancel_play = 2131822467;
        public static final int txt_config_title;
        public static final int txt_consult_info = 2131822458;
        public static final int txt_count_config_input_num;
        public static final int txt_count_config_title = 2131821565;
        public static final int txt_count_config_unit = 2131821568;
        public static final int txt_count_unqualified_tip;
        public static final int txt_edit = 2131822465;
        public static final int txt_empty_tips = 2131822479;
        public static final int txt_has_buy_number = 2131822457;
        public static final int txt_live_status = 2131822448;
        public static final int txt_live_type = 2131822455;
        public static final int txt_live_type_price = 2131822453;
        public static final int txt_live_type_price_discount = 2131822454;
        public static final int txt_live_type_price_left = 2131822452;
        public static final int txt_live_warn = 2131822451;
        public static final int txt_minute_with_second;
        public static final int txt_new_live = 2131823843;
        public static final int txt_publish_btn;
        public static final int txt_publish_rule;
        public static final int txt_share = 2131822463;
        public static final int txt_start_play = 2131822469;
        public static final int txt_start_play_subtitle = 2131822470;
        public static final int txt_subscribe_number = 2131822456;
        public static final int txt_time_start = 2131822459;
        public static final int txt_title = 2131822188;
        public static final int txt_total_count;
        public static final int txt_user_get_amount;
        public static final int txt_user_name;
        public static final int txt_user_red_packet_amount;
        public static final int txt_user_red_packet_amount_ycoin;
        public static final int txt_user_red_packet_count;
        public static final int unban_textView;
        /**
         * At 2131827138 this is the largest value in the class. It leaves 2147483647 - 2131827138
         * = 15656509 before Integer.MAX_VALUE. Any arithmetic that adds large offsets to these
         * values can therefore wrap around to negative numbers.
         */
        public static final int unchecked = 2131827138;
        public static final int under_live_view_panel;
        public static final int uniform = 2131821036;
        public static final int unlogin_layout = 2131824396;
        public static final int unlogin_view = 2131824401;
        public static final int unlogin_view_stub = 2131824397;
        public static final int up = 2131820969;
        public static final int updateHorizontal_textView = 2131824375;
        public static final int updateVertical_textView = 2131824377;
        public static final int useLogo = 2131821020;
        public static final int useTime_layout = 2131823122;
        public static final int userHead_layout;
        public static final int user_avatar;
        public static final int user_name;
        public static final int user_nick;
        public static final int user_portrait;
        public static final int user_source;
        /**
         * username_textView and user_name are separate fields with different names. Code must use
         * the exact identifier it needs.
         */
        public static final int username_textView;
        public static final int v_author_level_badge;
        public static final int v_level_area_bg = 2131824893;
        public static final int v_title_divider = 2131824050;
        public static final int value_seekbar;
        public static final int vertical_border_view = 2131824371;
        public static final int vertical_split_line = 2131823899;
        public static final int vertical_view = 2131824376;
        /**
         * viewPager 2131822369, view_pager 2131822328, viewpager 2131824528 and vp 2131824167 are
         * four separate constants. A lookup using one of them does not match a value stored under
         * another.
         */
        public static final int viewPager = 2131822369;
        public static final int view_amount_config_bottom_line;
        public static final int view_audio_title_red = 2131822035;
        public static final int view_beauty_tab_line;
        public static final int view_bottom_line;
        public static final int view_count_config_bottom_line;
        public static final int view_date_title_red = 2131822036;
        public static final int view_filter_tab_line;
        public static final int view_navigation_bar = 2131824333;
        public static final int view_pager = 2131822328;
        public static final int view_recycler;
        public static final int view_seek_bar;
        public static final int view_status_bar = 2131824387;
        public static final int view_titlebar_bottom_line = 2131823432;
        public static final int viewpager = 2131824528;
        public static final int visible = 2131821007;
        public static final int visible_removing_fragment_view_tag = 2131820971;
        /**
         * The vote_* fields share a prefix but are not one contiguous run. For example, vote_text
         * is 2131823226 and vote_live_master_item_iv_expand is 2131824126, while most of the
         * others fall between 2131822903 and 2131822921.
         */
        public static final int vote_card_layout = 2131822918;
        public static final int vote_change = 2131822910;
        public static final int vote_del = 2131822909;
        public static final int vote_entry_count;
        public static final int vote_entry_layout = 2131823844;
        public static final int vote_item_view = 2131822903;
        public static final int vote_join = 2131822906;
        public static final int vote_list_recycle = 2131822921;
        public static final int vote_live_master_item_iv_expand = 2131824126;
        public static final int vote_live_master_item_root_btn = 2131822908;
        public static final int vote_option = 2131822914;
        public static final int vote_option_list = 2131822907;
        public static final int vote_progress = 2131822913;
        public static final int vote_publish = 2131822911;
        public static final int vote_rate = 2131822915;
        public static final int vote_tag = 2131822905;
        public static final int vote_text = 2131823226;
        public static final int vote_title = 2131822904;
        public static final int vote_view = 2131822912;
        public static final int vp = 2131824167;
        public static final int vp_detail_pager;
        public static final int vp_emotion_type = 2131821663;
        public static final int vt_live_price_layout = 2131823437;
        public static final int watchNum_layout = 2131823124;
        public static final int waterMarkLy = 2131826330;
        public static final int web_layout_container;
        public static final int widget_b_banner_indicator;
        public static final int widget_b_banner_viewpager;
        /**
         * widget_b_fans_medal_iv_medal 2131823261 and widget_b_fans_medal_tv_name 2131823262 are
         * consecutive and are the only fans_medal entries here.
         */
        public static final int widget_b_fans_medal_iv_medal = 2131823261;
        public static final int widget_b_fans_medal_tv_name = 2131823262;
        /**
         * widget_b_live_cover_iv 2131821980 and widget_b_live_cover_layer_iv 2131821981 are
         * adjacent. widget_b_live_cover_iv_empty 2131827083 and widget_b_live_cover_tv_change
         * 2131827084, declared between and after them, are far away.
         */
        public static final int widget_b_live_cover_iv = 2131821980;
        public static final int widget_b_live_cover_iv_empty = 2131827083;
        public static final int widget_b_live_cover_layer_iv = 2131821981;
        public static final int widget_b_live_cover_tv_change = 2131827084;
        public static final int widget_b_locate_iv = 2131827081;
        public static final int widget_b_locate_tv = 2131827082;
        /**
         * The widget_b_price_input_* fields do not sit together by value. et_discount is
         * 2131822042, while rmb is 2131827085 and et_price is 2131827086. Sharing a name prefix
         * never implies neighboring numbers.
         */
        public static final int widget_b_price_input_et_discount = 2131822042;
        public static final int widget_b_price_input_et_price = 2131827086;
        public static final int widget_b_price_input_rmb = 2131827085;
        public static final int widget_navi_back_button = 2131824405;
        public static final int withText = 2131821117;
        public static final int wrap = 2131820991;
        public static final int wrap_content = 2131821037;
        public static final int wv_right_content = 2131823470;
        public static final int yes = 2131824295;
        public static final int ala_link_mic_menu_dialog_mute;
        public static final int ala_link_mic_menu_dialog_person_info;
        public static final int ala_link_mic_status_dialog_btn_first;
        public static final int ala_link_mic_status_dialog_btn_second;
        public static final int ala_link_mic_status_dialog_head_icon;
        public static final int ala_link_mic_status_dialog_loading;
        public static final int ala_link_mic_status_dialog_message;
        public static final int ala_link_mic_status_dialog_txt_first;
        public static final int ala_live_audiochat_add_item;
        public static final int ala_live_audiochat_cover;
        public static final int ala_live_audiochat_cover_bottom_layout;
        public static final int ala_live_audiochat_cover_change;
        public static final int ala_live_audiochat_cover_del;
        public static final int ala_live_audiochat_del_item;
        public static final int ala_live_big_im_root;
        public static final int ala_live_bottom_track_container;
        public static final int ala_live_config_mic_lick_switch;
        public static final int ala_live_config_qa_name;
        public static final int ala_live_config_qa_switch;
        public static final int ala_live_config_qa_tip;
        public static final int ala_live_config_watcher_is_anny;
        public static final int ala_live_goods_item_iv_cover;
        public static final int ala_live_goods_item_iv_type;
        public static final int ala_live_goods_item_tv_index;
        public static final int ala_live_goods_item_tv_price;
        public static final int ala_live_goods_item_tv_profit;
        public static final int ala_live_goods_item_tv_profit_pre;
        public static final int ala_live_goods_item_tv_source;
        public static final int ala_live_goods_item_tv_title;
        public static final int ala_live_include_header_nav;
        public static final int ala_live_leader_board;
        public static final int ala_live_master_audiochat_container;
        public static final int ala_live_modify_cover_image;
        public static final int ala_live_modify_cover_layout;
        public static final int ala_live_modify_cover_textView;
        public static final int ala_live_modify_head;
        public static final int ala_live_modify_next;
        public static final int ala_live_modify_title_content;
        public static final int ala_live_modify_title_content_prompt;
        public static final int ala_live_new_beauty_nav_view;
        public static final int ala_live_prepare_func_config_recycler;
        public static final int ala_live_prepare_item_iv;
        public static final int ala_live_prepare_item_tv_msg;
        public static final int ala_live_prepare_item_tv_name;
        public static final int ala_live_prepare_title_input_btn;
        public static final int ala_live_prepare_title_input_et;
        public static final int ala_live_prepare_title_input_hint;
        public static final int ala_live_render_view;
        public static final int ala_live_room_audience_count;
        public static final int ala_live_room_stream_view;
        public static final int ala_live_setting_fee_item_value;
        public static final int ala_live_setting_free_duration;
        public static final int ala_live_title;

        static {
            // Reading any field of Id runs this block once, the first time Id is initialized. That
            // happens independently of the outer ResourceIds class, which is not initialized by
            // reading an Id field.
            // Neighbouring views from the same screen often, but not always, have neighbouring
            // numbers. For example, act_b_mic_price_root is 2131822926 and
            // act_b_mic_price_set_view is 2131822927, while act_b_mic_price_list_recycler is
            // 2131822932. Nothing in this class enforces any such spacing.
            // This group of link_mic apply ids spans 2131823707 to 2131823719. Arithmetic on ids
            // (for example id + 1) would reach unrelated names, so views should always be looked
            // up through the named fields.
            // Not every value with a given prefix falls in the same range. This one is 2131826620,
            // far from the other ala_live ids near 2131823xxx. That is another reason not to
            // derive one id from another.
            // pendant_container, tv_cash_icon, tv_money_num and tv_ycoin_icon sit at 2131827000 to
            // 2131827004, above most other ids. They are still read only by name.
            // This is the last assignment in the block. Any id declared in Id must have its
            // matching assignment somewhere in this block before the closing brace, or the class
            // will not compile.
            achievement_layout = com.baidu.live.sdk.res.R.id.achievement_layout;
            act_b_mic_price_list_recycler = com.baidu.live.sdk.res.R.id.act_b_mic_price_list_recycler;
            act_b_mic_price_root = 2131822926;
            act_b_mic_price_set_view = 2131822927;
            act_b_qa_text_price_set_layout = 2131822938;
            ala_act_live_goods_recycler = 2131823567;
            ala_act_live_goods_root_content = 2131823565;
            ala_act_live_goods_swipe = 2131823566;
            ala_act_live_more_info_brief_root = 2131823593;
            ala_act_live_more_info_suitable_root = 2131823595;
            ala_act_live_more_info_tv_brif = 2131823594;
            ala_act_live_more_info_tv_suitable = 2131823596;
            ala_act_live_vote_add_et_title = 2131821513;
            ala_act_live_vote_add_root_add_option = 2131823599;
            ala_act_live_vote_add_root_item_options = 2131821515;
            ala_act_live_vote_add_tv_num_words = 2131821514;
            ala_act_live_vote_list_recycler = 2131823601;
            ala_act_live_vote_root_content = 2131823600;
            ala_ar_beauty_info_guide = 2131823762;
            ala_ar_full_screen_guide = 2131821552;
            ala_ar_full_screen_guide_close = 2131821555;
            ala_ar_full_screen_guide_image = 2131821553;
            ala_ar_full_screen_guide_txt = 2131821554;
            ala_link_mic_apply_footer_txt = 2131823707;
            ala_link_mic_apply_queue_empty_layout = 2131823710;
            ala_link_mic_apply_queue_layout = 2131823711;
            ala_link_mic_apply_queue_num_view = 2131823712;
            ala_link_mic_apply_queue_recycler_view = 2131823713;
            ala_link_mic_apply_user_action_type = 2131823718;
            ala_link_mic_apply_user_head_icon = 2131823717;
            ala_link_mic_apply_user_head_lottie = 2131823716;
            ala_link_mic_apply_user_name = 2131823719;
            ala_link_mic_desc = com.baidu.live.sdk.res.R.id.ala_link_mic_desc;
            ala_link_mic_first_action_type = 2131823729;
            ala_link_mic_first_apply_desc = 2131823727;
            ala_link_mic_first_head_icon = 2131823725;
            ala_link_mic_first_pay = 2131823728;
            ala_link_mic_first_user_name = 2131823726;
            ala_link_mic_head_publicity_map = 2131823709;
            ala_link_mic_menu_dialog_cancel = 2131823734;
            ala_link_mic_menu_dialog_close = 2131823731;
            custom_b_bar_iv_qa = com.baidu.live.sdk.res.R.id.custom_b_bar_iv_qa;
            custom_b_bar_tv_qa_count = com.baidu.live.sdk.res.R.id.custom_b_bar_tv_qa_count;
            custom_prepare_no_more_remind = 2131823775;
            def_thumb_tv = 2131821528;
            dialog_b_consult_config_root_onetoone = 2131823053;
            dialog_b_consult_config_switch_onetoone = 2131823055;
            dialog_b_locate_close_ll_no_show = 2131822087;
            edit_order_text = 2131823771;
            effect_diff_btn = 2131821529;
            endTitle_layout = com.baidu.live.sdk.res.R.id.endTitle_layout;
            errorView = 2131822980;
            et_amount_config_input_num = 2131821559;
            et_count_config_input_num = 2131821566;
            exp_layout = 2131824227;
            exp_num = 2131824228;
            exp_num_unit = 2131824229;
            explaining_lottie = 2131821617;
            face_beauty_level_select_layout = 2131823642;
            fan_base_share_empty_view = 2131824045;
            fan_base_share_group_count_tv = 2131824042;
            fan_base_share_group_header_iv = 2131824039;
            fan_base_share_group_name_tv = 2131824040;
            fan_base_share_group_share_btn = 2131824043;
            fan_base_share_group_view = 2131824044;
            fans_num = 2131824222;
            fans_num_unit = 2131824223;
            filter_bg = 2131821867;
            filter_grid_view = 2131823654;
            filter_img = 2131821866;
            filter_list_view = 2131823640;
            filter_select_anim = 2131821523;
            filter_text = 2131821870;
            filter_unload = 2131821868;
            fl_blank_space = 2131823743;
            fl_config_child_list = 2131821579;
            fl_head = 2131821865;
            fl_publish_title_container = 2131821572;
            free_audio_chat_checkBox = 2131823351;
            free_audio_chat_checkBox_view = 2131823350;
            icon = 2131821180;
            icon_img = 2131823533;
            imgClose = com.baidu.live.sdk.res.R.id.imgClose;
            img_close_dialog = 2131821583;
            img_pre_live_list_back = 2131823468;
            img_rule_web_back = 2131821577;
            include_activity_pendant_root = 2131826616;
            include_activity_pendant_root_land = 2131826617;
            include_b_end_levels_iv_expand = com.baidu.live.sdk.res.R.id.include_b_end_levels_iv_expand;
            include_b_end_levels_split02 = com.baidu.live.sdk.res.R.id.include_b_end_levels_split02;
            include_b_end_levels_task_root = com.baidu.live.sdk.res.R.id.include_b_end_levels_task_root;
            include_b_end_levels_tv_experience = com.baidu.live.sdk.res.R.id.include_b_end_levels_tv_experience;
            include_b_end_levels_view = com.baidu.live.sdk.res.R.id.include_b_end_levels_view;
            include_live_b_pendant_root = com.baidu.live.sdk.res.R.id.include_live_b_pendant_root;
            inner_layout = com.baidu.live.sdk.res.R.id.inner_layout;
            item_icon = 2131821545;
            item_new_tag = 2131823532;
            iv_audio_bg = com.baidu.live.sdk.res.R.id.iv_audio_bg;
            iv_avatar = 2131821516;
            iv_effect_diff = 2131823758;
            iv_icon = 2131821609;
            layoutDuPoint = com.baidu.live.sdk.res.R.id.layoutDuPoint;
            layout_action = com.baidu.live.sdk.res.R.id.layout_action;
            layout_body = 2131823935;
            layout_head = 2131823936;
            layout_head_info = com.baidu.live.sdk.res.R.id.layout_head_info;
            layout_root = 2131821606;
            layout_user_ycoin_gifts = 2131821600;
            layout_ycoin_gifts = 2131821590;
            left_mask = com.baidu.live.sdk.res.R.id.left_mask;
            line = 2131821060;
            linkMicNumTv = com.baidu.live.sdk.res.R.id.linkMicNumTv;
            linkMictNum_layout = com.baidu.live.sdk.res.R.id.linkMictNum_layout;
            link_mic_apply_queue_dialog_root = 2131823708;
            link_mic_first_dialog_root = 2131823723;
            link_mic_menu_dialog_root = 2131823730;
            live_ala_link_mic_apply_pay_du_value = 2131823722;
            live_ala_link_mic_apply_pay_user_tv = 2131823720;
            live_ala_link_mic_apply_wait_time = 2131823721;
            live_audio_bg = com.baidu.live.sdk.res.R.id.live_audio_bg;
            live_audio_chat_head = 2131821547;
            live_audio_chat_num_text = 2131823715;
            live_audio_chat_pay_convert_describe_tv = 2131823358;
            live_audio_chat_pay_edit_ll = 2131823354;
            live_audio_chat_pay_edit_text = 2131823357;
            live_audio_chat_pay_price_symbol_tv = 2131823356;
            live_audio_chat_pay_price_tv = 2131823355;
            live_audio_chat_pay_prompt_price_symbol_tv = 2131823895;
            live_audio_chat_pay_waring_title = 2131823894;
            live_audio_chat_type_chose_cancel_tv = 2131823348;
            live_audio_chat_type_chose_complete_tv = 2131823349;
            live_audio_container = com.baidu.live.sdk.res.R.id.live_audio_container;
            live_audiochat_edit_price = 2131823893;
            live_audiochat_prompt_edit_price = 2131823896;
            live_audiochat_prompt_edit_warning = 2131823897;
            live_b_act_end_p_root_level = com.baidu.live.sdk.res.R.id.live_b_act_end_p_root_level;
            live_b_active_banner_img = 2131821549;
            live_b_active_pendant_banner_view = 2131821520;
            live_b_basic_prepare_info_layout = 2131823256;
            live_b_basic_space_im_area = 2131826615;
            live_b_bottom_bar_layout = 2131826614;
            live_b_consult_prepare_info_layout = 2131823255;
            live_b_consult_space_im_area = com.baidu.live.sdk.res.R.id.live_b_consult_space_im_area;
            live_b_consult_space_small_gift_area = com.baidu.live.sdk.res.R.id.live_b_consult_space_small_gift_area;
            live_b_date_end_tv_connect_num = com.baidu.live.sdk.res.R.id.live_b_date_end_tv_connect_num;
            live_b_date_online_user_view = com.baidu.live.sdk.res.R.id.live_b_date_online_user_view;
            live_b_date_swipe_space_gift_area = com.baidu.live.sdk.res.R.id.live_b_date_swipe_space_gift_area;
            live_b_date_swipe_space_im_area = com.baidu.live.sdk.res.R.id.live_b_date_swipe_space_im_area;
            live_b_debug_dialog_iv_qr = 2131823034;
            live_b_debug_dialog_tv_close_dialog = 2131823036;
            live_b_debug_dialog_tv_close_func = 2131823035;
            live_b_debug_dialog_tv_id = 2131823033;
            live_b_order_edit_cover_view = 2131823452;
            live_b_pendant_banner_view = 2131826609;
            live_b_pendant_welfare = 2131826608;
            live_b_person_card_level_view = 2131824230;
            live_b_person_card_task_save_view = 2131824231;
            live_b_person_card_tv_mark_view = 2131824218;
            live_b_personal_card_iv_sex = 2131824215;
            live_b_prepare_cover_view = 2131823253;
            live_b_prepare_iv_close = 2131822037;
            live_b_prepare_protocol_view = 2131823251;
            live_b_prepare_title_view = com.baidu.live.sdk.res.R.id.live_b_prepare_title_view;
            live_b_shop_space_shopping_tips = 2131826628;
            live_b_shop_space_small_gift_area = 2131826626;
            live_b_stub_im_swipe_guide = 2131823878;
            live_b_stub_swipe_view = 2131823874;
            live_b_task_entry_view_root = 2131820667;
            live_b_unremovable_close_iv = 2131823876;
            live_b_view_stub_iv_back = 2131823597;
            live_broadcast_id = 2131820668;
            live_chat_audio_illustrate = 2131823359;
            live_good_title = 2131823564;
            live_goods_activity_root = 2131824049;
            live_goods_auction_tab = 2131824060;
            live_goods_coupon_pager = 2131824057;
            live_goods_coupon_sort_cancle = 2131824054;
            live_goods_coupon_sort_container = 2131824053;
            live_goods_coupon_sort_ok = 2131824055;
            live_goods_coupon_tab_coupon = 2131824052;
            live_goods_coupon_tab_goods = 2131824051;
            live_master_activity_pos_2_data_tv_1 = 2131824414;
            live_master_activity_pos_2_data_tv_2 = 2131824415;
            live_master_activity_pos_2_data_tv_3_content = 2131824417;
            live_master_activity_pos_2_data_tv_3_title = 2131824416;
            live_master_activity_pos_2_iv_cover = 2131824412;
            live_master_audiochat_bottom_example_image = 2131823912;
            live_master_audiochat_edit_btn = 2131823883;
            live_master_audiochat_example1 = 2131823910;
            live_master_audiochat_example2 = 2131823911;
            live_master_audiochat_item2 = 2131823887;
            live_master_audiochat_item4 = 2131823891;
            live_master_audiochat_name = 2131823884;
            live_master_audiochat_price = 2131823886;
            live_master_audiochat_prompt_price = 2131823890;
            live_master_audiochat_time = 2131823888;
            live_master_beauty_dialog_bottom_beauty_level_tab_index = 2131823636;
            live_master_beauty_dialog_bottom_filter_tab_index = 2131823633;
            live_master_bottom_consulting_root = com.baidu.live.sdk.res.R.id.live_master_bottom_consulting_root;
            live_master_config_fan_base_remind = 2131822956;
            live_master_config_fan_base_status = 2131822955;
            live_master_config_mic_container = 2131823670;
            live_master_config_mic_tv = 2131823672;
            live_master_config_mic_tv_modify = 2131823675;
            live_master_config_mic_tv_price = 2131823674;
            live_master_consulting_content = com.baidu.live.sdk.res.R.id.live_master_consulting_content;
            live_master_consulting_content_fold_icon = com.baidu.live.sdk.res.R.id.live_master_consulting_content_fold_icon;
            live_master_consulting_content_unfold = com.baidu.live.sdk.res.R.id.live_master_consulting_content_unfold;
            live_master_consulting_tag = com.baidu.live.sdk.res.R.id.live_master_consulting_tag;
            live_master_iv_back = 2131824058;
            live_master_prepare__config_fans_group = 2131823769;
            live_master_prepare_config_fan_base = 2131823688;
            live_master_prepare_config_wachter_annymous = 2131823689;
            live_master_prepare_live_btn_start = 2131823250;
            live_master_prepare_title_input_root = 2131823776;
            live_master_qa_wating_root = com.baidu.live.sdk.res.R.id.live_master_qa_wating_root;
            live_master_setting_prepare_audiochat_panel = 2131823677;
            live_master_setting_prepare_fee_layout = 2131823681;
            live_master_setting_prepare_freetime_layout = 2131823678;
            live_master_setting_prompt_image_layout = 2131823684;
            live_master_vote_item_iv_expand = 2131823853;
            live_master_vote_item_root_operator = 2131823857;
            live_master_warning = com.baidu.live.sdk.res.R.id.live_master_warning;
            live_polymerize_question_tip_view = 2131826627;
            live_polymerize_start_answer = 2131823767;
            live_popup_head_left = 2131822929;
            live_popup_head_right = 2131822931;
            live_popup_head_titile = 2131822930;
            live_red_envelope_pendant = 2131826612;
            live_status_tag_tv_name = 2131823765;
            liveshow_auction_bid_user_avatar = 2131823978;
            liveshow_auction_goods_avatar = 2131823982;
            liveshow_auction_goods_price = 2131823981;
            liveshow_auction_goods_title = 2131823983;
            liveshow_auction_success_goods_avatar = 2131823985;
            liveshow_auction_success_goods_title = 2131823986;
            liveshow_auction_success_user_avatar = 2131823984;
            liveshow_auction_user_name = 2131823980;
            polymerization_container = 2131821620;
            polymerization_desc = 2131821621;
            polymerization_open = 2131821622;
            progress_tv = 2131821525;
            q_answer_btn = 2131824251;
            q_answer_praise_count = 2131824250;
            q_answer_praise_icon = 2131824249;
            q_answer_view = 2131821633;
            q_user_avatar = 2131824247;
            q_user_list = 2131821634;
            q_user_name = 2131824248;
            question_bottom_space = 2131824254;
            question_content = 2131821619;
            question_countdoen_space = 2131824253;
            question_description_tv = 2131823347;
            question_sector_title = 2131824256;
            question_sector_top_space = 2131824255;
            question_split_line = 2131824252;
            red_packet_count_down_view = 2131821591;
            red_packet_time_down_view = 2131821592;
            refreshLayout = 2131823465;
            refresh_progress = 2131821623;
            render_b_iv_anchor_tag = 2131826440;
            render_b_space_anchor = 2131826439;
            render_b_space_guest01 = 2131826441;
            render_b_space_guest02 = 2131826442;
            render_b_tv_qr_code = 2131826443;
            report = 2131823925;
            report_cancel = 2131823926;
            right_mask = com.baidu.live.sdk.res.R.id.right_mask;
            rl_beauty_progress = 2131821522;
            rl_beauty_tab = 2131823750;
            rl_filter_tab = 2131823747;
            rl_reservation_user_cover = com.baidu.live.sdk.res.R.id.rl_reservation_user_cover;
            rl_round_root_view = 2131821571;
            rl_top_open_audio = com.baidu.live.sdk.res.R.id.rl_top_open_audio;
            rl_user_list_container = 2131821593;
            rlayout_pre_live_list_bottom = 2131822468;
            rllayout_shoubai_bottom = 2131823467;
            root_view = 2131821581;
            rv_pre_live_list = 2131823466;
            rv_publish_data_list = 2131821574;
            rv_red_packet_user_list = 2131821602;
            select_bg = 2131824047;
            set_manager_layout = 2131823950;
            set_manager_textView = 2131823951;
            shopping_icon = 2131824410;
            shopping_msg = 2131824411;
            shopping_msg_container = 2131824409;
            silent_forever_layout = 2131823956;
            silent_one_week_layout = 2131823954;
            silent_session_layout = 2131823952;
            similar_question_list = 2131821625;
            speak_lottieAnimationView = com.baidu.live.sdk.res.R.id.speak_lottieAnimationView;
            start_explain_tv = 2131821624;
            status_tv = 2131821618;
            stub_live_b_pendant_root = 2131826613;
            sw_choose_close_beauty = 2131823638;
            switch_beauty_ability = 2131823753;
            title_textView = com.baidu.live.sdk.res.R.id.title_textView;
            tvConsultNum = com.baidu.live.sdk.res.R.id.tvConsultNum;
            tvLiveEndDuPointNum = com.baidu.live.sdk.res.R.id.tvLiveEndDuPointNum;
            tvLiveEndDuPointTag = com.baidu.live.sdk.res.R.id.tvLiveEndDuPointTag;
            tvLiveEndLikeNum = com.baidu.live.sdk.res.R.id.tvLiveEndLikeNum;
            tvLiveEndNewFansNum = com.baidu.live.sdk.res.R.id.tvLiveEndNewFansNum;
            tvLiveEndSubTitle = com.baidu.live.sdk.res.R.id.tvLiveEndSubTitle;
            tvLiveEndTitle = com.baidu.live.sdk.res.R.id.tvLiveEndTitle;
            tvLiveEndUseTime = com.baidu.live.sdk.res.R.id.tvLiveEndUseTime;
            tvLiveEndWatchNum = com.baidu.live.sdk.res.R.id.tvLiveEndWatchNum;
            tvLiveEndcommentNum = com.baidu.live.sdk.res.R.id.tvLiveEndcommentNum;
            tv_banned = 2131824233;
            tv_beauty_progress = 2131823756;
            tv_cancel = 2131821510;
            tv_cash_icon = 2131827002;
            tv_choose_close_beauty = 2131823639;
            tv_close_beauty_text = 2131823754;
            tv_count = 2131821584;
            tv_filter_name_tips = 2131823744;
            tv_income = com.baidu.live.sdk.res.R.id.tv_income;
            tv_money_num = 2131827003;
            tv_name = 2131823544;
            tv_question_content = 2131823766;
            tv_revoke = com.baidu.live.sdk.res.R.id.tv_revoke;
            tv_service_time = com.baidu.live.sdk.res.R.id.tv_service_time;
            tv_silent_time = com.baidu.live.sdk.res.R.id.tv_silent_time;
            tv_state = 2131824534;
            tv_tag = com.baidu.live.sdk.res.R.id.tv_tag;
            tv_thumb = 2131823760;
            tv_user_name = com.baidu.live.sdk.res.R.id.tv_user_name;
            tv_ycoin_icon = 2131827004;
            txt_60_second_time = 2131821605;
            txt_amount_config_input_num = 2131821560;
            txt_amount_num = 2131821586;
            txt_amount_num_ycoin = 2131821589;
            txt_amount_unqualified_tip = 2131821562;
            txt_bottom_new_live = 2131822480;
            txt_config_title = 2131821578;
            txt_count_config_input_num = 2131821567;
            txt_count_unqualified_tip = 2131821569;
            txt_minute_with_second = 2131821604;
            txt_publish_btn = 2131821575;
            txt_publish_rule = 2131821573;
            txt_total_count = 2131821587;
            txt_user_get_amount = 2131821608;
            txt_user_name = 2131821607;
            txt_user_red_packet_amount = 2131821596;
            txt_user_red_packet_amount_ycoin = 2131821599;
            txt_user_red_packet_count = 2131821597;
            unban_textView = 2131823958;
            under_live_view_panel = 2131823873;
            userHead_layout = com.baidu.live.sdk.res.R.id.userHead_layout;
            user_avatar = com.baidu.live.sdk.res.R.id.user_avatar;
            user_name = 2131822517;
            user_nick = 2131821627;
            user_portrait = 2131824235;
            user_source = 2131821629;
            username_textView = com.baidu.live.sdk.res.R.id.username_textView;
            v_author_level_badge = 2131824217;
            value_seekbar = 2131821527;
            view_amount_config_bottom_line = 2131821563;
            view_beauty_tab_line = 2131823752;
            view_bottom_line = 2131821580;
            view_count_config_bottom_line = 2131821570;
            view_filter_tab_line = 2131823749;
            view_recycler = com.baidu.live.sdk.res.R.id.view_recycler;
            view_seek_bar = 2131823759;
            vote_entry_count = 2131823845;
            vp_detail_pager = 2131821582;
            web_layout_container = 2131821550;
            widget_b_banner_indicator = 2131827080;
            widget_b_banner_viewpager = 2131827079;
            ala_link_mic_menu_dialog_mute = 2131823732;
            ala_link_mic_menu_dialog_person_info = 2131823733;
            ala_link_mic_status_dialog_btn_first = 2131823701;
            ala_link_mic_status_dialog_btn_second = 2131823704;
            ala_link_mic_status_dialog_head_icon = 2131823705;
            ala_link_mic_status_dialog_loading = 2131823703;
            ala_link_mic_status_dialog_message = 2131823700;
            ala_link_mic_status_dialog_txt_first = 2131823702;
            ala_live_audiochat_add_item = 2131823902;
            ala_live_audiochat_cover = 2131823906;
            ala_live_audiochat_cover_bottom_layout = 2131823907;
            ala_live_audiochat_cover_change = 2131823908;
            ala_live_audiochat_cover_del = 2131823909;
            ala_live_audiochat_del_item = 2131823900;
            ala_live_big_im_root = 2131821556;
            ala_live_bottom_track_container = com.baidu.live.sdk.res.R.id.ala_live_bottom_track_container;
            ala_live_config_mic_lick_switch = 2131823676;
            ala_live_config_qa_name = 2131823667;
            ala_live_config_qa_switch = 2131823669;
            ala_live_config_qa_tip = 2131823668;
            ala_live_config_watcher_is_anny = 2131823690;
            ala_live_goods_item_iv_cover = 2131823692;
            ala_live_goods_item_iv_type = 2131823694;
            ala_live_goods_item_tv_index = 2131823693;
            ala_live_goods_item_tv_price = 2131823699;
            ala_live_goods_item_tv_profit = 2131823698;
            ala_live_goods_item_tv_profit_pre = 2131823697;
            ala_live_goods_item_tv_source = 2131823696;
            ala_live_goods_item_tv_title = 2131823695;
            ala_live_include_header_nav = 2131822934;
            ala_live_leader_board = 2131823820;
            ala_live_master_audiochat_container = 2131823881;
            ala_live_modify_cover_image = 2131823586;
            ala_live_modify_cover_layout = 2131823585;
            ala_live_modify_cover_textView = 2131823587;
            ala_live_modify_head = 2131823579;
            ala_live_modify_next = 2131823592;
            ala_live_modify_title_content = 2131823582;
            ala_live_modify_title_content_prompt = 2131823583;
            ala_live_new_beauty_nav_view = 2131823651;
            ala_live_prepare_func_config_recycler = 2131823249;
            ala_live_prepare_item_iv = 2131823242;
            ala_live_prepare_item_tv_msg = 2131823244;
            ala_live_prepare_item_tv_name = 2131823245;
            ala_live_prepare_title_input_btn = 2131823778;
            ala_live_prepare_title_input_et = 2131823777;
            ala_live_prepare_title_input_hint = 2131823779;
            ala_live_render_view = 2131823872;
            ala_live_room_audience_count = 2131826611;
            ala_live_room_stream_view = 2131820595;
            ala_live_setting_fee_item_value = 2131823682;
            ala_live_setting_free_duration = 2131823679;
            ala_live_title = 2131823819;
        }
    }

    /** Drawable resource identifiers. */
    public static final class Drawable2 {
        public static final int sdk_dialog_background = 2130841130;
        /** The prepare screens' dialog background and vote list divider (the same numbers as in Drawable). */
        public static final int live_master_rv_divider_dp_8 = 2130839513;
        public static final int pic_avatar_moren = com.baidu.live.sdk.res.R.drawable.pic_avatar_moren;
        public static final int sdk_transparent_bg = com.baidu.live.sdk.res.R.drawable.sdk_transparent_bg;
        public static final int sticker_unload = com.baidu.live.sdk.res.R.drawable.sticker_unload;
        public static final int sticker_loading = com.baidu.live.sdk.res.R.drawable.sticker_loading;

        public static final int live_master_track_bar_bg = com.baidu.live.sdk.res.R.drawable.live_master_track_bar_bg;
        public static final int live_master_track_status_pre_view = com.baidu.live.sdk.res.R.drawable.live_master_track_status_pre_view;
        public static final int live_start_consult_waiting_land_bg = com.baidu.live.sdk.res.R.drawable.live_start_consult_waiting_land_bg;
        public static final int live_start_consult_waiting_portrait_bg = com.baidu.live.sdk.res.R.drawable.live_start_consult_waiting_portrait_bg;
        public static final int sdk_pic_mycenter_avatar_def = com.baidu.live.sdk.res.R.drawable.sdk_pic_mycenter_avatar_def;

        /** The prepare screens' dialog background and vote list divider (the same numbers as in Drawable). */
        /**
         * Every value here is a compile-time constant, so a class that reads one gets the number
         * copied into its own bytecode. Changing a value here does not reach such a class until
         * that class is recompiled as well. The values follow the Android resource ID layout
         * 0xPPTTEEEE. For 0x7f020000 the package byte is 0x7f, the type byte is 0x02 and the entry
         * index is 0x0000, and every value written in this class shares the upper half 0x7f02.
         * Because the values are constants, they can serve as switch case labels. No two values
         * written here are equal, so such a switch compiles, and a new entry must not reuse an
         * existing number.
         */
        public static final int abc_ab_share_pack_mtrl_alpha                          = 0x7f020000;
        public static final int abc_action_bar_item_background_material               = 0x7f020001;
        public static final int abc_btn_borderless_material                           = 0x7f020002;
        public static final int abc_btn_check_material                                = 0x7f020003;
        public static final int abc_btn_check_material_anim                           = 0x7f020004;
        public static final int abc_btn_check_to_on_mtrl_000                          = 0x7f020005;
        public static final int abc_btn_check_to_on_mtrl_015                          = 0x7f020006;
        public static final int abc_btn_colored_material                              = 0x7f020007;
        public static final int abc_btn_default_mtrl_shape                            = 0x7f020008;
        public static final int abc_btn_radio_material                                = 0x7f020009;
        public static final int abc_btn_radio_material_anim                           = 0x7f02000a;
        public static final int abc_btn_radio_to_on_mtrl_000                          = 0x7f02000b;
        public static final int abc_btn_radio_to_on_mtrl_015                          = 0x7f02000c;
        public static final int abc_btn_switch_to_on_mtrl_00001                       = 0x7f02000d;
        public static final int abc_btn_switch_to_on_mtrl_00012                       = 0x7f02000e;
        public static final int abc_cab_background_internal_bg                        = 0x7f02000f;
        public static final int abc_cab_background_top_material                       = 0x7f020010;
        public static final int abc_cab_background_top_mtrl_alpha                     = 0x7f020011;
        public static final int abc_control_background_material                       = 0x7f020012;
        public static final int abc_dialog_material_background                        = 0x7f020013;
        public static final int abc_edit_text_material                                = 0x7f020014;
        public static final int abc_ic_ab_back_material                               = 0x7f020015;
        public static final int abc_ic_arrow_drop_right_black_24dp                    = 0x7f020016;
        public static final int abc_ic_clear_material                                 = 0x7f020017;
        public static final int abc_ic_commit_search_api_mtrl_alpha                   = 0x7f020018;
        public static final int abc_ic_go_search_api_material                         = 0x7f020019;
        public static final int abc_ic_menu_copy_mtrl_am_alpha                        = 0x7f02001a;
        public static final int abc_ic_menu_cut_mtrl_alpha                            = 0x7f02001b;
        public static final int abc_ic_menu_overflow_material                         = 0x7f02001c;
        public static final int abc_ic_menu_paste_mtrl_am_alpha                       = 0x7f02001d;
        public static final int abc_ic_menu_selectall_mtrl_alpha                      = 0x7f02001e;
        public static final int abc_ic_menu_share_mtrl_alpha                          = 0x7f02001f;
        public static final int abc_ic_search_api_material                            = 0x7f020020;
        public static final int abc_ic_star_black_16dp                                = 0x7f020021;
        public static final int abc_ic_star_black_36dp                                = 0x7f020022;
        public static final int abc_ic_star_black_48dp                                = 0x7f020023;
        public static final int abc_ic_star_half_black_16dp                           = 0x7f020024;
        public static final int abc_ic_star_half_black_36dp                           = 0x7f020025;
        public static final int abc_ic_star_half_black_48dp                           = 0x7f020026;
        public static final int abc_ic_voice_search_api_material                      = 0x7f020027;
        public static final int abc_item_background_holo_dark                         = 0x7f020028;
        public static final int abc_item_background_holo_light                        = 0x7f020029;
        public static final int abc_list_divider_material                             = 0x7f02002a;
        public static final int abc_list_divider_mtrl_alpha                           = 0x7f02002b;
        public static final int abc_list_focused_holo                                 = 0x7f02002c;
        public static final int abc_list_longpressed_holo                             = 0x7f02002d;
        public static final int abc_list_pressed_holo_dark                            = 0x7f02002e;
        public static final int abc_list_pressed_holo_light                           = 0x7f02002f;
        public static final int abc_list_selector_background_transition_holo_dark     = 0x7f020030;
        public static final int abc_list_selector_background_transition_holo_light    = 0x7f020031;
        public static final int abc_list_selector_disabled_holo_dark                  = 0x7f020032;
        public static final int abc_list_selector_disabled_holo_light                 = 0x7f020033;
        public static final int abc_list_selector_holo_dark                           = 0x7f020034;
        public static final int abc_list_selector_holo_light                          = 0x7f020035;
        public static final int abc_menu_hardkey_panel_mtrl_mult                      = 0x7f020036;
        public static final int abc_popup_background_mtrl_mult                        = 0x7f020037;
        public static final int abc_ratingbar_indicator_material                      = 0x7f020038;
        public static final int abc_ratingbar_material                                = 0x7f020039;
        public static final int abc_ratingbar_small_material                          = 0x7f02003a;
        public static final int abc_scrubber_control_off_mtrl_alpha                   = 0x7f02003b;
        public static final int abc_scrubber_control_to_pressed_mtrl_000              = 0x7f02003c;
        public static final int abc_scrubber_control_to_pressed_mtrl_005              = 0x7f02003d;
        public static final int abc_scrubber_primary_mtrl_alpha                       = 0x7f02003e;
        public static final int abc_scrubber_track_mtrl_alpha                         = 0x7f02003f;
        public static final int abc_seekbar_thumb_material                            = 0x7f020040;
        public static final int abc_seekbar_tick_mark_material                        = 0x7f020041;
        public static final int abc_seekbar_track_material                            = 0x7f020042;
        public static final int abc_spinner_mtrl_am_alpha                             = 0x7f020043;
        public static final int abc_spinner_textfield_background_material             = 0x7f020044;
        public static final int abc_switch_thumb_material                             = 0x7f020045;
        public static final int abc_switch_track_mtrl_alpha                           = 0x7f020046;
        public static final int abc_tab_indicator_material                            = 0x7f020047;
        public static final int abc_tab_indicator_mtrl_alpha                          = 0x7f020048;
        public static final int abc_text_cursor_material                              = 0x7f020049;
        public static final int abc_text_select_handle_left_mtrl_dark                 = 0x7f02004a;
        public static final int abc_text_select_handle_left_mtrl_light                = 0x7f02004b;
        public static final int abc_text_select_handle_middle_mtrl_dark               = 0x7f02004c;
        public static final int abc_text_select_handle_middle_mtrl_light              = 0x7f02004d;
        public static final int abc_text_select_handle_right_mtrl_dark                = 0x7f02004e;
        public static final int abc_text_select_handle_right_mtrl_light               = 0x7f02004f;
        public static final int abc_textfield_activated_mtrl_alpha                    = 0x7f020050;
        public static final int abc_textfield_default_mtrl_alpha                      = 0x7f020051;
        public static final int abc_textfield_search_activated_mtrl_alpha             = 0x7f020052;
        public static final int abc_textfield_search_default_mtrl_alpha               = 0x7f020053;
        public static final int abc_textfield_search_material                         = 0x7f020054;
        public static final int abc_vector_test                                       = 0x7f020055;
        public static final int account_bar_more                                      = 0x7f020056;
        public static final int account_bar_talk                                      = 0x7f020057;
        public static final int account_user_login_img;
        public static final int action_bar_add_bookmark_selector                      = 0x7f020059;
        public static final int action_bar_add_bookmarkdir_selector                   = 0x7f02005a;
        public static final int action_bar_back_normal                                = 0x7f02005b;
        public static final int action_bar_back_pressed                               = 0x7f02005c;
        public static final int action_bar_back_selector                              = 0x7f02005d;
        public static final int action_bar_back_white_selector                        = 0x7f02005e;
        /**
         * The entry index 0x10da lies far beyond its neighbours 0x005e and 0x005f. Numeric order
         * therefore does not follow the alphabetical order of the names. Code must reach a
         * resource through its field and never by adding to or subtracting from a neighbour's
         * value.
         */
        public static final int action_bar_bg                                         = 0x7f0210da;
        public static final int action_bar_black_menu_normal                          = 0x7f02005f;
        public static final int action_bar_black_menu_normal_pressed                  = 0x7f020060;
        public static final int action_bar_black_menu_normal_selector                 = 0x7f020061;
        public static final int action_bar_bookmark_trash                             = 0x7f020062;
        public static final int action_bar_editor_pressed                             = 0x7f020063;
        public static final int action_bar_eidtor_background                          = 0x7f020064;
        public static final int action_bar_menu_normal                                = 0x7f020065;
        public static final int action_bar_menu_normal_pressed                        = 0x7f020066;
        public static final int action_bar_menu_normal_selector                       = 0x7f020067;
        public static final int action_bar_menu_white_normal                          = 0x7f020068;
        public static final int action_bar_menu_white_selector                        = 0x7f020069;
        public static final int action_bar_white                                      = 0x7f02006a;
        /**
         * Like action_bar_bg, this entry sits in the high block 0x10d9 to 0x10db instead of in
         * sequence. The three values in that block are consecutive with each other.
         */
        public static final int actionbar_xsearch_click_background                    = 0x7f0210db;
        /**
         * Index 0x006b is skipped between action_bar_white (0x7f02006a) and this entry. Indices
         * are not contiguous, so a value inside the span from 0x7f020000 to 0x7f0210db need not
         * belong to any field of this class.
         */
        public static final int active_view_dot_selected                              = 0x7f02006c;
        public static final int active_view_dot_unselected                            = 0x7f02006d;
        public static final int ad_block_item_checkbox_selected                       = 0x7f02006e;
        /**
         * The index jumps from 0x006e to 0x0072 here. The three values in between are not held by
         * any field below.
         */
        public static final int ai_apps_home_fragment_button_pressed                  = 0x7f020072;
        public static final int ai_apps_home_fragment_button_radius                   = 0x7f020073;
        public static final int ai_apps_home_fragment_button_selector                 = 0x7f020074;
        public static final int ai_apps_open_app_buttion_selector                     = 0x7f020075;
        public static final int ai_apps_open_app_button_normal                        = 0x7f020076;
        public static final int ai_apps_open_app_button_pressed                       = 0x7f020077;
        public static final int ala_answer_praised                                    = 0x7f020078;
        public static final int ala_beauty_item_red_dot                               = 0x7f020080;
        public static final int ala_beauty_ver_bg                                     = 0x7f020081;
        public static final int ala_circlecorners_black20_radius5_bg                  = 0x7f020083;
        public static final int ala_circlecorners_blue_radius12_bg                    = 0x7f020084;
        public static final int ala_circlecorners_white_radius21_bg                   = 0x7f020085;
        public static final int ala_ec_question_end_bg;
        public static final int ala_ec_question_start_bg;
        public static final int ala_ec_question_user_list_bg                          = 0x7f020088;
        public static final int ala_im_msg_normal_bg                                  = 0x7f0200a9;
        public static final int ala_link_mic_apply_queue_empty_icon                   = 0x7f0200b0;
        public static final int ala_live_active_timer_progressbar                     = 0x7f0200b1;
        public static final int ala_live_active_timer_progressbar_progress            = 0x7f0200b2;
        public static final int ala_live_add_guardian_btn_selected                    = 0x7f0200b3;
        public static final int ala_live_add_guardian_confirm_btn_gray                = 0x7f0200b4;
        public static final int ala_live_anonymous_img;
        public static final int ala_live_auction_goods_time_grey_icon                 = 0x7f0200b6;
        public static final int ala_live_auction_goods_time_icon                      = 0x7f0200b7;
        public static final int ala_live_auction_shopping_type_tag_bg                 = 0x7f0200b8;
        public static final int ala_live_audio_open_choose_img_bg                     = 0x7f0200b9;
        public static final int ala_live_audio_open_choose_img_left                   = 0x7f0200ba;
        public static final int ala_live_audio_open_cover_bg                          = 0x7f0200bb;
        public static final int ala_live_audio_open_item_bg                           = 0x7f0200bc;
        public static final int ala_live_audio_open_item_bg_no_cover                  = 0x7f0200bd;
        public static final int ala_live_auido_black23_corner12_bg                    = 0x7f0200be;
        public static final int ala_live_auido_black23_cornerall12_bg                 = 0x7f0200bf;
        public static final int ala_live_auido_black30_corner16_bg                    = 0x7f0200c0;
        public static final int ala_live_auido_white20_corner16_bg                    = 0x7f0200c1;
        public static final int ala_live_beauty_seek_bar                              = 0x7f0200c2;
        public static final int ala_live_beauty_sw_thumb                              = 0x7f0200c3;
        public static final int ala_live_beauty_sw_track                              = 0x7f0200c4;
        public static final int ala_live_bg_bottom_popup_cancel_dark                  = 0x7f0200c5;
        public static final int ala_live_bg_tag_edit                                  = 0x7f0200c6;
        public static final int ala_live_bg_tag_view                                  = 0x7f0200c7;
        public static final int ala_live_bg_top_corner_17_white                       = 0x7f0200c8;
        public static final int ala_live_bubble_bottom_arrow                          = 0x7f0200c9;
        public static final int ala_live_bubble_close_icon                            = 0x7f0200ca;
        public static final int ala_live_bubble_right_arrow                           = 0x7f0200cb;
        public static final int ala_live_category_cb                                  = 0x7f0200cc;
        public static final int ala_live_category_first_bg                            = 0x7f0200cd;
        public static final int ala_live_category_first_indicator                     = 0x7f0200ce;
        public static final int ala_live_category_ic_cb_normal                        = 0x7f0200cf;
        public static final int ala_live_category_ic_cb_selected                      = 0x7f0200d0;
        public static final int ala_live_category_ic_tips                             = 0x7f0200d1;
        public static final int ala_live_category_sec_indicator_bg                    = 0x7f0200d2;
        public static final int ala_live_chat_tab_follow_btn_bg                       = 0x7f0200d3;
        public static final int ala_live_circle_bg                                    = 0x7f0200d4;
        public static final int ala_live_consult_bottom_qa_bg                         = 0x7f0200d5;
        public static final int ala_live_consult_endlive_remid                        = 0x7f0200d6;
        public static final int ala_live_consult_mic_countdown_text_bg;
        public static final int ala_live_consult_qa_description_bg                    = 0x7f0200d8;
        public static final int ala_live_ec_question_list_open                        = 0x7f0200d9;
        public static final int ala_live_edit_order_bg                                = 0x7f0200da;
        public static final int ala_live_effect_item_selected                         = 0x7f0200db;
        public static final int ala_live_end_center_bg                                = 0x7f0200dc;
        public static final int ala_live_flash_shopping_count_down_bg                 = 0x7f0200dd;
        public static final int ala_live_flash_shopping_panic_buying_tag_bg           = 0x7f0200de;
        public static final int ala_live_flash_shopping_panic_buying_tag_grey_bg      = 0x7f0200df;
        public static final int ala_live_flash_shopping_type_tag_bg                   = 0x7f0200e0;
        public static final int ala_live_follow_btn_radius_20_selector_hk             = 0x7f0200e1;
        public static final int ala_live_follow_btn_radius_20_selector_qm             = 0x7f0200e2;
        public static final int ala_live_goods_bg_index                               = 0x7f0200e3;
        public static final int ala_live_goods_list_ic_empty                          = 0x7f0200e4;
        public static final int ala_live_goods_list_item_divider_bg                   = 0x7f0200e5;
        public static final int ala_live_ic_prepare_func_beautify                     = 0x7f0200e6;
        public static final int ala_live_ic_prepare_func_config                       = 0x7f0200e7;
        public static final int ala_live_ic_prepare_func_decoration                   = 0x7f0200e8;
        public static final int ala_live_ic_prepare_func_goods                        = 0x7f0200e9;
        public static final int ala_live_ic_prepare_func_reverse                      = 0x7f0200ea;
        public static final int ala_live_ic_prepare_func_screen_h                     = 0x7f0200eb;
        public static final int ala_live_ic_prepare_func_screen_v                     = 0x7f0200ec;
        public static final int ala_live_ic_prepare_func_share                        = 0x7f0200ed;
        public static final int ala_live_ic_prepare_func_test_off                     = 0x7f0200ee;
        public static final int ala_live_ic_prepare_func_test_on                      = 0x7f0200ef;
        public static final int ala_live_ic_prepare_func_vote                         = 0x7f0200f0;
        public static final int ala_live_icon_pre_live_list_empty                     = 0x7f0200f1;
        public static final int ala_live_link_mic_banner_indicator_bg                 = 0x7f0200f3;
        public static final int ala_live_link_mic_dialog_bg                           = 0x7f0200f4;
        public static final int ala_live_link_mic_dialog_blue_btn_bg                  = 0x7f0200f5;
        public static final int ala_live_link_mic_dialog_gray_btn_bg                  = 0x7f0200f6;
        public static final int ala_live_link_mic_pendant_close                       = 0x7f0200f7;
        public static final int ala_live_liveing_fans_edit_name_popup_bg              = 0x7f0200f8;
        public static final int ala_live_liveing_fans_edit_name_popup_land_bg         = 0x7f0200f9;
        public static final int ala_live_liveing_popup_normal_bg;
        public static final int ala_live_liveing_popup_normal_land_bg;
        public static final int ala_live_master_arrow_bg                              = 0x7f0200fc;
        public static final int ala_live_master_audiochat_add_item;
        public static final int ala_live_master_audiochat_edit_item                   = 0x7f0200fe;
        public static final int ala_live_master_bottom_arrow                          = 0x7f0200ff;
        public static final int ala_live_master_close_red_packet_dialog_icon          = 0x7f020100;
        public static final int ala_live_master_guide_bg_down                         = 0x7f020101;
        public static final int ala_live_master_guide_bg_rect                         = 0x7f020102;
        public static final int ala_live_master_guide_bg_up                           = 0x7f020103;
        public static final int ala_live_master_marquee_left_mask_bg                  = 0x7f020104;
        public static final int ala_live_master_marquee_right_mask_bg                 = 0x7f020105;
        public static final int ala_live_master_publish_red_packet_btn_bg;
        public static final int ala_live_master_publish_red_packet_btn_unclickable_bg;
        public static final int ala_live_master_publish_red_packet_child_config_select_bg;
        public static final int ala_live_master_publish_red_packet_child_config_unselect_bg;
        public static final int ala_live_master_red_packet_bg                         = 0x7f02010a;
        public static final int ala_live_master_red_packet_input_config_cursor_drawable = 0x7f02010b;
        public static final int ala_live_master_red_packet_scan_luck_left_line_bg     = 0x7f02010c;
        public static final int ala_live_master_red_packet_scan_luck_right_line_bg    = 0x7f02010d;
        public static final int ala_live_master_red_packet_user_list_bottom_mask_bg   = 0x7f02010e;
        public static final int ala_live_master_suitable_target_item_bg               = 0x7f02010f;
        public static final int ala_live_master_suitable_target_item_bg_normal        = 0x7f020110;
        public static final int ala_live_master_suitable_target_item_bg_selected      = 0x7f020111;
        public static final int ala_live_master_suitable_target_tip_bg                = 0x7f020112;
        public static final int ala_live_master_upload_prompt_icon                    = 0x7f020113;
        public static final int ala_live_modify_cover_tips_tv                         = 0x7f020114;
        public static final int ala_live_modify_next_button_bg                        = 0x7f020115;
        public static final int ala_live_modify_update_cover_tv                       = 0x7f020116;
        public static final int ala_live_new_user_bg                                  = 0x7f020117;
        public static final int ala_live_onetoone_introduce_dialog_bg                 = 0x7f020118;
        public static final int ala_live_onetoone_introduce_img                       = 0x7f020119;
        public static final int ala_live_onetoone_introduce_mark_icon                 = 0x7f02011a;
        public static final int ala_live_onetoone_item_bg                             = 0x7f02011b;
        public static final int ala_live_onetoone_item_recommend_bg                   = 0x7f02011c;
        public static final int ala_live_onetoone_item_recommended_bg                 = 0x7f02011d;
        public static final int ala_live_onetoone_item_recommended_tag_bg             = 0x7f02011e;
        public static final int ala_live_onetoone_list_item_divider_bg                = 0x7f02011f;
        public static final int ala_live_order_audio_select_bg                        = 0x7f020120;
        public static final int ala_live_order_bg_audio_chat_pay                      = 0x7f020121;
        public static final int ala_live_order_common_block_bg                        = 0x7f020122;
        public static final int ala_live_prepare_common_block_bg                      = 0x7f020123;
        public static final int ala_live_prepare_common_img_gradient                  = 0x7f020124;
        public static final int ala_live_prepare_common_locate_bg                     = 0x7f020125;
        public static final int ala_live_prepare_config_fan_base_remind               = 0x7f020126;
        public static final int ala_live_prepare_config_onetoone_switch_thumb         = 0x7f020127;
        public static final int ala_live_prepare_config_onetoone_switch_track         = 0x7f020128;
        public static final int ala_live_prepare_config_switch_thumb                  = 0x7f020129;
        public static final int ala_live_prepare_config_switch_track                  = 0x7f02012a;
        public static final int ala_live_prepare_empty_btn_retry                      = 0x7f02012b;
        public static final int ala_live_prepare_ic_left_back                         = 0x7f02012c;
        public static final int ala_live_prepare_ic_right_select_category            = 0x7f02012d;
        public static final int ala_live_prepare_ic_tag_delete                        = 0x7f02012e;
        public static final int ala_live_prepare_screen_change_bg                     = 0x7f02012f;
        public static final int ala_live_prepare_screen_change_center_bg              = 0x7f020130;
        public static final int ala_live_prepare_title_input_bg                       = 0x7f020131;
        public static final int ala_live_prepare_update_cover_tv                      = 0x7f020132;
        public static final int ala_live_price_free_selector                          = 0x7f020133;
        public static final int ala_live_recycler_divider_dp_10                       = 0x7f020135;
        public static final int ala_live_recycler_divider_dp_15                       = 0x7f020136;
        public static final int ala_live_room_im_bg_shape                             = 0x7f020137;
        public static final int ala_live_selector_no_remind                           = 0x7f020138;
        public static final int ala_live_setting_modify_btn                           = 0x7f020139;
        public static final int ala_live_share_imeline_icon                           = 0x7f02013a;
        public static final int ala_live_share_qq_icon                                = 0x7f02013b;
        public static final int ala_live_share_weibo_icon                             = 0x7f02013c;
        public static final int ala_live_share_weixin_icon                            = 0x7f02013d;
        public static final int ala_live_title_tab_line                               = 0x7f02013e;
        public static final int ala_live_title_tab_red                                = 0x7f02013f;
        public static final int ala_live_video_landscape_share_bg                     = 0x7f020140;
        public static final int ala_live_vote_btn_highlight_bg                        = 0x7f020141;
        public static final int ala_live_vote_btn_normal_bg                           = 0x7f020142;
        public static final int ala_live_vote_ic_add_option                           = 0x7f020143;
        public static final int ala_live_vote_ic_del                                  = 0x7f020144;
        public static final int ala_live_vote_item_et_bg                              = 0x7f020145;
        public static final int ala_live_vote_list_item_bg                            = 0x7f020146;
        public static final int ala_live_white_f5f5f5_radius_9                        = 0x7f020147;
        public static final int ala_live_white_gradient_radius_8                      = 0x7f020148;
        public static final int ala_master_dialog_light_bg                            = 0x7f02014a;
        public static final int ala_master_endlive_remind_pop_bg                      = 0x7f02014b;
        public static final int ala_master_more_menu_icon_ask_answer                  = 0x7f02014d;
        public static final int ala_master_more_menu_icon_mic_link                    = 0x7f02014e;
        public static final int ala_master_more_menu_icon_microphone_off;
        public static final int ala_master_more_menu_icon_microphone_on;
        public static final int ala_master_play_idea_feeling_assess;
        public static final int ala_no_network_refresh_btn_bg                         = 0x7f020152;
        public static final int ala_person_report_bg                                  = 0x7f020153;
        public static final int ala_person_report_item_bg                             = 0x7f020154;
        public static final int ala_pop_bg_landscape                                  = 0x7f020155;
        public static final int ala_pop_bg_portrait                                   = 0x7f020156;
        public static final int ala_question_answer_btn_bg                            = 0x7f020158;
        public static final int ala_red_envelope_count_bg                             = 0x7f020159;
        public static final int ala_room_manager_add_btn_bg;
        public static final int ala_room_manager_remove_btn_bg;
        public static final int ala_shoubai_person_card_bottom_tab_text_bg_blue       = 0x7f02015c;
        public static final int ala_shoubai_person_card_followed_bg_bd                = 0x7f02015d;
        public static final int ala_shoubai_person_white_corner_portrait;
        public static final int ala_shoubai_person_white_corner_scapeland;
        public static final int ala_sticker_complete_btn_bg                           = 0x7f020168;
        public static final int ala_sticker_panel_bg                                  = 0x7f020169;
        public static final int ala_sticker_panel_land_bg                             = 0x7f02016a;
        public static final int ala_sticker_text_panel_bg                             = 0x7f02016b;
        public static final int alertdialog_button_day_bg_all_selector                = 0x7f020170;
        public static final int alertdialog_button_day_bg_left_selector               = 0x7f020171;
        public static final int alertdialog_button_day_bg_right_selector              = 0x7f020172;
        public static final int alertdialog_button_day_bg_selector                    = 0x7f020173;
        public static final int alertdialog_button_night_bg_all_selector              = 0x7f020174;
        public static final int ar_beauty_bigeye;
        public static final int ar_beauty_blur;
        public static final int ar_beauty_chin;
        public static final int ar_beauty_close                                       = 0x7f020182;
        public static final int ar_beauty_nose;
        public static final int ar_beauty_reset;
        public static final int ar_beauty_thinface;
        public static final int ar_beauty_white;
        public static final int ar_circle_choice                                      = 0x7f020187;
        public static final int ar_meiyan_diff                                        = 0x7f020188;
        public static final int arrow_indicator                                       = 0x7f020189;
        /**
         * The index jumps from 0x0189 to 0x019e, a step of 0x15 (21). A loop that walks the values
         * in steps of one would hit numbers that name nothing here.
         */
        public static final int avatar_view_place_image                               = 0x7f02019e;
        public static final int back_black                                            = 0x7f0201a1;
        public static final int back_white                                            = 0x7f0201a2;
        public static final int background_progress_bar                               = 0x7f0201a4;
        public static final int bba_live_ic_back                                      = 0x7f0201ad;
        public static final int bba_live_ic_bar_exitfullscreen                        = 0x7f0201ae;
        public static final int bba_live_ic_bar_fullscreen                             = 0x7f0201af;
        public static final int bba_live_ic_chongshi                                  = 0x7f0201b0;
        public static final int bba_live_ic_close                                     = 0x7f0201b1;
        public static final int bba_live_ic_kuaijin                                   = 0x7f0201b2;
        public static final int bba_live_ic_kuaitui                                   = 0x7f0201b3;
        public static final int bba_live_ic_light                                     = 0x7f0201b4;
        public static final int bba_live_ic_light_close                               = 0x7f0201b5;
        public static final int bba_live_ic_loading                                   = 0x7f0201b6;
        public static final int bba_live_ic_shuaxin                                   = 0x7f0201b7;
        public static final int bba_live_ic_voice                                     = 0x7f0201ba;
        public static final int bba_live_ic_voice_close                               = 0x7f0201bb;
        public static final int bd_im_arrow_right                                     = 0x7f0201c1;
        /**
         * The index jumps from 0x01c1 to 0x0244, a step of 0x83 (131). This is the widest gap in
         * the low run of values.
         */
        public static final int bd_wheel_val                                          = 0x7f020244;
        public static final int bdcomment_detail_like                                 = 0x7f020245;
        public static final int bdcomment_detail_like_pressed                         = 0x7f020246;
        /**
         * This is the only name here that starts with an upper-case letter. Java allows that for a
         * field, but every reference must match the case exactly. Its value 0x7f0210d9 is the
         * lowest of the three high-block entries, one below action_bar_bg (0x7f0210da).
         */
        public static final int SettingsActivityBackGround                            = 0x7f0210d9;
        /**
         * Each value must stay a positive int literal below Integer.MAX_VALUE, 2147483647. These
         * values sit around 2130838087, so a literal above that limit would fail to compile as an
         * int. Every name shown here has its own value, and that must stay true. If two names
         * shared one value, code that switches or looks up by id could not tell them apart.
         */
        public static final int bdcomment_detail_top_heart_praise_pressed = 2130838087;
        public static final int bdcomment_detail_top_heart_praised = 2130838088;
        public static final int bdcomment_detail_top_heart_unpraise_pressed = 2130838089;
        public static final int bdcomment_detail_top_heart_unpraised = 2130838090;
        public static final int bdcomment_detail_unlike = 2130838091;
        public static final int bdcomment_detail_unlike_pressed = 2130838092;
        public static final int bdcomment_emotion = 2130838093;
        public static final int bdcomment_list_praise_star = 2130838094;
        public static final int bdvideoplayer_back = 2130838095;
        public static final int bdvideoplayer_btn_net_error_retry_selector = 2130838096;
        public static final int bdvideoplayer_mute_off = 2130838097;
        public static final int bdvideoplayer_mute_on = 2130838098;
        public static final int bdvideoplayer_net_error_retry_bg = 2130838099;
        public static final int bdvideoplayer_net_error_retry_bg_pressed = 2130838100;
        public static final int bdvideoplayer_pause = 2130838101;
        public static final int bdvideoplayer_play = 2130838102;
        public static final int bdvideoplayer_quick_share_item = 2130838103;
        public static final int bdvideoplayer_seekbar_thumb = 2130838104;
        public static final int bdvideoplayer_switch_land = 2130838105;
        public static final int bdvideoplayer_zeus_full_refresh_enable = 2130838106;
        public static final int bdvideoplayer_zeus_full_refresh_normal = 2130838107;
        public static final int bdvideoplayer_zeus_full_refresh_selector = 2130838108;
        /**
         * This value skips two numbers after the previous entry: 2130838108 is followed by
         * 2130838111. Gaps like this are expected, so a missing number is not a sign that an entry
         * was dropped.
         */
        public static final int beautiful_progress_drawable = 2130838111;
        public static final int beauty_hor_panel_bg = 2130838112;
        public static final int beauty_left_back = 2130838113;
        public static final int beauty_progress_def_thumb = 2130838114;
        public static final int beauty_progress_thumb = 2130838115;
        public static final int bg_audio_live_open = 2130838118;
        /**
         * Values jump by 14 here, from 2130838118 to 2130838132, and by larger steps further down.
         * The spacing carries no meaning that code may rely on.
         */
        public static final int bg_bjh_dialog = 2130838132;
        public static final int bg_btn_no_top_live_good = 2130838158;
        public static final int bg_btn_top_live_good = 2130838164;
        public static final int bg_button_common = 2130838172;
        public static final int bg_coupon_show_in_shop_tips_dialog = 2130838187;
        public static final int bg_coupon_show_in_shop_tips_sure = 2130838188;
        public static final int bg_default_arrow = 2130838191;
        public static final int bg_dialog_left_radius_18;
        public static final int bg_dialog_top_radius_18;
        public static final int bg_dialog_top_radius_18_solid_f5f = 2130838202;
        public static final int bg_endview_radius_10 = 2130838212;
        public static final int bg_good_common_index = 2130838234;
        public static final int bg_good_top_index = 2130838235;
        public static final int bg_line_progressbar = 2130838245;
        public static final int bg_live_b_sticker_delete_area = 2130838246;
        public static final int bg_live_b_sticker_text_edit = 2130838247;
        public static final int bg_live_intro_tips = 2130838248;
        public static final int bg_live_sticker_dialog_view_pager = 2130838250;
        public static final int bg_vote_button_background = 2130838299;
        public static final int bg_vote_button_background_light = 2130838300;
        public static final int bg_vote_item = 2130838301;
        public static final int bg_vote_option = 2130838302;
        public static final int bgm_entry_arrow_indicator = 2130838312;
        public static final int big_pic_toast_btn_bg = 2130838314;
        public static final int big_pic_toast_close = 2130838315;
        public static final int big_pic_toast_close_clicked = 2130838316;
        public static final int big_pic_toast_close_selector = 2130838317;
        public static final int big_pic_toast_left_img = 2130838318;
        public static final int big_pic_toast_right_img = 2130838319;
        public static final int big_pic_toast_root_bg = 2130838320;
        public static final int bjh_cover_default = 2130838321;
        public static final int bjh_vote_entry_bg = 2130838322;
        public static final int bookmar_login_close = 2130838325;
        /**
         * Although it sits between 2130838322 and 2130838326 by name, this value comes from a
         * separate, higher block: 2130841820 instead of about 2130838323. Sorting by name
         * therefore does not keep values in order. Anything that assumes ascending ids across this
         * list, such as a binary search over the values, would break on this entry.
         */
        public static final int bookmarkdir_item_bg_normal = 2130841820;
        public static final int bookmarkdir_item_bg_pressed = 2130841821;
        public static final int bottom_button_close = 2130838326;
        public static final int bottom_menu_item_selector = 2130838327;
        public static final int brvah_sample_footer_loading = 2130838329;
        public static final int brvah_sample_footer_loading_progress = 2130838330;
        public static final int btn_back;
        public static final int btn_camera_mirror;
        public static final int btn_camera_mirror_off;
        public static final int btn_checkbox_checked_mtrl = 2130838336;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2130838337;
        public static final int btn_checkbox_unchecked_mtrl = 2130838338;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2130838339;
        public static final int btn_close = 2130838340;
        public static final int btn_enter_msg_off;
        public static final int btn_enter_msg_on;
        public static final int btn_radio_off_mtrl = 2130838344;
        public static final int btn_radio_off_to_on_mtrl_animation = 2130838345;
        public static final int btn_radio_on_mtrl = 2130838346;
        public static final int btn_radio_on_to_off_mtrl_animation = 2130838347;
        public static final int bubble_bg_d20_drawable = 2130838350;
        public static final int bubble_bg_drawable = 2130838351;
        /**
         * These two names sit among the drawables and share the same number range as the entries
         * around them. Code reading them must treat them as drawable ids like the rest, whatever
         * the names suggest.
         */
        public static final int camera_crop_height = 2130838355;
        public static final int camera_crop_width = 2130838356;
        public static final int camera_focus;
        public static final int card_remind_radio_checked = 2130838358;
        public static final int card_remind_radio_unchecked = 2130838359;
        public static final int card_remind_radiobtn_selector = 2130838360;
        public static final int checkbox_checked = 2130838365;
        public static final int checkbox_checked_disable = 2130838366;
        public static final int checkbox_checked_disable_close = 2130838367;
        public static final int checkbox_checked_disable_open = 2130838368;
        public static final int checkbox_close = 2130838369;
        public static final int checkbox_disable = 2130838370;
        public static final int checkbox_normal = 2130838371;
        public static final int checkbox_normal_disable = 2130838372;
        public static final int checkbox_normaled = 2130838373;
        public static final int checkbox_open = 2130838374;
        public static final int checkbox_private = 2130838375;
        public static final int checkbox_select = 2130838377;
        public static final int clickable_circle_toast_view_bg = 2130838382;
        public static final int clickable_toast_icon = 2130838383;
        public static final int clickable_toast_view_bg = 2130838384;
        public static final int commen_overflow_menu_shape = 2130838387;
        /**
         * This is another value from the higher block, 2130841822. Its neighbours by name hold
         * values near 2130838400.
         */
        public static final int comment_detail_content_state_click = 2130841822;
        public static final int comment_item_heart_praised_selector = 2130838405;
        public static final int comment_item_heart_unpraised_selector = 2130838406;
        public static final int comment_item_like_icon_selector = 2130838407;
        public static final int comment_item_unlike_icon_selector = 2130838408;
        public static final int common_badge = 2130838414;
        public static final int common_badge_default_bg = 2130838415;
        public static final int common_checkbox_selected = 2130838416;
        public static final int common_checkbox_unselected = 2130838417;
        public static final int common_empty_btn_bg = 2130838418;
        public static final int common_empty_btn_bg_black_selector = 2130838419;
        public static final int common_empty_btn_bg_night = 2130838420;
        public static final int common_empty_btn_bg_pressed = 2130838421;
        public static final int common_empty_btn_bg_selector = 2130838422;
        public static final int common_empty_btn_black_bg = 2130838423;
        public static final int common_empty_btn_black_bg_pressed = 2130838424;
        public static final int common_empty_btn_night_bg = 2130838425;
        public static final int common_empty_btn_night_pressed_bg = 2130838426;
        public static final int common_empty_view_hyperlink_arrow = 2130838427;
        public static final int common_icon_closedialog = 2130838428;
        public static final int common_icon_no_wifi = 2130838429;
        public static final int common_icon_no_wifi_black = 2130838430;
        public static final int common_icon_no_wifi_night = 2130838431;
        public static final int common_item_delete_selector = 2130838432;
        public static final int common_login_head_login = 2130838433;
        public static final int common_menu_item_day_mode_toast_icon = 2130838434;
        public static final int common_menu_item_night_mode_toast_icon = 2130838435;
        public static final int common_menu_slide_indicator_normal = 2130838436;
        public static final int common_menu_slide_indicator_selected = 2130838437;
        public static final int common_right_arrow = 2130838438;
        public static final int common_scrollbar_horizontal = 2130838439;
        public static final int common_scrollbar_vertical = 2130838440;
        public static final int component_live_bg_back_n = 2130838441;
        public static final int component_live_bg_back_p = 2130838442;
        public static final int content_placeholder = 2130838443;
        public static final int context_menu_bg = 2130838444;
        public static final int context_menu_bottom_corner_selector = 2130838445;
        public static final int context_menu_item_bg = 2130838446;
        public static final int context_menu_no_corner_selector = 2130838447;
        public static final int context_menu_round_corner_selector = 2130838448;
        public static final int context_menu_top_corner_selector = 2130838449;
        public static final int cursor_edit_prepare_title = 2130838454;
        public static final int custom_blue_btn_corner_bg = 2130838455;
        public static final int custom_dialog_btn_corner_bg = 2130838456;
        public static final int custom_dialog_btn_corner_bg_selector = 2130838457;
        public static final int custom_dialog_btn_left_corner_bg = 2130838458;
        public static final int custom_dialog_btn_left_corner_bg_selector = 2130838459;
        public static final int custom_dialog_btn_right_corner_bg = 2130838460;
        public static final int custom_dialog_btn_right_corner_bg_selector = 2130838461;
        public static final int custom_dialog_corner_bg = 2130838462;
        public static final int default_placeholder_image = 2130838474;
        public static final int default_ptr_rotate = 2130838477;
        public static final int dialog_bg_shadow = 2130838485;
        public static final int dialog_bg_white = 2130838486;
        public static final int dialog_btn_bg_day_all = 2130838487;
        public static final int dialog_btn_bg_day_left = 2130838488;
        public static final int dialog_btn_bg_day_right = 2130838489;
        public static final int dialog_btn_bg_night_all = 2130838490;
        /**
         * These four entries, from 2130841823 to 2130841826, run on from the higher block. The
         * entries just before and after them hold values near 2130838490, so the ascending run
         * breaks here and resumes after them.
         */
        public static final int dialog_btn_bg_pressed_day = 2130841823;
        public static final int dialog_btn_bg_pressed_night = 2130841824;
        public static final int dialog_night_drawable_bg = 2130841825;
        public static final int dialog_night_drawable_bg_pressed = 2130841826;
        public static final int ding_manager_item_single_bg = 2130838500;
        public static final int ding_manager_titlebar_shadow = 2130838501;
        public static final int discovery_feedback_menu_bg = 2130838502;
        public static final int discovery_home_menu_item_selector = 2130838503;
        public static final int divider_b_consult_mic_confirm_item = 2130838504;
        public static final int divider_b_person_card_bottom_layout;
        public static final int divider_b_rv_mic_pay_item;
        public static final int divider_consult_prepare_info = 2130838507;
        public static final int download_edit_cancel = 2130838511;
        public static final int download_edit_cancel_click = 2130838512;
        public static final int download_header_bg = 2130838513;
        public static final int download_item_checkbox_selected = 2130838514;
        public static final int download_item_checkbox_unselected = 2130838515;
        public static final int download_title_checkbox_selector = 2130838517;
        public static final int download_title_select_selector = 2130838518;
        public static final int download_titlebar_txtbtn_bg_selector = 2130838519;
        public static final int edit_order_switch_track_selector = 2130838529;
        public static final int edit_switch_track_checked = 2130838531;
        public static final int edit_text_cursor = 2130838532;
        public static final int emotion_del_btn_bg = 2130838657;
        public static final int emotion_delete = 2130838658;
        public static final int emotion_icon_selector = 2130838659;
        public static final int emotion_inputbox_background = 2130838660;
        public static final int emotion_vertical_long_pressed_bg = 2130838661;
        public static final int empty_icon_app = 2130838662;
        public static final int empty_icon_audio = 2130838663;
        public static final int empty_icon_bookmark = 2130838664;
        public static final int empty_icon_delete = 2130838665;
        public static final int empty_icon_document = 2130838666;
        public static final int empty_icon_download = 2130838667;
        public static final int empty_icon_error = 2130838668;
        public static final int empty_icon_history = 2130838669;
        public static final int empty_icon_network = 2130838670;
        public static final int empty_icon_network_error = 2130838671;
        public static final int empty_icon_noattention = 2130838672;
        public static final int empty_icon_nofans = 2130838673;
        public static final int empty_icon_nofriends = 2130838674;
        public static final int empty_icon_nomsg = 2130838675;
        public static final int empty_icon_nomsg_transparent = 2130838676;
        public static final int empty_icon_noteam = 2130838677;
        public static final int empty_icon_novel = 2130838678;
        public static final int empty_icon_picture = 2130838679;
        public static final int empty_icon_video = 2130838680;
        public static final int emptyview_btn_bg = 2130838681;
        public static final int emptyview_btn_bg_default = 2130838682;
        public static final int emptyview_btn_bg_default_night = 2130838683;
        public static final int emptyview_btn_bg_night = 2130838684;
        public static final int emptyview_btn_bg_pressed = 2130838685;
        public static final int emptyview_btn_bg_pressed_night = 2130838686;
        public static final int emptyview_btn_blue_bg = 2130838687;
        public static final int enter_fullscreen = 2130838688;
        public static final int exit_fullscreen = 2130838690;
        /**
         * The value gap here is 17, from 2130838690 to 2130838707. As elsewhere, the gap says
         * nothing about entries that are not listed.
         */
        public static final int exploded_comment_icon = 2130838707;
        public static final int face_bottom = 2130838729;
        public static final int face_delete = 2130838730;
        public static final int favor_item_checkbox_selected = 2130838731;
        public static final int favor_item_checkbox_unselected = 2130838732;
        public static final int feed_img_default_icon_cu = 2130838734;
        public static final int feed_loading = 2130838735;
        public static final int filter_beauty_item_bg;
        public static final int filter_guide = 2130838739;
        public static final int follow_item_selector = 2130838743;
        public static final int good_coupon_progress_bar = 2130838750;
        public static final int highlight_toast_image = 2130838753;
        public static final int highlight_toast_view_bg = 2130838755;
        public static final int hk_icon_default_cover = 2130838756;
        public static final int home_feed_favorite_toast_bg = 2130838757;
        public static final int home_skin_setting_item_bg_selector = 2130838758;
        public static final int hot_list_icon = 2130838759;
        public static final int ic_aiveaudio_bottom_bar_order = 2130838765;
        public static final int ic_b_prepare_func_topic_platform = 2130838766;
        public static final int ic_consult_arrow_white_down = 2130838776;
        public static final int ic_consult_arrow_white_right = 2130838777;
        public static final int ic_consult_arrow_white_up = 2130838778;
        public static final int ic_empty_zhihu = 2130838783;
        public static final int ic_live_add_guardian_result_fail = 2130838790;
        public static final int ic_live_add_guardian_result_success = 2130838791;
        public static final int ic_live_audio = 2130838792;
        public static final int ic_live_audio_lock = 2130838793;
        public static final int ic_live_audio_unlock = 2130838794;
        public static final int ic_live_b_bottom_bar_beauty = 2130838795;
        public static final int ic_live_b_bottom_bar_consult = 2130838796;
        public static final int ic_live_b_bottom_bar_goods = 2130838797;
        public static final int ic_live_b_bottom_bar_mic = 2130838798;
        public static final int ic_live_b_bottom_bar_more = 2130838799;
        public static final int ic_live_b_bottom_bar_playidea = 2130838800;
        public static final int ic_live_b_bottom_bar_sticker = 2130838801;
        public static final int ic_live_b_bottom_bar_vote = 2130838802;
        public static final int ic_live_b_end_expand = 2130838803;
        public static final int ic_live_b_online_user_empty;
        public static final int ic_live_b_task_list_item = 2130838805;
        public static final int ic_live_b_task_question = 2130838806;
        public static final int ic_live_b_task_question_description;
        public static final int ic_live_news = 2130838808;
        public static final int ic_live_video = 2130838809;
        public static final int ic_loading_network = 2130838811;
        public static final int ic_menu_add_bookmark = 2130838818;
        public static final int ic_menu_add_bookmark_pressed = 2130838819;
        public static final int ic_menu_add_bookmarkdir = 2130838820;
        public static final int ic_menu_add_bookmarkdir_pressed = 2130838821;
        public static final int ic_menu_bookmark_trash = 2130838822;
        public static final int ic_menu_bookmark_trash_pressed = 2130838823;
        public static final int ic_must_select_star = 2130838827;
        public static final int ic_order_live = 2130838828;
        public static final int ic_order_live_arrow = 2130838829;
        public static final int ic_play_live = 2130838831;
        public static final int ic_pre_live_list_bjh_back = 2130838832;
        public static final int ic_record_meihua = 2130838835;
        public static final int ic_record_reverse;
        public static final int ic_record_topbar_close = 2130838837;
        public static final int ic_right_arrow = 2130838838;
        public static final int icon = 2130838849;
        public static final int icon_actionbar_bookmark_clear_normal = 2130838850;
        public static final int icon_actionbar_bookmark_clear_pressed = 2130838851;
        public static final int icon_actionbar_bookmark_search_normal = 2130838852;
        public static final int icon_actionbar_bookmark_search_press = 2130838853;
        public static final int icon_actionbar_bookmark_trash_press = 2130838854;
        public static final int icon_actionbar_common_search = 2130838855;
        public static final int icon_actionbar_trash = 2130838856;
        public static final int icon_add_black = 2130838857;
        public static final int icon_assess_more = 2130838867;
        public static final int icon_back = 2130838868;
        public static final int icon_bjh_vote = 2130838878;
        public static final int icon_bookmark_search_sug = 2130838879;
        public static final int icon_close = 2130838889;
        public static final int icon_del_red = 2130838903;
        public static final int icon_double_arrow_down = 2130838910;
        public static final int icon_live_active_web_error = 2130838962;
        public static final int icon_live_adjust_dot = 2130838963;
        public static final int icon_live_anchor_block_list;
        public static final int icon_live_anchor_camera_n;
        public static final int icon_live_anchor_enter_msg_off = 2130838966;
        public static final int icon_live_anchor_enter_msg_on_n = 2130838967;
        public static final int icon_live_anchor_enter_msg_on_s = 2130838968;
        public static final int icon_live_anchor_interactive;
        public static final int icon_live_anchor_mirror_disable = 2130838970;
        public static final int icon_live_anchor_mirror_off = 2130838971;
        public static final int icon_live_anchor_mirror_on = 2130838972;
        public static final int icon_live_anchor_share;
        public static final int icon_live_beginshow_location = 2130838974;
        public static final int icon_live_close_help;
        public static final int icon_live_end_remind_off;
        public static final int icon_live_end_remind_on;
        public static final int icon_live_gift_default = 2130838981;
        public static final int icon_live_operatechoose_n = 2130838985;
        public static final int icon_live_operatechoose_s = 2130838986;
        public static final int icon_live_order_location = 2130838987;
        public static final int icon_live_pendant_close = 2130838989;
        public static final int icon_live_prepare_item_arrow = 2130838990;
        public static final int icon_live_redenvelopes_gift = 2130838991;
        public static final int icon_live_redenvelopes_share = 2130838992;
        public static final int icon_live_redenvelopes_time = 2130838993;
        public static final int icon_live_redenvelopes_visit = 2130838994;
        public static final int icon_live_redenvelopes_watch = 2130838995;
        /**
         * Selector pairs that end in _n and _s have consecutive values here, such as 2130838999
         * and 2130839000. That is a result of naming and numbering, not a rule: look up each state
         * by its own name rather than adding 1.
         */
        public static final int icon_live_share_qq_n = 2130838999;
        public static final int icon_live_share_qq_s = 2130839000;
        public static final int icon_live_share_quan_n = 2130839001;
        public static final int icon_live_share_quan_s = 2130839002;
        public static final int icon_live_share_sina_n = 2130839003;
        public static final int icon_live_share_sina_s = 2130839004;
        public static final int icon_live_share_weixin_n = 2130839005;
        public static final int icon_live_share_weixin_s = 2130839006;
        public static final int icon_live_show_thenew = 2130839007;
        public static final int icon_live_slide_hand = 2130839008;
        public static final int icon_live_switch_title = 2130839009;
        public static final int icon_live_video_choose_n = 2130839010;
        public static final int icon_live_video_choose_s = 2130839011;
        public static final int icon_manager_list_back = 2130839021;
        public static final int icon_no_network;
        public static final int icon_recommend_left = 2130839056;
        public static final int icon_red_envelope_pendant = 2130839059;
        public static final int icon_rob_red_envelope_pendant;
        public static final int icon_triangle = 2130839105;
        public static final int icon_yuanpackage_close = 2130839127;
        public static final int img_delete_circle_black = 2130839172;
        public static final int img_delete_circle_for_add_guardian = 2130839173;
        public static final int img_stub = 2130839209;
        public static final int img_stub_tale = 2130839210;
        public static final int img_stub_tale_trans = 2130839211;
        public static final int img_stub_trans = 2130839212;
        public static final int img_success_circle_for_add_guardian = 2130839213;
        public static final int img_title_back = 2130839215;
        public static final int indicator_autocrop = 2130839221;
        public static final int indicator_menu_bg = 2130839222;
        public static final int indicator_menu_divider = 2130839223;
        public static final int introduction_half_screen_close = 2130839227;
        public static final int introduction_half_screen_close_press = 2130839228;
        public static final int introduction_half_screen_close_selector = 2130839229;
        public static final int introduction_logo = 2130839230;
        public static final int invoice_default_select = 2130839234;
        public static final int invoice_edit_img = 2130839235;
        public static final int launcher_title_button_bg = 2130839239;
        public static final int launcher_titlebar_done = 2130839240;
        /**
         * This value, 2130841840, is also from the higher block, while the entries after it return
         * to about 2130839244. Code that scans for the largest id in this class will find it in
         * one of these out-of-place entries, not at the end of the list.
         */
        public static final int litter_black = 2130841840;
        public static final int live_ask_from_query_chat_msg_icon = 2130839244;
        public static final int live_ask_from_query_chat_msg_icon_1 = 2130839245;
        public static final int live_ask_from_query_emotional_chat_msg_icon = 2130839246;
        public static final int live_audio_chat_apply_connect_button_bg = 2130839247;
        public static final int live_audio_chat_apply_waiting_button_bg;
        public static final int live_audio_chat_connecting_button_bg;
        public static final int live_b_bg_btn_blue_25;
        public static final int live_b_bg_btn_live = 2130839254;
        public static final int live_b_bg_consult_config_gaokao_tips = 2130839255;
        public static final int live_b_bg_fan_base_save_btn = 2130839256;
        public static final int live_b_bg_fan_base_save_btn_light = 2130839257;
        public static final int live_b_bg_fans_dialog_input_land = 2130839258;
        public static final int live_b_bg_fans_input_edit = 2130839259;
        public static final int live_b_bg_person_card_bottom_layout_divider;
        public static final int live_b_bg_pre_live_list_button_background = 2130839263;
        public static final int live_b_bg_pre_live_list_button_background_time = 2130839264;
        public static final int live_b_bg_pre_live_list_charge_type = 2130839265;
        public static final int live_b_bg_pre_live_list_empty = 2130839266;
        public static final int live_b_bg_pre_live_list_free_type = 2130839267;
        public static final int live_b_bg_pre_live_list_item = 2130839268;
        public static final int live_b_bg_pre_live_list_live_status = 2130839269;
        /**
         * This is the last entry. Its value, 2130839270, is lower than several earlier ones, so
         * the final entry is not the highest id.
         */
        public static final int live_b_bg_pre_live_list_live_warn = 2130839270;
        /**
         * Values rise strictly from 2130839808 here to 2130840297 on the last entry, so no two
         * fields share a value. A new entry has to keep that, or two names would resolve to the
         * same drawable.
         */
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_5 = 2130839808;
        /**
         * The five right_bg fields hold consecutive values, 2130839809 to 2130839813. A lookup
         * written as right_bg_1 + (n - 1) gives 2130839811 for n = 3. That holds only for n from 1
         * to 5 and only while these literals stay consecutive.
         */
        public static final int liveshow_author_level_card_pop_help_strategy_right_bg_1 = 2130839809;
        public static final int liveshow_author_level_card_pop_help_strategy_right_bg_2 = 2130839810;
        public static final int liveshow_author_level_card_pop_help_strategy_right_bg_3 = 2130839811;
        public static final int liveshow_author_level_card_pop_help_strategy_right_bg_4 = 2130839812;
        public static final int liveshow_author_level_card_pop_help_strategy_right_bg_5 = 2130839813;
        public static final int liveshow_author_level_card_pop_hfull_bg = 2130839814;
        public static final int liveshow_author_level_card_pop_icon_gift = 2130839815;
        public static final int liveshow_author_level_card_pop_icon_v = 2130839816;
        /**
         * The level_bg run is consecutive from 2130839817 to 2130839821. An index of 0 or 6 added
         * to level_bg_1 lands on level_card_pop_progress (2130839822) or on hfull_bg's neighbour
         * range, not on a level background.
         */
        public static final int liveshow_author_level_card_pop_level_bg_1 = 2130839817;
        public static final int liveshow_author_level_card_pop_level_bg_2 = 2130839818;
        public static final int liveshow_author_level_card_pop_level_bg_3 = 2130839819;
        public static final int liveshow_author_level_card_pop_level_bg_4 = 2130839820;
        public static final int liveshow_author_level_card_pop_level_bg_5 = 2130839821;
        public static final int liveshow_author_level_card_pop_progress = 2130839822;
        /**
         * The consume_icon, level_icon and interactive_icon runs sit back to back: 2130839823 to
         * 2130839827, 2130839828 to 2130839832, and 2130839833 to 2130839837. Stepping one past
         * consume_icon_5 gives 2130839828, which is level_icon_1, so an out-of-range level
         * silently selects an icon from the next group.
         */
        public static final int liveshow_author_level_consume_icon_1 = 2130839823;
        public static final int liveshow_author_level_consume_icon_2 = 2130839824;
        public static final int liveshow_author_level_consume_icon_3 = 2130839825;
        public static final int liveshow_author_level_consume_icon_4 = 2130839826;
        public static final int liveshow_author_level_consume_icon_5 = 2130839827;
        public static final int liveshow_author_level_icon_1 = 2130839828;
        public static final int liveshow_author_level_icon_2 = 2130839829;
        public static final int liveshow_author_level_icon_3 = 2130839830;
        public static final int liveshow_author_level_icon_4 = 2130839831;
        public static final int liveshow_author_level_icon_5 = 2130839832;
        public static final int liveshow_author_level_interactive_icon_1 = 2130839833;
        public static final int liveshow_author_level_interactive_icon_2 = 2130839834;
        public static final int liveshow_author_level_interactive_icon_3 = 2130839835;
        public static final int liveshow_author_level_interactive_icon_4 = 2130839836;
        public static final int liveshow_author_level_interactive_icon_5 = 2130839837;
        public static final int liveshow_author_pop_view_line_bg = 2130839838;
        public static final int liveshow_b_bar_hide_all_close = 2130839839;
        public static final int liveshow_b_bar_more_hide_all_open = 2130839840;
        /**
         * Each definition option has a light id followed directly by its night id, for example
         * 2130839841 then 2130839842. Night equals light plus one for auto, high, standard and
         * super. Nothing outside these literals keeps that pairing, so choose by name when
         * switching theme.
         */
        public static final int liveshow_b_bar_pop_definition_auto_light = 2130839841;
        public static final int liveshow_b_bar_pop_definition_auto_night = 2130839842;
        public static final int liveshow_b_bar_pop_definition_high_light = 2130839843;
        public static final int liveshow_b_bar_pop_definition_high_night = 2130839844;
        public static final int liveshow_b_bar_pop_definition_standard_light = 2130839845;
        public static final int liveshow_b_bar_pop_definition_standard_night = 2130839846;
        public static final int liveshow_b_bar_pop_definition_super_light = 2130839847;
        public static final int liveshow_b_bar_pop_definition_super_night = 2130839848;
        public static final int liveshow_b_bar_pop_feedback = 2130839849;
        public static final int liveshow_b_bar_pop_forbid_message = 2130839850;
        public static final int liveshow_b_bar_pop_forbid_message_night = 2130839851;
        public static final int liveshow_b_bar_pop_hide_all_night = 2130839852;
        public static final int liveshow_b_bar_pop_open_message = 2130839853;
        public static final int liveshow_b_bar_pop_open_message_night = 2130839854;
        /**
         * The value 2130839855 is skipped between open_message_night (2130839854) and this entry.
         * An offset counted across this point therefore does not match the order of the names.
         */
        public static final int liveshow_b_bar_pop_report_black = 2130839856;
        public static final int liveshow_b_bar_pop_report_night = 2130839857;
        public static final int liveshow_b_bar_pop_report_white = 2130839858;
        public static final int liveshow_b_bar_pop_report_white_new = 2130839859;
        public static final int liveshow_b_bar_pop_send_message = 2130839860;
        public static final int liveshow_b_bar_pop_setttings_black = 2130839861;
        public static final int liveshow_b_bar_pop_setttings_night = 2130839862;
        public static final int liveshow_b_bar_pop_setttings_white = 2130839863;
        public static final int liveshow_b_bar_pop_setttings_white_new = 2130839864;
        public static final int liveshow_b_bar_pop_share_screen = 2130839865;
        public static final int liveshow_b_bar_pop_share_screen_night = 2130839866;
        public static final int liveshow_b_bar_pop_vote = 2130839867;
        public static final int liveshow_b_bar_pop_vote_night = 2130839868;
        /**
         * The value 2130839869 is skipped before this entry, so back_selector is not vote_night +
         * 1.
         */
        public static final int liveshow_back_selector = 2130839870;
        public static final int liveshow_badge_default_bg = 2130839871;
        public static final int liveshow_banner_bg = 2130839872;
        public static final int liveshow_bbar_back_to_live = 2130839873;
        /**
         * Values 2130839874 to 2130839877 do not appear between bbar_back_to_live and this entry.
         * The room chat send pair that starts here is adjacent, 2130839878 and 2130839879, with
         * the _p entry second.
         */
        public static final int liveshow_bg_btn_room_chat_send = 2130839878;
        public static final int liveshow_bg_btn_room_chat_send_p = 2130839879;
        public static final int liveshow_bg_btn_room_send = 2130839880;
        public static final int liveshow_bg_collection_join_num = 2130839881;
        public static final int liveshow_bg_drawable_transparent = 2130839882;
        public static final int liveshow_bg_editttext_room_chat = 2130839883;
        public static final int liveshow_bg_white_left_corners = 2130839884;
        public static final int liveshow_bg_white_top_corners = 2130839885;
        public static final int liveshow_bg_white_top_corners_1 = 2130839886;
        public static final int liveshow_bg_white_with_corners = 2130839887;
        public static final int liveshow_book_loading_tool_bar = 2130839892;
        public static final int liveshow_book_loading_tool_bar_item_back = 2130839893;
        /**
         * From here the book tool bar ids step by one or two (2130839899, 2130839900, 2130839902,
         * 2130839904, 2130839906). No fixed stride maps one of these fields to the next.
         */
        public static final int liveshow_book_tool_bar_bg_normal_1 = 2130839899;
        public static final int liveshow_book_tool_bar_item_back_normal_1 = 2130839900;
        public static final int liveshow_book_tool_bar_item_share_arrow_1 = 2130839902;
        public static final int liveshow_book_tool_bar_item_star_normal_1 = 2130839904;
        public static final int liveshow_book_tool_bar_item_stared_1 = 2130839906;
        public static final int liveshow_bottom_bar_exemption_bd = 2130839907;
        public static final int liveshow_bottom_bar_exemption_bd_unfocused = 2130839908;
        public static final int liveshow_bottom_bar_vertical_bg = 2130839909;
        public static final int liveshow_bottom_inputview_bg = 2130839911;
        public static final int liveshow_bottom_inputview_land_bg = 2130839912;
        public static final int liveshow_bottom_more_ask = 2130839913;
        public static final int liveshow_bottom_more_ask_night = 2130839914;
        public static final int liveshow_bottom_more_collect = 2130839915;
        public static final int liveshow_bottom_more_collect_night = 2130839916;
        public static final int liveshow_bottom_more_collect_star = 2130839917;
        public static final int liveshow_bottom_more_collect_star_night = 2130839918;
        public static final int liveshow_bottom_more_gift_testb = 2130839919;
        public static final int liveshow_bottom_more_goods_testb = 2130839920;
        public static final int liveshow_bottom_more_share = 2130839921;
        public static final int liveshow_bottom_more_share_night = 2130839922;
        public static final int liveshow_bottom_more_voice = 2130839923;
        public static final int liveshow_bottom_more_voice_night = 2130839924;
        /**
         * The bottombar entries come in plain and _new pairs, for example danmuku_closed
         * 2130839932 and danmuku_closed_new 2130839933. The _new value is the plain value plus one
         * only where both names appear side by side in this list.
         */
        public static final int liveshow_bottombar_ask_answer = 2130839927;
        public static final int liveshow_bottombar_ask_answer_new = 2130839928;
        public static final int liveshow_bottombar_buy = 2130839929;
        public static final int liveshow_bottombar_consult_bg = 2130839930;
        public static final int liveshow_bottombar_consult_bg_unfocused = 2130839931;
        public static final int liveshow_bottombar_danmuku_closed = 2130839932;
        public static final int liveshow_bottombar_danmuku_closed_new = 2130839933;
        public static final int liveshow_bottombar_danmuku_opened = 2130839934;
        public static final int liveshow_bottombar_danmuku_opened_new = 2130839935;
        public static final int liveshow_bottombar_date_wait_chat_bg = 2130839936;
        public static final int liveshow_bottombar_definition = 2130839937;
        public static final int liveshow_bottombar_gift = 2130839938;
        public static final int liveshow_bottombar_gift_colour = 2130839939;
        public static final int liveshow_bottombar_im_closed = 2130839940;
        public static final int liveshow_bottombar_im_opened = 2130839941;
        public static final int liveshow_bottombar_item_bg = 2130839942;
        public static final int liveshow_bottombar_item_without_night_bg = 2130839943;
        public static final int liveshow_bottombar_more = 2130839944;
        public static final int liveshow_bottombar_more_new = 2130839945;
        public static final int liveshow_bottombar_open_accelerate_voice = 2130839946;
        public static final int liveshow_bottombar_refresh = 2130839947;
        public static final int liveshow_bottombar_share = 2130839948;
        public static final int liveshow_bottombar_share_new = 2130839949;
        public static final int liveshow_bottombar_shop_new = 2130839950;
        public static final int liveshow_bottombar_shop_new_colour = 2130839951;
        public static final int liveshow_bottombar_shopping_shop = 2130839952;
        public static final int liveshow_bottombar_shopping_text_selector = 2130839953;
        public static final int liveshow_bottombar_shrink = 2130839954;
        public static final int liveshow_bottombar_shrink_new = 2130839955;
        public static final int liveshow_bottombar_star = 2130839956;
        public static final int liveshow_bottombar_star_new = 2130839957;
        public static final int liveshow_bottombar_stared = 2130839958;
        public static final int liveshow_bottombar_stared_new = 2130839959;
        public static final int liveshow_bottombar_voice = 2130839960;
        public static final int liveshow_brif_retry_btn_bg = 2130839961;
        public static final int liveshow_btn_invoke_share = 2130839962;
        public static final int liveshow_bubble_bg_drawable = 2130839963;
        public static final int liveshow_bubble_tip_btn_bg = 2130839964;
        public static final int liveshow_chat_item_bg = 2130839965;
        public static final int liveshow_chat_item_bg_default = 2130839966;
        public static final int liveshow_chat_item_bg_default_8 = 2130839967;
        public static final int liveshow_chat_item_bg_default_8_new = 2130839968;
        public static final int liveshow_chat_item_bg_default_new = 2130839969;
        public static final int liveshow_chat_item_comment_notice_bg = 2130839970;
        public static final int liveshow_chat_item_one_to_one_buy_bg = 2130839971;
        public static final int liveshow_chat_msg_empty = 2130839972;
        public static final int liveshow_chat_normal = 2130839973;
        public static final int liveshow_chat_pressed = 2130839974;
        public static final int liveshow_chat_question_tag_bg_default = 2130839975;
        public static final int liveshow_chat_selector = 2130839976;
        public static final int liveshow_chat_shortcut_item_bg = 2130839977;
        public static final int liveshow_chat_shortcut_item_bg_star = 2130839978;
        public static final int liveshow_chat_shortcut_join_icon = 2130839979;
        public static final int liveshow_chat_shortcut_panel_bg = 2130839980;
        public static final int liveshow_chat_shortcut_panel_bg_star = 2130839981;
        public static final int liveshow_chat_shortcut_view_star = 2130839982;
        public static final int liveshow_chat_unread_bg_new = 2130839983;
        public static final int liveshow_chatview_emotion_assessment_icon = 2130839984;
        public static final int liveshow_chatview_follow_icon = 2130839985;
        public static final int liveshow_chatview_pray_icon = 2130839986;
        public static final int liveshow_chatview_redenvelope_grab = 2130839987;
        public static final int liveshow_chatview_share_icon = 2130839988;
        public static final int liveshow_choose_photo_enter = 2130839989;
        public static final int liveshow_close_icon = 2130839990;
        public static final int liveshow_collection_cover_default_bg = 2130839991;
        public static final int liveshow_collection_empty = 2130839992;
        public static final int liveshow_collection_item_shadow_bg = 2130839993;
        public static final int liveshow_collection_item_tag_back = 2130839994;
        public static final int liveshow_collection_item_tag_back_1 = 2130839995;
        public static final int liveshow_collection_item_tag_back_bg = 2130839996;
        public static final int liveshow_collection_item_tag_back_bg_1 = 2130839997;
        public static final int liveshow_collection_item_tag_back_without_night = 2130839998;
        public static final int liveshow_collection_item_tag_back_without_night_bg = 2130839999;
        public static final int liveshow_collection_item_tag_live_bg = 2130840000;
        public static final int liveshow_collection_item_tag_live_bg_1 = 2130840001;
        public static final int liveshow_collection_item_tag_preview = 2130840002;
        public static final int liveshow_collection_item_tag_preview_1 = 2130840003;
        public static final int liveshow_collection_item_tag_preview_bg = 2130840004;
        public static final int liveshow_collection_item_tag_preview_bg_1 = 2130840005;
        public static final int liveshow_collection_item_tag_round_bg = 2130840006;
        public static final int liveshow_color_barrage_content_bg = 2130840007;
        public static final int liveshow_common_bottom_dialog_bg_bottom_dialog = 2130840008;
        public static final int liveshow_common_bottom_dialog_bottom_button = 2130840009;
        public static final int liveshow_common_bottom_dialog_bottom_menu_line = 2130840010;
        public static final int liveshow_common_bottom_dialog_btn_bg = 2130840011;
        public static final int liveshow_common_bottom_dialog_menu_line = 2130840012;
        public static final int liveshow_common_bottom_dialog_shape_bottom_button_n = 2130840013;
        public static final int liveshow_common_bottom_dialog_shape_bottom_button_p = 2130840014;
        public static final int liveshow_common_bottom_dialog_shape_bottom_menu_line = 2130840015;
        public static final int liveshow_common_webview_title_bar_bg = 2130840016;
        public static final int liveshow_common_webview_title_bar_bg_1 = 2130840017;
        /**
         * Between the webview title bar entries (ending at 2130840017) and this entry the values
         * jump to 2130840024. From this point the gaps widen, so counting fields does not give the
         * distance between values.
         */
        public static final int liveshow_consult_comment_star_selected = 2130840024;
        public static final int liveshow_consult_comment_star_udselected = 2130840025;
        public static final int liveshow_consult_list_bottom_bar_exemption_bg = 2130840051;
        public static final int liveshow_consult_list_bottom_divider_1 = 2130840053;
        public static final int liveshow_consult_list_bottom_goods_button_bg = 2130840055;
        public static final int liveshow_consult_novice_guide_bg_1 = 2130840065;
        public static final int liveshow_consult_tags_bg_selector = 2130840077;
        public static final int liveshow_consult_tips_bg = 2130840079;
        public static final int liveshow_consult_topbar_item_bg = 2130840080;
        /**
         * The coupon entries are sparse: 2130840085, 2130840094, 2130840097 and onward with uneven
         * steps. Refer to each by name; no arithmetic on these values lands reliably on another
         * coupon drawable.
         */
        public static final int liveshow_coupon_back_1 = 2130840085;
        public static final int liveshow_coupon_entrance_icon_1 = 2130840094;
        public static final int liveshow_coupon_land_bg = 2130840097;
        public static final int liveshow_coupon_list_bg = 2130840098;
        public static final int liveshow_coupon_list_item_bg_1 = 2130840100;
        public static final int liveshow_coupon_list_item_bottom_bg = 2130840102;
        public static final int liveshow_coupon_list_item_btn_bg_1 = 2130840104;
        public static final int liveshow_coupon_list_item_divider_bg_1 = 2130840111;
        public static final int liveshow_coupon_list_item_divider_gap_bg = 2130840112;
        public static final int liveshow_coupon_list_item_divider_gap_land_bg = 2130840113;
        public static final int liveshow_coupon_list_item_frame_sunken_left = 2130840115;
        public static final int liveshow_coupon_list_item_frame_sunken_right = 2130840116;
        public static final int liveshow_coupon_list_item_source_invalid_bg = 2130840118;
        public static final int liveshow_coupon_list_item_top_bg = 2130840119;
        public static final int liveshow_coupon_no_network_1 = 2130840122;
        public static final int liveshow_coupon_not_available_seal_1 = 2130840124;
        public static final int liveshow_coupon_received_seal_icon_1 = 2130840129;
        public static final int liveshow_custom_dialog_btn_corner_bg = 2130840133;
        public static final int liveshow_custom_dialog_btn_corner_bg_selector = 2130840134;
        public static final int liveshow_custom_dialog_btn_left_corner_bg = 2130840135;
        public static final int liveshow_custom_dialog_btn_left_corner_bg_selector = 2130840136;
        public static final int liveshow_custom_dialog_btn_right_corner_bg = 2130840137;
        public static final int liveshow_custom_dialog_btn_right_corner_bg_selector = 2130840138;
        /**
         * The _n and _s text colour entries are adjacent, 2130840139 and 2130840140, and are
         * declared among the drawables, so code reading them must take them from Drawable2.
         */
        public static final int liveshow_custom_dialog_btn_text_color_n = 2130840139;
        public static final int liveshow_custom_dialog_btn_text_color_s = 2130840140;
        public static final int liveshow_custom_dialog_corner_bg = 2130840141;
        public static final int liveshow_customs_bubble_tip_btn_bg = 2130840142;
        public static final int liveshow_date_chat_cancel_dialog_bg = 2130840144;
        public static final int liveshow_date_chat_replay_btn_bg = 2130840145;
        public static final int liveshow_date_chat_replay_btn_bg_1 = 2130840146;
        public static final int liveshow_date_chat_replay_dialog_bg = 2130840147;
        public static final int liveshow_date_chat_replay_dialog_bg_1 = 2130840148;
        public static final int liveshow_date_chat_replay_dialog_heart = 2130840149;
        public static final int liveshow_date_single_group_join_bg = 2130840150;
        public static final int liveshow_default_img = 2130840151;
        public static final int liveshow_definition_horizontal_item_bg = 2130840152;
        public static final int liveshow_definition_item_bg = 2130840153;
        public static final int liveshow_definition_item_bg_1 = 2130840154;
        public static final int liveshow_delete_selected_img = 2130840155;
        public static final int liveshow_dialog_edittext_bg = 2130840156;
        public static final int liveshow_emoji_switcher = 2130840157;
        public static final int liveshow_emoji_switcher_1 = 2130840158;
        public static final int liveshow_empty_icon_network = 2130840159;
        public static final int liveshow_empty_icon_network_error = 2130840160;
        public static final int liveshow_empty_icon_network_error_1 = 2130840161;
        public static final int liveshow_emptyview_btn_bg = 2130840162;
        public static final int liveshow_emptyview_btn_bg_1 = 2130840163;
        public static final int liveshow_emptyview_btn_bg_default = 2130840164;
        public static final int liveshow_emptyview_btn_bg_default_1 = 2130840165;
        public static final int liveshow_emptyview_btn_bg_pressed = 2130840166;
        public static final int liveshow_emptyview_btn_bg_pressed_1 = 2130840167;
        public static final int liveshow_end_follow_bg_selector = 2130840168;
        public static final int liveshow_end_follow_bg_selector_hk = 2130840169;
        public static final int liveshow_end_follow_one_to_one_bg = 2130840170;
        public static final int liveshow_end_one_to_one_bg_ls = 2130840171;
        public static final int liveshow_end_one_to_one_buy_btn_bg_ls = 2130840172;
        public static final int liveshow_end_one_to_one_buy_card_all_bg = 2130840173;
        public static final int liveshow_end_one_to_one_buy_card_bottom_bg = 2130840174;
        public static final int liveshow_end_one_to_one_buy_card_top_bg = 2130840175;
        public static final int liveshow_end_one_to_one_buy_more_icon = 2130840176;
        public static final int liveshow_exculsive_consult_evaluate_tag_bg = 2130840180;
        public static final int liveshow_exit_guide_follow_pop_bg = 2130840185;
        public static final int liveshow_fans_group_badge_bg = 2130840187;
        public static final int liveshow_fans_group_im_join = 2130840192;
        public static final int liveshow_fans_group_join_bg = 2130840193;
        public static final int liveshow_fans_group_join_gray_bg = 2130840195;
        public static final int liveshow_fans_group_join_level_bg = 2130840196;
        public static final int liveshow_fans_group_join_level_gray_bg = 2130840197;
        public static final int liveshow_fans_group_pop_bg_1 = 2130840202;
        public static final int liveshow_fans_group_pop_bg_hfull_1 = 2130840204;
        public static final int liveshow_fans_group_popups_bg_1 = 2130840206;
        public static final int liveshow_fans_group_popups_bg_h_1 = 2130840208;
        public static final int liveshow_fansgroup_item_btn_bg = 2130840219;
        public static final int liveshow_fansgroup_item_btn_bg_1 = 2130840220;
        public static final int liveshow_fansgroup_join_icon = 2130840221;
        public static final int liveshow_fansgroup_tip_bg = 2130840222;
        public static final int liveshow_favor_more_icon = 2130840223;
        public static final int liveshow_favor_more_icon_selector = 2130840224;
        public static final int liveshow_flash_pop_btn_14dp = 2130840225;
        public static final int liveshow_float_close = 2130840226;
        public static final int liveshow_float_play = 2130840227;
        public static final int liveshow_float_scale_large = 2130840228;
        public static final int liveshow_float_scale_small = 2130840229;
        public static final int liveshow_follow_button_selector = 2130840230;
        public static final int liveshow_follow_guide = 2130840231;
        public static final int liveshow_follow_guide_bg = 2130840232;
        public static final int liveshow_follow_loading = 2130840236;
        public static final int liveshow_follow_normal = 2130840237;
        public static final int liveshow_follow_pressed = 2130840238;
        public static final int liveshow_follow_selector = 2130840241;
        public static final int liveshow_free_gift_badge_bg = 2130840242;
        public static final int liveshow_full_screen_input_bg = 2130840243;
        public static final int liveshow_go_back_arrow = 2130840246;
        public static final int liveshow_go_back_bg = 2130840247;
        /**
         * From here most goods entries step by two or more (2130840250, 2130840252, 2130840255 and
         * so on). The final entry, 2130840297, is the largest value in the class.
         */
        public static final int liveshow_good_list_health_top_bg_1 = 2130840250;
        public static final int liveshow_goods_auction_list_finsh_bg_1 = 2130840252;
        public static final int liveshow_goods_back_to_live_view_bg_1 = 2130840255;
        public static final int liveshow_goods_cart_btn_normal = 2130840256;
        public static final int liveshow_goods_cart_btn_selector = 2130840257;
        public static final int liveshow_goods_list_action_btn_bg_1 = 2130840260;
        public static final int liveshow_goods_list_action_btn_disabled_1 = 2130840262;
        public static final int liveshow_goods_list_action_btn_normal_1 = 2130840264;
        public static final int liveshow_goods_list_action_btn_pressed_1 = 2130840266;
        public static final int liveshow_goods_list_buycout_bg_1 = 2130840271;
        public static final int liveshow_goods_list_buycout_fg_1 = 2130840273;
        public static final int liveshow_goods_list_coupon_bg_1 = 2130840275;
        public static final int liveshow_goods_list_divider_1 = 2130840277;
        public static final int liveshow_goods_list_health_top_img_1 = 2130840280;
        public static final int liveshow_goods_list_index_bg_1 = 2130840284;
        public static final int liveshow_goods_list_introduce_bg_1 = 2130840286;
        public static final int liveshow_goods_list_item_askexplain_btn_bg_1 = 2130840287;
        public static final int liveshow_goods_list_item_askexplain_btn_unfocused_1 = 2130840292;
        public static final int liveshow_goods_playback_bg_1 = 2130840297;
        /**
         * The values do not form a dense range. This one is 2130840298 and the next is 2130840305,
         * a gap of 7. Never derive one identifier from another by adding an offset.
         */
        public static final int liveshow_goods_playback_entrance_fold_icon=2130840298;
        public static final int liveshow_goods_pop_bg_new=2130840305;
        public static final int liveshow_goods_pop_bg_new_1=2130840306;
        public static final int liveshow_goods_pop_close_img_1=2130840309;
        public static final int liveshow_goods_pop_image_default=2130840310;
        public static final int liveshow_goods_pop_introduce_bg_1=2130840312;
        public static final int liveshow_guide_feed_tab_bg=2130840321;
        public static final int liveshow_has_follow_normal=2130840324;
        public static final int liveshow_head_portrait_default=2130840325;
        public static final int liveshow_heart_blue=2130840326;
        public static final int liveshow_heart_red=2130840327;
        public static final int liveshow_host_bg=2130840328;
        public static final int liveshow_icon_authen_info=2130840329;
        public static final int liveshow_icon_live_viewer_gift=2130840331;
        public static final int liveshow_image_holder=2130840332;
        public static final int liveshow_item_chat_voice_bg_selector=2130840333;
        public static final int liveshow_item_voice_loading=2130840337;
        public static final int liveshow_item_voice_loading_bg=2130840338;
        /**
         * The plain playing icon is 2130840339 and its numbered frames _1 to _3 follow at
         * 2130840340, 2130840341 and 2130840342. The gaps elsewhere show that such adjacency is
         * not a rule of this table, so reference each frame by its name.
         */
        public static final int liveshow_item_voice_playing=2130840339;
        public static final int liveshow_item_voice_playing_1=2130840340;
        public static final int liveshow_item_voice_playing_2=2130840341;
        public static final int liveshow_item_voice_playing_3=2130840342;
        public static final int liveshow_join_fans_group=2130840343;
        public static final int liveshow_keyboard_icon=2130840345;
        public static final int liveshow_keyboard_icon_1=2130840346;
        public static final int liveshow_land__video_resolution_item_selector=2130840347;
        public static final int liveshow_land_back_selector=2130840348;
        public static final int liveshow_land_btn_invoke_share=2130840349;
        public static final int liveshow_land_follow_button_selector=2130840350;
        public static final int liveshow_land_host_bg=2130840351;
        public static final int liveshow_land_live_tag_bg=2130840352;
        public static final int liveshow_land_show_input_selector=2130840353;
        public static final int liveshow_land_task_btn_normal=2130840354;
        public static final int liveshow_land_task_btn_selector=2130840355;
        public static final int liveshow_land_video_resolution_item_selector=2130840356;
        public static final int liveshow_list_title_bar_bg=2130840357;
        public static final int liveshow_list_title_bar_bg_1=2130840358;
        public static final int liveshow_list_title_bar_land_bg=2130840359;
        public static final int liveshow_list_title_bar_land_bg_1=2130840360;
        public static final int liveshow_live_msg_empty=2130840361;
        public static final int liveshow_live_screen_bg=2130840362;
        public static final int liveshow_live_tag_bg=2130840363;
        public static final int liveshow_live_tag_in_author_bg=2130840364;
        public static final int liveshow_liveroom_bottom_mask_bg=2130840365;
        public static final int liveshow_liveroom_top_mask_bg=2130840366;
        public static final int liveshow_lock_body=2130840367;
        public static final int liveshow_lock_header=2130840368;
        public static final int liveshow_login_head_login=2130840369;
        public static final int liveshow_master_level_badge_rank_text_bg=2130840370;
        public static final int liveshow_menu_login_portrait=2130840371;
        public static final int liveshow_menu_login_portrait_1=2130840372;
        public static final int liveshow_menu_login_portrait_b=2130840373;
        public static final int liveshow_menu_login_portrait_pressed=2130840374;
        public static final int liveshow_menu_login_portrait_pressed_b=2130840375;
        public static final int liveshow_message_character_bg=2130840376;
        public static final int liveshow_message_context_menu_left=2130840377;
        public static final int liveshow_message_context_menu_right=2130840378;
        public static final int liveshow_message_item_host_bg_normal=2130840379;
        public static final int liveshow_message_item_host_bg_pressed=2130840380;
        public static final int liveshow_message_item_host_selector=2130840381;
        public static final int liveshow_message_stick_tag_bg=2130840382;
        public static final int liveshow_msg_image_bg=2130840383;
        public static final int liveshow_net_error_btn_bg=2130840384;
        public static final int liveshow_net_error_btn_bg_default=2130840385;
        public static final int liveshow_net_error_btn_bg_pressed=2130840386;
        public static final int liveshow_new_media_topbar_follow_bd=2130840387;
        public static final int liveshow_new_media_topbar_follow_bd_1=2130840388;
        public static final int liveshow_new_media_topbar_item_bg_playback=2130840389;
        public static final int liveshow_order_entrance_icon_1=2130840398;
        public static final int liveshow_pay_consult_goods_bg_icon=2130840401;
        public static final int liveshow_pay_consult_goods_bg_more=2130840402;
        public static final int liveshow_pay_live_payment_bg_selector=2130840403;
        public static final int liveshow_pay_live_payment_bg_selector_1=2130840404;
        public static final int liveshow_payment_bg_click_replay_1=2130840411;
        public static final int liveshow_payment_rule_bg_1=2130840415;
        public static final int liveshow_payment_rule_button_blue_bg_1=2130840417;
        public static final int liveshow_payment_rule_button_red_bg_1=2130840419;
        public static final int liveshow_pendant_voice_bg=2130840424;
        public static final int liveshow_play_status_bg=2130840429;
        public static final int liveshow_playback_icon=2130840430;
        public static final int liveshow_playback_playing=2130840431;
        public static final int liveshow_player_bg=2130840433;
        public static final int liveshow_player_drag_percent_bg=2130840434;
        public static final int liveshow_player_net_error_btn_bg=2130840435;
        public static final int liveshow_player_net_error_btn_bg_default=2130840436;
        public static final int liveshow_player_net_error_btn_bg_pressed=2130840437;
        public static final int liveshow_player_percent_bg=2130840438;
        public static final int liveshow_player_percent_empty_bg=2130840439;
        public static final int liveshow_player_playbtn_bg=2130840440;
        public static final int liveshow_player_speed_bg_big=2130840441;
        public static final int liveshow_player_speed_bg_small=2130840442;
        public static final int liveshow_player_speed_tip_bg=2130840443;
        public static final int liveshow_player_switch_exit_full_screen_selector=2130840444;
        public static final int liveshow_player_switch_full_screen_selector=2130840445;
        public static final int liveshow_player_tip_bg=2130840446;
        public static final int liveshow_plus_v_max=2130840447;
        public static final int liveshow_popups_bg=2130840448;
        public static final int liveshow_popups_bg_portrait=2130840449;
        public static final int liveshow_qa_playback_bg=2130840452;
        public static final int liveshow_qa_playback_bg_1=2130840453;
        public static final int liveshow_query_ask_toast_bg=2130840455;
        public static final int liveshow_quick_share_wechat=2130840457;
        public static final int liveshow_rank_author_avatar_bg_copper=2130840458;
        public static final int liveshow_rank_author_avatar_bg_gold=2130840459;
        public static final int liveshow_rank_author_avatar_bg_sliver=2130840460;
        public static final int liveshow_rank_list_divider_1=2130840464;
        public static final int liveshow_rank_list_item_category_bg_1=2130840466;
        public static final int liveshow_rank_list_item_copper=2130840467;
        public static final int liveshow_rank_list_item_followed_bg_1=2130840469;
        public static final int liveshow_rank_list_item_gold=2130840470;
        public static final int liveshow_rank_list_item_living_tag_bg=2130840471;
        public static final int liveshow_rank_list_item_living_tag_bg_1=2130840472;
        public static final int liveshow_rank_list_item_living_tag_bg_new=2130840473;
        public static final int liveshow_rank_list_item_silver=2130840474;
        public static final int liveshow_rank_list_title_bar_bg_1=2130840476;
        public static final int liveshow_rank_list_title_bar_bg_hfull_1=2130840478;
        public static final int liveshow_rank_list_top1_bg=2130840479;
        public static final int liveshow_rank_list_top1_bg_1=2130840480;
        public static final int liveshow_rank_list_top2_bg=2130840481;
        public static final int liveshow_rank_list_top2_bg_1=2130840482;
        public static final int liveshow_rank_list_top3_bg=2130840483;
        public static final int liveshow_rank_list_top3_bg_1=2130840484;
        public static final int liveshow_rank_user_view_support_bg_1=2130840487;
        public static final int liveshow_recommend_item_bg=2130840500;
        public static final int liveshow_recommend_more_error=2130840501;
        public static final int liveshow_recommend_more_error_1=2130840502;
        public static final int liveshow_recommend_more_error_no_data=2130840504;
        public static final int liveshow_recommend_more_error_no_data_1=2130840505;
        public static final int liveshow_recommend_more_error_no_network=2130840506;
        public static final int liveshow_recommend_more_error_no_network_1=2130840507;
        public static final int liveshow_recommend_more_tag_connect_1=2130840511;
        public static final int liveshow_recommend_more_tag_hongbao_1=2130840513;
        public static final int liveshow_recommend_more_tag_hot_1=2130840515;
        public static final int liveshow_recommend_more_tag_lottery_1=2130840517;
        public static final int liveshow_recommend_more_tag_sale_1=2130840519;
        public static final int liveshow_recommend_tag=2130840522;
        public static final int liveshow_recommend_tag_bg_style2_1=2130840525;
        public static final int liveshow_record_del=2130840526;
        public static final int liveshow_refresh_play=2130840539;
        public static final int liveshow_refresh_play_selector=2130840540;
        public static final int liveshow_report=2130840541;
        public static final int liveshow_retry_btn_bg=2130840542;
        public static final int liveshow_scroll_bar_thumb_vertical=2130840545;
        public static final int liveshow_sdk_icon_live_close=2130840546;
        public static final int liveshow_seekbar_thumb=2130840553;
        public static final int liveshow_seekbar_thumb_new=2130840554;
        public static final int liveshow_send_msg_edit_bg=2130840556;
        public static final int liveshow_send_msg_edit_bg_1=2130840557;
        public static final int liveshow_send_msg_words_consult_bg=2130840558;
        public static final int liveshow_send_question_bg=2130840559;
        public static final int liveshow_send_question_bg_1=2130840560;
        public static final int liveshow_send_question_landscape_bg=2130840561;
        public static final int liveshow_send_question_notice_close=2130840562;
        public static final int liveshow_send_question_notice_layout_bg=2130840563;
        public static final int liveshow_send_question_notice_text_bg=2130840564;
        public static final int liveshow_send_question_tag=2130840565;
        public static final int liveshow_sendmsg_cursor=2130840566;
        public static final int liveshow_shopping_list_action_btn_bg=2130840573;
        public static final int liveshow_shopping_list_action_btn_normal=2130840574;
        public static final int liveshow_shopping_list_action_btn_pressed=2130840575;
        public static final int liveshow_shopping_tips_bg=2130840578;
        public static final int liveshow_shopping_tips_bg_new=2130840579;
        public static final int liveshow_shopping_tips_icon=2130840581;
        public static final int liveshow_shopping_tips_icon_new=2130840582;
        public static final int liveshow_shortcut_chat_item_bg=2130840584;
        public static final int liveshow_show_follow_color=2130840585;
        public static final int liveshow_show_input=2130840586;
        public static final int liveshow_show_input_selector=2130840587;
        public static final int liveshow_show_unfollow_color=2130840588;
        public static final int liveshow_silence=2130840589;
        public static final int liveshow_sound_bd1=2130840590;
        public static final int liveshow_sound_bd2=2130840591;
        /**
         * The five sound_bd fields run from 2130840590 to 2130840594 in name order. That run is a
         * property of these particular values, not something the table guarantees, so select them
         * by name rather than by counting from the first.
         */
        public static final int liveshow_sound_bd3=2130840592;
        public static final int liveshow_sound_bd4=2130840593;
        public static final int liveshow_sound_bd5=2130840594;
        public static final int liveshow_switch_color_barrage_checked_bg=2130840595;
        public static final int liveshow_switch_color_barrage_thumb_selector=2130840596;
        public static final int liveshow_switch_color_barrage_unchecked_bg=2130840597;
        public static final int liveshow_switch_full_screen_normal=2130840598;
        public static final int liveshow_switch_soft_emoji=2130840599;
        public static final int liveshow_switch_soft_emoji_1=2130840600;
        public static final int liveshow_switch_thumb_selector=2130840601;
        public static final int liveshow_switch_track_selector=2130840602;
        public static final int liveshow_tab_indicator_bottom=2130840603;
        public static final int liveshow_tag_back_1=2130840605;
        public static final int liveshow_tag_preview_1=2130840610;
        public static final int liveshow_task_batter_selector=2130840611;
        public static final int liveshow_task_btn_normal=2130840612;
        public static final int liveshow_task_btn_selector=2130840613;
        public static final int liveshow_task_emoji_icon_default=2130840617;
        public static final int liveshow_task_emoji_view_gray_circle=2130840618;
        public static final int liveshow_task_emoji_view_gray_circle_star=2130840619;
        public static final int liveshow_task_item_lock=2130840623;
        public static final int liveshow_task_item_lock_normal=2130840624;
        public static final int liveshow_task_item_lock_star=2130840625;
        public static final int liveshow_task_panel_close_btn_normal=2130840626;
        public static final int liveshow_task_panel_close_btn_star=2130840627;
        public static final int liveshow_task_panel_dialog_circle=2130840628;
        public static final int liveshow_task_panel_dialog_circle_star=2130840629;
        public static final int liveshow_teletext_action_bg=2130840631;
        public static final int liveshow_teletext_action_copy_icon=2130840632;
        public static final int liveshow_teletext_action_del_icon=2130840633;
        public static final int liveshow_teletext_action_reply_icon=2130840634;
        public static final int liveshow_teletext_action_stick_icon=2130840635;
        public static final int liveshow_teletext_more_action_icon_normal=2130840636;
        public static final int liveshow_teletext_more_action_icon_pressed=2130840637;
        public static final int liveshow_teletext_more_action_icon_selector=2130840638;
        public static final int liveshow_teletext_popup_action_bg_selector=2130840639;
        public static final int liveshow_teltext_voice_bg_normal=2130840640;
        public static final int liveshow_teltext_voice_bg_pressed=2130840641;
        public static final int liveshow_toast_black_bg=2130840642;
        public static final int liveshow_topbar_arrow_down=2130840647;
        public static final int liveshow_topbar_arrow_left=2130840648;
        public static final int liveshow_topbar_arrow_right=2130840649;
        public static final int liveshow_topbar_follow_bd=2130840650;
        public static final int liveshow_topbar_follow_bd_1=2130840651;
        public static final int liveshow_topbar_item_bg_12dp=2130840652;
        public static final int liveshow_topbar_item_bg_12dp_0=2130840653;
        public static final int liveshow_topbar_item_bg_14dp=2130840654;
        public static final int liveshow_topbar_item_bg_14dp_hk=2130840655;
        public static final int liveshow_topbar_item_bg_16dp=2130840656;
        public static final int liveshow_topbar_item_bg_18dp=2130840657;
        public static final int liveshow_topbar_item_bg_20dp=2130840658;
        public static final int liveshow_topbar_item_bg_playback=2130840659;
        public static final int liveshow_topbar_liveinfo_arrow_rotate=2130840660;
        public static final int liveshow_topbar_liveinfo_arrow_rotatedown=2130840661;
        public static final int liveshow_topbar_liveinfo_arrow_selector=2130840662;
        public static final int liveshow_topbar_liveinfo_arrow_selector_new=2130840663;
        public static final int liveshow_topbar_online_audience_list_item_divider_bg=2130840665;
        public static final int liveshow_topbar_online_audience_list_item_divider_without_night_bg=2130840666;
        public static final int liveshow_topbar_rank_icon=2130840667;
        public static final int liveshow_topbar_recommend_arrow_right=2130840668;
        public static final int liveshow_topbar_recommend_arrow_right_new=2130840669;
        public static final int liveshow_topbar_recommend_more_icon=2130840670;
        public static final int liveshow_topbar_replay_icon=2130840671;
        /**
         * This value is out of sequence. It is 2130841841, while its neighbours are 2130840671 and
         * 2130840677. The lowest value in this class is 2130840298 and the highest among the rest
         * is 2130840857. A check that an identifier falls between those two would reject this one,
         * and any ordering by field position differs from ordering by value.
         */
        public static final int liveshow_transparent_drawable=2130841841;
        public static final int liveshow_unable_publish_bg=2130840677;
        public static final int liveshow_user_bg_drawable=2130840681;
        public static final int liveshow_user_layer_ate_btn_bg=2130840682;
        public static final int liveshow_user_layer_ate_btn_bg_1=2130840683;
        public static final int liveshow_user_layer_ate_btn_bg_hk=2130840684;
        public static final int liveshow_user_layer_follow_btn_bg=2130840685;
        public static final int liveshow_user_layer_follow_btn_bg_1=2130840686;
        public static final int liveshow_user_layer_follow_btn_bg_hk=2130840687;
        public static final int liveshow_user_layer_unfollow_btn_bg=2130840688;
        public static final int liveshow_user_layer_unfollow_btn_bg_1=2130840689;
        public static final int liveshow_user_layer_unfollow_btn_bg_hk=2130840690;
        public static final int liveshow_user_note_selected=2130840693;
        public static final int liveshow_user_note_unselect=2130840694;
        public static final int liveshow_user_rank_tab_bottom_1=2130840696;
        public static final int liveshow_user_silence_text_color=2130840697;
        public static final int liveshow_video_back_icon_normal=2130840698;
        public static final int liveshow_video_bottom_bar_bg=2130840699;
        public static final int liveshow_video_continue_bg=2130840700;
        public static final int liveshow_video_error_reload=2130840701;
        /**
         * The five heart_like fields hold 2130840702 through 2130840706. Their numbering is
         * carried by the names, not by any relation the table promises, so keep each one
         * referenced directly.
         */
        public static final int liveshow_video_heart_like1=2130840702;
        public static final int liveshow_video_heart_like2=2130840703;
        public static final int liveshow_video_heart_like3=2130840704;
        public static final int liveshow_video_heart_like4=2130840705;
        public static final int liveshow_video_heart_like5=2130840706;
        public static final int liveshow_video_mute_disable_icon=2130840707;
        public static final int liveshow_video_mute_enable_icon=2130840708;
        public static final int liveshow_video_mute_selector=2130840709;
        public static final int liveshow_video_resolution_bg=2130840710;
        public static final int liveshow_video_resolution_item_normal=2130840711;
        public static final int liveshow_video_resolution_item_selected=2130840712;
        public static final int liveshow_video_resolution_item_selector=2130840713;
        public static final int liveshow_video_share_icon_normal=2130840714;
        public static final int liveshow_video_size_480p_icon_normal=2130840715;
        public static final int liveshow_video_size_480p_selector=2130840716;
        public static final int liveshow_video_size_720p_icon_normal=2130840717;
        public static final int liveshow_video_size_720p_selector=2130840718;
        public static final int liveshow_video_top_bar_bg=2130840720;
        // Not a compile-time constant; assigned during class initialization.
        public static final int liveshow_voice_pendant_mute;
        /**
         * Unlike the field above, this one has a literal initializer, so it is a compile-time
         * constant that callers inline at their own compile time.
         */
        public static final int liveshow_voice_pendant_open=2130840731;
        public static final int liveshow_vote_list_item_bg_1=2130840733;
        public static final int liveshow_vote_list_title_bar_bg_1=2130840735;
        public static final int liveshow_vote_list_title_bar_bg_hfull_1=2130840737;
        public static final int liveshow_vote_option_progress_default_1=2130840739;
        public static final int liveshow_vote_option_progress_selected_1=2130840741;
        public static final int liveshow_vote_result_done_down_1=2130840743;
        public static final int liveshow_vote_result_done_up_1=2130840745;
        public static final int liveshow_vote_result_none_down_1=2130840747;
        public static final int liveshow_vote_result_none_up_1=2130840749;
        public static final int liveshow_white_loading=2130840752;
        public static final int loading_progress=2130840779;
        public static final int loading_progress_animation=2130840780;
        public static final int menu_bookmark=2130840785;
        public static final int menu_bookmark_night=2130840786;
        public static final int menu_copy_url=2130840787;
        public static final int menu_copy_url_night=2130840788;
        public static final int menu_delete=2130840789;
        public static final int menu_download=2130840790;
        public static final int menu_download_night=2130840791;
        public static final int menu_edit=2130840792;
        public static final int menu_exit=2130840793;
        public static final int menu_exit_night=2130840794;
        public static final int menu_fullscreen=2130840795;
        public static final int menu_fullscreen_exit=2130840796;
        public static final int menu_fullscreen_night=2130840797;
        public static final int menu_fullscreen_night_exit=2130840798;
        public static final int menu_image_search=2130840799;
        public static final int menu_login_portrait_background=2130840800;
        public static final int menu_login_portrait_background_night=2130840801;
        public static final int menu_mode_night=2130840802;
        public static final int menu_mode_night_off=2130840803;
        public static final int menu_mode_night_uninstall=2130840804;
        /**
         * The day and night pairs for indices 0 to 8 happen to occupy 2130840805 to 2130840822,
         * alternating day then night. Nothing in this file promises that layout. Computing an
         * identifier as a base plus twice the index would break as soon as one value moves, so
         * pick each entry by name.
         */
        public static final int menu_multiwindow_0=2130840805;
        public static final int menu_multiwindow_0_night=2130840806;
        public static final int menu_multiwindow_1=2130840807;
        public static final int menu_multiwindow_1_night=2130840808;
        public static final int menu_multiwindow_2=2130840809;
        public static final int menu_multiwindow_2_night=2130840810;
        public static final int menu_multiwindow_3=2130840811;
        public static final int menu_multiwindow_3_night=2130840812;
        public static final int menu_multiwindow_4=2130840813;
        public static final int menu_multiwindow_4_night=2130840814;
        public static final int menu_multiwindow_5=2130840815;
        public static final int menu_multiwindow_5_night=2130840816;
        public static final int menu_multiwindow_6=2130840817;
        public static final int menu_multiwindow_6_night=2130840818;
        public static final int menu_multiwindow_7=2130840819;
        public static final int menu_multiwindow_7_night=2130840820;
        public static final int menu_multiwindow_8=2130840821;
        public static final int menu_multiwindow_8_night=2130840822;
        public static final int menu_open_image=2130840823;
        public static final int menu_save_net=2130840824;
        public static final int menu_share=2130840825;
        public static final int multi_window_checked_day=2130840834;
        public static final int multi_window_normal_day=2130840835;
        public static final int music_collected=2130840836;
        public static final int music_collection=2130840837;
        public static final int music_share=2130840838;
        public static final int navigator_edit_input_error_tips=2130840841;
        public static final int navigator_edit_input_focus=2130840842;
        public static final int navigator_edit_input_normal=2130840843;
        public static final int new_count_bg=2130840844;
        public static final int new_dot=2130840845;
        public static final int no_remind_checked=2130840851;
        public static final int no_remind_uncheck=2130840852;
        public static final int normal_toast_view_bg=2130840856;
        /**
         * Last entry of the class. New constants may be placed anywhere in this list, because
         * neither the order of the fields nor their values depend on each other.
         */
        public static final int notification_action_background=2130840857;

        static {
            account_user_login_img = 2130837592;
            ala_ec_question_end_bg = 2130837638;
            ala_ec_question_start_bg = 2130837639;
            ala_live_anonymous_img = 2130837685;
            ala_live_consult_mic_countdown_text_bg = 2130837719;
            ala_live_liveing_popup_normal_bg = com.baidu.live.sdk.res.R.drawable.ala_live_liveing_popup_normal_bg;
            ala_live_liveing_popup_normal_land_bg = com.baidu.live.sdk.res.R.drawable.ala_live_liveing_popup_normal_land_bg;
            ala_live_master_audiochat_add_item = 2130837757;
            ala_live_master_publish_red_packet_btn_bg = 2130837766;
            ala_live_master_publish_red_packet_btn_unclickable_bg = 2130837767;
            ala_live_master_publish_red_packet_child_config_select_bg = 2130837768;
            ala_live_master_publish_red_packet_child_config_unselect_bg = 2130837769;
            ala_master_more_menu_icon_microphone_off = 2130837839;
            ala_master_more_menu_icon_microphone_on = 2130837840;
            ala_master_play_idea_feeling_assess = 2130837841;
            ala_room_manager_add_btn_bg = com.baidu.live.sdk.res.R.drawable.ala_room_manager_add_btn_bg;
            ala_room_manager_remove_btn_bg = com.baidu.live.sdk.res.R.drawable.ala_room_manager_remove_btn_bg;
            ala_shoubai_person_white_corner_portrait = com.baidu.live.sdk.res.R.drawable.ala_shoubai_person_white_corner_portrait;
            ala_shoubai_person_white_corner_scapeland = com.baidu.live.sdk.res.R.drawable.ala_shoubai_person_white_corner_scapeland;
            ar_beauty_bigeye = 2130837887;
            ar_beauty_blur = 2130837888;
            ar_beauty_chin = 2130837889;
            ar_beauty_nose = 2130837891;
            ar_beauty_reset = 2130837892;
            ar_beauty_thinface = 2130837893;
            ar_beauty_white = 2130837894;
            bg_dialog_left_radius_18 = 2130838196;
            bg_dialog_top_radius_18 = 2130838201;
            btn_back = 2130838331;
            btn_camera_mirror = 2130838334;
            btn_camera_mirror_off = 2130838335;
            btn_enter_msg_off = 2130838342;
            btn_enter_msg_on = 2130838343;
            camera_focus = 2130838357;
            divider_b_person_card_bottom_layout = 2130838505;
            divider_b_rv_mic_pay_item = com.baidu.live.sdk.res.R.drawable.divider_b_rv_mic_pay_item;
            filter_beauty_item_bg = 2130838738;
            ic_live_b_online_user_empty = com.baidu.live.sdk.res.R.drawable.ic_live_b_online_user_empty;
            ic_live_b_task_question_description = 2130838807;
            ic_record_reverse = com.baidu.live.sdk.res.R.drawable.ic_record_reverse;
            icon_live_anchor_block_list = 2130838964;
            icon_live_anchor_camera_n = 2130838965;
            icon_live_anchor_interactive = 2130838969;
            icon_live_anchor_share = 2130838973;
            icon_live_close_help = com.baidu.live.sdk.res.R.drawable.icon_live_close_help;
            icon_live_end_remind_off = 2130838978;
            icon_live_end_remind_on = 2130838979;
            icon_no_network = 2130839052;
            icon_rob_red_envelope_pendant = 2130839063;
            live_audio_chat_apply_waiting_button_bg = 2130839248;
            live_audio_chat_connecting_button_bg = 2130839249;
            live_b_bg_btn_blue_25 = com.baidu.live.sdk.res.R.drawable.live_b_bg_btn_blue_25;
            live_b_bg_person_card_bottom_layout_divider = 2130839262;
            liveshow_voice_pendant_mute = 2130840730;
        }
    }

    /**
     * Drawable identifiers. Every value given here shares the same upper sixteen bits, 0x7F02, and
     * the values rise in the same order as the names sort. Code that compares or stores these ids
     * should use the exact constant and never assume neighbouring names differ by one.
     */
    public static final class Drawable {
        /**
         * This is the lowest value in the class. For 0x7F0206E7 the low sixteen bits are 0x06E7,
         * and the next entry is one higher at 0x06E8.
         */
        public static final int live_b_bg_prepare_config_confirm_item = 0x7F0206E7;
        public static final int live_b_bg_qa_price_set = 0x7F0206E8;
        public static final int live_b_bg_tab_indicator_primary_blue = 0x7F0206E9;
        public static final int live_b_bg_tab_indicator_white = 0x7F0206EA;
        public static final int live_b_bg_task_entry = 0x7F0206EB;
        public static final int live_b_bg_task_entry_index = 0x7F0206EC;
        public static final int live_b_bottom_bar_item_bg = 0x7F0206ED;
        public static final int live_b_consult_fans_bg_func_notify = 0x7F0206EE;
        public static final int live_b_consult_fans_bg_medal = 0x7F0206EF;
        public static final int live_b_consult_fans_dialog_bg_gradient = 0x7F0206F0;
        public static final int live_b_consult_fans_dialog_bg_tv_tab = 0x7F0206F1;
        public static final int live_b_consult_user_status_indicator_selector = 0x7F0206F2;
        public static final int live_b_date_bg_connect_operate_countdown = 0x7F0206F3;
        public static final int live_b_date_bg_connect_operate_disable = 0x7F0206F4;
        public static final int live_b_date_bg_connect_operate_invite = 0x7F0206F5;
        public static final int live_b_date_bg_corner_black_30 = 0x7F0206F6;
        public static final int live_b_date_bg_gradient_date_live;
        public static final int live_b_date_bg_gradient_video_guest = 0x7F0206F8;
        public static final int live_b_date_bg_heart_connect = 0x7F0206F9;
        public static final int live_b_date_bg_mic_link_num = 0x7F0206FA;
        public static final int live_b_date_bg_online_user_du_score = 0x7F0206FB;
        public static final int live_b_date_bg_primary_content = 0x7F0206FC;
        public static final int live_b_date_bg_selector_primary_content = 0x7F0206FD;
        public static final int live_b_date_bg_single_group = 0x7F0206FE;
        public static final int live_b_date_bg_solid_white_corner_10 = 0x7F0206FF;
        public static final int live_b_date_ic_anchor_tag = 0x7F020700;
        public static final int live_b_date_ic_connect_female = 0x7F020701;
        public static final int live_b_date_ic_connect_male = 0x7F020702;
        public static final int live_b_date_ic_hangup = 0x7F020703;
        public static final int live_b_date_ic_heart_connect = 0x7F020704;
        public static final int live_b_date_ic_invite_connect = 0x7F020705;
        public static final int live_b_date_selector_connect_item_sex = 0x7F020706;
        public static final int live_b_et_cursor_drawable_primary = 0x7F020707;
        public static final int live_b_fan_base_item_selector = 0x7F020708;
        public static final int live_b_fan_base_save_btn_selector = 0x7F020709;
        public static final int live_b_fans_empty_icon = 0x7F02070A;
        public static final int live_b_good_list_item_coupon_bg = 0x7F02070B;
        public static final int live_b_ic_consult_config_anonymous = 0x7F02070C;
        public static final int live_b_ic_consult_config_baike = 0x7F02070D;
        public static final int live_b_ic_consult_fans_entry = 0x7F02070E;
        public static final int live_b_ic_empty_fan_base = 0x7F02070F;
        public static final int live_b_ic_header_back_black = 0x7F020710;
        public static final int live_b_ic_loading_white = 0x7F020711;
        public static final int live_b_ic_pre_live_list_cancel = 0x7F020712;
        public static final int live_b_ic_pre_live_list_edit = 0x7F020713;
        public static final int live_b_ic_pre_live_list_live_failed = 0x7F020714;
        public static final int live_b_ic_pre_live_list_share = 0x7F020715;
        public static final int live_b_ic_pre_live_list_time = 0x7F020716;
        public static final int live_b_ic_pre_live_list_warn = 0x7F020717;
        public static final int live_b_ic_prepare_tab_indicator = 0x7F020718;
        public static final int live_b_ic_shop_shot_camer;
        public static final int live_b_ic_shop_shot_corner;
        public static final int live_b_pb_end_view_task_percent = 0x7F02071B;
        public static final int live_b_pb_end_view_task_percent_bg_eee = 0x7F02071C;
        public static final int live_b_pb_end_view_task_percent_progress = 0x7F02071D;
        public static final int live_b_person_card_bg_level = 0x7F02071E;
        public static final int live_b_person_card_common_bg_follow = 0x7F02071F;
        public static final int live_b_prepare_ic_screen_normal = 0x7F020720;
        public static final int live_b_prepare_ic_screen_selected = 0x7F020721;
        public static final int live_b_prepare_protocol_cb_selector = 0x7F020722;
        public static final int live_b_prepare_protocol_ic_cb_checked = 0x7F020723;
        public static final int live_b_prepare_protocol_ic_cb_normal = 0x7F020724;
        public static final int live_b_prepare_screen_selector = 0x7F020725;
        public static final int live_b_probar_white;
        public static final int live_bjh_coupon_list_divider = 0x7F020727;
        public static final int live_bjh_coupon_list_item_divide_v_bg = 0x7F020728;
        public static final int live_bjh_coupon_list_item_drag = 0x7F020729;
        public static final int live_bjh_coupon_list_item_source_bg = 0x7F02072A;
        public static final int live_broadcast_container_bg = 0x7F02072B;
        /**
         * The sequence skips here. It goes from 0x7F02072B to 0x7F020731, so the five values
         * 0x7F02072C through 0x7F020730 belong to none of the names in this class. Do not derive
         * an id by adding an offset to another constant.
         */
        public static final int live_coupon_list_empty = 0x7F020731;
        public static final int live_coupon_show_in_shop_tips_bg = 0x7F020732;
        public static final int live_coupon_task_content_item_bg_chosed = 0x7F020733;
        public static final int live_coupon_task_content_item_bg_normal = 0x7F020734;
        public static final int live_coupon_task_item_bg = 0x7F020735;
        public static final int live_coupon_task_item_chosed = 0x7F020736;
        public static final int live_coupon_task_item_unchose = 0x7F020737;
        public static final int live_coupon_task_submit_bg_normal = 0x7F020738;
        public static final int live_coupon_task_submit_bg_pressed = 0x7F020739;
        /**
         * A second skip: 0x7F020739 is followed by 0x7F02073B, so 0x7F02073A is not one of these
         * names.
         */
        public static final int live_date_author_detail_bg = 0x7F02073B;
        public static final int live_date_author_gender_female = 0x7F02073E;
        public static final int live_date_author_gender_male = 0x7F02073F;
        public static final int live_date_b_bar_pop_show_myself_night = 0x7F020740;
        public static final int live_date_b_bar_self_presentation_white = 0x7F020741;
        public static final int live_date_b_bar_show_myself_black = 0x7F020742;
        public static final int live_date_bottom_inputview_bg = 0x7F020743;
        public static final int live_date_bottombar_item_bg = 0x7F020744;
        public static final int live_date_chat_item_bg_default = 0x7F020745;
        public static final int live_date_chat_item_bg_default_8 = 0x7F020746;
        /**
         * The run jumps from 0x7F020746 to 0x7F020753, which leaves twelve values unused here.
         */
        public static final int live_date_dialog_btn_unable_bg = 0x7F020753;
        public static final int live_date_gift_icon = 0x7F020758;
        public static final int live_date_improve_info_btn_bg_1 = 0x7F02075A;
        public static final int live_date_improve_info_dialog_bg_1 = 0x7F02075C;
        public static final int live_date_room_bg = 0x7F020764;
        public static final int live_date_shortcut_chat_item_bg = 0x7F020765;
        public static final int live_date_topbar_item_bg_12dp_0 = 0x7F020766;
        public static final int live_date_topbar_item_bg_16dp = 0x7F020767;
        public static final int live_date_topbar_item_bg_20dp = 0x7F020768;
        public static final int live_end_one_to_one_buy_bg = 0x7F02076C;
        public static final int live_end_one_to_one_follow_bg = 0x7F02076D;
        public static final int live_end_one_to_one_question_no_answer_bg = 0x7F02076E;
        public static final int live_end_one_to_one_reservation_bg = 0x7F02076F;
        public static final int live_fanbase_checkbox_selected = 0x7F020770;
        public static final int live_fanbase_checkbox_unselected = 0x7F020771;
        public static final int live_fans_group_chat_arrow = 0x7F020772;
        public static final int live_fans_group_chat_icon = 0x7F020773;
        public static final int live_fans_tv_edit_fans_icon = 0x7F020774;
        /**
         * This gap is larger. It goes from 0x7F020774 to 0x7F020789, skipping twenty values, so
         * adjacency in this list says nothing about adjacency in value.
         */
        public static final int live_goods_question_mark_icon = 0x7F020789;
        public static final int live_ic_playidea_dialog_auction = 0x7F02078A;
        public static final int live_ic_playidea_dialog_flash = 0x7F02078B;
        public static final int live_ic_playidea_dialog_red_envelope = 0x7F02078C;
        public static final int live_ic_playidea_dialog_vote = 0x7F02078D;
        public static final int live_master_auction_success = 0x7F020790;
        public static final int live_master_auction_success_bg = 0x7F020791;
        public static final int live_master_auction_success_goods_bg = 0x7F020792;
        public static final int live_master_auction_success_land = 0x7F020793;
        public static final int live_master_audience_item_portrait = 0x7F020794;
        public static final int live_master_beauty_dialog_func_tab_index = 0x7F020795;
        public static final int live_master_bg_btn_fan_base_share = 0x7F020796;
        public static final int live_master_bg_corner_3_solid_f6f8f9 = 0x7F020797;
        public static final int live_master_bg_corner_8_solid_f6f8f9 = 0x7F020798;
        public static final int live_master_bg_ff002b_radius10 = 0x7F020799;
        public static final int live_master_bg_top_corner_18dp_solid_white = 0x7F02079A;
        public static final int live_master_big_im_close_bg = 0x7F02079B;
        public static final int live_master_bottom_consulting_bg = 0x7F02079C;
        public static final int live_master_bound_white_bg = 0x7F02079D;
        public static final int live_master_consult_author_authentication = 0x7F02079E;
        public static final int live_master_consult_author_right_arrow = 0x7F02079F;
        public static final int live_master_consult_endlive_remind_tag = 0x7F0207A0;
        public static final int live_master_consult_good_at = 0x7F0207A1;
        public static final int live_master_consult_header_sign = 0x7F0207A2;
        public static final int live_master_goods_coupon_tab_bottom = 0x7F0207A5;
        public static final int live_master_goods_empty = 0x7F0207A6;
        public static final int live_master_ic_not_recommend = 0x7F0207A7;
        public static final int live_master_information_level_exp_bd = 0x7F0207AC;
        public static final int live_master_linkmic_connect_watting = 0x7F0207AD;
        public static final int live_master_mic_type_cb_selected = 0x7F0207B3;
        public static final int live_master_mic_type_cb_unselected = 0x7F0207B4;
        public static final int live_master_no_question;
        public static final int live_master_official_reminder_warning_icon;
        public static final int live_master_onetoone_list_empty = 0x7F0207B7;
        public static final int live_master_praised;
        public static final int live_master_praised_grey;
        public static final int live_master_prepare_config_ic_fan_base = 0x7F0207BB;
        public static final int live_master_prepare_config_ic_fans_group = 0x7F0207BC;
        public static final int live_master_prepare_config_ic_mic_link = 0x7F0207BD;
        public static final int live_master_prepare_config_ic_qa = 0x7F0207BE;
        public static final int live_master_prepare_iv_cover_default = 0x7F0207BF;
        public static final int live_master_prepare_live_start_btn = 0x7F0207C0;
        public static final int live_master_prepare_unread_msg_red_bg = 0x7F0207C1;
        public static final int live_master_prepare_vote_list_item_ic_expand = 0x7F0207C2;
        public static final int live_master_question_item_bg = 0x7F0207C3;
        /**
         * The value jumps from 0x7F0207C3 to 0x7F0207D8, which skips twenty values between two
         * consecutive names.
         */
        public static final int live_master_rv_divider_dp_12 = 0x7F0207D8;
        public static final int live_master_rv_divider_dp_8;
        public static final int live_master_selector_mic_type_cb = 0x7F0207DA;
        public static final int live_master_shopping_tips_bg_new = 0x7F0207DB;
        public static final int live_master_shopping_tips_icon_new;
        public static final int live_master_sticker_selected_bg = 0x7F0207DD;
        public static final int live_master_topbar_online_audience_list_item_divider_bg = 0x7F0207DE;
        public static final int live_master_track_bar_bg;
        public static final int live_master_track_status_pre_view;
        public static final int live_master_unpraise;
        public static final int live_master_vote_empty = 0x7F0207E2;
        public static final int live_master_vote_empty_create = 0x7F0207E3;
        public static final int live_polymerize_qa_bg = 0x7F0207E5;
        public static final int live_polymerize_qa_btn_bg = 0x7F0207E6;
        public static final int live_query_ask_toast_arrow = 0x7F0207E7;
        public static final int live_query_ask_toast_arrow_1 = 0x7F0207E8;
        public static final int live_redenvelope_empty_icon = 0x7F0207EB;
        public static final int live_redenvelope_icon_arrow = 0x7F0207EC;
        public static final int live_redenvelope_icon_back = 0x7F0207ED;
        public static final int live_redenvelope_icon_ycoin_large = 0x7F0207EE;
        public static final int live_redenvelope_icon_ycoin_small = 0x7F0207EF;
        public static final int live_redenvelope_input_cursor_tob = 0x7F0207F0;
        public static final int live_redenvelope_input_cursor_toc = 0x7F0207F1;
        public static final int live_redenvelope_pendant_anim_icon = 0x7F0207F2;
        public static final int live_redenvelope_send_condition_item_selected = 0x7F0207F3;
        public static final int live_redenvelope_send_condition_item_unselected = 0x7F0207F4;
        public static final int live_redenvelope_send_item_ycoin_01 = 0x7F0207F5;
        public static final int live_redenvelope_send_item_ycoin_02 = 0x7F0207F6;
        public static final int live_redenvelope_send_item_ycoin_03 = 0x7F0207F7;
        public static final int live_redenvelope_send_item_ycoin_04 = 0x7F0207F8;
        public static final int live_redenvelope_send_select_item_bg = 0x7F0207F9;
        public static final int live_scheme_ic_consult_arrow_white_up = 0x7F0207FB;
        public static final int live_scheme_ic_header_back_black = 0x7F0207FC;
        public static final int live_scheme_web_empty_icon = 0x7F0207FD;
        public static final int live_sdk_shopping_popups_bg = 0x7F0207FE;
        public static final int live_shape_transparent = 0x7F0207FF;
        public static final int live_show_audio_ban_room = 0x7F020802;
        public static final int live_show_audio_ban_user = 0x7F020803;
        public static final int live_show_audio_chat_close_1 = 0x7F020805;
        public static final int live_show_checkbox_private = 0x7F020806;
        public static final int live_show_checkbox_select = 0x7F020807;
        public static final int live_show_checkbox_unselect = 0x7F020808;
        public static final int live_show_consult_author_authentication = 0x7F020809;
        public static final int live_show_consult_author_right_arrow = 0x7F02080A;
        public static final int live_show_consult_good_at = 0x7F02080B;
        public static final int live_show_dialog_close = 0x7F02080C;
        public static final int live_start_consult_bubble_arrow = 0x7F02080F;
        public static final int live_start_consult_bubble_bg = 0x7F020810;
        public static final int live_start_consult_order_bubble_bg = 0x7F020811;
        public static final int live_start_consult_panel_bg = 0x7F020812;
        public static final int live_start_consult_panel_empty_icon = 0x7F020813;
        public static final int live_start_consult_panel_item_bg = 0x7F020814;
        public static final int live_start_consult_panel_item_call_type_bg = 0x7F020815;
        public static final int live_start_consult_panel_item_complete_evaluate_item_bg = 0x7F020816;
        public static final int live_start_consult_panel_item_complete_rating_star = 0x7F020817;
        public static final int live_start_consult_panel_item_complete_rating_star_normal = 0x7F020818;
        public static final int live_start_consult_panel_item_complete_rating_star_rating = 0x7F020819;
        public static final int live_start_consult_panel_item_negative_btn_bg = 0x7F02081A;
        public static final int live_start_consult_panel_item_positive_btn_bg = 0x7F02081B;
        public static final int live_start_consult_panel_item_state_btn_bg = 0x7F02081C;
        public static final int live_start_consult_panel_item_text_content_bg = 0x7F02081D;
        public static final int live_start_consult_panel_item_text_type_bg = 0x7F02081E;
        public static final int live_start_consult_panel_tab_indicator_bg = 0x7F02081F;
        public static final int live_start_consult_waiting_land_bg;
        public static final int live_start_consult_waiting_portrait_bg;
        public static final int live_start_notice_arrow = 0x7F020822;
        public static final int live_start_notice_external_input_bg = 0x7F020823;
        public static final int live_start_notice_external_input_save_bg = 0x7F020824;
        public static final int live_start_notice_input_bg = 0x7F020825;
        public static final int live_start_notice_list_item_using_bg = 0x7F020826;
        public static final int live_start_notice_pendand_fold_bg = 0x7F020827;
        public static final int live_start_notice_template_1_bg = 0x7F020828;
        public static final int live_start_notice_template_1_bg_tail = 0x7F020829;
        public static final int live_start_recycler_empty_holder_network_icon = 0x7F02082A;
        public static final int live_start_recycler_empty_holder_operate_btn = 0x7F02082B;
        public static final int live_start_recycler_error_btn = 0x7F02082C;
        public static final int live_start_shortcut_icon_fan_base;
        public static final int live_start_shortcut_icon_notice;
        public static final int live_start_shortcut_icon_soon = 0x7F02082F;
        public static final int live_video_guide_upglide_line = 0x7F020830;
        /**
         * This jump is the widest in the class. It goes from 0x7F020830 to 0x7F020850, so the
         * thirty-one values in between belong to no name shown here.
         */
        public static final int liverecord_chat_item_bg = 0x7F020850;
        public static final int liveshow_able_publish_bg = 0x7F020851;
        /**
         * From this point many consecutive names differ by two instead of one, for example
         * 0x7F020853, 0x7F020855 and 0x7F020857. A loop that steps by one from a known id would
         * land on values that match none of these names.
         */
        public static final int liveshow_accelerate_audio_chat_bubble_tip_btn_bg_1 = 0x7F020853;
        public static final int liveshow_accelerate_audio_chat_pay_bar_bg_1 = 0x7F020855;
        public static final int liveshow_accelerate_audio_chat_pay_logo_1 = 0x7F020857;
        public static final int liveshow_accelerate_audio_pay_button_1 = 0x7F020859;
        public static final int liveshow_accelerateaudio_chat_btn_bg_1 = 0x7F02085B;
        public static final int liveshow_accelerateaudio_chat_btn_normal_1 = 0x7F02085D;
        public static final int liveshow_accelerateaudio_chat_btn_pressed_1 = 0x7F02085F;
        public static final int liveshow_account_female = 0x7F020860;
        public static final int liveshow_account_male = 0x7F020861;
        public static final int liveshow_account_user_layer_bg = 0x7F020862;
        public static final int liveshow_account_user_layer_bg_land = 0x7F020863;
        public static final int liveshow_account_user_layer_land_bg = 0x7F020864;
        public static final int liveshow_account_user_layer_land_bg_1 = 0x7F020865;
        public static final int liveshow_account_user_layer_vertical_bg = 0x7F020866;
        public static final int liveshow_account_user_layer_vertical_bg_1 = 0x7F020867;
        public static final int liveshow_act_page_pre_title_bg = 0x7F020868;
        public static final int liveshow_act_page_split_line = 0x7F020869;
        public static final int liveshow_ad_bg = 0x7F02086A;
        public static final int liveshow_ad_close = 0x7F02086B;
        public static final int liveshow_add_feed_tab_arrow_full = 0x7F02086C;
        public static final int liveshow_add_feed_tab_arrow_half = 0x7F02086D;
        public static final int liveshow_add_feed_tab_close_full = 0x7F02086E;
        public static final int liveshow_add_feed_tab_close_half = 0x7F02086F;
        public static final int liveshow_add_feed_tab_tip_full_screen_bg = 0x7F020870;
        /**
         * This step skips several values, from 0x7F020870 to 0x7F020877, which leaves six values
         * between two neighbouring names.
         */
        public static final int liveshow_ask_answer_ask_icon_1 = 0x7F020877;
        public static final int liveshow_ask_answer_empty_ask_bg = 0x7F02087B;
        public static final int liveshow_ask_answer_empty_ask_bg_1 = 0x7F02087C;
        public static final int liveshow_ask_answer_empty_icon_1 = 0x7F02087E;
        public static final int liveshow_ask_answer_empty_round_icon_1 = 0x7F020880;
        public static final int liveshow_ask_answer_list_item_answered_set_bg_1 = 0x7F020882;
        public static final int liveshow_ask_answer_list_item_answered_set_dropdown_1 = 0x7F020884;
        public static final int liveshow_ask_answer_list_item_bg_1 = 0x7F020886;
        public static final int liveshow_ask_answer_list_item_divider_bg_1 = 0x7F020888;
        public static final int liveshow_ask_answer_list_item_look_answer_1 = 0x7F02088A;
        public static final int liveshow_ask_answer_list_item_look_answer_bg_1 = 0x7F02088C;
        public static final int liveshow_ask_answer_list_item_praise_clicked_1 = 0x7F02088E;
        public static final int liveshow_ask_answer_list_title_bar_bg_1 = 0x7F020893;
        public static final int liveshow_ask_answer_list_title_bar_bg_hfull_1 = 0x7F020895;
        public static final int liveshow_ask_answerask_answer_list_item_praise_normal_1 = 0x7F020896;
        /**
         * The list jumps from 0x7F020896 to 0x7F02089E, and then to 0x7F0208A3 on the next line.
         * Ids are therefore not evenly spaced even within one name prefix.
         */
        public static final int liveshow_auction_bg_14dp = 0x7F02089E;
        public static final int liveshow_auction_send_edit_bg = 0x7F0208A3;
        /**
         * The list jumps from 0x7F0208A3 to 0x7F0208AD, which leaves nine values unnamed here.
         */
        public static final int liveshow_audio_btn_bg = 0x7F0208AD;
        public static final int liveshow_audio_btn_pressed_bg = 0x7F0208AE;
        public static final int liveshow_audio_chat_accelerrated_privilege_bg_1 = 0x7F0208B0;
        public static final int liveshow_audio_chat_accelerrated_privilege_icon_1 = 0x7F0208B2;
        public static final int liveshow_audio_chat_anonymity_check_bg_1 = 0x7F0208B4;
        public static final int liveshow_audio_chat_anonymity_checked_1 = 0x7F0208B6;
        public static final int liveshow_audio_chat_anonymity_unchecked_1 = 0x7F0208B9;
        public static final int liveshow_audio_chat_cancel_btn_bg_1 = 0x7F0208BB;
        public static final int liveshow_audio_chat_cancel_btn_normal_1 = 0x7F0208BD;
        public static final int liveshow_audio_chat_cancel_btn_pressed_1 = 0x7F0208BF;
        public static final int liveshow_audio_chat_circle_bg_1 = 0x7F0208C1;
        public static final int liveshow_audio_chat_connect_type_bg = 0x7F0208C3;
        public static final int liveshow_audio_chat_connect_type_checked = 0x7F0208C4;
        public static final int liveshow_audio_chat_connect_type_unchecked = 0x7F0208C5;
        public static final int liveshow_audio_chat_list_btn_bg_1 = 0x7F0208C7;
        public static final int liveshow_audio_chat_list_btn_normal_1 = 0x7F0208C9;
        public static final int liveshow_audio_chat_list_btn_pressed_1 = 0x7F0208CB;
        public static final int liveshow_audio_chat_list_cur_user_mute_1 = 0x7F0208CD;
        public static final int liveshow_audio_chat_list_cur_user_no_mute_1 = 0x7F0208CF;
        public static final int liveshow_audio_chat_list_divider_1 = 0x7F0208D1;
        public static final int liveshow_audio_chat_list_empty_1 = 0x7F0208D3;
        public static final int liveshow_audio_chat_list_item_normal_1 = 0x7F0208D5;
        public static final int liveshow_audio_chat_list_item_pressed_1 = 0x7F0208D7;
        public static final int liveshow_audio_chat_list_item_selector_1 = 0x7F0208D9;
        public static final int liveshow_audio_chat_list_no_power_1 = 0x7F0208DB;
        public static final int liveshow_audio_chat_list_reload_btn_bg_1 = 0x7F0208DD;
        public static final int liveshow_audio_chat_list_reload_btn_normal_1 = 0x7F0208DF;
        public static final int liveshow_audio_chat_list_reload_btn_pressed_1 = 0x7F0208E1;
        public static final int liveshow_audio_chat_mute_bg = 0x7F0208E2;
        public static final int liveshow_audio_chat_pay_user_icon = 0x7F0208E3;
        public static final int liveshow_audio_chat_pendant_close = 0x7F0208E4;
        public static final int liveshow_audio_chat_reply_all_bg_1 = 0x7F0208E6;
        public static final int liveshow_audio_chat_reply_btn_bg_1 = 0x7F0208E8;
        public static final int liveshow_audio_chat_shape_bottom_button_n = 0x7F0208E9;
        public static final int liveshow_audio_chat_shape_bottom_button_p = 0x7F0208EA;
        public static final int liveshow_audio_chat_type_btn_bg = 0x7F0208EC;
        public static final int liveshow_audio_hot = 0x7F0208EE;
        public static final int liveshow_audio_icon = 0x7F0208F1;
        public static final int liveshow_audio_record = 0x7F0208F3;
        public static final int liveshow_author_chat_text_selector = 0x7F0208F5;
        public static final int liveshow_author_follow_btn_bg = 0x7F0208F6;
        public static final int liveshow_author_follow_text_selector = 0x7F0208F7;
        public static final int liveshow_author_followed_btn_bg = 0x7F0208F8;
        public static final int liveshow_author_followed_text_selector = 0x7F0208F9;
        public static final int liveshow_author_info_card_bottom_shape = 0x7F0208FA;
        public static final int liveshow_author_level_card_pop_bg = 0x7F0208FB;
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_1 = 0x7F0208FC;
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_2 = 0x7F0208FD;
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_3 = 0x7F0208FE;
        /**
         * This is the highest value in the class, 0x7F0208FF. Any range check over these ids that
         * was built from the first and last constants would also accept the unnamed values in the
         * gaps above.
         */
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_4 = 0x7F0208FF;
        /**
         * Each field is static final with a constant initializer, so it can serve as a case label
         * in a switch. Two fields with the same value in one switch would stop that switch from
         * compiling.
         */
        public static final int notification_bg = 2130840858;
        public static final int notification_bg_low = 2130840859;
        public static final int notification_bg_low_normal = 2130840860;
        public static final int notification_bg_low_pressed = 2130840861;
        public static final int notification_bg_normal = 2130840862;
        public static final int notification_bg_normal_pressed = 2130840863;
        public static final int notification_icon_background = 2130840865;
        /**
         * This value and the one below it, together with null_drawable and pop_transparent_bg
         * further down, sit in a separate run from 2130841842 to 2130841845. That breaks the
         * otherwise rising order of values. For example, the entries just before and after this
         * one hold 2130840865 and 2130840867.
         */
        public static final int notification_template_icon_bg = 2130841842;
        public static final int notification_template_icon_low_bg = 2130841843;
        public static final int notification_tile_bg = 2130840867;
        public static final int notify_panel_notification_icon_bg = 2130840868;
        public static final int novel_loading_bg = 2130840869;
        public static final int novel_loading_progress = 2130840870;
        public static final int null_drawable = 2130841844;
        public static final int of_beauty_progress_def_thumb = 2130840871;
        public static final int of_beauty_progress_thumb = 2130840872;
        public static final int of_beauty_select_bg = 2130840873;
        public static final int of_beauty_select_bule_bg = 2130840874;
        public static final int of_beauty_sw_thumb = 2130840875;
        public static final int of_beauty_sw_track = 2130840876;
        public static final int order_switch_thumb_selector = 2130840877;
        public static final int order_switch_track_selector = 2130840878;
        public static final int overscroll_edge = 2130840879;
        public static final int overscroll_glow = 2130840880;
        public static final int pager_sub_tabbar_bg = 2130840881;
        /**
         * The values jump from 2130840881 to 2130840903 here. Gaps like this occur throughout the
         * list, so the distance between two names says nothing about their values.
         */
        public static final int person_center_dot = 2130840903;
        public static final int person_header_new_dot = 2130840904;
        public static final int personal_goto_secondpage = 2130840905;
        public static final int personal_goto_secondpage_black = 2130840906;
        public static final int personal_message_dialog = 2130840907;
        public static final int pic_avatar_moren;
        public static final int pic_live_beginshow_bubble_2 = 2130840910;
        public static final int pic_live_beginshow_bubble_3 = 2130840911;
        public static final int pic_live_empty04_1 = 2130840913;
        public static final int pic_live_end_head = 2130840914;
        public static final int pic_live_top1 = 2130840915;
        public static final int pic_live_top2 = 2130840916;
        public static final int pic_live_top3 = 2130840917;
        public static final int pickerview_date_bg = 2130840920;
        public static final int picture_dislike_button_normal = 2130840921;
        public static final int picture_dislike_button_pressed = 2130840922;
        public static final int picture_like_normal = 2130840923;
        public static final int picture_like_pressed = 2130840924;
        public static final int picture_tab_indicator = 2130840925;
        public static final int pop_transparent_bg = 2130841845;
        public static final int press_long_background = 2130840934;
        public static final int progress_button_loading_icon = 2130840935;
        public static final int progress_thumb = 2130840938;
        public static final int pull_refresh_arrow_down = 2130840950;
        public static final int pull_refresh_icon = 2130840951;
        public static final int pull_refresh_loading = 2130840952;
        public static final int pull_refresh_loading_small = 2130840953;
        public static final int pull_refresh_success_tip_bg = 2130840954;
        public static final int pull_refresh_success_tip_icon = 2130840955;
        public static final int radio_button_checked = 2130840958;
        public static final int radio_button_selector = 2130840959;
        public static final int radio_button_un_checked = 2130840960;
        public static final int radio_hover_background = 2130840961;
        public static final int right_button_toast_view_bg = 2130841010;
        public static final int round_gray_bg_white_20 = 2130841011;
        public static final int round_header_day_list_bg_1 = 2130841012;
        public static final int round_header_day_list_bg_2 = 2130841013;
        public static final int round_header_day_list_bg_3 = 2130841014;
        public static final int round_header_day_list_bg_normal = 2130841015;
        public static final int round_sharebtn_qm_bg_radius_12_n = 2130841016;
        public static final int save_traffic_check = 2130841061;
        public static final int scheme_invoke_back = 2130841062;
        public static final int scheme_invoke_back_shape_style = 2130841063;
        public static final int scheme_invoke_close = 2130841064;
        public static final int scroll_bar_thumb_vertical = 2130841065;
        public static final int sdk_attention_btn_bg = 2130841066;
        public static final int sdk_attention_gray_btn_bg = 2130841067;
        public static final int sdk_auto_skin_list_item_bg_down = 2130841068;
        public static final int sdk_auto_skin_list_item_bg_up = 2130841069;
        public static final int sdk_base_dialog_background = 2130841070;
        public static final int sdk_base_dialog_background_1 = 2130841071;
        public static final int sdk_base_dialog_button_left_bg_n = 2130841072;
        public static final int sdk_base_dialog_button_left_bg_n_1 = 2130841073;
        public static final int sdk_base_dialog_button_left_bg_s = 2130841074;
        public static final int sdk_base_dialog_button_left_bg_s_1 = 2130841075;
        public static final int sdk_base_dialog_button_left_bg_selector = 2130841076;
        public static final int sdk_base_dialog_button_left_bg_selector_1 = 2130841077;
        public static final int sdk_base_dialog_button_right_bg_n = 2130841078;
        public static final int sdk_base_dialog_button_right_bg_n_1 = 2130841079;
        public static final int sdk_base_dialog_button_right_bg_s = 2130841080;
        public static final int sdk_base_dialog_button_right_bg_s_1 = 2130841081;
        public static final int sdk_base_dialog_button_right_bg_selector = 2130841082;
        public static final int sdk_base_dialog_button_right_bg_selector_1 = 2130841083;
        public static final int sdk_bg = 2130841084;
        public static final int sdk_bg_ala_official = 2130841085;
        public static final int sdk_bg_ala_user_type_1 = 2130841086;
        public static final int sdk_bg_ala_user_type_2 = 2130841087;
        public static final int sdk_bg_ala_user_type_3 = 2130841088;
        public static final int sdk_bg_pb_list_bottom = 2130841089;
        public static final int sdk_bg_pb_list_top = 2130841090;
        public static final int sdk_bg_switch_close = 2130841091;
        public static final int sdk_bg_switch_open = 2130841092;
        public static final int sdk_bg_unfold = 2130841093;
        public static final int sdk_bg_unfold_s = 2130841094;
        public static final int sdk_bg_unite_lose = 2130841095;
        public static final int sdk_black_circle = 2130841096;
        public static final int sdk_black_radius20_alpha70 = 2130841097;
        public static final int sdk_btn_appdownload_n = 2130841098;
        public static final int sdk_btn_appdownload_s = 2130841099;
        public static final int sdk_btn_blue_square = 2130841100;
        public static final int sdk_btn_blue_square_disabled = 2130841101;
        public static final int sdk_btn_blue_square_n = 2130841102;
        public static final int sdk_btn_blue_square_s = 2130841103;
        public static final int sdk_btn_handle = 2130841104;
        public static final int sdk_btn_jianqun_n = 2130841105;
        public static final int sdk_btn_jianqun_s = 2130841106;
        public static final int sdk_btn_titlebar_delete_d = 2130841107;
        public static final int sdk_btn_titlebar_delete_n = 2130841108;
        public static final int sdk_btn_titlebar_delete_s = 2130841109;
        public static final int sdk_btn_titlebar_finish_d = 2130841110;
        public static final int sdk_btn_titlebar_finish_d_1 = 2130841111;
        public static final int sdk_btn_titlebar_finish_n = 2130841112;
        public static final int sdk_btn_titlebar_finish_s = 2130841113;
        public static final int sdk_btn_titlebar_w_d = 2130841114;
        public static final int sdk_btn_titlebar_w_n = 2130841115;
        public static final int sdk_btn_titlebar_w_s = 2130841116;
        public static final int sdk_cev_btn_bg_dark_mobile_selector = 2130841117;
        public static final int sdk_cev_btn_bg_dark_selector = 2130841118;
        public static final int sdk_cev_btn_bg_light_mobile_selector = 2130841119;
        public static final int sdk_cev_btn_bg_light_selector = 2130841120;
        public static final int sdk_common_bg = 2130841121;
        public static final int sdk_cursor_bg = 2130841122;
        public static final int sdk_cursor_edit_input = 2130841123;
        public static final int sdk_cursor_edit_input_new = 2130841124;
        public static final int sdk_cursor_new_bg = 2130841125;
        public static final int sdk_cursor_qm_bg = 2130841126;
        public static final int sdk_custom_progress = 2130841127;
        public static final int sdk_default_avatar = 2130841128;
        public static final int sdk_dialg_alert_btn_bg = 2130841129;
        public static final int sdk_dialog_background;
        public static final int sdk_dialog_bdalert_button_textcolor_pressed = 2130841131;
        public static final int sdk_dialog_blue_button_txt_new_selector = 2130841132;
        public static final int sdk_dialog_blue_button_txt_selector = 2130841133;
        public static final int sdk_dialog_common_alert_bg = 2130841134;
        public static final int sdk_dialog_gray_button_txt_new_selector_media = 2130841135;
        public static final int sdk_dialog_gray_button_txt_selector = 2130841136;
        public static final int sdk_dialog_gray_button_txt_selector_media = 2130841137;
        public static final int sdk_dialog_left_button_bg_n = 2130841138;
        public static final int sdk_dialog_left_button_bg_s = 2130841139;
        public static final int sdk_dialog_left_button_selector = 2130841140;
        public static final int sdk_dialog_right_button_bg_n = 2130841141;
        public static final int sdk_dialog_right_button_bg_s = 2130841142;
        public static final int sdk_dialog_right_button_selector = 2130841143;
        public static final int sdk_dialog_single_button_bg_n = 2130841144;
        public static final int sdk_dialog_single_button_bg_s = 2130841145;
        public static final int sdk_dialog_single_button_bg_selector = 2130841146;
        public static final int sdk_dialog_single_button_first_bg_n = 2130841147;
        public static final int sdk_dialog_single_button_first_bg_s = 2130841148;
        public static final int sdk_dialog_single_button_first_bg_selector = 2130841149;
        public static final int sdk_dialog_single_button_only_one_bg_n = 2130841150;
        public static final int sdk_dialog_single_button_only_one_bg_s = 2130841151;
        public static final int sdk_dialog_single_button_only_one_bg_selector = 2130841152;
        public static final int sdk_floating_view_from_kuang_background = 2130841153;
        /**
         * The seven loading frames hold consecutive values, 2130841154 through 2130841160. Frame n
         * equals 2130841153 + n. Keeping them contiguous lets a frame be reached by adding an
         * offset to the first one. Renumbering any single frame breaks that.
         */
        public static final int sdk_gif_loading1 = 2130841154;
        public static final int sdk_gif_loading2 = 2130841155;
        public static final int sdk_gif_loading3 = 2130841156;
        public static final int sdk_gif_loading4 = 2130841157;
        public static final int sdk_gif_loading5 = 2130841158;
        public static final int sdk_gif_loading6 = 2130841159;
        public static final int sdk_gif_loading7 = 2130841160;
        public static final int sdk_gift_donate_btn_bg = 2130841161;
        public static final int sdk_gift_donate_count_bg = 2130841162;
        public static final int sdk_gift_tablayout_indicator = 2130841163;
        public static final int sdk_home_radio_button = 2130841164;
        public static final int sdk_home_radio_hilight_image = 2130841165;
        public static final int sdk_home_radio_image = 2130841166;
        public static final int sdk_icon_ba_top_arrow_big = 2130841167;
        public static final int sdk_icon_bar_live_close_n = 2130841168;
        public static final int sdk_icon_bear = 2130841169;
        public static final int sdk_icon_close = 2130841170;
        public static final int sdk_icon_default_avatar100 = 2130841171;
        public static final int sdk_icon_default_avatar100_bg = 2130841172;
        public static final int sdk_icon_default_avatar100_hk = 2130841173;
        public static final int sdk_icon_error_wifi = 2130841174;
        public static final int sdk_icon_frs_ba_arrows = 2130841175;
        public static final int sdk_icon_head_jianqun_lbs = 2130841176;
        public static final int sdk_icon_home_card_close_n = 2130841177;
        public static final int sdk_icon_huobi_tdou18 = 2130841178;
        public static final int sdk_icon_huobi_ybi = 2130841179;
        /**
         * The eighteen level icons run without gaps from 2130841180 to 2130841197. Level n equals
         * 2130841179 + n, for example level 12 = 2130841191. An offset taken from
         * sdk_icon_level_01 is only valid for n from 1 to 18. Anything past 18 lands on
         * sdk_icon_live_back and the entries after it.
         */
        public static final int sdk_icon_level_01 = 2130841180;
        public static final int sdk_icon_level_02 = 2130841181;
        public static final int sdk_icon_level_03 = 2130841182;
        public static final int sdk_icon_level_04 = 2130841183;
        public static final int sdk_icon_level_05 = 2130841184;
        public static final int sdk_icon_level_06 = 2130841185;
        public static final int sdk_icon_level_07 = 2130841186;
        public static final int sdk_icon_level_08 = 2130841187;
        public static final int sdk_icon_level_09 = 2130841188;
        public static final int sdk_icon_level_10 = 2130841189;
        public static final int sdk_icon_level_11 = 2130841190;
        public static final int sdk_icon_level_12 = 2130841191;
        public static final int sdk_icon_level_13 = 2130841192;
        public static final int sdk_icon_level_14 = 2130841193;
        public static final int sdk_icon_level_15 = 2130841194;
        public static final int sdk_icon_level_16 = 2130841195;
        public static final int sdk_icon_level_17 = 2130841196;
        public static final int sdk_icon_level_18 = 2130841197;
        public static final int sdk_icon_live_back = 2130841198;
        public static final int sdk_icon_live_blue_diamond = 2130841199;
        public static final int sdk_icon_live_dialog_close = 2130841200;
        /**
         * The five message-level icons are likewise consecutive, 2130841201 to 2130841205, so
         * level n equals 2130841200 + n. Level 0 or level 6 would land on neighbouring entries
         * that are unrelated to these.
         */
        public static final int sdk_icon_live_im_level1 = 2130841201;
        public static final int sdk_icon_live_im_level2 = 2130841202;
        public static final int sdk_icon_live_im_level3 = 2130841203;
        public static final int sdk_icon_live_im_level4 = 2130841204;
        public static final int sdk_icon_live_im_level5 = 2130841205;
        public static final int sdk_icon_live_im_visitors_14 = 2130841206;
        public static final int sdk_icon_live_noble_arrow_more = 2130841207;
        public static final int sdk_icon_live_pop_close_n = 2130841208;
        public static final int sdk_icon_live_quickpanel_hi = 2130841209;
        public static final int sdk_icon_liveshow_paddle_paw = 2130841210;
        public static final int sdk_icon_liveshow_petalsmall = 2130841211;
        public static final int sdk_icon_mine_boy = 2130841212;
        public static final int sdk_icon_mine_girl = 2130841213;
        public static final int sdk_icon_news_head_prompt_more = 2130841214;
        /**
         * The one and two variants sit in alphabetical order, not numeric order. "one" comes
         * before "two", and "more" comes first of all. The values follow that name order, so
         * nothing here sorts by the count the names mention.
         */
        public static final int sdk_icon_news_head_prompt_one = 2130841215;
        public static final int sdk_icon_news_head_prompt_two = 2130841216;
        public static final int sdk_icon_news_red_dot = 2130841217;
        /**
         * The red-dot entries are alphabetical too: one, three, two. Their values run 2130841218,
         * 2130841219, 2130841220 in that same name order. The value for "three" is therefore lower
         * than the value for "two".
         */
        public static final int sdk_icon_news_red_dot_one_number = 2130841218;
        public static final int sdk_icon_news_red_dot_three_number = 2130841219;
        public static final int sdk_icon_news_red_dot_two_number = 2130841220;
        public static final int sdk_icon_news_white_dot = 2130841221;
        public static final int sdk_icon_refresh_n = 2130841222;
        public static final int sdk_icon_return_bg = 2130841223;
        public static final int sdk_icon_return_bg_s = 2130841224;
        public static final int sdk_icon_send_msg = 2130841225;
        public static final int sdk_icon_tabbar_arrow_down = 2130841226;
        public static final int sdk_icon_tabbar_arrow_up = 2130841227;
        public static final int sdk_icon_tips_loading = 2130841228;
        public static final int sdk_icon_toast_game_error = 2130841229;
        public static final int sdk_icon_toast_game_ok = 2130841230;
        public static final int sdk_icon_topbar_close_white_n = 2130841231;
        public static final int sdk_icon_topbar_close_white_s = 2130841232;
        public static final int sdk_icon_topbar_return_n = 2130841233;
        public static final int sdk_icon_topbar_return_s = 2130841234;
        public static final int sdk_icon_topbar_return_white_n = 2130841235;
        public static final int sdk_icon_topbar_return_white_s = 2130841236;
        public static final int sdk_icon_topbar_search_n = 2130841237;
        public static final int sdk_icon_unite_lose = 2130841238;
        public static final int sdk_icon_unite_pass = 2130841239;
        public static final int sdk_img_default_100 = 2130841240;
        public static final int sdk_img_loading = 2130841241;
        public static final int sdk_list_divider = 2130841242;
        public static final int sdk_list_item_selector = 2130841243;
        public static final int sdk_list_item_selector_black = 2130841244;
        public static final int sdk_list_select = 2130841245;
        public static final int sdk_list_selector = 2130841246;
        public static final int sdk_list_selector_item = 2130841247;
        /**
         * The two pull-refresh frames are consecutive, 2130841248 and 2130841249, so the second
         * equals the first plus one.
         */
        public static final int sdk_listview_pull_refresh01 = 2130841248;
        public static final int sdk_listview_pull_refresh02 = 2130841249;
        public static final int sdk_live_audio_chat_pay_user_bg = 2130841250;
        public static final int sdk_live_input_edit_content_bg = 2130841251;
        public static final int sdk_live_shop_rank = 2130841252;
        public static final int sdk_loading_animation = 2130841253;
        public static final int sdk_more_all = 2130841254;
        public static final int sdk_more_down = 2130841255;
        public static final int sdk_more_middle = 2130841256;
        public static final int sdk_more_up = 2130841257;
        public static final int sdk_navi_create_group_bg = 2130841258;
        public static final int sdk_navi_del_text_bg = 2130841259;
        public static final int sdk_navi_done_text_bg = 2130841260;
        public static final int sdk_navi_op_text_bg = 2130841261;
        public static final int sdk_navigation_cover_top_bg = 2130841262;
        public static final int sdk_net_refresh_btn_bg_n = 2130841263;
        public static final int sdk_net_refresh_btn_bg_s = 2130841264;
        public static final int sdk_net_refresh_btn_bg_selector = 2130841265;
        public static final int sdk_net_refresh_btn_text_seletor = 2130841266;
        public static final int sdk_network_setting = 2130841267;
        public static final int sdk_nonetworkview_bg_selector = 2130841268;
        public static final int sdk_ph_addresslist_item_bg = 2130841269;
        public static final int sdk_ph_bg_blue_rec_n = 2130841270;
        public static final int sdk_ph_bg_blue_rec_s = 2130841271;
        public static final int sdk_ph_bg_tip_blue_up_left = 2130841272;
        public static final int sdk_ph_btn_next_step_bg_d = 2130841273;
        public static final int sdk_ph_btn_next_step_blue_bg_selector = 2130841274;
        public static final int sdk_ph_btn_see_default = 2130841275;
        public static final int sdk_ph_btn_update_head = 2130841276;
        public static final int sdk_ph_btn_vertical_border = 2130841277;
        public static final int sdk_ph_d_con_pb_post_close_n = 2130841278;
        public static final int sdk_ph_d_ic_post_gallery_spread_n = 2130841279;
        public static final int sdk_ph_ic_left_back = 2130841280;
        public static final int sdk_ph_ic_post_edit_select_s = 2130841281;
        public static final int sdk_ph_ic_right = 2130841282;
        public static final int sdk_ph_icon_album_retract = 2130841283;
        public static final int sdk_ph_icon_album_spread = 2130841284;
        public static final int sdk_ph_icon_image_clear_select = 2130841285;
        public static final int sdk_ph_icon_image_select_n = 2130841286;
        public static final int sdk_ph_icon_image_select_ok_n = 2130841287;
        public static final int sdk_ph_icon_list_select_n = 2130841288;
        public static final int sdk_ph_icon_list_select_ok_n = 2130841289;
        public static final int sdk_ph_icon_topbar_close_n = 2130841290;
        /**
         * The empty-state pictures run from 2130841291 to 2130841295. The "_qm" variant sits
         * between 03 and 04 and takes 2130841294. Because of that, sdk_pic_live_empty04 is not
         * sdk_pic_live_empty01 + 3.
         */
        public static final int sdk_pic_live_empty01 = 2130841291;
        public static final int sdk_pic_live_empty02 = 2130841292;
        public static final int sdk_pic_live_empty03 = 2130841293;
        public static final int sdk_pic_live_empty03_qm = 2130841294;
        public static final int sdk_pic_live_empty04 = 2130841295;
        public static final int sdk_pic_live_follow_home_guide = 2130841296;
        public static final int sdk_pic_mycenter_avatar_def;
        public static final int sdk_pic_sign_tip = 2130841298;
        public static final int sdk_pic_v_avatar = 2130841299;
        public static final int sdk_popup_window_transparent = 2130841300;
        public static final int sdk_progressbar = 2130841301;
        public static final int sdk_round_audience_count_bg = 2130841302;
        public static final int sdk_round_btn_hk_bg_radius_12_n = 2130841303;
        public static final int sdk_round_btn_hk_bg_radius_12_s = 2130841304;
        public static final int sdk_round_btn_hk_bg_radius_circle_n = 2130841305;
        public static final int sdk_round_btn_hk_bg_radius_circle_s = 2130841306;
        public static final int sdk_round_btn_hk_bg_radius_circle_selector = 2130841307;
        public static final int sdk_round_btn_qm_bg_radius_12_n = 2130841308;
        public static final int sdk_round_btn_qm_bg_radius_12_s = 2130841309;
        public static final int sdk_round_btn_qm_bg_radius_40_n = 2130841310;
        public static final int sdk_round_btn_qm_bg_radius_40_s = 2130841311;
        public static final int sdk_round_host_bg = 2130841312;
        public static final int sdk_s_navbar_bg = 2130841313;
        public static final int sdk_s_tabbar_bg = 2130841314;
        public static final int sdk_scroll_horizantal_icon = 2130841315;
        public static final int sdk_send_textview_bg_radius = 2130841316;
        public static final int sdk_shape_transparent = 2130841317;
        public static final int sdk_tb_convert_pop = 2130841318;
        public static final int sdk_tb_loading = 2130841319;
        public static final int sdk_tbean_convert_yb_pop = 2130841320;
        public static final int sdk_tbn_icon_huobi_tdou = 2130841321;
        public static final int sdk_tip_arrow = 2130841322;
        public static final int sdk_tip_close = 2130841323;
        public static final int sdk_title_comm = 2130841324;
        public static final int sdk_title_comm_hilite = 2130841325;
        public static final int sdk_titlebar_bg = 2130841326;
        public static final int sdk_topbar_back_nomal = 2130841327;
        public static final int sdk_transparent_bg;
        public static final int sdk_white_corner_top = 2130841329;
        /**
         * The values jump from 2130841329 to 2130841332 between the sdk_ group and the searchbox_
         * group. Entries from different name prefixes do not share one unbroken run.
         */
        public static final int searchbox_clear_text = 2130841332;
        public static final int searchbox_clear_text_fast = 2130841333;
        public static final int searchbox_clear_text_fast_pressed = 2130841334;
        public static final int searchbox_clear_text_night = 2130841335;
        public static final int searchbox_clear_text_night_pressed = 2130841336;
        public static final int searchbox_clear_text_pressed = 2130841337;
        public static final int searchbox_loading = 2130841338;
        public static final int selectbox = 2130841351;
        public static final int selector_b_price_input_split_bg = 2130841352;
        public static final int selector_bg_btn_top_good = 2130841353;
        public static final int shape_cancel_order_live = 2130841360;
        public static final int shape_live_vote_option_bg = 2130841361;
        public static final int shape_publish_order_live = 2130841363;
        public static final int shape_screen_change_done = 2130841366;
        public static final int shimmer_black_loading = 2130841375;
        public static final int shimmer_white_loading = 2130841376;
        public static final int skin_checkbox_checked = 2130841378;
        public static final int skin_checkbox_checked_disable = 2130841379;
        public static final int skin_checkbox_normal = 2130841380;
        public static final int skin_checkbox_normal_disable = 2130841381;
        public static final int skin_checkbox_private = 2130841382;
        public static final int skin_home_menu_bg = 2130841383;
        public static final int sliding_layout_shadow = 2130841384;
        public static final int sticker_cancel = 2130841388;
        /**
         * Because this field has no initializer, it is not a compile-time constant. Callers read
         * it from Drawable at run time, and that first read runs Drawable's static initializer. It
         * also cannot be used as a switch case label or an annotation element value, since both of
         * those need a constant expression.
         */
        public static final int account_user_login_img;
        public static final int ala_ec_question_end_bg;
        public static final int ala_ec_question_start_bg;
        public static final int ala_live_anonymous_img;
        public static final int ala_live_consult_mic_countdown_text_bg;
        public static final int ala_live_liveing_popup_normal_bg;
        public static final int ala_live_liveing_popup_normal_land_bg;
        public static final int ala_live_master_audiochat_add_item;
        public static final int ala_live_master_publish_red_packet_btn_bg;
        public static final int ala_live_master_publish_red_packet_btn_unclickable_bg;
        public static final int ala_live_master_publish_red_packet_child_config_select_bg;
        public static final int ala_live_master_publish_red_packet_child_config_unselect_bg;
        public static final int ala_master_more_menu_icon_microphone_off;
        public static final int ala_master_more_menu_icon_microphone_on;
        public static final int ala_master_play_idea_feeling_assess;
        public static final int ala_room_manager_add_btn_bg;
        public static final int ala_room_manager_remove_btn_bg;
        public static final int ala_shoubai_person_white_corner_portrait;
        public static final int ala_shoubai_person_white_corner_scapeland;
        public static final int ar_beauty_bigeye;
        public static final int ar_beauty_blur;
        public static final int ar_beauty_chin;
        public static final int ar_beauty_nose;
        public static final int ar_beauty_reset;
        public static final int ar_beauty_thinface;
        public static final int ar_beauty_white;
        public static final int bg_dialog_left_radius_18;
        public static final int bg_dialog_top_radius_18;
        public static final int btn_back;
        public static final int btn_camera_mirror;
        public static final int btn_camera_mirror_off;
        public static final int btn_enter_msg_off;
        public static final int btn_enter_msg_on;
        public static final int camera_focus;
        public static final int divider_b_person_card_bottom_layout;
        public static final int divider_b_rv_mic_pay_item;
        public static final int filter_beauty_item_bg;
        public static final int ic_live_b_online_user_empty;
        public static final int ic_live_b_task_question_description;
        public static final int ic_record_reverse;
        public static final int icon_live_anchor_block_list;
        public static final int icon_live_anchor_camera_n;
        public static final int icon_live_anchor_interactive;
        public static final int icon_live_anchor_share;
        public static final int icon_live_close_help;
        public static final int icon_live_end_remind_off;
        public static final int icon_live_end_remind_on;
        public static final int icon_no_network;
        public static final int icon_rob_red_envelope_pendant;
        public static final int live_audio_chat_apply_waiting_button_bg;
        public static final int live_audio_chat_connecting_button_bg;
        public static final int live_b_bg_btn_blue_25;
        public static final int live_b_bg_person_card_bottom_layout_divider;
        public static final int liveshow_voice_pendant_mute;
        public static final int sticker_loading;
        public static final int sticker_unload;
        /**
         * From here on each field is a compile-time constant, so javac copies the number into
         * every caller's class file. Changing a value here only reaches callers after they are
         * recompiled. Values do not follow name order: sub_tab_bg = 2130841846 is listed above
         * subscribe_recommend_loading = 2130841391. Code must not assume the ids are sorted or
         * contiguous.
         */
        public static final int sub_tab_bg = 2130841846;
        public static final int subscribe_recommend_loading = 2130841391;
        public static final int switch_thumb_checked = 2130841396;
        public static final int switch_thumb_unchecked = 2130841397;
        public static final int switch_track_checked = 2130841398;
        public static final int switch_track_unchecked = 2130841399;
        public static final int switchbutton = 2130841400;
        public static final int switchbutton_tts = 2130841401;
        public static final int tab_bar_bg = 2130841402;
        public static final int tab_divider = 2130841403;
        /**
         * 2130841847 sits among neighbours in the 2130841403–2130841405 range. This is another
         * case where declaration order and value order differ.
         */
        public static final int tab_sub_item_normal_background = 2130841847;
        public static final int tab_sub_item_selector = 2130841405;
        public static final int timepicker_arrow = 2130841414;
        public static final int title_bg = 2130841415;
        public static final int title_button_new_normal = 2130841416;
        public static final int title_button_new_pressed = 2130841417;
        public static final int title_button_normal = 2130841418;
        public static final int title_button_pressed = 2130841419;
        public static final int title_button_selector = 2130841420;
        public static final int titlebar_normal_click_background = 2130841848;
        public static final int titlebar_zones_bg_selector = 2130841423;
        public static final int to_tencent_wifi = 2130841424;
        public static final int to_tencent_wifi_night = 2130841425;
        public static final int toast_button_view_bg = 2130841427;
        public static final int toast_img_bg = 2130841428;
        public static final int tooltip_frame_dark = 2130841438;
        public static final int tooltip_frame_light = 2130841439;
        /**
         * transparent_drawable = 2130841849 is the largest Drawable value. It stays below the
         * smallest Dimen value, 2131427328, so an id taken from one class never equals an id taken
         * from the other.
         */
        public static final int transparent_drawable = 2130841849;
        /**
         * 2130841779 is lower than the 2130841849 on the line above. Values drop back here, so
         * scanning for "the next id" by position gives wrong results.
         */
        public static final int video_detail_vote_up_clicked = 2130841779;
        public static final int video_detail_vote_up_normal = 2130841780;
        public static final int vote_dialog_background_black_corner = 2130841786;
        public static final int vote_dialog_background_black_corner_land = 2130841787;
        public static final int warm_gray_press = 2130841795;
        public static final int warm_nobutton_selector = 2130841796;
        public static final int warm_normal_blue = 2130841797;
        public static final int warm_press_blue = 2130841798;
        public static final int warm_white_gray = 2130841799;
        public static final int warm_yesbutton_selector = 2130841800;
        public static final int water_mark_bg = 2130841801;
        public static final int wenda_bottom_bar_edit_icon = 2130841804;
        public static final int wenda_bottom_bar_result_icon = 2130841805;
        public static final int xsearch_msg_pull_arrow_down = 2130841816;

        static {
            // Java's definite-assignment rule requires each blank final above to be assigned
            // exactly once before this block finishes. A new field added to the upper group
            // without a matching line here does not compile, and a second assignment to the same
            // field does not compile either. No assignment reads another field, so the lines in
            // this block can be reordered freely.
            // sticker_loading = 2130841389 and sticker_unload = 2130841390 are the highest values
            // set in this block. They stay below subscribe_recommend_loading = 2130841391, which
            // is the lowest of the initialized fields, so the two groups do not share a value.
            live_b_date_bg_gradient_date_live = 2130839287;
            live_b_ic_shop_shot_camer = 2130839321;
            live_b_ic_shop_shot_corner = 2130839322;
            live_b_probar_white = 2130839334;
            live_master_no_question = 2130839477;
            live_master_official_reminder_warning_icon = 2130839478;
            live_master_praised = 2130839481;
            live_master_praised_grey = 2130839482;
            live_master_rv_divider_dp_8 = 2130839513;
            live_master_shopping_tips_icon_new = 2130839516;
            live_master_track_bar_bg = 2130839519;
            live_master_track_status_pre_view = 2130839520;
            live_master_unpraise = 2130839521;
            live_start_consult_waiting_land_bg = 2130839584;
            live_start_consult_waiting_portrait_bg = 2130839585;
            live_start_shortcut_icon_fan_base = 2130839597;
            live_start_shortcut_icon_notice = 2130839598;
            pic_avatar_moren = 2130840908;
            sdk_dialog_background = 2130841130;
            sdk_pic_mycenter_avatar_def = 2130841297;
            sdk_transparent_bg = 2130841328;
            account_user_login_img = 2130837592;
            ala_ec_question_end_bg = 2130837638;
            ala_ec_question_start_bg = 2130837639;
            ala_live_anonymous_img = 2130837685;
            ala_live_consult_mic_countdown_text_bg = 2130837719;
            ala_live_liveing_popup_normal_bg = 2130837754;
            ala_live_liveing_popup_normal_land_bg = 2130837755;
            ala_live_master_audiochat_add_item = 2130837757;
            ala_live_master_publish_red_packet_btn_bg = 2130837766;
            ala_live_master_publish_red_packet_btn_unclickable_bg = 2130837767;
            ala_live_master_publish_red_packet_child_config_select_bg = 2130837768;
            ala_live_master_publish_red_packet_child_config_unselect_bg = 2130837769;
            ala_master_more_menu_icon_microphone_off = 2130837839;
            ala_master_more_menu_icon_microphone_on = 2130837840;
            ala_master_play_idea_feeling_assess = 2130837841;
            ala_room_manager_add_btn_bg = 2130837850;
            ala_room_manager_remove_btn_bg = 2130837851;
            ala_shoubai_person_white_corner_portrait = 2130837854;
            ala_shoubai_person_white_corner_scapeland = 2130837855;
            ar_beauty_bigeye = 2130837887;
            ar_beauty_blur = 2130837888;
            ar_beauty_chin = 2130837889;
            ar_beauty_nose = 2130837891;
            ar_beauty_reset = 2130837892;
            ar_beauty_thinface = 2130837893;
            ar_beauty_white = 2130837894;
            bg_dialog_left_radius_18 = 2130838196;
            bg_dialog_top_radius_18 = 2130838201;
            btn_back = 2130838331;
            btn_camera_mirror = 2130838334;
            btn_camera_mirror_off = 2130838335;
            btn_enter_msg_off = 2130838342;
            btn_enter_msg_on = 2130838343;
            camera_focus = 2130838357;
            divider_b_person_card_bottom_layout = 2130838505;
            divider_b_rv_mic_pay_item = 2130838506;
            filter_beauty_item_bg = 2130838738;
            ic_live_b_online_user_empty = 2130838804;
            ic_live_b_task_question_description = 2130838807;
            ic_record_reverse = 2130838836;
            icon_live_anchor_block_list = 2130838964;
            icon_live_anchor_camera_n = 2130838965;
            icon_live_anchor_interactive = 2130838969;
            icon_live_anchor_share = 2130838973;
            icon_live_close_help = 2130838977;
            icon_live_end_remind_off = 2130838978;
            icon_live_end_remind_on = 2130838979;
            icon_no_network = 2130839052;
            icon_rob_red_envelope_pendant = 2130839063;
            live_audio_chat_apply_waiting_button_bg = 2130839248;
            live_audio_chat_connecting_button_bg = 2130839249;
            live_b_bg_btn_blue_25 = 2130839253;
            live_b_bg_person_card_bottom_layout_divider = 2130839262;
            liveshow_voice_pendant_mute = 2130840730;
            sticker_loading = 2130841389;
            sticker_unload = 2130841390;
        }
    }

    /**
     * Every Dimen field is a compile-time constant, so callers hold copies of these numbers, not
     * references to this class. Values run from 2131427328 (abc_alert_dialog_button_bar_height) to
     * 2131428371 (common_tool_bar_height). No two fields share a value, so a lookup by value maps
     * back to exactly one name. The largest value still fits a Java int literal, since 2131428371
     * < 2147483647. A value above that bound would not compile as an int.
     */
    public static final class Dimen {
        public static final int abc_action_bar_content_inset_material = 2131427598;
        public static final int abc_action_bar_content_inset_with_nav = 2131427599;
        /**
         * 2131427588 is lower than its neighbours 2131427599 and 2131427600. The abc_ ids are
         * spread across several separate ranges and are not numbered in name order.
         */
        public static final int abc_action_bar_default_height_material = 2131427588;
        public static final int abc_action_bar_default_padding_end_material = 2131427600;
        public static final int abc_action_bar_default_padding_start_material = 2131427601;
        public static final int abc_action_bar_elevation_material = 2131428106;
        public static final int abc_action_bar_icon_vertical_padding_material = 2131428107;
        public static final int abc_action_bar_overflow_padding_end_material = 2131428108;
        public static final int abc_action_bar_overflow_padding_start_material = 2131428109;
        public static final int abc_action_bar_stacked_max_height = 2131428110;
        public static final int abc_action_bar_stacked_tab_max_width = 2131428111;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131428112;
        public static final int abc_action_bar_subtitle_top_margin_material = 2131428113;
        public static final int abc_action_button_min_height_material = 2131428114;
        public static final int abc_action_button_min_width_material = 2131428115;
        public static final int abc_action_button_min_width_overflow_material = 2131428116;
        /**
         * This is the lowest Dimen value, listed between ids near 2131428116. Position in the list
         * says nothing about magnitude.
         */
        public static final int abc_alert_dialog_button_bar_height = 2131427328;
        public static final int abc_alert_dialog_button_dimen = 2131428117;
        public static final int abc_button_inset_horizontal_material = 2131428118;
        public static final int abc_button_inset_vertical_material = 2131428119;
        public static final int abc_button_padding_horizontal_material = 2131428120;
        public static final int abc_button_padding_vertical_material = 2131428121;
        public static final int abc_cascading_menus_min_smallest_width = 2131428122;
        /**
         * abc_config_prefDialogWidth belongs to the 2131427588–2131427601 block together with the
         * abc_dialog_fixed_* and abc_dialog_min_width_* ids. The ids around it fall in the
         * 2131428xxx range.
         */
        public static final int abc_config_prefDialogWidth = 2131427591;
        public static final int abc_control_corner_material = 2131428123;
        public static final int abc_control_inset_material = 2131428124;
        public static final int abc_control_padding_material = 2131428125;
        public static final int abc_dialog_corner_radius_material = 2131428126;
        public static final int abc_dialog_fixed_height_major = 2131427592;
        public static final int abc_dialog_fixed_height_minor = 2131427593;
        public static final int abc_dialog_fixed_width_major = 2131427594;
        public static final int abc_dialog_fixed_width_minor = 2131427595;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2131428127;
        public static final int abc_dialog_list_padding_top_no_title = 2131428128;
        public static final int abc_dialog_min_width_major = 2131427596;
        public static final int abc_dialog_min_width_minor = 2131427597;
        public static final int abc_dialog_padding_material = 2131428129;
        public static final int abc_dialog_padding_top_material = 2131428130;
        public static final int abc_dialog_title_divider_material = 2131428131;
        public static final int abc_disabled_alpha_material_dark = 2131428132;
        public static final int abc_disabled_alpha_material_light = 2131428133;
        public static final int abc_dropdownitem_icon_width = 2131428134;
        public static final int abc_dropdownitem_text_padding_left = 2131428135;
        public static final int abc_dropdownitem_text_padding_right = 2131428136;
        public static final int abc_edit_text_inset_bottom_material = 2131428137;
        public static final int abc_edit_text_inset_horizontal_material = 2131428138;
        public static final int abc_edit_text_inset_top_material = 2131428139;
        public static final int abc_floating_window_z = 2131428140;
        public static final int abc_list_item_height_large_material = 2131428141;
        public static final int abc_list_item_height_material = 2131428142;
        public static final int abc_list_item_height_small_material = 2131428143;
        public static final int abc_list_item_padding_horizontal_material = 2131428144;
        public static final int abc_panel_menu_list_width = 2131428145;
        public static final int abc_progress_bar_height_material = 2131428146;
        public static final int abc_search_view_preferred_height = 2131428147;
        public static final int abc_search_view_preferred_width = 2131428148;
        public static final int abc_seekbar_track_background_height_material = 2131428149;
        public static final int abc_seekbar_track_progress_height_material = 2131428150;
        public static final int abc_select_dialog_padding_start_material = 2131428151;
        public static final int abc_switch_padding = 2131427612;
        public static final int abc_text_size_body_1_material = 2131428152;
        public static final int abc_text_size_body_2_material = 2131428153;
        public static final int abc_text_size_button_material = 2131428154;
        public static final int abc_text_size_caption_material = 2131428155;
        public static final int abc_text_size_display_1_material = 2131428156;
        public static final int abc_text_size_display_2_material = 2131428157;
        public static final int abc_text_size_display_3_material = 2131428158;
        public static final int abc_text_size_display_4_material = 2131428159;
        public static final int abc_text_size_headline_material = 2131428160;
        public static final int abc_text_size_large_material = 2131428161;
        public static final int abc_text_size_medium_material = 2131428162;
        public static final int abc_text_size_menu_header_material = 2131428163;
        public static final int abc_text_size_menu_material = 2131428164;
        public static final int abc_text_size_small_material = 2131428165;
        public static final int abc_text_size_subhead_material = 2131428166;
        /**
         * The two *_material_toolbar text sizes are 2131427589 and 2131427590. They sit in the low
         * block, apart from the other abc_text_size_* ids, which run from 2131428152 to
         * 2131428167.
         */
        public static final int abc_text_size_subtitle_material_toolbar = 2131427589;
        public static final int abc_text_size_title_material = 2131428167;
        public static final int abc_text_size_title_material_toolbar = 2131427590;
        public static final int account_action_bar_divide_height = 2131428170;
        public static final int account_action_bar_divide_width = 2131428171;
        public static final int account_action_bar_height = 2131428172;
        public static final int account_action_bar_right_img_width = 2131428173;
        public static final int account_action_bar_right_txt_margin = 2131428174;
        public static final int account_action_bar_right_zone_pad = 2131428175;
        public static final int account_action_bar_right_zone_padding = 2131428176;
        public static final int action_bar_left_operation_txt_size = 2131428177;
        public static final int action_bar_operation_image_inner_margin = 2131428178;
        public static final int action_bar_operation_image_padding = 2131428179;
        public static final int action_bar_operation_right_margin = 2131428180;
        public static final int action_bar_operation_txt_margin = 2131428181;
        public static final int action_bar_operation_txt_size = 2131428182;
        public static final int actionbar_menu_right_padding = 2131428183;
        public static final int actionbar_menu_top_padding = 2131428184;
        public static final int ai_radio_enter_margin = 2131428187;
        public static final int ala_live_master_popup_corners_radius = 2131428188;
        public static final int ala_master_dialog_corners = 2131428189;
        /**
         * ala_pop_radius = 2131427852 is the only value between the low abc_ block and 2131428106.
         * The next id above it is 2131428106.
         */
        public static final int ala_pop_radius = 2131427852;
        public static final int bd_action_bar_menu_max_height = 2131428221;
        /**
         * The int here is the id 2131428264, not a size of 0. The number in the name does not
         * describe this field's value, and that holds for every bdvideoplayer_dimens_* field.
         */
        public static final int bdvideoplayer_dimens_0dp = 2131428264;
        public static final int bdvideoplayer_dimens_102dp = 2131428265;
        public static final int bdvideoplayer_dimens_103dp = 2131428266;
        public static final int bdvideoplayer_dimens_11dp = 2131428267;
        public static final int bdvideoplayer_dimens_12dp = 2131428268;
        public static final int bdvideoplayer_dimens_13dp = 2131428269;
        public static final int bdvideoplayer_dimens_14dp = 2131428270;
        public static final int bdvideoplayer_dimens_16dp = 2131428271;
        public static final int bdvideoplayer_dimens_17_5dp = 2131428272;
        public static final int bdvideoplayer_dimens_23dp = 2131428273;
        public static final int bdvideoplayer_dimens_24_33dp = 2131428274;
        public static final int bdvideoplayer_dimens_24dp = 2131428275;
        public static final int bdvideoplayer_dimens_2dp = 2131428276;
        public static final int bdvideoplayer_dimens_31_5dp = 2131428277;
        public static final int bdvideoplayer_dimens_31dp = 2131428278;
        public static final int bdvideoplayer_dimens_32dp = 2131428279;
        public static final int bdvideoplayer_dimens_33dp = 2131428280;
        public static final int bdvideoplayer_dimens_42dp = 2131428281;
        public static final int bdvideoplayer_dimens_47dp = 2131428282;
        public static final int bdvideoplayer_dimens_4dp = 2131428283;
        public static final int bdvideoplayer_dimens_5dp = 2131428284;
        public static final int bdvideoplayer_dimens_66dp = 2131428285;
        public static final int bdvideoplayer_dimens_78dp = 2131428286;
        public static final int bdvideoplayer_dimens_7dp = 2131428287;
        public static final int big_pic_toast_height = 2131428288;
        public static final int big_pic_toast_margin = 2131428289;
        public static final int big_pic_toast_view_margin_bottom = 2131428290;
        public static final int bookmark_actionbar_txt_height = 2131428291;
        public static final int bookmark_actionbar_txt_width = 2131428292;
        public static final int bookmark_page_margin_top = 2131428293;
        public static final int bookmark_tab_indicator_height = 2131428294;
        public static final int bubble_horizontal_arrow_view_height = 2131428300;
        public static final int bubble_horizontal_arrow_view_width = 2131428301;
        public static final int bubble_padding_bottom = 2131428302;
        public static final int bubble_padding_left = 2131428303;
        public static final int bubble_padding_right = 2131428304;
        public static final int bubble_padding_top = 2131428305;
        public static final int bubble_radius = 2131428306;
        public static final int bubble_radius_d20 = 2131428307;
        public static final int bubble_text_line_space = 2131428308;
        public static final int bubble_text_max_width = 2131428309;
        public static final int bubble_text_min_width = 2131428310;
        public static final int bubble_text_size = 2131428311;
        public static final int bubble_vertical_arrow_view_height = 2131428312;
        public static final int bubble_vertical_arrow_view_width = 2131428313;
        public static final int button_toast_bg_stroke_width = 2131428314;
        public static final int button_toast_btn_corner_radius = 2131428315;
        public static final int button_toast_btn_height = 2131428316;
        public static final int button_toast_btn_text_size = 2131428317;
        public static final int button_toast_btn_width = 2131428318;
        public static final int button_toast_text_margin_horizon = 2131428319;
        public static final int button_toast_text_margin_vertical = 2131428320;
        public static final int button_toast_text_size = 2131428321;
        public static final int button_toast_view_corner_radius = 2131428322;
        public static final int button_toast_view_margin_bottom = 2131428323;
        public static final int cardview_compat_inset_shadow = 2131428324;
        public static final int cardview_default_elevation = 2131428325;
        public static final int cardview_default_radius = 2131428326;
        public static final int clickable_2_toast_container_margin_h = 2131428327;
        public static final int clickable_2_toast_diviver_margin_h = 2131428328;
        public static final int clickable_2_toast_lefticon_size = 2131428329;
        public static final int clickable_2_toast_lefttext_margin_left = 2131428330;
        public static final int clickable_2_toast_lefttext_margin_right = 2131428331;
        public static final int clickable_2_toast_righticon_margin_right = 2131428332;
        public static final int clickable_2_toast_righticon_size = 2131428333;
        public static final int clickable_toast_button_margin_left = 2131428334;
        public static final int clickable_toast_button_margin_right = 2131428335;
        public static final int clickable_toast_check_text_margin_left = 2131428336;
        public static final int clickable_toast_icon_height = 2131428337;
        public static final int clickable_toast_icon_margin_left = 2131428338;
        public static final int clickable_toast_icon_width = 2131428339;
        public static final int clickable_toast_line_height = 2131428340;
        public static final int clickable_toast_line_padding = 2131428341;
        public static final int clickable_toast_line_width = 2131428342;
        public static final int clickable_toast_multi_line_padding = 2131428343;
        public static final int clickable_toast_padding_bottom = 2131428344;
        public static final int clickable_toast_padding_top = 2131428345;
        public static final int clickable_toast_single_line_padding = 2131428346;
        public static final int clickable_toast_text_margin_left = 2131428347;
        public static final int clickable_toast_text_padding_right = 2131428348;
        public static final int clickable_toast_view_height = 2131428349;
        public static final int clickable_toast_view_margin_bottom = 2131428350;
        public static final int clickable_toast_view_shift_start_y = 2131428351;
        public static final int comment_list_item_icon_height = 2131428356;
        public static final int comment_list_item_icon_width = 2131428357;
        public static final int common_grid_indicator_height = 2131428358;
        public static final int common_grid_indicator_height2 = 2131428359;
        public static final int common_grid_indicator_margin = 2131428360;
        public static final int common_grid_row_margin = 2131428361;
        public static final int common_grid_tip_new_height = 2131428362;
        public static final int common_grid_tip_text_size = 2131428363;
        public static final int common_menu_gridview_indicator_height = 2131428364;
        public static final int common_menu_gridview_indicator_margin = 2131428365;
        public static final int common_menu_gridview_padding_bottom_1_rows = 2131428366;
        public static final int common_menu_gridview_padding_bottom_2_rows = 2131428367;
        public static final int common_menu_gridview_padding_top = 2131428368;
        public static final int common_menu_gridview_padding_view_height1 = 2131428369;
        public static final int common_menu_gridview_padding_view_height2 = 2131428370;
        /**
         * common_tool_bar_height holds the largest value in the class. Any new id added above
         * 2131428371 widens the range given in the Dimen comment.
         */
        public static final int common_tool_bar_height = 2131428371;
        /**
         * The values in this first run go up by one from field to field.
         * compat_button_inset_horizontal_material is 2131428372, and each following field is one
         * higher, through def_height at 2131428393.
         */
        public static final int compat_button_inset_horizontal_material = 2131428372;
        public static final int compat_button_inset_vertical_material = 2131428373;
        public static final int compat_button_padding_horizontal_material = 2131428374;
        public static final int compat_button_padding_vertical_material = 2131428375;
        public static final int compat_control_corner_material = 2131428376;
        public static final int compat_notification_large_icon_max_height = 2131428377;
        public static final int compat_notification_large_icon_max_width = 2131428378;
        public static final int context_menu_corner_radius = 2131428379;
        public static final int context_menu_item_height = 2131428380;
        public static final int context_menu_item_icon_left_margin = 2131428381;
        public static final int context_menu_item_icon_size = 2131428382;
        public static final int context_menu_item_title_left_margin = 2131428383;
        public static final int context_menu_item_title_right_margin = 2131428384;
        public static final int context_menu_item_title_size = 2131428385;
        public static final int context_menu_max_width = 2131428386;
        public static final int custom_btn_corner_radius = 2131428387;
        public static final int custom_dialog_corner_radius = 2131428388;
        public static final int dasou_toast_view_corner_radius = 2131428389;
        public static final int dasou_toast_view_height = 2131428390;
        public static final int dasou_toast_view_margin_bottom_toolbar_high = 2131428391;
        public static final int dasou_toast_view_margin_bottom_toolbar_low = 2131428392;
        public static final int def_height = 2131428393;
        /**
         * The values jump from 2131428393 to 2131428430 here, a gap of 37. The numbering has
         * holes, so a value one above another field's value is not guaranteed to belong to any
         * field.
         */
        public static final int dialog_btns_height = 2131428430;
        public static final int dialog_close_height = 2131428431;
        public static final int dialog_close_padding_horizontal = 2131428432;
        public static final int dialog_close_padding_top = 2131428433;
        public static final int dialog_close_padding_vertical = 2131428434;
        public static final int dialog_content_margin_top = 2131428435;
        public static final int dialog_message_margin_bottom = 2131428436;
        public static final int dialog_message_normal_margin_bottom = 2131428437;
        public static final int dialog_message_normal_margin_top = 2131428438;
        public static final int dialog_padding = 2131428439;
        public static final int dialog_text_padding = 2131428440;
        public static final int dialog_title_height = 2131428441;
        /**
         * The dimens_ fields skip values as well: 2131428441, then 2131428447, 2131428453 and
         * 2131428454. Count only the fields that are actually declared.
         */
        public static final int dimens_21dp = 2131428447;
        public static final int dimens_51dp = 2131428453;
        public static final int dimens_54dp = 2131428454;
        public static final int disabled_alpha_material_dark = 2131428456;
        public static final int disabled_alpha_material_light = 2131428457;
        public static final int discovery_feedback_item_height = 2131428458;
        public static final int discovery_feedback_width = 2131428459;
        public static final int downlaod_finish_tip_bottom = 2131428460;
        public static final int download_finish_tip_height_new_double = 2131428461;
        public static final int download_icon_size = 2131428462;
        public static final int download_item_size = 2131428463;
        public static final int download_sub_title = 2131428464;
        public static final int download_title = 2131428465;
        public static final int downloaded_appsearch_arrow_margin = 2131428466;
        public static final int downloaded_appsearch_bottom = 2131428467;
        public static final int downloaded_appsearch_header_height = 2131428468;
        public static final int downloaded_appsearch_title_margin = 2131428469;
        public static final int downloaded_appsearch_title_text_size = 2131428470;
        public static final int downloaded_appsearch_top = 2131428471;
        /**
         * dp_10 comes before dp_4 because names are compared character by character, and "1" sorts
         * before "4". Their values are 2131428476 and 2131428520, 44 apart, with nothing in
         * between declared here.
         */
        public static final int dp_10 = 2131428476;
        public static final int dp_4 = 2131428520;
        public static final int dp_40 = 2131428521;
        /**
         * The ds fields start a second, lower run of values at 2131427616. This is below every
         * value declared before it in this class, even though the names sort later.
         */
        public static final int ds05 = 2131427616;
        /**
         * ds1 and ds05 sit next to each other only because of text order. Inserting a name such as
         * ds0 between them would shift every later value in the run, so no code should depend on
         * the gap between two ds values.
         */
        public static final int ds1 = 2131427617;
        public static final int ds10 = 2131427618;
        public static final int ds100 = 2131427619;
        public static final int ds102 = 2131427620;
        public static final int ds104 = 2131427621;
        public static final int ds106 = 2131427622;
        public static final int ds108 = 2131427623;
        public static final int ds11 = 2131427624;
        public static final int ds110 = 2131427625;
        public static final int ds112 = 2131427626;
        public static final int ds114 = 2131427627;
        public static final int ds116 = 2131427628;
        public static final int ds118 = 2131427629;
        public static final int ds12 = 2131427630;
        public static final int ds120 = 2131427631;
        /**
         * ds1200 comes between ds120 and ds122 because the comparison is textual. The same holds
         * for ds1440 between ds144 and ds146.
         */
        public static final int ds1200 = 2131427632;
        public static final int ds122 = 2131427633;
        public static final int ds124 = 2131427634;
        public static final int ds126 = 2131427635;
        public static final int ds128 = 2131427636;
        public static final int ds129 = 2131427637;
        public static final int ds13 = 2131427638;
        public static final int ds130 = 2131427639;
        public static final int ds132 = 2131427640;
        public static final int ds135 = 2131427641;
        public static final int ds136 = 2131427642;
        public static final int ds14 = 2131427643;
        public static final int ds140 = 2131427644;
        public static final int ds142 = 2131427645;
        public static final int ds144 = 2131427646;
        public static final int ds1440 = 2131427647;
        public static final int ds146 = 2131427648;
        public static final int ds150 = 2131427649;
        public static final int ds152 = 2131427650;
        public static final int ds154 = 2131427651;
        public static final int ds156 = 2131427652;
        public static final int ds158 = 2131427653;
        public static final int ds16 = 2131427654;
        public static final int ds160 = 2131427655;
        public static final int ds162 = 2131427656;
        public static final int ds164 = 2131427657;
        public static final int ds166 = 2131427658;
        public static final int ds168 = 2131427659;
        public static final int ds170 = 2131427660;
        public static final int ds172 = 2131427661;
        public static final int ds176 = 2131427662;
        public static final int ds18 = 2131427663;
        public static final int ds180 = 2131427664;
        public static final int ds184 = 2131427665;
        public static final int ds19 = 2131427666;
        public static final int ds190 = 2131427667;
        public static final int ds194 = 2131427668;
        public static final int ds196 = 2131427669;
        /**
         * ds2 comes after ds196 and before ds20, one more place where text order differs from
         * numeric order.
         */
        public static final int ds2 = 2131427670;
        public static final int ds20 = 2131427671;
        public static final int ds200 = 2131427672;
        public static final int ds204 = 2131427673;
        public static final int ds208 = 2131427674;
        public static final int ds21 = 2131427675;
        public static final int ds210 = 2131427676;
        public static final int ds22 = 2131427677;
        public static final int ds220 = 2131427678;
        public static final int ds226 = 2131427679;
        public static final int ds230 = 2131427680;
        public static final int ds236 = 2131427681;
        public static final int ds24 = 2131427682;
        public static final int ds240 = 2131427683;
        public static final int ds247 = 2131427684;
        public static final int ds248 = 2131427685;
        public static final int ds250 = 2131427686;
        public static final int ds26 = 2131427687;
        public static final int ds260 = 2131427688;
        public static final int ds262 = 2131427689;
        public static final int ds266 = 2131427690;
        public static final int ds27 = 2131427691;
        public static final int ds272 = 2131427692;
        public static final int ds275 = 2131427693;
        public static final int ds276 = 2131427694;
        public static final int ds28 = 2131427695;
        public static final int ds280 = 2131427696;
        public static final int ds286 = 2131427697;
        public static final int ds288 = 2131427698;
        public static final int ds290 = 2131427699;
        public static final int ds292 = 2131427700;
        public static final int ds294 = 2131427701;
        public static final int ds295 = 2131427702;
        public static final int ds3 = 2131427703;
        public static final int ds30 = 2131427704;
        public static final int ds300 = 2131427705;
        public static final int ds310 = 2131427706;
        public static final int ds312 = 2131427707;
        public static final int ds32 = 2131427708;
        public static final int ds320 = 2131427709;
        public static final int ds325 = 2131427710;
        public static final int ds330 = 2131427711;
        public static final int ds334 = 2131427712;
        public static final int ds34 = 2131427713;
        public static final int ds340 = 2131427714;
        public static final int ds35 = 2131427715;
        public static final int ds356 = 2131427716;
        public static final int ds36 = 2131427717;
        public static final int ds360 = 2131427718;
        public static final int ds370 = 2131427719;
        public static final int ds38 = 2131427720;
        public static final int ds380 = 2131427721;
        public static final int ds39 = 2131427722;
        public static final int ds4 = 2131427723;
        public static final int ds40 = 2131427724;
        public static final int ds400 = 2131427725;
        public static final int ds410 = 2131427726;
        public static final int ds42 = 2131427727;
        public static final int ds420 = 2131427728;
        public static final int ds424 = 2131427729;
        public static final int ds434 = 2131427730;
        public static final int ds438 = 2131427731;
        public static final int ds44 = 2131427732;
        public static final int ds450 = 2131427733;
        public static final int ds46 = 2131427734;
        public static final int ds470 = 2131427735;
        public static final int ds478 = 2131427736;
        public static final int ds48 = 2131427737;
        public static final int ds480 = 2131427738;
        public static final int ds5 = 2131427739;
        public static final int ds50 = 2131427740;
        public static final int ds500 = 2131427741;
        public static final int ds508 = 2131427742;
        public static final int ds516 = 2131427743;
        public static final int ds52 = 2131427744;
        public static final int ds520 = 2131427745;
        public static final int ds530 = 2131427746;
        public static final int ds54 = 2131427747;
        public static final int ds540 = 2131427748;
        public static final int ds545 = 2131427749;
        public static final int ds546 = 2131427750;
        public static final int ds56 = 2131427751;
        public static final int ds560 = 2131427752;
        public static final int ds58 = 2131427753;
        public static final int ds580 = 2131427754;
        public static final int ds59 = 2131427755;
        public static final int ds590 = 2131427756;
        public static final int ds6 = 2131427757;
        public static final int ds60 = 2131427758;
        public static final int ds600 = 2131427759;
        public static final int ds614 = 2131427760;
        public static final int ds62 = 2131427761;
        public static final int ds64 = 2131427762;
        public static final int ds66 = 2131427763;
        public static final int ds660 = 2131427764;
        public static final int ds68 = 2131427765;
        public static final int ds7 = 2131427766;
        public static final int ds70 = 2131427767;
        public static final int ds700 = 2131427768;
        public static final int ds72 = 2131427769;
        public static final int ds720 = 2131427770;
        public static final int ds74 = 2131427771;
        public static final int ds76 = 2131427772;
        public static final int ds760 = 2131427773;
        public static final int ds78 = 2131427774;
        public static final int ds8 = 2131427775;
        public static final int ds80;
        public static final int ds82 = 2131427777;
        public static final int ds84 = 2131427778;
        public static final int ds86 = 2131427779;
        public static final int ds88 = 2131427780;
        public static final int ds9 = 2131427781;
        public static final int ds90 = 2131427782;
        public static final int ds92 = 2131427783;
        public static final int ds94 = 2131427784;
        public static final int ds96 = 2131427785;
        public static final int ds98 = 2131427786;
        /**
         * The underscore forms (ds_10, ds_100, and so on) are separate fields with their own
         * values. ds_10 is 2131427787 and ds10 is 2131427618, so swapping one spelling for the
         * other points at a different entry.
         */
        public static final int ds_10 = 2131427787;
        public static final int ds_100 = 2131427788;
        public static final int ds_124 = 2131427789;
        public static final int ds_150 = 2131427790;
        public static final int ds_20 = 2131427791;
        public static final int ds_200 = 2131427792;
        public static final int ds_250 = 2131427793;
        public static final int ds_30 = 2131427794;
        public static final int ds_300 = 2131427795;
        public static final int ds_350 = 2131427796;
        public static final int ds_4 = 2131427797;
        public static final int ds_40 = 2131427798;
        public static final int ds_50 = 2131427799;
        public static final int ds_6 = 2131427800;
        public static final int ds_60 = 2131427801;
        public static final int ds_70 = 2131427802;
        public static final int ds_8 = 2131427803;
        public static final int ds_80 = 2131427804;
        public static final int ds_90 = 2131427805;
        /**
         * The values jump back up to 2131428562 here, above the dp_ fields. The low run of ds
         * values has ended.
         */
        public static final int empty_view_bottom_margin = 2131428562;
        public static final int empty_view_bottom_margin_landscape = 2131428563;
        public static final int empty_view_bottom_margin_portrait = 2131428564;
        public static final int empty_view_icon_size = 2131428565;
        public static final int error_view_lottie_size = 2131428566;
        public static final int expression_all_title_padding_top = 2131428569;
        public static final int expression_bottom_padding_height = 2131428570;
        public static final int expression_common_title_padding_top = 2131428571;
        public static final int expression_cross_section_fixed_height = 2131428572;
        public static final int expression_left_right_margin = 2131428573;
        public static final int expression_row_height = 2131428574;
        public static final int expression_title_size = 2131428575;
        public static final int fastscroll_default_thickness = 2131428577;
        public static final int fastscroll_margin = 2131428578;
        public static final int fastscroll_minimum_range = 2131428579;
        public static final int font_dialog_top_padding = 2131428581;
        /**
         * The fontsize fields continue the low run of values, starting at 2131427806, one past
         * ds_90 at 2131427805. In value order they therefore come before empty_view_bottom_margin,
         * even though they appear after it in this listing.
         */
        public static final int fontsize10 = 2131427806;
        public static final int fontsize15 = 2131427807;
        public static final int fontsize16 = 2131427808;
        public static final int fontsize20 = 2131427809;
        public static final int fontsize22 = 2131427810;
        public static final int fontsize23 = 2131427811;
        public static final int fontsize24 = 2131427812;
        public static final int fontsize26 = 2131427813;
        public static final int fontsize27 = 2131427814;
        public static final int fontsize28 = 2131427815;
        public static final int fontsize30 = 2131427816;
        public static final int fontsize32 = 2131427817;
        public static final int fontsize34 = 2131427818;
        public static final int fontsize36 = 2131427819;
        public static final int fontsize38 = 2131427820;
        public static final int fontsize40 = 2131427821;
        public static final int fontsize42 = 2131427822;
        public static final int fontsize44 = 2131427823;
        public static final int fontsize48 = 2131427824;
        public static final int fontsize50 = 2131427825;
        public static final int fontsize52 = 2131427826;
        public static final int fontsize60 = 2131427827;
        public static final int fontsize68 = 2131427828;
        public static final int fontsize84 = 2131427829;
        public static final int fontsize96 = 2131427830;
        /**
         * The values return to the higher range here at 2131428610. That is above
         * font_dialog_top_padding at 2131428581, so 28 values in between belong to no field shown.
         */
        public static final int fullscreen_floatview_marginbottom = 2131428610;
        public static final int global_toast_view_corner_radius = 2131428611;
        public static final int highlight_alpha_material_colored = 2131428615;
        public static final int highlight_alpha_material_dark = 2131428616;
        public static final int highlight_alpha_material_light = 2131428617;
        public static final int highlight_toast_image_margin_top = 2131428618;
        public static final int highlight_toast_image_size = 2131428619;
        public static final int highlight_toast_view_corner_radius = 2131428620;
        public static final int highlight_toast_view_height = 2131428621;
        /**
         * highlight_toast_view_height is 2131428621 and this field is 2131428623. No field holds
         * 2131428622.
         */
        public static final int highlight_toast_view_text_margin_top = 2131428623;
        public static final int highlight_toast_view_text_size = 2131428624;
        public static final int highlight_toast_view_width = 2131428625;
        public static final int hint_alpha_material_dark = 2131428627;
        public static final int hint_alpha_material_light = 2131428628;
        public static final int hint_pressed_alpha_material_dark = 2131428629;
        public static final int hint_pressed_alpha_material_light = 2131428630;
        public static final int history_pager_tab_height = 2131428631;
        public static final int home_skin_setting_bubble_height = 2131428632;
        public static final int home_skin_setting_bubble_padding = 2131428633;
        public static final int home_skin_setting_bubble_width = 2131428634;
        public static final int home_skin_setting_menu_item_height = 2131428635;
        public static final int home_skin_setting_menu_margin_top = 2131428636;
        public static final int home_skin_setting_menu_margin_top_b = 2131428637;
        public static final int home_skin_setting_menu_width = 2131428638;
        public static final int home_tab_height = 2131428639;
        public static final int indicator_menu_divider_padding = 2131428642;
        public static final int indicator_menu_item_height = 2131428643;
        public static final int indicator_menu_item_icon_left_margin = 2131428644;
        public static final int indicator_menu_item_icon_size = 2131428645;
        public static final int indicator_menu_item_title_left_margin = 2131428646;
        public static final int indicator_menu_item_title_right_margin = 2131428647;
        public static final int indicator_menu_item_title_size = 2131428648;
        public static final int indicator_menu_radius = 2131428649;
        public static final int indicator_menu_vertical_arrow_view_height = 2131428650;
        public static final int indicator_menu_vertical_arrow_view_width = 2131428651;
        public static final int indicator_menu_width = 2131428652;
        public static final int invoice_bg_border_width = 2131428653;
        public static final int invoice_bg_divider_arc_radius = 2131428654;
        public static final int invoice_bg_divider_line_height = 2131428655;
        public static final int invoice_bottom_img_size = 2131428656;
        public static final int invoice_bottom_text_size = 2131428657;
        public static final int invoice_bottom_view_height = 2131428658;
        public static final int invoice_info_content = 2131428659;
        public static final int invoice_info_desc = 2131428660;
        public static final int invoice_top_text_size = 2131428661;
        public static final int invoice_type = 2131428662;
        public static final int invoice_type_company = 2131428663;
        public static final int invoice_type_personal = 2131428664;
        /**
         * The item_touch_helper_ fields hold identifiers under names about drag and swipe speeds.
         * Whatever unit the resolved values use is not shown here.
         */
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131428665;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131428666;
        public static final int item_touch_helper_swipe_escape_velocity = 2131428667;
        public static final int keyboard_line_horizontal_height = 2131428668;
        public static final int keyboard_line_vertical_width = 2131428669;
        public static final int keyboard_number_height = 2131428670;
        public static final int launcher_titlebar_height = 2131428671;
        public static final int live_b_bottom_bar_margin_bottom = 2131428672;
        public static final int live_b_consult_header_root_min_width = 2131428673;
        public static final int live_b_content_im_margin_15 = 2131428674;
        public static final int live_b_content_margin_vertical_8 = 2131428675;
        /**
         * In this part of the live_b_ run, the neighbouring values step by one: 2131428675 on the
         * line above and 2131428677 on the line below.
         */
        public static final int live_b_content_padding_10;
        public static final int live_b_content_padding_15 = 2131428677;
        public static final int live_b_content_padding_18 = 2131428678;
        public static final int live_b_content_padding_25 = 2131428679;
        public static final int live_b_content_padding_7 = 2131428680;
        public static final int live_b_edit_order_item_height = 2131428681;
        public static final int live_b_good_des_txt_drawable_padding = 2131428682;
        public static final int live_b_prepare_consult_info_item_height = 2131428683;
        public static final int live_coupon_detail_margin = 2131428684;
        public static final int live_master_adk_v12_height_title = 2131428685;
        public static final int live_master_header_consult_avatar_width = 2131428686;
        public static final int live_master_header_consult_name_marginleft = 2131428687;
        public static final int live_master_header_consult_sign_arrow_width = 2131428688;
        public static final int live_master_header_consult_sign_icon_width = 2131428689;
        public static final int live_master_header_consult_sign_paddingleft = 2131428690;
        public static final int live_master_header_consult_sign_text_size = 2131428691;
        public static final int live_master_header_date_avatar_width = 2131428692;
        public static final int live_redenvelope_pendant_anim_height = 2131428693;
        /**
         * live_redenvelope_pendant_anim_height_half is its own entry, 2131428694. It is not
         * computed from live_redenvelope_pendant_anim_height at 2131428693, so changing the
         * resource behind one does not change the other.
         */
        public static final int live_redenvelope_pendant_anim_height_half = 2131428694;
        public static final int live_redenvelope_pendant_anim_margin_right = 2131428695;
        public static final int live_redenvelope_pendant_anim_width = 2131428696;
        public static final int live_redenvelope_send_action_height = 2131428697;
        public static final int live_redenvelope_send_conf_item_divider_height = 2131428698;
        public static final int live_redenvelope_send_conf_item_height = 2131428699;
        public static final int live_redenvelope_send_conf_item_padding_horizontal = 2131428700;
        public static final int live_redenvelope_send_item_corner_radius = 2131428701;
        public static final int live_redenvelope_send_item_height = 2131428702;
        public static final int live_redenvelope_send_pager_padding_horizontal = 2131428703;
        public static final int live_redenvelope_send_panel_corner_radius = 2131428704;
        public static final int live_route_button_x_interval = 2131428705;
        public static final int live_route_button_y_interval = 2131428706;
        public static final int live_start_shortcut_body_margin = 2131428707;
        public static final int live_start_shortcut_icon_size = 2131428708;
        public static final int live_start_shortcut_text_size = 2131428709;
        public static final int liveshow_account_action_zones_padding_horizontal = 2131428710;
        public static final int liveshow_account_chat_zones_margin_right = 2131428711;
        public static final int liveshow_ad_tab_offer = 2131428712;
        public static final int liveshow_alpha_list_height = 2131428713;
        public static final int liveshow_alpha_list_height_land = 2131428714;
        public static final int liveshow_alpha_list_width = 2131428715;
        public static final int liveshow_alpha_list_width_land = 2131428716;
        /**
         * The values skip from 2131428716 to 2131428721, leaving four values between
         * liveshow_alpha_list_width_land and liveshow_barrage_layout_height with no field here.
         */
        public static final int liveshow_barrage_layout_height = 2131428721;
        public static final int liveshow_barrage_layout_height_one = 2131428722;
        public static final int liveshow_barrage_layout_height_three = 2131428723;
        public static final int liveshow_barrage_text_size = 2131428724;
        /**
         * The liveshow_base414_ fields are also in text order: 100, 110, 12, 14, and so on, with 4
         * after 38 and 8 and 9 last. Their values still run one apart, from 2131428725 to
         * 2131428740.
         */
        public static final int liveshow_base414_100 = 2131428725;
        public static final int liveshow_base414_110 = 2131428726;
        public static final int liveshow_base414_12 = 2131428727;
        public static final int liveshow_base414_14 = 2131428728;
        public static final int liveshow_base414_16 = 2131428729;
        public static final int liveshow_base414_18 = 2131428730;
        public static final int liveshow_base414_20 = 2131428731;
        public static final int liveshow_base414_36 = 2131428732;
        public static final int liveshow_base414_38 = 2131428733;
        public static final int liveshow_base414_4 = 2131428734;
        public static final int liveshow_base414_40 = 2131428735;
        public static final int liveshow_base414_44 = 2131428736;
        public static final int liveshow_base414_6 = 2131428737;
        public static final int liveshow_base414_72 = 2131428738;
        public static final int liveshow_base414_8 = 2131428739;
        public static final int liveshow_base414_9 = 2131428740;
        public static final int liveshow_bottombar_bottom_margin_13dp = 2131428741;
        public static final int liveshow_bottombar_bottom_margin_land = 2131428742;
        public static final int liveshow_bottombar_inputbox_height = 2131428743;
        public static final int liveshow_bottombar_inputbox_right_horizontal_margin = 2131428744;
        public static final int liveshow_bottombar_inputbox_right_vertical_margin = 2131428745;
        public static final int liveshow_bottombar_items_margin_right = 2131428746;
        public static final int liveshow_bottombar_items_margin_right_land = 2131428747;
        public static final int liveshow_bottombar_items_wh = 2131428748;
        public static final int liveshow_bottombar_items_with_bg_wh = 2131428749;
        public static final int liveshow_bottombar_items_with_bg_wh_horizontal = 2131428750;
        public static final int liveshow_bubble_buttom_padding_left = 2131428751;
        public static final int liveshow_bubble_horizontal_arrow_view_height = 2131428752;
        public static final int liveshow_bubble_horizontal_arrow_view_width = 2131428753;
        public static final int liveshow_bubble_padding_big_top = 2131428754;
        public static final int liveshow_bubble_padding_bottom = 2131428755;
        public static final int liveshow_bubble_padding_left = 2131428756;
        public static final int liveshow_bubble_padding_right = 2131428757;
        public static final int liveshow_bubble_padding_top = 2131428758;
        public static final int liveshow_bubble_radius = 2131428759;
        public static final int liveshow_bubble_text_line_space = 2131428760;
        public static final int liveshow_bubble_text_max_width = 2131428761;
        public static final int liveshow_bubble_text_size = 2131428762;
        public static final int liveshow_bubble_vertical_arrow_view_height = 2131428763;
        public static final int liveshow_bubble_vertical_arrow_view_width = 2131428764;
        /**
         * liveshow_button_pressed_alpha sits among the size fields. Membership in this nested
         * class comes from the name list, not from what the resolved value measures. The same
         * applies to the *_alpha_material_* fields above.
         */
        public static final int liveshow_button_pressed_alpha = 2131428765;
        public static final int liveshow_chat_input_height = 2131428766;
        public static final int liveshow_chat_item_ask_answer_tag_bg_padding = 2131428767;
        /**
         * This is the highest value in the class, 2131428768. The values do not reach this far as
         * a contiguous block, since the runs above have gaps.
         */
        public static final int liveshow_chat_item_ask_answer_tag_bg_radius = 2131428768;
        /**
         * A static final int with a constant initializer is a compile-time constant in Java, so
         * the compiler copies the number into every class that reads it. If a value here changes,
         * every user must be recompiled, or it will keep the old number.
         */
        public static final int liveshow_chat_item_ask_answer_tag_tv_padding_bottom=2131428769;
        public static final int liveshow_chat_item_ask_answer_tag_tv_padding_h=2131428770;
        public static final int liveshow_chat_item_ask_answer_tag_tv_padding_top=2131428771;
        public static final int liveshow_chat_item_ask_answer_tag_tv_size=2131428772;
        public static final int liveshow_chat_item_author_stroke=2131428773;
        public static final int liveshow_chat_item_character_bg_padding=2131428774;
        public static final int liveshow_chat_item_character_bg_radius=2131428775;
        public static final int liveshow_chat_item_character_tv_padding=2131428776;
        public static final int liveshow_chat_item_character_tv_size=2131428777;
        public static final int liveshow_chat_item_image_height=2131428778;
        public static final int liveshow_chat_item_image_width=2131428779;
        public static final int liveshow_chat_item_voice_play_height=2131428780;
        public static final int liveshow_chat_item_voice_play_padding_left=2131428781;
        public static final int liveshow_chat_list_avatar_right_margin=2131428782;
        public static final int liveshow_chat_list_avatar_size=2131428783;
        public static final int liveshow_chat_list_content_padding_end=2131428784;
        public static final int liveshow_chat_list_content_padding_start=2131428785;
        public static final int liveshow_chat_list_end_margin=2131428786;
        public static final int liveshow_chat_list_start_margin=2131428787;
        public static final int liveshow_chat_msg_item_padding=2131428788;
        public static final int liveshow_chat_msg_item_pic_top_padding=2131428789;
        public static final int liveshow_chat_msg_padding_top=2131428790;
        public static final int liveshow_chat_shortcut_bubble_btn_text_size=2131428791;
        public static final int liveshow_chat_shortcut_bubble_text_size=2131428792;
        public static final int liveshow_chat_shortcut_panel_min_height=2131428793;
        public static final int liveshow_chat_shortcut_text_bg_padding_horizontal=2131428794;
        public static final int liveshow_chat_shortcut_text_bg_padding_vertical=2131428795;
        public static final int liveshow_chat_shortcut_text_size=2131428796;
        public static final int liveshow_chat_shortcut_view_padding=2131428797;
        public static final int liveshow_chat_unread_tv_size=2131428798;
        public static final int liveshow_collection_item_left_margin=2131428799;
        public static final int liveshow_collection_item_middle_margin=2131428800;
        public static final int liveshow_collection_item_right_margin=2131428801;
        /**
         * The ids skip here. The previous field is 2131428801 and this one is 2131428805, a gap of
         * 4 rather than 1. Any range check or offset arithmetic across neighbouring fields would
         * be wrong.
         */
        public static final int liveshow_consult_authorview_goodat_icon=2131428805;
        public static final int liveshow_consult_authorview_goodat_right_arrow=2131428806;
        public static final int liveshow_consult_authorview_marginleft=2131428807;
        public static final int liveshow_consult_authorview_marginright=2131428808;
        public static final int liveshow_consult_followed_card_not_max_author_name_max_width=2131428809;
        public static final int liveshow_consult_good_at_tv_marginleft=2131428810;
        public static final int liveshow_consult_host_avatar_width=2131428811;
        public static final int liveshow_consult_host_follow_marginleft=2131428812;
        public static final int liveshow_consult_host_follow_width=2131428813;
        public static final int liveshow_consult_host_name_marginleft=2131428814;
        public static final int liveshow_consult_is_follow_max_width=2131428815;
        public static final int liveshow_consult_not_follow_max_width=2131428816;
        public static final int liveshow_consult_not_followed_card_not_max_author_name_max_width=2131428817;
        public static final int liveshow_date_bottombar_inputbox_vertical_margin=2131428818;
        public static final int liveshow_date_dialog_radius=2131428819;
        public static final int liveshow_dialog_btns_height=2131428820;
        public static final int liveshow_dialog_message_margin_bottom=2131428821;
        public static final int liveshow_dialog_padding=2131428822;
        public static final int liveshow_dialog_text_padding=2131428823;
        public static final int liveshow_dialog_title_height=2131428824;
        /**
         * The number in the name is not the value. liveshow_dimens_10dp holds 2131428825, an id;
         * the actual size is read from the resources at run time.
         */
        public static final int liveshow_dimens_10dp=2131428825;
        public static final int liveshow_dimens_11dp=2131428826;
        public static final int liveshow_dimens_12dp=2131428827;
        public static final int liveshow_dimens_14dp=2131428828;
        public static final int liveshow_dimens_15dp=2131428829;
        public static final int liveshow_dimens_24dp=2131428830;
        public static final int liveshow_dimens_2dp=2131428831;
        public static final int liveshow_dimens_4dp=2131428832;
        public static final int liveshow_dimens_50dp=2131428833;
        public static final int liveshow_dimens_7dp=2131428834;
        public static final int liveshow_empty_view_bottom_margin_landscape=2131428835;
        public static final int liveshow_empty_view_bottom_margin_portrait=2131428836;
        public static final int liveshow_empty_view_icon_size=2131428837;
        public static final int liveshow_error_icon_size=2131428838;
        /**
         * The ids skip again: 2131428838 above, 2131428840 here.
         */
        public static final int liveshow_full_screen_button_padding=2131428840;
        public static final int liveshow_full_screen_heart_padding=2131428841;
        public static final int liveshow_full_screen_seekbar_height=2131428842;
        public static final int liveshow_full_seekbar_bottom_margin=2131428843;
        /**
         * The run jumps from 2131428843 to 2131428853, so the fields in between in name order do
         * not share one continuous block of ids.
         */
        public static final int liveshow_heart_explode_size=2131428853;
        public static final int liveshow_heart_layout_bottom_margin=2131428854;
        public static final int liveshow_heart_layout_height=2131428855;
        public static final int liveshow_heart_layout_height_land=2131428856;
        public static final int liveshow_heart_layout_width=2131428857;
        public static final int liveshow_heart_layout_width_land=2131428858;
        public static final int liveshow_heart_like_bottom_offset=2131428859;
        public static final int liveshow_heart_like_ripple=2131428860;
        public static final int liveshow_heart_padding_bottom=2131428861;
        public static final int liveshow_heart_padding_right=2131428862;
        public static final int liveshow_heart_padding_top=2131428863;
        public static final int liveshow_heart_start_x=2131428864;
        public static final int liveshow_im_content_text_size=2131428865;
        public static final int liveshow_im_test_bottom_magin=2131428866;
        /**
         * The ids skip from 2131428866 to 2131428869. The "scale" names here are ids too; the
         * scale itself is not stored in this class.
         */
        public static final int liveshow_item_pic_height_scale_l=2131428869;
        public static final int liveshow_item_pic_height_scale_w=2131428870;
        public static final int liveshow_item_pic_max_scale=2131428871;
        public static final int liveshow_item_voice_height=2131428872;
        public static final int liveshow_item_voice_max_scale=2131428873;
        public static final int liveshow_item_voice_min_width=2131428874;
        public static final int liveshow_new_media_bottombar_inputbox_height=2131428875;
        public static final int liveshow_new_media_bottombar_margin=2131428876;
        public static final int liveshow_new_media_topbar_audience_height=2131428877;
        public static final int liveshow_new_media_topbar_liveinfo_margin_top=2131428878;
        public static final int liveshow_new_media_topbar_title_margin=2131428879;
        public static final int liveshow_new_media_topbar_title_top_margin=2131428880;
        public static final int liveshow_notice_margin_left_right=2131428881;
        public static final int liveshow_notice_margin_top_bottom=2131428882;
        public static final int liveshow_notice_text_line_spacing_extra=2131428883;
        public static final int liveshow_notice_text_size=2131428884;
        /**
         * The ids jump from 2131428884 to 2131428899 here, and again to 2131428910 below.
         */
        public static final int liveshow_pendant_margin=2131428899;
        public static final int liveshow_popups_bg_corners_radius=2131428900;
        public static final int liveshow_room_chat_height=2131428910;
        public static final int liveshow_room_publicchat_height=2131428911;
        public static final int liveshow_silent_type_item_height=2131428913;
        public static final int liveshow_span_icon_size=2131428914;
        public static final int liveshow_stub_author_top=2131428915;
        public static final int liveshow_stub_bottom_back=2131428916;
        public static final int liveshow_stub_bottom_back_width=2131428917;
        public static final int liveshow_stub_bottom_height=2131428918;
        public static final int liveshow_stub_edge=2131428919;
        public static final int liveshow_stub_half_menu_size=2131428920;
        public static final int liveshow_stub_half_title_right=2131428921;
        public static final int liveshow_stub_heart_size=2131428922;
        public static final int liveshow_stub_setting_top=2131428923;
        public static final int liveshow_stub_title_font=2131428924;
        public static final int liveshow_stub_title_left=2131428925;
        public static final int liveshow_stub_title_top=2131428926;
        /**
         * The teletext block starts at 2131428953, after a gap of 27 from the stub fields above.
         */
        public static final int liveshow_teletext_avatar_size=2131428953;
        public static final int liveshow_teletext_divider_height=2131428954;
        public static final int liveshow_teletext_item_image_hight=2131428955;
        public static final int liveshow_teletext_item_image_width=2131428956;
        public static final int liveshow_teletext_item_padding=2131428957;
        public static final int liveshow_teletext_popup_item_height=2131428958;
        public static final int liveshow_teletext_popup_width=2131428959;
        public static final int liveshow_teletext_reference_padding=2131428960;
        public static final int liveshow_topbar_audience_height=2131428961;
        public static final int liveshow_topbar_audience_horizontal_top=2131428962;
        public static final int liveshow_topbar_audience_margin_right_horizontal=2131428963;
        public static final int liveshow_topbar_audience_margin_right_vertical=2131428964;
        public static final int liveshow_topbar_audience_vertical_top=2131428965;
        public static final int liveshow_topbar_audience_width=2131428966;
        public static final int liveshow_topbar_authorView_height=2131428967;
        public static final int liveshow_topbar_authorView_margin_top_horizontal=2131428968;
        public static final int liveshow_topbar_authorView_margin_top_vertical=2131428969;
        public static final int liveshow_topbar_consult_authorView_margin_top_vertical=2131428970;
        public static final int liveshow_topbar_height=2131428971;
        public static final int liveshow_topbar_liveinfo_height=2131428972;
        public static final int liveshow_topbar_liveinfo_margin_top=2131428973;
        public static final int liveshow_topbar_margin_10dp=2131428974;
        public static final int liveshow_topbar_margin_6dp=2131428975;
        public static final int liveshow_topbar_pay_group_height=2131428976;
        public static final int liveshow_topbar_watermark_height=2131428977;
        public static final int liveshow_user_layer_width_land=2131428978;
        public static final int liveshow_video_state_button_size=2131428979;
        public static final int liveshow_video_state_sub_title_size=2131428980;
        public static final int liveshow_video_state_title_size=2131428981;
        /**
         * These size limits are ids only. Which of a min and max pair is larger cannot be learned
         * from these numbers; it comes from the resolved dimensions.
         */
        public static final int max_panel_height=2131429009;
        public static final int max_softinput_height=2131429010;
        public static final int message_letter_size=2131429011;
        public static final int min_panel_height=2131429012;
        public static final int min_softinput_height=2131429013;
        /**
         * The ids jump from 2131429013 to 2131429062 between the previous field and this one.
         */
        public static final int normal_base_action_bar_height=2131429062;
        public static final int normal_toast_text_padding_bottom=2131429063;
        public static final int normal_toast_text_padding_left=2131429064;
        public static final int normal_toast_text_padding_right=2131429065;
        public static final int normal_toast_text_padding_top=2131429066;
        public static final int notification_action_icon_size=2131429067;
        public static final int notification_action_text_size=2131429068;
        public static final int notification_big_circle_margin=2131429069;
        /**
         * Name order and id order disagree here. This field is 2131427613, far below its
         * neighbours 2131429069 and 2131429070, so sorting by value would move it away from the
         * other notification fields.
         */
        public static final int notification_content_margin_start=2131427613;
        public static final int notification_large_icon_height=2131429070;
        public static final int notification_large_icon_width=2131429071;
        /**
         * This field and the next also fall in the lower run (2131427614, 2131427615), unlike the
         * notification fields around them.
         */
        public static final int notification_main_column_padding_top=2131427614;
        public static final int notification_media_narrow_margin=2131427615;
        public static final int notification_right_icon_size=2131429072;
        /**
         * This is the lowest of the notification ids, 2131427611, although it comes late in name
         * order.
         */
        public static final int notification_right_side_padding_top=2131427611;
        public static final int notification_small_icon_background_padding=2131429073;
        public static final int notification_small_icon_size_as_large=2131429074;
        public static final int notification_subtext_size=2131429075;
        public static final int notification_top_pad=2131429076;
        public static final int notification_top_pad_large_text=2131429077;
        public static final int novel_settings_single_choice_item_bg_height=2131429078;
        public static final int novel_settings_single_choice_item_bg_radius=2131429079;
        public static final int novel_settings_single_choice_item_bg_stroke_width=2131429080;
        public static final int novel_settings_single_choice_item_bg_width=2131429081;
        public static final int pager_sub_tab_height=2131429083;
        public static final int pager_tab_height=2131429084;
        public static final int pager_tab_item_textsize=2131429085;
        public static final int pager_tab_sub_item_textsize=2131429086;
        public static final int picture_loading_text_top_margin=2131429090;
        public static final int picture_pull_to_refresh_footer_height=2131429091;
        public static final int picture_pull_to_refresh_height_height=2131429092;
        public static final int picture_pull_to_refresh_last_update_time_text_size=2131429093;
        public static final int picture_pull_to_refresh_last_update_time_top_margin=2131429094;
        public static final int picture_pull_to_refresh_loading_text_size=2131429095;
        public static final int portrait_dialog_btns_height=2131429096;
        public static final int priv_tab_new_count_bottom_move_down_offset=2131429097;
        public static final int priv_tab_new_count_margin_left=2131429098;
        public static final int priv_tab_new_tips_bottom_move_down_offset=2131429099;
        public static final int priv_tab_new_tips_margin_left=2131429100;
        public static final int progress_bar_dialog_content_horizontal_spacing=2131429101;
        public static final int progress_bar_dialog_content_layout_height=2131429102;
        public static final int progress_bar_dialog_content_progress_bar_size=2131429103;
        public static final int progress_bar_dialog_content_progress_text_size=2131429104;
        public static final int pulldown_divider_height=2131429120;
        /**
         * The names are kept exactly as spelled, since any code that refers to a field uses that
         * exact identifier. These four ids (2131427831 to 2131427834) sit in the lower run with
         * the sdk fields below, not near the scheme fields.
         */
        public static final int samll_gift_container_bottommrigin=2131427831;
        public static final int samll_gift_container_topmargin=2131427832;
        public static final int samll_gift_height=2131427833;
        public static final int samll_gifts_divider=2131427834;
        public static final int scheme_custom_back_view_back_icon_height=2131429154;
        public static final int scheme_custom_back_view_back_icon_marginleft=2131429155;
        public static final int scheme_custom_back_view_back_icon_width=2131429156;
        public static final int scheme_custom_back_view_close_expand=2131429157;
        public static final int scheme_custom_back_view_close_height=2131429158;
        public static final int scheme_custom_back_view_close_marginleft=2131429159;
        public static final int scheme_custom_back_view_close_marginright=2131429160;
        public static final int scheme_custom_back_view_close_width=2131429161;
        public static final int scheme_custom_back_view_height=2131429162;
        public static final int scheme_custom_back_view_line_height=2131429163;
        public static final int scheme_custom_back_view_line_width=2131429164;
        public static final int scheme_custom_back_view_shape_corner=2131429165;
        public static final int scheme_custom_back_view_title_marginright=2131429166;
        public static final int scheme_custom_back_view_title_text_size=2131429167;
        public static final int scheme_round_rect_corner_radius=2131429168;
        public static final int scheme_web_empty_icon_size=2131429169;
        public static final int scheme_web_empty_reload_bg_radius=2131429170;
        public static final int scheme_web_empty_reload_bg_stroke=2131429171;
        /**
         * Field order here follows the names. sdk_2px is 2131427835, lower than the scheme field
         * above it at 2131429171 and the next field at 2131429172.
         */
        public static final int sdk_2px=2131427835;
        public static final int sdk_adp_list_view_pull_maxoffset=2131429172;
        /**
         * The sdk_ds fields are ordered as text, not as numbers. That is why sdk_ds1 comes before
         * sdk_ds10, and sdk_ds1280 sits between sdk_ds128 and sdk_ds13.
         */
        public static final int sdk_ds0=2131427331;
        public static final int sdk_ds1=2131427332;
        public static final int sdk_ds10;
        public static final int sdk_ds100;
        public static final int sdk_ds102=2131427335;
        public static final int sdk_ds104=2131427336;
        /**
         * The id is out of step with its neighbours. sdk_ds106 is 2131427572, while sdk_ds104 is
         * 2131427336 and sdk_ds108 is 2131427337.
         */
        public static final int sdk_ds106=2131427572;
        public static final int sdk_ds108=2131427337;
        public static final int sdk_ds110=2131427338;
        public static final int sdk_ds112=2131427339;
        public static final int sdk_ds114;
        public static final int sdk_ds116=2131427341;
        public static final int sdk_ds118=2131427342;
        public static final int sdk_ds12=2131427343;
        public static final int sdk_ds120;
        public static final int sdk_ds122=2131427345;
        public static final int sdk_ds124=2131427573;
        public static final int sdk_ds126=2131427346;
        public static final int sdk_ds128=2131427347;
        /**
         * This field comes after sdk_ds128 only because of text ordering. Its id, 2131427836, is
         * far from sdk_ds128's 2131427347.
         */
        public static final int sdk_ds1280=2131427836;
        public static final int sdk_ds13=2131427348;
        public static final int sdk_ds130=2131427349;
        public static final int sdk_ds132=2131427350;
        public static final int sdk_ds136=2131427837;
        public static final int sdk_ds138=2131427351;
        public static final int sdk_ds14=2131427352;
        public static final int sdk_ds140=2131427353;
        public static final int sdk_ds142=2131427354;
        public static final int sdk_ds144=2131427355;
        public static final int sdk_ds146=2131427356;
        public static final int sdk_ds148=2131427357;
        public static final int sdk_ds15=2131427358;
        public static final int sdk_ds150=2131427359;
        public static final int sdk_ds152;
        public static final int sdk_ds154=2131427361;
        public static final int sdk_ds156=2131427362;
        public static final int sdk_ds158=2131427363;
        public static final int sdk_ds16;
        public static final int sdk_ds160;
        public static final int sdk_ds162=2131427366;
        public static final int sdk_ds164=2131427367;
        public static final int sdk_ds166=2131427368;
        public static final int sdk_ds168=2131427369;
        public static final int sdk_ds17=2131427370;
        public static final int sdk_ds170=2131427371;
        /**
         * This is another out-of-step id: 2131427574 between 2131427371 and 2131427372.
         */
        public static final int sdk_ds172=2131427574;
        public static final int sdk_ds176=2131427372;
        public static final int sdk_ds178=2131427373;
        public static final int sdk_ds18;
        public static final int sdk_ds180=2131427375;
        public static final int sdk_ds184=2131427376;
        public static final int sdk_ds186=2131427377;
        public static final int sdk_ds188=2131427378;
        public static final int sdk_ds19=2131427379;
        public static final int sdk_ds190=2131427380;
        public static final int sdk_ds192=2131427381;
        public static final int sdk_ds194=2131427382;
        public static final int sdk_ds196=2131427383;
        /**
         * The id is out of step again: 2131427838 between 2131427383 and 2131427384. A search that
         * assumes ids rise with field order would miss it.
         */
        public static final int sdk_ds198=2131427838;
        public static final int sdk_ds2=2131427384;
        public static final int sdk_ds20;
        public static final int sdk_ds200;
        public static final int sdk_ds202=2131427387;
        public static final int sdk_ds204=2131427839;
        public static final int sdk_ds206=2131427388;
        public static final int sdk_ds208=2131427389;
        public static final int sdk_ds212=2131427390;
        public static final int sdk_ds214=2131427391;
        public static final int sdk_ds216=2131427840;
        public static final int sdk_ds22=2131427392;
        public static final int sdk_ds220=2131427393;
        public static final int sdk_ds224=2131427394;
        public static final int sdk_ds228=2131427395;
        public static final int sdk_ds232=2131427396;
        public static final int sdk_ds236=2131427397;
        public static final int sdk_ds24;
        public static final int sdk_ds240;
        public static final int sdk_ds242=2131427400;
        public static final int sdk_ds246=2131427401;
        public static final int sdk_ds248=2131427402;
        public static final int sdk_ds25=2131427403;
        public static final int sdk_ds250=2131427404;
        public static final int sdk_ds252=2131427405;
        public static final int sdk_ds26=2131427406;
        public static final int sdk_ds260=2131427407;
        public static final int sdk_ds264=2131427841;
        public static final int sdk_ds265=2131427408;
        public static final int sdk_ds266=2131427409;
        public static final int sdk_ds27=2131427410;
        public static final int sdk_ds278=2131427411;
        public static final int sdk_ds28;
        public static final int sdk_ds288=2131427413;
        public static final int sdk_ds294=2131427414;
        public static final int sdk_ds3;
        public static final int sdk_ds30=2131427416;
        public static final int sdk_ds300;
        public static final int sdk_ds302=2131427418;
        public static final int sdk_ds312=2131427419;
        public static final int sdk_ds314=2131427842;
        public static final int sdk_ds32=2131427420;
        public static final int sdk_ds320=2131427421;
        public static final int sdk_ds321=2131427422;
        public static final int sdk_ds324=2131427843;
        public static final int sdk_ds33=2131427423;
        public static final int sdk_ds330;
        public static final int sdk_ds332=2131427844;
        public static final int sdk_ds334=2131427425;
        public static final int sdk_ds336=2131427426;
        public static final int sdk_ds34;
        /**
         * This id, 2131427575, breaks the rising run. Neighbouring fields are near 2131427426 to
         * 2131427428.
         */
        public static final int sdk_ds340=2131427575;
        public static final int sdk_ds348=2131427428;
        public static final int sdk_ds35=2131427429;
        public static final int sdk_ds350=2131427430;
        public static final int sdk_ds356=2131427431;
        public static final int sdk_ds36;
        public static final int sdk_ds360=2131427433;
        public static final int sdk_ds364=2131427434;
        public static final int sdk_ds37=2131427435;
        public static final int sdk_ds370=2131427436;
        public static final int sdk_ds372=2131427437;
        public static final int sdk_ds376=2131427438;
        public static final int sdk_ds38=2131427439;
        public static final int sdk_ds380=2131427440;
        public static final int sdk_ds384=2131427441;
        public static final int sdk_ds386=2131427442;
        public static final int sdk_ds388=2131427443;
        public static final int sdk_ds39=2131427444;
        public static final int sdk_ds396=2131427445;
        public static final int sdk_ds4;
        public static final int sdk_ds40=2131427447;
        public static final int sdk_ds400=2131427448;
        public static final int sdk_ds406=2131427449;
        public static final int sdk_ds408=2131427450;
        public static final int sdk_ds410=2131427451;
        /**
         * This is the highest of the out-of-step sdk_ds ids, 2131427576. The fields on either side
         * are 2131427451 and 2131427452.
         */
        public static final int sdk_ds418=2131427576;
        public static final int sdk_ds42=2131427452;
        public static final int sdk_ds420=2131427453;
        public static final int sdk_ds43=2131427454;
        public static final int sdk_ds430=2131427455;
        public static final int sdk_ds432=2131427456;
        public static final int sdk_ds438=2131427457;
        public static final int sdk_ds44=2131427458;
        public static final int sdk_ds440=2131427459;
        public static final int sdk_ds45=2131427460;
        public static final int sdk_ds450=2131427461;
        public static final int sdk_ds456=2131427462;
        public static final int sdk_ds46=2131427463;
        public static final int sdk_ds460=2131427464;
        public static final int sdk_ds468=2131427465;
        public static final int sdk_ds474=2131427466;
        public static final int sdk_ds48;
        public static final int sdk_ds480=2131427468;
        public static final int sdk_ds484=2131427469;
        public static final int sdk_ds490=2131427470;
        public static final int sdk_ds492=2131427471;
        public static final int sdk_ds496=2131427472;
        public static final int sdk_ds5=2131427473;
        public static final int sdk_ds50=2131427474;
        public static final int sdk_ds500=2131427475;
        public static final int sdk_ds504=2131427476;
        /**
         * sdk_ds51 follows sdk_ds504 in text order. Its id, 2131427477, continues the main rising
         * run.
         */
        public static final int sdk_ds51=2131427477;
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

    /**
     * Each of these four has a constant initializer, so javac copies the value into every class
     * that reads it. Changing a value here without recompiling those classes leaves the old number
     * in them. The values run in step with the lines, 2131558408 up to 2131558411.
     */
    public static final class Color2 {
        public static final int sdk_hk_gradient_color_start = com.baidu.live.sdk.res.R.color.sdk_hk_gradient_color_start;

        public static final int sdk_white_alpha100 = com.baidu.live.sdk.res.R.color.sdk_white_alpha100;
        public static final int sdk_white_alpha50 = com.baidu.live.sdk.res.R.color.sdk_white_alpha50;
        public static final int sdk_white_alpha70 = com.baidu.live.sdk.res.R.color.sdk_white_alpha70;
        public static final int sdk_white_alpha90 = com.baidu.live.sdk.res.R.color.sdk_white_alpha90;
        public static final int white = com.baidu.live.sdk.res.R.color.white;

        public static final int BC59 = 2131558408;
        public static final int BC60 = 2131558409;
        public static final int BC64 = 2131558410;
        public static final int BC65 = 2131558411;
        /**
         * BC66 comes before every GC field because 'B' sorts before 'G'. All names starting with
         * an uppercase letter come before the lowercase ones, which is why abc_* follows GC90.
         */
        public static final int BC66 = 2131558412;
        /**
         * The GC numbers follow string order of the names, not the numeric suffix. GC1 is
         * 2131558413 and GC10 is 2131558414, while GC2 is 2131558424, eleven above GC1, because
         * GC10 through GC19 sit between them. Never compute a GCn value from n.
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
         * This jumps to 2131560960, which is 2458 above GC90 (2131558502), into the second value
         * block. It is followed by further ids from the same block, 2131560961 onward.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 2131560960;
        public static final int abc_background_cache_hint_selector_material_light = 2131560961;
        public static final int abc_btn_colored_borderless_text_material = 2131560962;
        public static final int abc_btn_colored_text_material = 2131560963;
        public static final int abc_color_highlight_material = 2131560964;
        public static final int abc_hint_foreground_material_dark = 2131560965;
        public static final int abc_hint_foreground_material_light = 2131560966;
        /**
         * This is back in the first block at 2131558511, eight past GC90's 2131558502 with no
         * field here in between. Neighbors in the list can come from either block.
         */
        public static final int abc_input_method_navigation_guard = 2131558511;
        public static final int abc_primary_text_disable_only_material_dark = 2131560967;
        public static final int abc_primary_text_disable_only_material_light = 2131560968;
        public static final int abc_primary_text_material_dark = 2131560969;
        public static final int abc_primary_text_material_light = 2131560970;
        public static final int abc_search_url_text = 2131560971;
        /**
         * The _normal, _pressed and _selected variants are in the first block, while
         * abc_search_url_text just above them is in the second. Related names do not imply
         * adjacent or same-block values.
         */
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
        public static final int action_bar_edit_txt_selector = 2131560980;
        public static final int action_bar_operation_btn_selector = 2131560981;
        public static final int action_bar_operation_btn_txt_color = 2131558522;
        public static final int action_bar_operation_btn_txt_color_disable = 2131558523;
        public static final int action_bar_operation_btn_txt_color_pressed = 2131558524;
        public static final int action_bar_title_divider_color = 2131558525;
        public static final int action_bar_title_normal_color = 2131558526;
        public static final int ala_alc_51;
        public static final int ala_alc_53;
        public static final int ala_alc_54 = 2131558529;
        public static final int ala_alc_55 = 2131558530;
        public static final int ala_alc_70;
        public static final int ala_alc_72 = 2131558532;
        public static final int ala_alc_8 = 2131558533;
        public static final int ala_alc_82 = 2131558534;
        public static final int ala_alc_F5 = 2131558535;
        public static final int ala_live_black_text;
        public static final int ala_live_black_text_50;
        public static final int ala_live_category_first_color = 2131560982;
        public static final int ala_live_color_text_white_selector = 2131560983;
        public static final int ala_live_dialog_bg_color = 2131558546;
        public static final int ala_live_intro_length_tips_color = 2131560984;
        public static final int ala_live_light_gray_text_color;
        public static final int ala_live_master_blue = 2131558548;
        public static final int ala_live_master_blue_50 = 2131558549;
        public static final int ala_live_prepare_cover_tv_update_color = 2131560985;
        public static final int ala_live_room_btn_title_color = 2131560986;
        public static final int ala_live_tag_edit_confirm_btn = 2131560987;
        public static final int ala_live_tag_item = 2131560988;
        public static final int ala_live_title_length_tips = 2131560989;
        public static final int ala_live_wheel_selected_divider = 2131558551;
        public static final int ala_master_dialog_light_solid = 2131558552;
        public static final int ala_master_mask_20 = 2131558553;
        public static final int ala_master_red_dot = 2131558554;
        public static final int ala_master_text_85 = 2131558555;
        public static final int ala_master_text_f1 = 2131558556;
        public static final int ala_master_text_ff = 2131558557;
        public static final int ala_person_attention = 2131560990;
        public static final int ala_person_crad_follow_color = 2131558559;
        public static final int ala_person_crad_follow_color_hk = 2131558560;
        public static final int ala_person_line_arrow = 2131558561;
        public static final int ala_person_report_color = 2131558562;
        public static final int ala_pop_bg = 2131558563;
        public static final int androidx_core_ripple_material_light = 2131558565;
        public static final int androidx_core_secondary_text_default_material_light = 2131558566;
        public static final int b1b_color = 2131558578;
        public static final int b2_color = 2131558579;
        public static final int background_floating_material_dark = 2131558580;
        public static final int background_floating_material_light = 2131558581;
        public static final int background_line_alpha50 = 2131558582;
        public static final int background_line_bbb = 2131558583;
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
        public static final int black_100 = 2131558638;
        /**
         * 2131558639 is skipped between black_100 and black_20, and 2131558641 between black_20
         * and black_30. Values are not dense, so walking a numeric range does not step through the
         * names in this class one by one.
         */
        public static final int black_20 = 2131558640;
        public static final int black_30 = 2131558642;
        public static final int black_40 = 2131558643;
        public static final int black_70 = 2131558645;
        public static final int black_80 = 2131558647;
        public static final int black_pre_live_list_bottom = 2131558649;
        public static final int black_text = 2131558650;
        public static final int black_text_50 = 2131558651;
        public static final int black_translucent = 2131558652;
        public static final int blue_high_light = 2131558653;
        public static final int bomb_comment_text_color = 2131558654;
        public static final int bookmark_history_group_pressed = 2131558655;
        public static final int bookmark_search_highlight = 2131558656;
        public static final int bookmark_tab_indicator = 2131558657;
        public static final int bookmark_tabhost_bg = 2131558658;
        public static final int border = 2131558659;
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
        /**
         * The name spells a hex string, but the value is an id and not that color. c_000000 is
         * 2131558673, not 0, and c_ffffff further down is 2131558677, not 0xFFFFFF. Passing the
         * constant where a packed color int is expected gives an unrelated color.
         */
        public static final int c_000000 = 2131558673;
        public static final int c_33ccff = 2131558674;
        public static final int c_999999 = 2131558675;
        public static final int c_dddddd = 2131558676;
        public static final int c_ffffff = 2131558677;
        public static final int capture_scanner_view_background = 2131558679;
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
        /**
         * colorAccent, colorPrimary and colorPrimaryDark sort before the color_ fields because 'A'
         * (65) and 'P' (80) are below '_' (95) in ASCII.
         */
        public static final int colorAccent = 2131558706;
        public static final int colorPrimary = 2131558707;
        public static final int colorPrimaryDark = 2131558708;
        public static final int color_000000_30;
        /**
         * As with the c_ fields, the hex text in the name is not the value. color_1F1F1F is
         * 2131558719, so resolve it before use as a color.
         */
        public static final int color_1F1F1F = 2131558719;
        public static final int color_333333;
        public static final int color_3855D5;
        public static final int color_3A60FC;
        public static final int color_4E6EF2 = 2131558744;
        public static final int color_525252 = 2131558745;
        public static final int color_666666;
        public static final int color_814E29 = 2131558753;
        public static final int color_858585 = 2131558755;
        public static final int color_952a00 = 2131558756;
        public static final int color_C5D5FB = 2131558763;
        public static final int color_D8D8D8 = 2131558765;
        public static final int color_F5F5F5 = 2131558768;
        public static final int color_FF002B = 2131558777;
        public static final int color_FF7475 = 2131558785;
        public static final int color_FFB568_80 = 2131558787;
        public static final int color_FFF8E1 = 2131558789;
        public static final int color_FFFF3333;
        /**
         * color_black follows the color_F… fields because uppercase 'F' (70) sorts before
         * lowercase 'b' (98). Keep this ordering when inserting new names, or the list stops
         * matching the string order the values were assigned in.
         */
        public static final int color_black = 2131558804;
        public static final int color_half_white = 2131558831;
        public static final int color_hot_word_bg = 2131558832;
        public static final int color_light_blue = 2131558835;
        public static final int color_light_white = 2131558837;
        public static final int color_live_sticker_red_50 = 2131558840;
        public static final int color_shadow_titlebar_line = 2131558842;
        public static final int color_solid_tag_edit_bg = 2131558843;
        public static final int color_stroke_gradient_end_sticker_select = 2131558844;
        public static final int color_stroke_gradient_start_sticker_select = 2131558845;
        public static final int color_switch_checked = 2131558846;
        public static final int color_switch_disable_checked = 2131558847;
        public static final int color_switch_disable_thumb_checked = 2131558848;
        public static final int color_switch_unchecked = 2131558849;
        public static final int color_text_gray = 2131558850;
        public static final int color_white = 2131558852;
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
        public static final int comment_reply_layout_bg_color = 2131558882;
        public static final int common_bg_color = 2131558884;
        public static final int common_color_333333 = 2131558885;
        public static final int common_color_e0e0e0 = 2131558886;
        public static final int common_dialog_message_text = 2131558887;
        public static final int common_item_pressed_background_color = 2131558888;
        public static final int common_tab_item_textcolor = 2131560994;
        public static final int common_tab_text_selected = 2131558891;
        public static final int common_tab_text_unselected = 2131558892;
        public static final int context_menu_bg = 2131558895;
        public static final int context_menu_divider_color = 2131558896;
        public static final int context_menu_item_pressed_color = 2131558897;
        public static final int context_menu_item_title_color = 2131558898;
        public static final int cool_praise_text_selector = 2131560995;
        public static final int corner = 2131558899;
        public static final int custom_blue_btn_bg_color = 2131558900;
        public static final int custom_blue_btn_bg_color_pressed = 2131558901;
        public static final int custom_blue_btn_text_color = 2131558902;
        public static final int custom_blue_btn_text_color_pressed = 2131558903;
        public static final int custom_blue_btn_text_color_selector = 2131560996;
        public static final int custom_blue_dialog_message_color = 2131558904;
        public static final int custom_blue_dialog_negative_button_color = 2131558905;
        public static final int custom_blue_dialog_positive_button_color = 2131558906;
        public static final int custom_dialog_btn_bg_pressed_color = 2131558907;
        public static final int custom_dialog_btn_bg_selector = 2131560997;
        public static final int dark_gray_textcolor = 2131558909;
        public static final int dasou_toast_bg_color = 2131558910;
        public static final int data_picker_color = 2131558911;
        public static final int datepicker_bg_color = 2131558912;
        public static final int delete_disabled = 2131558914;
        public static final int delete_enabled = 2131558915;
        public static final int dialog_background_color = 2131558927;
        public static final int dialog_blue_line = 2131558928;
        public static final int dialog_btn_text_color = 2131558929;
        public static final int dialog_btn_unenable_text_color = 2131558930;
        public static final int dialog_content = 2131558934;
        public static final int dialog_gray = 2131558935;
        public static final int dialog_gray_line = 2131558936;
        public static final int dialog_list_divider_line_color = 2131558938;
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
        public static final int divider_line_color = 2131558951;
        public static final int divider_rect_color = 2131558952;
        public static final int download_item_delete_pressed_color = 2131558954;
        public static final int download_picture_txt_date = 2131558955;
        public static final int downloaded_video_download_count = 2131558956;
        public static final int downloaded_video_download_title = 2131558957;
        public static final int dw_common_main_normal = 2131558958;
        public static final int edittext_wrapper_hint_text = 2131558959;
        public static final int edittext_wrapper_text = 2131558960;
        public static final int empty_btn_solid_default = 2131558961;
        public static final int empty_btn_solid_pressed = 2131558962;
        public static final int empty_btn_stroke_default = 2131558963;
        public static final int empty_btn_stroke_pressed = 2131558964;
        public static final int empty_layout_backgroud = 2131558965;
        public static final int empty_view_btn_text_pressed = 2131558966;
        /**
         * emptyview_btn_text_color and its _night variant are in the second block, at 2131561001
         * and 2131561002. The other emptyview_ fields around them are in the first block, from
         * 2131558967 on. A shared prefix does not put ids in one numeric range.
         */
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
        public static final int find_hot_tag_bg_color = 2131558986;
        public static final int find_hot_tag_text_color = 2131558987;
        public static final int follow_item_pressed_backgroud = 2131558989;
        public static final int foreground_material_dark = 2131558990;
        public static final int foreground_material_light = 2131558991;
        public static final int format_bar_background = 2131558992;
        public static final int gray_333333 = 2131558995;
        public static final int gray_F5F5F5 = 2131558996;
        public static final int gray_innermsg_textcolor = 2131558997;
        public static final int gray_innermsg_textcolor_alph_50 = 2131558998;
        public static final int gray_stroke = 2131558999;
        public static final int grey1_color = 2131559000;
        public static final int guideline = 2131559001;
        public static final int half_blue = 2131559002;
        public static final int half_color_light_blue = 2131559003;
        public static final int highlighted_text_material_dark = 2131559004;
        public static final int highlighted_text_material_light = 2131559005;
        public static final int home_empty_view_classic_textcolor = 2131559007;
        public static final int home_menu_separator_color = 2131559008;
        public static final int home_skin_menu_item_divider_color = 2131559009;
        public static final int home_skin_menu_item_pressed_color = 2131559010;
        public static final int home_skin_menu_text_color = 2131559011;
        public static final int home_skin_menu_text_disable_color = 2131559012;
        /**
         * home_tab_bubble_tips_text_color is in the second block at 2131561005, between
         * first-block neighbors 2131559012 and 2131559013. Code that sorts or bins these ids by
         * range will split this home_ group.
         */
        public static final int home_tab_bubble_tips_text_color = 2131561005;
        public static final int home_theme_not_classic_textview_color = 2131559013;
        public static final int indicator_menu_bg_color = 2131559014;
        public static final int indicator_menu_divider_color = 2131559015;
        public static final int indicator_menu_item_title_color = 2131559016;
        public static final int initial_comment_divider_color = 2131559017;
        public static final int invoice_bg_border_color = 2131559018;
        public static final int invoice_bg_divider_line_color = 2131559019;
        public static final int invoice_bg_normal_color = 2131559020;
        public static final int invoice_bg_pressed_color = 2131559021;
        public static final int invoice_bottom_text = 2131559022;
        public static final int invoice_info_content = 2131559023;
        public static final int invoice_info_content_hint = 2131559024;
        public static final int invoice_info_desc = 2131559025;
        public static final int invoice_info_item_divider_line = 2131559026;
        public static final int invoice_required_flag = 2131559027;
        public static final int invoice_top_tag_color = 2131559028;
        public static final int invoice_top_tax_number_color = 2131559029;
        public static final int invoice_top_title_color = 2131559030;
        public static final int invoice_type = 2131559031;
        public static final int invoice_type_company = 2131559032;
        public static final int invoice_type_personal = 2131559033;
        public static final int issue_dynamic_mask_background_color = 2131559034;
        public static final int keyboard_line_bright = 2131559039;
        public static final int keyboard_line_dark = 2131559040;
        public static final int launcher_title_button_selected = 2131559041;
        public static final int launcher_view_loading_backgroud = 2131559042;
        public static final int legacy_format_bar_background = 2131559043;
        public static final int legacy_format_bar_button_selected = 2131559044;
      /**
       * Color resource ids, kept in name order. Each field with an initializer is a compile-time
       * constant, so javac copies its value into every class that reads it and allows it as a
       * switch case label. If a value here changes, callers keep the old number until they are
       * recompiled too.
       */
      public static final int legacy_placeholder_content_text = 2131559045;
      public static final int legacy_pressed_wordpress = 2131559046;
      public static final int light_gray_divider = 2131559047;
      public static final int light_gray_textcolor = 2131559048;
      public static final int light_light_gray_textcolor = 2131559049;
      public static final int line_tab_main_sharder = 2131559051;
      public static final int line_tab_main_stroke = 2131559052;
      public static final int live_Auction_shopping_type_tag_bg_color = 2131559053;
      public static final int live_add_guardian_card_lengthless_color = 2131559054;
      public static final int live_audio_chat_accept_status_bg_color = 2131559055;
      public static final int live_audio_chat_connecting_status_bg_color = 2131559056;
      public static final int live_audio_chat_head_text_color = 2131559057;
      public static final int live_audio_chat_name_color = 2131559058;
      public static final int live_audio_chat_num_color = 2131559059;
      public static final int live_audio_chat_pay_convert_describe_color = 2131559060;
      public static final int live_audio_chat_pay_convert_describe_max_price_color = 2131559061;
      public static final int live_audio_chat_pay_user_bg_line_color = 2131559062;
      public static final int live_audio_chat_pay_user_bg_text_color = 2131559063;
      public static final int live_audio_chat_pendant_menu_close_color = 2131559064;
      public static final int live_audio_chat_pendant_menu_item_color = 2131559065;
      public static final int live_audio_chat_wait_time_color = 2131559066;
      public static final int live_b_date_bg_online_du_score = 2131559067;
      public static final int live_b_date_bg_primary_content = 2131559068;
      public static final int live_b_date_bg_primary_content_alpha40 = 2131559069;
      /**
       * The values jump here from 2131559069 to 2131561006 and run up to 2131561011. They drop
       * back to 2131559071 at live_bg_content_set_color. Finding an id by offset from a neighbour,
       * or by a range check on the values, would pick the wrong color.
       */
      public static final int live_b_date_connect_list_title = 2131561006;
      public static final int live_b_person_card_common_color_follow = 2131561007;
      public static final int live_b_selector_fan_base_manager_status_color = 2131561008;
      public static final int live_b_selector_fans_name_color = 2131561009;
      public static final int live_b_selector_tv_color_white = 2131561010;
      public static final int live_b_tv_click_1f1f1f = 2131561011;
      public static final int live_bg_content_set_color = 2131559071;
      public static final int live_brokerage_hint = 2131559072;
      public static final int live_consult_list_offline_color = 2131559073;
      public static final int live_consult_list_online_color = 2131559074;
      public static final int live_content_split_line_e9e = 2131559075;
      public static final int live_content_tv_black_333 = 2131559076;
      public static final int live_content_tv_black_bold_525 = 2131559077;
      public static final int live_coupon_copy_url = 2131559078;
      public static final int live_coupon_task_content_item_chosed = 2131559079;
      public static final int live_coupon_task_content_item_stroke = 2131559080;
      public static final int live_coupon_task_content_item_text = 2131559081;
      public static final int live_coupon_task_content_text_black = 2131559082;
      public static final int live_coupon_task_content_text_red = 2131559083;
      public static final int live_coupon_task_content_text_red_10 = 2131559084;
      public static final int live_coupon_task_submit_bg_end = 2131559085;
      public static final int live_coupon_task_submit_bg_end_pressed = 2131559086;
      public static final int live_coupon_task_submit_bg_start = 2131559087;
      public static final int live_coupon_task_submit_bg_start_pressed = 2131559088;
      public static final int live_date_bg_color = 2131559089;
      public static final int live_date_chat_im_msg_text_color = 2131559090;
      public static final int live_date_choose_gender_summary_text_color = 2131559091;
      public static final int live_date_choose_gender_title_text_color = 2131559092;
      public static final int live_date_choose_gender_unchecked_text_color = 2131559093;
      public static final int live_exit_guide_transparent = 2131559098;
      public static final int live_exit_guide_transparent_1 = 2131559099;
      public static final int live_flash_shopping_color_666666 = 2131559100;
      public static final int live_flash_shopping_count_down_color = 2131559101;
      public static final int live_flash_shopping_panic_buying_tag_color = 2131559102;
      public static final int live_flash_shopping_panic_buying_tag_grey_color = 2131559103;
      public static final int live_flash_shopping_type_tag_bg_color = 2131559104;
      public static final int live_goods_coupon_bg;
      public static final int live_goods_coupon_item_bg = 2131559107;
      public static final int live_goods_coupon_item_source_bg = 2131559108;
      public static final int live_goods_coupon_item_source_bg_invalid = 2131559109;
      public static final int live_goods_coupon_item_sub_text_invalid = 2131559110;
      public static final int live_goods_coupon_item_sub_title = 2131559111;
      public static final int live_goods_coupon_item_text_invalid = 2131559112;
      public static final int live_goods_coupon_item_text_invalid_50 = 2131559113;
      public static final int live_goods_coupon_item_text_red = 2131559114;
      public static final int live_goods_coupon_item_tip_bg = 2131559115;
      public static final int live_goods_coupon_item_tip_text = 2131559116;
      public static final int live_goods_coupon_sort_ok = 2131559117;
      public static final int live_goods_coupon_sort_title = 2131559118;
      public static final int live_goods_coupon_theme_red = 2131559119;
      public static final int live_goods_coupon_theme_textcolor = 2131559120;
      public static final int live_hint_bg = 2131559121;
      public static final int live_hint_color = 2131559122;
      public static final int live_hint_red_textcolor = 2131559123;
      public static final int live_list_tag = 2131559125;
      public static final int live_list_tag_bg = 2131559126;
      public static final int live_list_tag_fail = 2131559127;
      public static final int live_liveing_popup_head_left_right_color = 2131559128;
      public static final int live_liveing_popup_head_title_color = 2131559129;
      public static final int live_master_consult_im_rejection = 2131559130;
      public static final int live_master_consult_tv_rejection;
      public static final int live_master_goods_auction_text_black = 2131559132;
      public static final int live_master_goods_auction_text_yellow;
      /**
       * Another block from the higher range (2131561013 to 2131561016) sits between lower values.
       * It returns to 2131559134 at live_master_v12_content_bg_eee.
       */
      public static final int live_master_goods_coupon_tab_title_text_color = 2131561013;
      public static final int live_master_more_menu_item_text = 2131561014;
      public static final int live_master_suitable_target_tag_color = 2131561015;
      public static final int live_master_tag_recommend_tv_color = 2131561016;
      public static final int live_master_v12_content_bg_eee = 2131559134;
      public static final int live_master_v12_content_bg_f5f = 2131559135;
      public static final int live_master_v12_content_black;
      public static final int live_master_v12_content_gray = 2131559137;
      public static final int live_master_v12_primary_blue = 2131559138;
      public static final int live_master_v12_primary_blue_alpha10 = 2131559139;
      public static final int live_master_v12_primary_blue_alpha30 = 2131559140;
      public static final int live_master_v12_primary_blue_alpha40 = 2131559141;
      public static final int live_master_v12_primary_blue_alpha50 = 2131559142;
      public static final int live_master_v12_split_line_eee;
      public static final int live_master_v12_title_black;
      public static final int live_master_v12_title_black_alpha20 = 2131559145;
      public static final int live_order_consult_empty_color = 2131559146;
      public static final int live_play_soon = 2131559147;
      public static final int live_playing_bg = 2131559148;
      public static final int live_price_red_textcolor;
      public static final int live_question_countdown_text_color = 2131559150;
      public static final int live_question_split_line_color = 2131559151;
      public static final int live_redenvelope_panel_background = 2131559152;
      public static final int live_redenvelope_pendant = 2131559153;
      public static final int live_redenvelope_send_input_alert = 2131559154;
      public static final int live_redenvelope_send_input_normal = 2131559155;
      public static final int live_redenvelope_tob_primary = 2131559156;
      public static final int live_redenvelope_toc_gradient_end = 2131559157;
      public static final int live_redenvelope_toc_gradient_start = 2131559158;
      public static final int live_redenvelope_toc_primary = 2131559159;
      /**
       * The numeric suffixes sort as text, so live_start_alc_10 comes right after
       * live_start_alc_1. The values follow that text order, not the suffix number: _1 is
       * 2131559160, _10 is 2131559161 and _2 is 2131559171. An id cannot be computed from the
       * suffix.
       */
      public static final int live_start_alc_1 = 2131559160;
      public static final int live_start_alc_10 = 2131559161;
      public static final int live_start_alc_11 = 2131559162;
      public static final int live_start_alc_12 = 2131559163;
      public static final int live_start_alc_13 = 2131559164;
      public static final int live_start_alc_14 = 2131559165;
      public static final int live_start_alc_15 = 2131559166;
      public static final int live_start_alc_16 = 2131559167;
      public static final int live_start_alc_17 = 2131559168;
      public static final int live_start_alc_18 = 2131559169;
      public static final int live_start_alc_19 = 2131559170;
      public static final int live_start_alc_2 = 2131559171;
      public static final int live_start_alc_3 = 2131559172;
      public static final int live_start_alc_4 = 2131559173;
      public static final int live_start_alc_5 = 2131559174;
      public static final int live_start_alc_50 = 2131559175;
      public static final int live_start_alc_51 = 2131559176;
      public static final int live_start_alc_52 = 2131559177;
      public static final int live_start_alc_53 = 2131559178;
      public static final int live_start_alc_54 = 2131559179;
      public static final int live_start_alc_55 = 2131559180;
      public static final int live_start_alc_56 = 2131559181;
      public static final int live_start_alc_57 = 2131559182;
      public static final int live_start_alc_58 = 2131559183;
      public static final int live_start_alc_59 = 2131559184;
      public static final int live_start_alc_6 = 2131559185;
      public static final int live_start_alc_60 = 2131559186;
      public static final int live_start_alc_61 = 2131559187;
      public static final int live_start_alc_62 = 2131559188;
      public static final int live_start_alc_63 = 2131559189;
      public static final int live_start_alc_64 = 2131559190;
      public static final int live_start_alc_7 = 2131559191;
      public static final int live_start_alc_70 = 2131559192;
      public static final int live_start_alc_72 = 2131559193;
      public static final int live_start_alc_73 = 2131559194;
      public static final int live_start_alc_74 = 2131559195;
      public static final int live_start_alc_75 = 2131559196;
      public static final int live_start_alc_76 = 2131559197;
      public static final int live_start_alc_77 = 2131559198;
      public static final int live_start_alc_78 = 2131559199;
      public static final int live_start_alc_79 = 2131559200;
      public static final int live_start_alc_8 = 2131559201;
      public static final int live_start_alc_80 = 2131559202;
      public static final int live_start_alc_81 = 2131559203;
      public static final int live_start_alc_82 = 2131559204;
      public static final int live_start_alc_85 = 2131559205;
      public static final int live_start_alc_86 = 2131559206;
      public static final int live_start_alc_87 = 2131559207;
      public static final int live_start_alc_88 = 2131559208;
      public static final int live_start_alc_89 = 2131559209;
      public static final int live_start_alc_9 = 2131559210;
      public static final int live_start_alc_90 = 2131559211;
      public static final int live_start_alc_91 = 2131559212;
      public static final int live_start_alc_92 = 2131559213;
      /**
       * These two entries and live_start_consult_panel_tab_text use the higher range (2131561017
       * to 2131561019). Their neighbours in name order use the lower range.
       */
      public static final int live_start_consult_panel_item_remind_text = 2131561017;
      public static final int live_start_consult_panel_item_state_btn_text = 2131561018;
      public static final int live_start_consult_panel_item_state_complete = 2131559214;
      public static final int live_start_consult_panel_item_state_started = 2131559215;
      public static final int live_start_consult_panel_item_state_wait = 2131559216;
      public static final int live_start_consult_panel_tab_text = 2131561019;
      public static final int live_start_shortcut_text_color = 2131559217;
      public static final int live_start_time_bg = 2131559218;
      public static final int live_ui_cover_layer_color = 2131559219;
      public static final int live_ui_cover_layer_color_1 = 2131559220;
      public static final int live_unclickable_color = 2131559221;
      public static final int live_user_list_item_top_three;
      public static final int liverecord_add_pic_text = 2131559223;
      public static final int liverecord_add_tag_item_add_text = 2131559224;
      public static final int liverecord_add_tag_item_bg_normal = 2131559225;
      public static final int liverecord_add_tag_item_bg_selected = 2131559226;
      public static final int liverecord_add_tag_item_text_normal = 2131559227;
      public static final int liverecord_add_tag_item_text_selected = 2131559228;
      public static final int liverecord_capture_progress_bg = 2131559229;
      public static final int liverecord_capture_record_progress = 2131559230;
      public static final int liverecord_chat_item_bg = 2131559231;
      public static final int liverecord_count_down_text_shadow = 2131559232;
      public static final int liverecord_edit_bg = 2131559233;
      public static final int liverecord_host_bg = 2131559234;
      public static final int liverecord_host_name = 2131559235;
      public static final int liverecord_layer_bg = 2131559236;
      public static final int liverecord_light_blue_pressed = 2131559237;
      public static final int liverecord_live_end_bg = 2131559238;
      public static final int liverecord_live_end_data_label = 2131559239;
      public static final int liverecord_msg_title_color = 2131559240;
      public static final int liverecord_msg_title_color_land = 2131559241;
      public static final int liverecord_network_speed_low_border = 2131559242;
      public static final int liverecord_network_speed_low_fill = 2131559243;
      public static final int liverecord_network_speed_normal = 2131559244;
      public static final int liverecord_select_template_title = 2131559245;
      public static final int liverecord_template_desc = 2131559246;
      public static final int liverecord_template_text = 2131559247;
      public static final int liverecord_title_input_hint = 2131559248;
      public static final int liverecord_title_input_line = 2131559249;
      public static final int liveshow_acticity_bg = 2131559250;
      public static final int liveshow_ad_bg = 2131559251;
      public static final int liveshow_ad_title = 2131559252;
      public static final int liveshow_add_feed_tab_tip_full_screen_bg = 2131559253;
      public static final int liveshow_add_feed_tab_tip_full_screen_btn_text = 2131559254;
      public static final int liveshow_add_feed_tab_tip_full_screen_msg = 2131559255;
      public static final int liveshow_add_feed_tab_tip_half_screen_bg = 2131559256;
      public static final int liveshow_add_feed_tab_tip_half_screen_btn_text = 2131559257;
      public static final int liveshow_add_feed_tab_tip_half_screen_msg = 2131559258;
      /**
       * The same text ordering applies to the liveshow_alc names. The _alpha and _1 variants of
       * one number sit between different base numbers. For example, liveshow_alc1 is 2131559259,
       * liveshow_alc10 is 2131559260, and liveshow_alc1_1 only comes later at 2131559292.
       */
      public static final int liveshow_alc1 = 2131559259;
      public static final int liveshow_alc10 = 2131559260;
      public static final int liveshow_alc10_1 = 2131559261;
      public static final int liveshow_alc10_alpha20 = 2131559262;
      public static final int liveshow_alc10_alpha20_1 = 2131559263;
      public static final int liveshow_alc10_alpha50 = 2131559264;
      public static final int liveshow_alc10_alpha50_1 = 2131559265;
      public static final int liveshow_alc10_alpha60 = 2131559266;
      public static final int liveshow_alc10_alpha60_1 = 2131559267;
      public static final int liveshow_alc10_alpha70 = 2131559268;
      public static final int liveshow_alc10_alpha70_1 = 2131559269;
      public static final int liveshow_alc11 = 2131559270;
      public static final int liveshow_alc11_1 = 2131559271;
      public static final int liveshow_alc12 = 2131559272;
      public static final int liveshow_alc12_1 = 2131559273;
      public static final int liveshow_alc13 = 2131559274;
      public static final int liveshow_alc13_1 = 2131559275;
      public static final int liveshow_alc13_alpha03 = 2131559276;
      public static final int liveshow_alc14 = 2131559277;
      public static final int liveshow_alc14_1 = 2131559278;
      public static final int liveshow_alc15 = 2131559279;
      public static final int liveshow_alc15_1 = 2131559280;
      public static final int liveshow_alc15_alpha10 = 2131559281;
      public static final int liveshow_alc15_alpha100_1 = 2131559282;
      public static final int liveshow_alc15_alpha10_1 = 2131559283;
      public static final int liveshow_alc15_alpha20 = 2131559284;
      public static final int liveshow_alc15_alpha50 = 2131559285;
      public static final int liveshow_alc15_alpha50_1 = 2131559286;
      public static final int liveshow_alc15_alpha60 = 2131559287;
      public static final int liveshow_alc16 = 2131559288;
      public static final int liveshow_alc16_1 = 2131559289;
      /**
       * The value steps from 2131559289 to 2131559292 here, so adjacent names do not always differ
       * by one.
       */
      public static final int liveshow_alc1_1 = 2131559292;
      public static final int liveshow_alc1_alpha10 = 2131559293;
      public static final int liveshow_alc1_alpha10_1 = 2131559294;
      public static final int liveshow_alc1_alpha20 = 2131559295;
      public static final int liveshow_alc1_alpha20_1 = 2131559296;
      public static final int liveshow_alc1_alpha50 = 2131559297;
      public static final int liveshow_alc1_alpha50_1 = 2131559298;
      public static final int liveshow_alc2 = 2131559299;
      public static final int liveshow_alc2_1 = 2131559300;
      public static final int liveshow_alc2_alpha20 = 2131559301;
      /**
       * liveshow_alc2_alpha20 is 2131559301 and this entry is 2131559303. The step between
       * neighbours is 2, not 1.
       */
      public static final int liveshow_alc2_alpha90 = 2131559303;
      public static final int liveshow_alc2_alpha90_1 = 2131559304;
      public static final int liveshow_alc3 = 2131559305;
      public static final int liveshow_alc3_1 = 2131559306;
      public static final int liveshow_alc4 = 2131559307;
      public static final int liveshow_alc4_1 = 2131559308;
      public static final int liveshow_alc5 = 2131559309;
      public static final int liveshow_alc50 = 2131559310;
      public static final int liveshow_alc50_1 = 2131559311;
      public static final int liveshow_alc51 = 2131559312;
      public static final int liveshow_alc51_1 = 2131559313;
      public static final int liveshow_alc51_alpha20 = 2131559314;
      public static final int liveshow_alc51_alpha20_1 = 2131559315;
      public static final int liveshow_alc51_alpha30_1 = 2131559316;
      public static final int liveshow_alc51_alpha50 = 2131559317;
      public static final int liveshow_alc51_alpha50_1 = 2131559318;
      public static final int liveshow_alc52 = 2131559319;
      public static final int liveshow_alc52_1 = 2131559320;
      public static final int liveshow_alc53 = 2131559321;
      public static final int liveshow_alc53_1 = 2131559322;
      public static final int liveshow_alc53_alpha20 = 2131559323;
      public static final int liveshow_alc53_alpha20_1 = 2131559324;
      public static final int liveshow_alc53_alpha30_1 = 2131559325;
      public static final int liveshow_alc54 = 2131559326;
      public static final int liveshow_alc54_1 = 2131559327;
      public static final int liveshow_alc54_alpha50 = 2131559328;
      public static final int liveshow_alc54_alpha50_1 = 2131559329;
      public static final int liveshow_alc55 = 2131559330;
      public static final int liveshow_alc55_1 = 2131559331;
      public static final int liveshow_alc56 = 2131559332;
      public static final int liveshow_alc56_1 = 2131559333;
      public static final int liveshow_alc57 = 2131559334;
      public static final int liveshow_alc57_1 = 2131559335;
      public static final int liveshow_alc58 = 2131559336;
      public static final int liveshow_alc58_1 = 2131559337;
      public static final int liveshow_alc59 = 2131559338;
      public static final int liveshow_alc59_1 = 2131559339;
      public static final int liveshow_alc5_1 = 2131559340;
      public static final int liveshow_alc6 = 2131559341;
      public static final int liveshow_alc60 = 2131559342;
      public static final int liveshow_alc60_1 = 2131559343;
      public static final int liveshow_alc60_alpha80 = 2131559344;
      public static final int liveshow_alc61 = 2131559345;
      public static final int liveshow_alc62 = 2131559346;
      public static final int liveshow_alc62_1 = 2131559347;
      public static final int liveshow_alc63 = 2131559348;
      public static final int liveshow_alc63_1 = 2131559349;
      public static final int liveshow_alc64 = 2131559350;
      public static final int liveshow_alc65 = 2131559351;
      public static final int liveshow_alc65_alpha20 = 2131559352;
      public static final int liveshow_alc66 = 2131559353;
      public static final int liveshow_alc6_1 = 2131559354;
      public static final int liveshow_alc7 = 2131559355;
      public static final int liveshow_alc70 = 2131559356;
      public static final int liveshow_alc70_1 = 2131559357;
      public static final int liveshow_alc70_alpha10 = 2131559358;
      public static final int liveshow_alc70_alpha20 = 2131559359;
      public static final int liveshow_alc70_alpha20_1 = 2131559360;
      public static final int liveshow_alc71 = 2131559361;
      public static final int liveshow_alc71_1 = 2131559362;
      public static final int liveshow_alc71_alpha20 = 2131559363;
      public static final int liveshow_alc72 = 2131559364;
      public static final int liveshow_alc72_1 = 2131559365;
      public static final int liveshow_alc72_alpha20 = 2131559366;
      public static final int liveshow_alc72_alpha20_1 = 2131559367;
      public static final int liveshow_alc73 = 2131559368;
      public static final int liveshow_alc73_1 = 2131559369;
      public static final int liveshow_alc74 = 2131559370;
      public static final int liveshow_alc74_1 = 2131559371;
      public static final int liveshow_alc74_alpha20 = 2131559372;
      public static final int liveshow_alc74_alpha20_1 = 2131559373;
      public static final int liveshow_alc75 = 2131559374;
      public static final int liveshow_alc75_1 = 2131559375;
      public static final int liveshow_alc75_alpha20 = 2131559376;
      public static final int liveshow_alc75_alpha20_1 = 2131559377;
      public static final int liveshow_alc76 = 2131559378;
      public static final int liveshow_alc76_1 = 2131559379;
      public static final int liveshow_alc76_alpha20 = 2131559380;
      public static final int liveshow_alc76_alpha20_1 = 2131559381;
      public static final int liveshow_alc77 = 2131559382;
      public static final int liveshow_alc77_1 = 2131559383;
      public static final int liveshow_alc77_alpha20 = 2131559384;
      public static final int liveshow_alc77_alpha20_1 = 2131559385;
      public static final int liveshow_alc78 = 2131559386;
      public static final int liveshow_alc78_1 = 2131559387;
      public static final int liveshow_alc78_alpha10 = 2131559388;
      public static final int liveshow_alc78_alpha20 = 2131559389;
      public static final int liveshow_alc78_alpha20_1 = 2131559390;
      public static final int liveshow_alc79 = 2131559391;
      public static final int liveshow_alc79_1 = 2131559392;
      public static final int liveshow_alc79_alpha20 = 2131559393;
      public static final int liveshow_alc79_alpha20_1 = 2131559394;
      public static final int liveshow_alc7_1 = 2131559395;
      public static final int liveshow_alc8 = 2131559396;
      public static final int liveshow_alc80 = 2131559397;
      public static final int liveshow_alc80_1 = 2131559398;
      public static final int liveshow_alc80_alpha20 = 2131559399;
      public static final int liveshow_alc80_alpha20_1 = 2131559400;
      public static final int liveshow_alc81 = 2131559401;
      public static final int liveshow_alc81_1 = 2131559402;
      public static final int liveshow_alc81_alpha0 = 2131559403;
      public static final int liveshow_alc81_alpha0_1 = 2131559404;
      public static final int liveshow_alc81_alpha20 = 2131559405;
      public static final int liveshow_alc81_alpha20_1 = 2131559406;
      public static final int liveshow_alc82 = 2131559407;
      public static final int liveshow_alc82_1 = 2131559408;
      public static final int liveshow_alc82_alpha20 = 2131559409;
      public static final int liveshow_alc82_alpha20_1 = 2131559410;
      public static final int liveshow_alc85 = 2131559411;
      public static final int liveshow_alc85_1 = 2131559412;
      public static final int liveshow_alc85_alpha30 = 2131559413;
        /**
         * Each value is an identifier to be looked up as a resource, not a colour. The numbers
         * must match the resource table the app is built with. One that matches no entry fails
         * when it is resolved, and one that matches a different entry shows the wrong colour
         * without any error. Every value in this class is distinct. For example, liveshow_alc86 is
         * 2131559416 and no other field holds that number.
         */
        public static final int liveshow_alc86 = 2131559416;
        /**
         * A name and its _1 partner are separate entries with consecutive IDs, 2131559416 and
         * 2131559417 here. Using one in place of the other changes which resource is read.
         */
        public static final int liveshow_alc86_1 = 2131559417;
        public static final int liveshow_alc86_alpha10 = 2131559418;
        public static final int liveshow_alc86_alpha10_1 = 2131559419;
        public static final int liveshow_alc86_alpha20 = 2131559420;
        public static final int liveshow_alc86_alpha50 = 2131559421;
        public static final int liveshow_alc86_alpha50_1 = 2131559422;
        public static final int liveshow_alc86_alpha60 = 2131559423;
        /**
         * The main run rises by one per field in name order but is not gapless:
         * liveshow_alc86_alpha60 is 2131559423 and liveshow_alc87 is 2131559426. An ID therefore
         * can't be worked out from its neighbour.
         */
        public static final int liveshow_alc87 = 2131559426;
        public static final int liveshow_alc87_1 = 2131559427;
        public static final int liveshow_alc88 = 2131559428;
        public static final int liveshow_alc88_1 = 2131559429;
        public static final int liveshow_alc89 = 2131559430;
        public static final int liveshow_alc89_1 = 2131559431;
        /**
         * Fields follow plain string order of their names, not the numeric order of the suffix.
         * "liveshow_alc8_1" comes after "liveshow_alc89_1" because '_' (0x5F) sorts above '9'
         * (0x39). The IDs follow the same order, 2131559431 then 2131559432.
         */
        public static final int liveshow_alc8_1 = 2131559432;
        public static final int liveshow_alc9 = 2131559433;
        public static final int liveshow_alc90 = 2131559434;
        public static final int liveshow_alc90_1 = 2131559435;
        public static final int liveshow_alc91 = 2131559436;
        public static final int liveshow_alc91_1 = 2131559437;
        public static final int liveshow_alc93 = 2131559438;
        public static final int liveshow_alc93_1 = 2131559439;
        public static final int liveshow_alc94 = 2131559440;
        public static final int liveshow_alc95 = 2131559441;
        public static final int liveshow_alc96 = 2131559442;
        public static final int liveshow_alc97 = 2131559443;
        public static final int liveshow_alc98 = 2131559444;
        public static final int liveshow_alc9_1 = 2131559445;
        public static final int liveshow_anchor_rank_entrance_bg = 2131559446;
        public static final int liveshow_anchor_rank_entrance_not_on_bg = 2131559447;
        public static final int liveshow_ask_answer_bubble_bg = 2131559448;
        public static final int liveshow_ask_answer_bubble_text_bg = 2131559449;
        public static final int liveshow_ask_answer_list_item_answered_tag = 2131559450;
        public static final int liveshow_ask_answer_list_item_answered_tag_1 = 2131559451;
        public static final int liveshow_audio_btn_text_color = 2131559455;
        public static final int liveshow_audio_content_text_color = 2131559456;
        public static final int liveshow_audio_content_time_color = 2131559457;
        public static final int liveshow_audio_record_pressed_color = 2131559458;
        public static final int liveshow_author_chat_text_color = 2131559459;
        public static final int liveshow_author_chat_text_color_p = 2131559460;
        public static final int liveshow_author_follow_button_color = 2131559461;
        public static final int liveshow_author_follow_button_color_new = 2131559462;
        public static final int liveshow_author_follow_button_end_color = 2131559463;
        public static final int liveshow_author_follow_button_end_color_1 = 2131559464;
        public static final int liveshow_author_follow_button_end_color_alpha20 = 2131559465;
        public static final int liveshow_author_follow_button_end_color_alpha20_1 = 2131559466;
        public static final int liveshow_author_follow_button_end_color_disabled = 2131559467;
        public static final int liveshow_author_follow_button_end_color_without_night = 2131559468;
        public static final int liveshow_author_follow_button_start_color = 2131559469;
        public static final int liveshow_author_follow_button_start_color_1 = 2131559470;
        public static final int liveshow_author_follow_button_start_color_alpha20 = 2131559471;
        public static final int liveshow_author_follow_button_start_color_alpha20_1 = 2131559472;
        public static final int liveshow_author_follow_button_start_color_disabled = 2131559473;
        public static final int liveshow_author_follow_button_start_color_without_night = 2131559474;
        public static final int liveshow_author_follow_text_color = 2131559475;
        public static final int liveshow_author_follow_text_color_p = 2131559476;
        public static final int liveshow_author_followed_text_color = 2131559477;
        public static final int liveshow_author_followed_text_color_p = 2131559478;
        public static final int liveshow_banner_default_bg = 2131559479;
        public static final int liveshow_banner_image_foreground = 2131559480;
        public static final int liveshow_banner_image_foreground_normal = 2131559481;
        public static final int liveshow_barrage_item_name_color = 2131559482;
        /**
         * This field starts a second, separate run. It goes from 2131561020 here to 2131561044 for
         * liveshow_land_video_resolution_item_text, rising by one per field in name order. Its
         * fields are interleaved alphabetically with the main run, which spans 2131559416 to
         * 2131559785. So a field's place in the file does not tell which run its value belongs to.
         * Here liveshow_barrage_item_name_color is 2131559482 and liveshow_bc51 is 2131559483,
         * with this field between them.
         */
        public static final int liveshow_base_alert_cancel = 2131561020;
        public static final int liveshow_base_alert_cancel_1 = 2131561021;
        public static final int liveshow_base_alert_sure = 2131561022;
        public static final int liveshow_base_alert_sure_1 = 2131561023;
        public static final int liveshow_bc51 = 2131559483;
        public static final int liveshow_bc51_1 = 2131559484;
        public static final int liveshow_bc7 = 2131559485;
        public static final int liveshow_bc7_1 = 2131559486;
        public static final int liveshow_bc9 = 2131559487;
        public static final int liveshow_bc9_1 = 2131559488;
        public static final int liveshow_black = 2131559489;
        public static final int liveshow_black_transparent10 = 2131559490;
        public static final int liveshow_black_transparent20 = 2131559491;
        /**
         * The main run skips a value between liveshow_black_transparent20 at 2131559491 and this
         * field at 2131559493. The transparency steps are not spaced evenly in ID.
         */
        public static final int liveshow_black_transparent30 = 2131559493;
        public static final int liveshow_black_transparent40 = 2131559494;
        public static final int liveshow_black_transparent50 = 2131559495;
        public static final int liveshow_black_transparent60 = 2131559496;
        public static final int liveshow_black_transparent70 = 2131559497;
        public static final int liveshow_bottom_bg_color = 2131559498;
        public static final int liveshow_bottom_more_title = 2131561024;
        public static final int liveshow_bottom_more_title_1 = 2131561025;
        public static final int liveshow_bottombar_input_textcolor_selector = 2131561026;
        public static final int liveshow_box_dialog_message_text_anchor_color = 2131559499;
        public static final int liveshow_box_dialog_message_text_color = 2131559500;
        public static final int liveshow_brief_tab_content = 2131559501;
        public static final int liveshow_btn_alc51_selector_color = 2131561027;
        public static final int liveshow_btn_alc51_selector_color_1 = 2131561028;
        public static final int liveshow_btn_alc53_selector_color = 2131561029;
        public static final int liveshow_btn_alc53_selector_color_1 = 2131561030;
        public static final int liveshow_btn_alc72_selector_color = 2131561031;
        public static final int liveshow_btn_alc72_selector_color_1 = 2131561032;
        public static final int liveshow_btn_alc80_selector_color = 2131561033;
        public static final int liveshow_btn_alc80_selector_color_1 = 2131561034;
        public static final int liveshow_btn_alc82_selector_color = 2131561035;
        public static final int liveshow_btn_alc82_selector_color_1 = 2131561036;
        public static final int liveshow_bubble_arrow_view_color = 2131559502;
        public static final int liveshow_bubble_bg_color = 2131559503;
        public static final int liveshow_bubble_big_bg_color = 2131559504;
        public static final int liveshow_bubble_link_text_color = 2131559505;
        public static final int liveshow_bubble_text_color = 2131559506;
        public static final int liveshow_bubble_tips_text_color = 2131561037;
        public static final int liveshow_chat_item_author_stroke = 2131559507;
        public static final int liveshow_chat_item_character_bg = 2131559508;
        public static final int liveshow_chat_item_character_tv = 2131559509;
        public static final int liveshow_chat_item_name = 2131559510;
        public static final int liveshow_chat_item_user_name = 2131559511;
        public static final int liveshow_chat_liveshow_audio_text_color = 2131559512;
        public static final int liveshow_chat_message_list_bg = 2131559513;
        public static final int liveshow_chat_msg_image_bolder_color = 2131559514;
        public static final int liveshow_chat_notice_color = 2131559515;
        public static final int liveshow_chat_shortcut_item_bg_color = 2131559516;
        public static final int liveshow_chat_shortcut_item_bg_color_star = 2131559517;
        public static final int liveshow_chat_shortcut_item_text_color = 2131559518;
        public static final int liveshow_chat_shortcut_item_text_color_star = 2131559519;
        public static final int liveshow_chat_shortcut_panel_color = 2131559520;
        public static final int liveshow_chat_shortcut_panel_color_star = 2131559521;
        public static final int liveshow_chat_unread_msg = 2131559522;
        public static final int liveshow_chat_view_item_comment_notice = 2131559523;
        public static final int liveshow_chat_view_item_name = 2131559524;
        public static final int liveshow_check_network_tv = 2131559525;
        public static final int liveshow_collection_divider_color = 2131559526;
        public static final int liveshow_collection_item_join_num_text_color = 2131559527;
        public static final int liveshow_collection_item_tag_text_color = 2131559528;
        public static final int liveshow_collection_item_title_normal_text_color = 2131559529;
        public static final int liveshow_collection_item_title_selected_text_color = 2131559530;
        public static final int liveshow_collection_title_text_color = 2131559531;
        public static final int liveshow_college_entrance_examination_data_panel_text_color = 2131559532;
        /**
         * The hex-like digits are part of the name only. The field holds 2131559533, an ID that
         * has to be resolved before use. Passing it straight to code that expects an ARGB colour
         * int gives an unrelated colour.
         */
        public static final int liveshow_color_333333 = 2131559533;
        public static final int liveshow_color_666666 = 2131559534;
        public static final int liveshow_color_999999 = 2131559535;
        public static final int liveshow_color_barrage_content_color = 2131559536;
        public static final int liveshow_color_black = 2131559537;
        public static final int liveshow_commonbar_textcolor_selector = 2131561038;
        public static final int liveshow_consult_authorview_bg = 2131559538;
        public static final int liveshow_consult_exemption_text_color = 2131559539;
        public static final int liveshow_consult_exemption_text_color_alpha50 = 2131559540;
        public static final int liveshow_consult_one_to_one_text_color = 2131559545;
        public static final int liveshow_consult_qa_status_color = 2131559548;
        public static final int liveshow_consult_qa_status_color_red = 2131559549;
        public static final int liveshow_custom_dialog_btn_bg_pressed_color = 2131559555;
        public static final int liveshow_custom_dialog_btn_bg_selector = 2131561039;
        public static final int liveshow_danmaku_text_shadow_color = 2131559556;
        public static final int liveshow_desc_color = 2131559557;
        public static final int liveshow_dialog_bg = 2131559558;
        public static final int liveshow_dialog_blue_line = 2131559559;
        public static final int liveshow_dialog_btn_text_color = 2131559560;
        public static final int liveshow_dialog_btn_unenable_text_color = 2131559561;
        public static final int liveshow_dialog_content = 2131559562;
        public static final int liveshow_dialog_editnumber_color = 2131559563;
        public static final int liveshow_dialog_edittext_border = 2131559564;
        public static final int liveshow_dialog_gray = 2131559565;
        public static final int liveshow_dialog_gray_line = 2131559566;
        public static final int liveshow_dialog_input_hint = 2131559567;
        public static final int liveshow_dialog_line_color = 2131559568;
        public static final int liveshow_dialog_night_bg = 2131559569;
        public static final int liveshow_dialog_night_text = 2131559570;
        public static final int liveshow_dialog_title_night_text_color = 2131559571;
        public static final int liveshow_dialog_title_text_color = 2131559572;
        public static final int liveshow_empty_btn_solid_default = 2131559573;
        public static final int liveshow_empty_btn_solid_pressed = 2131559574;
        public static final int liveshow_empty_btn_stroke_default = 2131559575;
        public static final int liveshow_empty_btn_stroke_pressed = 2131559576;
        public static final int liveshow_empty_layout_backgroud = 2131559577;
        public static final int liveshow_empty_view_btn_text_pressed = 2131559578;
        public static final int liveshow_emptyview_btn_text_color = 2131561040;
        public static final int liveshow_emptyview_link_text_color = 2131559579;
        public static final int liveshow_emptyview_link_text_color_1 = 2131559580;
        public static final int liveshow_emptyview_subtitle_text_color = 2131559581;
        public static final int liveshow_emptyview_subtitle_text_color_1 = 2131559582;
        public static final int liveshow_emptyview_title_text_color = 2131559583;
        public static final int liveshow_emptyview_title_text_color_1 = 2131559584;
        public static final int liveshow_end_audience_count_color = 2131559585;
        public static final int liveshow_end_audience_portrait_border_color = 2131559586;
        public static final int liveshow_end_follow_touch_button = 2131559587;
        public static final int liveshow_end_follow_touch_button_select = 2131559588;
        public static final int liveshow_end_unanswered_content_color = 2131559589;
        public static final int liveshow_error_btn_text_color = 2131561041;
        public static final int liveshow_error_title_text_color = 2131559590;
        public static final int liveshow_feed_tab_end = 2131559592;
        public static final int liveshow_feed_tab_guide_bg = 2131559593;
        public static final int liveshow_feed_tab_guide_btn_confirm_color = 2131559594;
        public static final int liveshow_feed_tab_guide_btn_divider_color = 2131559595;
        public static final int liveshow_feed_tab_guide_divider_bottom_color = 2131559596;
        public static final int liveshow_feed_tab_guide_subtitle_color = 2131559597;
        public static final int liveshow_feed_tab_star = 2131559598;
        public static final int liveshow_float_cover = 2131559599;
        public static final int liveshow_float_status_font_color = 2131559600;
        public static final int liveshow_follow_button = 2131559601;
        public static final int liveshow_follow_button_end_color_alpha20_hk = 2131559602;
        public static final int liveshow_follow_button_end_color_hk = 2131559603;
        public static final int liveshow_follow_button_start_color_alpha20_hk = 2131559604;
        public static final int liveshow_follow_button_start_color_hk = 2131559605;
        public static final int liveshow_follow_color = 2131561042;
        public static final int liveshow_follow_guide_color = 2131559606;
        public static final int liveshow_follow_touch_button = 2131559607;
        public static final int liveshow_followed_border = 2131559608;
        public static final int liveshow_followed_button = 2131559609;
        /**
         * The gc names use the same string ordering, so liveshow_gc1 is followed by liveshow_gc10
         * rather than liveshow_gc2.
         */
        public static final int liveshow_gc1 = 2131559613;
        public static final int liveshow_gc10 = 2131559614;
        public static final int liveshow_gc10_1 = 2131559615;
        public static final int liveshow_gc10_alpha20 = 2131559616;
        public static final int liveshow_gc10_alpha20_1 = 2131559617;
        public static final int liveshow_gc11 = 2131559618;
        public static final int liveshow_gc11_1 = 2131559619;
        public static final int liveshow_gc12 = 2131559620;
        public static final int liveshow_gc12_1 = 2131559621;
        public static final int liveshow_gc13 = 2131559622;
        public static final int liveshow_gc13_1 = 2131559623;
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
         * "liveshow_gc1_1" sits after "liveshow_gc19_1" because '_' sorts after '9'. Its ID
         * 2131559636 is one more than liveshow_gc19_1's 2131559635, not one more than
         * liveshow_gc1's 2131559613.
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
         * Not every name has an _1 partner. liveshow_gc71 is followed directly by liveshow_gc72,
         * 2131559748 then 2131559749, so code that builds the _1 name from a base name finds no
         * field for gc71.
         */
        public static final int liveshow_gc71 = 2131559748;
        public static final int liveshow_gc72 = 2131559749;
        public static final int liveshow_gc72_1 = 2131559750;
        /**
         * liveshow_gc72_1 at 2131559750 is followed by liveshow_gc77 at 2131559751. The numbers in
         * these names are not consecutive even where the IDs are.
         */
        public static final int liveshow_gc77 = 2131559751;
        public static final int liveshow_gc77_1 = 2131559752;
        public static final int liveshow_gc7_1 = 2131559753;
        public static final int liveshow_gc8 = 2131559754;
        public static final int liveshow_gc8_1 = 2131559755;
        public static final int liveshow_gc9 = 2131559756;
        public static final int liveshow_gc9_1 = 2131559757;
        /**
         * The main run skips two values before this field: liveshow_gc9_1 is 2131559757 and this
         * is 2131559760.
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
        public static final int liveshow_land_follow_color = 2131561043;
        public static final int liveshow_land_followed_border = 2131559777;
        public static final int liveshow_land_followed_button_bg = 2131559778;
        public static final int liveshow_land_host_follow = 2131559779;
        public static final int liveshow_land_host_followed = 2131559780;
        public static final int liveshow_land_host_name = 2131559781;
        public static final int liveshow_land_line_name = 2131559782;
        public static final int liveshow_land_live_tag_text = 2131559783;
        public static final int liveshow_land_living_viewer_num = 2131559784;
        public static final int liveshow_land_video_resolution_item_text = 2131561044;
        /**
         * Last field of the main run, at 2131559785. The ID order matches the name order
         * throughout both runs, so a lookup by name and a lookup by ID agree on position only
         * within one run.
         */
        public static final int liveshow_lc1 = 2131559785;
        /**
         * Being constant expressions, these fields can serve as switch case labels and annotation
         * arguments. A case label only compiles while the field keeps a literal initializer, so
         * changing one to a computed value breaks any switch that uses it.
         */
        public static final int liveshow_lc10 = 2131559786;
        /**
         * Each lcN and its lcN_1 partner sit one apart here: 2131559786 and 2131559787. Code that
         * steps from one to the other by adding 1 depends on that pairing. Further down it breaks,
         * for example at lc1_1 and lc3.
         */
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
        /**
         * Sorting is plain character order, so "lc1_1" comes after "lc19_1" ('_' sorts after '9').
         * This class has no bare lc1 to pair with it.
         */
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
         * lc3 takes the next value after lc29_1 (2131559826 to 2131559827) because values follow
         * name order, not the number inside the name. lc3_1 is placed after lc39_1, at 2131559848,
         * so lc3 and lc3_1 are 21 apart rather than 1.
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
        /**
         * The same pattern as lc3: lc4 is 2131559849 but lc4_1 is 2131559862, after lc46. Keep
         * this in mind before assuming lcN_1 equals lcN + 1.
         */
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
         * lc45 and lc46 have no _1 partner here. Looking up a _1 variant by name for these two
         * finds no field.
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
        public static final int liveshow_mic_pannel_avatar_boder;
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
         * This value belongs to the second run (2131561045), not the 21315599xx run around it. Its
         * neighbors are 2131559906 and 2131559907.
         */
        public static final int liveshow_payment_text = 2131561045;
        public static final int liveshow_play_tip_bk = 2131559907;
        public static final int liveshow_playback_bg = 2131559908;
        public static final int liveshow_playback_bg_color = 2131559909;
        public static final int liveshow_playback_item_color = 2131559910;
        public static final int liveshow_playback_item_selected = 2131559911;
        /**
         * Second-run value again (2131561046), next after liveshow_payment_text in that run.
         */
        public static final int liveshow_player_multispeed_panel_text_color = 2131561046;
        public static final int liveshow_popups_bg_solid = 2131559912;
        public static final int liveshow_pull_load_footer_image_color = 2131559913;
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
         * These three take 2131561047 to 2131561049, continuing the second run in name order.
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
         * 2131561050 is not used in this class; the second run skips from 2131561049 to 2131561051
         * here.
         */
        public static final int liveshow_tab_text_color = 2131561051;
        public static final int liveshow_tab_text_normal = 2131559966;
        public static final int liveshow_tab_text_selected = 2131559967;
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
        public static final int liveshow_transparent = 2131560007;
        public static final int liveshow_unable_send_color = 2131560011;
        public static final int liveshow_unable_send_text_color = 2131560012;
        public static final int liveshow_user_divider = 2131560013;
        public static final int liveshow_user_follow_view = 2131560014;
        public static final int liveshow_user_img_border = 2131560015;
        /**
         * The user_layer button-text fields fill 2131561054 to 2131561060 in name order.
         * 2131561061 is not used in this class; liveshow_user_rank_tab_title_text_color_1 takes
         * 2131561062.
         */
        public static final int liveshow_user_layer_ate_btn_txt = 2131561054;
        public static final int liveshow_user_layer_ate_btn_txt_1 = 2131561055;
        public static final int liveshow_user_layer_ate_btn_txt_hk = 2131561056;
        public static final int liveshow_user_layer_bg = 2131560016;
        public static final int liveshow_user_layer_follow_btn_txt = 2131561057;
        public static final int liveshow_user_layer_follow_btn_txt_1 = 2131561058;
        public static final int liveshow_user_layer_unfollow_btn_txt = 2131561059;
        public static final int liveshow_user_layer_unfollow_btn_txt_1 = 2131561060;
        public static final int liveshow_user_name = 2131560017;
        public static final int liveshow_user_number = 2131560018;
        public static final int liveshow_user_rank_tab_title_text_color_1 = 2131561062;
        public static final int liveshow_user_signature_text = 2131560019;
        public static final int liveshow_user_silence_text = 2131560020;
        public static final int liveshow_user_silence_text_p = 2131560021;
        public static final int liveshow_video_foreground = 2131560022;
        public static final int liveshow_video_layer_bg = 2131560023;
        public static final int liveshow_video_resolution_bg = 2131560024;
        public static final int liveshow_video_resolution_item_text = 2131561063;
        /**
         * The main run also has gaps, so values are not contiguous: 2131560024 is followed by
         * 2131560032 here.
         */
        public static final int liveshow_white = 2131560032;
        public static final int liveshow_white_transparent20 = 2131560033;
        public static final int liveshow_white_transparent30 = 2131560034;
        public static final int liveshow_white_transparent70 = 2131560035;
        public static final int liveshow_white_transparent80 = 2131560036;
        public static final int loading_text_color = 2131560037;
        public static final int mainpage_blue = 2131560040;
        public static final int material_blue_grey_800 = 2131560042;
        public static final int material_blue_grey_900 = 2131560043;
        public static final int material_blue_grey_950 = 2131560044;
        public static final int material_deep_teal_200 = 2131560045;
        public static final int material_deep_teal_500 = 2131560046;
        public static final int material_grey_100 = 2131560047;
        public static final int material_grey_300 = 2131560048;
        public static final int material_grey_50 = 2131560049;
        public static final int material_grey_600 = 2131560050;
        public static final int material_grey_800 = 2131560051;
        public static final int material_grey_850 = 2131560052;
        public static final int material_grey_900 = 2131560053;
        /**
         * Second-run value (2131561066). The two fields after it return to the 21315600xx run.
         */
        public static final int menu_edit_title_selector = 2131561066;
        public static final int menu_edit_title_selector_white = 2131560054;
        public static final int menu_edit_title_selector_white_pressed = 2131560055;
        public static final int msg_tab_badge_color = 2131560061;
        public static final int msg_tab_item_textcolor_color = 2131560062;
        public static final int msg_tab_item_textcolor_state_selected = 2131560063;
        public static final int msg_tab_unselect_color = 2131560064;
        public static final int navigator_category_dash_line = 2131560073;
        public static final int network_error_link_text_color = 2131560074;
        public static final int network_error_link_text_color_night = 2131560075;
        public static final int normal_gray_textcolor = 2131560079;
        public static final int normal_pink_textcolor = 2131560080;
        /**
         * The lowest value in this class, 2131558510, far below both runs. Sorting by value would
         * move this field to the top of the list.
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
        public static final int pic_upload_fail_background = 2131560126;
        public static final int pic_water_hint_color = 2131560127;
        public static final int picture_loading_text_color = 2131560128;
        public static final int picture_pullrefresh_last_update_time_color = 2131560129;
        public static final int picture_relate_ad_flag_background_color = 2131560130;
        public static final int picture_relate_ad_flag_text_color = 2131560131;
        public static final int pre_live_list_live_button_text_bg = 2131560134;
        public static final int pre_live_list_live_button_text_bg_time = 2131560135;
        public static final int pre_live_list_live_button_text_color = 2131560136;
        public static final int pre_live_list_live_charge_type = 2131560137;
        public static final int pre_live_list_live_charge_type_bg = 2131560138;
        public static final int pre_live_list_live_empty_bg = 2131560139;
        public static final int pre_live_list_live_free_type = 2131560140;
        public static final int pre_live_list_live_free_type_bg = 2131560141;
        public static final int pre_live_list_live_price_color = 2131560142;
        public static final int pre_live_list_live_start_color = 2131560143;
        public static final int pre_live_list_live_subscribe = 2131560144;
        public static final int pre_live_question_change_grey = 2131560145;
        public static final int pre_live_tag_view_audit_over_time = 2131560146;
        public static final int pre_live_tag_view_audit_pic_failed = 2131560147;
        public static final int pre_live_tag_view_audit_reject = 2131560148;
        public static final int pre_live_tag_view_audit_success_ready = 2131560149;
        public static final int pre_live_tag_view_auditting = 2131560150;
        public static final int pre_live_tag_view_live_end_or_failed = 2131560151;
        public static final int pre_live_tag_view_warn = 2131560152;
        public static final int preference_button_title_text_color = 2131560153;
        public static final int preference_category_title_text_color = 2131560154;
        public static final int preference_list_fragment_bg = 2131560155;
        public static final int preference_subtitle_text_color_disable = 2131560156;
        public static final int preference_subtitle_text_color_enable = 2131560157;
        public static final int preference_title_text_color_disable = 2131560158;
        public static final int preference_title_text_color_enable = 2131560159;
        public static final int preview_bottom_size = 2131560160;
        public static final int preview_bottom_toolbar_bg = 2131560161;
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
        public static final int red_high_light = 2131560184;
        public static final int refresh_result_bg_color = 2131560185;
        public static final int ripple_material_dark = 2131560189;
        public static final int ripple_material_light = 2131560190;
        public static final int scan_result_text_copy_color = 2131560242;
        public static final int scan_text_divider;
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
        public static final int sdk_bjh_primary;
        public static final int sdk_bjh_primary_alpha50 = 2131560258;
        public static final int sdk_black_alpha0;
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
         * The two selector fields use 2131561086 and 2131561087 from the second run. The fields
         * before and after them continue the main run at 2131560278 and 2131560279.
         */
        public static final int sdk_cev_btn_text_dark_selector = 2131561086;
        public static final int sdk_cev_btn_text_light_selector = 2131561087;
        public static final int sdk_cev_sub_title_text_dark = 2131560279;
        public static final int sdk_cev_sub_title_text_light = 2131560280;
        public static final int sdk_cev_title_text_dark = 2131560281;
        public static final int sdk_cev_title_text_light = 2131560282;
        /**
         * Names ending in a hex-like code such as 060606 or 2F2B3D are identifiers only. Nothing
         * in this class ties them to the int value they hold.
         */
        public static final int sdk_color_060606_alpha60 = 2131560283;
        public static final int sdk_color_2F2B3D = 2131560284;
        public static final int sdk_color_2a2a2a = 2131560285;
        public static final int sdk_color_323232 = 2131560286;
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

        static {
            ala_alc_51 = 2131558527;
            ala_alc_53 = 2131558528;
            ala_alc_70 = 2131558531;
            ala_live_black_text = 2131558544;
            ala_live_black_text_50 = 2131558545;
            ala_live_light_gray_text_color = 2131558547;
            color_000000_30 = com.baidu.live.sdk.res.R.color.color_000000_30;
            color_333333 = 2131558728;
            color_3855D5 = 2131558732;
            color_3A60FC = 2131558736;
            color_666666 = 2131558402;
            color_FFFF3333 = 2131558793;
            live_goods_coupon_bg = 2131559106;
            live_master_consult_tv_rejection = 2131559131;
            live_master_goods_auction_text_yellow = 2131559133;
            live_master_v12_content_black = 2131559136;
            live_master_v12_split_line_eee = 2131559143;
            live_master_v12_title_black = 2131559144;
            live_price_red_textcolor = 2131559149;
            live_user_list_item_top_three = com.baidu.live.sdk.res.R.color.live_user_list_item_top_three;
            liveshow_mic_pannel_avatar_boder = 2131559889;
            scan_text_divider = 2131560243;
            sdk_bjh_primary = 2131560257;
            sdk_black_alpha0 = 2131560259;
            sdk_common_color_10106 = 2131560371;
            sdk_common_color_10266 = 2131560464;
            sdk_cp_cont_b = 2131560553;
            sdk_cp_cont_d = 2131560558;
            sdk_cp_cont_g = 2131560569;
        }
    }

    /**
     * In this class every value rises in declaration order, including those set in the static
     * block. For example, accelerate_quad is 2131034124, alpha_in is 2131034136 and
     * anim_1yuan_gift_enter is 2131034138. The steps are uneven (12, then 2), so a missing
     * identifier cannot be found by counting from a neighbour.
     */
    public static final class Anim {
        public static final int abc_fade_in = 2131034112;
        public static final int abc_fade_out = 2131034113;
        public static final int abc_grow_fade_in_from_bottom = 2131034114;
        public static final int abc_popup_enter = 2131034115;
        public static final int abc_popup_exit = 2131034116;
        public static final int abc_shrink_fade_out_from_bottom = 2131034117;
        public static final int abc_slide_in_bottom = 2131034118;
        public static final int abc_slide_in_top = 2131034119;
        public static final int abc_slide_out_bottom = 2131034120;
        public static final int abc_slide_out_top = 2131034121;
        public static final int abc_tooltip_enter = 2131034122;
        public static final int abc_tooltip_exit = 2131034123;
        public static final int accelerate_quad = 2131034124;
        /**
         * This is a blank final, so the static block below must assign it exactly once, or the
         * class fails to compile. Because it is not a constant variable, it cannot be a switch
         * case label or an annotation element value. Reading it triggers initialization of Anim.
         */
        public static final int alpha_in;
        public static final int alpha_out;
        /**
         * 2131034138 follows alpha_out, whose value 2131034137 is assigned in the static block.
         */
        public static final int anim_1yuan_gift_enter = 2131034138;
        public static final int anim_1yuan_gift_exit = 2131034139;
        public static final int big_pic_toast_enter = 2131034147;
        public static final int big_pic_toast_exit = 2131034148;
        public static final int bottom_menu_appear = 2131034149;
        public static final int bottom_menu_disappear = 2131034150;
        public static final int brower_menu_close = 2131034151;
        public static final int brower_menu_open = 2131034152;
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2131034153;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2131034154;
        public static final int btn_checkbox_to_checked_icon_null_animation = 2131034155;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2131034156;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2131034157;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 2131034158;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 2131034159;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2131034160;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2131034161;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 2131034162;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2131034163;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2131034164;
        public static final int common_menu_popupwindow_grow_fade_in = 2131034165;
        public static final int common_menu_popupwindow_grow_fade_in_from_bottom = 2131034166;
        public static final int common_menu_popupwindow_shrink_fade_out = 2131034167;
        public static final int common_menu_popupwindow_shrink_fade_out_from_bottom = 2131034168;
        public static final int decelerate_quad = 2131034169;
        public static final int dialog_right_in = 2131034176;
        public static final int dialog_right_out = 2131034177;
        public static final int emotion_long_pressed_entry = 2131034181;
        public static final int emotion_long_pressed_exit = 2131034182;
        public static final int fade_out = 2131034184;
        public static final int feed_update_loading_progressbar_2 = 2131034185;
        public static final int fragment_close_enter = 2131034186;
        public static final int fragment_close_exit = 2131034187;
        public static final int fragment_fade_enter = 2131034188;
        public static final int fragment_fade_exit = 2131034189;
        public static final int fragment_fast_out_extra_slow_in = 2131034190;
        public static final int fragment_open_enter = 2131034191;
        public static final int fragment_open_exit = 2131034192;
        public static final int highlight_toast_show = 2131034196;
        public static final int hold = 2131034198;
        public static final int light_picture_fade_in = 2131034200;
        public static final int light_picture_fade_out = 2131034201;
        public static final int live_consulit_authorview_describe_in = 2131034202;
        public static final int live_consulit_authorview_describe_out = 2131034203;
        public static final int live_dialog_in = 2131034204;
        public static final int live_dialog_out = 2131034205;
        public static final int live_master_list_pop_half_enter_ani = 2131034208;
        public static final int live_master_list_pop_half_exit_ani = 2131034209;
        public static final int live_push_up_in = 2131034210;
        public static final int live_push_up_out = 2131034211;
        public static final int live_task_panel_item_in = 2131034212;
        public static final int liveshow_anim_from_bottom_to_top = 2131034213;
        public static final int liveshow_anim_from_top_to_bottom = 2131034214;
        public static final int liveshow_anim_scale_dialog_in = 2131034215;
        public static final int liveshow_anim_scale_dialog_out = 2131034216;
        public static final int liveshow_anim_scale_shop_pop_in = 2131034217;
        public static final int liveshow_anim_scale_shop_pop_out = 2131034218;
        public static final int liveshow_anim_task_panel_dialog_in = 2131034221;
        public static final int liveshow_author_pop_window_enter_anim = 2131034222;
        public static final int liveshow_author_pop_window_enter_anim_land = 2131034223;
        public static final int liveshow_author_pop_window_exit_anim = 2131034224;
        public static final int liveshow_author_pop_window_exit_anim_land = 2131034225;
        public static final int liveshow_dialog_exit = 2131034226;
        public static final int liveshow_from_left_to_right_anim = 2131034227;
        public static final int liveshow_from_right_to_left_anim = 2131034228;
        public static final int liveshow_layer_from_bottom_to_top_anim = 2131034229;
        public static final int liveshow_layer_from_left_to_right_anim = 2131034230;
        public static final int liveshow_layer_from_right_to_left_anim = 2131034231;
        public static final int liveshow_layer_from_top_to_bottom_anim = 2131034232;
        public static final int liveshow_list_pop_full_enter_ani = 2131034233;
        public static final int liveshow_list_pop_full_exit_ani = 2131034234;
        public static final int liveshow_list_pop_half_enter_ani = 2131034235;
        public static final int liveshow_list_pop_half_exit_ani = 2131034236;
        public static final int liveshow_subscribe_loading_progress = 2131034242;
        public static final int liveshow_white_loading_progress = 2131034243;
        public static final int notice_popupwindow_in = 2131034244;
        public static final int notice_popupwindow_out = 2131034245;
        public static final int novel_loading_progress = 2131034246;
        public static final int pop_window_dismiss_anim = 2131034249;
        public static final int pop_window_show_anim = 2131034250;
        public static final int progress_button_loading_progress = 2131034251;
        public static final int rotate_progressbar = 2131034253;
        /**
         * This and the next field are blank finals set in the static block to 2131034264 and
         * 2131034265. Those values fit between rotate_progressbar (2131034253) and
         * sdk_anim_alpha_0_to_1_duration_300 (2131034266), so the rising order holds.
         */
        public static final int sdk_activity_close_translate_to_right;
        public static final int sdk_activity_open_translate_from_right;
        /**
         * 2131034266 continues directly from sdk_activity_open_translate_from_right, which is
         * assigned 2131034265 in the static block.
         */
        public static final int sdk_anim_alpha_0_to_1_duration_300 = 2131034266;
        public static final int sdk_anim_alpha_1_to_0_duration_300 = 2131034267;
        public static final int sdk_dialog_ani_b2t_enter = 2131034268;
        public static final int sdk_dialog_ani_b2t_exit = 2131034269;
        public static final int sdk_dialog_ani_l2r_enter = 2131034270;
        public static final int sdk_dialog_ani_l2r_exit = 2131034271;
        public static final int sdk_dialog_ani_r2l_enter = 2131034272;
        public static final int sdk_dialog_ani_r2l_exit = 2131034273;
        public static final int sdk_dialog_ani_t2b_enter = 2131034274;
        public static final int sdk_dialog_ani_t2b_exit = 2131034275;
        public static final int sdk_dialog_enter = 2131034276;
        public static final int sdk_dialog_exit = 2131034277;
        public static final int sdk_fade_in = 2131034278;
        public static final int sdk_fade_out = 2131034279;
        public static final int sdk_in_from_bottom = 2131034280;
        public static final int sdk_in_from_right = 2131034281;
        public static final int sdk_out_to_bottom = 2131034282;
        public static final int sdk_out_to_right = 2131034283;
        public static final int sdk_push_right_in = 2131034284;
        public static final int sdk_push_right_out = 2131034285;
        public static final int sdk_push_top_in = 2131034286;
        public static final int sdk_push_top_out = 2131034287;
        /**
         * These two blank finals take 2131034288 and 2131034289 in the static block. That fills
         * the run from sdk_push_top_out (2131034287) to sdk_share_dialog_enter (2131034290)
         * without a gap.
         */
        public static final int sdk_push_up_in;
        public static final int sdk_push_up_out;
        public static final int sdk_share_dialog_enter = 2131034290;
        public static final int sdk_share_dialog_exit = 2131034291;
        public static final int sdk_translate_in_t2b_1500 = 2131034292;
        public static final int sdk_translate_out_b2t_1500 = 2131034293;
        public static final int skin_menu_close = 2131034294;
        public static final int skin_menu_open = 2131034295;
        public static final int slide_bottom_in_from_left = 2131034296;
        public static final int slide_bottom_out_to_left = 2131034297;
        public static final int slide_down = 2131034298;
        public static final int slide_in_from_bottom = 2131034299;
        public static final int slide_in_from_left = 2131034300;
        public static final int slide_in_from_right = 2131034301;
        public static final int slide_in_from_top = 2131034302;
        public static final int slide_in_left = 2131034303;
        public static final int slide_in_right = 2131034304;
        public static final int slide_out_left = 2131034305;
        public static final int slide_out_right = 2131034306;
        public static final int slide_out_to_bottom = 2131034307;
        public static final int slide_out_to_left = 2131034308;
        public static final int slide_out_to_right = 2131034309;
        public static final int slide_out_to_right_zadjustment_top = 2131034310;
        public static final int slide_up = 2131034311;
        public static final int t9_keyboard_layout_anim = 2131034312;
        public static final int t9_keyboard_show_anim = 2131034313;
        public static final int toast_enter = 2131034314;
        public static final int toast_exit = 2131034315;
        public static final int update_loading_progressbar_anim = 2131034339;
        public static final int wallet_base_slide_from_left = 2131034340;
        public static final int wallet_base_slide_from_right = 2131034341;
        public static final int wallet_base_slide_to_left = 2131034342;
        public static final int wallet_base_slide_to_right = 2131034343;

        // Assigned at class init, so these are not inlined as compile-time constants
        static {
            // Each line here pairs with a blank final declared above. None reads another field, so
            // the order of assignments does not matter. Removing a line, or assigning the same
            // field twice, is a compile error.
            alpha_in = 2131034136;
            alpha_out = 2131034137;
            sdk_activity_close_translate_to_right = 2131034264;
            sdk_activity_open_translate_from_right = 2131034265;
            sdk_push_up_in = 2131034288;
            sdk_push_up_out = 2131034289;
        }
    }

    /**
     * Each number is an identifier, not a colour value. color_333333 holds 2131558728, not the RGB
     * value 333333, and color_FFFF3333 holds 2131558793. Unlike in Anim, values here do not always
     * rise in declaration order, so a field's number cannot be inferred from its neighbours.
     */
    public static final class Color {
        /**
         * The fields without initializers, from here through sdk_cp_cont_g and a few further down,
         * are blank finals assigned in the static block at the end of this class.
         */
        public static final int ala_alc_51;
        public static final int ala_alc_53;
        public static final int ala_alc_70;
        public static final int ala_live_black_text;
        public static final int ala_live_black_text_50;
        public static final int ala_live_light_gray_text_color;
        public static final int color_000000_30;
        public static final int color_333333;
        public static final int color_3855D5;
        public static final int color_3A60FC;
        public static final int color_666666;
        public static final int color_FFFF3333;
        public static final int live_goods_coupon_bg;
        public static final int live_master_consult_tv_rejection;
        public static final int live_master_goods_auction_text_yellow;
        public static final int live_master_v12_content_black;
        public static final int live_master_v12_split_line_eee;
        public static final int live_master_v12_title_black;
        public static final int live_price_red_textcolor;
        public static final int live_user_list_item_top_three;
        public static final int liveshow_mic_pannel_avatar_boder;
        public static final int scan_text_divider;
        public static final int sdk_bjh_primary;
        public static final int sdk_black_alpha0;
        public static final int sdk_common_color_10106;
        public static final int sdk_common_color_10266;
        public static final int sdk_cp_cont_b;
        public static final int sdk_cp_cont_d;
        public static final int sdk_cp_cont_g;
        /**
         * This is the first field in this class with a constant initializer. Callers compiled
         * against it carry 2131560642 themselves.
         */
        public static final int sdk_enter_forum_search_text_color_1 = 2131560642;
        public static final int sdk_f2f2f2 = 2131560643;
        public static final int sdk_follow_color_n = 2131560644;
        public static final int sdk_follow_color_s = 2131560645;
        public static final int sdk_frs_miss_sign_color_1 = 2131560646;
        public static final int sdk_graffiti_mask_color_1 = 2131560647;
        public static final int sdk_gray = 2131560648;
        public static final int sdk_hk_gradient_color_end = 2131560649;
        /**
         * This blank final is assigned 2131560650, which fills the single gap between
         * sdk_hk_gradient_color_end (2131560649) and sdk_im_attention_color (2131560651).
         */
        public static final int sdk_hk_gradient_color_start;
        public static final int sdk_im_attention_color = 2131560651;
        /**
         * 2131561088 breaks the rising order. It sits between 2131560651 and 2131560652, and
         * sdk_navi_del_text, sdk_navi_done_text and sdk_navi_op_text continue from it with
         * 2131561089 to 2131561091.
         */
        public static final int sdk_im_barrage_switch_text_color = 2131561088;
        public static final int sdk_im_official_color = 2131560652;
        public static final int sdk_input_color_n = 2131560653;
        public static final int sdk_input_color_s = 2131560654;
        public static final int sdk_live_bug_color_f6f7f8_alpha20 = 2131560655;
        public static final int sdk_live_buy_color_f6f7f8 = 2131560656;
        public static final int sdk_mem_center_vip_blue_1 = 2131560657;
        public static final int sdk_mem_center_vip_orange_n_1 = 2131560658;
        public static final int sdk_mem_center_vip_orange_s_1 = 2131560659;
        public static final int sdk_navi_del_text = 2131561089;
        public static final int sdk_navi_done_text = 2131561090;
        public static final int sdk_navi_op_text = 2131561091;
        public static final int sdk_noble_gift_entry_tip = 2131560660;
        /**
         * 2131561092 belongs to the higher run that also holds the sdk_navi fields. The next field
         * drops back to 2131560661.
         */
        public static final int sdk_ph_btn_next_step_color = 2131561092;
        public static final int sdk_ph_common_color_10226 = 2131560661;
        public static final int sdk_ph_common_color_10252 = 2131560662;
        public static final int sdk_ph_cp_link_tip_a_alpha30 = 2131560663;
        public static final int sdk_qm_main_color = 2131560664;
        public static final int sdk_qm_main_color_alpha20 = 2131560665;
        public static final int sdk_qm_main_color_alpha80 = 2131560666;
        public static final int sdk_s_actionbar_text_line_color_n_1 = 2131560667;
        public static final int sdk_s_actionbar_text_line_color_s_1 = 2131560668;
        public static final int sdk_s_navbar_search_btn_color_1 = 2131560669;
        public static final int sdk_s_navbar_title_color = 2131560670;
        public static final int sdk_s_navbar_title_color_1 = 2131560671;
        public static final int sdk_s_tabbar_text_color_n_1 = 2131560672;
        public static final int sdk_s_tabbar_text_color_s_1 = 2131560673;
        public static final int sdk_sub_pb_selected_1 = 2131560674;
        public static final int sdk_sub_url_separate_1 = 2131560675;
        public static final int sdk_swipe_layout_night_bg = 2131560676;
        public static final int sdk_swipe_layout_normal_bg = 2131560677;
        /**
         * This blank final is assigned 2131560678, between sdk_swipe_layout_normal_bg (2131560677)
         * and sdk_user_like_button_text_color_s (2131560679).
         */
        public static final int sdk_transparent;
        public static final int sdk_user_like_button_text_color_s = 2131560679;
        public static final int sdk_user_like_button_text_color_s_1 = 2131560680;
        public static final int sdk_white_alpha0 = 2131560681;
        public static final int sdk_white_alpha10 = 2131560682;
        /**
         * The sdk_white_alpha values follow the text order of the names, not the numeric alpha.
         * alpha100 is 2131560683, which falls between alpha10 (2131560682) and alpha15
         * (2131560684).
         */
        public static final int sdk_white_alpha100;
        public static final int sdk_white_alpha15 = 2131560684;
        public static final int sdk_white_alpha20 = 2131560685;
        public static final int sdk_white_alpha25 = 2131560686;
        public static final int sdk_white_alpha30 = 2131560687;
        public static final int sdk_white_alpha40 = 2131560688;
        /**
         * By the same text order, alpha5 is 2131560689 and comes after alpha40 (2131560688), not
         * before alpha10.
         */
        public static final int sdk_white_alpha5 = 2131560689;
        /**
         * alpha50, alpha60 and alpha70 are assigned 2131560690 to 2131560692 in the static block.
         * alpha70_1 then continues with 2131560693.
         */
        public static final int sdk_white_alpha50;
        public static final int sdk_white_alpha60;
        public static final int sdk_white_alpha70;
        public static final int sdk_white_alpha70_1 = 2131560693;
        public static final int sdk_white_alpha80 = 2131560694;
        /**
         * This blank final is assigned 2131560695, between sdk_white_alpha80 (2131560694) and
         * sdk_white_alpha95 (2131560696).
         */
        public static final int sdk_white_alpha90;
        public static final int sdk_white_alpha95 = 2131560696;
        public static final int search_error_webview_night_bg = 2131560697;
        public static final int secondary_text_default_material_dark = 2131560698;
        public static final int secondary_text_default_material_light = 2131560699;
        public static final int secondary_text_disabled_material_dark = 2131560700;
        public static final int secondary_text_disabled_material_light = 2131560701;
        /**
         * Like the sdk_navi fields, this value and the next come from the higher run (2131561093
         * and 2131561096), while their neighbours stay near 2131560700.
         */
        public static final int selector_b_price_input_hint_color = 2131561093;
        public static final int selector_live_b_goods_tv_color_introducing = 2131561096;
        public static final int setting_item_divider_color = 2131560703;
        public static final int setting_item_normal = 2131560705;
        public static final int setting_item_pressed = 2131560706;
        public static final int setting_new_tip_text_color = 2131560707;
        public static final int skin_menu_title = 2131560710;
        public static final int skin_tabhost_tab = 2131560711;
        public static final int storage_situation_bg = 2131560715;
        public static final int storage_situation_data_text = 2131560716;
        public static final int storage_situation_image_bg = 2131560717;
        public static final int storage_situation_text = 2131560718;
        public static final int story_read = 2131560719;
        public static final int story_unread = 2131560720;
        public static final int surrounding_area = 2131560723;
        public static final int switch_thumb_disabled_material_dark = 2131560727;
        public static final int switch_thumb_disabled_material_light = 2131560728;
        /**
         * The two switch_thumb_material fields hold 2131561099 and 2131561100, whereas the
         * switch_thumb fields around them hold 2131560727 to 2131560730.
         */
        public static final int switch_thumb_material_dark = 2131561099;
        public static final int switch_thumb_material_light = 2131561100;
        public static final int switch_thumb_normal_material_dark = 2131560729;
        public static final int switch_thumb_normal_material_light = 2131560730;
        public static final int tab_bar_divider = 2131560731;
        public static final int tab_bar_divider_night = 2131560732;
        public static final int tab_content_manage_select_color = 2131560733;
        public static final int tab_indicator_color = 2131560734;
        public static final int tab_item_color = 2131561101;
        public static final int tab_main_more_article_text_color = 2131560735;
        public static final int tab_sub_item_color = 2131561102;
        public static final int tab_text_selected = 2131560736;
        public static final int tab_text_unselected = 2131560737;
        public static final int text_color_normal = 2131560740;
        public static final int title_text_color = 2131560742;
        public static final int titlebar_press_text = 2131561104;
        public static final int toast_bg_color = 2131560743;
        public static final int toast_bg_stroke_color = 2131560744;
        public static final int toast_button_bg_enable_color = 2131560745;
        public static final int toast_button_bg_stroke_color = 2131560746;
        public static final int toast_button_bg_unable_color = 2131560747;
        public static final int toast_text_color = 2131560749;
        public static final int tooltip_background_dark = 2131560750;
        public static final int tooltip_background_light = 2131560751;
        public static final int total_comment_num_color = 2131560752;
        public static final int traffic_mode_settings_background_color = 2131560753;
        public static final int traffic_mode_settings_item_background_color = 2131560754;
        public static final int traffic_mode_settings_line_background_color = 2131560755;
        public static final int traffic_mode_settings_menu_line_background_color = 2131560756;
        public static final int traffic_mode_settings_subtitle_color = 2131560757;
        public static final int traffic_mode_settings_title_color = 2131560758;
        public static final int transparent = 2131560760;
        public static final int ui_cover_layer_color = 2131560900;
        public static final int user_tab_dividercolor = 2131560902;
        public static final int video_assort_black_textcolor = 2131560904;
        public static final int video_assort_blue_textcolor = 2131560905;
        public static final int video_detail_bg = 2131560906;
        public static final int video_detail_jump_text_color = 2131560907;
        public static final int video_detail_like_color = 2131560908;
        public static final int video_detail_like_color_enable = 2131560909;
        public static final int video_detail_tag_stroke = 2131560910;
        public static final int video_detail_tag_stroke_press = 2131560911;
        public static final int video_download_detail_titlebar_bg = 2131560912;
        public static final int video_download_item_title_text_color = 2131560913;
        public static final int video_favorite_added_text_color = 2131560914;
        public static final int video_favorite_unadded_text_color = 2131560915;
        public static final int video_frame_pop_banner_bg = 2131560916;
        public static final int video_shadow_color = 2131560917;
        public static final int video_shadow_dark_color = 2131560918;
        public static final int video_tag_bg_color = 2131560919;
        public static final int video_tag_frame_color = 2131560920;
        public static final int view_line_bg_color = 2131560921;
        public static final int vote_item_button_background = 2131560924;
        public static final int vote_item_color_gray = 2131560925;
        public static final int vote_item_color_living = 2131560926;
        public static final int wake_up_write_bg_color = 2131560931;
        public static final int webview_parent_container_bg_color = 2131560932;
        public static final int wheel_selected_divider = 2131560933;
        /**
         * This blank final is assigned 2131560934. It lies below white_100 (2131560936), which is
         * declared after it.
         */
        public static final int white;
        public static final int white_100 = 2131560936;
        public static final int white_20 = 2131560938;
        public static final int white_70 = 2131560944;
        public static final int white_background = 2131560950;
        public static final int white_pressed = 2131560951;
        public static final int white_solid = 2131560952;
        public static final int white_text = 2131560953;
        public static final int white_textcolor = 2131560954;
        public static final int white_translucent = 2131560955;

        // Assigned at class init, so these are not inlined as compile-time constants
        static {
            // 2131558402 is lower than every other value assigned in this block, including
            // color_000000_30 (2131558711) just before it. Declaration order here says nothing
            // about numeric order.
            // The sdk_ fields assigned in this block (2131560257 to 2131560569) all fall below the
            // first constant-initialized sdk_ field, sdk_enter_forum_search_text_color_1
            // (2131560642).
            ala_alc_51 = 2131558527;
            ala_alc_53 = 2131558528;
            ala_alc_70 = 2131558531;
            ala_live_black_text = 2131558544;
            ala_live_black_text_50 = 2131558545;
            ala_live_light_gray_text_color = 2131558547;
            color_000000_30 = 2131558711;
            color_333333 = 2131558728;
            color_3855D5 = 2131558732;
            color_3A60FC = 2131558736;
            color_666666 = 2131558402;
            color_FFFF3333 = 2131558793;
            live_goods_coupon_bg = 2131559106;
            live_master_consult_tv_rejection = 2131559131;
            live_master_goods_auction_text_yellow = com.baidu.live.sdk.res.R.color.live_master_goods_auction_text_yellow;
            live_master_v12_content_black = 2131559136;
            live_master_v12_split_line_eee = 2131559143;
            live_master_v12_title_black = 2131559144;
            live_price_red_textcolor = 2131559149;
            live_user_list_item_top_three = 2131559222;
            liveshow_mic_pannel_avatar_boder = 2131559889;
            scan_text_divider = 2131560243;
            sdk_bjh_primary = 2131560257;
            sdk_black_alpha0 = 2131560259;
            sdk_common_color_10106 = 2131560371;
            sdk_common_color_10266 = 2131560464;
            sdk_cp_cont_b = 2131560553;
            sdk_cp_cont_d = 2131560558;
            sdk_cp_cont_g = 2131560569;
            sdk_hk_gradient_color_start = 2131560650;
            sdk_transparent = 2131560678;
            sdk_white_alpha100 = 2131560683;
            sdk_white_alpha50 = 2131560690;
            sdk_white_alpha60 = 2131560691;
            sdk_white_alpha70 = 2131560692;
            sdk_white_alpha90 = 2131560695;
            white = 2131560934;
        }
    }
}
