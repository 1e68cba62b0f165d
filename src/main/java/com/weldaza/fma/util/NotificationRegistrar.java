/*
 * Registers the device for Firebase Cloud Messaging push notifications and sends the token to the
 * server, or turns registration off. registerDevice enables auto-init and, when the notification
 * preference is on or a caller forces it, starts the registration service if Play Services is
 * available. fetchTokenIfEnabled gets the token asynchronously, and onTokenReceived sends it with
 * the gym id to the server. unregister turns auto-init off, deletes the token asynchronously and
 * clears the app's notification right away.
 */
package com.weldaza.fma.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.prefs3.TimestampStore;

import com.android.volley.VolleyError;
import com.weldaza.fma.messaging.BrandedAppFcmRegistrationService;
import com.weldaza.properrideshop.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import logging.Logger;

import kotlin.Lazy;

import requests.TokenRegistrationRequest;

import org.koin.java.KoinJavaComponent;

import org.koin.core.qualifier.QualifierKt;

import playservices.PlayServicesChecker;

/**
 * Contains logic used to register the device with the server to receive notifications.
 */
public class NotificationRegistrar {

    /**
     * Resolved through Koin only on first use. onTokenReceived sends its stored timestamp value to
     * the server as the gym id.
     */
    private static final Lazy<TimestampStore> gymIdStorage = KoinJavaComponent.inject(TimestampStore.class, QualifierKt.named("bma.gym_id.storage"));

    public static void clearNotification(Context context) {
    	
    	// Uses the app-name string resource id as the notification id, so only the notification
    	// posted under that id is removed.
    	NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    	if(notificationManager != null) {
    		// Clear the app's notification.
    		notificationManager.cancel(R.string.bma_app_name);
    	}

    }

    private static void onUnregisterSuccess(Boolean value) {
        AnalyticsTracker.getInstance().trackEvent("UserUnRegisteredOnGCM");
        Logger.debug("Server un-registration complete: %1$s", value);
    }

    private static void onUnregisterFailure(VolleyError error) {
        Logger.debug("Server un-registration fail: %1$s", error.getMessage());
    }

    private static void onRegisterSuccess(Boolean value) {
        AnalyticsTracker.getInstance().trackEvent("UserRegisteredOnGCM");
        Logger.debug("Server registration complete: %1$s", value);
    }

    private static void onRegisterFailure(VolleyError error) {
        Logger.debug("Server registration fail: %1$s", error.getMessage());
    }

    private static void onTokenReceived(Task<String> task) {
        // A failed token fetch only logs, and the server is not contacted.
        if (!task.isSuccessful()) {
            Logger.debug("Unable to fetch FCM Registration Token");
            return;
        }

        String token = task.getResult();
        Logger.debug("Device Token Id received");

        String gymId = String.valueOf(gymIdStorage.getValue().getTimestamp());
        // The request reports through the two callbacks below, which log and, on success, record
        // an analytics event.
        TokenRegistrationRequest request = new TokenRegistrationRequest(gymId, token,
                value -> onRegisterSuccess(value),
                error -> onRegisterFailure(error));
        request.execute();
    }

    private static void startRegistrationService(Context context) {
        PlayServicesChecker availabilityChecker = PlayServicesChecker.getInstance();

        // With Play Services unavailable, the service is not started and nothing is logged.
        if (availabilityChecker.checkAvailability(context) == ConnectionResult.SUCCESS) {
            Intent intent = new Intent(context, BrandedAppFcmRegistrationService.class);
            // Asks the service to send its token as well as obtain it.
            intent.putExtra("BrandedAppFcmRegistrationService.EXTRA_SEND_TOKEN", true);
            context.startService(intent);
        }
    }

    public static void registerDevice(Activity activity, boolean force) {
        
        // Turns Firebase auto-init back on, since unregister switches it off.
        if(!FirebaseMessaging.getInstance().isAutoInitEnabled()) {
        	FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        }
        
        // Applies the XML defaults without overwriting values the user already set, so the
        // notification key has a value before it is read.
        PreferenceManager.setDefaultValues(activity, R.xml.activity_settings, false);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean notificationEnabled = sharedPreferences.getBoolean(activity.getString(R.string.preference_key_notification), false);

        Logger.debug("RegisterDevice: [ %s :  %s, notificationEnabled=%s ]",
                activity.getClass().getSimpleName(), String.valueOf(force), String.valueOf(notificationEnabled));

        // Setting force starts registration even when the user's notification preference is off.
        if (notificationEnabled || force) {
            startRegistrationService(activity);
        }
    }

    public static void register(Activity activity, boolean force) {
        registerDevice(activity, force);
    }

    public static void unregister(Activity activity) {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        messaging.setAutoInitEnabled(false);
        // The token deletion finishes later; only success records the un-registration analytics
        // event.
        messaging.deleteToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                onUnregisterSuccess(true);
            } else {
                Logger.debug("Server un-registration fail: %1$s", String.valueOf(task.getException()));
            }
        });
        // Runs at once rather than waiting for the token deletion to finish.
        clearNotification(activity);
    }

    public static void fetchTokenIfEnabled(final Context context) {
        PreferenceManager.setDefaultValues(context, R.xml.activity_settings, false);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Does nothing unless the notification preference is on, with false used when it is unset.
        if (sharedPreferences.getBoolean(context.getString(R.string.preference_key_notification), false)) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> onTokenReceived(task));
        }
    }
}
