/*
 * Keeps one lazily created tracker that, when first requested, runs the analytics helper setup,
 * obtains Firebase Analytics and Crashlytics, gives both the same anonymous user id and writes the
 * site properties as Crashlytics custom keys. Its dependencies come from Koin through lazy
 * handles. Callers push user properties through setUserProperties or setUserPropertiesFromPairs:
 * each merges in the site properties, logs the result as JSON and copies every entry into
 * Crashlytics as a string key. The event methods build string-only client properties, merge in the
 * caller's parameters and write the result to the debug log.
 */
package com.weldaza.fma.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.weldaza.fma.Application;
import com.weldaza.fma.core.data.remote.model.Contact;
import com.weldaza.fma.core.data.remote.model.Gym;
import com.weldaza.fma.core.domain.SubscriberClientId;
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedConnectUserProfile;
import com.weldaza.properrideshop.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

import app.counter.GetOwnerId;
import app.enrollment.CredentialsManager;
import json.JsonUtils;
import logging.Logger;

@SuppressWarnings("WeakerAccess")
public class AnalyticsTracker {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static AnalyticsTracker instance;

    private final Application application;

    /**
     * Koin resolves each handle on its first getValue call; the owner-id and anonymous-id handles
     * are resolved during construction, because initAnalytics runs from the constructor.
     */
    private final Lazy<GetOwnerId> ownerIdLazy = KoinJavaComponent.inject(GetOwnerId.class);
    private final Lazy<AnonymousIdProvider> userIdLazy = KoinJavaComponent.inject(AnonymousIdProvider.class);
    private final Lazy<GetSelectedConnectUserProfile> profileLazy = KoinJavaComponent.inject(GetSelectedConnectUserProfile.class);

    private FirebaseAnalytics analytics;
    private FirebaseCrashlytics crashlytics;
    /**
     * Set only after startTrackers returns, so it stays false if tracker setup throws.
     */
    public boolean initialized = false;

    private AnalyticsTracker(Application application) {
        this.application = application;
        startTrackers(application);
        initialized = true;
    }

    /**
     * Writes into the caller's map and replaces any entries with the same keys. OwnerID and
     * Package Name are always added. SiteID is added only when it is non-zero. Studio, gym and
     * location ids are added only when a gym exists and its studio name is non-empty.
     */
    private void addSiteProperties(Map<String, Object> props) {
        props.put("OwnerID", ownerIdLazy.getValue().invoke(Unit.INSTANCE));
        CredentialsManager credentialsManager = CredentialsManager.getInstance(application);
        Gym gym = application.getGym();

        if (credentialsManager.getSiteId() != 0) {
            props.put("SiteID", credentialsManager.getSiteId());
        }

        if (gym != null && !TextUtils.isEmpty(gym.getStudio())) {
            if (!TextUtils.isEmpty(gym.getStudio())) {
                props.put("Studio Name", gym.getStudio());
            }
            props.put("GymID", gym.getId());
            props.put("LocationID", gym.getLocationId());
        }
        props.put("Package Name", "com.example.studioapp");
    }

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker(Application.getInstance());
        }

        return instance;
    }

    /**
     * Returns a new map on every call, so trackEventWithParams can add entries without touching
     * shared state. ClientID falls back to "Anonymous" when there is no subscriber id.
     */
    private synchronized Map<String, String> buildClientProperties() {
        // All values in here must be string
        CredentialsManager credentialsManager = CredentialsManager.getInstance(application);
        Contact contact = credentialsManager.getGymInfo() != null ? credentialsManager.getGymInfo().getContact() : null;
        Map<String, String> props = new HashMap<>();

        props.put("Package", "com.example.studioapp");
        props.put("AppName", application.getString(R.string.bma_app_name));

        if (contact != null) {
            props.put("SiteID", contact.getSiteId());
            props.put("LocationID", contact.getLocationId());
        }

        SubscriberClientId clientId = credentialsManager.getSubscriberClientId();
        if (clientId != null) {
            props.put("ClientID", clientId.getValue());
        } else {
            props.put("ClientID", "Anonymous");
        }

        profileLazy.getValue().cachedConnectUserProfile();

        return props;
    }

    /**
     * The two Firebase fields must be assigned before updateUserId and sendCrashlyticsKeys run,
     * because both methods dereference them.
     */
    private void initAnalytics(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        crashlytics = FirebaseCrashlytics.getInstance();
        updateUserId();

        Map<String, Object> userProps = new HashMap<>();
        userProps.put("Is anonymous", true);

        addSiteProperties(userProps);
        sendCrashlyticsKeys(userProps);
    }

    private void startTrackers(Context context) {
        Logger.d("Starting Trackers");
        AnalyticsHelper.setup(context);

        initAnalytics(context);
    }

    /**
     * A JSONException stops the copy at the failing key, so the object returned can hold only the
     * keys before it.
     */
    @NonNull
    private static JSONObject toJson(@NonNull Map<String, ?> properties) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (String key: properties.keySet()) {
                jsonObject.put(key, properties.get(key));
            }
        } catch (JSONException ignored) { }

        return jsonObject;
    }

    void sendCrashlyticsKeys(Map<String, Object> props) {
        for (Map.Entry<String, Object> entry : props.entrySet()) {
            // Crashlytics keys take strings, so a null value is stored as an empty string.
            String strValue = entry.getValue() != null ? entry.getValue().toString() : "";
            crashlytics.setCustomKey(entry.getKey(), strValue);
        }
    }

    void updateUserId() {
        String userId = userIdLazy.getValue().getAnonymousId();

        analytics.setUserId(userId);
        crashlytics.setUserId(userId);
    }

    /**
     * Adds the site properties, logs them and sends them as Crashlytics keys.
     */
    public void setUserProperties(@Nullable Map<String, Object> props) {
        // A null map becomes an empty one. A non-null map from the caller is changed in place by
        // addSiteProperties.
        if (props == null) {
            props = new ArrayMap<>();
        }

        addSiteProperties(props);


        Logger.d("SetUserProperties: %1$s", JsonUtils.toJson(toJson(props)));
        sendCrashlyticsKeys(props);
    }

    public void setUserPropertiesFromPairs(Object... properties) {
        Map<String, Object> map = new HashMap<>();
        if (properties != null) {
            // Reads the arguments as key, value pairs and stops before an unpaired last element.
            // For example, ("a", 1, "b") gives {a=1}. A later duplicate key replaces an earlier
            // one.
            for (int i = 0; i < properties.length - 1; i += 2) {
                if (i + 1 >= properties.length) {
                    break;
                }
                map.put(String.valueOf(properties[i]), properties[i + 1]);
            }
        }

        setUserProperties(map);
    }

    /**
     * Logs an event together with the client properties.
     */
    public synchronized void trackEvent(@NonNull String eventName) {
        trackEventWithParams(eventName, null);
    }
    /**
     * Caller parameters are added after the client properties, so they override client keys with
     * the same name.
     */
    public synchronized void trackEventWithParams(@NonNull String eventName, @Nullable Map<String, String> props) {
        Map<String, String> allProps = buildClientProperties();
        if (props != null) {
            allProps.putAll(props);
        }
        Logger.d("TrackEvent (%1$s): %2$s", eventName, JsonUtils.toJson(allProps));
    }
}
