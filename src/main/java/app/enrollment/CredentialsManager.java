/*
 * Keeps studio and session settings in one private SharedPreferences file, mostly as Gson JSON
 * that write stores and read parses with an explicit Type. Each process gets one instance from
 * getInstance, and that instance holds only the application Context. Several getters combine
 * stored entries: setGymInfo also stores Credentials, getSiteId parses them, and getTimeZoneId
 * joins the stored locations with the master location id. getSessionToken, getUserName and
 * isCalendarSyncEnabled read ApiClient, a Koin lookup and the default preferences instead.
 */
package app.enrollment;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.preference.PreferenceManager;

import api.ApiClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken;
import com.mindbodyonline.domain.Location;
import com.weldaza.fma.core.data.remote.model.Gym;
import com.weldaza.fma.core.data.remote.model.GymInfo;
import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.core.domain.SubscriberClientId;
import com.weldaza.fma.feature.profile.domain.ProfileUser;
import com.weldaza.fma.feature.profile.domain.interactor.GetPrimaryUserIdentityInfo;
import com.weldaza.fma.model.LocationMBOSettings;
import com.weldaza.properrideshop.R;

import org.koin.java.KoinJavaComponent;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class CredentialsManager {

    private static final String PREFERENCES_NAME = "FMAPref";
    private static final String KEY_GYM_INFO = "gym_info";
    private static final String KEY_GYM_ID = "gym_id";
    private static final String KEY_GYMS = "gyms";
    private static final String KEY_LOCATION_SETTINGS = "location_settings";
    private static final String KEY_LOCATIONS = "locations";
    private static final String KEY_LEGACY_LOCATIONS = "legacy_locations";
    private static final String KEY_MASTER_LOCATION_ID = "master_location_id";
    private static final String KEY_CREDENTIALS = "credentials";
    private static final String KEY_SUBSCRIBER_CLIENT_ID = "subscriber_client_id";

    /**
     * volatile lets the unlocked first read in getInstance see an instance another thread has
     * fully constructed.
     */
    private static volatile CredentialsManager instance;

    private final Context context;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private CredentialsManager(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @NonNull
    public static CredentialsManager getInstance(@NonNull Context application) {
        // The lock is taken only while no instance exists, and the second read inside it stops two
        // threads from both creating one; later calls ignore their Context argument.
        CredentialsManager current = instance;
        if (current == null) {
            synchronized (CredentialsManager.class) {
                current = instance;
                if (current == null) {
                    current = new CredentialsManager(application);
                    instance = current;
                }
            }
        }
        return current;
    }

    @Nullable
    private <T> T read(String key, Type type) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, type);
    }

    private void write(String key, @Nullable Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Writing null removes the key, so the matching getter falls back to its default.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, gson.toJson(value));
        }
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediate read sees the new value.
        editor.apply();
    }

    @Nullable
    public GymInfo getGymInfo() {
        return read(KEY_GYM_INFO, GymInfo.class);
    }

    public void setGymInfo(@Nullable GymInfo gymInfo) {
        write(KEY_GYM_INFO, gymInfo);
        // The studio's site and location are the credentials the schedule requests send
        if (gymInfo != null) {
            setCredentials(new Credentials(String.valueOf(gymInfo.getSiteId()), String.valueOf(gymInfo.getSiteLocationId())));
        }
    }

    @Nullable
    public String getGymId() {
        return preferences.getString(KEY_GYM_ID, null);
    }

    public void setGymId(@Nullable String gymId) {
        preferences.edit().putString(KEY_GYM_ID, gymId).apply();
    }

    @NonNull
    public List<Gym> getGyms() {
        // The TypeToken subclass keeps the List<Gym> element type, which Gson needs to build Gym
        // objects rather than maps.
        List<Gym> gyms = read(KEY_GYMS, new TypeToken<List<Gym>>() { }.getType());
        return gyms != null ? gyms : Collections.emptyList();
    }

    public void setGyms(@NonNull List<Gym> gyms) {
        write(KEY_GYMS, gyms);
    }

    @NonNull
    public LocationMBOSettings getLocationSettings() {
        LocationMBOSettings settings = read(KEY_LOCATION_SETTINGS, LocationMBOSettings.class);
        return settings != null ? settings : new LocationMBOSettings();
    }

    public void setLocationSettings(@NonNull LocationMBOSettings locationSettings) {
        write(KEY_LOCATION_SETTINGS, locationSettings);
    }

    public void setLocations(@Nullable List<Location> locations) {
        write(KEY_LOCATIONS, locations);
    }

    public void setLegacyLocations(@Nullable List<com.weldaza.fma.model.Location> legacyLocations) {
        write(KEY_LEGACY_LOCATIONS, legacyLocations);
    }

    @NonNull
    private List<Location> getLocations() {
        List<Location> locations = read(KEY_LOCATIONS, new TypeToken<List<Location>>() { }.getType());
        return locations != null ? locations : Collections.emptyList();
    }

    public void setMasterLocationId(int masterLocationId) {
        preferences.edit().putInt(KEY_MASTER_LOCATION_ID, masterLocationId).apply();
    }

    public int getLocationId() {
        // Returns the id stored by setMasterLocationId, or 0 when none was stored.
        return preferences.getInt(KEY_MASTER_LOCATION_ID, 0);
    }

    @Nullable
    public String getTimeZoneId() {
        // Linear search that returns the first matching location's time zone id, or null when the
        // list is empty or holds no match.
        int masterLocationId = getLocationId();
        for (Location location : getLocations()) {
            if (location.getId() == masterLocationId) {
                return location.getTimezoneId();
            }
        }
        return null;
    }

    @Nullable
    public Credentials getCredentials() {
        return read(KEY_CREDENTIALS, Credentials.class);
    }

    public void setCredentials(@Nullable Credentials credentials) {
        write(KEY_CREDENTIALS, credentials);
    }

    public int getSiteId() {
        Credentials credentials = getCredentials();
        // Example: a stored site id "123" gives 123, while missing credentials or a non-numeric id
        // such as "abc" give 0.
        if (credentials == null) {
            return 0;
        }
        try {
            return Integer.parseInt(credentials.getSiteId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Nullable
    public SubscriberClientId getSubscriberClientId() {
        String value = preferences.getString(KEY_SUBSCRIBER_CLIENT_ID, null);
        // Stored as the bare string from getValue rather than as JSON, and wrapped again on read.
        return value != null ? new SubscriberClientId(value) : null;
    }

    public void saveSubscriberClientId(@Nullable SubscriberClientId subscriberClientId) {
        SharedPreferences.Editor editor = preferences.edit();
        if (subscriberClientId == null) {
            editor.remove(KEY_SUBSCRIBER_CLIENT_ID);
        } else {
            editor.putString(KEY_SUBSCRIBER_CLIENT_ID, subscriberClientId.getValue());
        }
        editor.apply();
    }

    @Nullable
    public String getSessionToken() {
        AccessToken token = ApiClient.accessToken();
        return token != null ? token.getAccessToken() : null;
    }

    @Nullable
    public String getUserName() {
        // Resolves the use case from Koin on each call and invokes it with null; returns null when
        // that yields no primary user.
        ProfileUser.PrimaryUser user = KoinJavaComponent.<GetPrimaryUserIdentityInfo>get(GetPrimaryUserIdentityInfo.class).invoke(null);
        return user != null ? user.getFirstName() : null;
    }

    public boolean isGeofencingEnabled() {
        GymInfo gymInfo = getGymInfo();
        GymSettings settings = gymInfo != null ? gymInfo.getSettings() : null;
        // Enabled only when settings exist and disableGpsSignIn is not TRUE; a null or false flag
        // enables it, while missing GymInfo or settings disables it.
        return settings != null && !Boolean.TRUE.equals(settings.getDisableGpsSignIn());
    }

    public boolean isCalendarSyncEnabled() {
        // A missing entry counts as "0", so sync is off until some other value is stored under
        // that key.
        return !"0".equals(PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.preference_key_calendar_reminder), "0"));
    }
}
