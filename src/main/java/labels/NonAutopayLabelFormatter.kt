/*
 * Names the studio's non-autopay purchase category. Pricing options, packages, class packs and
 * services come from string resources, and a custom label keeps its own title. With no else
 * branch, every new label kind must be handled here.
 */
package labels

import android.content.Context
import com.weldaza.fma.core.data.remote.model.NonAutopaysLabel
import com.weldaza.properrideshop.R

object NonAutopayLabelFormatter {
    fun format(nonAutopayLabel: NonAutopaysLabel, context: Context): String =
        when (nonAutopayLabel) {
            NonAutopaysLabel.PricingOptions -> context.getString(R.string.label_pricing_options)
            NonAutopaysLabel.Packages -> context.getString(R.string.label_packages)
            NonAutopaysLabel.ClassPacks -> context.getString(R.string.label_class_packs)
            NonAutopaysLabel.Services -> context.getString(R.string.label_services)
            is NonAutopaysLabel.Custom -> nonAutopayLabel.title
        }
}
