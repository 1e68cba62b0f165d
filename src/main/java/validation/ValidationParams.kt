/*
 * One case per validated form field, each carrying its value; only the country code may be null.
 */
package validation

sealed class ValidationParams {
    data class FirstNameParam(val firstName: String) : ValidationParams()

    data class LastNameParam(val lastName: String) : ValidationParams()

    data class CountryCodeParam(val countryCode: String?) : ValidationParams()

    data class EmailParam(val email: String) : ValidationParams()

    data class PasswordParam(val password: String) : ValidationParams()

    /**
     * These capitalised factories return the base type, so Email(x) and EmailParam(x) build equal
     * values.
     */
    companion object {
        fun Email(email: String): ValidationParams = EmailParam(email)

        fun Password(password: String): ValidationParams = PasswordParam(password)
    }
}
