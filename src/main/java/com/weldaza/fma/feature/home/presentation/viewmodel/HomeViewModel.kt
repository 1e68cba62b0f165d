/*
 * Runs the home screen: it loads login status, the selected location and the home modules, then
 * turns each module into its own child view model. load() clears the module list and starts three
 * flow collections, each held in a Job that is cancelled before it is relaunched. loadModules()
 * first reorders the items for What's Hot, then attaches confirmed spot reservations to class
 * entries, and then builds one child view model per item. The LiveData events of each child are
 * registered as sources of the SingleEventMediatorLiveData fields that the screen observes.
 * isLoaded decides whether load() does anything, and only refreshNextVisit() and the
 * development-endpoint branch reset it.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.core.domain.WapPromoGroupEntity
import com.weldaza.fma.core.functional.SingleEventMediatorLiveData
import com.weldaza.fma.core.functional.SingleEventMutableLiveData
import com.weldaza.fma.core.functional.composeWithResult
import com.weldaza.fma.feature.book.domain.interactor.AppointmentDetailV2Flag
import com.weldaza.fma.feature.book.domain.interactor.SignInClient
import com.weldaza.fma.feature.renmelix.domain.GetSelectedSubscriberClientId
import com.weldaza.fma.feature.home.domain.interactor.GetHomeModules
import com.weldaza.fma.feature.home.domain.interactor.GetPromoGroups
import com.weldaza.fma.feature.home.domain.interactor.GetPromos
import com.weldaza.fma.feature.home.presentation.HomeListState
import com.weldaza.fma.feature.home.presentation.HomeModulesState
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedGymInfo
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import com.weldaza.fma.feature.location.domain.interactor.GetSiteSettings
import com.weldaza.fma.feature.location.domain.interactor.LocationInteractor
import com.weldaza.fma.feature.navigation.domain.interactor.GetLocationMode
import com.weldaza.fma.feature.performancemetrics.domain.interactor.GetAppointmentsWithMetrics
import com.weldaza.fma.feature.profile.domain.interactor.CancelAppointmentFlow
import com.weldaza.fma.feature.profile.domain.interactor.CancelClass
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.video.domain.interactor.BuildUriWithNonce
import com.weldaza.properrideshop.R
import com.mindbodyonline.connect.utils.Endpoint
import com.mindbodyonline.pickaspot.domain.ClassId
import com.mindbodyonline.pickaspot.domain.ClassLocation
import com.mindbodyonline.pickaspot.domain.Location
import com.mindbodyonline.pickaspot.domain.Site
import com.mindbodyonline.pickaspot.domain.SpotReservation
import com.mindbodyonline.pickaspot.domain.usecase.SpotLookup
import payments.ApiConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.mapper.toPickaSpotClientId
import app.home.mapping.VisitMapper
import app.model2.HomeClassEntity
import app.model2.HomeScreenItem
import app.model2.HomeWhatsHotEntity
import request.HomeModuleRequest
import request.PromoRequest

/**
 * Several interactors are only passed through to the child view models built in loadModules.
 * NextVisitViewModel receives getSiteSettings, signInClient, cancelClass, cancelAppointment and
 * buildUriWithNonce. LastVisitViewModel receives getGymSettings, getAppointmentsWithMetrics and
 * getWapGlobalSettings, and WhatsHotViewModel also receives getWapGlobalSettings.
 */
class HomeViewModel(application: Application,
    private val getHomeModules: GetHomeModules,
    private val userLoginStatus: GetUserLoginStatus,
    private val getSelectedLocation: GetSelectedLocation,
    private val getGymSettings: GetGymSettings,
    private val getSiteSettings: GetSiteSettings,
    internal val getLocationMode: GetLocationMode,
    private val getSelectedSubscriberClientId: GetSelectedSubscriberClientId,
    private val getReservation: SpotLookup,
    private val signInClient: SignInClient,
    private val cancelClass: CancelClass,
    private val cancelAppointment: CancelAppointmentFlow,
    private val buildUriWithNonce: BuildUriWithNonce,
    private val getAppointmentsWithMetrics: GetAppointmentsWithMetrics,
    private val getSelectedGymInfo: GetSelectedGymInfo,
    private val getPromos: GetPromos,
    private val getPromoGroups: GetPromoGroups,
    private val getWapGlobalSettings: LocationInteractor,
    val isNewAppointmentDetailEnabled: AppointmentDetailV2Flag,
) : AndroidViewModel(application) {

    /**
     * Gate for load(). It becomes true as soon as a load starts, so later load() calls do nothing
     * until refreshNextVisit() or the development-endpoint branch of fetchModules sets it back to
     * false.
     */
    internal var isLoaded = false
    /**
     * These three jobs are launched in viewModelScope, so they end when the view model is cleared.
     * Each one is cancelled before it is replaced, so at most one collection per flow is running.
     */
    private var homeJob: Job? = null
    private var fetchJob: Job? = null
    private var locationJob: Job? = null

    val isLoading = MutableLiveData(false)
    val toolbarStyleRes =
        MutableLiveData(R.style.Headline5_Medium_ColorPrimaryToolbar)

    val toolbarTitle = MutableLiveData<String?>()
    val subtitleStyleRes =
        MutableLiveData(R.style.Subtitle1_ColorPrimaryToolbar)
    /**
     * Child view models in display order, one per home item. load() sets this to an empty list,
     * and loadModules replaces it with a whole new list.
     */
    val modules = MutableLiveData<List<ViewModel>>()
    /**
     * Starts true, is set true again by load(), and is set false once loadModules has posted the
     * modules or the development branch of fetchModules has run.
     */
    val isRefreshing = MutableLiveData(true)
    val locationState = MutableLiveData<HomeModulesState>()
    val isSignedIn = MutableLiveData(false)
    /**
     * Mutable source kept private, and exposed only as the read-only messengerAiEnabled.
     */
    private val messengerAiEnabledFlag = MutableLiveData(false)
    val messengerAiEnabled: LiveData<Boolean> = messengerAiEnabledFlag

    /**
     * Derived from modules through the mapping closure, so it is recomputed each time a new module
     * list is posted.
     */
    val hasNoModules: LiveData<Boolean> = modules.map(HomeViewModelHasNoModulesClosure)
    /**
     * Built with the liveData builder, so the closure runs in a coroutine only while the LiveData
     * has active observers.
     */
    val showLocationPickerIcon: LiveData<Boolean> = liveData(block = HomeViewModelShowLocationPickerIconClosure(this))

    /**
     * Set only by showLocationPicker(). The event fields below it are likewise set only by
     * showSignIn() and showCancel().
     */
    private val showLocationPickerEvent = SingleEventMutableLiveData<Boolean>()
    val locationPickerEvent: LiveData<Boolean> = showLocationPickerEvent

    private val showSignInEvent = SingleEventMutableLiveData<Boolean>()
    val signInEvent: LiveData<Boolean> = showSignInEvent

    private val showCancelEvent = SingleEventMutableLiveData<Boolean>()
    val cancelEvent: LiveData<Boolean> = showCancelEvent

    /** Opens the details of a visit or class from the next visit and upcoming classes cards. */
    internal val navigationEventSource = SingleEventMediatorLiveData<ClassAction>()
    val navigationEvent: LiveData<ClassAction> = navigationEventSource

    /** Outcome of a check-in from the next visit card. */
    internal val visitEventSource = SingleEventMediatorLiveData<Outcome>()
    val visitEvent: LiveData<Outcome> = visitEventSource

    /** Livestream join state of the next visit. */
    internal val nextVisitEventSource = SingleEventMediatorLiveData<JoinState>()
    val nextVisitEvent: LiveData<JoinState> = nextVisitEventSource

    /** Cancellation of the next visit: confirmation requested, done, or failed. */
    internal val cancellationEventSource = SingleEventMediatorLiveData<LoadState>()
    val cancellationEvent: LiveData<LoadState> = cancellationEventSource

    /** Leaving the waitlist of the next visit. */
    internal val waitlistEventSource = SingleEventMediatorLiveData<FetchStatus>()
    val waitlistEvent: LiveData<FetchStatus> = waitlistEventSource

    /** Book request from the card shown when nothing is booked. */
    internal val bookEventSource = SingleEventMediatorLiveData<Boolean>()
    val bookEvent: LiveData<Boolean> = bookEventSource

    /** "View all" on the upcoming classes card. */
    internal val viewAllEventSource = SingleEventMediatorLiveData<Boolean>()
    val viewAllEvent: LiveData<Boolean> = viewAllEventSource

    /** Write or edit a review of the last visit. */
    internal val reviewEventSource = SingleEventMediatorLiveData<ReviewAction>()
    val reviewEvent: LiveData<ReviewAction> = reviewEventSource

    /** Open the performance metrics of the last visit. */
    internal val metricsEventSource = SingleEventMediatorLiveData<HomeListState?>()
    val metricsEvent: LiveData<HomeListState?> = metricsEventSource

    /**
     * Receives values from the refreshTrigger of each NewVideosViewModel, and also directly from
     * showRefresh().
     */
    internal val refreshEventSource = SingleEventMediatorLiveData<Boolean>()
    val refreshEvent: LiveData<Boolean> = refreshEventSource

    /**
     * Receives the message LiveData of each NewVideosViewModel.
     */
    internal val errorEventSource = SingleEventMediatorLiveData<String>()
    val errorEvent: LiveData<String> = errorEventSource

    /**
     * Receives the promoGroup LiveData of each WhatsHotViewModel created in loadModules.
     */
    internal val promoGroupEventSource = SingleEventMediatorLiveData<WapPromoGroupEntity?>()
    val promoGroupEvent: LiveData<WapPromoGroupEntity?> = promoGroupEventSource

    /**
     * Loading starts as soon as the view model is created. After this, isLoaded is true, so a
     * load(false) from the screen does nothing until the flag is reset.
     */
    init {
        load(false)
    }

    /**
     * Posts true only when both enableMessengerAi is set and the token is not blank. For example,
     * a true flag with a token of only spaces posts false. postValue allows this to run off the
     * main thread.
     */
    internal suspend fun loadMessengerAi() {
        getGymSettings.asSuspending().also {
            messengerAiEnabledFlag.postValue(it.enableMessengerAi && it.messengerAiToken.isNotBlank())
        }
    }

    /**
     * Works in two passes over the reordered items. The first pass collects class entries and
     * fills in their spot reservations, and the second pass builds the child view models from
     * those same entity objects.
     */
    internal suspend fun loadModules(modules: List<HomeScreenItem>) {
        val moduleList = mutableListOf<ViewModel>()
        val spotsMap = mutableMapOf<ClassId, MutableList<HomeClassEntity>>()
        // Both passes use this reordered list, so a What's Hot item, when one is added, also gets
        // a view model.
        val hotModules = processModulesForWhatsHot(modules)

        // Group class entries by class id so spot reservations can be attached to them
        for (module in hotModules) {
            when (module) {
                is HomeScreenItem.NextClassVisitEntity -> {
                    val classId = ClassId(module.scheduleInstance.classInstanceId.toString())
                    // Entries with the same class instance id share one list. For example, a next
                    // visit and the same class inside the upcoming list both end up under one key,
                    // so both receive the reservation.
                    spotsMap[classId]?.add(module.scheduleInstance) ?: run { spotsMap[classId] = mutableListOf(module.scheduleInstance) }
                }

                is HomeScreenItem.UpcomingClassesEntity -> {
                    module.classes.forEach { homeClassEntity ->
                        val classId = ClassId(homeClassEntity.classInstanceId.toString())
                        spotsMap[classId]?.add(homeClassEntity) ?: run { spotsMap[classId] = mutableListOf(homeClassEntity) }
                    }
                }

                is HomeScreenItem.LastClassVisitEntity -> {
                    val classId = ClassId(module.scheduleInstance.classInstanceId.toString())
                    spotsMap[classId]?.add(module.scheduleInstance) ?: run { spotsMap[classId] = mutableListOf(module.scheduleInstance) }
                }
                else -> {}
            }
        }
        // The lookup is skipped when no class entries exist or when no subscriber client id is
        // selected. In that case each entity keeps whatever spotReservation it already had.
        if (spotsMap.isNotEmpty()) {
            val clientId = getSelectedSubscriberClientId()
            clientId?.let {clientId->
                val reservations = try {
                    // Each class id is looked up with the site and location of the first entity in
                    // its list, and the third ClassLocation argument is always null.
                    val classLocationsMap = spotsMap.mapValues { (_, classes) ->
                        val classItem = classes.first()
                        ClassLocation(
                            Site(classItem.location.siteId.toString()),
                            Location(classItem.location.locationId.toString()),
                            null,
                        )
                    }
                    getReservation.lookup(clientId.toPickaSpotClientId(), classLocationsMap)
                } catch (exception: Exception) {
                    emptyMap()
                }
                // Only reservations with status CONFIRMED are kept, and every other status is
                // ignored.
                val confirmedReservations = reservations.filter { (_, reservation) ->
                    when (reservation.status) {
                        SpotReservation.Status.CONFIRMED -> true
                        else -> false
                    }
                }
                for ((classId, reservation) in confirmedReservations) {
                    // The reservation is set on every entity grouped under that class id. A
                    // returned class id that is not in spotsMap is ignored.
                    spotsMap[classId]?.forEach { it.spotReservation = reservation }
                }
            }
        }

        // Item order is kept. Each known item type produces exactly one child view model, and item
        // types not listed here are skipped without a view model.
        for (module in hotModules) {
            when (module) {
                is HomeScreenItem.WelcomeMessageEntity -> CustomHomeMessageViewModel().also {
                    it.postEntity(module)
                }.run(moduleList::add)

                is HomeScreenItem.WhatsHotEntity -> WhatsHotViewModel(this@HomeViewModel.getApplication(), getWapGlobalSettings).also {
                    it.setItems(module.promoGroups)
                    // Each child's LiveData becomes a source of the matching mediator, with an
                    // observer built from a closure object that holds this view model.
                    promoGroupEventSource.addSource(it.promoGroup, FunctionObserver(HomeViewModelLoadModulesClosure4x2x1(this)))
                }.run(moduleList::add)

                is HomeScreenItem.NextClassVisitEntity -> NextVisitViewModel(
                    getSiteSettings,
                    signInClient,
                    cancelClass,
                    cancelAppointment,
                    buildUriWithNonce
                ).also {
                    it.setVisitState(VisitMapper.toClassVisitItem(module))
                    // A next-visit card feeds five mediators: navigation, sign-in outcome,
                    // cancellation, waitlist and join state.
                    navigationEventSource.addSource(it.visitDetailsEventsLive, FunctionObserver(HomeViewModelLoadModulesClosure4x3x1(this)))
                    visitEventSource.addSource(it.signInEventsLive, FunctionObserver(HomeViewModelLoadModulesClosure4x3x2(this)))
                    cancellationEventSource.addSource(it.cancelEventsLive, FunctionObserver(HomeViewModelLoadModulesClosure4x3x3(this)))
                    waitlistEventSource.addSource(it.waitlistEventsLive, FunctionObserver(HomeViewModelLoadModulesClosure4x3x4(this)))
                    nextVisitEventSource.addSource(it.actionEventsLive, FunctionObserver(HomeViewModelLoadModulesClosure4x3x5(this)))
                }.run(moduleList::add)

                is HomeScreenItem.NextAppointmentVisitEntity -> NextVisitViewModel(
                    getSiteSettings,
                    signInClient,
                    cancelClass,
                    cancelAppointment,
                    buildUriWithNonce,
                ).also {
                    it.setVisitState(VisitMapper.toAppointmentVisitItem(module))
                    navigationEventSource.addSource(it.visitDetailsEventsLive, FunctionObserver(HomeViewModelLoadModulesClosure4x4x1(this)))
                    visitEventSource.addSource(it.signInEventsLive, FunctionObserver(HomeViewModelLoadModulesClosure4x4x2(this)))
                    cancellationEventSource.addSource(it.cancelEventsLive, FunctionObserver(HomeViewModelLoadModulesClosure4x4x3(this)))
                    waitlistEventSource.addSource(it.waitlistEventsLive, FunctionObserver(HomeViewModelLoadModulesClosure4x4x4(this)))
                    nextVisitEventSource.addSource(it.actionEventsLive, FunctionObserver(HomeViewModelLoadModulesClosure4x3x5(this)))
                }.run(moduleList::add)

                is HomeScreenItem.EmptyHomeItem -> NoUpcomingVisitViewModel().also {
                    // The empty card's visibleState LiveData is what feeds bookEventSource.
                    bookEventSource.addSource(it.visibleState(), FunctionObserver(HomeViewModelLoadModulesClosure4x5x1(this)))
                }.run(moduleList::add)

                is HomeScreenItem.UpcomingClassesEntity -> UpcomingClassesViewModel().also {
                    it.setUpcomingClasses(module)
                    // Upcoming classes forward both "view all" and class navigation. Navigation
                    // shares navigationEventSource with the next-visit cards.
                    viewAllEventSource.addSource(it.viewAllEvents, FunctionObserver(HomeViewModelLoadModulesClosure4x6x1(this)))
                    navigationEventSource.addSource(it.navigation, FunctionObserver(HomeViewModelLoadModulesClosure4x6x2(this)))
                }.run(moduleList::add)

                is HomeScreenItem.LastClassVisitEntity -> LastVisitViewModel(
                    getGymSettings,
                    getAppointmentsWithMetrics,
                    getWapGlobalSettings
                ).also {
                    it.setLastVisit(VisitMapper.toClassVisit(module))
                    // Class and appointment last-visit cards both feed the review and metrics
                    // mediators.
                    reviewEventSource.addSource(it.getNavigationEvents(), FunctionObserver(HomeViewModelLoadModulesClosure4x7x1(this)))
                    metricsEventSource.addSource(it.metricsEvents, FunctionObserver(HomeViewModelLoadModulesClosure4x7x2(this)))
                }.run(moduleList::add)

                is HomeScreenItem.LastAppointmentVisitEntity -> LastVisitViewModel(
                    getGymSettings,
                    getAppointmentsWithMetrics,
                    getWapGlobalSettings,
                ).also {
                    it.setLastVisit(VisitMapper.toAppointmentVisit(module))
                    reviewEventSource.addSource(it.getNavigationEvents(), FunctionObserver(HomeViewModelLoadModulesClosure4x8x1(this)))
                    metricsEventSource.addSource(it.metricsEvents, FunctionObserver(HomeViewModelLoadModulesClosure4x8x2(this)))
                }.run(moduleList::add)

                is HomeScreenItem.NewVideosEntity -> NewVideosViewModel().also {
                    it.setEntity(module)
                    refreshEventSource.addSource(it.refreshTrigger, FunctionObserver(HomeViewModelLoadModulesClosure4x9x1(this)))
                    errorEventSource.addSource(it.message, FunctionObserver(HomeViewModelLoadModulesClosure4x9x2(this)))
                }.run(moduleList::add)

                else -> {}
            }
        }
        // The list is posted only after every child has been built and wired, so the screen
        // receives it as a whole. The refresh indicator is turned off only after that.
        this.modules.postValue(moduleList)
        isRefreshing.postValue(false)
    }

    /**
     * When enableWhatsHot is set and at least one promo group exists, a What's Hot item is
     * inserted after the welcome, next-class and next-appointment items. For example, [Upcoming,
     * Welcome, NextClass, LastClass] becomes [Welcome, NextClass, WhatsHot, Upcoming, LastClass].
     * Otherwise the input list is returned unchanged.
     */
    internal suspend fun processModulesForWhatsHot(modules: List<HomeScreenItem>): List<HomeScreenItem> {
        val gymSettings = getSelectedGymInfo.asSuspending().settings
        val promoGroups = getPromoGroups()
        val modifiableList = mutableListOf<HomeScreenItem>()

        // The What's Hot item is added even if no group yields a promo. In that case its promo
        // list is empty.
        return if (gymSettings.enableWhatsHot && promoGroups.isNotEmpty()) {
            val whatsHotModule = HomeScreenItem.WhatsHotEntity(
                promoGroups.mapNotNull { group ->
                    // A group whose promos can't be loaded (the studio was changed meanwhile, or the network failed) is left out
                    try {
                        // Only the first promo of each group is used. A group with no promos also
                        // maps to null and is dropped.
                        getPromos.loadPromos(PromoRequest(group.id.toString())).firstOrNull()
                    } catch (exception: Exception) {
                        null
                    }?.let { firstPromo ->
                        HomeWhatsHotEntity(
                            promoGroup = group,
                            firstPromo = firstPromo,
                        )
                    }
                }
            )

            modifiableList.apply {
                // Grouping by type puts every welcome item before every next-class item, whatever
                // their original positions. The order within each type is kept.
                addAll(modules.filterIsInstance<HomeScreenItem.WelcomeMessageEntity>())
                addAll(modules.filterIsInstance<HomeScreenItem.NextClassVisitEntity>())
                addAll(modules.filterIsInstance<HomeScreenItem.NextAppointmentVisitEntity>())
                add(whatsHotModule)
                // All remaining items keep their original relative order after What's Hot.
                addAll(modules.filter {
                    it !is HomeScreenItem.WelcomeMessageEntity &&
                            it !is HomeScreenItem.NextClassVisitEntity &&
                            it !is HomeScreenItem.NextAppointmentVisitEntity
                })
            }
        } else {
            modules
        }
    }

    /**
     * On the development endpoint no request is made. isLoaded is reset so the next load() runs
     * again, and modules stay as the empty list that load() posted.
     */
    private fun fetchModules(forceRefresh: Boolean) {
        if (ApiConfig.endpoint() != Endpoint.DEVELOPMENT) {
            // Cancelling the previous collection means only the newest request's results reach the
            // closure.
            fetchJob?.cancel()
            // forceRefresh is passed on in the request as given.
            fetchJob = getHomeModules(HomeModuleRequest(forceRefresh))
                .composeWithResult()
                .onEach(HomeViewModelFetchModulesClosure(this))
                .launchIn(viewModelScope)
        } else {
            isLoaded = false
            isRefreshing.postValue(false)
        }
    }

    /**
     * Resetting the flag makes load(true) run the full sequence: it clears the modules and
     * restarts the login, location and module collections, not only the next-visit card.
     */
    fun refreshNextVisit() {
        isLoaded = false
        load(true)
    }

    /**
     * When isLoaded is already true, nothing happens, including when forceRefresh is true.
     */
    fun load(forceRefresh: Boolean) {
        if (!isLoaded) {
            isLoaded = true
            // The old modules are cleared before the new ones arrive, so the list is empty while
            // loading.
            modules.postValue(emptyList())
            isRefreshing.postValue(true)

            homeJob?.cancel()
            homeJob = userLoginStatus
                .observeLoginStatus()
                .onEach(HomeViewModelLoadClosure(this))
                .launchIn(viewModelScope)

            locationJob?.cancel()
            locationJob = getSelectedLocation()
                .composeWithResult()
                .onEach(HomeViewModelLoadClosure2(this))
                .launchIn(viewModelScope)

            fetchModules(forceRefresh)
        }
    }

    fun showSignIn() {
        showSignInEvent.postValue(true)
    }

    fun showCancel() {
        showCancelEvent.postValue(true)
    }

    /**
     * Uses the current value of modules, so a list posted with postValue but not yet dispatched is
     * not seen. Only the first NextVisitViewModel is told, and nothing happens if there is none or
     * if modules has no value yet.
     */
    fun onLateCancellation(isLateCancellation: Boolean) {
        modules.value?.also {
            it.filterIsInstance<NextVisitViewModel>().firstOrNull()?.cancelNextVisit(isLateCancellation)
        }
    }

    fun showLocationPicker() {
        showLocationPickerEvent.postValue(true)
    }

    /**
     * Posts straight to the mediator, the same target that the NewVideosViewModel refresh triggers
     * feed.
     */
    fun showRefresh() {
        refreshEventSource.postValue(true)
    }
}
