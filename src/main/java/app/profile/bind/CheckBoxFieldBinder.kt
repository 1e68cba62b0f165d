package app.profile.bind

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.weldaza.fma.feature.common.view.setCheckedWhileIgnoringChanges
import com.weldaza.fma.feature.profile.presentation.BooleanFieldView
import com.google.android.material.textfield.TextInputLayout

fun BooleanFieldView.bindCheckBox(
    layout: TextInputLayout,
    input: CheckBox,
    listener: CompoundButton.OnCheckedChangeListener
) {
    layout.visibility = if (this.isRequired) View.VISIBLE else View.GONE
    layout.isEnabled = isValid
    layout.error = label

    input.setCheckedWhileIgnoringChanges(listener, value)
}
