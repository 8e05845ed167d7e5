/*
 * A clickable text span drawn underlined in the given color. On a tap it opens its url through
 * UrlRouter, using the page context taken from the clicked view's context.
 */
package com.baidu.live.master.utils;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.baidu.live.master.adp.base.IScrollableHelper;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.util.UrlRouter;

public class UrlClickableSpan extends ClickableSpan {
    private String url;
    private int linkColor;

    public UrlClickableSpan(String url, int linkColor) {
        this.url = url;
        this.linkColor = linkColor;
    }

    @Override
    public void onClick(View view) {
        // A null or empty url makes the click do nothing.
        if (!TextUtils.isEmpty(url)) {
            UrlRouter.getInstance().openUrls((TbPageContext) IScrollableHelper.getBbPageContext(view.getContext()), new String[]{url}, true);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(linkColor);
        ds.setUnderlineText(true);
    }

}
