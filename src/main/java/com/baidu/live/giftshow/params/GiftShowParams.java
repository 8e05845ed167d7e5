package com.baidu.live.giftshow.params;

import android.content.Context;

/**
 * What a gift show is built with: its context, and where it shows (a chat tab, the anchor's side,
 * the page it came from).
 */
public class GiftShowParams {
    public Context context;
    public boolean fromChatTab;
    public String fromType;
    public boolean isFromMaster;
}
