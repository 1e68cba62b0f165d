/*
 * Builds the app's Material theme from a single brand colour resource and exposes named colour
 * accessors for screens. AppTheme chooses dark or light Material colours from the system dark-mode
 * setting. It puts the brand colour in primary, primaryVariant and secondary and uses a fixed
 * error colour; FmaTheme gives the same theme. ThemeColors reads whichever MaterialTheme encloses
 * the caller, such as AppTheme. Many of its names are aliases of textPrimary, textSecondary or
 * neutral, and each of those switches on MaterialTheme.colors.isLight.
 */
package com.weldaza.fma.core.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.weldaza.properrideshop.R

/**
 * Fixed colours given as ARGB literals. Only the brand colour comes from a resource, so these do
 * not change when it does.
 */
private val BrandFallback = Color(0xFF1F2933)
private val Neutral = Color(0xFFE0E0E0)
private val NeutralDark = Color(0xFF757575)
private val TextPrimaryLight = Color(0xFF212121)
private val TextSecondaryLight = Color(0xFF616161)
private val TextPrimaryDark = Color(0xFFF5F5F5)
private val TextSecondaryDark = Color(0xFFBDBDBD)
private val Failure = Color(0xFFD32F2F)
private val Favorite = Color(0xFFFFB300)

@Composable
private fun brandColors(darkTheme: Boolean): Colors {
    // Read through colorResource, so the brand colour can differ by resource configuration. The
    // same value fills primary, primaryVariant and secondary.
    val brand = colorResource(R.color.primaryAction)
    return if (darkTheme) {
        darkColors(primary = brand, primaryVariant = brand, secondary = brand, error = Failure)
    } else {
        lightColors(primary = brand, primaryVariant = brand, secondary = brand, error = Failure)
    }
}

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // isSystemInDarkTheme is read again on recomposition, so switching the system dark mode swaps
    // the palette. Typography stays at the Material defaults.
    MaterialTheme(colors = brandColors(isSystemInDarkTheme()), typography = Typography(), content = content)
}

@Composable
fun FmaTheme(content: @Composable () -> Unit) {
    // Delegates unchanged, so FmaTheme and AppTheme give identical colours and typography.
    AppTheme(content)
}

@Composable
fun primary(): Color = MaterialTheme.colors.primary

@Composable
fun title(): Color = ThemeColors.textPrimary()

@Composable
fun failure(): Color = MaterialTheme.colors.error

object ThemeColors {

    /**
     * Every light/dark choice in this object depends on this flag. lightColors sets it to true and
     * darkColors to false, so inside AppTheme it follows the system setting.
     */
    private val isLight: Boolean
        @Composable get() = MaterialTheme.colors.isLight

    /**
     * These properties are getters, not stored values. Each read is worked out again from the
     * current theme, so they can only be read from composable code.
     */
    val textColor: Color
        @Composable get() = textColor()

    val headerColor: Color
        @Composable get() = textPrimary()

    val bodyColor: Color
        @Composable get() = textSecondary()

    val iconTint: Color
        @Composable get() = iconTint()

    val cardBackground: Color
        @Composable get() = secondaryBackground()

    @Composable
    fun primary(): Color = MaterialTheme.colors.primary

    @Composable
    fun onPrimary(): Color = MaterialTheme.colors.onPrimary

    @Composable
    fun secondary(): Color = MaterialTheme.colors.secondary

    /**
     * accent and secondary both return the theme's secondary colour, which AppTheme sets to the
     * brand colour.
     */
    @Composable
    fun accent(): Color = MaterialTheme.colors.secondary

    @Composable
    fun surface(): Color = MaterialTheme.colors.surface

    @Composable
    fun onSurface(): Color = MaterialTheme.colors.onSurface

    @Composable
    fun backgroundColor(): Color = MaterialTheme.colors.background

    /**
     * Fixed per mode rather than taken from the brand colour; cardBackground and
     * unavailableBackground reuse it.
     */
    @Composable
    fun secondaryBackground(): Color = if (isLight) Color(0xFFF5F5F5) else Color(0xFF2C2C2C)

    @Composable
    fun brandPrimary(): Color = MaterialTheme.colors.surface

    /**
     * The two fallbacks mirror each other. In light mode the fallback is the fixed brand colour
     * with white on top; in dark mode it is white with the brand colour on top.
     */
    @Composable
    fun brandPrimaryFallback(): Color = if (isLight) BrandFallback else Color.White

    @Composable
    fun brandOnPrimaryFallback(): Color = if (isLight) Color.White else BrandFallback

    @Composable
    fun textColor(): Color = textPrimary()

    /**
     * Base for most text aliases here, such as textColor, headerColor, titleTextColor,
     * initialsTextColor and the top-level title(). Changing these two literals recolours all of
     * them.
     */
    @Composable
    fun textPrimary(): Color = if (isLight) TextPrimaryLight else TextPrimaryDark

    @Composable
    fun textSecondary(): Color = if (isLight) TextSecondaryLight else TextSecondaryDark

    @Composable
    fun primaryTextColor(): Color = textPrimary()

    @Composable
    fun secondaryTextColor(): Color = textSecondary()

    @Composable
    fun titleTextColor(): Color = textPrimary()

    @Composable
    fun subtitleTextColor(): Color = textSecondary()

    @Composable
    fun labelColor(): Color = textSecondary()

    @Composable
    fun bodyText(): Color = textSecondary()

    @Composable
    fun errorTextColor(): Color = MaterialTheme.colors.error

    @Composable
    fun foregroundColor(): Color = MaterialTheme.colors.onBackground

    @Composable
    fun buttonContentColor(): Color = MaterialTheme.colors.onPrimary

    @Composable
    fun iconTint(): Color = textSecondary()

    /**
     * Shared by the divider, border and avatar background accessors, so all of them switch
     * together between the light and dark neutral.
     */
    @Composable
    fun neutral(): Color = if (isLight) Neutral else NeutralDark

    @Composable
    fun divider(): Color = neutral()

    @Composable
    fun verticalDivider(): Color = neutral()

    @Composable
    fun dividerColor(): Color = neutral()

    @Composable
    fun borderColor(): Color = neutral()

    @Composable
    fun handleColor(): Color = MaterialTheme.colors.onSurface

    /**
     * Stays black in both light and dark mode.
     */
    @Composable
    fun overlay(): Color = Color.Black

    /**
     * onSurface at alpha 0.38. In the default light palette onSurface is black, so this gives
     * black at alpha 0.38.
     */
    @Composable
    fun disabled(): Color = MaterialTheme.colors.onSurface.copy(alpha = 0.38f)

    @Composable
    fun favorite(): Color = Favorite

    @Composable
    fun avatarBackgroundColor(): Color = neutral()

    @Composable
    fun initialsTextColor(): Color = textPrimary()

    @Composable
    fun activeText(): Color = textPrimary()

    @Composable
    fun pendingText(): Color = MaterialTheme.colors.primary

    /**
     * textSecondary at half opacity, in either mode.
     */
    @Composable
    fun unavailableText(): Color = textSecondary().copy(alpha = 0.5f)

    @Composable
    fun unavailableBackground(): Color = secondaryBackground()
}

object ThemeTypography {

    /**
     * Starts from body2, then forces the textPrimary colour, Normal weight and 14 sp, replacing
     * whatever body2 sets for those three.
     */
    @Composable
    fun textStyle(): TextStyle = MaterialTheme.typography.body2.copy(
        color = ThemeColors.textPrimary(),
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp
    )
}
