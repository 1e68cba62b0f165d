/*
 * Receives the broadcasts that AlarmScheduler's alarms fire and turns them into notifications. The
 * intent action decides which JSON extra is read and which NotificationFactory call is made. A
 * missing bundle, missing key or JSON that fails to decode produces no notification. Any other
 * action is ignored.
 */
package com.weldaza.fma.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.weldaza.fma.geofence.NotificationFactory;
import com.weldaza.fma.model.Visit;
import com.weldaza.fma.model.views.ReviewEvent;

import logging.Logger;

import json.JsonUtils;

/**
 * Handles custom alarms for geofence events and review notifications.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("Alarm received with Intent=%s", intent);

        // create the notification
        BaseBundle bundle = intent.getExtras();
        // Both branches read their payload from the extras, so nothing can be shown without them.
        if (bundle == null) {
            return;
        }

        // Review alarms carry a ReviewEvent serialized by AlarmScheduler.setReviewAlarm under this
        // key.
        if ("com.weldaza.properrideshop.REVIEW_NOTIFICATION_ALARM".equals(intent.getAction())) {
            if (bundle.containsKey("ReviewEvent")) {
                ReviewEvent reviewEvent = JsonUtils.fromJson(bundle.getString("ReviewEvent"), ReviewEvent.class);
                if (reviewEvent != null) {
                    NotificationFactory.showReviewNotification(context, reviewEvent);
                }
            }
        } else if ("com.weldaza.properrideshop.GEOFENCE_ALARM".equals(intent.getAction())) {
            // Geofence alarms carry the Visit that scheduleGeofenceAlarm put into the intent as
            // JSON.
            if (bundle.containsKey("AlarmReceiver.VISIT")) {
                Visit visit = JsonUtils.fromJson(bundle.getString("AlarmReceiver.VISIT"), Visit.class);
                if (visit != null) {
                    NotificationFactory.showVisitNotification(context, visit, NotificationFactory.NotificationType.NEW_CHECKIN);
                }
            }
        }
    }

}
