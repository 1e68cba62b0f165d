package app.profile.bind

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.weldaza.fma.feature.common.view.setCheckedWhileIgnoringChanges
import com.weldaza.fma.feature.profile.domain.LiabilityWaiverAgreementState
import com.weldaza.fma.feature.profile.presentation.FormField
import com.google.android.material.textfield.TextInputLayout

fun FormField<LiabilityWaiverAgreementState, Boolean>.bindWaiverCheckBox(
    layout: TextInputLayout,
    input: CheckBox,
    listener: CompoundButton.OnCheckedChangeListener
) {
    layout.visibility = if (this.isRequired) View.VISIBLE else View.GONE
    input.isEnabled = isValid
    layout.error = label

    input.setCheckedWhileIgnoringChanges(listener, value)
}
