/*
 * Shows one switch entry in the operation panel. Its icon, clickability and label follow a short
 * state that takes the adapter's on, off or unavailable values. setData stores the two icons and
 * applies the current state. setSwitchState changes the state and then refreshes both the icon and
 * the label.
 */
package com.baidu.live.master.core.panel;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.baidu.live.resources.sdk.R;

/*
 * describe:角标折叠项(更多功能打开两种状态和不可用)
 */
public class AlaMasterOperationSwitchItemView extends AlaMasterOperationBaseItemView {
    /**
     * The starting value 1 equals OperationPanelAdapter.SWITCH_VALUE_ON, so a view that only gets
     * setData is drawn with the on icon and is enabled.
     */
    private short switchState = 1;

    /**
     * 打开状态图标
     */
    private
    @DrawableRes
    int onIconResId;

    /**
     * 关闭状态图标
     */
    private
    @DrawableRes
    int offIconResId;

    public AlaMasterOperationSwitchItemView(Context context, int id) {
        super(context, id);
    }

    /**
     * 设置显示数据
     *
     * @param textResId /文本资源ID
     * @param onIconResId  打开状态
     * @param offIConResId  关闭状态
     */
    public void setData(int textResId, @DrawableRes int onIconResId, @DrawableRes int offIConResId) {
        setTextResId(textResId);
        this.onIconResId = onIconResId;
        this.offIconResId = offIConResId;
        // Only the icon and the enabled flag are refreshed here. The label is left as textResId
        // until setSwitchState runs updateTextForState.
        updateIconAndEnabled();
    }

    /**
     * 设置开关的状态(不可点击\打开\关闭)
     *
     * @param state
     */
    public void setSwitchState(short state) {
        switchState = state;
        updateIconAndEnabled();
        // This runs after setData's text in the adapter, so for the mirror, Q&A and link-mic items
        // the state-specific string replaces the text passed to setData.
        updateTextForState();
    }

    /**
     * 根据开关状态更新图标和是否可点击
     */
    private void updateIconAndEnabled() {
        // Any value other than on or off is treated as unavailable. That includes
        // SWITCH_VALUE_UNAVAILABLE (3) and, for example, 0.
        if (switchState == OperationPanelAdapter.SWITCH_VALUE_ON) {
            setIconResId(onIconResId);
            setEnabled(true);
        } else if (switchState == OperationPanelAdapter.SWITCH_VALUE_OFF) {
            setIconResId(offIconResId);
            setEnabled(true);
        } else {
            // An unavailable switch reuses the on icon and is disabled rather than hidden.
            setIconResId(onIconResId);
            setEnabled(false);
        }
    }

    /**
     * 适配文本内容变化，在切换时调用
     */
    private void updateTextForState() {
        // mId is the item id given to the constructor. Ids not listed here keep their text
        // unchanged. For the listed ids, an unavailable state changes neither the selection nor
        // the text.
        switch (mId) {
            case OperationPanelAdapter.ID_BEAUTY_SWITCH:
            case OperationPanelAdapter.ID_FORBID:
            case OperationPanelAdapter.ID_ENTER_MSG:
                if (switchState == OperationPanelAdapter.SWITCH_VALUE_ON) {
                    setTextSelected(true);

                } else if (switchState == OperationPanelAdapter.SWITCH_VALUE_OFF) {
                    setTextSelected(false);
                }
                break;

            case OperationPanelAdapter.ID_END_LIVE_REMIND:
                if (switchState == OperationPanelAdapter.SWITCH_VALUE_ON) {
                    setTextSelected(true);
                } else if (switchState == OperationPanelAdapter.SWITCH_VALUE_OFF) {
                    setTextSelected(false);
                }
                break;
            // The mirror label is the reverse of its state. When the state is on, the mirror_off
            // string is shown, and when it is off, the mirror_on string is shown.
            case OperationPanelAdapter.ID_MIRROR:
                if (switchState == OperationPanelAdapter.SWITCH_VALUE_ON) {
                    setTextResId(R.string.ala_operation_panel_text_mirror_off);
                } else if (switchState == OperationPanelAdapter.SWITCH_VALUE_OFF) {
                    setTextResId(R.string.ala_operation_panel_text_mirror_on);
                }
                break;
            case OperationPanelAdapter.ID_ASK_ANSWER:
                if (switchState == OperationPanelAdapter.SWITCH_VALUE_ON) {
                    setTextResId(R.string.ala_operation_panel_text_ask_answer_on);
                } else if (switchState == OperationPanelAdapter.SWITCH_VALUE_OFF) {
                    setTextResId(R.string.ala_operation_panel_text_ask_answer_off);
                }
                break;
            case OperationPanelAdapter.ID_LINK_MIC:
                if (switchState == OperationPanelAdapter.SWITCH_VALUE_ON) {
                    setTextResId(R.string.ala_operation_panel_text_link_mic_on);
                } else if (switchState == OperationPanelAdapter.SWITCH_VALUE_OFF) {
                    setTextResId(R.string.ala_operation_panel_text_link_mic_off);
                }
                break;
        }
    }
}
