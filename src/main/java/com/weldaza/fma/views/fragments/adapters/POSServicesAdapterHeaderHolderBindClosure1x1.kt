/*
 * Renders a header row as a top-aligned column: an optional 8 dp spacer painted with the theme
 * background colour, then CatalogHeaderListItemView with the header and sub-header text. The class
 * is itself a composable lambda, so its three values are fixed when it is built and reused on
 * every recomposition.
 */
package com.weldaza.fma.views.fragments.adapters

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weldaza.fma.feature.buy.compose.CatalogHeaderListItemView

internal class POSServicesAdapterHeaderHolderBindClosure1x1(
    private val withSpacer: Boolean,
    private val header: String,
    private val subHeader: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // With withSpacer false, the header sits directly at the top of the column with no
            // gap.
            if (withSpacer) {
                Spacer(
                    modifier = Modifier
                        .background(MaterialTheme.colors.background)
                        .height(8.dp)
                )
            }
            CatalogHeaderListItemView(header = header, subHeader = subHeader)
        }
    }
}
