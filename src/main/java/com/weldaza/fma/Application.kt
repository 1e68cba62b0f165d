/*
 * Process-wide application object. On start it stores itself in a static instance, initializes
 * Firebase and starts Koin with the core modules. It also finds the current gym from the stored
 * credentials, and deletes every notification channel when the sound setting changes.
 */
package com.weldaza.fma

import android.app.NotificationManager
import android.os.Build
import app.enrollment.CredentialsManager
import com.google.firebase.FirebaseApp
import com.weldaza.fma.core.data.remote.model.Gym
import com.weldaza.fma.core.di.getCoreModules
import com.weldaza.fma.core.di.withLogger
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class Application : android.app.Application() {

    val credentialsManager: CredentialsManager
        get() = CredentialsManager.getInstance(this)

    override fun onCreate() {
        super.onCreate()
        // Assigned first in onCreate. Because instance is lateinit, reading it before this line
        // runs throws UninitializedPropertyAccessException.
        instance = this
        FirebaseApp.initializeApp(this)
        startKoin {
            androidContext(this@Application)
            withLogger()
            modules(getCoreModules { emptyArray() })
        }
    }

    fun getGym(): Gym? {
        // Returns null when no gym id is stored. It also returns null when no stored gym has a
        // matching id; ids are compared as strings, so gym id 42 matches a stored "42".
        val gymId = credentialsManager.gymId ?: return null
        return credentialsManager.gyms.firstOrNull { it.id.toString() == gymId }
    }

    /** Notification channels keep the sound they were made with: drop them so they are made again with the new one. */
    fun onNotificationSoundChanged() {
        // Notification channels exist only from API 26 (O), so older versions skip this block
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager.notificationChannels.forEach { notificationManager.deleteNotificationChannel(it.id) }
        }
    }

    companion object {
        @JvmStatic
        lateinit var instance: Application
            private set
    }
}
