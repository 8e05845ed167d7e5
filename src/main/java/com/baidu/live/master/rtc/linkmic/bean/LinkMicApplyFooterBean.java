/*
 * Footer row of the apply list: the constructor tags style as FOOTER, and createFooterBean returns
 * a fresh instance with the given status.
 */
package com.baidu.live.master.rtc.linkmic.bean;

/**
 * 连麦申请底部item
 */
public class LinkMicApplyFooterBean extends LinkMicApplyBaseBean {
    public int status;

    public LinkMicApplyFooterBean() {
        super.style = LinkMicStyle.FOOTER.value();
    }

    public static LinkMicApplyFooterBean createFooterBean(int status) {
        LinkMicApplyFooterBean bean = new LinkMicApplyFooterBean();
        bean.status = status;
        return bean;
    }
}
