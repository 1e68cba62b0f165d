/*
 * Binds a Toolbar to a NavController and installs a tinted back-arrow or close icon whose click
 * pops the back stack, or finishes the activity when nothing is left to pop. The top-destination
 * variants build an AppBarConfiguration from the start destinations of the graph and its nested
 * graphs. On those destinations the navigation library shows no up icon of its own. Each custom
 * icon and listener is applied after setupWithNavController, so it replaces the library's
 * navigate-up click handler.
 */
@file:JvmName("ToolbarKt")

package com.weldaza.fma.feature.common.navigation

import android.app.Activity
import android.graphics.PorterDuff
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.share.resolveColorAttribute
import com.weldaza.properrideshop.R

fun Toolbar.setupWithNavControllerAndBackButton(navController: NavController, activity: Activity?) {
    setupWithNavController(navController)
    // This comes after setupWithNavController so this listener overrides the library's navigateUp
    // click handling.
    setBackNavigationClickListener {
        navController.popBackStackOrFinish(activity)
    }
}

fun Toolbar.setupWithNavControllerAndCloseButton(navController: NavController, activity: Activity?) {
    setupWithNavController(navController)
    setCloseNavigationClickListener {
        navController.popBackStackOrFinish(activity)
    }
}

fun Toolbar.setupWithNavControllerTopDestinations(navController: NavController) {
    val topLevelIds = navController.getTopLevelDestinationIds()
    // The ids listed here count as top-level. No drawer layout is attached, and a fallback
    // returning false marks a failed up navigation as unhandled.
    val appBarConfig = AppBarConfiguration.Builder(topLevelIds)
        .setOpenableLayout(null)
        .setFallbackOnNavigateUpListener { false }
        .build()
    setupWithNavController(navController, appBarConfig)
}

fun Toolbar.setupWithNavControllerTopDestinationsAndBackButton(navController: NavController, activity: Activity?) {
    val topLevelIds = navController.getTopLevelDestinationIds()
    val appBarConfig = AppBarConfiguration.Builder(topLevelIds)
        .setOpenableLayout(null)
        .setFallbackOnNavigateUpListener { false }
        .build()
    setupWithNavController(navController, appBarConfig)
    // Unlike the plain top-destination variant, this forces a back icon onto the toolbar at setup
    // time, even when the current destination is top-level.
    setBackNavigationClickListener {
        navController.popBackStackOrFinish(activity)
    }
}

fun Toolbar.setupWithNavControllerTopDestinationsAndCloseButton(navController: NavController, activity: Activity?) {
    val topLevelIds = navController.getTopLevelDestinationIds()
    val appBarConfig = AppBarConfiguration.Builder(topLevelIds)
        .setOpenableLayout(null)
        .setFallbackOnNavigateUpListener { false }
        .build()
    setupWithNavController(navController, appBarConfig)
    setCloseNavigationClickListener {
        navController.popBackStackOrFinish(activity)
    }
}

fun Toolbar.setBackNavigationClickListener(navigationOnClickListener: View.OnClickListener): Toolbar {
    applyNavigationIcon(R.drawable.ic_arrow_back, navigationOnClickListener)
    return this
}

/**
 * A null listener removes the click handler but still shows the close icon.
 */
fun Toolbar.setCloseNavigationClickListener(navigationOnClickListener: View.OnClickListener?): Toolbar {
    applyNavigationIcon(R.drawable.ic_close, navigationOnClickListener)
    return this
}

/**
 * This lambda overload adapts the function to View.OnClickListener for callers of the close
 * variant.
 */
fun Toolbar.setCloseNavigationClickListener(func: (View) -> Unit): Toolbar =
    setCloseNavigationClickListener(View.OnClickListener(func))

private fun Toolbar.applyNavigationIcon(
    @DrawableRes drawableRes: Int,
    navigationOnClickListener: View.OnClickListener?
): Toolbar {
    // getDrawable may return null, which leaves the toolbar without an icon while the listener is
    // still set.
    val navIcon = ContextCompat.getDrawable(context, drawableRes)?.apply {
        // Auto-mirroring flips the icon in right-to-left layouts.
        DrawableCompat.setAutoMirrored(this, true)
        // SRC_ATOP paints the theme's toolbarTextColor over the icon's opaque pixels, which keeps
        // its shape and alpha.
        setColorFilter(context.resolveColorAttribute(R.attr.toolbarTextColor), PorterDuff.Mode.SRC_ATOP)
    }
    navigationIcon = navIcon
    setNavigationOnClickListener(navigationOnClickListener)
    return this
}
