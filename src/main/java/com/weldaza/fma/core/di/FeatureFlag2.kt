/*
 * Pairs a flag's string key with its default boolean value.
 */
package com.weldaza.fma.core.di

interface FeatureFlag2 {
    val key: String
    val defaultValue: Boolean
}
