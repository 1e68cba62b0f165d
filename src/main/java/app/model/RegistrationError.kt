/*
 * Registration failure outcomes, where invalid fields carry the list of password errors found.
 */
package app.model

sealed class RegistrationError {
    object EmptyRequestError : RegistrationError()
    object UnexpectedError : RegistrationError()
    data class InvalidFieldsError(val invalidParameters: List<PasswordError>) : RegistrationError()
}
