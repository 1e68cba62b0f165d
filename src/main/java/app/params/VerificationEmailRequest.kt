package app.params

/**
 * Asks for a new verification e-mail to be sent to [email].
 */
data class VerificationEmailRequest(val email: String)
