/*
 * Binds a string form field to an edit text inside a text input layout. The layout is shown only
 * for required fields and enabled only when the field is valid, and it shows the label as error
 * text. The value is written through setTextIgnoringChanges with the given watcher.
 */
package app.profile.bind

import android.text.TextWatcher
import android.view.View
import com.weldaza.fma.feature.common.view.setTextIgnoringChanges
import com.weldaza.fma.feature.profile.presentation.StringFieldView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

fun bindTextWatcher(
    view: StringFieldView,
    textInputLayout: TextInputLayout,
    textInputView: TextInputEditText,
    onTextChangedListener: TextWatcher
) {
    textInputLayout.visibility = if (view.isRequired) View.VISIBLE else View.GONE
    textInputLayout.isEnabled = view.isValid
    textInputLayout.error = view.label

    textInputView.setTextIgnoringChanges(onTextChangedListener, view.value)
}
