/*
 * Declares an empty final class with no constants or members.
 */
package com.weldaza.fma.views.fragments.adapters;

public final class AdapterConstants {
}
