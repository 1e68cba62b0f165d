/*
 * Names the studio's autopay category. Each built-in label maps to a string resource, and a custom
 * label shows the studio's own title. With no else branch, a new label kind must be added here.
 */
package labels

import android.content.Context
import com.weldaza.fma.core.data.remote.model.AutopaysLabel
import com.weldaza.properrideshop.R

object AutopayLabelFormatter {
    fun format(autopayLabel: AutopaysLabel, context: Context): String =
        when (autopayLabel) {
            AutopaysLabel.Memberships -> context.getString(R.string.label_memberships)
            AutopaysLabel.VIPs -> context.getString(R.string.label_vips)
            AutopaysLabel.Autopays -> context.getString(R.string.label_autopays)
            AutopaysLabel.Contracts -> context.getString(R.string.label_contracts)
            is AutopaysLabel.Custom -> autopayLabel.title
        }
}
