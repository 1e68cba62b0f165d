package com.weldaza.fma.util

import android.content.Context
import java.util.concurrent.TimeUnit

/**
 * Decides whether to prompt for an app update the server reported: the prompt is shown at most once a day,
 * so a user who postponed the update is not asked again on every start.
 */
object VersionChecker {

    private const val PREFERENCES = "com.weldaza.properrideshop.shared"
    private const val KEY_LAST_PROMPT = "update_prompt_last_shown"
    private val PROMPT_INTERVAL_MS = TimeUnit.DAYS.toMillis(1)

    @JvmStatic
    fun isUpdateRequired(context: Context): Boolean {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        val lastPrompt = preferences.getLong(KEY_LAST_PROMPT, 0L)
        if (now - lastPrompt < PROMPT_INTERVAL_MS) return false
        preferences.edit().putLong(KEY_LAST_PROMPT, now).apply()
        return true
    }
}
