/*
 * Shows mic connection prices in a RecyclerView dialog with a header holding a title and left and
 * right buttons. The constructor passes the layout to AnimatedDialog, then wires the header and
 * builds the list. The adapter is created over priceItems, and addPriceItems appends to that same
 * list and asks the adapter to refresh. The content view gets a portrait or landscape background
 * chosen once at construction. The left button closes the dialog, and taps that UtilHelper reports
 * as fast repeat clicks are ignored.
 */
package com.baidu.live.master.core.consult.settings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.prepare.adapter.MicPriceAdapter;
import com.baidu.live.master.prepare.model.SpeechConnectInfo;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.views.DividerDecoration;
import com.baidu.live.resources.ResourceIds;
import com.baidu.live.start.widget.AnimatedDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MicPriceListPopup extends AnimatedDialog implements View.OnClickListener, MicPriceAdapter.MicPriceListener, BaseQuickAdapter.OnItemLongClickListener {

    private View contentView;
    private TextView leftButton;
    private TextView rightButton;
    private TextView titleView;
    private RecyclerView recyclerView;
    private MicPriceAdapter adapter;
    /**
     * Created empty with the popup so the adapter never receives null; addPriceItems only appends,
     * so repeated calls accumulate entries.
     */
    private ArrayList<SpeechConnectInfo> priceItems = new ArrayList<>();
    private PriceListListener listener;
    private String roomId;
    private TbPageContext pageContext;

    /**
     * Order matters: both helpers call findViewById, so they run after super has been given the
     * layout, and setupRecyclerView needs pageContext, which is assigned just before.
     */
    protected MicPriceListPopup(TbPageContext pageContext, String roomId) {
        super(pageContext.getPageActivity(), ResourceIds.Layout2.live_b_act_mic_price_list_popup);
        this.roomId = roomId;
        this.pageContext = pageContext;
        this.bindHeader();
        this.setupRecyclerView();
    }

    public void setPriceListListener(PriceListListener listener) {
        this.listener = listener;
    }

    private void bindHeader() {
        this.leftButton = (TextView) findViewById(ResourceIds.Id.live_popup_head_left);
        this.rightButton = (TextView) findViewById(ResourceIds.Id.live_popup_head_right);
        this.titleView = (TextView) findViewById(ResourceIds.Id.live_popup_head_titile);
        this.leftButton.setOnClickListener(this);
        this.rightButton.setOnClickListener(this);
    }

    /**
     * A null list is ignored; otherwise the items are added to the list the adapter was built
     * with, then notifyDataSetChanged redraws the rows.
     */
    public void addPriceItems(List<SpeechConnectInfo> items) {
        if (items != null) {
            this.priceItems.addAll(items);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void setupRecyclerView() {
        this.contentView = this.findViewById(ResourceIds.Id.chat_price_list_setting);
        this.recyclerView = (RecyclerView) this.findViewById(ResourceIds.Id.act_b_mic_price_list_recycler);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // The divider's drawable is replaced right after construction with the mic pay item
        // divider resource.
        DividerDecoration divider = new DividerDecoration(this.getContext(), 1);

        divider.setDrawable(this.getContext().getResources().getDrawable(ResourceIds.Drawable2.divider_b_rv_mic_pay_item));
        this.recyclerView.addItemDecoration(divider);


        adapter = new MicPriceAdapter(pageContext.getPageActivity(), this.priceItems);
        this.recyclerView.setAdapter(adapter);

        // Checked only here, during construction, so a later rotation does not change the
        // background chosen.
        boolean isPortrait = isWindowPortrait();

        if (isPortrait) {
            this.contentView.setBackground(this.getContext().getResources().getDrawable(ResourceIds.Drawable2.ala_live_liveing_popup_normal_bg));
        } else {
            this.contentView.setBackground(this.getContext().getResources().getDrawable(ResourceIds.Drawable2.ala_live_liveing_popup_normal_land_bg));
        }

        adapter.setOnItemLongClickListener(this);
        adapter.setMicPriceListener(this);
    }

    @Override
    public Float getOverrideDimAmount() {
        return 0.5f;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The double-click guard runs before the button check, so a second tap within the window is
     * dropped even on a different button.
     */
    @Override
    public void onClick(View v) {
        if (UtilHelper.isFastDoubleClick500()) {
            return;
        }

        if (v == leftButton) {
            this.dismiss();
        } else if (v == rightButton) {
        }
    }

    public void onPriceEdit(SpeechConnectInfo priceBean) {
    }

    @Override
    protected int getOverridePortraitHeightMode() {
        return 3;
    }

    /**
     * Returning false leaves a long press on a row unconsumed by this popup.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }

    interface PriceListListener {
    }
}
