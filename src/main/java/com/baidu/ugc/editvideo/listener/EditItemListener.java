/*
 * Callback contract for edit items identified by a string key: implementers are told when an item
 * is selected, added at a layer index, moved or scaled, changed with its selection state, deleted,
 * removed, or replaced under a new key.
 */
package com.baidu.ugc.editvideo.listener;

import com.baidu.ugc.editvideo.data.MultiMediaData;

public interface EditItemListener {
    void onItemSelected(MultiMediaData mediaData, String key);
    void onItemAdded(int layerIndex, MultiMediaData mediaData, String key);
    void onItemMoved(MultiMediaData mediaData, String key, boolean scale);
    void onItemDeleted(String key);
    void onItemChanged(MultiMediaData mediaData, int layerIndex, String key, boolean selected);
    void onItemRemoved(String key);
    void onItemReplaced(String key, MultiMediaData data, String preKey);
}
