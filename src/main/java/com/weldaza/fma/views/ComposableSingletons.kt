/*
 * Holds composable lambdas as shared fields. lambda5 passes the toolbar lambda and the picker-view
 * lambda to LocationPickerPOCLayout, while lambda1 and lambda2 render nothing.
 */
package com.weldaza.fma.views

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.weldaza.fma.feature.location.LocationPickerToolbar
import com.weldaza.fma.feature.location.LocationPickerView

object `ComposableSingletons$InitLocationActivityKt` {
    val lambda1: @Composable () -> Unit = {}

    val lambda2: @Composable (PaddingValues) -> Unit = {}

    val lambda3: @Composable () -> Unit = {
        LocationPickerToolbar()
    }

    /**
     * The padding argument is ignored.
     */
    val lambda4: @Composable (PaddingValues) -> Unit = {
        LocationPickerView()
    }

    val lambda5: @Composable () -> Unit = {
        LocationPickerPOCLayout(
            lambda3,
            lambda4
        )
    }
}
