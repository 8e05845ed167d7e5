package com.baidu.live.master.redenvelope;

/**
 * What the room asks of the red-envelope sending: the panel's room and user, whether the panel
 * offers the type value, showing and closing the panel, and the callback told when an envelope was
 * sent (its payment went through).
 */
public interface RedEnvelopeListener {
    /**
     * Told once an envelope was sent. This Callback2 is distinct from
     * LiveRedEnvelopeConfigChildAdapter's own nested Callback2.
     */
    interface Callback2 {
        void onClick();
    }

    void setListener(Callback2 listener);

    void setParams(String appId, String rid, String roomId);

    void enableTypeValue(boolean support);

    void showSendPanel();

    void dismissSendPanel(boolean isAll);

    void release();
}
