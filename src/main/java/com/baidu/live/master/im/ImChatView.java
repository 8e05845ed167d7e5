/*
 * Contract for a chat tab view. It exposes its tab view, takes a listener and user details, and
 * reports open, close, refresh and result events back through ImChatListener.
 */
package com.baidu.live.master.im;

public interface ImChatView {

    public MessageView getTabView();

    public void setListener(ImChatListener listener);

    public void bindUserInfo(String src, String uk, String head, String levelName, String levelIcon);

    void setEnabledState(boolean state);

    void refreshData();

    public interface ImChatListener {
        void onOpen();
        void onClose();
        boolean isClosable();
        boolean isOpen();
        void onResult(String result);
        void onRefresh();
    }
}
