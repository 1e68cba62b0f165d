package com.weldaza.fma.feature.profile.presentation

data class StringFieldView(
    private val visible: Boolean,
    private val enabled: Boolean,
    private val error: String?,
    private val displayValue: String?,
    val entity: String?,
) : FormField<String, String> {
    override fun getValue(): String? = displayValue
    override fun getLabel(): String? = error
    override fun isRequired(): Boolean = visible
    override fun isValid(): Boolean = enabled
}
