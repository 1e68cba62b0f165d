/*
 * Holds the booking screen's state as LiveData for BookFragment. Location mode, filter visibility
 * and selected location come from flows through asLiveData, collected in the view model's context
 * while observed; loading, tabs, staff, filter count and the empty-state flag are set by the
 * methods below. fetchTabs keeps a single tab collection alive through tabsJob and wraps each
 * emission or failure in a Result, while fetchStaff publishes only a loaded staff list.
 */
package com.weldaza.fma.feature.book

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.model2.StaffEntity
import app.model2.Tab
import app.model2.WapLocationEntity
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.feature.book.domain.interactor.GetSubscriberTabs
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import com.weldaza.fma.feature.navigation.domain.interactor.GetLocationMode
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import com.weldaza.fma.feature.staff.domain.interactor.GetAllStaff
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import request.TabRequestContext
import staffstate.StaffState

class BookViewModel(
    private val getSubscriberTabs: GetSubscriberTabs,
    getLocationMode: GetLocationMode,
    getSelectedLocation: GetSelectedLocation,
    getGymSettings: GetGymSettings,
    private val getAllStaff: GetAllStaff,
) : ViewModel() {

    val isSingleLocation: LiveData<Boolean> =
        BookViewModelIsSingleLocationInlinedMapClosure(getLocationMode())
            .catch(BookViewModelIsSingleLocationClosure3())
            .asLiveData(viewModelScope.coroutineContext)

    val isFilterVisible: LiveData<Boolean> =
        getGymSettings()
            .map { it.showBookFilter }
            .catch(BookViewModelGetScheduleFilterSettingClosure2())
            .asLiveData(viewModelScope.coroutineContext)

    val selectedLocation: LiveData<WapLocationEntity?> =
        getSelectedLocation().asLiveData(viewModelScope.coroutineContext)

    private val _filterCount = MutableLiveData(0)
    val filterCount: LiveData<Int> = _filterCount

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _isEmptyStateShown = MutableLiveData(false)
    val isEmptyStateShown: LiveData<Boolean> = _isEmptyStateShown

    private val _tabs = MutableLiveData<Result<List<Tab>>>()
    val tabs: LiveData<Result<List<Tab>>> = _tabs

    private val _staff = MutableLiveData<List<StaffEntity>>(emptyList())
    val staff: LiveData<List<StaffEntity>> = _staff

    private var tabsJob: Job? = null

    fun fetchTabs(forceNetwork: Boolean = false) {
        // Cancelling the previous collection stops an older load from overwriting a newer one.
        tabsJob?.cancel()
        _isLoading.value = true
        tabsJob = viewModelScope.launch {
            // Being upstream of collect, catch sees only failures of the tabs flow itself, and
            // both paths clear the loading flag; the flow may emit more than once, each emission
            // replacing the tabs value.
            getSubscriberTabs(TabRequestContext(forceNetwork = forceNetwork))
                .catch { error ->
                    _isLoading.value = false
                    _tabs.value = Result.failure(error)
                }
                .collect { tabs ->
                    _isLoading.value = false
                    _tabs.value = Result.success(tabs)
                }
        }
    }

    fun fetchStaff() {
        viewModelScope.launch {
            // Any exception from getAllStaff becomes an error state, and only a LoadedState
            // replaces the list, so a failed fetch keeps the previous staff.
            val state = try {
                getAllStaff(Unit)
            } catch (error: Exception) {
                StaffState.ErrorState(error.message)
            }
            if (state is StaffState.LoadedState) {
                _staff.value = state.staffList
            }
        }
    }

    fun setFilterCount(count: Int, isApplied: Boolean) {
        // The count survives only when applied: (3, true) gives 3 and (3, false) gives 0.
        _filterCount.value = if (isApplied) count else 0
    }

    fun setEmptyStateShown(isShown: Boolean) {
        _isEmptyStateShown.value = isShown
    }
}
