/*
 * Extension checks for a BigDecimal's sign, compared by value not scale.
 */
package com.weldaza.fma.core.functional

import java.math.BigDecimal

val BigDecimal.isNegative get() = compareTo(BigDecimal.ZERO) == -1
val BigDecimal.isZero get() = compareTo(BigDecimal.ZERO) == 0
