/*
 * Pushes an auto-complete field's state into its input layout and text view. The layout is shown
 * only for required fields and enabled only when the field is valid, and it takes the field's
 * label as error text plus its helper text. The adapter gets the field's items before the value is
 * set as text.
 */
package app.profile.bind

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.feature.profile.presentation.AutoCompleteFieldView
import com.google.android.material.textfield.TextInputLayout

fun <T : Any> bindAutoComplete(
    view: AutoCompleteFieldView<T>,
    textInputLayout: TextInputLayout,
    textInputView: AutoCompleteTextView,
    autoCompleteAdapter: AutoCompleteAdapter<T>
) {
    textInputLayout.visibility = if (view.isRequired) View.VISIBLE else View.GONE
    textInputLayout.error = view.label
    textInputLayout.helperText = view.helperText
    textInputLayout.isEnabled = view.isValid

    autoCompleteAdapter.updateFilteredItems(view.items)
    textInputView.setText(view.value)
}
