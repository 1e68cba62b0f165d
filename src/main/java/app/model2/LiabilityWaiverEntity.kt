package app.model2

/**
 * The liability waiver a site asks its clients to agree to.
 */
data class LiabilityWaiverEntity(
    val isEnabled: Boolean,
    val isRequired: Boolean,
    val text: String,
)
