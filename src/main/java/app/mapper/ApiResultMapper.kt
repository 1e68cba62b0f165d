/*
 * Builds an ApiResultDto carrying only the param's site id.
 */
package app.mapper

import app.dto.ApiResultDto
import app.params2.FindPaymentMethodsParam

internal fun FindPaymentMethodsParam.toResult(): ApiResultDto
{
    return ApiResultDto(siteId = this.siteId)
}
