/*
 * Maps a message resource id to whether the primary action is shown.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.weldaza.properrideshop.R

internal class ClassDetailViewModelShouldShowPrimaryActionClosure1x1(
    private val liveData: MediatorLiveData<Boolean>
) : ((Int?) -> Unit) {
    override operator fun invoke(delta: Int?) {
        // Null, or any id other than R.string.empty_message, gives true. Only that exact id hides
        // the action.
        liveData.value =
            delta == null || delta != R.string.empty_message
    }
}
