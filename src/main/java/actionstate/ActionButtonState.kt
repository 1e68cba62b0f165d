package actionstate

import android.content.Context
import app.model2.ParcelableOption
import com.weldaza.properrideshop.R

/**
 * The action button of a visit in the profile schedule; [label] is the button text.
 */
sealed class ActionButtonState(val label: String) {
    /** No button is shown. */
    object NoAction : ActionButtonState("")

    /** Cancels the booking; [option] is how the visit can still be cancelled. */
    class DirectionsAction(val cancellabilityStatus: ParcelableOption, context: Context) :
        ActionButtonState(context.getString(R.string.cancel)) {
        val option: ParcelableOption get() = cancellabilityStatus
    }

    /** Opens the review of an already reviewed visit. */
    class CallAction(context: Context) : ActionButtonState(context.getString(R.string.edit_review))

    /** Asks to review a visit. */
    class ContactAction(context: Context) : ActionButtonState(context.getString(R.string.review_visit))

    /** Joins the visit's livestream at [livestreamUrl]. */
    class LivestreamAction(val livestreamUrl: String, context: Context) :
        ActionButtonState(context.getString(R.string.join_livestream))
}
