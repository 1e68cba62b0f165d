/*
 * Covers picking a studio on the first-start picker and switching studios from More. The second
 * test stars a favourite in the picker dialog, checks that the favourites DAO stores it, and then
 * checks Home's welcome text for the chosen studio. checkBoxIn finds the star, a CompoundButton,
 * inside a picker row.
 */
package com.weldaza.fma

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.weldaza.fma.core.data.cache.FavoriteWapLocationDao
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.properrideshop.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StudioTest {

    /** L1: the studio picked on the first-start picker is the one the main screen opens on. */
    @Test
    fun pickingAStudioOpensTheMainScreenForIt() {
        AppDriver().use { app ->
            val main = app.pickStudio(app.startApp(), "Proper Ride Shop Riverside")
            assertEquals(BottomNavigationActivity::class.java, main.javaClass)
            assertNotNull(app.await { AppDriver.texts(main.window.decorView).takeIf { "Proper Ride Shop Riverside" in it } })
        }
    }

    /** L2: More's studio switcher lists the brand's studios; the member stars Riverside as a favourite, which is kept,
     *  and switches to it: Home then welcomes them to Riverside. */
    @Test
    fun memberFavouritesAndSwitchesToAnotherStudio() {
        AppDriver().use { app ->
            val main = app.startAtTab(R.id.moreFragment)
            // The studio switcher is a toolbar menu item; performIdentifierAction triggers it the
            // way a tap would.
            app.await { toolbarWith(main.window.decorView, R.id.locationSelector) }!!.menu.performIdentifierAction(R.id.locationSelector, 0)
            val riverside = "Proper Ride Shop Riverside"
            val picker = app.await { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && riverside in AppDriver.texts(it.window!!.decorView) } }!!
            // The row is the parent of the view that shows the studio's name, so its star sits
            // beside that name.
            val row = AppDriver.viewShowing(picker.window!!.decorView, riverside)!!.parent as ViewGroup
            checkBoxIn(row)!!.performClick()
            val favourites = get<FavoriteWapLocationDao>(FavoriteWapLocationDao::class.java)
            // getFavorites is a suspend call, so it runs under runBlocking; the wait holds until
            // the id 7102 is among the stored favourites.
            assertNotNull(app.await { runBlocking { favourites.getFavorites() }.map { it.wapLocationId }.takeIf { 7102L in it } })

            // Clicking the studio's name, not its star, is what switches to it.
            assertTrue(AppDriver.click(picker.window!!.decorView, riverside))
            app.selectTab(main, R.id.home_nav)
            app.awaitShown(main, "Ride with us at $riverside.")
        }
    }

    /**
     * Depth first: returns the view itself if it is a CompoundButton, otherwise the first one
     * found among its children, or null.
     */
    private fun checkBoxIn(view: View): CompoundButton? = view as? CompoundButton
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { checkBoxIn(group.getChildAt(it)) } }
}
