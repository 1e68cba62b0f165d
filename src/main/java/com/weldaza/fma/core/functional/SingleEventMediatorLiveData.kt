/*
 * Delivers each set value at most once. setValue raises a pending flag, and a wrapped observer
 * forwards the value only if it clears that flag first.
 */
package com.weldaza.fma.core.functional

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class SingleEventMediatorLiveData<T> : MediatorLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // This only warns, and registration still goes ahead.
        if (hasActiveObservers()) {
            Timber.w("Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner, Observer { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        })
    }

    @MainThread
    override fun setValue(value: T) {
        // The flag is set before super.setValue, so the synchronous dispatch to active observers
        // already sees the value as pending.
        pending.set(true)
        super.setValue(value)
    }
}
