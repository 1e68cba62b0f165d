/*
 * Launches the manifest's launcher activity under Robolectric with the backend from
 * startStandInBackend, and follows each activity it starts in turn. It presses the visible
 * positive button of each AlertDialog shown in between, up to three of them. It then prints the
 * view tree of the last activity and of any dialog still showing. The backend is closed and Koin
 * stopped in the finally block, even on an early return.
 */
package com.weldaza.fma

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the app as a user does: the manifest's launcher activity, through the Application, against the stand-in
 * backend, and prints what it shows.
 * Run with: mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun launch() {
        val application = RuntimeEnvironment.getApplication()
        val intent = application.packageManager.getLaunchIntentForPackage(application.packageName)
        // The backend starts before the intent is checked, so the finally block has it to close on
        // every path.
        val backend = startStandInBackend(application)
        try {
            if (intent?.component == null) {
                println("No launcher activity in the manifest")
                return
            }
            val launcherName = intent.component!!.className
            // A launcher class that cannot be loaded is reported, not thrown, so the run still
            // ends cleanly.
            if (runCatching { Class.forName(launcherName) }.isFailure) {
                println("The launcher activity $launcherName is not in the build yet")
                return
            }
            var shown = start(intent)
            var answered = 0
            while (true) {
                val next = awaitStartedActivity(shown)
                if (next != null) {
                    shown = start(next)
                    continue
                }
                val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } as? AlertDialog ?: break
                // The post-increment compares the old count: 0, 1 and 2 pass, so the fourth dialog
                // in a row ends the loop unanswered.
                if (answered++ == 3) break
                println("${shown.javaClass.simpleName} asks:")
                printTree(dialog.window!!.decorView, "  ")
                // A dialog without a visible positive button ends the loop, leaving the dialog for
                // the final printout.
                val ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.takeIf { it.visibility == View.VISIBLE } ?: break
                println("Pressing \"${ok.text}\"")
                // The next pass of the loop idles the looper again, so an activity started by this
                // click is picked up there.
                ok.performClick()
            }
            println("Showing ${shown.javaClass.name}")
            printTree(shown.window.decorView, "")
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
                println("Dialog")
                printTree(dialog.window!!.decorView, "  ")
            }
        } finally {
            backend.close()
            // Clears the global Koin context, so a later test in the same JVM can start Koin
            // again.
            stopKoin()
        }
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<out Activity>
        // setup() takes the activity through create, start and resume, and idling afterwards runs
        // main-thread work queued by those callbacks.
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    /** The app loads from the backend on background threads: lets them and the main looper run until it moves on. */
    private fun awaitStartedActivity(activity: Activity): Intent? {
        // Polls every 50 ms for up to 15 s, about 300 rounds, before deciding that nothing else
        // will start.
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            // nextStartedActivity removes the intent it returns, so each started activity is
            // followed only once.
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun printTree(view: View, indent: String) {
        // Views that are not VISIBLE are skipped with all their children.
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
        // Ids without a resource entry, such as generated ones, make the lookup throw; those views
        // print without a name.
        val id = if (view.id != View.NO_ID) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        println("$indent${view.javaClass.simpleName}$id$text")
        // Each level of the tree is indented two more spaces than its parent.
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
    }
}
