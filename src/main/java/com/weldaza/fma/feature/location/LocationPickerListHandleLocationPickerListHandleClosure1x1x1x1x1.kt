package com.weldaza.fma.feature.location

import androidx.compose.runtime.MutableState

/*
- Moves the handle along with each frame of the animation
 */
internal class LocationPickerListHandleLocationPickerListHandleClosure1x1x1x1x1(
    private val positionState: MutableState<Float>
) : (Float, Float) -> Unit {

    /**
     * Velocity is ignored. Only each animated value is written to the position.
     */
    override fun invoke(value: Float, velocity: Float) {
        positionState.value = value
    }
}
