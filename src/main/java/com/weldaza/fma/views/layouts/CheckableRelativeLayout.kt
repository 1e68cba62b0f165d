package com.weldaza.fma.views.layouts

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.Checkable
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * A list row that a [android.widget.ListView] in a choice mode can check. Its first text shows the theme's
 * check box indicator, or the radio button indicator after [setRadio], in the row's checked state.
 */
class CheckableRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs), Checkable {

    private var checked = false
    private var radio = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        updateIndicator()
    }

    /** Shows a radio button instead of a check box, for single choice lists. */
    fun setRadio() {
        if (!radio) {
            radio = true
            updateIndicator()
        }
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    private fun updateIndicator() {
        val textView = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is TextView } as? TextView ?: return
        val indicatorAttribute = if (radio) android.R.attr.listChoiceIndicatorSingle else android.R.attr.listChoiceIndicatorMultiple
        val value = TypedValue()
        val indicator = if (context.theme.resolveAttribute(indicatorAttribute, value, true) && value.resourceId != 0) {
            ContextCompat.getDrawable(context, value.resourceId)
        } else {
            null
        }
        textView.isDuplicateParentStateEnabled = true
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, indicator, null)
        refreshDrawableState()
    }

    private companion object {
        val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }
}
