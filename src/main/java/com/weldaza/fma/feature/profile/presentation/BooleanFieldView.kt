package com.weldaza.fma.feature.profile.presentation

data class BooleanFieldView(
    private val visible: Boolean,
    private val enabled: Boolean,
    private val error: String?,
    private val displayValue: Boolean,
    val entity: Boolean?,
) : FormField<Boolean, Boolean> {
    override fun getValue(): Boolean = displayValue
    override fun getLabel(): String? = error
    override fun isRequired(): Boolean = visible
    override fun isValid(): Boolean = enabled
}
