package com.baidu.live.master.adp.base;

/**
 * A screen that has a page context.
 */
public interface BdPageContextSupport<T> {

    BdPageContext<T> getPageContext();
}
