package com.weldaza.fma

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import stubs.backend.StandInBackend

/** Drives the app as its user does, under Robolectric, against the stand-in backend. */
class AppDriver(secure: Boolean = false) : AutoCloseable {

    val application: android.app.Application = RuntimeEnvironment.getApplication()
    val backend: StandInBackend = startStandInBackend(application, secure)

    /** What the app's threads threw and nothing caught: on a phone the app would close, here the test fails with it. */
    private val crashes = CopyOnWriteArrayList<Throwable>()

    init {
        Thread.setDefaultUncaughtExceptionHandler { _, crash -> crashes += crash }
        // Frames wait for the device's clock, which moves on only with [await], as a phone's does with real time
        ShadowChoreographer.setPaused(true)
    }

    /** Starts [intent]'s activity (the launcher when null) and lets it settle. */
    fun start(intent: Intent? = null): Activity {
        val launch = intent ?: application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(activityClass, launch).setup()
        ShadowLooper.idleMainLooper()
        controllers[controller.get()] = controller
        return controller.get()
    }

    private val controllers = mutableMapOf<Activity, ActivityController<out Activity>>()

    /** Brings [activity] back to the front, as when the screen started over it closes. */
    fun backTo(activity: Activity): Activity {
        controllers.getValue(activity).pause().stop().start().resume()
        ShadowLooper.idleMainLooper()
        return activity
    }

    /** Destroys [activity] and starts it again from its saved state, as a turn of the screen does; the new one is returned. */
    fun recreate(activity: Activity): Activity {
        val saved = Bundle()
        controllers.remove(activity)!!.pause().saveInstanceState(saved).stop().destroy()
        val controller = Robolectric.buildActivity(activity.javaClass, activity.intent).setup(saved)
        ShadowLooper.idleMainLooper()
        controllers[controller.get()] = controller
        return controller.get()
    }

    /** Closes [activity] as Back does when it is the last screen: it finishes and is destroyed. */
    fun leave(activity: Activity) {
        activity.finish()
        controllers.getValue(activity).pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }

    /** Lets background work and the main looper run until [condition] holds, for at most [timeoutMillis]. */
    fun <T : Any> await(timeoutMillis: Long = 15_000, condition: () -> T?): T? {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (true) {
            // The device's clock moves on with the wait, so screens lay out and draw their frames
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS)
            condition()?.let { return it }
            if (System.currentTimeMillis() > deadline) return null
            Thread.sleep(25)
        }
    }

    /** The next activity [activity] starts, waited for. */
    fun nextStarted(activity: Activity, timeoutMillis: Long = 15_000): Intent? =
        await(timeoutMillis) { shadowOf(activity).nextStartedActivity }

    /** The dialog showing now, waited for. */
    fun dialog(timeoutMillis: Long = 15_000): Dialog? =
        await(timeoutMillis) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    /** Taps [which] button (DialogInterface.BUTTON_*) of the alert dialog showing now. */
    fun answerDialog(which: Int = DialogInterface.BUTTON_POSITIVE) {
        val dialog = dialog() as AlertDialog
        dialog.getButton(which).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The app's start as its user meets it: launcher, the no-Play-services notice answered, on to the next screen. */
    fun startApp(): Activity {
        val splash = start()
        answerDialog()
        return start(nextStarted(splash, 30_000)!!)
    }

    override fun close() {
        // The member looks at the last screen for a moment, so the replies it still waits for arrive; then the screens
        // close and their last frames run, so no screen work (a running animation's next frame, a request of theirs)
        // stays pending for a later test in this process or outlives the backend
        await(1_000) { null }
        controllers.values.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        backend.close()
        stopKoin()
        crashes.firstOrNull()?.let { throw AssertionError("The app crashed", it) }
    }

    companion object {
        /** Every visible text under [view], in layout order, Compose content's included. */
        fun texts(view: View): List<String> {
            if (view.visibility != View.VISIBLE) return emptyList()
            val own = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }?.let { listOf(it) } ?: emptyList()
            // Compose content changed since the last frame is measured first, as the next frame would
            val composed = (view as? ViewRootForTest)?.also { it.measureAndLayoutForTest() }?.semanticsOwner?.unmergedRootSemanticsNode?.let { root ->
                nodes(root).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            } ?: emptyList()
            return own + composed + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
        }

        /** Taps the clickable Compose element under [view] that shows [text]; false when there is none. */
        fun tap(view: View, text: String): Boolean {
            val node = composeNodes(view).firstOrNull { node ->
                node.config.getOrNull(SemanticsActions.OnClick) != null &&
                    node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text }
            } ?: return false
            node.config[SemanticsActions.OnClick].action!!.invoke()
            return true
        }

        /** Types [value] into the Compose text field under [view] labelled [label]. */
        fun type(view: View, label: String, value: String) {
            val field = composeNodes(view).first { node ->
                node.config.getOrNull(SemanticsActions.SetText) != null &&
                    node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { label == it.text }
            }
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        }

        /** The first visible text view under [view] that shows [text]. */
        fun viewShowing(view: View, text: String): TextView? = when {
            view.visibility != View.VISIBLE -> null
            (view as? TextView)?.text?.toString() == text -> view as TextView
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewShowing(view.getChildAt(it), text) }
            else -> null
        }

        /** Clicks the view under [view] that shows [text] (or its nearest clickable parent); false when none shows it. */
        fun click(view: View, text: String): Boolean {
            var target: View = viewShowing(view, text) ?: return false
            while (!target.isClickable && target.parent is View) target = target.parent as View
            return target.performClick()
        }

        /** The (merged) semantics nodes of the Compose content under [view]. */
        fun composeNodes(view: View): List<SemanticsNode> = composeRoots(view).flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }

        private fun composeRoots(view: View): List<ViewRootForTest> =
            listOfNotNull((view as? ViewRootForTest)?.also { it.measureAndLayoutForTest() }) +
                if (view is ViewGroup) (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) } else emptyList()

        private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
    }
}
