package app.model2

/**
 * A way a client was referred to the studio, identified by its name.
 */
data class ReferralType(val name: String)
