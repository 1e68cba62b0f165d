package com.weldaza.fma.feature.profile.presentation

/**
 * Aggregated state for the Profile screen.
 *
 * Each subclass represents a mutually exclusive UI mode and fixes the visibility flags
 * it passes to the sealed class constructor.
 *
 * @property isLoadingViewVisible Whether the loading view is shown
 * @property isEmptyViewVisible Whether the empty view is shown
 * @property isAccountViewVisible Whether the account section is shown
 * @property isFormViewVisible Whether the profile form is shown
 * @property isScrollViewVisible Whether the scroll container is shown
 * @property isCallLocationViewVisible Whether the call location view is shown
 * @property saveButtonView Save button state
 * @property profileFormView Profile form content (null when no form is shown)
 * @property identityView User identity (null when no account is shown)
 * @property callLocationView Call location content (null when it is not shown)
 */
sealed class ProfileViewState(
    val isLoadingViewVisible: Boolean,
    val isEmptyViewVisible: Boolean,
    val isAccountViewVisible: Boolean,
    val isFormViewVisible: Boolean,
    val isScrollViewVisible: Boolean,
    val isCallLocationViewVisible: Boolean,
    open val saveButtonView: ProfileSaveButtonView,
    open val profileFormView: ProfileFormView?,
    open val identityView: UserIdentityView?,
    open val callLocationView: PhoneNumberState?
) {
    /**
     * Loading indicator is visible.
     */
    object LoadingState : ProfileViewState(
        isLoadingViewVisible = true,
        isEmptyViewVisible = false,
        isAccountViewVisible = false,
        isFormViewVisible = false,
        isScrollViewVisible = false,
        isCallLocationViewVisible = false,
        saveButtonView = ProfileSaveButtonView(enabled = false, visible = false),
        profileFormView = null,
        identityView = null,
        callLocationView = null
    )

    /**
     * Shows the empty view.
     */
    object EmptyState : ProfileViewState(
        isLoadingViewVisible = false,
        isEmptyViewVisible = true,
        isAccountViewVisible = false,
        isFormViewVisible = false,
        isScrollViewVisible = false,
        isCallLocationViewVisible = false,
        saveButtonView = ProfileSaveButtonView(enabled = false, visible = false),
        profileFormView = null,
        identityView = null,
        callLocationView = null,
    )

    /**
     * An error occurred during profile loading.
     * Shows the empty view with error text.
     *
     * @property error The originating exception
     * @property header Error header text
     * @property subHeader Error sub-header text
     */
    class ErrorState(
        val error: Throwable,
        val header: String,
        val subHeader: String
    ) : ProfileViewState(
        isLoadingViewVisible = false,
        isEmptyViewVisible = true,
        isAccountViewVisible = false,
        isFormViewVisible = false,
        isScrollViewVisible = false,
        isCallLocationViewVisible = false,
        saveButtonView = ProfileSaveButtonView(enabled = false, visible = false),
        profileFormView = null,
        identityView = null,
        callLocationView = null
    )

    /**
     * Account info is loaded but no profile form is displayed.
     *
     * @property identityView The user's identity for display
     */
    data class AccountLoadedState(
        override val identityView: UserIdentityView
    ) : ProfileViewState(
        isLoadingViewVisible = false,
        isEmptyViewVisible = false,
        isAccountViewVisible = true,
        isFormViewVisible = false,
        isScrollViewVisible = true,
        isCallLocationViewVisible = false,
        saveButtonView = ProfileSaveButtonView(enabled = false, visible = false),
        profileFormView = null,
        identityView = identityView,
        callLocationView = null
    )

    /**
     * The profile and form have been loaded.
     *
     * @property profileFormView Form state
     * @property identityView The user's identity for display
     */
    data class FinishedState(
        override val profileFormView: ProfileFormView,
        override val identityView: UserIdentityView
    ) : ProfileViewState(
        isLoadingViewVisible = false,
        isEmptyViewVisible = false,
        isAccountViewVisible = true,
        isFormViewVisible = true,
        isScrollViewVisible = true,
        isCallLocationViewVisible = false,
        saveButtonView = ProfileSaveButtonView(enabled = true, visible = false),
        profileFormView = profileFormView,
        identityView = identityView,
        callLocationView = null
    )

    /**
     * A profile form has been loaded.
     *
     * @property saveButtonView Save button state
     * @property profileFormView The loaded form content
     * @property identityView The user's identity for display
     */
    data class FormLoadedState(
        override val saveButtonView: ProfileSaveButtonView,
        override val profileFormView: ProfileFormView,
        override val identityView: UserIdentityView
    ) : ProfileViewState(
        isLoadingViewVisible = false,
        isEmptyViewVisible = false,
        isAccountViewVisible = true,
        isFormViewVisible = true,
        isScrollViewVisible = true,
        isCallLocationViewVisible = false,
        saveButtonView = saveButtonView,
        profileFormView = profileFormView,
        identityView = identityView,
        callLocationView = null
    )

    /**
     * A subscriber must call to create their client profile.
     *
     * @property callLocationView Content for the call location view
     */
    data class CallToCreateSubscriberState(
        override val callLocationView: PhoneNumberState
    ) : ProfileViewState(
        isLoadingViewVisible = false,
        isEmptyViewVisible = false,
        isAccountViewVisible = false,
        isFormViewVisible = false,
        isScrollViewVisible = true,
        isCallLocationViewVisible = true,
        saveButtonView = ProfileSaveButtonView(enabled = false, visible = false),
        profileFormView = null,
        identityView = null,
        callLocationView = callLocationView
    )

}
