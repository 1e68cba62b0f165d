package com.weldaza.fma

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.weldaza.properrideshop.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** In a class of its own: the remote config the test turns the v2 class list on in keeps its values in the process. */
@RunWith(RobolectricTestRunner::class)
class ScheduleFilterTest {

    /** B2's instructor filter: on the studio's v2 class list (a remote-config flag), the Book tab's filter, with one
     *  instructor ticked, keeps only that instructor's classes. */
    @Test
    fun scheduleIsFilteredByInstructor() {
        AppDriver().use { app ->
            FirebaseRemoteConfig.getInstance().setValue("android_enable_v2_book_tab_classes", "true")
            val main = app.startAtTab(R.id.book_nav)
            app.awaitShown(main, "Power Hour")
            val root = main.window.decorView
            // The filter is a Compose icon button, found by its content description and re-tried
            // until it shows.
            assertNotNull(app.await { tapDescribed(root, main.getString(R.string.menu_filter)).takeIf { it } })
            val cleared = main.getString(R.string.tvClearFilters)
            // "Clear filters" shows once the filter sheet is open.
            app.awaitShown(main, cleared)
            assertTrue(tickBeside(root, "Maya Chen"))
            app.tapWhenShown(main, main.getString(R.string.buttonFilter))
            // Awaits the sheet closing and the list narrowing to Maya Chen's classes.
            val shown = app.await { AppDriver.texts(root).takeIf { cleared !in it && "Power Hour" !in it && "Rhythm Ride" in it } }
            assertNotNull(AppDriver.texts(root).toString(), shown)
            assertTrue(shown.toString(), "Climb & Sprint" !in shown!! && "Diego Alvarez" !in shown)
        }
    }

    /** Taps the Compose element under [view] described as [description] (an icon button); false when there is none. */
    private fun tapDescribed(view: View, description: String): Boolean {
        val node = AppDriver.composeNodes(view).firstOrNull {
            // A node's content description is a list of strings, empty when there is none.
            it.config.getOrNull(SemanticsActions.OnClick) != null && description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        } ?: return false
        node.config[SemanticsActions.OnClick].action!!.invoke()
        return true
    }

    /** Ticks the Compose checkbox beside the text [text] under [view]; false when there is none. */
    private fun tickBeside(view: View, text: String): Boolean {
        val box = AppDriver.composeNodes(view).filter { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .firstNotNullOfOrNull { label -> label.parent?.children?.firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null } }
            ?: return false
        box.config[SemanticsActions.OnClick].action!!.invoke()
        return true
    }
}
