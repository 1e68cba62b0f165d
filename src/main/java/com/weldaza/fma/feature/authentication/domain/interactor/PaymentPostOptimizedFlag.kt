/*
 * Returns the Remote Config value android_enable_payment_post_optimized as a Boolean, reading it
 * from the injected FirebaseRemoteConfig each time it is invoked. The Unit param is ignored and no
 * value is cached.
 */
package com.weldaza.fma.feature.authentication.domain.interactor

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.model2.Mapper
import com.google.firebase.remoteconfig.ktx.get

class PaymentPostOptimizedFlag(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
) : Mapper<Unit, Boolean> {

    override fun invoke(param: Unit?): Boolean {
            return isPaymentPostOptimizedEnabled()
    }

    private fun isPaymentPostOptimizedEnabled(): Boolean =
        firebaseRemoteConfig["android_enable_payment_post_optimized"].asBoolean()
}
