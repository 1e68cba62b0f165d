/*
 * Shows a short toast from a dialog fragment, and does nothing when no context is attached.
 */
package com.weldaza.fma.util

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment

fun DialogFragment.showToast(@StringRes message: Int) {
    context?.let { android.widget.Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
}
