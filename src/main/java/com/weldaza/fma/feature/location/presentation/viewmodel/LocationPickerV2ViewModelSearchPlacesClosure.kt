package com.weldaza.fma.feature.location.presentation.viewmodel

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Handles searches for autocomplete predictions from Google Places.
 *
 * Autocomplete predictions retrieved from Google Places will appear in the list
 * of address suggestions.
 *
 * Invokes an autocomplete predictions lookup via the Google Places API.
 */
internal class LocationPickerV2ViewModelSearchPlacesClosure(
  private val query: String,
  private val viewModel: LocationPickerV2ViewModel,
  private val onComplete: () -> Unit
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Reusing the view model's session token groups the requests into one autocomplete session.
    val request = FindAutocompletePredictionsRequest.builder()
      .setQuery(query)
      .setSessionToken(viewModel.sessionToken)
      .build()
    viewModel.placesClient.findAutocompletePredictions(
      request
    )
      .addOnSuccessListener(PredictionsHandler(viewModel, onComplete, query))
      .addOnFailureListener {
        // Places API exception handling
        it.printStackTrace()
        // A failure clears the suggestions, but onComplete is not called, unlike on success.
        viewModel.autocompleteResults.postValue(listOf())
      }
  }
}
