package com.weldaza.fma.feature.location.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.google.android.gms.maps.model.LatLng
import app.location.LocationPickerItemModel
import app.model2.WapLocationEntity
import java.util.concurrent.atomic.AtomicReference

/**
 * Triggers an update of the mediator LiveData.
 *
 * In this case, a locations update results in a `buildLocationList()` invocation,
 * whose result becomes the LiveData's new value.
 */
internal class LocationPickerV2ViewModelLocationsClosure1x1(
  private val locations: AtomicReference<List<WapLocationEntity>?>,
  private val liveData: MediatorLiveData<List<LocationPickerItemModel>>,
  private val latLong: AtomicReference<LatLng?>,
  private val viewModel: LocationPickerV2ViewModel,
  private val focusedLocation: AtomicReference<WapLocationEntity?>,
) : Function1<List<WapLocationEntity>, Unit> {

  /**
   * Locations, position and focus are shared with the sibling closures, so the new list is stored
   * first and the rebuild combines it with the latest of the others.
   */
  override fun invoke(newLocations: List<WapLocationEntity>) {
    locations.set(newLocations)
    // Assigning value directly is only allowed on the main thread.
    liveData.value = viewModel.buildLocationList(
      locations,
      latLong,
      focusedLocation
    )
  }
}
