package app.model2

import android.os.Parcelable
import app.model.LongValue
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import kotlinx.parcelize.Parcelize
import java.time.LocalDate

/**
 * Represents the profile information of a Connect user.
 *
 * @property id The unique identifier for the user profile.
 * @property username The username of the user.
 * @property firstName The first name of the user.
 * @property lastName The last name of the user.
 * @property address The address of the user.
 * @property city The city of the user.
 * @property state The state or region of the user.
 * @property zip The ZIP or postal code of the user.
 * @property gender The gender of the user.
 * @property country The country where the user resides.
 * @property marketingOptIn Indicates whether the user has opted in to receive marketing communications.
 * @property mobilePhone The mobile phone number of the user.
 * @property profileImageUrl The URL of the user's profile image.
 * @property identityUserId The user's identity ID.
 * @property corporationNames A list of corporations associated with the user.
 * @property birthDate The birth date of the user, represented as a `LocalDate`.
 */
@Parcelize
data class ConnectUserProfile(
    val id: LongValue,
    val username: String,
    val firstName: String,
    val lastName: String,
    val address: String,
    val city: String,
    val state: String,
    val zip: String,
    val gender: String,
    val country: String,
    val marketingOptIn: Boolean,
    val mobilePhone: String,
    val profileImageUrl: String,
    val identityUserId: IdentityUserId,
    val corporationNames: List<String>,
    val birthDate: LocalDate,
) : Parcelable {
    /**
     * Declared in the class body rather than the constructor, so it is computed from
     * corporationNames when an instance is created, is left out of the parcel, and is ignored by
     * equals, hashCode and copy arguments.
     */
    val hasCorporations: Boolean = corporationNames.isNotEmpty()

    companion object {
        // Shared placeholder profile. birthDate is LocalDate.MAX, which is later than every other
        // LocalDate, so date comparisons never treat it as past. hasCorporations is false because
        // the list is empty.
        val EMPTY = ConnectUserProfile(
            id = LongValue.zero(),
            username = "",
            firstName = "",
            lastName = "",
            address = "",
            city = "",
            state = "",
            zip = "",
            gender = "",
            country = "",
            marketingOptIn = false,
            mobilePhone = "",
            profileImageUrl = "",
            identityUserId = IdentityUserId.empty(),
            corporationNames = emptyList(),
            birthDate = LocalDate.MAX
        )
    }
}
