/*
 * Turns ConfirmDialog into a confirmation prompt for leaving the link-mic session. show sets the
 * message by session type, styles the buttons, builds the dialog against the activity's page
 * context and displays it, returning itself.
 */
package com.baidu.live.master.rtc.linkmic.dialog;

import android.app.Activity;

import com.baidu.live.master.adp.base.BdPageContext;
import com.baidu.live.master.adp.base.IScrollableHelper;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.resources.ResourceIds;

public class LinkMicQuitDialog extends ConfirmDialog {
    public LinkMicQuitDialog(Activity activity) {
        super(activity);
    }

    @Override // com.baidu.live.master.tbadk.core.dialog.ConfirmDialog
    public ConfirmDialog create(BdPageContext<?> bdPageContext) {
        return super.create(bdPageContext);
    }

    public LinkMicQuitDialog show(final ConfirmDialog.DialogButtonListener onPositiveListener, final ConfirmDialog.DialogButtonListener onCancelListener) {
        // Touching outside does not close this prompt.
        setCanceledOnTouchOutside(false);
        // Sessions where isLiveTypeThree is true get the consult message; all others get the
        // default quit message.
        int msgId = LiveSession.getInstance().isLiveTypeThree() ? ResourceIds.StringIds.ala_link_mic_consult_quit_alert_msg : ResourceIds.StringIds.ala_link_mic_quit_alert_msg;
        setMessageId(msgId);
        setPositiveButtonTextColor(this.mActivity.getResources().getColor(ResourceIds.Color2.color_333333));
        setNagetiveButtonTextColor(this.mActivity.getResources().getColor(ResourceIds.Color2.color_333333));
        // Each button dismisses the dialog first and then calls its listener, if one was given,
        // with that dialog.
        setPositiveButton(ResourceIds.StringIds.ala_link_mic_quit_alert_ok, new ConfirmDialog.DialogButtonListener() {
            @Override // com.baidu.live.master.tbadk.core.dialog.ConfirmDialog.DialogButtonListener
            public void onClick(ConfirmDialog dialog) {
                dialog.dismiss();
                if (onPositiveListener != null) {
                    onPositiveListener.onClick(dialog);
                }
            }
        }).setNegativeButton(ResourceIds.StringIds.ala_link_mic_quit_alert_cancel, new ConfirmDialog.DialogButtonListener() {
            @Override // com.baidu.live.master.tbadk.core.dialog.ConfirmDialog.DialogButtonListener
            public void onClick(ConfirmDialog dialog) {
                dialog.dismiss();
                if (onCancelListener != null) {
                    onCancelListener.onClick(dialog);
                }
            }
        }).create(IScrollableHelper.getBbPageContext(this.mActivity));
        // The view is styled only after create has built it.
        getRealView().setBackgroundResource(ResourceIds.Drawable.sdk_dialog_background);
        setButtonDividColor(ResourceIds.Color2.sdk_common_color_10266);
        // This calls the inherited no-argument show, not this two-listener method, so it does not
        // recurse.
        show();
        return this;
    }
}
