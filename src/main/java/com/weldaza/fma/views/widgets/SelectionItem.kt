package com.weldaza.fma.views.widgets

/**
 * An entry of a [SmartSpinner]: its label, the value it stands for, and the entries the next spinner
 * offers once it is chosen.
 */
data class SelectionItem(
    val label: String,
    val value: Any? = null,
    val children: List<SelectionItem> = emptyList(),
) {
    override fun toString(): String = label
}
