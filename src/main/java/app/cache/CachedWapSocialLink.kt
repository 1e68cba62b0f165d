package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per link. The column named "id" holds the gym id, while the generated primary key is
 * stored as link_id.
 */
@Entity(tableName = "wap_location_info_links")
data class CachedWapSocialLink(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "link_id") val id: Int,
    @ColumnInfo(name = "id") val gymId: Int,
    @ColumnInfo(name = "label") val label: String,
    @ColumnInfo(name = "url") val url: String,
) {
    /**
     * The empty companion gives companion extension functions a receiver.
     */
    companion object
}
