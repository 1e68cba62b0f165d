/*
 * Posts the app's local notifications for visit check-ins and visit reviews. Each public show
 * method builds a `SplashActivity` intent carrying its extras and derives a notification id. It
 * then hands off to the private `notify`, which checks that notifications are allowed, makes sure
 * the channel exists on Android O and later, and posts. The id also serves as the `PendingIntent`
 * request code, so each notification keeps its own pending intent. `FLAG_UPDATE_CURRENT` refreshes
 * its extras when the same id is reused. `cancelNotifications` removes every notification the app
 * has posted.
 */
package com.weldaza.fma.geofence

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.weldaza.fma.feature.splash.SplashActivity
import com.weldaza.fma.model.Visit
import com.weldaza.fma.model.views.ReviewEvent
import com.weldaza.properrideshop.R
import json.JsonUtils
import logging.Logger

/**
 * Shows the local notifications of the reminder alarms: check in to a visit that is about to start, and
 * review a visit that has ended. Tapping one opens the app on the splash screen with the visit or review event.
 */
object NotificationFactory {

    /**
     * The ordinal is added to the visit's hash to form the notification id. With a single value,
     * the offset is always 0.
     */
    enum class NotificationType {
        NEW_CHECKIN
    }

    /**
     * One channel is shared by check-in and review notifications.
     */
    private const val CHANNEL_ID = "visit_reminders"

    @JvmStatic
    fun showVisitNotification(context: Context, visit: Visit, type: NotificationType) {
        val intent = Intent(context, SplashActivity::class.java).apply {
            // The receiving screen must read the visit with this exact key and as a `Parcelable`.
            putExtra("AlarmReceiver.EXTRA_VISIT_CHECK_IN", visit as Parcelable)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // The same visit and type give the same id, so a repeat replaces the earlier notification
        // instead of stacking.
        val notificationId = visitNotificationId(visit, type)
        notify(
            context,
            notificationId,
            context.getString(R.string.visit_check_in_notification_title),
            context.getString(R.string.visit_check_in_notification_message, visit.name.orEmpty()),
            PendingIntent.getActivity(
                context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
    }

    @JvmStatic
    fun showReviewNotification(context: Context, reviewEvent: ReviewEvent) {
        val intent = Intent(context, SplashActivity::class.java).apply {
            putExtra("StartAction", "visitReview")
            // The review event travels as a JSON string, so the receiver must parse it back.
            putExtra("ReviewEvent", JsonUtils.toJson(reviewEvent))
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // Events with equal hash codes share an id and replace each other's notification.
        val notificationId = reviewEvent.hashCode()
        notify(
            context,
            notificationId,
            context.getString(R.string.review_notification_title),
            context.getString(R.string.review_notification_message, reviewEvent.locationName.orEmpty()),
            PendingIntent.getActivity(
                context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
    }

    @JvmStatic
    fun cancelNotifications(context: Context) {
        NotificationManagerCompat.from(context).cancelAll()
    }

    /**
     * For example, a visit whose hash is 1000 with `NEW_CHECKIN` (ordinal 0) gets id 1000. The
     * `Int` sum wraps on overflow.
     */
    private fun visitNotificationId(visit: Visit, type: NotificationType): Int = visit.hashCode() + type.ordinal

    private fun notify(context: Context, notificationId: Int, title: String, message: String, contentIntent: PendingIntent) {
        val notificationManager = NotificationManagerCompat.from(context)
        // When notifications are disabled, nothing is posted and no channel is created. The call
        // is only logged.
        if (!notificationManager.areNotificationsEnabled()) {
            Logger.info("Notifications are disabled; reminder not shown")
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Running this on every post is harmless: Android keeps an existing channel's
            // importance and only updates its name.
            val channel = NotificationChannel(
                CHANNEL_ID,
                context.getString(R.string.visit_reminders_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        // `BigTextStyle` shows the whole message when the notification is expanded. Auto-cancel
        // removes the notification once it is tapped.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_calendar)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        try {
            notificationManager.notify(notificationId, notification)
        } catch (e: SecurityException) {
            Logger.error(e, "Notification permission missing; reminder not shown")
        }
    }
}
