package converters

import app.model2.Province2
import com.weldaza.fma.core.data.remote.model.Province

/**
 * Maps the provinces the backend returns for the country [countryId] to domain provinces.
 * The backend does not send the country code with a province, so it stays empty.
 */
fun List<Province>.toDomainList(countryId: Int): List<Province2> = map { province ->
    Province2(
        id = province.id,
        name = province.name.orEmpty(),
        code = province.code.orEmpty(),
        countryCode = "",
        countryId = province.countryId ?: countryId,
    )
}
