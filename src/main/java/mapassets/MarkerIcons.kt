/*
 * Turns a drawable resource into a map marker BitmapDescriptor. BitmapDescriptorFactory needs the
 * Maps SDK initialised first.
 */
package mapassets

import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

object MarkerIcons {
    @JvmStatic
    fun fromResource(@DrawableRes resourceId: Int): BitmapDescriptor = BitmapDescriptorFactory.fromResource(resourceId)
}
