/*
 * Pairs one class with its payment status, so both travel together as a single value.
 */
package app.booking

import androidx.compose.runtime.internal.StabilityInferred
import com.weldaza.fma.core.domain.ClassPaymentStatusType
import app.model2.ClassEntity

@StabilityInferred(parameters = 0)
data class ClassDetailsState(
    val classEntity: ClassEntity,
    val paymentStatus: ClassPaymentStatusType
)
