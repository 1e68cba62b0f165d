/*
 * Callback object that, when invoked, launches a coroutine in the given scope and runs a block
 * built from the bottom sheet state. The call returns without waiting for that block.
 */
package com.weldaza.fma.feature.location.util

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because ModalBottomSheetState is experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class BottomSheetUtilsBottomSheetWrapperClosure2x1x1(
    val scope: CoroutineScope,
    val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override operator fun invoke() {
        scope.launch(block = BottomSheetUtilsBottomSheetWrapperClosure2x1x1x1(modalBottomSheetState))
    }
}
