/*
 * Signed-in member header: the full name, then e-mail and location lines when not blank, then a
 * barcode with its caption when a user id is present. The whole column is clickable and calls
 * `onClick`. The barcode image starts as a 1×1 placeholder held in state keyed by user id and
 * format. A `LaunchedEffect` with the same keys runs
 * `MoreUserHeaderViewBarcodeLocationViewClosure1x1` with the 600×150 size, the id, the format and
 * that state. `setBarcodeBitmap` writes a bitmap into such a state.
 */
package com.weldaza.fma.feature.more.compose

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.zxing.BarcodeFormat
import com.weldaza.fma.core.compose.theme.ThemeColors

/**
 * The pixel size given to the barcode closure. On screen the image is drawn full width at 96dp
 * high, so the bitmap is scaled to fit.
 */
private const val BARCODE_WIDTH = 600
private const val BARCODE_HEIGHT = 150

/**
 * Header of the More tab for a signed-in member: name, e-mail, studio and the member barcode.
 */
@Composable
fun MoreUserHeaderView(
    firstName: String,
    lastName: String,
    userId: String?,
    email: String,
    format: BarcodeFormat,
    locationName: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Background is applied before `clickable` and padding after, so both the fill and the touch
    // area cover the 16dp padding.
    Column(
        modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .clickable { onClick() }
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // `trim` drops the space when one part is empty. For example, "Ann" and "" give "Ann", and
        // two empty names give an empty line.
        Text(
            text = "$firstName $lastName".trim(),
            style = MaterialTheme.typography.h6.copy(color = ThemeColors.bodyText(), fontWeight = FontWeight.SemiBold),
        )
        // Blank values skip their line entirely, rather than leaving an empty gap.
        if (email.isNotBlank()) {
            Text(text = email, style = MaterialTheme.typography.body2.copy(color = ThemeColors.bodyText()))
        }
        if (locationName.isNotBlank()) {
            Text(text = locationName, style = MaterialTheme.typography.body2.copy(color = ThemeColors.bodyText()))
        }
        // `isNullOrBlank` also smart-casts `userId` to non-null for the call below.
        if (!userId.isNullOrBlank()) {
            BarcodeView(userId = userId, format = format)
        }
    }
}

/**
 * Shows the barcode image with the user id as a caption beneath it.
 */
@Composable
private fun BarcodeView(userId: String, format: BarcodeFormat) {
    // Keyed by `userId` and `format`, so changing either creates fresh state. It shows the 1×1
    // ARGB_8888 placeholder until a bitmap is written.
    val barcode = remember(userId, format) { mutableStateOf(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).asImageBitmap()) }
    // The same keys cancel and restart the effect. Its coroutine scope is passed to the closure's
    // `invoke`.
    LaunchedEffect(userId, format) {
        MoreUserHeaderViewBarcodeLocationViewClosure1x1(BARCODE_WIDTH, BARCODE_HEIGHT, userId, format, barcode)
            .invoke(this)
    }
    // The user id doubles as the content description, so accessibility services read the id.
    Image(
        bitmap = barcode.value,
        contentDescription = userId,
        modifier = Modifier
            .padding(top = 12.dp)
            .fillMaxWidth()
            .height(96.dp)
            .clip(RoundedCornerShape(8.dp)),
    )
    Text(
        text = userId,
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
        style = MaterialTheme.typography.caption.copy(color = ThemeColors.bodyText()),
    )
}

/**
 * Replaces the shown barcode; any `Image` reading this state recomposes with the new bitmap.
 */
internal fun setBarcodeBitmap(state: MutableState<ImageBitmap>, bitmap: ImageBitmap) {
    state.value = bitmap
}
