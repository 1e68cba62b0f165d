/*
 * Carries the id of one promotion as a string.
 */
package request

data class PromoRequest(val id: String)
