package com.baidu.live.resource.sdk;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class LiveResourceIds {

    public static final class LayoutRes2 {
        public static final int live_b_fans_name_edit_popup = 2130969096;
    }

    public static final class StyleRes2 {
        public static final int sdk_Transparent_SoftInputMod = 2131493579;
    }

    public static final class ViewRes {
        public static final int act_b_fans_root = 2131823083;
        public static final int dialog_b_fans_name_edit_view = 2131823084;
        public static final int live_popup_head_left = 2131822929;
        public static final int live_popup_head_right = 2131822931;
    }

    public static final class dimen {
        public static final int sdk_ds132 = 2131427350;
        public static final int sdk_ds16 = 2131427364;
        public static final int sdk_ds20 = 2131427385;
        public static final int sdk_ds6 = 2131427496;
        public static final int sdk_ds80 = 2131427526;
        public static final int sdk_ds90 = 2131427536;
        public static final int sdk_tbds130 = 2131427879;
        public static final int sdk_tbds27 = 2131427948;
        public static final int sdk_tbds64 = 2131428027;
    }
}
