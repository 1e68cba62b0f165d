/*
 * Drives a location picker screen: it loads gym locations, tracks the map centre, a pin and a
 * selected gym, and turns them into picker items through a MediatorLiveData. The init block
 * registers gyms, mapCenter and selectedGym as mediator sources and gives their observers three
 * shared AtomicReferences. buildLocationList takes references of those same three kinds and builds
 * items from them, sorting the items when a centre is known. Camera moves, autocomplete picks and
 * gym taps feed these sources. selectGym and favoriteLocation call domain interactors in
 * viewModelScope and report outcomes as one-shot LocationPickerState events on uiEvents.
 */
package com.weldaza.fma.feature.location.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ActionName
import app.analytics.AnalyticsEvents2
import app.analytics.AnalyticsScope
import app.analytics.AnalyticsTracker
import app.analytics.BreadcrumbTracker
import app.analytics.EventName
import app.location.AutocompleteResult
import app.location.LocationPickerItemModel
import app.location.LocationPickerState
import app.model2.WapLocationEntity
import com.weldaza.fma.core.functional.SingleEventMutableLiveData
import com.weldaza.fma.feature.location.util.distanceFromLatLng
import com.weldaza.fma.feature.navigation.domain.interactor.GetWapLocationsV2
import com.weldaza.fma.feature.navigation.domain.interactor.UpdateLocationFavoriteStatus
import com.weldaza.fma.feature.splash.domain.interactor.InitializeApplicationData
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.mindbodyonline.lumber.breadcrumb.NewRelicLog
import state.InitState
import request.FavoriteStatusRequest
import request.WapLocationsRequest
import java.text.DecimalFormat
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import status.ConfirmationDialogState

/**
 * Holds the mutable LiveData privately or internally and exposes read-only LiveData views of the
 * same objects, so the screen observes values but cannot post them.
 */
class LocationPickerV2ViewModel(
    internal val getWapLocations: GetWapLocationsV2,
    internal val initializeApplicationData: InitializeApplicationData,
    internal val updateLocationFavoriteStatus: UpdateLocationFavoriteStatus,
    internal val placesClient: PlacesClient,

    ) : ViewModel() {

    /**
     * Starts true and is cleared by the first successful refresh, so singleResult is posted at
     * most once per view model.
     */
    internal var initialLoad = true
    /**
     * Pattern "#.#" keeps at most one fraction digit and drops a trailing zero: 3.456 formats as
     * "3.5", and 12.04 formats as "12".
     */
    private val distanceFormat = DecimalFormat("#.#")
    /**
     * Holds the latest search coroutine so that a new query can cancel the previous one before it
     * finishes.
     */
    private var searchJob: Job? = null
    /**
     * Null means no autocomplete session is open; searchPlaces creates the token lazily, and a
     * successful place fetch resets it to null.
     */
    internal var sessionToken: AutocompleteSessionToken? = null

    internal val gyms = MutableLiveData<List<WapLocationEntity>>()
    private val mapCenterSource = MutableLiveData<LatLng>()
    private val pinSource = MutableLiveData<LatLng>()
    private val selectedGym = MutableLiveData<WapLocationEntity?>()
    internal val singleResult = MutableLiveData<Boolean>()
    internal val autocompleteResults = MutableLiveData<List<AutocompleteResult>>()
    internal val uiEventSource = SingleEventMutableLiveData<LocationPickerState>()

    val uiEvents: LiveData<LocationPickerState> = uiEventSource
    val mapCenter: LiveData<LatLng> = mapCenterSource
    val pinLocation: LiveData<LatLng> = pinSource
    val autocompleteLive: LiveData<List<AutocompleteResult>> = autocompleteResults
    val singleResultLive: LiveData<Boolean> = singleResult
    val locations: MediatorLiveData<List<LocationPickerItemModel>> = MediatorLiveData()

    init {

        // initialize our mediator.  This will combine various live properties to affect
        // location list presentation.

        val gymsRef = AtomicReference<List<WapLocationEntity>?>()
        // The three references are passed to all three observers, so whichever source fires can
        // see the latest value the other two last stored.
        val mapCenterRef = AtomicReference<LatLng?>()
        val selectedGymRef = AtomicReference<WapLocationEntity?>()

        locations.addSource(
            gyms,
            FunctionObserverAdapter(
                LocationPickerV2ViewModelLocationsClosure1x1(gymsRef, locations, mapCenterRef, this, selectedGymRef)
            )
        )

        locations.addSource(
            mapCenter,
            FunctionObserverAdapter(
                LocationPickerV2ViewModelLocationsClosure1x2(mapCenterRef, locations, gymsRef, this, selectedGymRef)
            )
        )

        locations.addSource(
            selectedGym,
            FunctionObserverAdapter(
                LocationPickerV2ViewModelLocationsClosure1x3(selectedGymRef, locations, gymsRef, mapCenterRef, this)
            )
        )

        // Runs after the sources are registered, so the first fetched gym list reaches the
        // mediator's gyms observer.
        refresh()
    }

    internal fun logGymSelection(
        status: String,
        screen: AnalyticsTracker,
        breadcrumbRegion: String,
        isFavorite: Boolean,
        permissionRequestDisplayed: Boolean = false,
        errorReason: String? = null
    ) {
        // numberOfGyms counts the built picker list, not the raw gyms, and falls back to 0 before
        // any list has been built.
        BreadcrumbTracker.logGymEvent(
            name = EventName.featureEvent,
            type = NewRelicLog.BreadcrumbType.FEATURE,
            region = breadcrumbRegion,
            screen = screen,
            action = ActionName.gymSelect,
            status = status,
            errorMessage = errorReason,
            isFavorite = isFavorite,
            numberOfGyms = locations.value?.count() ?: 0,
            isLocationUsageAuthorized = permissionRequestDisplayed
        )
    }

    // fetches the latest locations.  Updates the available locations and, on the first load,
    // whether there is only a single result.
    internal fun refresh() {
        // postValue is used throughout because results may be set off the main thread; the
        // observers receive them later on the main thread.
        viewModelScope.launch {
            try {
                val locations =
                    getWapLocations.invoke(WapLocationsRequest())

                if (initialLoad) {
                    initialLoad = false
                    // True only when exactly one location came back on the first load. A later
                    // refresh that changes the count does not update this flag.
                    singleResult.postValue(locations.size == 1)
                }

                gyms.postValue(locations)
            } catch (e: Exception) {
                // Any failure of the fetch becomes a Failure event, and gyms keeps its previous
                // value.
                uiEventSource.postValue(
                    LocationPickerState.Failure(e)
                )
            }
        }
    }

    private fun updatePinLocation(latitude: Double, longitude: Double) {
        // If the position is unchanged, nudge both coordinates by a tiny amount so that
        // observers still receive a new value.
        val pin = if (latitude == pinLocation.value?.latitude && longitude == pinLocation.value?.longitude) {
            // Example: a repeated pin at (47.6, -122.3) is posted as (47.6000001, -122.2999999),
            // which is a distinct value that observers receive.
            LatLng(latitude + 0.0000001, longitude + 0.0000001)
        } else LatLng(latitude, longitude)

        // The equality check reads pinLocation.value, which lags behind posts that are still
        // pending.
        pinSource.postValue(pin)
    }

    private fun updateMapCenter(latitude: Double, longitude: Double) {
        // If the position is unchanged, nudge both coordinates by a tiny amount so that
        // observers still receive a new value.
        val center = if (latitude == mapCenter.value?.latitude && longitude == mapCenter.value?.longitude) {
            // Same nudge as the pin, compared against the currently held centre.
            LatLng(latitude + 0.0000001, longitude + 0.0000001)
        } else LatLng(latitude, longitude)

        mapCenterSource.postValue(center)
    }

    internal fun buildLocationList(
        gyms: AtomicReference<List<WapLocationEntity>?>,
        mapCenter: AtomicReference<LatLng?>,
        selectedGym: AtomicReference<WapLocationEntity?>
    ): List<LocationPickerItemModel> = sortLocationsByDistance(gyms, mapCenter, selectedGym)

    private fun sortLocationsByDistance(
        gyms: AtomicReference<List<WapLocationEntity>?>,
        mapCenter: AtomicReference<LatLng?>,
        selectedGym: AtomicReference<WapLocationEntity?>
    ): List<LocationPickerItemModel> {
        // With no gym list stored yet, the result is an empty list and the pin is not touched.
        val locations = gyms.get() ?: return listOf()

        val source = mapCenter.get()
        val list = if (source != null) {
            // Each item carries its raw distance and the one-decimal formatted text.
            locations.map { location ->
                val distance = source.distanceFromLatLng(location.latitude, location.longitude)

                LocationPickerItemModel(
                    locationEntity = location,
                    distanceInLocaleUnits = distanceFormat.format(distance),
                    distance = distance,
                    focused = (selectedGym.get()?.id) == location.id
                )
            }.sortedWith(Comparator { (_, _, sourceDistance), (_, _, destinationDistance) ->
                compareValues(
                    sourceDistance,
                    destinationDistance
                )
            })
        } else {
            // Without a map centre, items keep the fetched order, show empty distance text and a
            // distance of 0.0.
            locations.map { location ->
                LocationPickerItemModel(
                    locationEntity = location,
                    distanceInLocaleUnits = "",
                    distance = 0.0,
                    focused = (selectedGym.get()?.id) == location.id
                )
            }
        }

        // if no gym is selected for the picker, focus the first one.
        if (selectedGym.get() == null) {
            // On an empty list there is nothing to focus and the pin stays where it was.
            list.firstOrNull()?.let {
                updatePinLocation(
                    it.locationEntity.latitude,
                    it.locationEntity.longitude
                )
                // Focus is set on the item object after the list is built, so the first item of
                // the returned list comes out focused.
                it.focused = true
            }
        }

        return list
    }

    fun onCameraMoved(latitude: Double, longitude: Double) = updateMapCenter(latitude, longitude)

    fun searchPlaces(query: String, onComplete: () -> Unit) {
        // An empty query clears the suggestions and leaves the session token and any running
        // search as they are.
        if (query.isEmpty()) {
            autocompleteResults.postValue(listOf())
        } else {
            if (sessionToken == null) {
                sessionToken = AutocompleteSessionToken.newInstance()
            }

            // Only the latest query's coroutine keeps running; an earlier search still in flight
            // is cancelled.
            searchJob?.cancel()

            searchJob = viewModelScope.launch(
                block = LocationPickerV2ViewModelSearchPlacesClosure(query, this, onComplete)
            )
        }
    }

    fun selectGym(
        gym: WapLocationEntity,
        screen: AnalyticsTracker,
        breadcrumbRegion: String,
        permissionGranted: Boolean = false
    ) {
        // The in-progress event is logged before the coroutine starts, so it is recorded even if
        // initialization never completes.
        logGymSelection(
            ConfirmationDialogState.confirmationDialogStateInProgress,
            screen,
            breadcrumbRegion,
            gym.isFavorite,
            permissionGranted
        )
        viewModelScope.launch {
            // Idle is posted before initialization starts so that any earlier outcome event is
            // replaced while the call runs.
            uiEventSource.postValue(LocationPickerState.Idle)
            // initialize the application with the selected location and report the outcome.
            when (val state =
                initializeApplicationData.invoke(
                    InitializeApplicationData.InitializeApplicationInput.WithSelectedLocation(
                        gym.id
                    )
                )) {
                is InitState.Loading -> {
                    // A Loading result maps to Idle, with no success or failure logged.
                    uiEventSource.postValue(LocationPickerState.Idle)
                }
                is InitState.Ready -> {
                    logGymSelection(
                        ConfirmationDialogState.confirmationDialogStateSuccess,
                        screen,
                        breadcrumbRegion,
                        gym.isFavorite,
                        permissionGranted
                    )
                    uiEventSource.postValue(LocationPickerState.Loaded)
                }
                is InitState.LoginRequired -> {
                    // A login-required result is logged as failed with reason "Reauth" and moves
                    // the screen to Searching.
                    logGymSelection(
                        ConfirmationDialogState.confirmationDialogStateFailed,
                        screen,
                        breadcrumbRegion,
                        gym.isFavorite,
                        permissionGranted,
                        "Reauth"
                    )
                    uiEventSource.postValue(LocationPickerState.Searching)
                }
                is InitState.Error -> {
                    logGymSelection(
                        ConfirmationDialogState.confirmationDialogStateFailed,
                        screen,
                        breadcrumbRegion,
                        gym.isFavorite,
                        permissionGranted,
                        state.error.message
                    )
                    // The error's message goes to the log and the error itself to the Failure
                    // event.
                    uiEventSource.postValue(LocationPickerState.Failure(state.error))
                }
                else -> {
                    // Any other InitState is logged as failed with reason "Restart" and posted as
                    // Ready.
                    logGymSelection(
                        ConfirmationDialogState.confirmationDialogStateFailed,
                        screen,
                        breadcrumbRegion,
                        gym.isFavorite,
                        permissionGranted,
                        "Restart"
                    )
                    uiEventSource.postValue(LocationPickerState.Ready)
                }
            }
        }
    }

    fun selectLocationAutocomplete(
        autocompleteItem: AutocompleteResult,
        region: String,
        permission: Boolean
    ) {
        // Logged before the item is handled, for both kinds of result.
        BreadcrumbTracker.logGymEvent(
            name = EventName.locationSelect,
            type = NewRelicLog.BreadcrumbType.INTERACTION,
            region = region,
            screen = AnalyticsEvents2.locationPicker(),
            action = ActionName.autocompleteSelect,
            numberOfGyms = locations.value?.count() ?: 0,
            isLocationUsageAuthorized = permission
        )

        when (autocompleteItem) {
            is AutocompleteResult.NameAutocompleteResult -> {
                // Clearing the selection before moving the camera means that the next list build
                // sees no selected gym and focuses its first item.
                clearSelectedGym()
                onCameraMoved(autocompleteItem.latitude, autocompleteItem.longitude)
            }
            is AutocompleteResult.PlacesAutocompleteResult -> {
                // Requests only the place's location field, tied to the current autocomplete
                // session token.
                val fetchPlaceRequest =
                    FetchPlaceRequest.builder(
                        autocompleteItem.placeId,
                        listOf(Place.Field.LOCATION)
                    )
                        .setSessionToken(sessionToken)
                        .build()

                // The request is asynchronous; the camera moves only in the success listener, and
                // only when the place has a location.
                placesClient.fetchPlace(fetchPlaceRequest)
                    .addOnSuccessListener { response: FetchPlaceResponse ->
                        sessionToken = null
                        // The token is cleared on any successful response, so the next search
                        // opens a new session even when the place has no location.
                        val latLng = response.place.location
                        if (latLng != null) {
                            clearSelectedGym()
                            onCameraMoved(latLng.latitude, latLng.longitude)
                        }
                    }
                    .addOnFailureListener { it.printStackTrace() }
            }
        }
    }

    fun selectFirstGym() {
        // Uses the raw fetched order, not the distance-sorted list, and does nothing when no gyms
        // have loaded.
        gyms.value?.firstOrNull()?.let {
            selectGym(it, AnalyticsEvents2.gymList(), AnalyticsScope.region())
        }
    }

    fun selectFirstLocation() {
        // Takes the first item of the built list, which is the first after sorting when a centre
        // was known, and only recentres the map.
        locations.value?.firstOrNull()?.locationEntity?.let {
            onCameraMoved(
                it.latitude,
                it.longitude
            )
        }
    }

    fun clearSelectedGym() = selectedGym.postValue(null)

    fun favoriteLocation(
        location: WapLocationEntity,
    ) {
        viewModelScope.launch {
            try {
                // Sends the inverse of the location's current favourite flag, so calling this
                // twice with the same entity sends the same value twice.
                updateLocationFavoriteStatus.invoke(
                    FavoriteStatusRequest(
                        location.id,
                        !location.isFavorite
                    )
                )
                // The list is reloaded only after the update succeeds; refresh starts its own
                // coroutine and reports its own failures.
                refresh()
            } catch (e: Exception) {
                uiEventSource.postValue(
                    LocationPickerState.Failure(e)
                )
            }
        }
    }

    fun selectLocation(location: WapLocationEntity) {
        // The pin is posted before the selection, so both change together for the same location.
        updatePinLocation(location.latitude, location.longitude)
        selectedGym.postValue(location)
    }

}
