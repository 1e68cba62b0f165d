package com.weldaza.fma.feature.book.classes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.ClassEntity
import app.model2.StaffChoice
import app.model2.StaffEntity
import app.model2.WapLocationSettingsEntity
import app.site.SiteSettings
import com.weldaza.fma.core.functional.DispatcherProvider
import com.weldaza.fma.feature.location.domain.interactor.GetSiteSettings
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import java.time.LocalDate
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

/**
 * The instructor and site toggle will not be available and will be hidden if the location doesn't
 * have that feature enabled
 */
class BookFilterViewModel(
    private val getGymSettings: GetGymSettings,
    private val getSiteSettings: GetSiteSettings,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    fun getGymEnabled(): LiveData<Boolean> {
        return gymEnabled
    }

    private val gymEnabled = MutableLiveData(false)

    fun getSiteEnabled(): LiveData<Boolean> {
        return siteEnabled
    }

    private val siteEnabled = MutableLiveData(false)

    fun getSiteFlag(): LiveData<Boolean> {
        return siteFlag
    }

    private val siteFlag = MutableLiveData(false)

    fun getShowDuration(): LiveData<Boolean> = showDuration

    private val showDuration = MutableLiveData(false)

    fun getShowClassCapacity(): LiveData<Boolean> = showClassCapacity

    private val showClassCapacity = MutableLiveData(false)

    /** list of possible instructors to filter by */
    var classes: List<StaffEntity> = emptyList()
    var selectedClasses: List<StaffEntity> = emptyList()

    /** The instructors currently used to filter the schedule */
    fun getActiveFilters(): List<StaffEntity> = selectedClasses

    /**
     * Must stay below the LiveData fields, because property initializers and init blocks run in
     * declaration order and the collectors post into those fields.
     */
    init {
        fetchSettings()
    }

    private fun fetchSettings() {
        // Separate coroutines, so a site settings flow that never completes does not stop the gym
        // settings from being collected.
        viewModelScope.launch {
            getSiteSettings.asFlowUseCase()
                .flowOn(dispatcherProvider.ioDispatcher)
                .collect(SiteSettingsCollector(this@BookFilterViewModel))
        }
        viewModelScope.launch {
            getGymSettings()
                .flowOn(dispatcherProvider.ioDispatcher)
                .collect(GymSettingsCollector(this@BookFilterViewModel))
        }
    }

    // If newCheckedList is not null, the list selections get updated and then the map is filtered
    // Otherwise, if newCheckedList is null, then the previous selected list of instructors is used
    // to filter instead
    fun filterClassMap(
        newCheckedList: List<Boolean>? = null,
        classesByDate: Map<LocalDate, List<ClassEntity>?>
    ): Map<LocalDate, List<ClassEntity>?> {
        // Entries of newCheckedList line up by position with classes, so it must be at least as
        // long as classes. Any extra entries are ignored.
        val updatedSelectedClasses: List<StaffEntity>
        if (newCheckedList != null) {
            updatedSelectedClasses = mutableListOf()
            for (index in classes.indices) {
                // if the class at that position in the classes list is checked, add to selected
                if (newCheckedList[index]) {
                    updatedSelectedClasses.add(classes[index])
                }
            }
        } else {
            updatedSelectedClasses = selectedClasses
        }

        val filteredClassesMap = mutableMapOf<LocalDate, List<ClassEntity>?>()

        // if anything is selected, filter through map and add day's class to the new map
        if (updatedSelectedClasses.isNotEmpty()) {
            for ((date, classList) in classesByDate) {
                // A date mapped to null stays null. A day with no matching class keeps its key
                // with an empty list.
                val filteredClassList = classList?.filter { classEntity ->
                    val classStaff = when (val currStaffChoice = classEntity.instructor) {
                        is StaffChoice.NamedStaff -> currStaffChoice.staff
                        is StaffChoice.SubstituteStaff -> currStaffChoice.staff
                        else -> null
                    }
                    // Classes match on staffId against any selected instructor, whether that
                    // instructor is named or a substitute.
                    updatedSelectedClasses.any { it.staffId == classStaff?.staffId }
                }
                filteredClassesMap[date] = filteredClassList
            }
        } else { // if nothing is selected, the entire list is valid
            // With no instructors selected, every day is copied through unchanged.
            filteredClassesMap.putAll(classesByDate)
        }
        // The selection is stored so that a later call without newCheckedList filters by the same
        // instructors.
        selectedClasses = updatedSelectedClasses
        return filteredClassesMap
    }

    /**
     * Clears any filters being used and fetches new settings
     */
    fun resetFilters() {
        // postValue is applied later on the main thread, so values that fetchSettings posts
        // afterwards win.
        gymEnabled.postValue(false)
        siteEnabled.postValue(false)
        siteFlag.postValue(false)
        classes = emptyList()
        selectedClasses = emptyList()
        fetchSettings()
    }

    private class SiteSettingsCollector(private val viewModel: BookFilterViewModel) :
        FlowCollector<SiteSettings> {
        override suspend fun emit(value: SiteSettings) {
            viewModel.siteFlag.postValue(value.substituteInRed)
        }
    }

    private class GymSettingsCollector(private val viewModel: BookFilterViewModel) :
        FlowCollector<WapLocationSettingsEntity> {
        override suspend fun emit(value: WapLocationSettingsEntity) {
            // A single setting, showBookFilter, drives both the instructor toggle and the site
            // toggle.
            viewModel.gymEnabled.postValue(value.showBookFilter)
            viewModel.siteEnabled.postValue(value.showBookFilter)
            viewModel.showDuration.postValue(value.showClassDuration)
            viewModel.showClassCapacity.postValue(value.showClassCapacity)
        }
    }
}
