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
    }

}
