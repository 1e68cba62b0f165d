/*
 * Declares a final class with no members, holding no state or behavior.
 */
package com.weldaza.fma.views.fragments;

public final class EmptyFragmentsHolder {
}
