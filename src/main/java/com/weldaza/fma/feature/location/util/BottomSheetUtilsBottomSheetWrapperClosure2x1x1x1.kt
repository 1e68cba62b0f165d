/*
 * A suspending action, in the shape accepted by CoroutineScope.launch, that hides the held
 * ModalBottomSheetState when invoked.
 */
package com.weldaza.fma.feature.location.util

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class BottomSheetUtilsBottomSheetWrapperClosure2x1x1x1(
    val modalBottomSheetState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // hide() suspends while the sheet animates to hidden, so the coroutine stays active until
        // the animation finishes.
        modalBottomSheetState.hide()
    }
}
