package mapper

import androidx.annotation.DrawableRes
import com.weldaza.fma.feature.login.presentation.PasswordRequirementState
import com.weldaza.properrideshop.R

object PasswordRequirementIconMapper {
    /** Icon beside a password requirement: a check once met, an error mark while not. */
    @DrawableRes
    fun iconResource(state: PasswordRequirementState): Int = when (state) {
        PasswordRequirementState.VALID -> R.drawable.ic_circle_check
        PasswordRequirementState.ERROR -> R.drawable.ic_error
        // PRE_ERROR gets a close mark distinct from ERROR's icon. The when is exhaustive, so a new
        // state will not compile until it is mapped here.
        PasswordRequirementState.PRE_ERROR -> R.drawable.ic_close
    }
}
