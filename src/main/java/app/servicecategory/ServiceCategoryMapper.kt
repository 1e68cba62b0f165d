/*
 * Converts a settings entry into the ServiceCategory model. A site category entry keeps its own
 * id, name and type name, while the autopay entry gets a fixed id, a name built from the autopay
 * label, and the OTHER program type. Both kinds are marked online only. ServiceCategoryMapper
 * offers the same conversion as a plain function that calls the extension.
 */
package app.servicecategory

import android.content.Context
import labels.AutopayLabelFormatter
import com.weldaza.fma.core.data.remote.model.AutopaysLabel
import com.weldaza.fma.core.data.remote.model.ServiceCategory
import com.mindbodyonline.domain.ProgramType
import app.model2.SettingsEntry

fun SettingsEntry.toServiceCategory(context: Context, autopayLabel: AutopaysLabel): ServiceCategory {
    return when (this) {
        is SettingsEntry.SiteCategoryEntry -> {
            ServiceCategory(
                id = id.toInt(),
                name = name,
                type = type.name,
                onlineOnly = true,
            )
        }
        is SettingsEntry.AutoPayEntry -> {
            ServiceCategory(
                id = AUTOPAYS_SERVICE_CATEGORY_ID,
                name = AutopayLabelFormatter.format(
                    autopayLabel = autopayLabel,
                    context = context,
                ),
                type = ProgramType.OTHER.name,
                onlineOnly = true,
            )
        }
    }
}

/**
 * Every autopay entry maps to this one id, whatever its label.
 */
private const val AUTOPAYS_SERVICE_CATEGORY_ID = 42096

object ServiceCategoryMapper {
    fun toServiceCategory(entry: SettingsEntry, context: Context, autopayLabel: AutopaysLabel): ServiceCategory = entry.toServiceCategory(context, autopayLabel)
}
