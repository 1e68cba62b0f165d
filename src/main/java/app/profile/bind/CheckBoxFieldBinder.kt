/*
 * Binds a boolean form field to a check box inside a text input layout. The layout is shown only
 * for required fields and enabled only when the field is valid, and it uses the label as error
 * text. The checked value is applied through setCheckedWhileIgnoringChanges with the given
 * listener.
 */
package app.profile.bind

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.weldaza.fma.feature.common.view.setCheckedWhileIgnoringChanges
import com.weldaza.fma.feature.profile.presentation.BooleanFieldView
import com.google.android.material.textfield.TextInputLayout

fun bindCheckBox(
    view: BooleanFieldView,
    textInputLayout: TextInputLayout,
    checkBoxView: CheckBox,
    onCheckChangedListener: CompoundButton.OnCheckedChangeListener
) {
    textInputLayout.visibility = if (view.isRequired) View.VISIBLE else View.GONE
    textInputLayout.isEnabled = view.isValid
    textInputLayout.error = view.label

    checkBoxView.setCheckedWhileIgnoringChanges(onCheckChangedListener, view.value)
}
