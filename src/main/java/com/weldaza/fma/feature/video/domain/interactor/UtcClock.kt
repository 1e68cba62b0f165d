/*
 * Returns the current UTC time on each call and ignores its parameter, which may be null.
 */
package com.weldaza.fma.feature.video.domain.interactor

import app.model2.Mapper
import java.time.ZoneOffset
import java.time.ZonedDateTime

class UtcClock : Mapper<Unit, ZonedDateTime>{
    override fun invoke(param: Unit?): ZonedDateTime {
        return ZonedDateTime.now(ZoneOffset.UTC)
    }
}
