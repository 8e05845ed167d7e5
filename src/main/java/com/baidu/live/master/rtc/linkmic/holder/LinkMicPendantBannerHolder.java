/*
 * A banner that hosts a VoicePendantView for the link-mic user. setData and setMute store their
 * value and call updateViews; getView reuses or creates the pendant view and then applies the
 * stored data and mute state through onUpdate. An inner listener forwards the view's four
 * callbacks to whichever outer listener is set at the time of the callback.
 */
package com.baidu.live.master.rtc.linkmic.holder;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.live.master.rtc.linkmic.bean.LinkMicApplyUserBean;
import com.baidu.live.master.rtc.linkmic.controller.LinkMicBannerPriority;
import com.baidu.live.master.rtc.linkmic.view.VoicePendantView;
import com.baidu.live.master.rtc.linkmic.view.banner.BaseBannerHolder;

public class LinkMicPendantBannerHolder extends BaseBannerHolder {
    private VoicePendantView mVoicePendantView;
    /**
     * Kept here rather than only in the view, so a newly created pendant view receives the current
     * user and mute state.
     */
    private LinkMicApplyUserBean mData;
    private boolean mIsMute;
    private VoicePendantView.OnViewClickListener mOnViewClickListener;

    public void setData(LinkMicApplyUserBean data) {
        mData = data;
        updateViews();
    }

    public void setMute(boolean isMute) {
        mIsMute = isMute;
        updateViews();
    }

    /**
     * Does nothing if getView has never created the pendant view.
     */
    public void onDestroy() {
        if (mVoicePendantView != null) {
            mVoicePendantView.onDestroy();
        }
    }

    public void setOnViewClickListener(VoicePendantView.OnViewClickListener onViewClickListener) {
        mOnViewClickListener = onViewClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View bannerView = getView();
        // Reuse the view the base class already holds; the inner listener was wired when it was
        // created.
        if (bannerView instanceof VoicePendantView) {
            mVoicePendantView = (VoicePendantView) bannerView;
        } else {
            mVoicePendantView = new VoicePendantView(parent.getContext());
            // The inner listener reads mOnViewClickListener on each callback, so a listener set
            // after this still receives events.
            mVoicePendantView.setViewClickListener(mInnerViewClickListener);
            addView(mVoicePendantView);
        }
        // Applies the stored data immediately, so a new view does not wait for the next update.
        onUpdate(mVoicePendantView);
        return mVoicePendantView;
    }

    /**
     * Each callback is dropped when no outer listener is set.
     */
    private VoicePendantView.OnViewClickListener mInnerViewClickListener = new VoicePendantView.OnViewClickListener() {
        @Override
        public void onShowUserInfoCard() {
            if (mOnViewClickListener != null) {
                mOnViewClickListener.onShowUserInfoCard();
            }
        }

        @Override
        public void onMuteSwitch() {
            if (mOnViewClickListener != null) {
                mOnViewClickListener.onMuteSwitch();
            }
        }

        @Override
        public void onClickMicPendant() {
            if (mOnViewClickListener != null) {
                mOnViewClickListener.onClickMicPendant();
            }
        }

        @Override
        public void onClose() {
            if (mOnViewClickListener != null) {
                mOnViewClickListener.onClose();
            }
        }
    };

    @Override
    public int getPriority() {
        return LinkMicBannerPriority.VOICE_PRIORITY;
    }

    @Override
    protected void onUpdate(View transformView) {
        if (transformView != null) {
            // The cast assumes the base class passes the pendant view that getView created.
            final VoicePendantView pendantView = (VoicePendantView) transformView;
            pendantView.refreshContent(true, mData);
            pendantView.setMute(mIsMute);
        }
    }
}
