/*
 * Describes what a dialog shows: each case sets its title and message as string resource ids,
 * literal text, or a mix.
 */
package com.weldaza.fma.core.compose

import androidx.annotation.StringRes
import com.weldaza.properrideshop.R

sealed class DialogMessage(
    @param:StringRes val titleRes: Int? = null,
    @param:StringRes val messageRes: Int? = null,
    val title: String = "",
    val message: String = "",
) {
    /**
     * Pairs the shared error title resource with literal message text, so messageRes stays null.
     */
    class TextMessage(
        message: String,
    ) : DialogMessage(titleRes = R.string.dialog_error_title, message = message)

    object NetworkError :
        DialogMessage(titleRes = R.string.dialog_error_title, messageRes = R.string.network_operation_error)

    object GenericError :
        DialogMessage(titleRes = R.string.dialog_error_title, messageRes = R.string.generic_error_message)
}
