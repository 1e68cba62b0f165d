/*
 * Installs its own selection listener at construction and keeps app listeners aside in
 * externalListener, so replacing the listener never breaks the chaining. Each selection fills the
 * next spinner with the chosen entry's children, which in turn selects that spinner's first entry,
 * so a change can cascade down the chain. setSelectionItems rebuilds the adapter, optionally puts
 * a hint entry first, sets visibility and resets the selection.
 */
package com.weldaza.fma.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatSpinner

/**
 * A spinner of [SelectionItem]s chained to the next one: choosing an entry fills the next spinner with
 * the entry's children. With [setVisibleOnlyWithMultipleItems] a spinner with a single entry hides itself
 * and passes straight on to the next one.
 */
class SmartSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatSpinner(context, attrs) {

    private var nextSmartSpinner: SmartSpinner? = null
    private var visibleOnlyWithMultipleItems = false
    private var hint: String? = null
    private var externalListener: OnItemSelectedListener? = null

    init {
        // Calls super because the override below only stores the listener.
        super.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val item = parent.getItemAtPosition(position) as? SelectionItem
                // A hint entry has no value and no children, so choosing it clears the following
                // spinner and reports nothing selected to the app listener.
                if (item == null || (item.value == null && item.children.isEmpty())) {
                    nextSmartSpinner?.setSelectionItems(emptyList())
                    externalListener?.onNothingSelected(parent)
                    return
                }
                // A studio entry has no children, so the next spinner is emptied and hidden.
                nextSmartSpinner?.setSelectionItems(item.children)
                externalListener?.onItemSelected(parent, view, position, id)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                nextSmartSpinner?.setSelectionItems(emptyList())
                externalListener?.onNothingSelected(parent)
            }
        })
    }

    fun setNextSmartSpinner(next: SmartSpinner?) {
        nextSmartSpinner = next
    }

    fun setVisibleOnlyWithMultipleItems(visibleOnlyWithMultipleItems: Boolean) {
        this.visibleOnlyWithMultipleItems = visibleOnlyWithMultipleItems
    }

    fun setHint(@StringRes hintRes: Int) {
        hint = context.getString(hintRes)
    }

    override fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        externalListener = listener
    }

    fun setSelectionItems(items: List<SelectionItem>) {
        val single = items.size == 1
        // Adds the hint only when there is one and the count is not exactly 1. For example, 3
        // items become 4 entries with the hint at position 0, while a single item stands alone and
        // is selected.
        val entries = if (single || hint == null) items else listOf(SelectionItem(label = hint.orEmpty())) + items
        adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, entries).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        // Hidden when empty, and also when it holds one entry and the flag is set.
        visibility = if (items.isEmpty() || (visibleOnlyWithMultipleItems && single)) GONE else VISIBLE
        // Position 0 is the hint when one was added, and otherwise the first item.
        setSelection(0)
    }
}
