package com.weldaza.fma.feature.common.view

import android.widget.CheckBox
import android.widget.CompoundButton.OnCheckedChangeListener

/**
 * Adds the [OnCheckedChangeListener] to this checkbox, providing the new value of isChecked
 * in the [block]. The listener is then returned.
 */
fun CheckBox.addCheckedChangeListener(block: (isChecked: Boolean) -> Unit): OnCheckedChangeListener {
    // The wrapper drops the CompoundButton argument, so block sees only the new checked state.
    val checkedChangeListener = OnCheckedChangeListener { _, isChecked -> block.invoke(isChecked) }
    setOnCheckedChangeListener(checkedChangeListener)
    return checkedChangeListener
}

/**
 * Set isChecked ([checked]) without triggering the listener
 */
fun CheckBox.setCheckedWhileIgnoringChanges(listener: OnCheckedChangeListener, checked: Boolean) {
    runWhileIgnoringChanges(listener) { checkBox ->
        checkBox.isChecked = checked
    }
}

/**
 * Suppress changes while running [action]
 */
fun CheckBox.runWhileIgnoringChanges(listener: OnCheckedChangeListener, action: (checkBox: CheckBox) -> Unit) {
    // Detaching first means the isChecked change made in action reaches no listener. If action
    // throws, the checkbox is left with no listener, because the reattach below is skipped.
    this.setOnCheckedChangeListener(null)
    action.invoke(this)
    this.setOnCheckedChangeListener(listener)
}
