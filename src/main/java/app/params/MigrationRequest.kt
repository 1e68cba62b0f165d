package app.params

/**
 * What a legacy account gives to move to an identity user.
 */
data class MigrationRequest(
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String,
    val countryCode: String,
)
