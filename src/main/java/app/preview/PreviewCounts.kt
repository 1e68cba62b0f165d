package app.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Counts the values supplied by a [PreviewParameterProvider].
 */

fun valueCount(provider: PreviewParameterProvider<*>): Int = provider.values.count()

/**
 * Delegates to valueCount, which walks the whole values sequence on every call.
 */
fun valueCountOf(provider: PreviewParameterProvider<*>): Int = valueCount(provider)
