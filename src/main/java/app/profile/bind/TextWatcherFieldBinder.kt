package app.profile.bind

import android.text.TextWatcher
import android.view.View
import com.weldaza.fma.feature.common.view.setTextIgnoringChanges
import com.weldaza.fma.feature.profile.presentation.StringFieldView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

fun StringFieldView.bindTextWatcher(
    layout: TextInputLayout,
    input: TextInputEditText,
    textWatcher: TextWatcher
) {
    layout.visibility = if (this.isRequired) View.VISIBLE else View.GONE
    layout.isEnabled = isValid
    layout.error = label

    input.setTextIgnoringChanges(textWatcher, value)
}
