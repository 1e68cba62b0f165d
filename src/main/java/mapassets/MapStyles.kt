/*
 * Loads a Google Maps style from a raw JSON resource into MapStyleOptions.
 */
package mapassets

import android.content.Context
import androidx.annotation.RawRes
import com.google.android.gms.maps.model.MapStyleOptions

object MapStyles {
    @JvmStatic
    fun fromRawResource(context: Context, @RawRes resourceId: Int): MapStyleOptions =
        MapStyleOptions.loadRawResourceStyle(context, resourceId)
}
