/*
 * Callbacks that a beauty panel sends to its host: dismissal; clicks, download and unload requests
 * for filter and sticker items; filter request and cancel; changes to effect parameters; and the
 * beauty on/off switch. The wrapper implements this interface to pass each call on to an outer
 * listener.
 */
package com.baidu.live.master.of.view;

import com.baidu.live.master.of.data.AlaLiveOFBeautyData;

public interface BeautyViewListener {
    void onDismiss();
    
    void onFilterItemClick(AlaLiveOFBeautyData.FilterEffectData filterItem);
    
    void onFilterItemDownload(AlaLiveOFBeautyData.FilterEffectData filterItem);
    
    void onFilterItemUnload(AlaLiveOFBeautyData.FilterEffectData filterItem);
    
    void onStickerItemClick(AlaLiveOFBeautyData.BeautyItem stickerItem);
    
    void onStickerItemDownload(AlaLiveOFBeautyData.BeautyItem stickerItem);
    
    void onStickerItemUnload(AlaLiveOFBeautyData.BeautyItem stickerItem);
    
    void onFilterItemRequest(AlaLiveOFBeautyData.FilterEffectData filterItem);
    
    void onFilterItemCancel(AlaLiveOFBeautyData.FilterEffectData originalFilter);
    void onEffectParamsChanged(AlaLiveOFBeautyData.OFEffectData effectData, AlaLiveOFBeautyData.OFEffectParams effect);
    void onBeautyEnabledChanged(boolean enable);
}
