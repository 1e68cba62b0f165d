package label

import android.content.Context
import app.model2.SettingsEntry
import com.weldaza.fma.core.data.remote.model.AutopaysLabel
import labels.AutopayLabelFormatter

object CategoryLabelFormatter {
    /** Title of a buy category: the studio's autopay label for the autopay entry, else the category name. */
    fun format(item: SettingsEntry, context: Context, autopayLabel: AutopaysLabel): String =
        when (item) {
            is SettingsEntry.AutoPayEntry -> AutopayLabelFormatter.format(autopayLabel, context)
            is SettingsEntry.SiteCategoryEntry -> item.name
        }
}
