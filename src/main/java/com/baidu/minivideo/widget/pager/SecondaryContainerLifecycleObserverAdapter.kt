/*
 * Gives every SecondaryContainerLifecycleObserver callback an empty default body, so an
 * implementer overrides only the events it needs. Because it is an interface, a class can take
 * these defaults and still extend some other class.
 */
package com.baidu.minivideo.widget.pager

import com.baidu.minivideo.widget.pager.template.SecondaryContainerModel

interface SecondaryContainerLifecycleObserverAdapter: SecondaryContainerLifecycleObserver {
    override fun onContainerCreated(secondaryPageContainer: SecondaryPageContainer) {
    }

    override fun onContainerAttachedToWindow(secondaryPageContainer: SecondaryPageContainer) {
    }

    override fun onContainerDataSourceChanged(secondaryPageContainer: SecondaryPageContainer, newDataSource: SecondaryContainerDataSource, oldDataSource: SecondaryContainerDataSource) {
    }

    override fun onContainerBind(secondaryPageContainer: SecondaryPageContainer, model: SecondaryContainerModel) {
    }

    override fun onContainerDetachedFromWindow(secondaryPageContainer: SecondaryPageContainer) {
    }
}
