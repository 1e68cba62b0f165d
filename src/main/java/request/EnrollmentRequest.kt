/*
 * Holds an optional subscriber client id as a string; may be null.
 */
package request

data class EnrollmentRequest(val subscriberClientId: String?)
