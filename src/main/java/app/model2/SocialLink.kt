/*
 * Holds a social link as a label and its URL string.
 */
package app.model2

data class SocialLink(
    val label: String,
    val url: String,
)
