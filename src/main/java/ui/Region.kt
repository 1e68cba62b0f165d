/*
 * Wraps a region string; equality compares the wrapped value.
 */
package ui

data class Region(val value: String)
