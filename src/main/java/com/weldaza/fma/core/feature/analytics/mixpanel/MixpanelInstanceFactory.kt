/*
 * Builds the Mixpanel client from the application context, reading the project token from string
 * resources; the mapper's parameter is ignored.
 */
package com.weldaza.fma.core.feature.analytics.mixpanel

import android.content.Context
import com.weldaza.properrideshop.R
import com.mixpanel.android.mpmetrics.MixpanelAPI
import app.model2.Mapper

class MixpanelInstanceFactory(private val context: Context) :
    Mapper<Unit, MixpanelAPI> {

    override fun invoke(param: Unit?): MixpanelAPI = context.run {
        MixpanelAPI.getInstance(this, getString(R.string.mixpanel_application_token), true)
    }
}
