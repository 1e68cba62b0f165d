package com.weldaza.fma.feature.common.view

import androidx.lifecycle.LifecycleOwner
import com.weldaza.properrideshop.R

/**
 * Collapses the text to the default number of lines; a tap on the text expands it in full,
 * a second tap collapses it again. The text is laid out again whenever it is replaced.
 */
fun ReplaceableTextView.setupReadMoreButtonWithDefaults(lifecycleOwner: LifecycleOwner) {
    val maxLinesWhenCollapsed = resources.getInteger(R.integer.view_more_default_max_lines)
    maxLines = maxLinesWhenCollapsed
    setOnClickCallback {
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            maxLines = if (maxLines == maxLinesWhenCollapsed) Integer.MAX_VALUE else maxLinesWhenCollapsed
        }
    }
    doAfterTextReplaced { maxLines = maxLinesWhenCollapsed }
}
