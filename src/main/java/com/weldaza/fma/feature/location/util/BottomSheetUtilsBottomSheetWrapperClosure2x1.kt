/*
 * Turns a composable that takes a callback into sheet content with a ColumnScope parameter. Each
 * call hands content a new callback built from the stored coroutine scope and sheet state.
 */
package com.weldaza.fma.feature.location.util

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in is required because ModalBottomSheetState belongs to the experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class BottomSheetUtilsBottomSheetWrapperClosure2x1(
    val content: @Composable (() -> Unit) -> Unit,
    val scope: CoroutineScope,
    val modalBottomSheetState: ModalBottomSheetState
) {
    /**
     * Because this runs during composition, a fresh callback object is created on every
     * recomposition.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The sheet content receives a callback that hides the sheet
        content(
            BottomSheetUtilsBottomSheetWrapperClosure2x1x1(scope, modalBottomSheetState)
        )
    }
}
