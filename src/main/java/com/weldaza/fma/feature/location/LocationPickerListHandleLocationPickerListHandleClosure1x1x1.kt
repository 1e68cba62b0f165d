package com.weldaza.fma.feature.location

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
- When a drag ends: a handle pulled above the middle of the parent view opens the list; the handle
  then slides back to the bottom of the parent view
 */
internal class LocationPickerListHandleLocationPickerListHandleClosure1x1x1(
    private val viewTypeState: MutableState<Boolean>,
    private val positionState: MutableState<Float>,
    private val parentViewHeight: Float,
    private val coroutineScope: CoroutineScope,
    private val detector: PointerInputScope,
    private val handleHeight: Dp
) : () -> Unit {

    override fun invoke() {
        // A smaller offset means the handle is higher. With a parent 1000 px tall, an offset below
        // 500 opens the list. This never sets the view type back to false.
        if (positionState.value < parentViewHeight / 2) {
            viewTypeState.value = true
        }
        // The handle always slides back after a drag, whether or not the list opened.
        coroutineScope.launch(
            block = LocationPickerListHandleLocationPickerListHandleClosure1x1x1x1(
                positionState,
                parentViewHeight,
                detector,
                handleHeight
            )
        )
    }
}
