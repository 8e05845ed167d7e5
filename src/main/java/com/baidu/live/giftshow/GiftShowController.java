/*
 * Routes each gift to one of three display paths inside a single inflated AlaGiftShowPanel: a
 * big-gift manager for effect and entry-effect gifts, a queue manager for graffiti gifts, and a
 * small-gift panel manager for everything else. The constructor only inflates the panel. init must
 * run before any gift is shown, because it creates the managers and wires the panel's
 * configuration and soft-input callbacks to them. Gifts also arrive through a MessageDispatcher
 * listener that sends every GiftData with a user id and gift id straight to the small path. Live
 * state reaches the small-gift manager through render, and destroy tears everything down once.
 */
package com.baidu.live.giftshow;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.live.arch.frame.State;
import com.baidu.live.arch.frame.view.Renderer;
import com.baidu.live.gift.GiftResource;
import com.baidu.live.giftshow.biggift.BigGiftManager;
import com.baidu.live.giftshow.biggift.BigGiftView;
import com.baidu.live.giftshow.params.GiftShowParams;
import com.baidu.live.giftshow.graffiti.GiftQueueManager;
import com.baidu.live.giftshow.smallgift.SmallGiftPanelManager;
import com.baidu.live.msgframework.MessageDispatcher;
import com.baidu.live.msgframework.MessageCallback;
import com.baidu.live.msgframework.message.ParsedMessage;
import com.baidu.live.utils.CollectionUtils;
import com.baidu.live.utils.ScreenUtils2;
import com.baidu.live.utils.StringUtils2;
import com.baidu.searchbox.live.data.pojo.LiveBean;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.service.LiveShowChatService;
import com.baidu.livegift.data.GiftData;
import com.baidu.livegift.giftmanager.LiveGiftManager;

import java.util.ArrayList;
import java.util.List;

public class GiftShowController implements Renderer {

    private Context context;

    /**
     * Guards destroy so that its teardown runs only on the first call.
     */
    private boolean isDestroyed = false;

    private AlaGiftShowPanel panel;

    private BigGiftManager bigGiftManager;

    private SmallGiftPanelManager smallGiftManager;

    private GiftQueueManager giftQueueManager;

    /**
     * When false, showGift drops every gift not sent by the current user.
     */
    private boolean isGiftShowEnabled = true;

    public boolean isFromMaster;
    private boolean fromChatTab;

    public GiftShowController(GiftShowParams params) {
        this.context = params.context;
        this.isFromMaster = params.isFromMaster;
        this.fromChatTab = params.fromChatTab;
        // Inflated with no parent, and the cast requires the layout's root to be an
        // AlaGiftShowPanel; callers add it to their hierarchy through getView.
        panel = (AlaGiftShowPanel) LayoutInflater.from(params.context).inflate(GiftResource.GiftLayout.liveshow_gift_popshow_contain_layout, null);
    }

    /**
     * Each manager is created only once, so repeated calls reuse them. setupListeners still runs
     * each time and replaces the panel callbacks.
     */
    public void init(LiveStore store, LiveShowChatService chatService, LiveBean liveBean) {
        if (bigGiftManager == null) {
            bigGiftManager = new BigGiftManager(context, store, this);
        }
        if (smallGiftManager == null) {
            smallGiftManager = new SmallGiftPanelManager(context, this, fromChatTab, chatService, liveBean, store);
        }
        if (giftQueueManager == null) {
            giftQueueManager = new GiftQueueManager(context, store, this);
        }
        setupListeners();
    }

    public void setPanelVisible(boolean visible) {
        if (panel != null) {
            panel.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void onSoftInputBoardChanged(boolean isSoftInputBoardShowing) {
        panel.setSoftInputBoardChange(isSoftInputBoardShowing);
    }

    private void setupListeners() {
        // Removing before adding keeps repeated init calls from registering the same listener
        // twice.
        MessageDispatcher.getInstance().removeListener(messageListener);
        MessageDispatcher.getInstance().addListener(messageListener);

        panel.setConfigurationChangedListener(new AlaGiftShowPanel.ConfigurationListener() {
            @Override
            public void onConfigurationChanged2(Configuration newConfig) {
                // Every manager is refreshed, so init must have created them all before the panel
                // sees a configuration change.
                bigGiftManager.refreshLayout();
                bigGiftManager.refreshPosition();
                smallGiftManager.refreshLayout();
                giftQueueManager.onConfigurationChanged();
                giftQueueManager.refresh();
            }
        });

        panel.setSoftInputBoardChangeChangedListener(new AlaGiftShowPanel.SoftInputBoardListener() {
            @Override
            public void onSoftInputBoardChanged(boolean isSoftInputBoardShowing) {
                if (smallGiftManager != null) {
                    smallGiftManager.onSoftInputBoardChanged(isSoftInputBoardShowing);
                }
            }
        });
    }

    @Override
    public void render(State state) {
        LiveState liveState = (LiveState) state;
        onLiveStateChanged(liveState);
    }

    /**
     * 显示礼物：
     * 有特效资源或进场特效的礼物走大礼物
     * 满足条件的涂鸦礼物走涂鸦队列
     * 其他礼物走小礼物
     */
    public void showGift(GiftData data, boolean fromSelf) {
        // The user's own gifts bypass the enabled switch.
        if (!isGiftShowEnabled && !fromSelf) {
            return;
        }
        if (data == null || StringUtils2.isEmpty(data.userId) || StringUtils2.isEmpty(data.giftId)) {
            return;
        }

        boolean hasGiftEffect = hasGiftEffect(data);
        boolean isBigGift = (hasGiftEffect || data.isEnterEffect);
        // Example: an effect gift from another user that is not an entry effect, shown on screen
        // type 2, drops to the small path. Entry effects and the user's own gifts stay big.
        if (isBigGift && !data.isEnterEffect && !fromSelf && ScreenUtils2.getScreenType(context) == 2) {
            isBigGift = false;
        }

        if (isBigGift) {
            // A big gift that is not an entry effect gets 9 when it is the user's own and 7
            // otherwise. An entry effect keeps its priority unless that priority is 1, which is
            // raised the same way; for example, priority 5 stays 5.
            if (!data.isEnterEffect || data.priority == 1) {
                data.priority = fromSelf ? 9 : 7;
            }
        } else {
            // Small and graffiti gifts get 3 when they are the user's own and 1 otherwise.
            data.priority = fromSelf ? 3 : 1;
        }

        if (isBigGift) {
            showBigGift(data);
            GiftShowNotifier.postMainGiftRecord(data);
        } else {
            // On screen type 2, graffiti is never queued and goes to the small path.
            boolean forceSmall = ScreenUtils2.getScreenType(context) == 2;
            // A gift without a gift item goes to the small path. Graffiti is queued only with a count of at
            // least 2 and at least one point, so a single graffiti gift shows as a small gift.
            if (data.giftItem != null && data.giftItem.mGraffitiData != null && data.giftCnt >= 2 && !CollectionUtils.isEmpty(data.giftItem.mGraffitiData.mPoints) && !forceSmall) {
                addGiftToPanel(data);
                GiftShowNotifier.postMainGiftRecord(data);
            } else {
                addSmallGift(data);
            }
        }
    }

    public boolean hasGiftEffect(GiftData data) {
        if (data == null) {
            return false;
        }
        // True only when the gift has an item that is not disabled and LiveGiftManager holds a
        // resource for that item's id.
        return isGiftResourceReady(data);
    }

    private boolean isGiftResourceReady(GiftData data) {
        if (data != null && data.giftItem != null && !data.giftItem.isDisabled()) {
            return LiveGiftManager.getInstance().hasGift(data.giftItem.getGiftId());
        }
        return false;
    }

    private void showBigGift(GiftData data) {
        // The graffiti queue is cancelled and deactivated before the big gift is queued and the
        // next one started.
        resetSmallGift();
        bigGiftManager.enqueue(data);
        bigGiftManager.showNext();
    }

    public void resetSmallGift() {
        // Despite its name, this acts only on the graffiti queue manager.
        giftQueueManager.cancel();
        giftQueueManager.setActive(false);
        giftQueueManager.refresh();
    }

    public void clearQueue() {
        giftQueueManager.clear();
    }

    public void addSmallGift(GiftData data) {
        smallGiftManager.addSmallGift(data);
    }

    /**
     * 添加涂鸦礼物到队列
     */
    private void addGiftToPanel(GiftData data) {
        giftQueueManager.enqueue(data);
    }

    public void removeBigGiftViews() {
        if (panel == null) {
            return;
        }
        int count = panel.getChildCount();
        // Views are collected first and removed afterwards, so that removals do not shift indices
        // while the children are scanned.
        List<View> removes = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (panel.getChildAt(i) instanceof BigGiftView) {
                removes.add(panel.getChildAt(i));
            }
        }
        for (int i = 0; i<removes.size(); i++) {
            panel.removeView(removes.get(i));
        }

        removes.clear();
    }

    public void attachView(View view) {
        // A view already in the panel is taken out and added again, which moves it to the end of
        // the child list so that it draws above the others.
        if (view.getParent() != null && view.getParent() == panel) {
            panel.removeView(view);
        }

        if (panel.indexOfChild(view) < 0) {
            panel.addView(view);
        }
    }

    public void attachViewWithParams(View view, RelativeLayout.LayoutParams params) {
        if (params != null) {
            // With params, a view already in the panel is left where it is, unlike attachView,
            // which moves it to the end.
            if (panel.indexOfChild(view) < 0) {
                panel.addView(view, params);
            }
        } else {
            attachView(view);
        }
    }

    public View getView() {
        return panel;
    }

    public void destroy() {
        // Managers are released, then the panel is cleared and unhooked from configuration
        // changes, then the message listener is removed. Nulling context last means the controller
        // cannot be reused after this.
        if (!isDestroyed) {
            isDestroyed = true;

            if (bigGiftManager != null) {
                bigGiftManager.release();
            }

            if (smallGiftManager != null) {
                smallGiftManager.clear();
            }

            if (giftQueueManager != null) {
                giftQueueManager.destroy();
            }

            if (panel != null) {
                panel.clearAnimation();
                panel.setConfigurationChangedListener(null);
                panel.removeAllViews();
            }

            MessageDispatcher.getInstance().removeListener(messageListener);

            context = null;
        }
    }

    /**
     * Null managers are skipped, so this may be called before init.
     */
    public void setGiftShowEnabled(boolean enabled) {
        this.isGiftShowEnabled = enabled;
        if (giftQueueManager != null) {
            giftQueueManager.setAllowed(enabled);
        }
        if (bigGiftManager != null) {
            bigGiftManager.setActive(enabled);
        }
        if (smallGiftManager != null) {
            smallGiftManager.setEnabled(enabled);
        }
    }

    /**
     * Pending small gifts are released, all big gifts are stopped and their layout refreshed, and
     * the graffiti queue is then resumed.
     */
    public void resume() {
        if (smallGiftManager != null) {
            smallGiftManager.release();
        }

        if (bigGiftManager != null) {
            bigGiftManager.stopAll();
            bigGiftManager.refreshLayout();
        }

        resumeGiftPanel();
    }

    public void resumeGiftPanel() {
        if (giftQueueManager != null) {
            giftQueueManager.onResume();
        }
    }

    public void onLiveStateChanged(LiveState state) {
        if (smallGiftManager != null) {
            smallGiftManager.handleState(state);
        }
    }

    /**
     * Handles only messages whose value is a GiftData with a user id and gift id. It skips the
     * enabled switch, the priority assignment and big-gift routing.
     */
    MessageCallback messageListener = new MessageCallback(2913138) {

        @Override
        public void onMessage(ParsedMessage<?> aByte) {
            if (aByte != null && aByte.getValue() instanceof GiftData) {
                GiftData data = (GiftData) aByte.getValue();
                if (data == null || StringUtils2.isEmpty(data.userId) || StringUtils2.isEmpty(data.giftId)) {
                    return;
                }

                addSmallGift(data);
            }
        }
    };

}
