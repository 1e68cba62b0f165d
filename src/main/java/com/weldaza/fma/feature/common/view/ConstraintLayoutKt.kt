/*
 * Helpers that copy a ConstraintLayout's current constraints into a fresh ConstraintSet, let the
 * caller edit that copy, and apply it back to the layout, optionally animating the change.
 */
package com.weldaza.fma.feature.common.view

import android.transition.TransitionManager
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintSet.cloneConstraints(layout: ConstraintLayout) = apply { clone(layout) }

fun ConstraintSet.setVisible(view: View, visible: Boolean) {
    // Views with no id can't be addressed in a ConstraintSet, so they are skipped silently.
    if (view.id != View.NO_ID) {
        setVisibility(view.id, if (visible) View.VISIBLE else View.GONE)
    }
}

fun ConstraintLayout.updateConstraints(block: ConstraintSet.() -> Unit) {
    ConstraintSet().cloneConstraints(this).apply {
        block()
        applyTo(this@updateConstraints)
    }
}

fun ConstraintLayout.updateConstraintsAnimated(block: ConstraintSet.() -> Unit) {
    TransitionManager.beginDelayedTransition(this)
    updateConstraints(block)
}
