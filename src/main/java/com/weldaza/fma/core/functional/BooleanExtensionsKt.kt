/*
 * Treats a nullable Boolean as true only when it is exactly true.
 */
package com.weldaza.fma.core.functional

val Boolean?.isTrue get() = this == true
