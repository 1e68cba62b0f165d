// Stands in for koin-android-compat's Java entry points: its only published 3.1 build (3.1.4) calls koin-android
// functions that koin-android 3.1.6, the version this app's Kotlin code is written against, no longer has.
// Only the members this app's Java code calls, built on koin-android 3.1.6.
package org.koin.android.compat

import android.content.ComponentCallbacks
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.annotation.KoinInternalApi

object ViewModelCompat {
    /** The view model of [clazz] that [activity] keeps. */
    @JvmStatic
    fun <T : ViewModel> viewModel(activity: ComponentActivity, clazz: Class<T>): Lazy<T> =
        lazy(LazyThreadSafetyMode.NONE) { koinViewModel(activity, activity, clazz) }
}

object SharedViewModelCompat {
    /** The view model of [clazz] that [fragment]'s activity keeps, shared by its fragments. */
    @JvmStatic
    fun <T : ViewModel> sharedViewModel(fragment: Fragment, clazz: Class<T>): Lazy<T> =
        lazy(LazyThreadSafetyMode.NONE) { koinViewModel(fragment.requireActivity(), fragment, clazz) }
}

@OptIn(KoinInternalApi::class)
private fun <T : ViewModel> koinViewModel(owner: ComponentActivity, component: ComponentCallbacks, clazz: Class<T>): T {
    val factory = getViewModelFactory({ ViewModelOwner.from(owner, owner) }, clazz.kotlin, null, null, null, component.getKoinScope())
    return ViewModelProvider(owner, factory).get(clazz)
}
