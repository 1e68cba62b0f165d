/*
 * Exception for validation failures; open for subtypes, with a message that defaults to null.
 */
package com.weldaza.fma.core.feature.validation.exception

open class ValidationException(message: String? = null) : Exception(message)
