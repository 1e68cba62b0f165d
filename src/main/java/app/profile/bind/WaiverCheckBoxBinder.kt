/*
 * Binds the liability-waiver agreement field to a check box. Unlike the other binders, validity
 * enables the check box itself rather than the surrounding layout. Visibility still follows the
 * required flag, and the layout shows the label as error text. The checked value goes through
 * setCheckedWhileIgnoringChanges with the listener.
 */
package app.profile.bind

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.weldaza.fma.feature.common.view.setCheckedWhileIgnoringChanges
import com.weldaza.fma.feature.profile.domain.LiabilityWaiverAgreementState
import com.weldaza.fma.feature.profile.presentation.FormField
import com.google.android.material.textfield.TextInputLayout

fun bindWaiverCheckBox(
    view: FormField<LiabilityWaiverAgreementState, Boolean>,
    textInputLayout: TextInputLayout,
    checkBoxView: CheckBox,
    onCheckChangedListener: CompoundButton.OnCheckedChangeListener
) {
    textInputLayout.visibility = if (view.isRequired) View.VISIBLE else View.GONE
    checkBoxView.isEnabled = view.isValid
    textInputLayout.error = view.label

    checkBoxView.setCheckedWhileIgnoringChanges(onCheckChangedListener, view.value)
}
