// Stands in for Firebase Remote Config (com.google.firebase:firebase-config), written from this app's callers.
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.concurrent.ConcurrentHashMap
import org.xmlpull.v1.XmlPullParser

/**
 * Keeps in-app defaults (from a `<defaultsMap>` xml resource) and activated values. There is no
 * remote backend: [fetchAndActivate] activates the values staged through [setValue].
 */
class FirebaseRemoteConfig private constructor(private val context: Context?) {

    private val defaults = ConcurrentHashMap<String, String>()
    private val staged = ConcurrentHashMap<String, String>()
    private val activated = ConcurrentHashMap<String, String>()

    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val ctx = context ?: return Tasks.forException(IllegalStateException("No Context to read defaults from"))
        return try {
            defaults.putAll(parseDefaults(ctx.resources.getXml(resourceId)))
            Tasks.forResult(null)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    fun setDefaults(resourceId: Int) {
        setDefaultsAsync(resourceId)
    }

    /** Stages [value] for [key]; it becomes visible after the next [fetchAndActivate]. */
    fun setValue(key: String, value: String) {
        staged[key] = value
    }

    /**
     * Returns an already completed task with no network fetch or fetch throttling, unlike the
     * library, whose task completes only after contacting the backend.
     */
    fun fetchAndActivate(): Task<Boolean> {
        val changed = staged.isNotEmpty() && staged.any { (key, value) -> activated[key] != value }
        activated.putAll(staged)
        staged.clear()
        return Tasks.forResult(changed)
    }

    fun getValue(key: String): FirebaseRemoteConfigValue = when {
        activated.containsKey(key) -> FirebaseRemoteConfigValue(activated[key], VALUE_SOURCE_REMOTE)
        defaults.containsKey(key) -> FirebaseRemoteConfigValue(defaults[key], VALUE_SOURCE_DEFAULT)
        else -> FirebaseRemoteConfigValue(null, VALUE_SOURCE_STATIC)
    }

    fun getBoolean(key: String): Boolean = getValue(key).asBoolean()

    fun getString(key: String): String = getValue(key).asString()

    fun getLong(key: String): Long = getValue(key).asLong()

    fun getDouble(key: String): Double = getValue(key).asDouble()

    val all: Map<String, FirebaseRemoteConfigValue>
        get() = (defaults.keys + activated.keys).associateWith { getValue(it) }

    private fun parseDefaults(parser: XmlResourceParser): Map<String, String> {
        val result = mutableMapOf<String, String>()
        parser.use {
            var key: String? = null
            var value: String? = null
            var tag: String? = null
            var event = it.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> tag = it.name
                    XmlPullParser.TEXT -> when (tag) {
                        XML_TAG_KEY -> key = it.text.trim()
                        XML_TAG_VALUE -> value = it.text.trim()
                    }
                    XmlPullParser.END_TAG -> {
                        if (it.name == XML_TAG_ENTRY) {
                            if (key != null) result[key!!] = value ?: ""
                            key = null
                            value = null
                        }
                        tag = null
                    }
                }
                event = it.next()
            }
        }
        return result
    }

    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""
        const val DEFAULT_VALUE_FOR_LONG = 0L
        const val DEFAULT_VALUE_FOR_DOUBLE = 0.0
        const val DEFAULT_VALUE_FOR_BOOLEAN = false
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2

        private const val XML_TAG_ENTRY = "entry"
        private const val XML_TAG_KEY = "key"
        private const val XML_TAG_VALUE = "value"

        @Volatile
        private var instance: FirebaseRemoteConfig? = null

        /**
         * When no default FirebaseApp is initialised, the library's getInstance throws. This stub
         * instead returns an instance with no Context, and its setDefaultsAsync then fails.
         */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance ?: synchronized(this) {
            instance ?: FirebaseRemoteConfig(
                runCatching { FirebaseApp.getInstance().applicationContext }.getOrNull()
            ).also { instance = it }
        }
    }
}
