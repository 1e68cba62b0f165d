package navigation

import com.weldaza.fma.feature.navigation.domain.interactor.GetUserNavigationConfig

/** Routes within the navigation the user is given; [parent] is the router it hands over to, if any. */
class NavigationRouter(
    private val getUserNavigationConfig: GetUserNavigationConfig,
    private val parent: NavigationRouter?,
)
