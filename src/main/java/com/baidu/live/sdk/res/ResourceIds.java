package com.baidu.live.sdk.res;

/**
 * The live resources under the names the anchor widgets read them by (LayoutIds, ViewIds, StringRes2, ColorRes2,
 * DrawableIds, DimenIds): each entry is the resource of the same name.
 */
public final class ResourceIds {

    public static final class LayoutIds {
        public static final int custom_b_mic_price_set_layout = R.layout.custom_b_mic_price_set_layout;
    }

    public static final class StringRes2 {
        public static final int live_b_please_input_special_price_should_less_than_mic = R.string.live_b_please_input_special_price_should_less_than_mic;
    }

    public static final class ViewIds {
        public static final int custom_b_mic_et_discount_price = R.id.custom_b_mic_et_discount_price;
        public static final int custom_b_mic_et_price = R.id.custom_b_mic_et_price;
        public static final int custom_b_mic_split00 = R.id.custom_b_mic_split00;
        public static final int custom_b_mic_tv_duration = R.id.custom_b_mic_tv_duration;
    }
}
