package com.baidu.live.master.im.barrage;

import com.baidu.live.master.tbadk.TbPageContext;

/**
 * The barrage list helper a page asks for (task 2913164): it belongs to the page it was made for.
 */
public class ImBarrageHelper {

    private final TbPageContext pageContext;

    public ImBarrageHelper(TbPageContext pageContext) {
        this.pageContext = pageContext;
    }

    public TbPageContext getPageContext() {
        return pageContext;
    }
}
