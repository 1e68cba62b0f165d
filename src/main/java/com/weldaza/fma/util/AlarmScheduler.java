/*
 * Schedules and cancels AlarmManager broadcasts to AlarmReceiver for two jobs: review reminders
 * after an appointment or class ends, and check-in reminders before a visit starts. Review alarms
 * are keyed by a ReviewEvent's hashCode, used both as the request code and as the data URI. To
 * cancel one, you must pass the same field values that scheduled it. Geofence alarm ids are kept
 * in default SharedPreferences as a HexObjectCodec string, so cancelAllGeofenceAlarms can find and
 * cancel them later.
 */
package com.weldaza.fma.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.enrollment.CredentialsManager;

import com.weldaza.fma.feature.authentication.domain.IdentityUserId;
import com.weldaza.fma.geofence.NotificationFactory;
import com.weldaza.fma.model.Visit;
import com.weldaza.fma.model.views.ReviewEvent;
import com.weldaza.fma.model.views.ReviewEvent.ReviewEventType;
import com.weldaza.fma.services.AlarmReceiver;

import logging.Logger;

import json.JsonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AlarmScheduler {

    /**
     * Sets an alarm to send a local notification reminding the user to review the appointment.
     *
     * @param context   Application Context
     * @param appointId id of the appointment
     */
    public static void scheduleAppointmentReview(Context context, int appointId, int masterLocationId, String locationName, Date endTime, IdentityUserId userId) {
        // Thin wrapper that fixes the event type to APPOINTMENT.
        scheduleReview(context, ReviewEventType.APPOINTMENT, appointId, masterLocationId, locationName, endTime, userId);
    }

    /**
     * Sets an alarm to send a local notification reminding the user to review the class.
     *
     * @param context  Application Context
     * @param classId  id of the class
     * @param endTime  Date and time this class will end
     */
    public static void scheduleClassReview(Context context, int classId, int masterLocationId, String locationName, Date endTime, IdentityUserId userId) {
        scheduleReview(context, ReviewEventType.CLASS, classId, masterLocationId, locationName, endTime, userId);
    }

    /**
     * Works off the calling thread. With no user there is no alarm and nothing is reported back.
     */
    public static void scheduleReview(final Context context, final ReviewEventType type, final int id, final int masterLocationId, final String locationName, final Date endTime, IdentityUserId userId) {
        if (userId == null) {
            return;
        }

        new Thread(() -> {
            setReviewAlarm(context, id, userId, masterLocationId, locationName, endTime, type);
        }).start();
    }

    /**
     * Arguments must match those given when scheduling; any difference changes the hash, so a
     * different PendingIntent is targeted.
     */
    public static void cancelAppointmentReview(Context context, int appointId, int masterLocationId, String locationName, Date endTime, IdentityUserId userId) {
        cancelReview(context, ReviewEventType.APPOINTMENT, appointId, masterLocationId, locationName, endTime, userId);
    }

    /**
     * Uses the same null-user rule and background thread as scheduleReview.
     */
    public static void cancelReview(final Context context, final ReviewEventType type, final int id, final int masterLocationId, final String locationName, final Date endTime, IdentityUserId userId) {
        if (userId == null) {
            return;
        }

        new Thread(() -> {
            cancelReviewAlarm(context, id, userId, masterLocationId, locationName, endTime, type);
        }).start();
    }

    private static void setReviewAlarm(final Context context, final int eventId, IdentityUserId userId, final int masterLocationId, final String locationName,
                                       final Date endTime, final ReviewEventType type) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);

        intent.setAction("com.weldaza.properrideshop.REVIEW_NOTIFICATION_ALARM");

        // pass in parameters to add review
        final Bundle bundle = new Bundle();
        // The event is built once and then serves as the JSON payload, the URI authority and the
        // request code.
        ReviewEvent event = new ReviewEvent(eventId, userId, masterLocationId, locationName, endTime, type);
        bundle.putString("ReviewEvent", JsonUtils.toJson(event));
        intent.putExtras(bundle);

        // Unique data so that each event gets its own pending intent
        final Uri scheme = new Uri.Builder()
                .scheme("reviewalarm")
                .authority(Integer.toString(event.hashCode()))
                .build();
        // Intent matching for PendingIntent compares the data URI, so a distinct URI per event
        // stops two reviews from sharing or overwriting one pending intent. Extras are not
        // compared.
        intent.setData(scheme);

        // Set alarm for when the notification should occur
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endTime);
        // The notification comes five minutes after the end time; for example, a class ending at
        // 18:00 is reminded at 18:05.
        calendar.add(Calendar.MINUTE, 5);

        // FLAG_UPDATE_CURRENT refreshes the extras if the same event is scheduled again.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, event.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        if (alarmManager != null) {
            // RTC_WAKEUP wakes the device at the wall-clock trigger time.
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    private static void cancelReviewAlarm(final Context context, final int eventId, IdentityUserId userId, final int masterLocationId, final String locationName,
                                          final Date endTime, final ReviewEventType type) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, AlarmReceiver.class);

        intent.setAction("com.weldaza.properrideshop.REVIEW_NOTIFICATION_ALARM");

        // Rebuilds the intent with the same action, component, URI and request code as
        // setReviewAlarm so that the PendingIntent lookup matches the scheduled one. Extras are
        // left out because matching ignores them.
        final ReviewEvent event = new ReviewEvent(eventId, userId, masterLocationId, locationName, endTime, type);
        final Uri scheme = new Uri.Builder()
                .scheme("reviewalarm")
                .authority(Integer.toString(event.hashCode()))
                .build();
        intent.setData(scheme);

        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, event.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Returns an empty list when nothing is stored, when the stored string is empty, or when
     * decoding fails, so callers never receive null.
     */
    private static ArrayList<Integer> loadGeofenceAlarmIds(Context context) {
        ArrayList<Integer> alarmListDecoded = null;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String alarmListString = prefs.getString("GeofenceAlarmReceiver.SAVED_ALARM_IDS", null);

        if (alarmListString != null) {
            try {
                alarmListDecoded = (ArrayList<Integer>) HexObjectCodec.deserialize(alarmListString);
            } catch (Exception ex) {
                Logger.error(ex, "Error while trying to load alarmListString data from preferences");
            }
        }

        if (alarmListDecoded == null) {
            alarmListDecoded = new ArrayList<>();
        }

        return alarmListDecoded;
    }

    /**
     * The lead time comes from the gym's self-check-in setting when present, otherwise 10 minutes.
     * Visits that already started or have no set time are skipped.
     */
    public static void scheduleGeofenceAlarm(Context context, Visit visit) {

        int alarmMinDefault;
        CredentialsManager credentialsManager = CredentialsManager.getInstance(context);
        Integer selfCheckInAlarmMin;

        if (credentialsManager.getGymInfo() != null && credentialsManager.getGymInfo().getSettings() != null
                && (selfCheckInAlarmMin = credentialsManager.getGymInfo().getSettings().getSelfCheckInAlarmMin()) != null) {
            alarmMinDefault = selfCheckInAlarmMin;
        } else {
            alarmMinDefault = 10;
        }

        Calendar currentTimeCal = Calendar.getInstance();
        Calendar appointmentTimeCal = Calendar.getInstance();
        appointmentTimeCal.setTime(visit.getStartDateTime());

        if (currentTimeCal.after(appointmentTimeCal) || visit.isVisitTimeTBD()) {
            return;
        }

        long deltaTimeMillis = appointmentTimeCal.getTimeInMillis() - currentTimeCal.getTimeInMillis();
        long alarmOffsetMillis = alarmMinDefault * 60L * 1000L; // Convert minutes to milliseconds
        // If the visit is closer than the lead time, the lead shrinks to the whole minutes left.
        // For example, a start 8.5 minutes away with a 10-minute lead gives a lead of 8.
        if (deltaTimeMillis < alarmOffsetMillis) {
            alarmMinDefault = (int) (deltaTimeMillis / (60L * 1000L));
        }

        // Create a pending intent to manage this notification
        Logger.debug("Geofence Alarm setting alarm before %1$d minutes", alarmMinDefault);
        // Continuing the example, a 10:00:30 start minus 8 minutes is 09:52:30, which becomes
        // 09:52:00 once seconds and milliseconds are cleared below.
        appointmentTimeCal.add(Calendar.MINUTE, -alarmMinDefault);
        // Clear additional precision
        appointmentTimeCal.set(Calendar.SECOND, 0);
        appointmentTimeCal.set(Calendar.MILLISECOND, 0);

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("com.weldaza.properrideshop.GEOFENCE_ALARM");
        // The whole visit goes along as JSON so the receiver can build its notification without
        // further lookups.
        intent.putExtra("AlarmReceiver.VISIT", JsonUtils.toJson(visit));

        // Unique ID for the reminder alarm
        int alarmId = visit.hashCode() + 11;

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        ArrayList<Integer> savedAlarmIds = loadGeofenceAlarmIds(context);

        // Schedule the notification with the AlarmManager
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (alarmManager != null) {
            // Plain RTC does not wake the device; the alarm is delivered when the device next
            // wakes.
            alarmManager.set(AlarmManager.RTC, appointmentTimeCal.getTimeInMillis(), pendingIntent);
        }

        // Ids are appended without checking for duplicates, so scheduling the same visit twice
        // stores its id twice.
        savedAlarmIds.add(alarmId);
        saveGeofenceAlarmIds(context, savedAlarmIds);

        Logger.debug("Geofence Alarm (%1$d) registered for %2$s", alarmId, appointmentTimeCal);
    }

    /**
     * If serialization fails, null is written, and the next load treats that the same as having no
     * saved ids.
     */
    private static void saveGeofenceAlarmIds(Context context, ArrayList<Integer> alarmList) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        String alarmListString = null;
        try {
            alarmListString = HexObjectCodec.serialize(alarmList);
        } catch (Exception ex) {
            Logger.error(ex, "Error while trying to save locationSettings data");
        }

        editor.putString("GeofenceAlarmReceiver.SAVED_ALARM_IDS", alarmListString);
        editor.apply();
    }

    private static void cancelGeofenceAlarm(final Context context, final Integer alarmId) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("com.weldaza.properrideshop.GEOFENCE_ALARM");
        // The intent has no data URI or extras, yet it still matches the scheduled geofence
        // intent, because the action, component and request code agree and extras are not
        // compared. FLAG_CANCEL_CURRENT cancels any existing match before the lookup.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    public static void cancelAllGeofenceAlarms(Context context) {
        ArrayList<Integer> savedAlarmIds = loadGeofenceAlarmIds(context);

        for (Integer alarmId : savedAlarmIds) {
            cancelGeofenceAlarm(context, alarmId);
        }

        // Serializing null gives an empty string, which loadGeofenceAlarmIds reads back as an
        // empty list.
        saveGeofenceAlarmIds(context, null);
        NotificationFactory.cancelNotifications(context);
    }
}
