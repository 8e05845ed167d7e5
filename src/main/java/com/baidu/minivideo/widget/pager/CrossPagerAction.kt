/*
 * Gives page factories the container's loader factory and template registry, reading both from the
 * container on every access rather than caching them.
 */
package com.baidu.minivideo.widget.pager

import android.util.SparseArray

class CrossPagerAction(private val crossPagerContainer: CrossPagerContainer) {

    val secondaryDataLoaderFactory: SecondaryDataLoaderFactory?
        get() = crossPagerContainer.secondaryDataLoaderFactory

    val registry: SparseArray<PageTemplateFactory>
        get() = crossPagerContainer.pageTemplateRegistry
}
