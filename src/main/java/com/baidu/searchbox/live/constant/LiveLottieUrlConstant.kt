/*
 * Holds a flat table of compile-time string constants, each a full HTTPS address of a remotely
 * hosted asset, all on one host. Paths under lottie/android end in .json, while paths under
 * resource/android end in .png or .webp, so not every entry is an animation despite the object's
 * name. Because const val values are inlined into calling code at compile time, a changed address
 * takes effect only where callers are recompiled. There is no logic, state or call order here;
 * callers just read the fields.
 */
package com.baidu.searchbox.live.constant

object LiveLottieUrlConstant {
    /**
     * Paths with a new_ prefix sit in the same folder as unprefixed ones; the prefix is only part
     * of the file name and drives no logic here.
     */
    const val EXIT_GUIDE = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/new_live_exit_guide.json"
    /**
     * The value is split over two lines only for length; it is still one unbroken string literal.
     */
    const val GUIDE_VACCINES_TIP =
        "https://ala-rmb-gift.bj.bcebos.com/lottie/android/new_liveshow_goods_guide_vaccines_tip.json"
    const val GOODS_REGISTER_NUM_TIP = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/new_liveshow_goods_guide_register_number_tip.json"
    const val COUPON_PENDANT_BTN = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/new_live_coupon_pendant_btn.json"
    const val COUPON_PENDANT_BG = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/new_live_coupon_pendant_bg.json"
    const val GAOKAO_SHARE_HELP_PENDANT = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/new_liveshow_consult_gaokao_share_help_pendant.json"
    const val SINGLE_GROUP = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_single_group_new.json"
    /**
     * This entry and the next form a night/day pair that differ only in the file-name suffix; the
     * caller chooses between them, since nothing here does.
     */
    const val RANK_AVATAR_TAG_NIGHT = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_rank_avatar_live_tag_night.json"
    const val RANK_AVATAR_TAG_DAY = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_rank_avatar_live_tag_day.json"
    const val COLLECTION_LIVE_ANI = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_collection_live_ani.json"
    const val FOLLOW_LEAD_GIFT = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_follow_lead_gift.json"
    const val ROOM_VIEWING = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_room_viewing.json"
    const val VOICE_PENDANT_AVATAR_ANIM = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_voice_pendant_avatar_anim.json"
    const val BOTTOM_BAR_GUIDE_AUDIO_CHAT = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_bottombar_guide_audiochat.json"
    /**
     * Several audio-chat entries from here on come as a base name plus a _NIGHT twin
     * (DATE_AUDIO_CHAT_TIP, AUDIO_CHAT_TIP, AUDIO_CHAT_IN_CHAT), so adding a new variant means
     * adding both fields to keep each pair complete.
     */
    const val DATE_AUDIO_CHAT_TIP = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_date_audio_chat_tip.json"
    const val DATE_AUDIO_CHAT_TIP_NIGHT = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_date_audio_chat_tip_night.json"
    const val AUDIO_CHAT_TIP = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_audio_chat_tip.json"
    const val AUDIO_CHAT_TIP_NIGHT = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_audio_chat_tip_night.json"
    const val AUDIO_CHAT_IN_CHAT = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_audio_chat_in_chat.json"
    const val AUDIO_CHAT_IN_CHAT_NIGHT = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_audio_chat_in_chat_night.json"
    /**
     * The constant name and the file name differ here, so a search by file name will not find this
     * field.
     */
    const val AUDIO_SPEAK_ANIM = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/blp_voice_speak_breath_new_animation.json"
    const val TAG_LIVE_ANI = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_tag_live_ani.json"
    const val TAG_LIVE_NIGHT = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_tag_live_night.json"
    const val COLLECTION_LIVE_NIGHT = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_collection_live_night.json"
    /**
     * These are day and night variants of the goods-introduction animations: the night file
     * inserts _night before _ing, both for this entry and for the list entry below.
     */
    const val GOODS_INTRO_ING = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_goods_introduce_ing.json"
    const val GOODS_INTRO_NIGHT_ING = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_goods_introduce_night_ing.json"
    const val GOODS_LIST_INTRO_ING = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_goods_list_introduce_ing.json"
    const val GOODS_LIST_INTRO_NIGHT_ING = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_goods_list_introduce_night_ing.json"
    const val GOODS_TOP_BAR_CERTIFICATION = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_goods_top_bar_certification_ani.json"
    /**
     * Although it is declared among the animations, this entry points to a .png under the resource
     * folder, so it is an image rather than Lottie JSON.
     */
    const val DATE_CANCEL_DIALOG_BG = "https://ala-rmb-gift.bj.bcebos.com/resource/android/liveshow_date_cancel_dialog_bg.png"
    const val AUDIO_HEART = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/new_liveshow_audio_heart.json"
    const val BOTTOM_BAR_SHOPPING_NEW = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/new_liveshow_bottombar_shopping_new.json"
    const val BOTTOM_BAR_GUIDE_ASK = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/new_liveshow_bottombar_guide_ask.json"
    const val BOTTOM_BAR_GUIDE_AUDIO_CHAT_NEW = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/new_liveshow_bottombar_guide_audiochat_new.json"
    const val AUDIO_FOLLOW_SUCCESS = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/audio_follow_success.json"
    const val ASK_QUESTION_ING_ANIM = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_ask_question_ing_anim.json"
    const val AUDIO_LIKE = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/new_liveshow_audio_like.json"
    const val DOUBLE_CLICK_PRAISE = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/new_double_click_praise.json"
    const val GOODS_GUIDE_ALL_TIP = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/new_liveshow_goods_guide_all_tip.json"
    const val SWIPE_VIEW_MORE_GUIDE = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_swipe_to_view_more_live_guide.json"
    /**
     * The treasure-chest images come as four closed styles here and four open styles below,
     * numbered 1 to 4. Closed and open images pair up by that number, so adding a fifth style
     * needs one field in each group.
     */
    const val LIVESHOW_TREASURE_CHEST_CLOSE_STYLE_1 = "https://ala-rmb-gift.bj.bcebos.com/resource/android/liveshow_treasure_chest_close_style_1.png"
    const val LIVESHOW_TREASURE_CHEST_CLOSE_STYLE_2 = "https://ala-rmb-gift.bj.bcebos.com/resource/android/liveshow_treasure_chest_close_style_2.png"
    const val LIVESHOW_TREASURE_CHEST_CLOSE_STYLE_3 = "https://ala-rmb-gift.bj.bcebos.com/resource/android/liveshow_treasure_chest_close_style_3.png"
    const val LIVESHOW_TREASURE_CHEST_CLOSE_STYLE_4 = "https://ala-rmb-gift.bj.bcebos.com/resource/android/liveshow_treasure_chest_close_style_4.png"
    const val LIVESHOW_TREASURE_CHEST_OPEN_STYLE_1 = "https://ala-rmb-gift.bj.bcebos.com/resource/android/liveshow_treasure_chest_open_style_1.png"
    const val LIVESHOW_TREASURE_CHEST_OPEN_STYLE_2 = "https://ala-rmb-gift.bj.bcebos.com/resource/android/liveshow_treasure_chest_open_style_2.png"
    const val LIVESHOW_TREASURE_CHEST_OPEN_STYLE_3 = "https://ala-rmb-gift.bj.bcebos.com/resource/android/liveshow_treasure_chest_open_style_3.png"
    const val LIVESHOW_TREASURE_CHEST_OPEN_STYLE_4 = "https://ala-rmb-gift.bj.bcebos.com/resource/android/liveshow_treasure_chest_open_style_4.png"
    /**
     * SHOPPING_TEST_A and SHOPPING_TEST_B, like GIFT_TEST_A and GIFT_TEST_B further down, are
     * A/B-named pairs whose files differ only in the testa/testb suffix.
     */
    const val SHOPPING_TEST_A = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/new_liveshow_shopping_testa.json"
    const val SHOPPING_TEST_B = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/new_liveshow_shopping_testb.json"
    const val GIFT_PANEL_DOWNLOADING = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/live_gift_panel_downloading.json"
    /**
     * This is the only .webp entry; every other image entry here is a .png.
     */
    const val RED_ENVELOPE = "https://ala-rmb-gift.bj.bcebos.com/resource/android/grab_rotate.webp"
    const val LIVESHOW_LIVESHOW_REDENVELOPE_FLAP = "https://ala-rmb-gift.bj.bcebos.com/resource/android/liveshow_redenvelope_flap.png"
    const val LIVESHOW_REDENVELOPE_BG_NOBORDER = "https://ala-rmb-gift.bj.bcebos.com/resource/android/liveshow_redenvelope_bg_noborder.png"
    const val GAOKAO_PANNEL_BG = "https://ala-rmb-gift.bj.bcebos.com/resource/android/liveshow_college_entrance_examination_data_panel_bg.png"
    const val FANS_HEART_BEAT = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/new_liveshow_fansgroup_heartbeat.json"
    const val CONSULT_FANS_GROUP = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/new_liveshow_consult_join_fansfroup_v3.json"
    const val LIVESHOW_AUCTION_SUCCESS = "https://ala-rmb-gift.bj.bcebos.com/resource/android/liveshow_auction_success.png"
    const val LIVE_AUDIO_HEAD_END = "https://ala-rmb-gift.bj.bcebos.com/resource/android/liveaudio_pic_live_end_head.png"
    /**
     * The GIFT_ entries through GIFT_188_2 mirror their file names: the number and the -1/-2
     * suffix match the JSON name. Only 66 has a single file, while 520, 1314, 9999 and 188 each
     * have two.
     */
    const val GIFT_66_1 = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/66-1.json"
    const val GIFT_520_1 = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/520-1.json"
    const val GIFT_520_2 = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/520-2.json"
    const val GIFT_1314_1 = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/1314-1.json"
    const val GIFT_1314_2 = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/1314-2.json"
    const val GIFT_9999_1 = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/9999-1.json"
    const val GIFT_9999_2 = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/9999-2.json"
    const val GIFT_188_1 = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/188-1.json"
    const val GIFT_188_2 = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/188-2.json"
    /**
     * Its file name carries an ala_ prefix that no other entry here uses.
     */
    const val GIFT_COMBO_BALLOON = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/ala_gift_combo_balloon.json"
    /**
     * This is the last pair in the table, and new entries can go after it. Callers reference
     * fields by name, so the order of declarations has no effect.
     */
    const val GIFT_TEST_A = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/new_liveshow_gift_testa.json"
    const val GIFT_TEST_B = "https://ala-rmb-gift.bj.bcebos.com/lottie/android/new_liveshow_gift_testb.json"
}
