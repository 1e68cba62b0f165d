/*
 * Every alert method builds through `createBuilder` and passes through the private `show`. `show`
 * does nothing once the activity is finishing and closes the previous alert before opening the
 * next one. The progress dialog is tracked separately, so it can sit alongside an alert. Companion
 * helpers serve Java callers and fragment dialogs, which share a single fixed tag.
 */
package com.weldaza.fma.util

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.weldaza.properrideshop.R

/**
 * Shows the app's standard dialogs (messages, retry/exit/update prompts, permission rationale, progress)
 * for one [activity], keeping at most one of them on screen.
 */
class DialogHelper(private val activity: Activity) {

    /** Labels of a dialog's buttons; a null label leaves that button out. */
    data class DialogButtons(
        val positive: String?,
        val negative: String?,
        val neutral: String?
    )

    /**
     * The last alert opened by `show`; each new alert replaces it.
     */
    private var currentDialog: Dialog? = null
    /**
     * Kept apart from `currentDialog`, so `show` never dismisses the loading spinner.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * One listener serves every button and tells them apart by its `which` argument. If all three
     * labels are null, the dialog has no buttons.
     */
    fun showDialog(
        title: String?,
        message: String?,
        buttons: DialogButtons,
        listener: DialogInterface.OnClickListener?
    ) {
        val builder = createBuilder(activity)
            .setTitle(title)
            .setMessage(message)
        // Each button is added only when its label is non-null.
        buttons.positive?.let { builder.setPositiveButton(it, listener) }
        buttons.negative?.let { builder.setNegativeButton(it, listener) }
        buttons.neutral?.let { builder.setNeutralButton(it, listener) }
        show(builder)
    }

    /** Asks the user to confirm [message]; the listener gets the button pressed. */
    fun showConfirmation(title: String?, message: String?, listener: DialogInterface.OnClickListener?) {
        show(
            createBuilder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, listener)
                .setNegativeButton(R.string.cancel, listener)
        )
    }

    /**
     * A single OK button; the listener also receives the OK press.
     */
    fun showMessage(@StringRes title: Int, @StringRes message: Int, listener: DialogInterface.OnClickListener?) {
        show(
            createBuilder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, listener)
        )
    }

    /** Shows a message unless the user asked not to see it again (remembered under [preferenceKey]). */
    fun showMessageDialog(
        @StringRes title: Int,
        @StringRes message: Int,
        preferenceKey: String,
        listener: DialogInterface.OnClickListener?
    ) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // Once "don't show again" is stored, no dialog appears. The listener is called at once as
        // if OK was pressed, with a null dialog, so it must accept null.
        if (preferences.getBoolean(preferenceKey, false)) {
            listener?.onClick(null, DialogInterface.BUTTON_POSITIVE)
            return
        }
        show(
            createBuilder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, listener)
                .setNegativeButton(R.string.dont_show_again) { dialog, which ->
                    preferences.edit().putBoolean(preferenceKey, true).apply()
                    // The preference is saved before forwarding. The listener sees
                    // `BUTTON_NEGATIVE` and therefore cannot treat this as a plain cancel.
                    listener?.onClick(dialog, which)
                }
        )
    }

    fun showMessageDialog(message: String?, listener: DialogInterface.OnClickListener?) {
        show(
            createBuilder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.ok, listener)
        )
    }

    /** Shows the message of [error] under the error title; an error without one reads as a network error. */
    fun showError(error: Throwable) {
        // A blank message also falls back to the network error text.
        show(
            createBuilder(activity)
                .setTitle(R.string.dialog_error_title)
                .setMessage(error.message?.takeIf { it.isNotBlank() } ?: activity.getString(R.string.network_operation_error))
                .setPositiveButton(R.string.ok, null)
        )
    }

    /**
     * Not cancelable: the user must pick retry (positive) or close (negative).
     */
    fun showRetryDialog(listener: DialogInterface.OnClickListener) {
        show(
            createBuilder(activity)
                .setTitle(R.string.sorry)
                .setMessage(R.string.network_operation_error)
                .setPositiveButton(R.string.retry, listener)
                .setNegativeButton(R.string.close, listener)
                .setCancelable(false)
        )
    }

    /**
     * Close is the only way out, because back and outside taps are disabled.
     */
    fun showExitDialog(listener: DialogInterface.OnClickListener) {
        show(
            createBuilder(activity)
                .setTitle(R.string.sorry)
                .setMessage(R.string.app_unavailable_message)
                .setPositiveButton(R.string.close, listener)
                .setCancelable(false)
        )
    }

    /**
     * Update is the positive button and "not now" the negative.
     */
    fun showUpdateDialog(listener: DialogInterface.OnClickListener) {
        show(
            createBuilder(activity)
                .setTitle(R.string.update_available_title)
                .setMessage(R.string.update_available_message)
                .setPositiveButton(R.string.update, listener)
                .setNegativeButton(R.string.not_now, listener)
                .setCancelable(false)
        )
    }

    /**
     * With only the update button and no cancel, the user cannot dismiss this dialog any other
     * way.
     */
    fun showOpenStoreDialog(listener: DialogInterface.OnClickListener) {
        show(
            createBuilder(activity)
                .setTitle(R.string.update_required_title)
                .setMessage(R.string.update_required_message)
                .setPositiveButton(R.string.update, listener)
                .setCancelable(false)
        )
    }

    /**
     * Declining with "not now" reaches the listener as `BUTTON_NEGATIVE`.
     */
    fun showNotificationDialog(listener: DialogInterface.OnClickListener) {
        show(
            createBuilder(activity)
                .setTitle(R.string.notification_permission_title)
                .setMessage(R.string.notification_permission_message)
                .setPositiveButton(R.string.ok, listener)
                .setNegativeButton(R.string.not_now, listener)
        )
    }

    /**
     * This overload reuses the notification permission message under the generic permission title.
     */
    fun showPermissionRationale(listener: DialogInterface.OnClickListener) {
        show(
            createBuilder(activity)
                .setTitle(R.string.permissions_request_title)
                .setMessage(R.string.notification_permission_message)
                .setPositiveButton(R.string.ok, listener)
        )
    }

    /** Runs when the user agrees to a permission rationale. */
    fun interface OnRationaleAcceptedListener {
        fun onAccepted(dialog: DialogInterface)
    }

    /** Explains why a permission is asked for, under [icon] tinted with [tint]; [listener] runs when the user agrees. */
    fun showPermissionRationale(
        title: String?,
        message: String?,
        @DrawableRes icon: Int,
        @ColorRes tint: Int,
        listener: OnRationaleAcceptedListener
    ) {
        // `mutate()` lets the tint apply only to this copy, not to other users of the same
        // drawable resource. An unknown icon yields null, and the dialog shows no icon.
        val drawable = ContextCompat.getDrawable(activity, icon)?.mutate()?.apply {
            setTint(ContextCompat.getColor(activity, tint))
        }
        show(
            createBuilder(activity)
                .setIcon(drawable)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok) { dialog, _ -> listener.onAccepted(dialog) }
                .setNegativeButton(R.string.not_now, null)
        )
    }

    @Suppress("DEPRECATION")
    fun showLoading() {
        // Does nothing when a spinner is already showing or the activity is finishing, so spinners
        // never stack.
        if (progressDialog?.isShowing == true || activity.isFinishing) return
        progressDialog = ProgressDialog(activity).apply {
            setMessage(activity.getString(R.string.progress_dialog_processing_message))
            setCancelable(false)
            show()
        }
    }

    fun hideLoading() {
        // Safe to call when nothing is showing. The reference is cleared either way, so the next
        // `showLoading` creates a fresh dialog.
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        progressDialog = null
    }

    private fun show(builder: AlertDialog.Builder) {
        // When the activity is finishing, nothing is shown and the previous alert is left as it
        // is.
        if (activity.isFinishing) return
        // Only the previous alert is closed; the progress dialog is untouched.
        currentDialog?.takeIf { it.isShowing }?.dismiss()
        currentDialog = builder.show()
    }

    companion object {

        /**
         * `findDialogFragment` and `showDialogFragment` share this tag, so at most one tagged
         * fragment dialog is tracked.
         */
        private const val DIALOG_FRAGMENT_TAG = "DialogHelper.DIALOG_FRAGMENT"

        @JvmStatic
        fun createButtons(positive: String?, negative: String?, neutral: String?): DialogButtons =
            DialogButtons(positive, negative, neutral)

        @JvmStatic
        fun createDialogBuilder(context: Context): AlertDialog.Builder = AlertDialog.Builder(context)

        /**
         * A null activity throws `IllegalArgumentException` with this message.
         */
        @JvmStatic
        fun createBuilder(activity: Activity?): AlertDialog.Builder =
            AlertDialog.Builder(requireNotNull(activity) { "A dialog needs an activity" })

        /** The dialog fragment shown with [showDialogFragment], if it is still attached. */
        @JvmStatic
        fun findDialogFragment(activity: Activity?): DialogFragment? =
            (activity as? FragmentActivity)?.supportFragmentManager
                ?.findFragmentByTag(DIALOG_FRAGMENT_TAG) as? DialogFragment

        @JvmStatic
        fun showDialogFragment(activity: Activity?, dialogFragment: DialogFragment) {
            // Activities that are not `FragmentActivity`, and finishing ones, are ignored
            // silently.
            val fragmentActivity = activity as? FragmentActivity ?: return
            if (fragmentActivity.isFinishing) return
            // `dismissAllowingStateLoss` closes the old dialog even after the activity's state has
            // been saved.
            findDialogFragment(fragmentActivity)?.dismissAllowingStateLoss()
            dialogFragment.show(fragmentActivity.supportFragmentManager, DIALOG_FRAGMENT_TAG)
        }
    }
}
