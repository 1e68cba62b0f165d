/*
 * Maps a primary action text resource to its icon: only the join-live-stream text yields the
 * live-stream drawable.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.weldaza.properrideshop.R

internal class ClassDetailViewModelPrimaryActionIconClosure1x1(
    private val target: MediatorLiveData<Int?>
) : Function1<Int?, Unit> {
    override fun invoke(textRes: Int?) {
        // Any other text, including null, clears the icon to null.
        target.value = if (textRes != null && textRes == R.string.action_join_live_stream) {
            R.drawable.ic_livestream
        } else {
            null
        }
    }
}
