/*
 * Runs the app's launch screen: it registers analytics trackers, reads the launch intent's extras,
 * and on the first resume checks Play services and push-notification consent before starting
 * application initialization. Initialization results arrive as InitState values on the view
 * model's state LiveData. Blocking or failing states open exit, retry, update or store dialogs,
 * while the ready-like states slide the watermark out and hand the state to
 * SplashActivityGoNextScreenClosure. A consent answer from either the GateKeeper permission
 * LiveData (API 33 and newer) or the in-app dialog (older versions) goes to
 * handlePushPermissionResult, which stores the choice in shared preferences and then starts
 * initialization.
 */
package com.weldaza.fma.feature.splash

import analytics.Analytics
import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import app.binding.SplashActivityBinding
import com.weldaza.fma.core.domain.interactor.MixpanelEnabledFlag
import com.weldaza.fma.core.domain.interactor.ReportForcedLogoutEvents
import com.weldaza.fma.core.feature.analytics.mixpanel.MixpanelLogger
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.feature.splash.domain.interactor.InitializeApplicationData
import com.weldaza.fma.geofence.GeofenceRegistrationReceiver
import com.weldaza.fma.model.Visit
import com.weldaza.fma.model.views.ReviewEvent
import com.weldaza.fma.util.AnalyticsHelper
import com.weldaza.fma.util.AnalyticsTracker
import com.weldaza.fma.util.DialogHelper
import com.weldaza.fma.util.NotificationRegistrar
import com.weldaza.fma.util.PermissionNames
import com.weldaza.fma.util.VersionChecker
import com.weldaza.properrideshop.BuildConfig
import com.weldaza.properrideshop.R
import com.mindbodyonline.gatekeeper.GateKeeper
import com.mindbodyonline.gatekeeper.PermissionResult
import com.mindbodyonline.gatekeeper.PermissionStatus
import errortracking.ErrorTracker
import eventtracking.EventTracker
import state.InitState
import json.JsonUtils
import localtracking.LocalTracker
import logging.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import playservices.PlayServicesChecker
import java.util.Locale

/**
 * The class is open, and message, visit, startAction and reviewEvent are internal; those four are
 * filled only from the launching intent's extras in onCreate and stay null when the extras are
 * missing.
 */
open class SplashActivity : BmaAppCompatActivity() {

    private lateinit var binding: SplashActivityBinding
    internal lateinit var dialogHelper: DialogHelper
    /**
     * Flipped at each animation start and read at each animation end, so after a single run it
     * goes from false to true and the watermark ends GONE.
     */
    private var watermarkHidden = false

    internal var message: String? = null
    internal var visit: Visit? = null
    internal var startAction: String? = null
    internal var reviewEvent: ReviewEvent? = null
    /**
     * Makes the notification check, and through it the init request, run once per activity
     * instance instead of on every return to the foreground.
     */
    private var firstResume = true
    internal val viewModel: SplashViewModel by viewModel()
    private val reportForcedLogoutEvents: ReportForcedLogoutEvents by inject()
    private val featureFlags: MixpanelEnabledFlag by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsHelper.initNewRelic(this, viewModel.fetchOwnerId())
        Analytics.start()
        Analytics.addTracker(EventTracker())
        Analytics.addTracker(ErrorTracker())
        Analytics.addTracker(LocalTracker())

        // Both featureFlags and reportForcedLogoutEvents are invoked as functions; the Mixpanel
        // tracker is added only when the flag returns true, after the three trackers that are
        // always added.
        if (featureFlags()) {
            val mixpanelLogger = MixpanelLogger()
            Analytics.addTracker(mixpanelLogger)

            Logger.tag("BMA Mixpanel").info("Adding Mixpanel Logger")
            mixpanelLogger.initialize(
                viewModel.fetchOwnerId().toString(),
                getString(R.string.bma_app_name),
                AnalyticsHelper.getVisitorId()
            )
        }

        reportForcedLogoutEvents()

        binding = SplashActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        binding.watermark.setColorFilter(
            ContextCompat.getColor(this, R.color.watermarkColor),
            PorterDuff.Mode.MULTIPLY
        )

        dialogHelper = DialogHelper(this)

        // When the intent has no extras, none of the launch fields are set; when it has them, the
        // view model receives the whole bundle before the individual keys are read.
        intent.extras?.let {
            viewModel.processBundleArgs(it)
            message = it.getString("com.weldaza.fma.messaging.EXTRA_MESSAGE")
            // API 33 added the typed getParcelable overload, and older versions fall back to the
            // untyped call.
            visit = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("AlarmReceiver.EXTRA_VISIT_CHECK_IN", Visit::class.java)
            } else {
                it.getParcelable("AlarmReceiver.EXTRA_VISIT_CHECK_IN")
            }
            startAction = it.getString("StartAction")
            // The review JSON is parsed only when StartAction is exactly "visitReview", so
            // reviewEvent stays null for every other action.
            if ("visitReview" == startAction) {
                reviewEvent = JsonUtils.fromJson(it.getString("ReviewEvent"), ReviewEvent::class.java)
            }
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so GateKeeper is wired up
        // only there, with the class's simple name as the shared key for register, attach and the
        // LiveData lookup; if no LiveData exists under that key, nothing is observed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val deniedPermissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            val tag = javaClass.simpleName

            GateKeeper.register(this, tag, this, this)
            GateKeeper.attach(this, tag, this)
            GateKeeper.getPermissionLiveData()[tag]?.observe(
                this,
                PermissionObserver(deniedPermissions, this)
            )
        }
    }

    private fun animateWatermarkOut(watermark: View, animationListener: Animation.AnimationListener) {
        // Moves the view from its place straight down by twice its height; a watermark 100 px tall
        // slides 200 px, past its own bottom edge.
        val animation: Animation = TranslateAnimation(
            0f, 0f, 0f,
            (watermark.height * 2).toFloat()
        )
        animation.interpolator = DecelerateInterpolator()
        animation.duration = resources
            .getInteger(android.R.integer.config_mediumAnimTime).toLong()
        animation.setAnimationListener(animationListener)
        watermark.startAnimation(animation)
    }

    private fun animateWatermark(nextScreenEvent: () -> Unit) {
        animateWatermarkOut(
            binding.watermark,
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    watermarkHidden = !watermarkHidden
                }

                // The next screen is opened only after the slide finishes, so navigation always
                // waits for the animation.
                override fun onAnimationEnd(animation: Animation) {
                    binding.watermark.visibility = if (watermarkHidden) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    nextScreenEvent.invoke()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // A non-null message marks a launch from a notification, and the event is tracked on every
        // resume, not just the first.
        if (message != null) {
            AnalyticsTracker.getInstance()
                .trackEvent("LaunchedFromNotification")
        }
        if (firstResume) {
            firstResume = false
            checkNotificationPrefs()
        }
    }

    private fun checkNotificationPrefs() {
        // When Play services are unavailable, nothing else runs here; initialization starts later
        // from the error dialog's click listener.
        if (checkPlayServicesAvailable()) {
            val defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this)
            val registeredForPush = defaultPrefs.getBoolean(getString(R.string.preference_key_notification), false)
            if (!registeredForPush) {
                // On API 33 and newer, the rationale dialog's click passes the permission back to
                // GateKeeper, and the final result arrives through PermissionObserver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    GateKeeper.requestPermission(
                        this, Manifest.permission.POST_NOTIFICATIONS
                    ) { permission: String, onDismissListener: (Array<String>) -> Unit ->
                        dialogHelper.showPermissionRationale(DialogInterface.OnClickListener { _, _ ->
                            onDismissListener.invoke(arrayOf(permission))
                        })
                    }
                } else {
                    // On older versions, the flag ensures the in-app dialog is shown once, and
                    // later launches go straight to initialization.
                    val hasBeenPrompted = defaultPrefs.getBoolean("SplashActivity.FIRST_TIME_NOTIFICATION_PERMISSION", false)
                    if (!hasBeenPrompted) {
                        showNotificationPermissionDialog()
                    } else {
                        executeInitRequest()
                    }
                }
            } else {
                // The user already consented, so the device is registered with false and
                // initialization starts without a prompt.
                NotificationRegistrar.registerDevice(this, false)
                executeInitRequest()
            }
        }
    }

    /**
     * Returns true only for result 0; any other code shows one of two messages depending on
     * whether the error is user-recoverable, and returns false.
     */
    private fun checkPlayServicesAvailable(): Boolean {
        val result = PlayServicesChecker.getInstance().checkGooglePlayServicesAvailable(this)
        // 0 means Play services are available
        if (result != 0) {
            if (PlayServicesChecker.getInstance().isUserRecoverableError(result)) {
                showPlayServicesError(R.string.gcm_disabled_notifications)
            } else {
                showPlayServicesError(R.string.gcm_unsupported_notifications)
            }
        } else {
            return true
        }
        return false
    }

    private fun createFinishListener(): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { _, _ -> finish() }
    }

    /**
     * The observer is attached before initializeApplication is called, so the states that call
     * emits reach it; Loading and any unlisted state do nothing.
     */
    private fun executeInitRequest() {
        viewModel.state.observe(this) { initState ->
            when (initState) {
                InitState.Unsupported -> {
                    dialogHelper.showExitDialog(createFinishListener())
                }
                is InitState.Error -> {
                    showServerError(initState.error)
                }
                InitState.Loading -> {}
                InitState.Closed -> {
                    dialogHelper.showExitDialog(createFinishListener())
                }
                is InitState.Ready -> {
                    proceedWithInitState(initState)
                }
                is InitState.ServiceUnavailable -> {
                    proceedWithInitState(initState)
                }
                InitState.Unconfigured -> {
                    proceedWithInitState(initState)
                }
                InitState.UpdateRequired -> {
                    promptForUpdate()
                }
                InitState.StoreRequired -> {
                    showOpenStoreDialog()
                }
                InitState.LoginRequired -> {
                    proceedWithInitState(initState)
                }
                else -> Unit
            }
        }
        viewModel.initializeApplication(InitializeApplicationData.InitializeApplicationInput.FromInitialState())
    }

    private fun proceedWithInitState(initState: InitState) {
        // The geofence registration broadcast is sent only when background location is granted;
        // the watermark animation runs either way.
        if (PermissionNames.hasBackgroundLocation(this)) {
            val registerIntent = Intent(this, GeofenceRegistrationReceiver::class.java).apply {
                action = "com.weldaza.properrideshop.GEOFENCE_REGISTER"
            }

            sendBroadcast(registerIntent)
        }
        animateWatermark(SplashActivityGoNextScreenClosure(initState, this))
    }

    private fun promptForUpdate() {
        // The update can be skipped: if VersionChecker reports no update needed, or the user
        // presses the negative button, initialization reruns with FromInitialState(true).
        if (VersionChecker.isUpdateRequired(this)) {
            val listener = DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        dialog.dismiss()
                        openPlayStore()
                    }
                    DialogInterface.BUTTON_NEGATIVE -> {
                        dialog.dismiss()
                        viewModel.initializeApplication(InitializeApplicationData.InitializeApplicationInput.FromInitialState(true))
                    }
                }
            }
            dialogHelper.showUpdateDialog(listener)
        } else {
            viewModel.initializeApplication(InitializeApplicationData.InitializeApplicationInput.FromInitialState(true))
        }
    }

    private fun showOpenStoreDialog() {
        // Only the positive button opens the store; other buttons have no handling here.
        val listener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    dialog.dismiss()
                    openPlayStore()
                }
            }
        }
        dialogHelper.showOpenStoreDialog(listener)
    }

    private fun openPlayStore() {
        val appPackageName = BuildConfig.APPLICATION_ID
        // Builds a market details URI from the application ID; if no installed app can handle it,
        // the splash logs this and finishes instead of crashing on startActivity.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(
                String.format(
                    locale = Locale.US,
                    "market://details?id=%1\$s",
                    appPackageName
                )
            )
        )
        val activityInfo = intent.resolveActivity(packageManager)
        if (activityInfo != null) {
            startActivity(intent)
        } else {
            Logger.info("No Intent available to handle action")
            finish()
        }
    }

    private fun showNotificationPermissionDialog() {
        // Any button press marks the prompt as shown, so it never appears again, but only the
        // positive button counts as consent.
        val listener = DialogInterface.OnClickListener { _, which ->
            val defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this)
            defaultPrefs.edit()
                .putBoolean("SplashActivity.FIRST_TIME_NOTIFICATION_PERMISSION", true)
                .apply()
            handlePushPermissionResult(which == DialogInterface.BUTTON_POSITIVE)
        }
        dialogHelper.showNotificationDialog(listener)
    }

    /**
     * Acceptance registers the device with true, and denial only fetches a token if enabled; the
     * stored boolean is what checkNotificationPrefs reads on the next launch, and initialization
     * starts in both cases.
     */
    private fun handlePushPermissionResult(isAccepted: Boolean) {
        val accepted: Boolean
        if (isAccepted) {
            accepted = true
            AnalyticsTracker.getInstance().trackEvent("PushNotificationAccepted")
            NotificationRegistrar.registerDevice(this, true)
        } else {
            accepted = false
            AnalyticsTracker.getInstance().trackEvent("PushNotificationDenied")
            NotificationRegistrar.fetchTokenIfEnabled(this)
        }

        val defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        defaultPrefs.edit()
            .putBoolean(getString(R.string.preference_key_notification), accepted)
            .apply()

        executeInitRequest()
    }

    /**
     * A null exception is still logged with a fresh Throwable so the failure is recorded, and the
     * retry dialog receives the finish listener.
     */
    private fun showServerError(exception: Throwable?) {
        exception?.let {
            Logger.error(
                Throwable(exception),
                "onServerRequestError: when trying to start application"
            )
        } ?: run {
            Logger.error(
                Throwable(),
                "onServerRequestError: when trying to start application. Error was null."
            )
        }

        dialogHelper.showRetryDialog(createFinishListener())
    }

    /**
     * Clicking the dialog continues to executeInitRequest, so a Play services problem does not
     * stop startup.
     */
    private fun showPlayServicesError(stringResId: Int) {
        val listener = DialogInterface.OnClickListener { _, _ ->
            executeInitRequest()
        }
        dialogHelper.showMessageDialog(R.string.sorry, stringResId, "SplashActivity.DONT_SHOW_AGAIN_PREF", listener)
    }

    /**
     * Connects GateKeeper's LiveData to the activity: results for other permissions and results
     * with a null status are ignored, GrantedStatus counts as accepted, and any other status
     * counts as denied.
     */
    class PermissionObserver(
        private val deniedPermissions: Array<String>,
        private val activity: SplashActivity
    ) : Observer<PermissionResult> {

        override fun onChanged(permissionResult: PermissionResult) {
            onPermissionUpdate(permissionResult)
        }

        private fun onPermissionUpdate(permissionResult: PermissionResult) {
            if (!deniedPermissions.contains(permissionResult.permissionName())) {
                return
            }
            permissionResult.status()?.let {
                activity.handlePushPermissionResult(
                    it is PermissionStatus.GrantedStatus
                )
            }
        }
    }

    companion object
}
