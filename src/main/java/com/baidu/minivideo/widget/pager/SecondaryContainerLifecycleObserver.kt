/*
 * Callbacks that observers of a SecondaryPageContainer receive over its life: creation, attachment
 * to and detachment from the window, a data-source swap that passes both the new and the old
 * source, and binding to a SecondaryContainerModel.
 */
package com.baidu.minivideo.widget.pager

import com.baidu.minivideo.widget.pager.template.SecondaryContainerModel

interface SecondaryContainerLifecycleObserver {

    fun onContainerCreated(secondaryPageContainer: SecondaryPageContainer)

    fun onContainerAttachedToWindow(secondaryPageContainer: SecondaryPageContainer)

    fun onContainerDataSourceChanged(secondaryPageContainer: SecondaryPageContainer, newDataSource: SecondaryContainerDataSource, oldDataSource: SecondaryContainerDataSource)

    fun onContainerBind(secondaryPageContainer: SecondaryPageContainer, model: SecondaryContainerModel)

    fun onContainerDetachedFromWindow(secondaryPageContainer: SecondaryPageContainer)
}
