/*
 * Converts the create-user response into an IdentityUser with every null field replaced by "", so
 * a missing id yields an IdentityUserId of empty text.
 */
package app.mapping.error

import app.model.IdentityUser
import com.weldaza.fma.core.data.remote.model.CreateIdentityUserResponse
import com.weldaza.fma.feature.authentication.domain.IdentityUserId

fun CreateIdentityUserResponse.toIdentityUser(): IdentityUser {
    return IdentityUser(
        id = IdentityUserId(id.orEmpty()),
        email = email.orEmpty(),
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        country = country.orEmpty(),
    )
}
