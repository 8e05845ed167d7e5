/*
 * Controls the dynamic stickers that a viewer sees, keeping a list of sticker data and a container
 * view in step. setStickerData merges incoming stickers by id and rebuilds the container,
 * removeStickerData drops stickers by id and rebuilds it, and detach clears both the list and the
 * views. Each rebuild removes all views and starts one async image load per sticker through
 * addStickerView. A sticker view is added only when its image arrives. A shared generation counter
 * makes sure loads that finish after a clear are ignored.
 */
package com.baidu.searchbox.live.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.live.ui.imageview.imageloader.FrescoImageLoader;
import com.baidu.live.ui.imageview.imageloader.ImageCallback;
import com.baidu.searchbox.live.data.pojo.LiveStickerInfo;
import com.baidu.searchbox.live.sticker.view.AudienceStickerContainerView;

import java.util.Iterator;
import java.util.List;

/**
 * 观众端动态贴图Controller
 */
public class AlaLiveAudienceStickerController {
    private Context mTbPageContext;
    private AudienceStickerContainerView mStickerContainerView;
    public List<LiveStickerInfo> mStickerList;
    /**
     * Bumped on every clear of the container. Each load records the value at start and adds its
     * view only if the value has not changed. For example, a load starts at 3 and detach raises
     * the counter to 4, so the callback compares 3 with 4 and drops the bitmap.
     */
    private int mLoadGeneration;

    public AlaLiveAudienceStickerController(Context context) {
        this.mTbPageContext = context;
    }

    public void attach(AudienceStickerContainerView stickerContainerView) {
        mStickerContainerView = stickerContainerView;
    }

    public void detach() {
        if (mStickerList != null) {
            mStickerList.clear();
        }

        // Bumped so that image loads still in flight cannot add views after the detach.
        mLoadGeneration++;
        if (mStickerContainerView != null) {
            mStickerContainerView.removeAllViews();
        }
    }

    /**
     * Removes every entry with that id, duplicates included, then reloads images for all remaining
     * stickers, because the container is rebuilt from scratch.
     */
    public void removeStickerData(int sticker_index) {
        if (mStickerList != null) {
            Iterator<LiveStickerInfo> iterator = mStickerList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().id == sticker_index) {
                    iterator.remove();
                }
            }
        }
        mLoadGeneration++;
        mStickerContainerView.removeAllViews();
        if (mStickerList != null && mStickerList.size() > 0) {
            for (LiveStickerInfo stickerInfo : mStickerList) {
                addStickerView(stickerInfo);
            }
        }
    }

    public void setStickerData(List<LiveStickerInfo> stickerData, boolean forceUpdateUI) {
        if (mStickerContainerView == null)
            return;
        // An unmeasured container makes the call return early, and the incoming data is not stored
        // either.
        if (mStickerContainerView.getWidth() <= 0 || mStickerContainerView.getHeight() <= 0) {
            return;
        }
        boolean hasNewItem = false;
        // Stickers are matched by id: a match is updated in place and anything else is appended. A
        // match also counts as new, so any non-empty input triggers a rebuild. For example, with
        // ids 1 and 2 held and ids 2 and 3 incoming, the list becomes 1, 2 and 3, and all three
        // are reloaded.
        if (mStickerList != null && stickerData != null) {
            int size = stickerData.size();
            for (int i = 0; i < size; i++) {
                final LiveStickerInfo stickerInfo = stickerData.get(i);
                boolean hasItem = false;
                for (LiveStickerInfo sInfo : mStickerList) {
                    if (sInfo.id == stickerInfo.id) {
                        sInfo.copy(stickerInfo);
                        hasItem = true;
                        hasNewItem = true;
                        break;
                    }
                }
                if (!hasItem) {
                    mStickerList.add(stickerInfo);
                    hasNewItem = true;
                }
            }
        } else if (mStickerList != null && stickerData == null) {
            mStickerList = stickerData;
            hasNewItem = true;
        } else if (mStickerList == null && stickerData != null) {
            // The caller's list object itself is kept, so later merges and clears also change the
            // caller's list.
            mStickerList = stickerData;
            hasNewItem = true;
        }
        // An empty non-null input against an existing list leaves hasNewItem false, so the UI is
        // rebuilt only when forced.
        if (hasNewItem || forceUpdateUI) {
            mLoadGeneration++;
            mStickerContainerView.removeAllViews();
            if (mStickerList != null && mStickerList.size() > 0) {
                for (LiveStickerInfo stickerInfo : mStickerList) {
                    addStickerView(stickerInfo);
                }
            }
        }
    }

    public void addStickerView(final LiveStickerInfo stickerInfo) {
        if (stickerInfo == null || TextUtils.isEmpty(stickerInfo.link)) {
            return;
        }

        final String url = stickerInfo.link;
        // Captured now so the callback can tell whether a clear happened during the load.
        final int generation = mLoadGeneration;
        new FrescoImageLoader().loadImage(url, null, new ImageCallback() {
            @Override
            public void onLoadingComplete(String imageUrl, Bitmap bitmap) {
                if (bitmap == null) {
                    return;
                }

                // The view is added only when the loaded URL equals this sticker's link and the
                // views have not been cleared since the load started.
                if (imageUrl != null && imageUrl.equals(url) && generation == mLoadGeneration) {
                    // FrescoImageLoader's bitmap is only valid during the call: keep a copy
                    stickerInfo.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                    mStickerContainerView.addStickerView(stickerInfo);
                }
            }

            // A failed load adds no view, but the sticker stays in the list.
            @Override
            public void onLoadingFail(String imageUrl) {
            }
        });
    }

}
