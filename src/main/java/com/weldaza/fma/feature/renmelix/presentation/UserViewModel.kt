/*
 * Holds the signed-in user's profile and related users as one selectable list for the UI, and
 * tracks which of them is selected. Login status drives the data: on authentication the list is
 * loaded from the primary profile flow and the related-users flow, on any other status it is
 * cleared. A second combine joins the loaded list with the stored related-user selection and marks
 * exactly one entry as selected. The derived LiveData fields, such as the selected user, the
 * custodian and the picker title, all map from mutableUsers. Refreshing, dialog, error and
 * should-refresh signals plus analytics events are exposed alongside.
 */
package com.weldaza.fma.feature.renmelix.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.core.functional.SingleEventMutableLiveData
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.renmelix.domain.interactor.GetRelatedUserIdentityInfo
import com.weldaza.fma.feature.renmelix.domain.interactor.ObserveRelatedUserIdentityInfo
import com.weldaza.fma.feature.renmelix.domain.interactor.SetRelatedUserId
import com.weldaza.fma.feature.renmelix.domain.interactor.SetSelectedConnectUserProfile
import com.weldaza.fma.feature.profile.domain.LoginStatus
import com.weldaza.fma.feature.profile.domain.ProfileUser
import com.weldaza.fma.feature.profile.domain.interactor.GetConnectUserProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetPrimaryConnectUserProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedUserIdentityInfo
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import renmelix.mapper.toAccountItem
import renmelix.mapper.toAccountItem as toRelatedAccountItem
import params.GetConnectUserProfileParam
import params.GetPrimaryConnectUserProfileParam
import repository.DataSource
import app.analytics.ActionName
import analytics.AnalyticsEvents
import app.analytics.AttributeKey
import app.analytics.BreadcrumbTracker
import analytics.EventActions
import app.analytics.EventName
import tracking.formatRegion
import tracking.formatStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

class UserViewModel internal constructor(
    private val getUserLoginStatus: GetUserLoginStatus,
    private val getPrimaryConnectUserProfile: GetPrimaryConnectUserProfile,
    private val getConnectUserProfile: GetConnectUserProfile,
    private val setSelectedConnectUserProfile: SetSelectedConnectUserProfile,
    private val getRelatedUserIdentityInfo: GetRelatedUserIdentityInfo,
    private val getSelectedRelatedUserIdentityInfo: ObserveRelatedUserIdentityInfo,
    internal val setSelectedRelatedUserIdentityInfo: SetRelatedUserId,
    private val getSelectedUserIdentityInfo: GetSelectedUserIdentityInfo,
) : ViewModel() {

    /**
     * Guard set while a load is in flight, so repeated loadAllUsers calls do not restart it; it is
     * cleared on the first emitted list, on a failed primary profile load and in resetUsers.
     */
    internal var loadingAllUsers = false
    private var allUsersJob: Job? = null

    internal val mutableRelatedUsers = MutableLiveData<List<ProfileUser.RelatedUser>>()
    /**
     * A null or empty related list maps to false, so resetUsers turns this false.
     */
    val hasRelatedUsers : LiveData<Boolean> = mutableRelatedUsers.map { !it.isNullOrEmpty() }

    internal val mutableUsers = MutableLiveData<List<UserIdentityState>>()
    val users : LiveData<List<UserIdentityState>>
        get() = mutableUsers

    private val mutableRefreshing = MutableLiveData(false)
    val isRefreshing : LiveData<Boolean> = mutableRefreshing

    /**
     * Null when no entry is marked selected, for example after resetUsers posts an empty list.
     */
    val selectedUser: LiveData<UserIdentityState?> = mutableUsers.map {
        it.firstOrNull { userState -> userState.isSelected }
    }

    /**
     * First entry with isRelated false, which the combine in loadAllUsers puts at index 0 when the
     * primary profile maps that way.
     */
    val custodianUser: LiveData<UserIdentityState?> = mutableUsers.map {
        it.firstOrNull { userState -> !userState.isRelated }
    }

    /**
     * Both sources get the same two AtomicReferences and the mediator itself, so they share the
     * last flag and name that were seen; the flag starts false and the name null.
     */
    val selectedUserFirstNameIfHasRelatedUsers: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        val selectedUserName = AtomicReference<String?>(null)
        val hasRelatedUsersFlag = AtomicReference<Boolean?>(false)
        addSource(
            this@UserViewModel.hasRelatedUsers,
            UserViewModelSelectedUserFirstNameIfHasRelatedUsersClosure1x1(hasRelatedUsersFlag, this, selectedUserName)
        )
        addSource(
            selectedUser,
            UserViewModelSelectedUserFirstNameIfHasRelatedUsersClosure1x2(selectedUserName, this, hasRelatedUsersFlag)
        )
    }

    private val mutableShowDialog = SingleEventMutableLiveData<Boolean>()
    val showDialog : LiveData<Boolean>
        get() = mutableShowDialog

    internal val mutableError = SingleEventMutableLiveData<Throwable>()
    val error : LiveData<Throwable>
        get() = mutableError

    /**
     * A non-authenticated status cancels any running load and empties the lists. An authenticated
     * one loads the users, and if an account was being created it also raises the should-refresh
     * signal once.
     */
    init {
        loginStatusFlow().onEach {
            if (it == LoginStatus.AUTHENTICATED) {
                loadAllUsers()
                if (isCreatingAccount) {
                    isCreatingAccount = false
                    setShouldRefresh(true)
                }
            } else {
                resetUsers()
            }
        }.launchIn(viewModelScope)
    }

    internal suspend fun storeSelectedConnectUserProfile(userId: IdentityUserId?) {
        // A null userId skips the profile lookup and passes null on to
        // setSelectedConnectUserProfile.
        val connectUserProfile = if (userId != null) {
            getConnectUserProfile.asSuspending(
                    GetConnectUserProfileParam(
                            identityUserId = userId,
                            isForceRefresh = false
                    )
            )
        } else {
            null
        }
        setSelectedConnectUserProfile(connectUserProfile)
    }

    fun getSelectedUserEmail(): String? {
        return getSelectedUserIdentityInfo(Unit)?.email
    }

    internal fun resetUsers() {
        // Cancelling first keeps a pending load from posting users again after the lists are
        // emptied, and clearing the flag lets the next authenticated status start a new load.
        allUsersJob?.cancel()
        loadingAllUsers = false
        mutableRelatedUsers.value = emptyList()
        mutableUsers.value = emptyList()
    }

    fun loginStatusFlow(): Flow<LoginStatus> = getUserLoginStatus.observeLoginStatus()

    fun isAuthenticated(): Boolean = getUserLoginStatus.isAuthenticated()

    internal fun loadAllUsers() {
        // The flag is cleared as soon as the first list is posted while the job keeps collecting,
        // so a later call cancels that job and starts fresh flows.
        if (!loadingAllUsers) {
            loadingAllUsers = true
            allUsersJob?.cancel()

            val allUsersFlow: Flow<List<UserIdentityState>> = combine(
                getPrimaryConnectUserProfile.invoke(
                    GetPrimaryConnectUserProfileParam(
                        forceRefresh = true
                    )
                ).catch {
                    // Errors are only surfaced while still signed in. The catch ends this flow
                    // without a profile, so the combine below posts no list, and clearing the flag
                    // here lets a later refresh try again.
                    if (isAuthenticated()) {
                        mutableError.setValue(it)
                    }
                    loadingAllUsers = false
                    setRefreshing(false)
                },
                getRelatedUserIdentityInfo.asFlow(DataSource.NetworkSource).catch(UserViewModelGetAllUsersClosure2())
            ) { connectUserProfile, relatedUsers ->
                mutableRelatedUsers.value = relatedUsers
                val allUsers = mutableListOf<UserIdentityState>()

                // The primary profile is always added first, so the list has at least one entry
                // and allUsers[0] below cannot be out of range.
                connectUserProfile.toAccountItem().let { allUsers.add(it) }

                allUsers.addAll(relatedUsers.map { relatedUser -> relatedUser.toRelatedAccountItem() })

                allUsers.toList()
            }

            // Re-runs whenever the stored related-user selection changes, so the selection updates
            // without reloading profiles. Example: users [P, R1, R2] with stored id R2 posts only
            // R2 as selected, and a null id posts P as selected.
            allUsersJob = combine(allUsersFlow,
                    getSelectedRelatedUserIdentityInfo.observeRelatedUserIdentityInfo()
                            .catch(UserViewModelGetAllUsersClosure4())
            ) { allUsers, relatedUserIdentityInfo ->
                // Falls back to the first user (the primary profile) when no related user matches
                val selectedUserId = allUsers
                        .firstOrNull { userState -> userState.userId == relatedUserIdentityInfo?.id }?.userId ?:
                        allUsers[0].userId

                mutableUsers.value = allUsers.map { userState ->
                    userState.copy(isSelected = userState.userId == selectedUserId)
                }
                loadingAllUsers = false
                setRefreshing(false)
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Refreshing is raised before the load and lowered when a list is posted or the primary
     * profile load fails. If a load is already running, only the flag changes.
     */
    fun refresh() {
        setRefreshing(true)
        loadAllUsers()
    }

    fun triggerShowDialog() {
        mutableShowDialog.setValue(true)
    }

    fun selectUser(userId: IdentityUserId?, region: String?) {
        // Refreshing is raised before the coroutine is launched, so progress shows at once.
        setRefreshing(true)

        viewModelScope.launch(block = UserViewModelSelectUserClosure(userId, this, region))
    }

    fun trackUsersEvent(region: String, status: String) {
        // Raw region and status are formatted first; callers with already formatted values use
        // trackUsersEventMapped.
        trackUsersEventMapped(formatRegion(region), formatStatus(status))
    }

    fun trackUsersEventMapped(
        region: String,
        status: String
    ) {
        // With no list loaded the count is 0 and isRelatedUser is false.
        BreadcrumbTracker.logFeatureEvent(
            EventName.users(),
            AnalyticsEvents.setUpProfile(),
            region,
            EventActions.select().value(),
            ActionName.select(),
            status,
            mapOf(
                    AttributeKey.usersCount() to (mutableUsers.value?.size ?: 0),
                    AttributeKey.isRelatedUser() to (selectedUser.value?.isRelated ?: false),
            )
        )
    }

    fun setRefreshing(refresh: Boolean) {
        mutableRefreshing.value = refresh
    }

    /**
     * Read from the stored identity info on each access, so it can differ from selectedUser until
     * the list is reloaded.
     */
    val selectedUserId: IdentityUserId?
        get() = getSelectedUserIdentityInfo(Unit)?.id

    /** The selected user; emits again only when another user is selected. */
    val identityState: LiveData<UserIdentityState?> = selectedUser.distinctUntilChanged()

    /** Identity user id of the user a booking is made for. */
    val selectedClientId: LiveData<IdentityUserId?> = selectedUser.map { it?.userId }

    /**
     * One signal written by setShouldRefresh and by its two aliases below.
     */
    private val mutableShouldRefresh = MutableLiveData(false)

    /**
     * Last region from setAnalyticsInfo, used as a fallback region in onSelectedUserChanged.
     */
    private var analyticsRegion: String? = null
    private var analyticsStepName: String? = null
    private var isBookingFlow = false
    /**
     * Set before sign-in so the next authenticated status raises the should-refresh signal once.
     */
    private var isCreatingAccount = false

    fun userIdentity(): LiveData<UserIdentityState?> = selectedUser

    /**
     * Prefers the selection in the loaded list and falls back to the stored identity info while no
     * list is loaded.
     */
    fun currentIdentityUserId(): IdentityUserId? = selectedUser.value?.userId ?: selectedUserId

    /** First name of the selected user while related users exist, for the user picker title. */
    fun userChanges(): LiveData<String> = selectedUserFirstNameIfHasRelatedUsers

    /** Emits when the user picker should be shown. */
    fun userPickerVisibility(): LiveData<Boolean> = showDialog

    /** Emits when the screen should navigate to the user selection. */
    fun navigationRequest(): LiveData<Boolean> = showDialog

    /** Loads the users for the picker opened in [region] of [screen]. */
    fun loadUsers(region: String, screen: String) {
        setAnalyticsInfo(region, screen)
        loadAllUsers()
    }

    fun setAnalyticsInfo(region: String, stepName: String) {
        analyticsRegion = region
        analyticsStepName = stepName
    }

    fun logEvent(region: String, stepName: String) {
        setAnalyticsInfo(region, stepName)
        // stepName is sent as the event status.
        trackUsersEvent(region, stepName)
    }

    fun setBookingFlow(bookingFlow: Boolean) {
        isBookingFlow = bookingFlow
    }

    fun setCreatingAccount(creatingAccount: Boolean) {
        isCreatingAccount = creatingAccount
    }

    /** Whether screens showing data of the selected user have to load it again. */
    fun getShouldRefresh(): LiveData<Boolean> = mutableShouldRefresh

    fun setShouldRefresh(shouldRefresh: Boolean) {
        mutableShouldRefresh.setValue(shouldRefresh)
    }

    fun setRefreshNeeded(refreshNeeded: Boolean) = setShouldRefresh(refreshNeeded)

    fun setRefreshRequired(refreshRequired: Boolean) = setShouldRefresh(refreshRequired)

    internal fun onSelectedUserChanged(region: String?) {
        // The region falls back from the argument to the last analytics region and then to
        // "not-defined"; with null and no stored region the event is logged with "not-defined".
        trackUsersEvent(region ?: analyticsRegion ?: "not-defined", "success")
        if (isBookingFlow) {
            isBookingFlow = false
        }
        // Selecting a user raises should-refresh so screens load the new user's data, then ends
        // the refreshing state raised in selectUser.
        setShouldRefresh(true)
        setRefreshing(false)
    }

    companion object {

        // The selected user's first name is only exposed while related users exist
        internal fun firstNameIfHasRelatedUsers(
            hasRelatedUsersFlag: AtomicReference<Boolean?>,
            selectedUserName: AtomicReference<String?>
        ): String? = if (hasRelatedUsersFlag.get() == true) selectedUserName.get() else null
    }
}
