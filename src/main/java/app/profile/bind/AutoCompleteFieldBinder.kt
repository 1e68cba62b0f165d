package app.profile.bind

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.feature.profile.presentation.AutoCompleteFieldView
import com.google.android.material.textfield.TextInputLayout

fun <T : Any> AutoCompleteFieldView<T>.bindAutoComplete(
    layout: TextInputLayout,
    input: AutoCompleteTextView,
    adapter: AutoCompleteAdapter<T>
) {
    layout.visibility = if (this.isRequired) View.VISIBLE else View.GONE
    layout.error = label
    layout.helperText = helperText
    layout.isEnabled = isValid

    adapter.updateFilteredItems(items)
    input.setText(value)
}
