/*
 * Works out when a fragment is really on screen by combining resume and pause, hidden changes and
 * the user-visible hint, then fires each hook once per visible or invisible change. The
 * isVisibleNotified flag drops repeated signals, and mFirstLoad tells the first visible event
 * apart from later ones. Visible and invisible events pass down to child fragments of the same
 * type, and a child holds back until its parent has been notified. Looked-up views are cached by
 * id until the view is destroyed.
 */
package com.baidu.rap.infrastructure.fragment.lazy

import android.view.View
import com.baidu.rap.infrastructure.fragment.BaseLogFragment

open class LazyVisibilityFragment : BaseLogFragment(), LazyVisibilityHook {

    /**
     * Calls the hook interface's default body by naming it explicitly.
     */
    override fun notifyVisible() = super<LazyVisibilityHook>.notifyVisible()

    private var mFirstLoad = true
    private var mViewCache: HashMap<Int, View>? = null
    var isVisibleNotified = false
        private set

    override fun onResume() {
        super.onResume()
        dispatchVisible()
    }

    override fun onPause() {
        super.onPause()
        dispatchInvisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            dispatchInvisible()
        } else {
            dispatchVisible()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            dispatchVisible()
        } else {
            dispatchInvisible()
        }
    }

    private fun dispatchVisible() {
        val parentFragment = parentFragment

        // Wait until the parent fragment has been notified as visible
        if (parentFragment is LazyVisibilityFragment && !parentFragment.isVisibleNotified) {
            return
        }

        // All three conditions must hold together, so any single signal alone never reports the
        // fragment visible.
        if (isResumed && !isHidden && userVisibleHint && !isVisibleNotified) {
            isVisibleNotified = true

            notifyVisible()
            if (mFirstLoad) {
                mFirstLoad = false
                onFirstVisible()
            } else {
                onVisibleAgain()
            }

            // Runs after the flag is set, so each child's parent check passes and the child can
            // report itself visible.
            dispatchVisibleToChildren()
        }
    }

    private fun dispatchInvisible() {
        // Invisible is reported only after a matching visible, so a pause before the first show
        // does nothing.
        if (isVisibleNotified) {
            isVisibleNotified = false
            notifyInvisible()
            dispatchInvisibleToChildren()
        }
    }

    private fun dispatchVisibleToChildren() {
        childFragmentManager.fragments.forEach {
            if (it is LazyVisibilityFragment) {
                it.dispatchVisible()
            }
        }
    }

    private fun dispatchInvisibleToChildren() {
        childFragmentManager.fragments.forEach {
            if (it is LazyVisibilityFragment) {
                it.dispatchInvisible()
            }
        }
    }

    open fun findView(id: Int): View? {
        if (null == mViewCache) {
            mViewCache = HashMap()
        }
        // A null lookup result is stored but reads back as a miss, so ids that are not found are
        // searched again on each call.
        val v = mViewCache!![id]
        return if (v != null) {
            v
        } else {
            // With no view yet, this returns null and caches nothing.
            val fv = view ?: return null
            val v2 = fv.findViewById<View>(id)
            mViewCache!![id] = v2
            v2
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    open fun clearViewCache() {
        mViewCache?.clear()
    }

}
