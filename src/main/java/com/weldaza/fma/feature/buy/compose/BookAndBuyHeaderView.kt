/*
 * Renders a header model as a full-width column on the surface colour with 16dp padding. It shows
 * title, subtitle, details and footnote in that fixed order. Each field is drawn as plain Text
 * only when it is non-null and non-empty, so missing fields take no space.
 */
package com.weldaza.fma.feature.buy.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import model.HeaderModel

@Composable
fun BookAndBuyHeaderView(
    modifier: Modifier = Modifier,
    model: HeaderModel,
) {
    // Even a model with every field empty leaves a 32dp-tall padded surface strip.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colors.surface)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (model.title.isNullOrEmpty().not()) Text(model.title)

        if (model.subtitle.isNullOrEmpty().not()) Text(model.subtitle)

        if (model.details.isNullOrEmpty().not()) Text(model.details)

        if (model.footnote.isNullOrEmpty().not()) Text(model.footnote)
    }
}
