/*
 * The value page of the red-envelope send panel. It inflates its layout, shows a selectable list
 * backed by either a gift adapter or a Y-coin adapter, and wires a condition row, the balance,
 * top-up and send. Clicks are forwarded to the host Callback and are ignored while no callback is
 * set. A condition controller exists only in toB mode; its confirm writes the chosen condition
 * into both condition rows. updateDisplay decides which row is visible. Send reads the selection
 * from the list adapter and passes it together with the controller's condition and input.
 */
package com.baidu.searchbox.live.redenvelope.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.live.redenvelope.R;
import com.baidu.searchbox.live.redenvelope.data.RedEnvelopeSendGiftItemData;
import com.baidu.searchbox.live.redenvelope.data.RedEnvelopeSendSelectionData;
import com.baidu.searchbox.live.redenvelope.data.RedEnvelopeSendYCoinItemData;
import com.baidu.searchbox.live.redenvelope.send.RedEnvelopeSendAbstractListAdapter;
import com.baidu.searchbox.live.redenvelope.send.RedEnvelopeSendGiftListAdapter;
import com.baidu.searchbox.live.redenvelope.send.RedEnvelopeSendYCoinListAdapter;
import com.baidu.searchbox.live.redenvelope.send.condition.RedEnvelopeISendConditionController;
import com.baidu.searchbox.live.redenvelope.send.condition.RedEnvelopeSendConditionController;

import java.util.List;

import org.json.JSONObject;

public class RedEnvelopeSendPagerValueView extends RelativeLayout implements View.OnClickListener {
    /**
     * Fixed once in init. It selects the adapter and button styling, the top-up tint, whether the
     * condition controller exists, and how updateDisplay shows the condition rows.
     */
    private boolean toB;

    private TextView tipTextView;

    private ListView listView;

    /**
     * 红包条件
     */
    private RedEnvelopeSendConfItemView conditionLayout;
    /**
     * Container inside the list footer. It is hidden at first and shown only by updateDisplay in
     * toB PK mode.
     */
    private View conditionFooterParentLayout;
    /**
     * Second condition row, living in the list footer. It shares its click handling and confirmed
     * value with conditionLayout.
     */
    private RedEnvelopeSendConfItemView conditionFooterLayout;

    private TextView balanceTextView;
    private Callback callback;

    /**
     * Created only when toB is true. Otherwise it stays null, so condition data, release and
     * condition clicks do nothing, and onClickSend passes null for both condition and input.
     */
    private RedEnvelopeISendConditionController conditionController;

    public RedEnvelopeSendPagerValueView(Context context, boolean toB) {
        super(context);
        init(toB);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setTip(String tip) {
        if (tipTextView != null) {
            tipTextView.setText(tip);
        }
    }

    /**
     * 设置gift数据
     * @param giftDatas gift数据
     */
    public void setGiftDatas(List<RedEnvelopeSendGiftItemData> giftDatas) {
        RedEnvelopeSendGiftListAdapter adapter = new RedEnvelopeSendGiftListAdapter(toB);
        // The broadcast icon is fetched from the page callback each time the adapter asks, and is
        // null while no callback is set.
        adapter.setCallback(new RedEnvelopeSendAbstractListAdapter.Callback() {
            @Override
            public String onBroadcastIcon() {
                return callback != null ? callback.onBroadcastIcon() : null;
            }
        });
        // Each call builds and installs a new adapter, so any earlier selection is dropped.
        setDataListAdapter(adapter, giftDatas);
    }

    /**
     * 设置ycoin数据
     * @param ycoinDatas ycoin数据
     */
    public void setYCoinDatas(List<RedEnvelopeSendYCoinItemData> ycoinDatas) {
        setDataListAdapter(new RedEnvelopeSendYCoinListAdapter(toB), ycoinDatas);
    }

    /**
     * 设置领取要求数据
     * @param conditionDatas 数据列表
     */
    public void setCondtionDatas(List<RedEnvelopeSendSelectionData> conditionDatas) {
        if (conditionController != null) {
            // Without a controller, as in toC mode, the data is discarded.
            conditionController.setData(conditionDatas);
        }
    }

    public void setBalance(String balance) {
        if (balanceTextView != null) {
            balanceTextView.setText(balance);
        }
    }

    /**
     * toB with PK shows the footer row and hides the top row; toB without PK does the reverse; toC
     * hides both.
     */
    public void updateDisplay(boolean isPK) {
        if (toB) {
            if (isPK) {
                if (conditionLayout != null) {
                    conditionLayout.setVisibility(View.GONE);
                }
                if (conditionFooterParentLayout != null) {
                    conditionFooterParentLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (conditionLayout != null) {
                    conditionLayout.setVisibility(View.VISIBLE);
                }
                if (conditionFooterParentLayout != null) {
                    conditionFooterParentLayout.setVisibility(View.GONE);
                }
            }
        } else {
            if (conditionLayout != null) {
                conditionLayout.setVisibility(View.GONE);
            }
            if (conditionFooterParentLayout != null) {
                conditionFooterParentLayout.setVisibility(View.GONE);
            }
        }
    }

    public void release() {
        if (conditionController != null) {
            conditionController.release();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click, including on the condition rows, is ignored until a callback is set, so the
        // condition panel cannot open without one.
        if (callback == null) {
            return;
        }

        // The two condition rows are matched by identity because they are not matched by id here;
        // top-up and send are matched by id.
        if (v == conditionLayout || v == conditionFooterLayout) {
            onClickCondition();
        } else if (v.getId() == R.id.layout_topup) {
            onClickTopup();
        } else if (v.getId() == R.id.action_send) {
            onClickSend();
        }
    }

    private void init(boolean toB) {
        this.toB = toB;

        int paddingHorizontal = getResources().getDimensionPixelOffset(R.dimen.live_redenvelope_send_pager_padding_horizontal);
        setPadding(paddingHorizontal, 0, paddingHorizontal, 0);

        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.live_redenvelope_send_pager_value, this, true);

        tipTextView = (TextView) findViewById(R.id.tv_tip);

        listView = (ListView) findViewById(R.id.lv);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is looked up from the list on each click, so it always reflects the
                // latest setGiftDatas or setYCoinDatas.
                RedEnvelopeSendAbstractListAdapter adapter = getSendAdapter();
                if (adapter == null) {
                    return;
                }
                // There is no header and the footer comes after the items, so an item's list
                // position equals its index in the wrapped adapter.
                adapter.setSelect(position);

                Object data = adapter.getItem(position);
                if (data instanceof RedEnvelopeSendGiftItemData) {
                    // Selecting a broadcast gift also notifies the host; the selection is recorded
                    // even when no callback is set.
                    if (((RedEnvelopeSendGiftItemData)data).isBroadcast && callback != null) {
                        callback.onBroadcastSelect();
                    }
                }
            }
        });

        /**
         * add footer in listview
         */
        conditionLayout = (RedEnvelopeSendConfItemView) findViewById(R.id.layout_condition);
        conditionLayout.setTitle(R.string.live_redenvelope_send_condition_title);
        conditionLayout.setOnClickListener(this);
        // The footer is inflated without a parent and only attached through addFooterView below.
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.live_redenvelope_send_condition_footer, null);
        conditionFooterParentLayout = footer.findViewById(R.id.footer);
        conditionFooterLayout = (RedEnvelopeSendConfItemView) footer.findViewById(R.id.condition);
        conditionFooterLayout.setTitle(R.string.live_redenvelope_send_condition_title);
        conditionFooterLayout.setOnClickListener(this);
        // The footer is added before any setAdapter call, so ListView wraps every adapter set
        // later in a HeaderViewListAdapter; getSendAdapter relies on this.
        listView.addFooterView(footer);
        // The footer row starts hidden; updateDisplay shows it only in toB PK mode.
        conditionFooterParentLayout.setVisibility(View.GONE);

        /**
         * color
         */
        if (!toB) {
            // Only toC mode tints the top-up text and icon; toB keeps the colors from the layout.
            int primaryColor = getResources().getColor(R.color.live_redenvelope_toc_primary);
            ((TextView) findViewById(R.id.tv_topup)).setTextColor(primaryColor);
            ((ImageView) findViewById(R.id.iv_topup)).setColorFilter(primaryColor);
        }

        balanceTextView = (TextView) findViewById(R.id.tv_balance);

        findViewById(R.id.layout_topup).setOnClickListener(this);

        RedEnvelopeConfirmTextView sendTextView = (RedEnvelopeConfirmTextView) findViewById(R.id.action_send);
        sendTextView.setToB(toB);
        sendTextView.setOnClickListener(this);

        if (toB) {
            conditionController = new RedEnvelopeSendConditionController(getContext(), true);
            conditionController.setCallback(new RedEnvelopeISendConditionController.Callback() {
                @Override
                public void onActionConfirm() {
                    // Re-checked because the listener reads the field, not a captured local.
                    if (conditionController == null) {
                        return;
                    }

                    RedEnvelopeSendSelectionData conditionData = conditionController.getConditionData();
                    if (conditionData == null) {
                        return;
                    }

                    String inputValue = conditionController.getConditionInput();
                    // If the condition takes input and "666" was typed, both rows show 评论"666".
                    // Empty input, or a condition without input, falls back to the condition's
                    // name.
                    String value = conditionData.hasInput && !TextUtils.isEmpty(inputValue) ? ("评论\"" + inputValue + "\"") : conditionData.name;
                    if (conditionLayout != null) {
                        conditionLayout.setValue(value);
                    }
                    if (conditionFooterLayout != null) {
                        conditionFooterLayout.setValue(value);
                    }
                }
            });
        }
    }

    /**
     * The list is raw because it serves both gift and Y-coin data; data is set before the adapter
     * is attached.
     */
    private void setDataListAdapter(RedEnvelopeSendAbstractListAdapter adapter, List data) {
        adapter.setData(data);
        listView.setAdapter(adapter);
    }

    private void onClickCondition() {
        if (conditionController != null) {
            conditionController.showPanel();
        }

        // The statistic is sent even when there is no controller, but only ever with a callback,
        // since onClick returns early otherwise.
        onStatistic("3765", "click", "hongbao_condition");
    }

    private void onClickTopup() {
        if (callback != null) {
            callback.onClickTopup();
        }
    }

    private void onClickSend() {
        RedEnvelopeSendAbstractListAdapter adapter = getSendAdapter();
        if (callback != null && adapter != null) {
            // The selected item is resolved from the adapter's own selection index; condition and
            // input are null when no controller exists.
            callback.onClickSend(adapter.getItem(adapter.getSelect()), conditionController != null ? conditionController.getConditionData() : null,
                    conditionController != null ? conditionController.getConditionInput() : null);
        }
    }

    private RedEnvelopeSendAbstractListAdapter getSendAdapter() {
        // Returns null before either data setter has run, or if the wrapped adapter is of another
        // type; callers then skip their work.
        if (listView != null && listView.getAdapter() instanceof HeaderViewListAdapter) {
            ListAdapter wrappedAdapter = ((HeaderViewListAdapter)listView.getAdapter()).getWrappedAdapter();
            return wrappedAdapter instanceof RedEnvelopeSendAbstractListAdapter ? (RedEnvelopeSendAbstractListAdapter) wrappedAdapter : null;
        }
        return null;
    }

    private void onStatistic(String value, String event, String page) {
        // Convenience overload that sends no extra JSON payload.
        onStatistic(value, event, page, null);
    }

    private void onStatistic(String value, String event, String page, JSONObject data) {
        // Statistics are dropped silently while no callback is set.
        if (callback != null) {
            callback.onStatistic(value, event, page, data);
        }
    }

    /**
     * Implemented by the host screen. The page calls back for top-up, send, broadcast selection,
     * the broadcast icon lookup and statistics, but only after setCallback has been called.
     */
    public interface Callback {
        void onClickTopup();

        void onClickSend(Object selectSendData, RedEnvelopeSendSelectionData conditionData, String input);

        void onBroadcastSelect();

        String onBroadcastIcon();

        void onStatistic(String value, String event, String page, JSONObject data);
    }

}
