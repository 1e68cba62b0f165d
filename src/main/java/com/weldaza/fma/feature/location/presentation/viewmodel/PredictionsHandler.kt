package com.weldaza.fma.feature.location.presentation.viewmodel

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import app.location.AutocompleteResult

/**
 * Handles the result of a call to the Google Places API for predictions matching the query string.
 *
 * Known locations whose name starts with the query come first, followed by the
 * autocomplete predictions retrieved from Google Places, in the list of address suggestions.
 */
internal class PredictionsHandler(
  private val viewModel: LocationPickerV2ViewModel,
  private val onComplete: () -> Unit,
  private val query: String,
) : Function1<FindAutocompletePredictionsResponse, Unit> {
  override fun invoke(response: FindAutocompletePredictionsResponse) {
    val autocompleteResults: MutableList<AutocompleteResult> = mutableListOf()
    // Known locations match case-insensitively by name prefix. An empty query matches all, and no
    // loaded locations gives no local entries.
    val wapLocations = viewModel.locations.value?.filter {
      it.locationEntity.locationName.startsWith(query, true)
    }
      ?.map {
        AutocompleteResult.NameAutocompleteResult(
          primaryText = it.locationEntity.locationName,
          secondaryText = it.locationEntity.address,
          latitude = it.locationEntity.latitude,
          longitude = it.locationEntity.longitude
        )
      } ?: listOf()
    // Local matches go in first so they appear above Places predictions.
    autocompleteResults.addAll(wapLocations)
    autocompleteResults.addAll(
      response.autocompletePredictions.map {
        // Passing null to the text getters gives plain text without match highlighting.
        AutocompleteResult.PlacesAutocompleteResult(
          primaryText = it.getPrimaryText(null).toString(),
          secondaryText = it.getSecondaryText(null).toString(),
          placeId = it.placeId
        )
      })
    // postValue works from any thread, but observers may not have the new list yet when onComplete
    // runs.
    viewModel.autocompleteResults.postValue(autocompleteResults)
    onComplete()
  }
}
