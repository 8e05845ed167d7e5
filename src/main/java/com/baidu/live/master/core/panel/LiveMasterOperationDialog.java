/*
 * Builds a sliding dialog that shows a grid of live-broadcast operation items and turns grid taps
 * into calls on an OperationListener set by the host. The host pushes item states into the dialog
 * through setter methods, which pass an item id and a short state code to the shared
 * OperationPanelAdapter. When a tapped item reports back through itemListener, the dialog routes
 * it by id, logs statistics events for some ids, and calls the matching listener method. The
 * adapter is created in the constructor, so setters can be called before onCreate has inflated the
 * grid.
 */
package com.baidu.live.master.core.panel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.baidu.live.master.dialog.SlideDialog;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.statistics.StatLogger;
import com.baidu.live.sdk.resources.R;

public class LiveMasterOperationDialog extends SlideDialog {
    /**
     * Stored from the constructor argument but not read anywhere in this class.
     */
    private boolean isMasterMode;
    private LinearLayout rootLayout;
    private GridView gridView;
    /**
     * Owns item list and per-item state; created once per dialog and shared by every setter and by
     * the grid view.
     */
    private OperationPanelAdapter adapter;
    /**
     * May stay null; while it is null every item tap is dropped, including the link-mic state
     * update done for id 14.
     */
    private OperationListener listener;

    public LiveMasterOperationDialog(Context context, boolean isMaster, boolean isToolMasterEnable) {
        super(context);
        this.isMasterMode = isMaster;
        // Field initializers run before this constructor body, so itemListener is already non-null
        // when it is handed to the adapter here.
        this.adapter = new OperationPanelAdapter(getContext(), isMaster, isToolMasterEnable);
        this.adapter.setItemActionListener(this.itemListener);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with a null parent, so the root layout gets its layout params only when
        // setContentView attaches it below.
        this.rootLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.live_master_ala_master_operation_dialog, null);
        this.gridView = (GridView) this.rootLayout.findViewById(R.id.ala_master_operation_grid);
        // Four columns are set in either branch, so orientation does not change the grid today.
        if (UtilHelper.getRealScreenOrientation(getContext()) == 2) {
            this.gridView.setNumColumns(4);
        } else {
            this.gridView.setNumColumns(4);
        }
        // The adapter may already hold states pushed before onCreate; attaching it here makes the
        // grid show them on first display.
        this.gridView.setAdapter(this.adapter);
        setContentView(this.rootLayout);
    }

    /**
     * Replaces any earlier listener; passing null silences all item callbacks.
     */
    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    /**
     * Each boolean setter maps true to state code 1 and false to 2 for one fixed item id; this one
     * targets id 1, which is also the id itemListener routes to onRotateCameraChanged.
     */
    public void setRotateCamera(boolean open) {
        this.adapter.setItemState(1, open ? (short) 1 : (short) 2);
    }

    /**
     * Three-way state: isImageMode false wins over open and gives code 3, e.g. open=true,
     * isImageMode=false yields 3, while open=true, isImageMode=true yields 1 and open=false,
     * isImageMode=true yields 2.
     */
    public void setImageMode(boolean open, boolean isImageMode) {
        int state;
        if (!isImageMode) {
            state = 3;
        } else if (open) {
            state = 1;
        } else {
            state = 2;
        }
        this.adapter.setItemState(3, (short) state);
    }

    public void setMuteChecked(boolean enabled) {
        this.adapter.setItemState(4, enabled ? (short) 1 : (short) 2);
    }

    public void setEnterMsgChecked(boolean enabled) {
        this.adapter.setItemState(9, enabled ? (short) 1 : (short) 2);
    }

    public void setForbidMsgChecked(boolean forbidden) {
        this.adapter.setItemState(10, forbidden ? (short) 1 : (short) 2);
    }

    public void setBeautyChecked(boolean show) {
        this.adapter.setItemState(11, show ? (short) 1 : (short) 2);
    }

    /**
     * Unlike setRotateCamera and setMuteChecked, this setter also calls refreshGrid, so the grid
     * is rebound at once.
     */
    public void setAskAnswerChecked(boolean open) {
        this.adapter.setItemState(13, open ? (short) 1 : (short) 2);
        refreshGrid();
    }

    /**
     * Also called from itemListener with the inverted tap flag before the listener is told, so the
     * item state and the reported hidden value stay equal.
     */
    public void setLinkMicChecked(boolean hide) {
        this.adapter.setItemState(14, hide ? (short) 1 : (short) 2);
    }

    /**
     * Sets the item state and clears its new-tab flag together, then rebinds the grid once for
     * both changes.
     */
    public void setRemindEnabled(boolean enable) {
        this.adapter.setItemState(21, enable ? (short) 1 : (short) 2);
        this.adapter.setShowNewTab(21, false);
        refreshGrid();
    }

    /**
     * Only toggles the new-tab flag of id 22; the item's state code is left as it is.
     */
    public void setRoomManageRedDotVisible(boolean show) {
        this.adapter.setShowNewTab(22, show);
        refreshGrid();
    }

    public void setFanBaseShareRedDotVisible(boolean show) {
        this.adapter.setShowNewTab(23, show);
        refreshGrid();
    }

    /**
     * Neither remove method refreshes the grid; call refreshGrid afterwards if the dialog is
     * already showing.
     */
    public void removeLinkMicItem() {
        this.adapter.removeItem(14);
    }

    public void removeNoticeItem() {
        this.adapter.removeItem(20);
    }

    /**
     * Rebinds every visible cell from the adapter's current data.
     */
    public void refreshGrid() {
        this.adapter.notifyDataSetChanged();
    }

    public void onLayoutChanged(boolean isPortrait, boolean isFullScreen) {
    }

    /**
     * Single dispatch point for all item taps; ids with no branch here, such as 4, 11 or 13, reach
     * no listener method.
     */
    private OperationPanelAdapter.OnItemActionListener itemListener = new OperationPanelAdapter.OnItemActionListener() {
        @Override
        public void onItemAction(int id, boolean selected) {
            if (LiveMasterOperationDialog.this.listener != null) {
                if (id == 1) {
                    LiveMasterOperationDialog.this.listener.onRotateCameraChanged(selected);
                    StatLogger.logEvent(LiveMasterOperationDialog.this.getContext(), "live_set_rotate_camera", "直播中-直播设置-反转");
                    // A real screen orientation of 2 selects the horiz_ event, any other value the
                    // vert_ event; the live_ event is logged in both cases.
                    if (UtilHelper.getRealScreenOrientation(LiveMasterOperationDialog.this.getContext()) == 2) {
                        StatLogger.logEvent(LiveMasterOperationDialog.this.getContext(), "horiz_set_rotate_camera", "横屏直播中-直播设置-反转");
                    } else {
                        StatLogger.logEvent(LiveMasterOperationDialog.this.getContext(), "vert_set_rotate_camera", "竖屏直播中-直播设置-反转");
                    }
                } else if (id == 3) {
                    LiveMasterOperationDialog.this.listener.onImageChanged(selected);
                    if (selected) {
                        StatLogger.logEvent(LiveMasterOperationDialog.this.getContext(), "live_set_image_on", "直播中-直播设置-镜像-开启");
                        if (UtilHelper.getRealScreenOrientation(LiveMasterOperationDialog.this.getContext()) == 2) {
                            StatLogger.logEvent(LiveMasterOperationDialog.this.getContext(), "horiz_set_image_on", "横屏直播中-直播设置-镜像-开启");
                        } else {
                            StatLogger.logEvent(LiveMasterOperationDialog.this.getContext(), "vert_set_image_on", "竖屏直播中-直播设置-镜像-开启");
                        }
                    } else {
                        StatLogger.logEvent(LiveMasterOperationDialog.this.getContext(), "live_set_image_off", "直播中-直播设置-镜像-关闭");
                        if (UtilHelper.getRealScreenOrientation(LiveMasterOperationDialog.this.getContext()) == 2) {
                            StatLogger.logEvent(LiveMasterOperationDialog.this.getContext(), "horiz_set_image_off", "横屏直播中-直播设置-镜像-关闭");
                        } else {
                            StatLogger.logEvent(LiveMasterOperationDialog.this.getContext(), "vert_set_image_off", "竖屏直播中-直播设置-镜像-关闭");
                        }
                    }
                } else if (id == 15) {
                    LiveMasterOperationDialog.this.listener.onTipsChanged(selected);
                } else if (id == 16) {
                    LiveMasterOperationDialog.this.listener.onClearRequested();
                } else if (id == 17) {
                    LiveMasterOperationDialog.this.listener.onInteractiveConfigClick();
                } else if (id == 19) {
                    LiveMasterOperationDialog.this.listener.onConsultSettingsClick();
                } else if (id == 14) {
                    // The selected flag is inverted for this item: a tap with selected=true stores
                    // state code 2 and reports onHiddenChanged(false).
                    LiveMasterOperationDialog.this.setLinkMicChecked(!selected);
                    LiveMasterOperationDialog.this.listener.onHiddenChanged(!selected);
                } else if (id == 18) {
                    LiveMasterOperationDialog.this.listener.onRequest18();
                } else if (id == 10) {
                    // The tap flag is passed through unchanged; the speak-on events are logged
                    // when selected is true and speak-off events when it is false.
                    LiveMasterOperationDialog.this.listener.onSpeakChanged(selected);
                    if (selected) {
                        StatLogger.logEvent(LiveMasterOperationDialog.this.getContext(), "live_set-speak-on", "直播中-直播设置-禁言-关闭");
                        if (UtilHelper.getRealScreenOrientation(LiveMasterOperationDialog.this.getContext()) == 2) {
                            StatLogger.logEvent(LiveMasterOperationDialog.this.getContext(), "horiz_set-speak-on", "横屏直播中-直播设置-禁言-关闭");
                        } else {
                            StatLogger.logEvent(LiveMasterOperationDialog.this.getContext(), "vert_set-speak-on", "竖屏直播中-直播设置-禁言-关闭");
                        }
                    } else {
                        StatLogger.logEvent(LiveMasterOperationDialog.this.getContext(), "live_set-speak-off", "直播中-直播设置-禁言-开启");
                        if (UtilHelper.getRealScreenOrientation(LiveMasterOperationDialog.this.getContext()) == 2) {
                            StatLogger.logEvent(LiveMasterOperationDialog.this.getContext(), "horiz_set-speak-off", "横屏直播中-直播设置-禁言-开启");
                        } else {
                            StatLogger.logEvent(LiveMasterOperationDialog.this.getContext(), "vert_set-speak-off", "竖屏直播中-直播设置-禁言-开启");
                        }
                    }
                } else if (id == 9) {
                    LiveMasterOperationDialog.this.listener.onEnterTipsChanged(selected);
                    if (selected) {
                        StatLogger.logEvent(LiveMasterOperationDialog.this.getContext(), "live_set-tips-on", "直播中-直播设置-进场提示-开启");
                        if (UtilHelper.getRealScreenOrientation(LiveMasterOperationDialog.this.getContext()) == 2) {
                            StatLogger.logEvent(LiveMasterOperationDialog.this.getContext(), "horiz_set-tips-on", "横屏直播中-直播设置-进场提示-开启");
                        } else {
                            StatLogger.logEvent(LiveMasterOperationDialog.this.getContext(), "vert_set-tips-on", "竖屏直播中-直播设置-进场提示-开启");
                        }
                    } else {
                        StatLogger.logEvent(LiveMasterOperationDialog.this.getContext(), "live_set-tips-off", "直播中-直播设置-进场提示-关闭");
                        if (UtilHelper.getRealScreenOrientation(LiveMasterOperationDialog.this.getContext()) == 2) {
                            StatLogger.logEvent(LiveMasterOperationDialog.this.getContext(), "horiz_set-tips-off", "横屏直播中-直播设置-进场提示-关闭");
                        } else {
                            StatLogger.logEvent(LiveMasterOperationDialog.this.getContext(), "vert_set-tips-off", "竖屏直播中-直播设置-进场提示-关闭");
                        }
                    }
                } else if (id == 20) {
                    LiveMasterOperationDialog.this.listener.onRequest20();
                } else if (id == 21 && selected) {
                    LiveMasterOperationDialog.this.listener.onRemindSwitchClick();
                } else if (id == 22) {
                    LiveMasterOperationDialog.this.listener.onRoomManagerClick();
                } else if (id == 23) {
                    LiveMasterOperationDialog.this.listener.onFanBaseShareClick();
                }
            }
        }
    };

    /**
     * Callbacks for the dialog's item taps; each method is called from itemListener for one item
     * id, and only while a listener is set.
     */
    public interface OperationListener {
        /**
         * Receives the inverse of the tap's selected flag, as sent for item id 14.
         */
        void onHiddenChanged(boolean hidden);

        void onRotateCameraChanged(boolean selected);

        void onConsultSettingsClick();

        void onClearRequested();

        /**
         * Called for item id 18, with no state and no statistics logging.
         */
        void onRequest18();

        void onTipsChanged(boolean selected);

        void onImageChanged(boolean selected);

        void onInteractiveConfigClick();

        void onEnterTipsChanged(boolean selected);

        void onSpeakChanged(boolean selected);

        /**
         * Called for item id 20, the same item that removeNoticeItem takes out of the grid.
         */
        void onRequest20();

        /**
         * Called only when item id 21 reports selected=true.
         */
        void onRemindSwitchClick();

        void onRoomManagerClick();

        void onFanBaseShareClick();
    }
}
