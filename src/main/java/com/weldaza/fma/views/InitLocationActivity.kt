/*
 * Chooses which studio picker to show when the activity is created. If
 * IsV2LocationSelectionEnabledInteractor says no, it hosts LocationPickerFragment. Otherwise it
 * sets Compose content and drives it from LocationPickerV2ViewModel. On start, location permission
 * is checked or requested, and both outcomes end in refreshLocation. That method feeds either the
 * last known position or a fallback selection into the view model. The view model's uiEvents then
 * decide the next screen: bottom navigation, login, splash or an error dialog. The companion
 * accessors share locationEnabledState with the Compose layer, so the permission result and the UI
 * read one value.
 */
package com.weldaza.fma.views

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsScope
import app.location.LocationPickerState
import com.android.volley.VolleyError
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.authentication.AuthenticationActivityArgs
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.feature.location.presentation.viewmodel.LocationPickerV2ViewModel
import com.weldaza.fma.feature.profile.presentation.GenericErrorDialog
import com.weldaza.fma.feature.profile.presentation.NetworkErrorDialog
import com.weldaza.fma.util.NavigationActivityHelper
import com.weldaza.fma.util.NotificationRegistrar
import com.weldaza.fma.feature.location.LocationPickerFragment
import com.weldaza.fma.feature.location.domain.interactor.IsV2LocationSelectionEnabledInteractor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import analytics.AnalyticsDefaults
import analytics.AnalyticsProvider
import app.analytics.AnalyticsTracker
import app.analytics.BreadcrumbTracker.logGymEvent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import com.mindbodyonline.lumber.breadcrumb.NewRelicLog
import breadcrumbs.Region

/**
 * Wraps the toolbar and the body in a Scaffold painted with the theme's primary colour, and hands
 * the Scaffold's inner padding to the body.
 */
@Composable
fun LocationPickerPOCLayout(
    toolbar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit = {}
) {
    Scaffold(
        topBar = toolbar,
        backgroundColor = MaterialTheme.colors.primary,
        content = content
    )
}

// Region reported with screen views: derived from the given region when showUp is set, the default one otherwise.
internal fun screenViewRegion(showUp: Boolean, region: String): String {
    // When showUp is false the passed region is ignored, so the caller's value matters only for
    // pickers opened with up navigation.
    return if (showUp) Region.fromCode(region) else AnalyticsDefaults.region
}

/**
 * Sends a screen-view breadcrumb through the shared analytics logger, tagged with the number of
 * studios listed and whether location use is authorised.
 */
internal fun trackScreenView(region: String, screen: AnalyticsTracker, numberOfGyms: Int, permission: Boolean) {
    logGymEvent(
        AnalyticsProvider.logger,
        NewRelicLog.BreadcrumbType.SCREEN_VIEW,
        region,
        screen,
        numberOfGyms = numberOfGyms,
        isLocationUsageAuthorized = permission
    )
}

/**
 * Studio picker (version 2): a searchable list of the owner's studios sorted by distance, over a map.
 * Choosing a studio initialises the app for it and opens the bottom navigation.
 */
class InitLocationActivity : BmaAppCompatActivity() {

    private val viewModel: LocationPickerV2ViewModel by viewModel()
    private val isV2LocationSelectionEnabled: IsV2LocationSelectionEnabledInteractor by inject()
    /**
     * True when fine or coarse location is granted. It is written on start and after the
     * permission dialog, and the composition reads it through locationEnabledStateOf.
     */
    private val locationEnabledState = mutableStateOf(false)

    /**
     * Registered as a field initialiser, before the activity starts, as the Activity Result API
     * requires. Any single grant counts as enabled, so coarse granted and fine denied gives true.
     * refreshLocation runs even when everything is denied, which leads to the fallback selection.
     */
    private val locationPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
            locationEnabledState.value = grants.values.any { it }
            refreshLocation()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With the check off, the activity only hosts the version 1 fragment and skips all the
        // view-model wiring below.
        if (!isV2LocationSelectionEnabled.execute()) {
            // Version 1: the country / state / studio spinners
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, LocationPickerFragment())
                    .commit()
            }
            return
        }

        val showUp = intent.getBooleanExtra("showUpNavigation", false)
        // Falls back to the analytics scope's region when the caller passed none.
        val region = intent.getStringExtra("region") ?: AnalyticsScope.region()

        // The composition receives the activity itself, so nested handlers reach the view model
        // and the permission state through the companion accessors.
        setContent { InitLocationActivityOnCreateClosure4x1(this, showUp, region)() }

        // Loaded and Ready start the next screen and then finish this one. Searching opens login
        // on top and keeps the picker. Failure shows a dialog and stays, and Idle does nothing.
        viewModel.uiEvents.observe(this) { state ->
            when (state) {
                is LocationPickerState.Loaded -> {
                    NotificationRegistrar.registerDevice(this, true)
                    NavigationActivityHelper.startBottomNavigationActivity(this)
                    finish()
                }

                is LocationPickerState.Searching -> startActivity(
                    Intent(this, AuthenticationActivity::class.java)
                        .putExtras(AuthenticationActivityArgs(AuthenticationActivity.StartMode.LOGIN).toBundle())
                )

                is LocationPickerState.Ready -> {
                    NavigationActivityHelper.startSplashActivity(this)
                    finish()
                }

                is LocationPickerState.Failure -> {
                    // A VolleyError gets the network dialog and any other throwable gets the
                    // generic one. Both dialogs share a single tag.
                    val dialog = if (state.throwable is VolleyError) NetworkErrorDialog() else GenericErrorDialog()
                    dialog.show(supportFragmentManager, ERROR_DIALOG_TAG)
                }

                LocationPickerState.Idle -> Unit
            }
        }

        // When exactly one result comes back it is chosen without user input; false leaves the
        // choice to the user.
        viewModel.singleResultLive.observe(this) { single ->
            if (single) viewModel.selectFirstGym()
        }

        // Seeded before any request, so the UI sees the current permission even when no dialog is
        // needed.
        locationEnabledState.value = hasLocationPermission()
        if (locationEnabledState.value) {
            refreshLocation()
        } else {
            // Both permissions are asked in one request, and the result callback above then calls
            // refreshLocation.
            locationPermissionRequest.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            )
        }
    }

    /** Centres the picker on the device's last known position, or on the first studio without one. */
    fun refreshLocation() {
        // Permission is checked again because lastKnownLocation would otherwise read locations
        // with nothing granted.
        val location = if (hasLocationPermission()) lastKnownLocation() else null
        if (location != null) {
            viewModel.onCameraMoved(location.latitude, location.longitude)
        } else {
            // Reached both when permission is missing and when no provider has a cached fix.
            viewModel.selectFirstLocation()
        }
    }

    private fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * The lint warning is suppressed because the only caller, refreshLocation, checks
     * hasLocationPermission first.
     */
    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(): Location? {
        val locationManager = getSystemService(LOCATION_SERVICE) as? LocationManager ?: return null
        // Only enabled providers are asked, and those with no cached fix drop out. The newest fix
        // wins by time: a gps fix at 1000 and a network fix at 2000 give the network one. An empty
        // list gives null.
        return locationManager.getProviders(true)
            .mapNotNull { provider -> locationManager.getLastKnownLocation(provider) }
            .maxByOrNull { it.time }
    }

    companion object {
        private const val ERROR_DIALOG_TAG = "error dialog tag"

        /**
         * These accessors let the composition classes in this package read private state without
         * widening its visibility.
         */
        internal fun viewModelOf(activity: InitLocationActivity): LocationPickerV2ViewModel = activity.viewModel

        internal fun locationEnabledStateOf(activity: InitLocationActivity): MutableState<Boolean> =
            activity.locationEnabledState
    }
}
