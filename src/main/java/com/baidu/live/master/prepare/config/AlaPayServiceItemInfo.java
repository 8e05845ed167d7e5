/*
 * Describes one paid audio chat item: an id, a title, a price, a duration and an optional prompt
 * price with its on/off flag, using the Gson names of the JSON stored by
 * AlaLivePrepareAudioChatConfig. Prices and prompt prices use -1 as the unset marker, and the
 * display helpers divide amounts by 100 before formatting them into string resources. The prompt
 * flag is not kept on its own: isOpenPrompt recomputes it from the prompt price.
 */
package com.baidu.live.master.prepare.config;

import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.resources.StringResources.ResourceIds;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class AlaPayServiceItemInfo implements Serializable {
    // 不限制价格
    public static final int PAY_LINK_MIC_UNLIMIT = -1;

    /**
     * Equals PAY_LINK_MIC_UNLIMIT (-1), so isAvailablePrice and isAvailablePromptPrice return
     * false for either value.
     */
    private static final int DEFALUT_VALUE = -1;

    // 默认计时时间
    public static final int DEFAULT_AUDIOCHAT_DURATION = 0;

    @SerializedName("speech_connect_id")
    private final String mFeeItemId;

    @SerializedName("speech_connect_title")
    private String mFeeItemName;
    /**
     * 通讯价格
     */
    @SerializedName("speech_connect_fee")
    private int mChatPrice = DEFALUT_VALUE;

    @SerializedName("speech_connect_time")
    private int mAudioChatDuration = DEFAULT_AUDIOCHAT_DURATION;

    @SerializedName("speech_connect_sp_fee")
    private int mAudioChatPrompt = DEFALUT_VALUE;

    @SerializedName("speech_connect_is_sp")
    private int mIsOpenPrompt = 0;

    public int getAudioChatPrompt() {
        return mAudioChatPrompt;
    }

    public int getChatPrice() {
        return mChatPrice;
    }

    /**
     * Compares the raw amount, before the division by 100 used for display; 1000000 shows as
     * 10000.
     */
    public boolean isBeyondLimit() {
        return mChatPrice > 1000000;
    }

    public static AlaPayServiceItemInfo obtain() {
        // Uses the current time in milliseconds, as a string, for the id that config lookups
        // compare.
        return new AlaPayServiceItemInfo(String.valueOf(System.currentTimeMillis()));
    }

    public String getFeeItemId() {
        return mFeeItemId;
    }

    private AlaPayServiceItemInfo(String feeItemId) {
        mFeeItemId = feeItemId;
    }

    public String getFeeItemName() {
        return mFeeItemName;
    }

    public void setFeeItemName(int feeIndeex) {
        // Numbers from one: index 0 becomes 1 in the formatted title.
        mFeeItemName = String.format(TbadkCoreApplication.getInst().getResources().getString(ResourceIds.StringRes2.live_master_fee_mic_title), (feeIndeex + 1));
    }

    public void setFeeItemTitle(String title) {
        mFeeItemName = title;
    }

    public boolean isAvailablePrice() {
        return mChatPrice != DEFALUT_VALUE;
    }

    public String getChatPriceTitle() {
        return String.format(TbadkCoreApplication.getInst().getResources().getString(ResourceIds.StringRes2.live_master_audiochat_price_label),
                getDisplayValue(mChatPrice));
    }

    public void inputChatPrice(int priceLock) {
        if (priceLock != PAY_LINK_MIC_UNLIMIT) {
            mChatPrice = priceLock;
        } else {
            mChatPrice = priceLock;
        }
    }

    private void setChatPrice(int chatPrice) {
        mChatPrice = chatPrice;
    }

    public int getAudioChatDuration() {
        return mAudioChatDuration;
    }

    public void setAudioChatDuration(int audioChatDuration) {
        mAudioChatDuration = audioChatDuration;
    }

    public String getChatDurationTitle() {
        // 0 maps to the free title, -1 to the connect-time title, and any other value is formatted
        // with the number.
        if(mAudioChatDuration == DEFAULT_AUDIOCHAT_DURATION) {
            return TbadkCoreApplication.getInst().getResources().getString(ResourceIds.StringRes2.live_audio_chat_free_title);
        }
        if (mAudioChatDuration == PAY_LINK_MIC_UNLIMIT) {
            return TbadkCoreApplication.getInst().getResources().getString(ResourceIds.StringRes2.live_audio_chat_connect_time_title);
        }
        return String.format(TbadkCoreApplication.getInst().getResources().getString(ResourceIds.StringRes2.live_audio_chat_free_title_format),
                mAudioChatDuration);
    }

    public boolean isAvailableDuration() {
        return mAudioChatDuration != DEFAULT_AUDIOCHAT_DURATION;
    }

    public boolean isAvailablePromptPrice() {
        return mAudioChatPrompt != DEFALUT_VALUE;
    }

    public String getAudioChatPromptTitle() {
        // Returns an empty string when the prompt price is 0 or unset.
        if(mAudioChatPrompt != 0 && mAudioChatPrompt != DEFALUT_VALUE) {
            return String.format(TbadkCoreApplication.getInst().getResources().getString(ResourceIds.StringRes2.live_master_audiochat_price_label),
                    getDisplayValue(mAudioChatPrompt));
        }
        return "";
    }

    private void setAudioChatPrompt(int audioChatPrompt) {
        mAudioChatPrompt = audioChatPrompt;
        isOpenPrompt();
    }

    public void inputAudioChatPrompt(int audioChatPrompt) {
        if (audioChatPrompt != PAY_LINK_MIC_UNLIMIT) {
            mAudioChatPrompt = audioChatPrompt;
        } else {
            mAudioChatPrompt = audioChatPrompt;
        }
        isOpenPrompt();
    }

    public static AlaPayServiceItemInfo copy(AlaPayServiceItemInfo itemInfo) {
        // Calling isOpenPrompt on the source also rewrites its flag; on the copy, the flag set
        // here is replaced when setAudioChatPrompt calls isOpenPrompt, so the copy's flag ends up
        // following its prompt price.
        AlaPayServiceItemInfo payServiceItemInfo = new AlaPayServiceItemInfo(itemInfo.mFeeItemId);
        payServiceItemInfo.setIsOpenPrompt(itemInfo.isOpenPrompt());
        payServiceItemInfo.setFeeItemTitle(itemInfo.getFeeItemName());
        payServiceItemInfo.setChatPrice(itemInfo.getChatPrice());
        payServiceItemInfo.setAudioChatDuration(itemInfo.getAudioChatDuration());
        payServiceItemInfo.setAudioChatPrompt(itemInfo.getAudioChatPrompt());
        return payServiceItemInfo;
    }

    public String getDisplayValue(int coinAmount) {
        // Integer division truncates toward zero: 1999 shows as 19 and -1 as 0.
        return String.valueOf((coinAmount / 100));
    }

    public int isOpenPrompt() {
        // A positive prompt price sets the flag to 1, and 0 or -1 sets it to 0; this call writes
        // mIsOpenPrompt as well as returning it.
        mIsOpenPrompt = mAudioChatPrompt > 0 ? 1 : 0;
        return mIsOpenPrompt;
    }

    public void setIsOpenPrompt(int isOpenPrompt) {
        this.mIsOpenPrompt = isOpenPrompt;
    }

    @Override
    public int hashCode() {
        // Hashes all six fields, so changing any of them changes the hash.
        return Objects.hash(mFeeItemId,
                mFeeItemName, mChatPrice, mAudioChatDuration,mAudioChatPrompt,
                mIsOpenPrompt);
    }
}
