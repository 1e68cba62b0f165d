package navigation

import com.weldaza.fma.feature.navigation.domain.interactor.GetSubscriberClientHasRequiredInfo

/** Routes to the required-info steps of the studio client; [next] takes over once nothing is missing. */
class RequiredInfoRouter(
    private val next: NavigationRouter?,
    private val getSubscriberClientHasRequiredInfo: GetSubscriberClientHasRequiredInfo,
)
