/*
 * Shows a sign-in prompt when no user is signed in. A surface-coloured column holds a rounded card
 * with a not-signed-in message, followed by a full-width button that forwards taps to the caller's
 * onSignInClick callback.
 */
package com.weldaza.fma.feature.more.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.weldaza.fma.core.compose.theme.ThemeColors
import com.weldaza.fma.feature.common.view.BrandButton
import com.weldaza.properrideshop.R

@Composable
fun MoreSignInView(
    modifier: Modifier = Modifier,
    onSignInClick: () -> Unit
) {
    // The caller's modifier is applied first, so any size or padding it carries sits outside the
    // surface background.
    Column(
        modifier.background(MaterialTheme.colors.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Modifier order decides the shape. Padding comes first, so the 16dp margin stays
        // transparent. Clip is placed before background, so only the inner area is filled and its
        // corners are rounded at 12dp.
        Box(
            Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(ThemeColors.secondaryBackground()),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                stringResource(R.string.youre_not_signed_in_message),
                Modifier.padding(16.dp),
                style = MaterialTheme.typography.body1.copy(color = ThemeColors.bodyText())
            )
        }
        // Padding after fillMaxWidth insets the button 16dp on each side. The top is 0 because the
        // card's own 16dp outer padding already separates the two.
        BrandButton(
            onClick = { onSignInClick() },
            Modifier
                .fillMaxWidth()
                .padding(top = 0.dp, end = 16.dp, start = 16.dp, bottom = 24.dp)
        ) {
            Text(text = stringResource(R.string.sign_in))
        }
    }
}
