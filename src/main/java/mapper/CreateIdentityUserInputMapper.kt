package mapper

import app.params.MigrationRequest
import params.CreateIdentityUserInput

object CreateIdentityUserInputMapper {
    /** A legacy account moves to an identity user signing in with its e-mail address. */
    fun map(request: MigrationRequest): CreateIdentityUserInput = CreateIdentityUserInput(
        username = request.email,
        password = request.password,
        firstName = request.firstName,
        lastName = request.lastName,
        countryCode = request.countryCode,
    )
}
