/*
 * Creates one delegate adapter per kind of chat message, hands the whole set to the list view, and
 * then fans display settings out to them. All adapters are built in init from the constructor, so
 * every typed field is set before any public method runs. The manager also owns a listener that,
 * between registerMessageListener and unregisterMessageListener, redraws the list whenever custom
 * message 2913069 arrives.
 */
package com.baidu.live.master.im.adapter;

import android.widget.BaseAdapter;

import com.baidu.live.master.adp.base.BdPageContext;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.widget.listview.AbsDelegateAdapter;
import com.baidu.live.master.adp.widget.listview.BdTypeListView;
import com.baidu.live.master.adp.widget.listview.IAdapterData;

import java.util.ArrayList;
import java.util.List;

public class IMAdapterManager {
    /**
     * Holds every adapter in the order it was registered with the list view; the typed fields
     * below point at the same instances for calls that target one kind.
     */
    private List<AbsDelegateAdapter> adapters = new ArrayList<>();
    private NoticeMessageAdapter pictureAdapter;
    private BdPageContext pageContext;
    private GiftMsgAdapter tipAdapter;
    public BdTypeListView mListView;
    private TextMessageAdapter textAdapter;
    private ZanMessageAdapter zanAdapter;
    private QaMessageAdapter imageAdapter;
    private ALALiveIMShareMsgAdapter shareMsgAdapter;
    private EnterMessageAdapter giftAdapter;
    private FansGroupMsgAdapter followAdapter;
    private DateConnectAdapter dateConnectAdapter;
    private ServiceNoticeAdapter serviceNoticeAdapter;
    private boolean visible;

    /**
     * listView must be non-null here, since init calls addAdapters on it; the null checks in
     * setData and refreshList do not protect this path.
     */
    public IMAdapterManager(BdPageContext pageContext, BdTypeListView listView) {
        this.pageContext = pageContext;
        this.mListView = listView;
        init();
    }

    public void registerMessageListener() {
        // refreshListener is a field initialiser, so it is already built when this runs. Pair each
        // registration with unregisterMessageListener to stop the refreshes.
        MessageManager.getInstance().registerListener(2913069, this.refreshListener);
    }

    private void init() {
        this.textAdapter = new TextMessageAdapter(this.pageContext.getPageActivity());
        this.imageAdapter = new QaMessageAdapter(this.pageContext.getPageActivity());
        this.tipAdapter = new GiftMsgAdapter(this.pageContext.getPageActivity());
        this.zanAdapter = new ZanMessageAdapter(this.pageContext.getPageActivity());
        this.pictureAdapter = new NoticeMessageAdapter(this.pageContext.getPageActivity());
        this.shareMsgAdapter = new ALALiveIMShareMsgAdapter(this.pageContext.getPageActivity());
        this.giftAdapter = new EnterMessageAdapter(this.pageContext.getPageActivity());
        this.followAdapter = new FansGroupMsgAdapter(this.pageContext.getPageActivity());
        this.dateConnectAdapter = new DateConnectAdapter(this.pageContext.getPageActivity());
        this.serviceNoticeAdapter = new ServiceNoticeAdapter(this.pageContext.getPageActivity());
        this.adapters.add(this.textAdapter);
        this.adapters.add(this.imageAdapter);
        this.adapters.add(this.tipAdapter);
        this.adapters.add(this.zanAdapter);
        this.adapters.add(this.pictureAdapter);
        this.adapters.add(this.shareMsgAdapter);
        this.adapters.add(this.giftAdapter);
        this.adapters.add(this.followAdapter);
        this.adapters.add(this.dateConnectAdapter);
        this.adapters.add(this.serviceNoticeAdapter);
        // The list view receives the adapters in the order they were added above.
        this.mListView.addAdapters(this.adapters);
    }

    public void setTextMode(boolean textMode) {
        // Only the plain text adapter switches display mode; the other message kinds keep theirs.
        this.textAdapter.setDisplayMode(textMode);
    }

    public void setData(List<IAdapterData> messages) {
        if (this.mListView != null) {
            this.mListView.setData(messages);
        }
    }

    public void updateItems(String sourceFrom, String sourceType, boolean isLiveRoom, String anchorUserId) {
        // Only ImMessageAdapter subclasses take source info; any other delegate in the list is
        // skipped.
        for (AbsDelegateAdapter adapter : this.adapters) {
            if (adapter instanceof ImMessageAdapter) {
                ((ImMessageAdapter) adapter).setSourceInfo(sourceFrom, sourceType, isLiveRoom, anchorUserId);
            }
        }
    }

    public void refreshList() {
        // notifyDataSetChanged is sent only when the list's adapter is a BaseAdapter; with no list
        // view or another adapter type nothing happens.
        if (this.mListView != null && (this.mListView.getAdapter() instanceof BaseAdapter)) {
            ((BaseAdapter) this.mListView.getAdapter()).notifyDataSetChanged();
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // Only true changes the adapters, telling each one to show its mark border. False just
        // records the flag and leaves the borders as they were.
        if (this.visible) {
            if (this.textAdapter != null) {
                this.textAdapter.setShowMarkBorder(true);
            }
            if (this.imageAdapter != null) {
                this.imageAdapter.setShowMarkBorder(true);
            }
            if (this.tipAdapter != null) {
                this.tipAdapter.setShowMarkBorder(true);
            }
            if (this.zanAdapter != null) {
                this.zanAdapter.setShowMarkBorder(true);
            }
            if (this.pictureAdapter != null) {
                this.pictureAdapter.setShowMarkBorder(true);
            }
            if (this.shareMsgAdapter != null) {
                this.shareMsgAdapter.setShowMarkBorder(true);
            }
            if (this.giftAdapter != null) {
                this.giftAdapter.setShowMarkBorder(true);
            }
            if (this.followAdapter != null) {
                this.followAdapter.setShowMarkBorder(true);
            }
            if (this.dateConnectAdapter != null) {
                this.dateConnectAdapter.setShowMarkBorder(true);
            }
            if (this.serviceNoticeAdapter != null) {
                this.serviceNoticeAdapter.setShowMarkBorder(true);
            }
        }
    }

    public void unregisterMessageListener() {
        MessageManager.getInstance().unRegisterListener(this.refreshListener);
    }

    public void setAdaptersDetailsMode(boolean isDetailsMode) {
        for (AbsDelegateAdapter adapter : this.adapters) {
            // Unlike updateItems, this reaches every delegate, not only ImMessageAdapter ones.
            adapter.setDetailsMode(isDetailsMode);
        }
    }

    private CustomMessageListener refreshListener = new CustomMessageListener(0) {
        @Override // com.baidu.live.master.adp.framework.listener.CustomMessageListener
        public void onMessage(ResponsedMessage responsedMessage) {
            // The cast assumes messages for this id are CustomResponsedMessage; the payload itself
            // is ignored and the whole list is redrawn.
            onCustomMessage((CustomResponsedMessage) responsedMessage);
        }

        public void onCustomMessage(CustomResponsedMessage<?> customResponsedMessage) {
            IMAdapterManager.this.refreshList();
        }
    };
}
