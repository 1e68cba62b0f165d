package model

/**
 * Texts of the header above the buy screen; blank texts are not shown.
 */
data class HeaderModel(
    val title: String = "",
    val subtitle: String = "",
    val details: String = "",
    val footnote: String = "",
)
