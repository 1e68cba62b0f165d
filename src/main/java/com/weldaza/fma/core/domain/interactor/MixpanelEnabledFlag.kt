/*
 * Reads one boolean remote-config value under a fixed key and returns it from invoke, ignoring the
 * parameter.
 */
package com.weldaza.fma.core.domain.interactor

import app.model2.Mapper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.booleanValue

/**
 * Determines whether to enable Mixpanel analytics
 */
class MixpanelEnabledFlag(
    private val remoteConfig: FirebaseRemoteConfig
) : Mapper<Unit, Boolean> {

    private fun isMixpanelEnabled(): Boolean {
        return remoteConfig.booleanValue(REMOTE_CONFIG_KEY_MIXPANEL_ENABLED).asBoolean()
    }

    /**
     * Each call reads the config again; nothing is cached in this class.
     */
    override operator fun invoke(params: Unit?): Boolean {
        return isMixpanelEnabled()
    }

    companion object {
        private const val REMOTE_CONFIG_KEY_MIXPANEL_ENABLED = "android_enable_mixpanel"
    }
}
