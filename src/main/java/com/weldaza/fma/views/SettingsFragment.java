/*
 * Fills the settings screen from an XML resource and then sets up each entry from runtime data:
 * stored ringtone, gym contact and feedback settings, brand URLs, Play Services availability and
 * the geofencing flag. Entries that have no target are disabled or removed. Entries listed in
 * preferenceKeys have their existing listeners saved into two maps and replaced by the fragment
 * itself, which forwards each click or change to the saved listener. The notification sound entry
 * is handled separately: a tree click opens the system ringtone picker, and onActivityResult
 * writes the picked URI back to shared preferences.
 */
package com.weldaza.fma.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;

import com.weldaza.fma.Application;
import com.weldaza.fma.core.data.remote.model.GymInfo;
import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.feature.common.navigation.ToolbarKt;
import com.weldaza.fma.util.NavigationActivityHelper;
import com.weldaza.fma.util.NotificationRegistrar;
import com.weldaza.fma.util.StringUtils2;
import com.weldaza.properrideshop.R;

import app.brand.BrandConfig;
import app.enrollment.CredentialsManager;
import playservices.PlayServicesChecker;

import java.util.Locale;

import localization.LocaleMapper;

/**
 * Fragment that displays app settings.
 */
public class SettingsFragment extends PreferenceFragmentCompat
        implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    /**
     * Keys of the preferences whose listeners hookPreferenceListeners saves and routes through
     * this fragment. The notification and notification sound entries are not listed, so their
     * handling stays outside that routing.
     */
    @StringRes
    public static final int[] preferenceKeys = {
            R.string.preference_key_faq,
            R.string.preference_key_privacy,
            R.string.preference_key_feedback,
            R.string.preference_key_calendar_reminder,
            R.string.preference_key_language,
            R.string.preference_key_geofence
    };

    /**
     * Listeners keyed by preference key string, captured before the fragment replaces them. A
     * stored value may be null when the preference had no listener of that kind.
     */
    private ArrayMap<String, Preference.OnPreferenceClickListener> clickListeners = new ArrayMap<>();
    private ArrayMap<String, Preference.OnPreferenceChangeListener> changeListeners = new ArrayMap<>();

    /**
     * Request code for the ringtone picker; onActivityResult only handles results that carry this
     * code.
     */
    private static final int RINGTONE_RESULT = 1337;

    /**
     * Must run after every specific listener is set, because it copies whatever listener is
     * present at that moment and then overwrites it with this fragment. Keys whose preference is
     * not found, for example one already removed from its category, are skipped and get no map
     * entry.
     */
    private void hookPreferenceListeners() {
        for (int key : preferenceKeys) {
            final Preference pref = getPreferenceManager().findPreference(getString(key));

            if (pref != null) {
                clickListeners.put(getString(key), pref.getOnPreferenceClickListener());
                changeListeners.put(getString(key), pref.getOnPreferenceChangeListener());
                pref.setOnPreferenceClickListener(this);
                pref.setOnPreferenceChangeListener(this);
            }
        }
    }

    private String getVersionName() {
        // Formats a fixed name and code as "name (code)", giving "7.2.1 (720100)".
        return String.format(Locale.US, "%1$s (%2$d)", "7.2.1", 720100);
    }

    private Intent createFeedbackIntent() {
        GymInfo info = Application.getInstance().getCredentialsManager().getGymInfo();
        GymSettings settings = info != null ? info.getSettings() : null;
        // Address is null when there is no gym info, no settings, or an empty feedback email. A
        // null email also gives null, because "".equals(null) is false and the null itself is
        // returned.
        String address = settings != null ? !"".equals(settings.getFeedbackEmail()) ? settings.getFeedbackEmail() : null : null;

        if (address != null) {
            Intent returnIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
            returnIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.preference_feedback_subject));
            // Wraps the mailto intent in a chooser so the user picks the mail app.
            return Intent.createChooser(returnIntent, "Send Email");
        }

        return null;
    }

    private Intent createWebsiteIntent() {
        GymInfo info = Application.getInstance().getCredentialsManager().getGymInfo();

        if (info != null && info.getContact() != null) {
            // Uses the contact's website when it is non-empty; otherwise builds a URL from the
            // contact's site id. Returns null when gym info or its contact is missing.
            String site = !StringUtils2.isEmpty(info.getContact().getWebsite()) ?
                    info.getContact().getWebsite() :
                    String.format(Locale.US, "https://clients.fitness-booking.example/ws.asp?studioid=%1$s",
                            info.getContact().getSiteId());

            return NavigationActivityHelper.createUrlIntent(getActivity(), site);
        }

        return null;
    }

    private boolean onNotificationChanged(Preference preference, Object newValue) {
        // Only an exact Boolean.TRUE registers; false, null or any other value unregisters.
        // Returning true lets the checkbox store the new value.
        if (Boolean.TRUE.equals(newValue)) {
            NotificationRegistrar.register(getActivity(), true);
        } else {
            NotificationRegistrar.unregister(getActivity());
        }

        return true;
    }

    private boolean onLanguageChanged(Preference preference, Object newValue) {
        String language = (String) newValue;
        Locale newLocale = LocaleMapper.fromLanguageTag(language);
        // Sets the JVM default locale from the chosen language tag before the app restart, so the
        // restarted screens format with it.
        Locale.setDefault(newLocale);

        restartActivity();
        return true;
    }

    private void restartActivity() {
        FragmentActivity activity = getActivity();
        // Skipped when the fragment is no longer attached to an activity.
        if (activity != null) {
            NavigationActivityHelper.restartApp(activity);
        }
    }

    private void updateRingtoneSummary(Preference notificationSound, Ringtone currentSound) {
        // A null ringtone shows the "no sound" text in place of a title.
        notificationSound.setSummary(currentSound != null ?
                currentSound.getTitle(notificationSound.getContext()) :
                getString(R.string.preference_notification_no_sound));
    }

    private void updateRingtoneSummaryFromUri(Preference notificationSound, String uriString) {
        // An empty or null URI string counts as silent and is shown through the null-ringtone
        // branch. A URI the RingtoneManager cannot resolve may also give null.
        updateRingtoneSummary(notificationSound, !TextUtils.isEmpty(uriString) ?
                RingtoneManager.getRingtone(notificationSound.getContext(), Uri.parse(uriString)) :
                null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data falls through to super, so a picker closed without a result
        // changes nothing.
        if (requestCode == RINGTONE_RESULT && data != null) {
            Uri ringtoneUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            // A null picked URI, which is how the picker reports the silent choice, is stored as
            // "". Later reads use that to tell "silent" apart from "never chosen" (null).
            String uriString = ringtoneUri != null ? ringtoneUri.toString() : "";

            Preference notificationSound = findPreference(getString(R.string.preference_key_notification_sound));
            if (notificationSound != null) {
                SharedPreferences.Editor editor = notificationSound.getSharedPreferences().edit();
                editor.putString(getString(R.string.preference_key_notification_sound), uriString).apply();
            }

            // The application is told about the change right after the value is saved, so it reads
            // the new sound.
            Application.getInstance().onNotificationSoundChanged();
            updateRingtoneSummaryFromUri(notificationSound, uriString);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.activity_settings);

        Preference notificationSound = findPreference(getString(R.string.preference_key_notification_sound));

        if (notificationSound != null) {
            String uriString = notificationSound.getSharedPreferences()
                    .getString(getString(R.string.preference_key_notification_sound), null);

            // Null means nothing was ever saved. The summary then shows the system default
            // notification sound, or the default ringtone if that cannot be loaded. A saved ""
            // instead shows the no-sound text.
            if (uriString == null) {
                // nothing selected yet just choose default sound
                Ringtone defaultSound = RingtoneManager.getRingtone(notificationSound.getContext(),
                        Settings.System.DEFAULT_NOTIFICATION_URI);

                if (defaultSound == null) {
                    defaultSound = RingtoneManager.getRingtone(notificationSound.getContext(),
                            Settings.System.DEFAULT_RINGTONE_URI);
                }

                updateRingtoneSummary(notificationSound, defaultSound);
            } else {
                updateRingtoneSummaryFromUri(notificationSound, uriString);
            }
        }

        Resources res = getResources();

        Preference pref;
        pref = findPreference(getString(R.string.preference_key_version));
        if (pref != null) {
            pref.setSummary(getVersionName());
        }

        Preference studioPolicyPref = findPreference(getString(R.string.preference_key_studio_policy));
        // Built before the null check on the preference because the same variable is reused below
        // for the other intents.
        Intent intent = createWebsiteIntent();
        if (studioPolicyPref != null) {
            if (intent != null) {
                studioPolicyPref.setTitle(getString(R.string.preference_studio_privacy_policy, getString(R.string.bma_app_name)));
                studioPolicyPref.setIntent(intent);
                studioPolicyPref.setEnabled(true);
            } else {
                //no studio contact info, disable the pref
                studioPolicyPref.setEnabled(false);
            }
        }

        CheckBoxPreference notificationPref = findPreference(getString(R.string.preference_key_notification));
        if (notificationPref != null) {
            final int checkPlayServices = PlayServicesChecker.getInstance().checkAvailability(notificationPref.getContext());

            // Any result other than 0 from the availability check disables the checkbox. The
            // change listener is still attached.
            if (checkPlayServices != 0) {
                notificationPref.setEnabled(false);
            }

            // Set directly and never routed through the fragment, because the notification key is
            // not in preferenceKeys.
            notificationPref.setOnPreferenceChangeListener(this::onNotificationChanged);
        }

        PreferenceCategory supportCategory = (PreferenceCategory)findPreference(getString(R.string.preference_key_support_category));

        pref = findPreference(getString(R.string.preference_key_faq));
        if (pref != null) {
            String faqUrl = BrandConfig.faqUrl;
            // With no brand FAQ URL the entry is removed from the support category, if that
            // category exists, rather than disabled.
            if (!StringUtils2.isEmpty(faqUrl)) {
                intent = NavigationActivityHelper.createUrlIntent(getActivity(), faqUrl);
                pref.setIntent(intent);
            } else {
                if (supportCategory != null)
                    supportCategory.removePreference(pref);
            }
        }

        pref = findPreference(getString(R.string.preference_key_privacy));
        if (pref != null) {
            intent = NavigationActivityHelper.createUrlIntent(getActivity(), "https://company.fitness-booking.example/legal/privacy-policy");
            pref.setIntent(intent);
        }

        pref = findPreference(getString(R.string.preference_key_support));
        // The support intent is built even when the preference is missing; it is only used if the
        // preference exists.
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BrandConfig.supportUrl));
        if (pref != null) {
            pref.setIntent(Intent.createChooser(intent, getString(R.string.bma_app_name)));
        }

        pref = findPreference(getString(R.string.preference_key_feedback));
        // A null intent means no usable feedback email, and the entry is removed in that case.
        intent = createFeedbackIntent();
        if (pref != null) {
            if (intent != null) {
                pref.setEnabled(true);
                pref.setIntent(intent);
            } else {
                //no feedback email configured, remove the pref
                if (supportCategory != null)
                    supportCategory.removePreference(pref);
            }
        }

        ListPreference languagePref = findPreference(getString(R.string.preference_key_language));
        if (languagePref != null) {
            // Set preference change listener
            languagePref.setOnPreferenceChangeListener(this::onLanguageChanged);
        }

        ListPreference calendarReminderPref = findPreference(getString(R.string.preference_key_calendar_reminder));
        if (calendarReminderPref != null) {
            String[] entryNumbers = res.getStringArray(R.array.settings_calendar_reminder);
            String[] entryStrings = new String[entryNumbers.length];
            // Index 0 of the resource array is always shown as the "none" label. Each later entry
            // is formatted with its number, so an array of "0","5","15" gives none, 5 min label,
            // 15 min label. An empty array would throw here.
            entryStrings[0] = res.getString(R.string.preference_calendar_reminder_none);

            for (int i = 1; i < entryNumbers.length; i++) {
                entryStrings[i] = res.getString(R.string.preference_calendar_reminder_min, entryNumbers[i]);
            }

            calendarReminderPref.setEntries(entryStrings);
        }

        Preference geofencePref = findPreference(getString(R.string.preference_key_geofence));
        CredentialsManager credentialsManager = CredentialsManager.getInstance(getContext());
        // Visibility depends on the geofencing flag only when both the manager and the preference
        // exist; otherwise the XML default stays.
        if (credentialsManager != null && geofencePref != null) {
            geofencePref.setVisible(credentialsManager.isGeofencingEnabled());
        }

        // Runs last so it captures the listeners set above.
        hookPreferenceListeners();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        Preference.OnPreferenceChangeListener listener = changeListeners.get(preference.getKey());
        // A preference with no saved change listener accepts every new value. Otherwise the saved
        // listener's answer decides whether the value is stored.
        return listener == null || listener.onPreferenceChange(preference, newValue);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Preference.OnPreferenceClickListener listener = clickListeners.get(preference.getKey());
        // Returns false when no click listener was saved, so the preference goes on with its
        // default click handling, such as starting the intent set on it above.
        return listener != null && listener.onPreferenceClick(preference);

    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // The notification sound entry has no intent of its own. Clicking it builds a
        // notification-type picker that also offers the default and silent choices.
        if (preference.getKey().equals(getString(R.string.preference_key_notification_sound))) {
            Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, Settings.System.DEFAULT_NOTIFICATION_URI);

            Preference notificationSound = findPreference(getString(R.string.preference_key_notification_sound));
            if (notificationSound != null) {
                String uriString = notificationSound.getSharedPreferences()
                        .getString(getString(R.string.preference_key_notification_sound), null);

                // The picker's current choice mirrors the stored value: "" becomes a null URI
                // (silent), any other string is parsed, and a value that was never saved
                // preselects the default notification sound.
                if (uriString != null) {
                    if (uriString.length() == 0) {
                        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Uri)null);
                    } else {
                        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(uriString));
                    }
                } else {
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Settings.System.DEFAULT_NOTIFICATION_URI);
                }
            }

            // The result comes back to onActivityResult with RINGTONE_RESULT.
            startActivityForResult(intent, RINGTONE_RESULT);
            return true;
        } else {
            return super.onPreferenceTreeClick(preference);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The toolbar is looked up in the inflated view and linked to the navigation controller,
        // which supplies the back button and the top-level destinations.
        super.onViewCreated(view, savedInstanceState);
        final Toolbar toolbar = view.findViewById(R.id.appToolbar);
        ToolbarKt.setupWithNavControllerTopDestinationsAndBackButton(toolbar, Navigation.findNavController(view), getActivity());
    }
}
