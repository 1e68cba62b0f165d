/*
 * Picks the primary button icon from its text id: the join-live-stream text gets the livestream
 * drawable, and any other id or null gives no icon.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.weldaza.properrideshop.R

internal class NextVisitViewModelPrimaryActionIconClosure1x1(
    private val thisApply: MediatorLiveData<Int?>
) : (Int?) -> Unit by { it: Int? ->
    thisApply.value = when (it) {
        R.string.action_join_live_stream -> R.drawable.ic_livestream
        else -> null
    }
}
