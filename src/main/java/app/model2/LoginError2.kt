/*
 * Lists the ways a login can fail as a sealed hierarchy for exhaustive handling. The two migration
 * cases carry the account's username, first and last name and country code, LoginErrorUnauthorized
 * carries the count of remaining attempts, and LoginErrorUnknown carries a free error string.
 */
package app.model2

sealed class LoginError2 {
    data class LoginErrorManualMigrationRequired(
        val username: String,
        val firstName: String,
        val lastName: String,
        val countryCode: String
    ) :
        LoginError2()

    data class LoginErrorMigrationRequired(
        val username: String,
        val firstName: String,
        val lastName: String,
        val countryCode: String
    ) :
        LoginError2()

    object LoginErrorTimeout : LoginError2()
    object LoginErrorNetwork : LoginError2()
    object LoginErrorTwoFactorRequired : LoginError2()
    object LoginErrorAccountLocked : LoginError2()
    object LoginErrorAccountDisabled : LoginError2()
    object LoginErrorPasswordExpired : LoginError2()
    data class LoginErrorUnauthorized(val remainingAttempts: Int) : LoginError2()
    data class LoginErrorUnknown(val error: String) : LoginError2()

}
