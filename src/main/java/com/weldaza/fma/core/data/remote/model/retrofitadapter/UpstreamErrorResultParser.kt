package com.weldaza.fma.core.data.remote.model.retrofitadapter

import com.weldaza.fma.model.BaseMindBodyResponse
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser
import org.xmlpull.v1.XmlPullParser

/** Reads the upstream `<ErrorResult>` XML body that the REST API relays on failures. */
class UpstreamErrorResultParser : BaseMindBodyResponseParser<BaseMindBodyResponse>() {

    override fun getElementName(): String = RestApiResponseTypeConverter.UPSTREAM_ERROR_BASE_TAG

    override fun createResponse(): BaseMindBodyResponse = BaseMindBodyResponse()

    override fun parseOtherElement(tag: String, response: BaseMindBodyResponse, parser: XmlPullParser): Boolean = false
}
