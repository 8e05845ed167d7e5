/*
 * Shows a dialog that hosts the one-to-one first-service view and reports that view's recommended
 * status back to a caller when the dialog closes. The constructor sets up the view and picks a
 * background by window orientation, and the fluent setters pass the room id and room data straight
 * through to the view. The view's back action also closes through dismiss(), which calls the
 * listener before closing.
 */
package com.baidu.live.master.prepare.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.live.res.StringResources.ResourceIds;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.onetoone.LiveBOneToOneFirstServiceView;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.start.widget.AnimatedDialog;

public class OneToOneSettingDialog extends AnimatedDialog {

    private final TbPageContext pageContext;

    private View backgroundView;
    private LiveBOneToOneFirstServiceView firstServiceView;
    private RecommendStatusListener listener;


    public OneToOneSettingDialog(TbPageContext pageContext) {
        super(pageContext.getPageActivity(), ResourceIds.LayoutIds.live_b_onetoone_setting_dialog);
        this.pageContext = pageContext;

        // backgroundView is looked up with the same id as firstServiceView, so the
        // orientation-dependent background below is set on the first-service view itself.
        backgroundView = findViewById(ResourceIds.ViewIds.live_b_onetoone_setting_first_service);
        firstServiceView = (LiveBOneToOneFirstServiceView) findViewById(
                ResourceIds.ViewIds.live_b_onetoone_setting_first_service);
        firstServiceView.setTopBarHeight(BdUtilHelper.dip2px(getContext(), 51f));
        firstServiceView.setForm("live");
        firstServiceView.setOneToOneIvInfoVisible(false);
        firstServiceView.setOnClickListener(new LiveBOneToOneFirstServiceView.OnBackListener() {
            @Override
            public void onBack() {
                // Back taps that isFastDoubleClick500 flags are ignored, so a quick second tap
                // does not call dismiss() again.
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                dismiss();
            }
        });

        // Portrait windows get the top-radius background and all others get the left-radius one.
        if (isWindowPortrait()) {
            backgroundView.setBackground(getContext().getResources().getDrawable(
                    ResourceIds.DrawableIds.bg_dialog_top_radius_18));
        } else {
            backgroundView.setBackground(getContext().getResources().getDrawable(
                    ResourceIds.DrawableIds.bg_dialog_left_radius_18));
        }
    }

    public OneToOneSettingDialog setRecommendStatusListener(@NonNull RecommendStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public OneToOneSettingDialog setRoomId(String roomId) {
        firstServiceView.setRoomId(roomId);
        return this;
    }

    public OneToOneSettingDialog setLiveShowData(LiveRoomData liveShowData) {
        firstServiceView.setLiveShowData(liveShowData);
        return this;
    }

    @Override
    public Float getOverrideDimAmount() {
        return 0.5f;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // The listener is called before super.dismiss(), so the status is read from the view while
        // the dialog is still showing; with no listener set, the dialog just closes.
        notifyListener();
        super.dismiss();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRecommendedStatusChanged(firstServiceView.getRecommendedStatus());
        }
    }

    @Override
    protected int getOverridePortraitHeightMode() {
        return 3;
    }

    public interface RecommendStatusListener {

        void onRecommendedStatusChanged(int status);
    }
}
