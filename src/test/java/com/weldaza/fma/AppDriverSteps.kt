package com.weldaza.fma

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weldaza.fma.views.widgets.SmartSpinner
import com.weldaza.properrideshop.R

/** On the studio picker the app opens on first start: chooses the studio named [studioName], saves, and returns the
 *  screen the app moves on to (the main screen). */
fun AppDriver.pickStudio(picker: Activity, studioName: String): Activity {
    // Called once per studio; the picker's list fills only after the studios have loaded.
    val studios = picker.findViewById<SmartSpinner>(R.id.studioSpinner)
    // The block yields null until the adapter exists and lists the name, so await keeps polling; a
    // null result ends the test with the names not found.
    val position = await {
        val adapter = studios.adapter ?: return@await null
        (0 until adapter.count).firstOrNull { adapter.getItem(it).toString() == studioName }
    } ?: error("The studio picker does not list $studioName")
    // The studio is selected before Save is touched, so the save acts on this studio.
    studios.setSelection(position)
    // Waits until Save is enabled before clicking it. A null from await fails here with a
    // NullPointerException rather than a message.
    await { picker.findViewById<Button>(R.id.saveButton).takeIf { it.isEnabled } }!!.performClick()
    // Saving starts the next screen; start() builds it from that intent, since nothing launches it
    // on its own here.
    return start(nextStarted(picker) ?: error("Saving $studioName opened no screen"))
}

/** The app started and [studioName] picked: the main screen. */
fun AppDriver.startAtStudio(studioName: String = "Proper Ride Shop Downtown"): Activity = pickStudio(startApp(), studioName)

/** The app started at the default studio, its privacy notice acknowledged: the main screen on the tab [itemId]. */
fun AppDriver.startAtTab(itemId: Int): FragmentActivity {
    val main = startAtStudio() as FragmentActivity
    // The privacy notice is answered before any tab is picked, so the dialog does not sit over the
    // bar.
    answerDialog()
    selectTab(main, itemId)
    return main
}

/** A visitor at the downtown studio taps Sign in on the Videos tab; the sign-in screen. */
fun AppDriver.openSignInFromVideos(): Activity {
    val main = startAtStudio() as FragmentActivity
    answerDialog()
    selectTab(main, R.id.videoCategoriesFragment)
    tapWhenShown(main, "Sign in")
    // The Sign in tap started the sign-in screen; !! fails the test if it did not.
    return start(nextStarted(main)!!)
}

/** The toolbar under [view] whose menu holds [itemId]. */
fun toolbarWith(view: View, itemId: Int): Toolbar? = (view as? Toolbar)?.takeIf { it.menu.findItem(itemId) != null }
    ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { toolbarWith(group.getChildAt(it), itemId) } }

/** Taps what shows [text] on [activity] (a view or a Compose element) once it shows. */
fun AppDriver.tapWhenShown(activity: Activity, text: String) {
    val root = activity.window.decorView
    // click is tried before tap, so a plain view wins over a Compose element with the same text.
    // takeIf turns false into null, so await keeps trying until one of them finds the text.
    await { (AppDriver.click(root, text) || AppDriver.tap(root, text)).takeIf { it } }
        ?: error("No \"$text\" on ${activity.javaClass.simpleName}: ${AppDriver.texts(root)}")
}

/** Taps what shows [text] on [activity] until [outcome] holds (a screen may not answer a tap while it still loads);
 *  returns the outcome. */
fun <T : Any> AppDriver.tapUntil(activity: Activity, text: String, outcome: () -> T?): T {
    val root = activity.window.decorView
    // Starting at 0 makes the first attempt tap at once, since the clock is far past 1000 ms.
    var tapped = 0L
    return await {
        outcome() ?: run {
            // A second apart, so what the last tap opened can show first
            if (System.currentTimeMillis() - tapped > 1000 && (AppDriver.click(root, text) || AppDriver.tap(root, text))) {
                tapped = System.currentTimeMillis()
            }
            // A successful tap still yields null, so only [outcome] ends the wait.
            null
        }
    }
        ?: error("Tapping \"$text\" on ${activity.javaClass.simpleName} did not lead on: ${AppDriver.texts(root)}")
}

/** Waits until [activity] shows [text]; returns everything it shows then. */
fun AppDriver.awaitShown(activity: Activity, text: String): List<String> =
    await { AppDriver.texts(activity.window.decorView).takeIf { shown -> shown.any { text in it } } }
        ?: error("No \"$text\" on ${activity.javaClass.simpleName}: ${AppDriver.texts(activity.window.decorView)}")

/** Scrolls the list [listId] on [activity] down, as the member's swipe does, until it shows [text]; returns what it
 *  shows then. */
fun AppDriver.scrollUntilShown(activity: Activity, listId: Int, text: String): List<String> {
    val list = activity.findViewById<RecyclerView>(listId)
    // Each poll that does not find the text scrolls by half the list's height. A list 1200 px tall
    // moves 600 px per try, so no row is skipped between two checks.
    return await { AppDriver.texts(list).takeIf { shown -> shown.any { text in it } } ?: run { list.scrollBy(0, list.height / 2); null } }
        ?: error("No \"$text\" in the list on ${activity.javaClass.simpleName}: ${AppDriver.texts(list)}")
}

/** On the sign-in screen [screen]: types the member's e-mail and password, taps Log in, and waits for it to close. */
fun AppDriver.signIn(screen: Activity, email: String = "alex@example.com", password: String = "Ride-2024!") {
    // The fields are typed into only once "Email" shows, as the screen may still be loading.
    awaitShown(screen, "Email")
    AppDriver.type(screen.window.decorView, "Email", email)
    AppDriver.type(screen.window.decorView, "Password", password)
    tapWhenShown(screen, "Log in")
    // The sign-in screen finishing itself is taken as success. A rejected sign-in leaves it open,
    // and the error lists what it shows.
    await { screen.isFinishing.takeIf { it } } ?: error("Sign-in did not finish: " + AppDriver.texts(screen.window.decorView))
}

/** Picks the main screen's tab [itemId] once the studio's settings have put it in the bar. */
fun AppDriver.selectTab(main: Activity, itemId: Int) {
    val bar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
    // The tabs depend on the studio's settings, which arrive later, so the item is awaited. On
    // failure the message lists the tab titles the bar does hold.
    await { bar.menu.findItem(itemId) } ?: error("No tab $itemId in ${(0 until bar.menu.size()).map { bar.menu.getItem(it).title }}")
    // Setting selectedItemId goes through the bar's own selection listener, as a tap does.
    bar.selectedItemId = itemId
}

/** The app started at [studioName], the member signed in from the Videos tab's prompt, closed, and opened again:
 *  its main screen, on Home. */
fun AppDriver.startSignedIn(studioName: String = "Proper Ride Shop Downtown"): FragmentActivity {
    val main = startAtStudio(studioName) as FragmentActivity
    answerDialog()
    selectTab(main, R.id.videoCategoriesFragment)
    tapWhenShown(main, "Sign in")
    // Signs in on the screen the Sign in tap started.
    signIn(start(nextStarted(main)!!))
    // Closes the main screen so that the next start reads the stored sign-in from scratch.
    leave(main)
    return startApp() as FragmentActivity
}

/** What Home shows on [main], its module list laid out whole. */
fun homeTexts(main: Activity): List<String> {
    // With no module list yet, the result is empty, so a caller's await keeps polling.
    val modules = main.findViewById<RecyclerView>(R.id.homeModuleList) ?: return emptyList()
    // Lays the list out in a box 1080 by 20000 px so that every module is bound, not only the ones
    // a screen's height would show.
    modules.measure(0, 0); modules.layout(0, 0, 1080, 20000)
    return AppDriver.texts(modules)
}
