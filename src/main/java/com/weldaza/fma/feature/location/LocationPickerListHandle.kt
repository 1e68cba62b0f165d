/*
 * Draws a rounded-top bar with a sheet handle and a list-view label, and lets the user drag it
 * vertically or tap it to flip a boolean flag. A drag adds each vertical delta to positionState,
 * and when it ends control passes to a callable built from both states, the parent height, a
 * coroutine scope, the pointer-input scope and the handle height. The caller owns both states.
 * Nothing here reads positionState for layout, so the caller's modifier decides where the bar
 * sits.
 */
package com.weldaza.fma.feature.location

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max

import com.weldaza.fma.core.compose.theme.ThemeColors
import com.weldaza.fma.feature.common.composables.BottomSheetHandle
import com.weldaza.properrideshop.R

/*
- Handle above the location list: dragging moves it, tapping toggles the view type
 */
@Composable
fun LocationPickerListHandle(modifier: Modifier = Modifier,
                             positionState: MutableState<Float> = mutableStateOf(0f),
                             viewTypeState: MutableState<Boolean> = mutableStateOf(false),
                             parentViewHeight: Float = 0f,
                             handleHeight: Dp = 60.dp) {
    // This scope is bound to the composition and is cancelled when the handle leaves it. It is
    // handed to the drag-end callable, so that callable has a scope outside the gesture-detector
    // coroutine.
    val coroutineScope = rememberCoroutineScope()

    Box(modifier = modifier,
        contentAlignment = Alignment.TopStart) {

        // The clip comes before the background, so the surface color is painted inside the rounded
        // top corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(handleHeight)
                .clip(RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp))
                .background(MaterialTheme.colors.surface)
                .pointerInput(viewTypeState, positionState, parentViewHeight, handleHeight) {
                    // pointerInput restarts this detector whenever any key changes, so the
                    // drag-end callable always holds the current states and sizes. During a drag,
                    // each change is consumed so enclosing handlers do not also scroll. The
                    // position is clamped only at zero: 100 plus a drag of -150 gives -50, which
                    // is stored as 0. There is no upper bound.
                    detectDragGestures(
                        onDragEnd = LocationPickerListHandleLocationPickerListHandleClosure1x1x1(
                            viewTypeState,
                            positionState,
                            parentViewHeight,
                            coroutineScope,
                            this,
                            handleHeight
                        ),
                        onDrag = { change,  dragAmount ->
                        change.consume()

                        val y = positionState.value + dragAmount.y
                        positionState.value = max(y, 0f)
                    })
                }
                .clickable {
                    // A tap inverts the flag on each click, for example false to true.
                    viewTypeState.value = !viewTypeState.value
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            BottomSheetHandle()
            // The label's color comes from ThemeColors rather than the Material palette.
            Text(
                text = stringResource(R.string.list_view),
                style = MaterialTheme.typography.body1.copy(color = ThemeColors.textColor(), fontWeight = FontWeight.SemiBold) ,
                modifier = Modifier.padding(top = 6.dp)
            )
        }
    }
}
