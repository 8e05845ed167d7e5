/*
 * Copies the constraints of an inflated layout template onto this ConstraintLayout, and can first
 * add any guidelines that are missing here.
 */
package com.baidu.searchbox.live.utils

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline

fun ConstraintLayout.applyConstraints(@LayoutRes template: Int, createGuideline: Boolean = false) {
    // The template is inflated without a parent and never attached; if its root is not a
    // ConstraintLayout, nothing is applied.
    val constraint = LayoutInflater.from(context).inflate(template, null)
    (constraint as? ConstraintLayout)?.apply {
        // A ConstraintSet only affects children whose ids match, so template guidelines that have
        // no matching id here are added as empty Guidelines with the same id.
        takeIf { createGuideline }?.also {
            for (i in 0 until childCount) {
                (getChildAt(i) as? Guideline)?.apply {
                    if (this@applyConstraints.findViewById<View>(this.id) == null) {
                        val guideline = Guideline(this@applyConstraints.context)
                        guideline.id = this.id
                        this@applyConstraints.addView(guideline)
                    }
                }
            }
        }
        // clone reads the template's constraints, and applyTo writes them onto this layout's
        // children, matched by id.
        val set = ConstraintSet()
        set.clone(this)
        set.applyTo(this@applyConstraints)
    }
}
