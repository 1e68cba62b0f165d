/*
 * Routes Koin logging through Timber at the given level, ERROR by default, returning this for
 * chaining.
 */
package com.weldaza.fma.core.di

import org.koin.core.KoinApplication
import org.koin.core.logger.Level

fun KoinApplication.withLogger(level: Level = Level.ERROR): KoinApplication {
    val timberKoinLogger = TimberKoinLogger(level)
    logger(timberKoinLogger)
    return this
}
