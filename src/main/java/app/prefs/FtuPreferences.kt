/*
 * Backs two FTU flags with shared-preference entries made by a replaceable delegate factory, each
 * created with a false default. Reads and writes on each property go through its delegate.
 */
package app.prefs

import android.content.SharedPreferences
import storage.FtuStatusStore
import com.weldaza.fma.feature.common.preference.SharedPreferenceDelegate

/** Keeps the schedule and profile FTU flags in shared preferences. */
class FtuPreferences(
    sharedPreferences: SharedPreferences,
    preferenceFactory: SharedPreferenceDelegate.SharedPreferenceDelegateFactory =
        SharedPreferenceDelegate.DefaultSharedPreferenceDelegateFactory,
) : FtuStatusStore {
    companion object

    private val defaultValue: Boolean = false

    /**
     * Each delegate is declared before the property using it, since Kotlin initializes members in
     * declaration order.
     */
    private val scheduleFtuShownPref = preferenceFactory.create(
        sharedPreferences,
        "isScheduleFtuShown",
        defaultValue
    )

    // Accessors isScheduleFtuShown() / setScheduleFtuShown(Boolean) implement the store
    override var isScheduleFtuShown: Boolean by scheduleFtuShownPref

    private val profileFtuShownPref = preferenceFactory.create(
        sharedPreferences,
        "isProfileFtuShown",
        defaultValue
    )

    /**
     * Private, so only this class can read or set it.
     */
    private var isProfileFtuShown: Boolean by profileFtuShownPref

}
