/*
 * Caches one promo per row of promos, keyed by a string id and tied to a gym and a group by the
 * gymId and groupId strings. Number, title, url and link complete the row, and equality, hashing
 * and printing use all seven columns.
 */
package com.weldaza.fma.core.data.cache.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "promos")
class CachedPromo(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,

    @ColumnInfo(name = "gym_id")
    val gymId: String,

    @ColumnInfo(name = "group_id")
    val groupId: String,

    @ColumnInfo(name = "number")
    val number: Int,

    @ColumnInfo(name = "title")
    val title: String,

    @ColumnInfo(name = "url")
    val url: String,

    @ColumnInfo(name = "link")
    val link: String
) : CachedEntity() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedPromo) return false
        if (id != other.id) return false
        if (gymId != other.gymId) return false
        if (groupId != other.groupId) return false
        // number is the only Int column and is compared by value. Every other field uses string
        // equality, so ids that differ only in letter case are different promos.
        if (number != other.number) return false
        if (title != other.title) return false
        if (url != other.url) return false
        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + gymId.hashCode()
        result = 31 * result + groupId.hashCode()
        // Adds number directly; for example, a running value of 10 and number 3 give 31*10+3 = 313
        // before the title is mixed in.
        result = 31 * result + number
        result = 31 * result + title.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + link.hashCode()
        return result
    }

    override fun toString(): String {
        return "CachedPromo(id=$id, gymId=$gymId, groupId=$groupId, number=$number, title=$title, url=$url, link=$link)"
    }

    companion object
}
