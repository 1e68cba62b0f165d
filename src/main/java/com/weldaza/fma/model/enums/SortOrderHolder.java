/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.weldaza.fma.model.enums;

public final class SortOrderHolder {
}
