/*
 * Shows one promo group as timed slides. A keyed Animatable runs for a fixed time per promo and
 * then advances PromoState. While PromoState reports that it is not animating, the run is stopped
 * and later resumed from where it stopped. Taps on either half of the screen step backwards or
 * forwards, and a press-and-hold is reported through onPause. The segmented bar folds the index
 * and the in-slide progress into one fraction, and a promo with a non-blank link shows a button
 * that opens the link.
 */
package com.weldaza.fma.feature.home.presentation.composables

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.analytics.ActionName
import app.analytics.AnalyticsFeature
import app.analytics.BreadcrumbTracker
import coil.compose.rememberImagePainter
import com.weldaza.fma.model.Promo

private const val PROMO_DURATION_MILLIS = 5_000

/**
 * One promo group's promos, shown one at a time with a segmented progress bar: each promo stays for a few
 * seconds, a tap on the left or right half goes back or forward, pressing and holding pauses ([onPause]).
 */
@Composable
fun PromoItem(
    region: String,
    promos: List<Promo>,
    promoState: PromoState,
    onPause: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val current = promoState.getCurrentPromo()
    // An index outside the list draws nothing.
    val promo = promos.getOrNull(current) ?: return
    // Keyed on the index, so every new promo starts a fresh animation at 0.
    val progress = remember(current) { Animatable(0f) }
    val isPaused = !promoState.getIsAnimating()

    // Restarts on a promo change or on pause and resume. Stopping keeps the current value, so a
    // resume at 0.4 has (1 - 0.4) × 5000 = 3000 ms left. moveToNext runs only once the animation
    // reaches 1 without being cancelled.
    LaunchedEffect(current, isPaused) {
        if (isPaused) {
            progress.stop()
        } else {
            val remaining = ((1f - progress.value) * PROMO_DURATION_MILLIS).toInt()
            progress.animateTo(1f, tween(durationMillis = remaining, easing = LinearEasing))
            promoState.moveToNext()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .pointerInput(promo) {
                detectTapGestures(
                    onPress = {
                        onPause(true)
                        tryAwaitRelease()
                        onPause(false)
                    },
                    onTap = { offset ->
                        if (offset.x < size.width / 2) promoState.moveToPrevious() else promoState.moveToNext()
                    },
                )
            },
    ) {
        Image(
            painter = rememberImagePainter(promo.url),
            contentDescription = promo.title,
            contentScale = ContentScale.Fit,
            modifier = Modifier.fillMaxSize(),
        )
        // For the second of four promos at half progress, the value is (1 + 0.5) / 4 = 0.375.
        SegmentedProgressIndicator(
            progress = (current + progress.value) / promos.size,
            numberOfSegments = promos.size,
            color = Color.White,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(8.dp),
        )
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A blank title or link hides its element.
            if (promo.title.isNotBlank()) {
                Text(text = promo.title, color = Color.White, style = MaterialTheme.typography.h6)
            }
            if (promo.link.isNotBlank()) {
                Button(
                    onClick = {
                        BreadcrumbTracker.logInteractionEvent(
                            name = "Promo",
                            feature = AnalyticsFeature.NAVIGATION,
                            region = region,
                            screen = "Promos",
                            action = ActionName.TAP,
                        )
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(promo.link)))
                    },
                    modifier = Modifier.padding(top = 8.dp),
                    content = ComposableSingletonsPromoPagerKt.seeMoreButtonLambda,
                )
            }
        }
    }
}
