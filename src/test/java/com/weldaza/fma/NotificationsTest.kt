package com.weldaza.fma

import android.content.Context
import com.weldaza.properrideshop.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** In a class of its own: Firebase Messaging keeps its token store from the first start of the app in the process. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    /** N3: More's Notifications lists the studio's messages to the member, newest first, and none sent to another member. */
    @Test
    fun notificationsListTheMembersMessages() {
        AppDriver().use { app ->
            // The push token an earlier registration left in Firebase Messaging's store on the device
            val version = app.application.packageManager.getPackageInfo(app.application.packageName, 0).longVersionCode
            // commit() writes synchronously, so the entry is stored before the app starts and
            // reads it.
            app.application.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|100000000000|*", """{"token":"fcm-device-1","appVersion":"$version","timestamp":${System.currentTimeMillis()}}""").commit()
            val main = app.startSignedIn()
            app.selectTab(main, R.id.moreFragment)
            app.tapWhenShown(main, main.getString(R.string.menu_notifications))
            // Joined into one string so order can be checked by index.
            val shown = app.await { AppDriver.texts(main.window.decorView).joinToString("\n").takeIf { "Holiday hours" in it } }
                ?: error("No messages: " + AppDriver.texts(main.window.decorView))
            // Requires "See you tomorrow" above "Holiday hours" (newest first). A missing one
            // gives indexOf -1 and fails the range.
            assertTrue(shown, shown.indexOf("See you tomorrow") in 0 until shown.indexOf("Holiday hours"))
            // This message was sent to another member, so it must not be listed.
            assertTrue(shown, "Membership renewed" !in shown)
        }
    }
}
