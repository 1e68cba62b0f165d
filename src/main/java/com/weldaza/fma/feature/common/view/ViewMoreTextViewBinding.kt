/*
 * Adds collapsible "read more" behaviour to the text view of a ViewMoreBinding. Both binding
 * extensions only gather arguments and pass them to withViewMoreButton. That function clamps the
 * text, sets the button's visibility once the lifecycle is started, wires the text and button
 * clicks, and re-measures each replacement text. Every visibility and line-limit change goes
 * through applyReadMore, which can wrap it in an auto transition on the parent.
 */
package com.weldaza.fma.feature.common.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.PrecomputedTextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import binding.ViewMoreBinding
import com.weldaza.properrideshop.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun ViewMoreBinding.setupReadMoreButton(
    lifecycleOwner: LifecycleOwner,
    maxLinesWhenCollapsed: Int = root.resources.getInteger(R.integer.view_more_default_max_lines),
    animateChanges: Boolean = true,
    afterButtonClick: (TextView, View) -> Unit = { _, _ -> },
    onTextClick: (TextView, View) -> Unit = { _, _ -> }
) {
    textView.withViewMoreButton(
        lifecycleOwner, moreButton, maxLinesWhenCollapsed, animateChanges, afterButtonClick, onTextClick
    )
}

/**
 * Takes only the lifecycle owner and fills the other arguments with the same values that
 * setupReadMoreButton uses as defaults.
 */
fun ViewMoreBinding.setupReadMoreButtonJava(
    lifecycleOwner: LifecycleOwner
) {
    val maxLinesWhenCollapsed = root.resources.getInteger(R.integer.view_more_default_max_lines)
    val afterButtonClick: (TextView, View) -> Unit = { _, _ -> }
    val onTextClick: (TextView, View) -> Unit = { _, _ -> }
    textView.withViewMoreButton(
        lifecycleOwner, moreButton, maxLinesWhenCollapsed,
        animateChanges = true,
        afterButtonClick = afterButtonClick,
        onTextClick = onTextClick
    )
}

/** Adds "Read more" behaviour to a [ReplaceableTextView].
 *  The text is collapsed to [maxLinesWhenCollapsed] lines and [button] is only shown
 *  when the text is long enough to be ellipsized; clicking it expands the text.
 */
fun ReplaceableTextView.withViewMoreButton(
    lifecycleOwner: LifecycleOwner, button: View, maxLinesWhenCollapsed: Int, animateChanges: Boolean,
    afterButtonClick: (TextView, View) -> Unit, onTextClick: (TextView, View) -> Unit
) {
    maxLines = maxLinesWhenCollapsed
    val lifecycleScope = lifecycleOwner.lifecycleScope
    // The block suspends until the owner is at least STARTED, so the first ellipsis check runs on
    // the initial text with the collapsed line limit already applied.
    lifecycleScope.launchWhenStarted {
        var ellipsized = false
        ellipsized = isEllipsizedSuspend()
        button.visibility = if (ellipsized) View.VISIBLE else View.GONE
    }
    setOnClickCallback { onTextClick(this@withViewMoreButton, button) }
    // Increase touchable area for better usability
    button.extendTouchableAreaAtLeast(
        resources.getDimension(R.dimen.min_touch_area).toInt()
    )
    button.setOnClickAction {
        // Expand after a short delay
        postDelayed({
            // Expanding removes the line limit and hides the button. Animation follows
            // animateChanges, because allowAnimate defaults to it.
            applyReadMore(button, animateChanges, maxLines = Integer.MAX_VALUE, isVisible = false)
            afterButtonClick(this@withViewMoreButton, button)
        }, 100)
    }
    // The check runs before the new text is in place, so it measures the incoming text with this
    // view's text metrics in a static layout capped at maxLinesWhenCollapsed. For example, text
    // needing 5 lines with a cap of 3 gives isEllipsized true, which collapses the view and shows
    // the button.
    doBeforeTextReplaced { _, new ->
        lifecycleScope.launchWhenStarted {
            // Measure only once the view has been laid out
            awaitLayout()
            val isEllipsized =
                PrecomputedTextCompat
                    .create(new ?: "", TextViewCompat.getTextMetricsParams(this@withViewMoreButton))
                    .let { createStaticLayoutFromView(it, maxLinesWhenCollapsed) }.isLayoutEllipsized()
            // allowAnimate is false, so replacing the text never triggers a transition.
            applyReadMore(button, animateChanges, maxLinesWhenCollapsed, isEllipsized, allowAnimate = false)
        }
    }
}

private fun ReplaceableTextView.applyReadMore(
    button: View,
    animateChanges: Boolean,
    maxLines: Int = this.maxLines,
    isVisible: Boolean = button.isVisible,
    allowAnimate: Boolean = animateChanges
) {
    (parent as? ViewGroup)?.let {
        // The transition must begin before the visibility and maxLines changes below so that it
        // captures them. Without a ViewGroup parent, the changes still apply but without
        // animation.
        if (allowAnimate) {
            val transition = (AutoTransition().apply {
                interpolator = FastOutLinearInInterpolator()
                duration = 200
            })
            TransitionManager.beginDelayedTransition(it, transition)
        }
    }
    button.visibility = if (isVisible) View.VISIBLE else View.GONE
    // The assignment is skipped when the line limit is unchanged.
    if (this.maxLines != maxLines) this.maxLines = maxLines
}
