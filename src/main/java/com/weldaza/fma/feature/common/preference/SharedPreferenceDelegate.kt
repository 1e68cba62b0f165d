/*
 * Provides Kotlin property delegates that read and write one SharedPreferences entry each. The
 * factory object checks the runtime type of the default value and picks the matching typed getter
 * and putter. It passes them to SharedPreferenceDelegate as extension functions. Each property
 * read calls the getter with the fixed key and the default, and each write opens an editor,
 * applies the putter and calls apply. Only Boolean, Int, Long, Float and String defaults are
 * accepted; any other type, or a null default, throws.
 */
package com.weldaza.fma.feature.common.preference

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that handles fetching data from a [SharedPreferences]
 */
class SharedPreferenceDelegate<T>(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
    private val defaultValue: T,
    private val getter: SharedPreferences.(String, T) -> T,
    private val setter: SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor,
) : ReadWriteProperty<Any, T> {
    /**
     * Reads the store on every access, with no caching. The key is fixed when the delegate is
     * built, so thisRef and the property name have no effect on which entry is read.
     */
    override fun getValue(
        thisRef: Any,
        property: KProperty<*>,
    ): T {
        return sharedPreferences.getter(key, defaultValue)
    }

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: T,
    ) {
        // The putter returns the same editor, so apply can be chained onto it; apply updates the
        // in-memory values at once and writes to disk in the background.
        sharedPreferences
            .edit().setter(key, value)
            .apply()
    }

    object DefaultSharedPreferenceDelegateFactory : SharedPreferenceDelegateFactory {
        /**
         * The casts are sound only because each branch already checked the runtime type of
         * defaultValue, so T matches the referenced accessor's value type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(
            sharedPreferences: SharedPreferences,
            key: String,
            defaultValue: T,
        ): ReadWriteProperty<Any, T> {
            // The branch is chosen by the runtime type of the value, not by the declared T. For
            // example, a default of 0L selects the Long accessors, while a default of 0 selects
            // the Int accessors.
            return when (defaultValue) {
                is Boolean -> {
                    SharedPreferenceDelegate(
                        sharedPreferences,
                        key,
                        defaultValue,
                        SharedPreferences::getBoolean as SharedPreferences.(String, T) -> T,
                        SharedPreferences.Editor::putBoolean as SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor,
                    )
                }

                is Int -> {
                    SharedPreferenceDelegate(
                        sharedPreferences,
                        key,
                        defaultValue,
                        SharedPreferences::getInt as SharedPreferences.(String, T) -> T,
                        SharedPreferences.Editor::putInt as SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor,
                    )
                }

                is Long -> {
                    SharedPreferenceDelegate(
                        sharedPreferences,
                        key,
                        defaultValue,
                        SharedPreferences::getLong as SharedPreferences.(String, T) -> T,
                        SharedPreferences.Editor::putLong as SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor,
                    )
                }

                is Float -> {
                    SharedPreferenceDelegate(
                        sharedPreferences,
                        key,
                        defaultValue,
                        SharedPreferences::getFloat as SharedPreferences.(String, T) -> T,
                        SharedPreferences.Editor::putFloat as SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor,
                    )
                }

                is String -> {
                    SharedPreferenceDelegate(
                        sharedPreferences,
                        key,
                        defaultValue,
                        SharedPreferences::getString as SharedPreferences.(String, T) -> T,
                        SharedPreferences.Editor::putString as SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor,
                    )
                }

                else -> throw IllegalArgumentException()
            }
        }
    }

    /**
     * Defines a mechanism for obtaining [ReadWriteProperty] objects for persisting data in a
     * [SharedPreferences].
     *
     * By default, only supports [Boolean], [Int], [Long], [Float], and [String] types.
     */
    interface SharedPreferenceDelegateFactory {
        fun <T> create(
            sharedPreferences: SharedPreferences,
            key: String,
            defaultValue: T,
        ): ReadWriteProperty<Any, T>
    }
}
