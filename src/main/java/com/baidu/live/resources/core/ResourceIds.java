/*
 * Maps the names the live screens read to Android resource ids, in nested holder classes grouped
 * by resource type: colors, one dimension, view ids, layouts, strings and one style. Most entries
 * are literal numbers. Java treats those as compile-time constants and copies them into every
 * class that reads them, so a changed number reaches a reader only after that reader is
 * recompiled. The few entries that name a field of the imported R class take whatever value R
 * holds instead.
 */
package com.baidu.live.resources.core;

import com.baidu.live.sdk.res.R;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class ResourceIds {

    /**
     * Color ids. sdk_white_alpha100 holds the same number as ResIds.ColorRes2.sdk_white_alpha100,
     * and live_master_v12_split_line_eee holds the same number as
     * StringResources.ResourceIds.ColorRes.live_master_v12_split_line_eee. Each pair names one
     * color, so a change to one number has to be made in both places.
     */
    public static final class Color2 {
        public static final int live_goods_coupon_bg = 2131559106;
        public static final int live_master_v12_split_line_eee = 2131559143;
        public static final int sdk_white_alpha100 = 2131560683;
    }

    /**
     * sdk_ds36 carries the same number as the sdk_ds36 entries in ResIds.DimenRes and
     * ResIds.DimenRes2, so all three must stay equal.
     */
    public static final class Dimen {
        public static final int sdk_ds36 = 2131427432;
    }

    /**
     * View ids. ala_live_include_header_nav equals
     * StringResources.ResourceIds.IdRes.ala_live_include_header_nav. The chat-room dialog ids and
     * the two pay checkbox ids are read from R rather than written as literals.
     */
    public static final class Id {
        public static final int ala_live_include_header_nav = 2131822934;
        public static final int ala_live_prepare_title_input_btn = 2131823778;
        public static final int ala_live_prepare_title_input_et = 2131823777;
        public static final int ala_live_prepare_title_input_hint = 2131823779;
        public static final int cancel_for_chatroom_dialog = R.id.cancel_for_chatroom_dialog;
        public static final int chat_room_dialog_root = R.id.chat_room_dialog_root;
        public static final int chatroom_order_text = R.id.chatroom_order_text;
        public static final int edit_order_text = 2131823771;
        public static final int free_audio_chat_checkBox = 2131823351;
        public static final int free_audio_chat_checkBox_view = 2131823350;
        public static final int live_audio_chat_pay_convert_describe_tv = 2131823358;
        public static final int live_audio_chat_pay_edit_ll = 2131823354;
        public static final int live_audio_chat_pay_edit_text = 2131823357;
        public static final int live_audio_chat_pay_price_symbol_tv = 2131823356;
        public static final int live_audio_chat_pay_price_tv = 2131823355;
        public static final int live_audio_chat_type_chose_cancel_tv = 2131823348;
        public static final int live_audio_chat_type_chose_complete_tv = 2131823349;
        public static final int live_chat_audio_illustrate = 2131823359;
        public static final int live_goods_activity_root = 2131824049;
        public static final int live_goods_coupon_pager = 2131824057;
        public static final int live_goods_coupon_sort_cancle = 2131824054;
        public static final int live_goods_coupon_sort_container = 2131824053;
        public static final int live_goods_coupon_sort_ok = 2131824055;
        public static final int live_goods_coupon_tab_coupon = 2131824052;
        public static final int live_goods_coupon_tab_goods = 2131824051;
        public static final int live_master_iv_back = 2131824058;
        public static final int live_master_prepare_title_input_root = 2131823776;
        public static final int pay_audio_chat_checkBox = R.id.pay_audio_chat_checkBox;
        public static final int pay_audio_chat_checkBox_view = R.id.pay_audio_chat_checkBox_view;
    }

    public static final class Layout2 {
        public static final int live_master_act_mic_type_choose = 2130969145;
        public static final int live_master_ala_live_prepare_dialog_for_chatroom = 2130969222;
        public static final int live_master_ala_live_prepare_dialog_title_input = 2130969224;
        public static final int live_master_goods_activity = 2130969303;
    }

    /**
     * String ids. Each is resolved through the app's resources when a screen asks for its text, so
     * the wording comes from the resource files, not from this class.
     */
    public static final class StringIds {
        public static final int ala_live_prepare_at_least_6_word = 2131362181;
        public static final int ala_live_prepare_at_least_8_word = 2131362182;
        public static final int ala_live_prepare_short_of_d_words_yet = 2131362219;
        public static final int ala_live_prepare_title_length_d_d = 2131362225;
        public static final int live_audio_chat_fee_count_title = 2131363227;
        public static final int live_audio_chat_fee_unselected_title = 2131363228;
        public static final int live_audio_chat_free_title = 2131363230;
        public static final int live_audio_chat_free_title_format = 2131363231;
        public static final int live_audio_chat_prompt_have_image_title = 2131363237;
        public static final int live_audio_chat_prompt_no_image_title = 2131363238;
        public static final int live_b_max_input_d_words = 2131363300;
    }

    /**
     * Has the same number as LiveSdkRes.Style.sdk_Transparent, so both classes name one style.
     */
    public static final class Style {
        public static final int sdk_Transparent = 2131493577;
    }
}
