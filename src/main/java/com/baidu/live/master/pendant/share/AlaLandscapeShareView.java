/*
 * Share row used in landscape: a tap on a channel item sets the share entity's type code and sends
 * the entity through the matching method of the share channel, then reports the tap to the item
 * listener. The channel is taken from ShareChannelManager's default on first use and kept.
 */
package com.baidu.live.master.pendant.share;

import android.view.View;
import android.widget.LinearLayout;

import com.baidu.live.base.res.R;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.data.ShareEntity;
import com.baidu.live.master.tbadk.share.single.ShareChannelManager;
import com.baidu.live.master.tbadk.share.single.interfaces.IShareChannel;

public class AlaLandscapeShareView extends LinearLayout implements View.OnClickListener {
    private ItemClickListener clickListener;
    private TbPageContext pageContext;
    private ShareEntity shareEntity;
    private IShareChannel shareChannel = null;

    /**
     * Called after any tap made while a channel exists, even when the view id matches no share
     * target.
     */
    interface ItemClickListener {
        void onItemClick(View view);
    }

    protected AlaLandscapeShareView() {
        super(null);
    }

    @Override
    public void onClick(View v) {
        // The channel is looked up lazily and cached once it is not null, so later taps skip the
        // lookup.
        if (this.shareChannel == null) {
            this.shareChannel = ShareChannelManager.getInstance().getDefaultChannel();
        }
        // With no channel, the tap shows a toast if a page context is set and stops before the
        // item listener.
        if (this.shareChannel == null) {
            if (this.pageContext != null) {
                this.pageContext.showToast(R.string.ala_live_share_no_channel);
            }
            return;
        }
        // View ids map to type codes: WeChat 2, timeline 3, QQ 4, Sina Weibo 1. shareEntity must
        // be set before a matching tap.
        int id = v.getId();
        if (id == R.id.ala_sdk_weixin_container) {
            this.shareEntity.shareType = 2;
            this.shareChannel.shareToWeixin(this.shareEntity, null);
        } else if (id == R.id.ala_sdk_timeline_container) {
            this.shareEntity.shareType = 3;
            this.shareChannel.shareToWeixinCircle(this.shareEntity, null);
        } else if (id == R.id.ala_sdk_qq_container) {
            this.shareEntity.shareType = 4;
            this.shareChannel.shareToQQ(this.shareEntity, null);
        } else if (id == R.id.ala_sdk_sina_container) {
            this.shareEntity.shareType = 1;
            this.shareChannel.shareToSinaWeibo(this.shareEntity, null);
        }
        if (this.clickListener != null) {
            this.clickListener.onItemClick(v);
        }
    }
}
