/*
 * Sends Koin messages at or above the configured level to Timber, tagged [Koin], at the priority
 * matching the configured level; levels other than DEBUG, INFO and ERROR print nothing.
 */
package com.weldaza.fma.core.di

import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import timber.log.Timber

class TimberKoinLogger(level: Level) : Logger(level) {

    private fun logMessage(msg: String) {
        when (level) {
            Level.DEBUG -> Timber.tag("[Koin]").d(msg)
            Level.INFO -> Timber.tag("[Koin]").i(msg)
            Level.ERROR -> Timber.tag("[Koin]").e(msg)
            else -> {}
        }
    }

    override fun log(level: Level, msg: String) {
        if (this.level <= level) {
            logMessage(msg)
        }
    }
}
