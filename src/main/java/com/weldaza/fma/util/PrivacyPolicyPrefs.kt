/*
 * Keeps the privacy policy dismissal as a millisecond timestamp in private shared preferences. A
 * stored zero, also the default, means not dismissed, and isPolicyDismissed reads the key that
 * setPolicyDismissed writes.
 */
package com.weldaza.fma.util

import android.content.Context
import android.content.SharedPreferences
import java.util.Date

/**
 * A simple cache for privacy policy preferences for a user.
 */
object PrivacyPolicyPrefs {

    private val PREF_NAME: String = "FMAPref"

    private fun getPrefs(context: Context): SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getPolicyDismissalTime(context: Context) = getPrefs(context).getLong("privacy_policy_dismissal_time", 0)

    @JvmStatic
    fun isPolicyDismissed(context: Context) = getPolicyDismissalTime(context) != 0L

    @JvmStatic
    fun setPolicyDismissed(context: Context, isDismissed: Boolean = true) {

        // Passing false stores 0, which clears the dismissal. apply saves asynchronously.
        val dismissalTime = if (isDismissed) Date().time else 0L
        getPrefs(context).edit().putLong("privacy_policy_dismissal_time", dismissalTime).apply()
    }
}
