/*
 * Builds intents for the browser, web link and purchase screens, and starts the splash, main
 * navigation and location setup screens. Builders return an Intent for the caller to start, while
 * the start methods call startActivity themselves, several of them clearing the current task. The
 * main screen path reads location settings in a coroutine, so that start happens later on a
 * background dispatcher, not before return.
 */
package com.weldaza.fma.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.weldaza.fma.feature.buy.BuyServicesActivity
import com.weldaza.fma.feature.location.domain.interactor.LocationInteractor
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.feature.splash.SplashActivity
import com.weldaza.fma.views.BrowserActivity
import com.weldaza.fma.views.InitLocationActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/** Provide useful functions for starting various app activities */
object NavigationActivityHelper {

    @JvmStatic
    fun createBrowserIntent(context: Context?, url: String?): Intent {
        return Intent().apply {
            // context!! throws NullPointerException when context is null; the URL goes in as an
            // extra, and null is allowed.
            setClass(context!!, BrowserActivity::class.java)
            putExtra("BrowserActivity.EXTRA_URL", url)
        }
    }

    /** Opens [url] in the device's browser. */
    @JvmStatic
    fun createUrlIntent(context: Context?, url: String?): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url.orEmpty()))

    /** Starts the app over from the splash screen in a new task, closing [activity]'s task. */
    @JvmStatic
    fun restartApp(activity: Activity) {
        val intent = Intent(activity, SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }

    @JvmStatic
    fun createBuyServicesIntent(context: Context?, buyServicesBundle: Bundle?): Intent {
        return Intent(context, BuyServicesActivity::class.java).apply {
            // A null bundle throws here, since putExtras is given bundle!!.
            putExtras(buyServicesBundle!!)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun startBottomNavigationActivity(context: Context, optionsBundle: Bundle = Bundle()) {
        // Delegated lazily, so Koin resolves the interactor only inside the coroutine, on first
        // use.
        val globalSettings: LocationInteractor by KoinJavaComponent.inject<LocationInteractor>(LocationInteractor::class.java)
        // GlobalScope ties the launch to no lifecycle, and this method returns before the screen
        // starts.
        GlobalScope.launch {
            val intent = Intent()
            try {
                // home_enabled is the inverse of hideHomeScreen. It is written into the caller's
                // bundle, so a bundle passed in is changed too.
                optionsBundle.putBoolean("home_enabled", !globalSettings.fetchLocation().hideHomeScreen)
            } catch (e: Exception) {
                //Catch Exception here to avoid crash. If Exception happens, startBottomNavigationActivity won't have the home_enabled field
            }
            intent.setClass(context, BottomNavigationActivity::class.java)
            // NEW_TASK lets a non-Activity context start the screen, and CLEAR_TASK drops the back
            // stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtras(optionsBundle)
            context.startActivity(intent)
        }
    }


    fun launchActivity(context: Context, activityToLaunch: Class<*>) {
        // No flags are added, so the screen opens on top of the current task.
        val intent = Intent()
        intent.setClass(context, activityToLaunch)
        context.startActivity(intent)
    }

    fun startInitLocationActivity(context: Context, showUpNavigation: Boolean = false,
                                  region: String? = null) {
        val initLocationActivity = Intent()
        initLocationActivity.setClass(context, InitLocationActivity::class.java)
        initLocationActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        initLocationActivity.putExtra("showUpNavigation", showUpNavigation)
        // A null region is stored as a null extra.
        initLocationActivity.putExtra("region", region)
        context.startActivity(initLocationActivity)
    }

    @JvmStatic
    fun startSplashActivity(context: Context) {
        launchActivity(context, SplashActivity::class.java)
    }

    @JvmStatic
    fun startMain(context: Context) {
        // Same as startHomeActivity: both pass an empty bundle.
        startBottomNavigationActivity(context)
    }

    @JvmStatic
    fun startMainWithExtras(context: Context, extras: Bundle) {
        startBottomNavigationActivity(context, extras)
    }

    @JvmStatic
    fun startHomeActivity(context: Context) {
        startBottomNavigationActivity(context)
    }

    @JvmStatic
    fun startSetup(context: Context) {
        // Uses the defaults: no up navigation and no region.
        startInitLocationActivity(context)
    }
}
