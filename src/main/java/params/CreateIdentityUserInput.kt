package params

/**
 * Data of a new identity user account.
 */
data class CreateIdentityUserInput(
    val username: String,
    val password: String?,
    val firstName: String,
    val lastName: String,
    val countryCode: String,
    val birthday: String? = null,
    val roleId: Int? = null,
    val identityProviders: List<String>? = null,
    val dependents: List<Dependent> = emptyList(),
) {
    /** A dependent account created together with the user. */
    data class Dependent(val nameIdentifier: String, val externalId: String?)
}
