/*
 * Ignores clicks for one second after a handled click. The gate lives in the companion, so a click
 * on any debounced view also blocks every other instance. Stopping the view's lifecycle owner
 * reopens the gate early.
 */
package com.weldaza.fma.feature.common.view

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import java.util.concurrent.TimeUnit

abstract class DebouncedClickListener : View.OnClickListener, DefaultLifecycleObserver {
    companion object {
        private var clickEnabled: Boolean = true
        private val DEBOUNCE_MILLIS = TimeUnit.SECONDS.toMillis(1)
    }

    private var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field?.lifecycle?.removeObserver(this)
            field = value
            value?.lifecycle?.addObserver(this)
        }

    final override fun onClick(v: View) {
        // Observing the owner is what lets onStop reopen the gate, and the setter first drops the
        // previous owner.
        lifecycleOwner = v.findViewTreeLifecycleOwner()
        if (clickEnabled) {
            clickEnabled = false
            v.postDelayed({ clickEnabled = true }, DEBOUNCE_MILLIS)
            onDebouncedClick(v)
        }
    }

    abstract fun onDebouncedClick(v: View)

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        clickEnabled = true
    }
}
