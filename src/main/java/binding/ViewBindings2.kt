/*
 * Binding adapters for general View state: a fading visibility change, the activated and visible
 * flags, and an accessibility delegate. Each visibility change builds a new alpha animator. The
 * animator's end listener writes the final visibility and resets alpha. The accessibility adapter
 * replaces the view's delegate on every call.
 */
@file:JvmName("ViewBindings2")

package binding

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View
import androidx.annotation.UiThread
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import com.weldaza.fma.core.functional.isTrue

// VIEW
@UiThread
@BindingAdapter(value = ["animatedIsVisible"])
fun View.bindAnimatedIsVisible(@SuppressLint("AndroidInvalidDataBindingType") visible: Boolean?) { // nullable, not a primitive boolean
    // The start alpha comes from the current visibility, not the view's alpha. A visible view
    // fades from 1 and a hidden one from 0.
    val startAlpha = if (isVisible) 1.0f else 0.0f
    val endAlpha = if (visible.isTrue) 1.0f else 0.0f

    ObjectAnimator.ofFloat(this, View.ALPHA, startAlpha, endAlpha).apply {
        // Ensure that we can cancel animations w/o messing up visibility
        setAutoCancel(true)
        addListener(object : Animator.AnimatorListener {
            // This flag belongs to each listener. onAnimationEnd also runs after a cancel, and the
            // flag makes a superseded animation skip its final visibility write.
            private var cancelled = false
            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }
            override fun onAnimationEnd(animation: Animator) {
                if (cancelled.not()) {
                    this@bindAnimatedIsVisible.apply {
                        // After a fade out (alpha 1 to 0), alpha goes back to 1 and visibility
                        // becomes GONE. Visibility then holds the hidden state, so a later plain
                        // visibility change does not leave the view transparent.
                        alpha = 1.0f
                        visibility = if (visible.isTrue) { View.VISIBLE } else { View.GONE }
                    }
                }
            }
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart (animation: Animator) {}
        } )
        start()
    }
}

@UiThread
@BindingAdapter(value = ["isActivated"])
fun View.bindIsActivated(activated: Boolean?) {
    isActivated = activated.isTrue
}

@UiThread
@BindingAdapter(value = ["isVisible"])
fun View.bindIsVisible(visible: Boolean?) {
    // GONE, not INVISIBLE, so a hidden view takes no layout space.
    visibility = if (visible.isTrue) { View.VISIBLE } else { View.GONE }
}

@BindingAdapter(
    value = ["accessibilityRoleDescription", "accessibilityClickActionLabel", "accessibilityCanOpenPopup"],
    requireAll = false
)
fun bindAccessibility(
    view: View,
    roleDescription: String? = null,
    clickActionLabel: String? = null,
    canOpenPopup: Boolean? = null
) {
    // This replaces any earlier delegate each time it runs. When both text values are null, it
    // passes null and removes the delegate.
    ViewCompat.setAccessibilityDelegate(
        view,
        if (roleDescription == null && clickActionLabel == null) {
            null // don't set a delegate if there's no information to update info

        } else {
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    // The superclass fills in the default node info first, so the values below
                    // override it.
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    roleDescription?.let { info.roleDescription = it }
                    clickActionLabel?.let {
                        // Using the standard click action id with a label changes what
                        // accessibility services announce for a click. It does not add a separate
                        // action.
                        info.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, it))
                    }
                    canOpenPopup?.let { info.setCanOpenPopup(it) }
                }
            }
        }
    )
}
