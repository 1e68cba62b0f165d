/*
 * Defines a province value type with equality over all five fields and a matching hash, so equal
 * provinces hash alike in sets and maps. Its text form comes from the imported formatProvinceName
 * extension, not from the fields directly.
 */
package app.model2

import com.weldaza.fma.feature.authentication.presentation.mapper.formatProvinceName

class Province2(val id: Int, val name: String, val code: String, val countryCode: String, val countryId: Int) {

    /**
     * Returns false at the first field that differs. Any instance that passes the Province2 check
     * is compared field by field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Province2) {
            return false
        }

        if (id != other.id) {
            return false
        }

        if (name != other.name) {
            return false
        }

        if (code != other.code) {
            return false
        }

        if (countryCode != other.countryCode) {
            return false
        }

        if (countryId != other.countryId) {
            return false
        }

        return true
    }

    /**
     * Folds the fields in equals order as result = 31 * result + field. For example, id 1 and a
     * name hash of 2 give 31 * 1 + 2 = 33 before the next step.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + countryId
        return result
    }

    override fun toString(): String = this.formatProvinceName()
}
