/*
 * Defines a Room table row for one promo group, keyed by its id, with a name, a gym id and a sort
 * order.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
  tableName = "wap_promo_groups"
)
/**
 * Column names come from the ColumnInfo annotations, so renaming a property leaves the stored
 * schema unchanged.
 */
data class CachedPromoGroup(
  @PrimaryKey
  @ColumnInfo(name = "promo_group_id")
  val id: Long,
  @ColumnInfo(name = "name")
  val name: String,
  @ColumnInfo(name = "promo_group_gym_id")
  val gymId: Int,
  @ColumnInfo(name = "sort_order")
  val sortOrder: Int
) {
  companion object
}
