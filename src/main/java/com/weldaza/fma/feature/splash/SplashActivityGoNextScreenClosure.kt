/*
 * Routes the splash screen to its next destination based on the InitState given at construction.
 * Ready opens the main screen, passing along a pending message, a visit or a matching review deep
 * link. LoginRequired shows a dialog whose button opens authentication. Unconfigured or
 * ServiceUnavailable opens setup. Any other state, such as Loading, does nothing, so invoke can
 * run safely before initialization finishes.
 */
package com.weldaza.fma.feature.splash

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.authentication.AuthenticationActivityArgs
import com.weldaza.fma.util.DialogHelper
import com.weldaza.fma.util.NavigationActivityHelper
import com.weldaza.properrideshop.R
import state.InitState

internal class SplashActivityGoNextScreenClosure(
    private val initState: InitState,
    private val activity: SplashActivity,
) : () -> Unit {

    override fun invoke() {
        if (initState is InitState.Ready) {
            // A non-null message wins over both visit and the review action, and this branch is
            // the only one that passes the activity itself rather than the application.
            if (activity.message != null) {
                NavigationActivityHelper.startMain(activity)
            } else if (activity.visit != null) {
                val bundle = Bundle()
                // The visit is stored as a Parcelable under this literal key, so whatever reads
                // the extras must use the same string.
                bundle.putParcelable("AlarmReceiver.EXTRA_VISIT_CHECK_IN", activity.visit)
                NavigationActivityHelper.startMainWithExtras(activity.application, bundle)
            } else {
                // A review notification for the signed-in user and location opens the review link directly
                if ("visitReview" == activity.startAction) {
                    // If reviewEvent is null, the safe calls give null, so this check passes only
                    // when the state's ids are also null; the null check below then returns
                    // without navigating.
                    if (initState.userId == activity.reviewEvent?.userId &&
                        initState.masterLocationId == activity.reviewEvent?.masterLocationId
                    ) {
                        // The property is copied into a local so the null check can smart-cast it.
                        val event = activity.reviewEvent
                        if (event != null) {
                            // eventId is widened to Long to match getDeepLinkUri, which asks the
                            // repository for the schedule URI.
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                activity.viewModel.getDeepLinkUri(event.eventId.toLong())
                            )
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            TaskStackBuilder.create(activity.applicationContext)
                                .addNextIntent(intent)
                                .startActivities()
                        }
                        // Returning here skips the startMain fallback, even when event was null
                        // and nothing was started.
                        return
                    }
                }
                // Reached when there is no review action or the user and location ids do not match
                // the review event.
                NavigationActivityHelper.startMain(activity.application)
            }
        } else if (initState is InitState.LoginRequired) {
            // Only the first button slot gets a label; the other two are passed as null.
            val buttons = DialogHelper.createButtons(activity.getString(R.string.sign_in_title), null, null)
            activity.dialogHelper.showDialog(
                activity.getString(R.string.sorry),
                activity.getString(R.string.generic_error_message_header),
                buttons,
                DialogInterface.OnClickListener { di, which -> activity.openAuthentication(di, which) }
            )
        } else if (initState is InitState.Unconfigured || initState is InitState.ServiceUnavailable) {
            NavigationActivityHelper.startSetup(activity)
        }
    }
}

/**
 * Starts AuthenticationActivity in LOGIN mode with a fresh SplashActivity beneath it, so going
 * back from login lands on splash; di and which are ignored.
 */
private fun SplashActivity.openAuthentication(di: DialogInterface?, which: Int) {
    val intent = Intent(this@openAuthentication, AuthenticationActivity::class.java).apply {
        putExtras(
            AuthenticationActivityArgs(AuthenticationActivity.StartMode.LOGIN).toBundle()
        )
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    }

    TaskStackBuilder.create(applicationContext)
        .addNextIntent(Intent(this@openAuthentication, SplashActivity::class.java))
        .addNextIntent(intent)
        .startActivities()
}
