/*
 * Base for layout managers that place component views into one root ConstraintLayout. Each inflate
 * method checks whether the component manager already holds a component for the view id; if not,
 * it builds one through a factory, registers it, creates its view, sets the id and caches the view
 * in the show layout manager's map, otherwise it returns the cached view. addView then moves the
 * view into the root. Subclasses reposition views through cloned ConstraintSets and override the
 * empty soft-input and orientation hooks. The companion holds shared dimensions computed once.
 */
package com.baidu.searchbox.live.show

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.live.arch.api.ComponentFactory
import com.baidu.searchbox.live.consult.LiveConsultComponentFactory
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.newmedia.LiveNewMediaComponentFactory
import com.baidu.searchbox.live.shopping.LiveShoppingComponentFactory
import com.baidu.searchbox.live.utils.ImmersionUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.widget.LiveContainer

abstract class AbstractLayoutManager(
    private var rootContainer: ConstraintLayout,
    componentManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<out LiveContainer?>
) {
    protected var liveManager: ComponentArchManager
    protected var showLayoutManager: AbsLayoutManager<LiveContainer>
    protected var context: Context

    init {
        this.liveManager = componentManager
        context = rootContainer.context
        // The show managers are all AbsLayoutManager<LiveContainer>; some callers declare it nullable.
        showLayoutManager = liveShowLayoutManager as AbsLayoutManager<LiveContainer>
    }

    /**
     * An Android View can have only one parent, and adding one that still has a parent throws, so
     * the view is detached from any old parent before it joins the root.
     */
    protected fun addView(view: View) {
        if (view.parent is ViewGroup) {
            val parent = view.parent as ViewGroup
            parent.removeView(view)
        }
        rootContainer.addView(view)
    }

    /**
     * When no view comes back, for example because the factory knows no such name, nothing is
     * added.
     */
    protected fun inflate(componentName: String, viewId: Int) {
        val root: View? = inflateView(componentName, viewId)
        if (root != null) {
            addView(root)
        }
    }

    /**
     * Same lookup as inflate, but the view goes into the given parent instead of the root
     * container.
     */
    protected fun inflateView(componentName: String, viewId: Int, parent: ViewGroup) {
        val root: View? = inflateView(componentName, viewId)
        if (root != null) {
            if (root.parent != null && root.parent is ViewGroup) {
                val vp = root.parent as ViewGroup
                vp.removeView(root)
            }
            parent.addView(root)
        }
    }

    /**
     * The view id is the key for both the component manager and the map. A first call with an id
     * creates the component and view; a second call with that id returns the cached view without
     * calling the factory, even if componentName differs. If a component exists for the id but the
     * map has no view for it, the result is null.
     */
    protected fun inflateView(componentName: String, viewId: Int): View? {
        var view: View? = null
        if (!liveManager.hasComponent(viewId)) {
            val component = ComponentFactory.create(
                componentName
            )
            if (component != null) {
                liveManager.addComponent(viewId, component)
                // 获取流程的根view
                view = component.createView()
                // The view takes the requested id, so the map key and the view's own id always
                // match.
                view.setId(viewId)
                showLayoutManager.getMap().put(viewId, view)
            }
        } else {
            view = showLayoutManager.getMap().get(viewId)
        }
        return view
    }

    /**
     * Same lookup as inflateView but with the consult factory; it shares the manager and map, so
     * an id already used through another factory returns that cached view instead.
     */
    protected fun inflateViewConsult(componentName: String, viewId: Int): View? {
        var view: View? = null
        if (!liveManager.hasComponent(viewId)) {
            val component = LiveConsultComponentFactory.create(
                componentName
            )
            if (component != null) {
                liveManager.addComponent(viewId, component)
                // 获取流程的根view
                view = component.createView()
                view.setId(viewId)
                showLayoutManager.getMap().put(viewId, view)
            }
        } else {
            view = showLayoutManager.getMap().get(viewId)
        }
        return view
    }

    /**
     * Same lookup with the shopping factory, sharing the same id space.
     */
    protected fun inflateViewShopping(componentName: String, viewId: Int): View? {
        var view: View? = null
        if (!liveManager.hasComponent(viewId)) {
            val component = LiveShoppingComponentFactory.create(
                componentName
            )
            if (component != null) {
                liveManager.addComponent(viewId, component)
                // 获取流程的根view
                view = component.createView()
                view.setId(viewId)
                showLayoutManager.getMap().put(viewId, view)
            }
        } else {
            view = showLayoutManager.getMap().get(viewId)
        }
        return view
    }

    /**
     * Same lookup with the new media factory, sharing the same id space.
     */
    protected fun inflateViewNewMedia(componentName: String, viewId: Int): View? {
        var view: View? = null
        if (!liveManager.hasComponent(viewId)) {
            val component = LiveNewMediaComponentFactory.create(
                componentName
            )
            if (component != null) {
                liveManager.addComponent(viewId, component)
                // 获取流程的根view
                view = component.createView()
                view.setId(viewId)
                showLayoutManager.getMap().put(viewId, view)
            }
        } else {
            view = showLayoutManager.getMap().get(viewId)
        }
        return view
    }

    /**
     * The JvmName keeps the property's getter from clashing on the JVM with the getConstraintSet
     * method it calls; each read returns a new clone.
     */
    val constraintSet: ConstraintSet
        @JvmName("copyConstraintSet") get() = getConstraintSet()

    /**
     * The clone copies the root's current constraints; editing it changes nothing on screen until
     * applyConstraintSet is called.
     */
    fun getConstraintSet(): ConstraintSet {
        val constraintSet = ConstraintSet()
        constraintSet.clone(rootContainer)
        return constraintSet
    }

    protected fun applyConstraintSet(set: ConstraintSet) {
        set.applyTo(rootContainer)
    }

    /**
     * Default hooks do nothing; subclasses override only the cases they care about.
     */
    open fun softInputHeightChanged(state: LiveState) {

    }

    open fun softInputShow(state: LiveState) {

    }

    open fun softInputHide(state: LiveState) {

    }

    open fun reverseToLandscape(state: LiveState) {

    }

    open fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {

    }

    /**
     * Computed once when the companion is first used; they are var, so any assignment is seen by
     * every manager.
     */
    companion object {
        var playerStubTopMargin = LiveUIUtils.dp2px(102f)
        /**
         * The status bar height is added only when immersion can be used; otherwise this equals
         * playerStubTopMargin.
         */
        var playerStubTopMarginWithStatusBarHeight = (playerStubTopMargin
                + if (ImmersionUtils.canUseImmersion()) ImmersionUtils.getStatusBarHeight() else 0)
        /**
         * Bottom of a 16:9 area spanning the screen width below the top margin; on a 1080 px wide
         * display, 1080 * 9 / 16 is 607 in integer math, plus playerStubTopMargin.
         */
        var playerStubBottomTopScreenTop = LiveUtils.getDisplayWidth() * 9 / 16 + playerStubTopMargin
        var payPreviewTipHeight = LiveUIUtils.dp2px(24f)
        var shoppingTipHeight = LiveUIUtils.dp2px(28f)
        var imTopMarginWithSoftInputShow = LiveUIUtils.dp2px(86f)
    }
}
