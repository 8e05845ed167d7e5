/*
 * Callbacks a comment list reports to its host: loading state, user taps, refresh, empty and error
 * states, visibility, start, and page or row changes with a target row.
 */
package com.pridatec.callback;

public interface CommentListener {

    void onTextShown(String rankFlag);

    void setLoading(boolean loading);

    void onUserClick(boolean isReply, String uid);

    void onRefresh();

    void onEmpty();

    void onVisible(boolean isVisible);

    void onError();

    /**
     * @param isCurrentPageChanged 当前页面是否有变化
     * @param toRow                需要滚动到的坐标
     */
    void onPageChanged(boolean isCurrentPageChanged, int toRow);

    void onRowChanged(int toRow);

    void onStart();
}
