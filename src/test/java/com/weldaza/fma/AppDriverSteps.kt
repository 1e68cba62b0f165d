package com.weldaza.fma

import android.app.Activity
import android.widget.Button
import com.weldaza.fma.views.widgets.SmartSpinner
import com.weldaza.properrideshop.R

/** On the studio picker the app opens on first start: chooses the studio named [studioName], saves, and returns the
 *  screen the app moves on to (the main screen). */
fun AppDriver.pickStudio(picker: Activity, studioName: String): Activity {
    val studios = picker.findViewById<SmartSpinner>(R.id.studioSpinner)
    val position = await {
        val adapter = studios.adapter ?: return@await null
        (0 until adapter.count).firstOrNull { adapter.getItem(it).toString() == studioName }
    } ?: error("The studio picker does not list $studioName")
    studios.setSelection(position)
    await { picker.findViewById<Button>(R.id.saveButton).takeIf { it.isEnabled } }!!.performClick()
    return start(nextStarted(picker) ?: error("Saving $studioName opened no screen"))
}

/** The app started and [studioName] picked: the main screen. */
fun AppDriver.startAtStudio(studioName: String = "Proper Ride Shop Downtown"): Activity = pickStudio(startApp(), studioName)
