package com.weldaza.fma.feature.common.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService
import androidx.core.view.isGone
import androidx.core.view.isVisible
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

suspend fun View.awaitLayout() {
    if (!isLayoutPending()) {
        // Layout is done
        return
    }

    // Wait for the next pass so the state is updated
    awaitPost()

    if (!isLayoutPending()) {
        // Layout is done
        return
    }

    // Layout is not done yet so wait for the next layout
    awaitNextLayoutWithTimeout()
}

suspend fun View.awaitNextLayoutWithTimeout(timeoutMillis: Long = 0L) {
    // Zero or a negative value waits with no time limit.
    if (timeoutMillis > 0) {
        withTimeout(timeoutMillis) {
            awaitNextLayout()
        }
    } else {
        awaitNextLayoutInternal()
    }
}

suspend fun View.awaitNextLayout() = awaitNextLayoutInternal()

private suspend fun View.awaitNextLayoutInternal() = suspendCancellableCoroutine<Unit> { continuation ->
    val listener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Unregister before resuming so the listener fires once; a second layout pass would
            // otherwise resume the continuation again, which throws.
            v.removeOnLayoutChangeListener(this)
            continuation.resume(Unit)
        }
    }
    // On cancellation the listener is removed, so the view stops holding a reference to the dead
    // continuation.
    continuation.invokeOnCancellation {
        removeOnLayoutChangeListener(listener)
    }
    addOnLayoutChangeListener(listener)
}

suspend fun View.awaitPost() = suspendCancellableCoroutine<Unit> { continuation ->
    val runnable = Runnable { continuation.resume(Unit) }
    continuation.invokeOnCancellation {
        removeCallbacks(runnable)
    }
    post(runnable)
}

@Suppress("MagicNumber")
fun View.createCrossfadeAnimator(inTarget: View): AnimatorSet {
    val from = this

    return AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(from, View.ALPHA, 1f, 0f),
            ObjectAnimator.ofFloat(inTarget, View.ALPHA, 0f, 1f).apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // Made visible at start because the incoming view may be gone beforehand.
                        inTarget.isVisible = true
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        from.isGone = true
                        // Restore full alpha so the hidden view is opaque if shown again.
                        from.alpha = 1f
                    }
                })
            }
        )

        duration = from.resources.getInteger(android.R.integer.config_longAnimTime).toLong()
    }
}

/**
 * Enforces a minimum touchable area (the hit rect) for this [View] by evaluating its
 * layout width and height. If needed, a [TouchDelegate] will be set in the receiver
 * view's [View.getParent] to delegate touch events to it.
 *
 * @param minimumHitArea The minimum hit area in pixels.
 */
fun View.extendTouchableAreaAtLeast(minimumHitArea: Int) {
    // The view must already have a parent that is a View; the cast throws otherwise.
    val parentView = parent as View
    // Posting runs after the parent's pending layout, so width, height and hit rect are measured
    // values rather than zero.
    parentView.post {
        applyTouchableArea(minimumHitArea, this, parentView)
    }
}

/**
 * See [extendTouchableAreaAtLeast]
 */
private fun applyTouchableArea(minimumHitArea: Int, target: View, parentView: View) {
    // Half the shortfall goes on each side, e.g. 48 minimum and 30 width gives 9 per side; integer
    // division drops an odd remainder pixel.
    val additionalSpaceX = (minimumHitArea - target.width) / 2
    val additionalSpaceY = (minimumHitArea - target.height) / 2

    if (additionalSpaceX <= 0 && additionalSpaceY <= 0)
        return // Target is already large enough. No need for a hit rect expansion.

    val bounds = Rect()
    target.getHitRect(bounds)

    // Expand the target's hit area in all directions depending on target's current bounds
    if (additionalSpaceX > 0) {
        bounds.left -= additionalSpaceX
        bounds.right += additionalSpaceX
    }

    if (additionalSpaceY > 0) {
        bounds.top -= additionalSpaceY
        bounds.bottom += additionalSpaceY
    }

    // A parent holds a single touch delegate, so this replaces any delegate set earlier for a
    // sibling.
    parentView.touchDelegate = TouchDelegate(bounds, target)
}


fun View.hideKeyboard() {
    context.getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(windowToken, 0)
}

private fun View.isLayoutPending(): Boolean {
    // Pending if never laid out, a layout is requested, or one is running now.
    return !isLaidOut || isLayoutRequested || isInLayout
}

fun View.setOnClickAction(action: (View) -> Unit) {
    setOnClickListener { view -> action(view) }
}

fun View.setOnClickCallback(action: (View) -> Unit) {
    setOnClickListener(object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            action(v)
        }
    })
}

fun View.showKeyboard() {
    context.getSystemService<InputMethodManager>()?.showSoftInput(this, 0)
}
