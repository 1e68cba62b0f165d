/*
 * Holds an optional identity user id and data source, both null by default.
 */
package profileparams

import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import repository.DataSource

data class GetConnectUserIdParam(
    val identityUserId: IdentityUserId? = null,
    val dataSource: DataSource? = null,
)
