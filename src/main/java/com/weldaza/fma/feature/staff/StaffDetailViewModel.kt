/*
 * Loads one staff record and exposes it and values derived from it as LiveData for a detail
 * screen. loadStaff turns loading on and runs GetStaff in viewModelScope. On success it posts the
 * entity, and the mapped name, image URL and bio recompute from it. On failure it sets up
 * emptyScreenViewModel with a network or generic error and raises showEmptyError. Loading is
 * turned off after either outcome.
 */
package com.weldaza.fma.feature.staff

import android.text.Spanned
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.android.volley.NoConnectionError
import com.weldaza.fma.core.data.remote.exception.NoNetworkException
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.core.functional.SuspendComposeResult
import com.weldaza.fma.feature.empty.presentation.viewmodel.EmptyScreenViewModel
import com.weldaza.fma.feature.staff.domain.interactor.GetStaff
import com.weldaza.properrideshop.R
import app.model2.StaffEntity
import app.common.fullName
import emptystate.EmptyViewData
import request.StaffRequest
import kotlinx.coroutines.launch

class StaffDetailViewModel(private val getStaff: GetStaff) : ViewModel() {

    val emptyScreenViewModel = EmptyScreenViewModel()

    private val mutableStaff = MutableLiveData<StaffEntity>()
    val staff: LiveData<StaffEntity> = mutableStaff
    val fullName: LiveData<String> = staff.map {
        it.fullName()
    }
    private val imageUrl = staff.map {
        it.imageUrl
    }
    /**
     * A null bio becomes an empty string, so fromHtml always gets text to parse.
     */
    val bio: LiveData<Spanned> = staff.map {
        HtmlCompat.fromHtml(it.bio.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    private val mutableIsLoading = MutableLiveData(false)
    /**
     * The identity map gives callers a read-only view of the loading flag.
     */
    val isLoading: LiveData<Boolean> = mutableIsLoading.map { it }

    private val mutableShowEmptyError = MutableLiveData(false)
    val showEmptyError: LiveData<Boolean> = mutableShowEmptyError.map { it }

    fun loadStaff(staffId: Long, siteId: String) {
        // postValue lets the flag be set from any thread, and the value reaches observers later on
        // the main thread.
        mutableIsLoading.postValue(true)
        viewModelScope.launch {
            when (val result = SuspendComposeResult.result { getStaff(StaffRequest(staffId, siteId)) }) {
                is Result2.Success -> mutableStaff.postValue(result.value)
                is Result2.Error -> {
                    // Volley's NoConnectionError and NoNetworkException both lead to the same
                    // network error screen.
                    when (result.error) {
                        is NoNetworkException, is NoConnectionError -> {
                            emptyScreenViewModel.showNetworkError()
                        }
                        else -> {
                            emptyScreenViewModel.setArgs(
                                EmptyViewData(
                                    header = R.string.class_detail_loading_error,
                                    showRefreshButton = true
                                )
                            )
                        }
                    }
                    // Both error branches raise this flag after configuring the empty screen.
                    mutableShowEmptyError.postValue(true)
                }
            }
            mutableIsLoading.postValue(false)
        }
    }
}
