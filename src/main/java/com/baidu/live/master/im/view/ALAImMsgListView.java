package com.baidu.live.master.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.baidu.live.master.adp.widget.listview.BdTypeListView;
import com.baidu.live.master.im.adapter.IMAdapterManager;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.tbadk.TbPageContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat list of the anchor's room: the room's messages in arrival order, each line drawn by the
 * IM adapter of its message type. A gift that merges into the line before it (same sender or
 * beneficiary, same gift) adds to that line's count instead of taking a new one. The list keeps
 * the newest MAX_COUNT messages and stays at its bottom while the anchor has not scrolled up;
 * messages that arrive while scrolled up are counted as new until the bottom is reached again.
 */
public class ALAImMsgListView extends BdTypeListView {

    public static final int MAX_COUNT = 200;

    /** Told when the user scrolls the list back to its newest message. */
    public interface UserMoveToBottomListener {
        void onUserMoveToBottom();
    }

    /** The id (create time) of the newest message shown, 0 before any. */
    public long lastMsgId;

    private final List<ImRoomData> messages = new ArrayList<>();
    private IMAdapterManager adapterManager;
    private UserMoveToBottomListener moveToBottomListener;
    private int maxHeight;
    private int newCount;
    private boolean atBottom = true;
    private boolean touching;
    private boolean textMode;
    private boolean detailsMode;
    private boolean fromMaster;
    private String sourceFrom;
    private String sourceType;
    private boolean isLiveRoom;
    private String anchorUserId;

    public ALAImMsgListView(Context context) {
        this(context, null);
    }

    public ALAImMsgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setSelector(android.R.color.transparent);
        setCacheColorHint(0);
        setTranscriptMode(TRANSCRIPT_MODE_DISABLED);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                touching = scrollState == SCROLL_STATE_TOUCH_SCROLL;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                boolean bottom = totalItemCount == 0 || firstVisibleItem + visibleItemCount >= totalItemCount;
                if (bottom && !atBottom) {
                    newCount = 0;
                    if (moveToBottomListener != null) {
                        moveToBottomListener.onUserMoveToBottom();
                    }
                }
                atBottom = bottom;
            }
        });
    }

    /**
     * The adapters need the page; they are made with the first page context given.
     */
    public void setPageContext(TbPageContext pageContext) {
        if (adapterManager != null || pageContext == null) {
            return;
        }
        adapterManager = new IMAdapterManager(pageContext, this);
        adapterManager.setTextMode(textMode);
        adapterManager.setAdaptersDetailsMode(detailsMode);
        adapterManager.setVisible(fromMaster);
        if (sourceFrom != null || anchorUserId != null) {
            adapterManager.updateItems(sourceFrom, sourceType, isLiveRoom, anchorUserId);
        }
        if (isAttachedToWindow()) {
            adapterManager.registerMessageListener();
        }
        adapterManager.setData(new ArrayList<>(messages));
    }

    public void setOnUserMoveToBottomIMCallBack(UserMoveToBottomListener listener) {
        this.moveToBottomListener = listener;
    }

    /** Text mode draws the plain text lines in their text style (see TextMessageAdapter). */
    public void setMode(boolean textMode) {
        this.textMode = textMode;
        if (adapterManager != null) {
            adapterManager.setTextMode(textMode);
        }
    }

    /** The room the lines link to: where a name tap opens the card, and the anchor's id. */
    public void setRoomInfo(String sourceFrom, String sourceType, boolean isLiveRoom, String anchorUserId) {
        this.sourceFrom = sourceFrom;
        this.sourceType = sourceType;
        this.isLiveRoom = isLiveRoom;
        this.anchorUserId = anchorUserId;
        if (adapterManager != null) {
            adapterManager.updateItems(sourceFrom, sourceType, isLiveRoom, anchorUserId);
            adapterManager.refreshList();
        }
    }

    public void setDetailsMode(boolean detailsMode) {
        this.detailsMode = detailsMode;
        if (adapterManager != null) {
            adapterManager.setAdaptersDetailsMode(detailsMode);
            adapterManager.refreshList();
        }
    }

    public void setFromMaster(boolean fromMaster) {
        this.fromMaster = fromMaster;
        if (adapterManager != null) {
            adapterManager.setVisible(fromMaster);
        }
    }

    /** The anchor's view fades the top lines out into the video. */
    public void setNeedTopAlphaShade(boolean need) {
        setVerticalFadingEdgeEnabled(need);
        setFadingEdgeLength(need ? getResources().getDisplayMetrics().heightPixels / 40 : 0);
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0;
    }

    /** At most this high (px); 0 lets the list take what its parent gives. */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int size = MeasureSpec.getSize(heightMeasureSpec);
            int height = mode == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(size, maxHeight);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Adds the messages after the ones shown. A gift that merges into the line before it is not
     * added again. Returns true when the list changed.
     */
    public boolean appendMessages(List<ImRoomData> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        boolean changed = false;
        for (ImRoomData data : list) {
            if (data == null) {
                continue;
            }
            ImRoomData last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
            if (last != null && last.isSame(data)) {
                last.onAttach();
                changed = true;
                continue;
            }
            messages.add(data);
            data.onAttach();
            lastMsgId = Math.max(lastMsgId, data.getCreateTime());
            if (!atBottom || touching) {
                newCount++;
            }
            changed = true;
        }
        while (messages.size() > MAX_COUNT) {
            messages.remove(0).onDetach();
        }
        if (changed) {
            show();
        }
        return changed;
    }

    /** Shows exactly these messages (a room's history), at their newest. */
    public void setMsgList(List<? extends ImRoomData> list) {
        for (ImRoomData data : messages) {
            data.onDetach();
        }
        messages.clear();
        lastMsgId = 0;
        newCount = 0;
        if (list != null) {
            for (ImRoomData data : list) {
                if (data != null) {
                    messages.add(data);
                    lastMsgId = Math.max(lastMsgId, data.getCreateTime());
                }
            }
        }
        while (messages.size() > MAX_COUNT) {
            messages.remove(0);
        }
        show();
    }

    private void show() {
        boolean stick = atBottom && !touching;
        setData(new ArrayList<>(messages));
        if (stick) {
            setSelection(getCount() - 1);
        }
    }

    /** The messages shown, oldest first. */
    public List<ImRoomData> getMessages() {
        return new ArrayList<>(messages);
    }

    /** True while messages the anchor has not scrolled to wait below the shown lines. */
    public boolean hasNewMessages() {
        return newCount > 0;
    }

    /** Brings the list straight to the newest message: nothing is left marked new. */
    public void clearMessages() {
        newCount = 0;
        atBottom = true;
        scrollToLatest();
    }

    public void scrollToLatest() {
        if (getCount() > 0) {
            setSelection(getCount() - 1);
        }
    }

    public void scrollToBottom() {
        newCount = 0;
        if (getCount() > 0) {
            smoothScrollToPosition(getCount() - 1);
        }
    }

    public void scrollToPosition(int position) {
        if (position >= 0 && position < getCount()) {
            setSelection(position);
        }
    }

    /** Redraws the lines (e.g. after a mark picture loaded). */
    public void refresh() {
        if (adapterManager != null) {
            adapterManager.refreshList();
        }
    }

    /** Empties the list and stops following the room's refreshes. */
    public void reset() {
        for (ImRoomData data : messages) {
            data.onDetach();
        }
        messages.clear();
        lastMsgId = 0;
        newCount = 0;
        atBottom = true;
        setData(new ArrayList<ImRoomData>());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adapterManager != null) {
            adapterManager.unregisterMessageListener();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapterManager != null) {
            adapterManager.registerMessageListener();
        }
    }
}
