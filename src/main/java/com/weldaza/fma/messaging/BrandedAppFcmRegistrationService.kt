/*
 * Handles one token registration per start. An intent flagged with EXTRA_SEND_TOKEN makes
 * onStartCommand ask Firebase for the push token, and sendToken posts it with the stored studio id
 * in a TokenRegistrationRequest. Every path ends in stopSelf with that start's id.
 */
package com.weldaza.fma.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.prefs3.TimestampStore
import com.google.firebase.messaging.FirebaseMessaging
import logging.Logger
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import requests.TokenRegistrationRequest

/**
 * Registers the device's push token for the selected studio with the notifications server. Started by
 * NotificationRegistrar with [EXTRA_SEND_TOKEN]; stops itself once the registration has been answered.
 */
class BrandedAppFcmRegistrationService : Service() {

    private val gymIdStorage: TimestampStore by inject(named("bma.gym_id.storage"))

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A start without the flag, including one with a null intent, ends at once.
        if (intent?.getBooleanExtra(EXTRA_SEND_TOKEN, false) != true) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful || task.result.isNullOrEmpty()) {
                Logger.error(task.exception, "Unable to fetch FCM Registration Token")
                stopSelf(startId)
                return@addOnCompleteListener
            }
            sendToken(task.result, startId)
        }
        // The token arrives later in the listener; START_NOT_STICKY keeps the system from
        // restarting the service if it is killed in the meantime.
        return START_NOT_STICKY
    }

    private fun sendToken(token: String, startId: Int) {
        val gymId = gymIdStorage.getTimestamp().toString()
        TokenRegistrationRequest(
            gymId,
            token,
            { registered ->
                Logger.debug("Server registration complete: %1\$s", registered)
                // stopSelf(startId) stops the service only when startId is the latest start, so an
                // earlier request finishing does not cut off a newer one.
                stopSelf(startId)
            },
            { error ->
                Logger.error(error, "Server registration failed")
                stopSelf(startId)
            }
        ).execute()
    }

    companion object {
        const val EXTRA_SEND_TOKEN = "BrandedAppFcmRegistrationService.EXTRA_SEND_TOKEN"
    }
}
