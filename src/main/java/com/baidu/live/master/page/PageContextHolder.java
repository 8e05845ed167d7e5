/*
 * Holds the TbPageContext given at construction in a package-private field; release is empty here.
 */
package com.baidu.live.master.page;

import com.baidu.live.master.tbadk.TbPageContext;

public abstract class PageContextHolder {
    TbPageContext pageContext;

    public PageContextHolder(TbPageContext tbPageContext) {
        this.pageContext = tbPageContext;
    }

    public void release() {
    }
}
