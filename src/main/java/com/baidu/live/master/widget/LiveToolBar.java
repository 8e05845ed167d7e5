/*
 * Contract for a toolbar whose items are addressed by the integer BAR_* ids: callers show or hide
 * items, set badge text and visibility, fetch an item's view or icon, and get taps through
 * OnBarClickListener.
 */
package com.baidu.live.master.widget;

import android.view.View;
import android.view.ViewGroup;

public interface LiveToolBar {
  //商品
  int BAR_GOODS = 101;
  //连麦
  int BAR_MIC = 102;
  //答疑
  int BAR_QA = 103;
  //投票
  int BAR_VOTE = 104;
  //美颜
  int BAR_BEAUTY = 105;
  // 更多
  int BAR_MORE = 106;
  // 贴纸
  int BAR_STICKER = 107;
  int BAR_PLEAIDEA = 108;
  int BAR_DATE_CONNECT = 109;

  void setItemVisibility(int barType, int visibility);

  void setBadgeText(int barType, String value);

  void setBadgeVisible(int barType, boolean visible);

  boolean isItemVisible(int barType);

  View getItemIcon(int barType);

  ViewGroup getViewRoot();

  View getItemView(int barType);

  void setOnBarClickListener(OnBarClickListener mOnBarClickListener);

  void setVisibility(int visibility);

  interface OnBarClickListener {
    /**
     * Receives the same BAR_* id the setters take, so one switch can map a tap to its item.
     */
    void onBarClick(int barType);
  }
}
