/*
 * Top bar of the promos pager: a single-line title and a close button that runs the given back
 * action.
 */
package com.weldaza.fma.feature.home.presentation.composables

import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

/**
 * Titles longer than one line are cut with an ellipsis.
 */
@Composable
fun promoPagerToolbar(title: String, backAction: () -> Unit) {
    // Uses the theme's primary colour for the background and onPrimary for the content.
    TopAppBar(
        title = {
            Text(text = title, maxLines = 1, overflow = TextOverflow.Ellipsis)
        },
        navigationIcon = {
            IconButton(onClick = backAction, content = ComposableSingletonsPromoPagerToolbarKt.closeIconLambda)
        },
        backgroundColor = MaterialTheme.colors.primary,
        contentColor = MaterialTheme.colors.onPrimary,
    )
}
