package com.weldaza.fma.feature.profile

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import com.google.android.material.textfield.MaterialAutoCompleteTextView

/**
 * A drop-down field that is picked from its list only: it takes no typed input and opens the list on tap.
 */
class NoInputAutocompleteTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialAutoCompleteTextView(context, attrs) {

    init {
        inputType = InputType.TYPE_NULL
        keyListener = null
        isCursorVisible = false
        setOnClickListener { showDropDown() }
    }

    override fun getFreezesText(): Boolean = false
}
