/*
 * A parcelable name and value pair that records one activity.
 */
package metrics.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActivityEntity(
    val name: String,
    val value: String,
) : Parcelable
