/*
 * Creates a SecondaryDataLoader for a given transform; subclasses choose the concrete loader.
 */
package com.baidu.minivideo.widget.pager

abstract class SecondaryDataLoaderFactory {
    abstract fun createSecondaryDataLoader(transform: SecondaryTransform): SecondaryDataLoader
}
