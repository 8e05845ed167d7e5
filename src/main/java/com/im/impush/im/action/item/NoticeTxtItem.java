/*
 * Shows a system notice in a chat list. obtain reuses the item tagged on a recycled view or
 * inflates a new one. bindData greys the text, parses a SchemaMsg's text as HTML and swaps each
 * link for a span that opens the link's address through AppUtil.openSchema. The notice TextView
 * also forwards long presses to a sub-view listener when its content view provides one.
 */
package com.im.impush.im.action.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.SchemaMsg;
import com.baidu.android.imsdk.utils.LogUtils;
import com.im.impush.Resources2.ResColor;
import com.im.impush.Resources2.ResId;
import com.im.impush.Resources2.ResLayout;
import com.im.impush.im.action.ChatItemCallbacks;
import com.im.impush.im.ui.common.EventDispatchRelativeLayout;
import com.im.impush.im.util.AppUtil;

public class NoticeTxtItem extends BaseMessageItem {
    public View mConvertView;
    public TextView mNoticeTxt;
    private Context context;

    @SuppressLint("InflateParams")
    public NoticeTxtItem(Context context, LayoutInflater inflate) {
        this.context = context;
        mConvertView = inflate.inflate(ResLayout.bd_im_chating_notice_txt, null);
        mTimeTxt = (TextView) mConvertView.findViewById(ResId.bd_im_chating_time_txt);
        mNoticeTxt = (TextView) mConvertView.findViewById(ResId.bd_im_chating_notice);
        // Tagging the root with this item is what lets obtain find it again on a recycled view.
        mConvertView.setTag(this);
    }

    public static NoticeTxtItem obtain(Context context,
                                       LayoutInflater inflate, View convertView) {
        if (convertView != null && convertView.getTag() instanceof NoticeTxtItem) {
            return (NoticeTxtItem) convertView.getTag();
        }
        return new NoticeTxtItem(context, inflate);
    }

    /**
     * Returns the notice text view rather than the time field, so callers that style the time view
     * act on the notice.
     */
    @Override
    public TextView getTimeView() {

        return mNoticeTxt;
    }

    @Override
    public void bindData(Context context, ChatMsg msg) {
        // Colors are applied on each bind; a failure while resolving the color is printed and
        // binding carries on.
        try {
            if(mNoticeTxt!=null)
            {
                mNoticeTxt.setTextColor(ContextCompat.getColor(this.context,ResColor.color_999999));
            }
            if(mTimeTxt!=null)
            {
                mTimeTxt.setTextColor(ContextCompat.getColor(this.context,ResColor.color_999999));
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        // Only SchemaMsg content is shown; for any other message type the view keeps its previous
        // text.
        if (msg instanceof SchemaMsg) {
            String schema = ((SchemaMsg) msg).getText();
            LogUtils.d("NotifyTxtItem", "Schema: " + schema);
            Spanned spanned = null;
            try {
                spanned = Html.fromHtml(schema);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed parse, or text that is empty once the HTML is stripped, returns early and
            // leaves the previous text on a reused view.
            if (spanned == null || TextUtils.isEmpty(spanned.toString())) {
                return;
            }
            SpannableStringBuilder strBuilder = new SpannableStringBuilder(spanned);
            LogUtils.d("NotifyTxtItem", "strBuilder: " + strBuilder);
            // 将链接替换为点击后打开schema的span
            int length = strBuilder.length();
            int linkStart;
            int linkEnd;
            // The spans are fetched once before the loop, so adding ClickableSpans while iterating
            // does not change the array being walked. Each replacement keeps the original start
            // and end, so the link text stays the same and only the tap action changes.
            Object[] spans = strBuilder.getSpans(0, length, URLSpan.class);
            for (Object s : spans) {
                final URLSpan span = (URLSpan) s;
                linkStart = strBuilder.getSpanStart(span);
                linkEnd = strBuilder.getSpanEnd(span);
                strBuilder.removeSpan(span);
                strBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        LogUtils.d("NotifyTxtItem", "schema: " + span.getURL());
                        AppUtil.openSchema(NoticeTxtItem.this.context, Uri.parse(span.getURL()));
                    }
                }, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // LinkMovementMethod routes taps to the ClickableSpans. Focus, click and long-click
            // are enabled so that both link taps and the long press below work.
            if(mNoticeTxt!=null) {
                mNoticeTxt.setMovementMethod(LinkMovementMethod.getInstance());
                mNoticeTxt.setText(strBuilder);
                mNoticeTxt.setFocusableInTouchMode(true);
                mNoticeTxt.setFocusable(true);
                mNoticeTxt.setClickable(true);
                mNoticeTxt.setLongClickable(true);
                mNoticeTxt.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        View contentView = getContentView2();
                        if (contentView instanceof EventDispatchRelativeLayout) {
                            ChatItemCallbacks.SubViewLongClickListener listener =
                                    ((EventDispatchRelativeLayout) contentView).getSubViewLongClickListener();
                            if (listener != null) {
                                listener.onLongClick();
                            }
                        }
                        // Returning true consumes the long press whether or not a listener was
                        // found.
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public View getContentView() {
        return mConvertView;
    }
    /**
     * Returns the notice text view, which the long-press handler inspects for a sub-view listener.
     */
    public View getContentView2() {
        return mNoticeTxt;
    }
}
