/*
 * Resolves a WhatsHotLabel to display text. The five built-in kinds read a localized string
 * resource through the given context, while Custom returns its own title unchanged. An object
 * wrapper delegates to the extension.
 */
package app.home.mapping

import android.content.Context
import com.weldaza.fma.core.data.remote.model.WhatsHotLabel
import com.weldaza.properrideshop.R

fun WhatsHotLabel.toDisplayTitle(context: Context): String =
    when (this) {
        is WhatsHotLabel.Updates -> context.getString(R.string.updates)
        is WhatsHotLabel.Promotions -> context.getString(R.string.promotions)
        is WhatsHotLabel.News -> context.getString(R.string.news)
        is WhatsHotLabel.Stories -> context.getString(R.string.stories)
        is WhatsHotLabel.WorkoutOfTheDay -> context.getString(R.string.workout_of_the_day)
        is WhatsHotLabel.Custom -> title
    }

object WhatsHotLabelMapper {
    fun toDisplayTitle(label: WhatsHotLabel, context: Context): String = label.toDisplayTitle(context)
}
