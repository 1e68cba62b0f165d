/*
 * Draws a circular avatar inside a top-aligned, horizontally centered column, choosing between a
 * remote image loaded through Coil and a text fallback. A non-empty URL becomes an image request
 * built with the current context and handed to the composition's image loader. Without a URL no
 * painter is created and a colored circle with initials is drawn instead. Both branches use the
 * same size and circle clip, so they take identical space.
 */
package com.weldaza.fma.core.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.weldaza.fma.core.compose.theme.ThemeColors

/**
 * Round avatar: shows the image at [imageUrl] when one is given,
 * otherwise the [initials] on a circle of [backgroundColor].
 */
@Composable
fun renderAvatar(
    modifier: Modifier = Modifier,
    initials: String,
    contentDescription: String,
    imageUrl: String? = null,
    imageSize: Dp = 48.dp,
    initialsTextColor: Color = ThemeColors.initialsTextColor(),
    backgroundColor: Color = ThemeColors.avatarBackgroundColor()
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Reading the loader from the composition local means whatever loader the surrounding app
        // provides is used.
        val imageLoader = LocalImageLoader.current
        // Both null and an empty string count as no URL, so "" never produces a request.
        val painter = if (!imageUrl.isNullOrEmpty()) {
            rememberImagePainter(
                request = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .build(),
                imageLoader = imageLoader,
            )
        } else {
            null
        }

        // A null painter makes the let yield null, so the elvis runs the initials branch.
        painter?.let {
            Image(
                painter = it,
                contentDescription = contentDescription,
                modifier = Modifier
                    .size(imageSize)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        } ?: run {
            Box(
                modifier = Modifier
                    .size(imageSize)
                    .clip(CircleShape)
                    .background(backgroundColor),
                contentAlignment = Alignment.Center
            ) {
                // The font size is one third of the diameter, turned into sp with the current
                // density: the default 48.dp gives a 16.dp-sized text. With maxLines 1, long
                // initials stay on one line and are cut by the circle clip rather than wrapping.
                Text(
                    text = initials,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6.copy(
                        color = initialsTextColor,
                        fontSize = with(LocalDensity.current) { (imageSize / 3).toSp() },
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }
}
