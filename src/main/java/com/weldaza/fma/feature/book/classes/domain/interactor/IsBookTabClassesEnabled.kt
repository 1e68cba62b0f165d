/*
 * Reads the remote config flag android_enable_v2_book_tab_classes as a Boolean.
 */
package com.weldaza.fma.feature.book.classes.domain.interactor

import app.model2.Mapper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get

class IsBookTabClassesEnabled(
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) : Mapper<Unit, Boolean> {
    /**
     * The param is ignored, so callers can pass null or Unit.
     */
    override fun invoke(param: Unit?): Boolean {
        return isEnabled()
    }

    private fun isEnabled(): Boolean {
        // The value comes from the remote config's active values.
        return firebaseRemoteConfig["android_enable_v2_book_tab_classes"].asBoolean()
    }
}
