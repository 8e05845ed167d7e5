/*
 * Holds the audio chat preparation settings in a lazily created singleton and persists them as one
 * JSON string in AlaSettings preferences. loadLiveAudioChatPrepareData reads that string back,
 * falling back to defaults when nothing is stored. Most setters change one field and then rewrite
 * the whole object. Paid items are AlaPayServiceItemInfo entries matched by their fee item id, and
 * the title getters turn fields into display text from string resources. Callers should load
 * before reading; until then the fields keep their initial values.
 */
package com.baidu.live.master.prepare.config;

import android.text.TextUtils;

import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.resources.core.ResourceIds;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlaLivePrepareAudioChatConfig implements Serializable {
    private static AlaLivePrepareAudioChatConfig instance;

    private AlaLivePrepareAudioChatConfig() {
    }

    /**
     * Lazily creates the one instance; the inner null check stops two threads that both passed the
     * first check from each creating one.
     */
    public static AlaLivePrepareAudioChatConfig getInstance() {
        if (instance == null) {
            synchronized (AlaLivePrepareAudioChatConfig.class) {
                if (instance == null) {
                    instance = new AlaLivePrepareAudioChatConfig();
                }
            }
        }
        return instance;
    }

    private static final String ALA_LIVE_PREPARE_DATA = "ala_live_prepare_data";
    public static final int DEFAULT_FREE_LINK_MICK_TIME = 0;

    @SerializedName("speech_connect_time")
    private int mFreeChatTime = DEFAULT_FREE_LINK_MICK_TIME;

    @SerializedName("pay_speech_isanonymous")
    private int mIsAnonymous;

    @SerializedName("pay_speech_list")
    private List<AlaPayServiceItemInfo> itemInfos = new ArrayList<>();

    @SerializedName("pay_speech_ad_image")
    private String mPromotionImagePath;

    /**
     * These two fields carry no SerializedName, so Gson writes them under their field names;
     * loading does not copy them back.
     */
    private String mRenderingImage;
    private List<String> mExampleImage = new ArrayList<>();

    public void loadLiveAudioChatPrepareData() {
        String key = AlaSettings.getKey(ALA_LIVE_PREPARE_DATA);
        String liveAduioPrepare = AlaSettings.getInstance().getPreferences().getString(key,"");
        // An empty or missing entry resets the three scalar fields and leaves the item list as it
        // is.
        if(TextUtils.isEmpty(liveAduioPrepare)) {
            makeDefaultConfig();
        } else {
            internalLoadLivePrepareConfig(liveAduioPrepare);
        }
    }

    private void makeDefaultConfig() {
        mIsAnonymous = 0;
        mFreeChatTime = 0;
        mPromotionImagePath = "";
    }

    private void internalLoadLivePrepareConfig(String liveAduioPrepare) {
        Gson gson = new Gson();
        // A throwaway instance is parsed, and only four values are copied onto this singleton.
        // Gson builds it through the private no-arg constructor, so keys missing from the JSON
        // keep their field initializers; for example, a missing list stays an empty list.
        AlaLivePrepareAudioChatConfig configData = gson.fromJson(liveAduioPrepare,
                AlaLivePrepareAudioChatConfig.class);
        this.itemInfos = configData.itemInfos;
        this.mFreeChatTime = configData.mFreeChatTime;
        // Normalises the flag: only a stored 1 stays 1, and any other value becomes 0.
        mIsAnonymous = configData.isIsAnonymous() ? 1 : 0;
        mPromotionImagePath = configData.mPromotionImagePath;
    }

    public void saveOrUpdateAlaPayServiceItemConfigList(List<AlaPayServiceItemInfo> data) {
        if (data == null || data.size() == 0) {
            itemInfos.clear();
        } else {
            // Copies first because data may be this very list, as returned by getItemInfos;
            // clearing itemInfos before reading it would otherwise empty data too.
            List<AlaPayServiceItemInfo> copy = new ArrayList<>(data);
            itemInfos.clear();
            itemInfos.addAll(copy);
        }
        saveLivePrepareConfigFile();
    }

    public List<String> getExampleImage() {
        return mExampleImage;
    }

    public void saveOrUpdateAlaPayServiceItemConfig(AlaPayServiceItemInfo data) {
        if (data == null) {
            return;
        }
        String feeItemId = data.getFeeItemId();
        AlaPayServiceItemInfo resultInfo = null;
        // Matches ids with TextUtils.equals, so two null ids also match. If an entry with the id
        // is found, the list is not changed, but the state is still saved.
        for(AlaPayServiceItemInfo itemInfo: itemInfos) {
            if(TextUtils.equals(itemInfo.getFeeItemId(), feeItemId)) {
                resultInfo = itemInfo;
                break;
            }
        }
        if (resultInfo == null) {
            itemInfos.add(data);
        }
        saveLivePrepareConfigFile();
    }

    public void setWatcherInfoAnonymous(boolean isAnonymous) {
        mIsAnonymous = isAnonymous ? 1 : 0;
        saveLivePrepareConfigFile();
    }

    public boolean isIsAnonymous() {
        return mIsAnonymous == 1;
    }

    /**
     * Returns the live list; changes made through it are not saved until some other call saves.
     */
    public List<AlaPayServiceItemInfo> getItemInfos() {
        return itemInfos;
    }

    public AlaPayServiceItemInfo getAudioChatItem(String feeItemId) {
        for (AlaPayServiceItemInfo itemInfo : itemInfos) {
            // Calls equals on each stored id, so every stored item needs a non-null id; returns
            // the first match, or null.
            if (itemInfo.getFeeItemId().equals(feeItemId)) {
                return itemInfo;
            }
        }
        return null;
    }

    public String getFreeChatTime() {
        return String.valueOf(mFreeChatTime);
    }

    public int getFreeChatTimeForOrder() {
        return mFreeChatTime;
    }

    public String getFreeChatTimeTitle() {
        // 0 gives the plain free-chat title; any other value is put into the format string, e.g. 5
        // yields that string filled with 5.
        if(mFreeChatTime == 0) {
            return TbadkCoreApplication.getInst().getResources().getString(ResourceIds.StringIds.live_audio_chat_free_title);
        }
        return String.format(TbadkCoreApplication.getInst().getResources().getString(ResourceIds.StringIds.live_audio_chat_free_title_format),
                mFreeChatTime);
    }

    public String getSelectedAudioChatTitle() {
        int feeItemSize = itemInfos.size();
        if(feeItemSize == 0) {
            return TbadkCoreApplication.getInst().getResources().getString(ResourceIds.StringIds.live_audio_chat_fee_unselected_title);
        }
        return String.format(TbadkCoreApplication.getInst().getResources().getString(ResourceIds.StringIds.live_audio_chat_fee_count_title),
                feeItemSize);
    }

    public void setPromptImagePath(String imagePath) {
        mPromotionImagePath = imagePath;
        saveLivePrepareConfigFile();
    }

    /**
     * Only updates memory; these values reach preferences with the next call that saves.
     */
    public void saveRenderAndExampleImages(String renderImage, List<String> imageIds) {
        mRenderingImage = renderImage;
        mExampleImage.clear();
        mExampleImage.addAll(imageIds);
    }

    public String getPromotionImagePath() {
        return mPromotionImagePath;
    }

    public String getPromptImageTitle() {
        if(TextUtils.isEmpty(mPromotionImagePath)) {
            return TbadkCoreApplication.getInst().getResources().getString(ResourceIds.StringIds.live_audio_chat_prompt_no_image_title);
        }
        return TbadkCoreApplication.getInst().getResources().getString(ResourceIds.StringIds.live_audio_chat_prompt_have_image_title);
    }

    public String getPaySpeechList() {
        Gson gson = new Gson();
        return gson.toJson(itemInfos);
    }

    public String getRenderingImage() {
        return mRenderingImage;
    }

    public void setFreeChatTime(int freeChatTime) {
        mFreeChatTime = freeChatTime;
        saveLivePrepareConfigFile();
    }

    /**
     * Serialises the whole singleton, with static fields left out by Gson, and writes it
     * synchronously with commit, so the caller waits for the write to finish.
     */
    private void saveLivePrepareConfigFile() {
        Gson gson = new Gson();
        String configData = gson.toJson(this, AlaLivePrepareAudioChatConfig.class);
        String key = AlaSettings.getKey(ALA_LIVE_PREPARE_DATA);
        AlaSettings.getInstance().getPreferences().edit().putString(key,configData).commit();
    }
}
