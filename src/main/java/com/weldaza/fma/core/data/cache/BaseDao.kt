/*
 * Base for Room DAOs over CacheEntry types, giving an insert-or-update that Room's IGNORE conflict
 * strategy does not provide on its own.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update
import com.weldaza.fma.core.data.cache.entities.CacheEntry

abstract class BaseDao<T: CacheEntry> {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(obj: T): Long

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun update(obj: T): Int

    open suspend fun upsert(obj: T) {
        // An ignored insert returns -1 when the row already exists
        val id = insert(obj)
        if (id == -1L) {
            update(obj)
        }
    }

    /**
     * Runs every upsert in one transaction, so an exception part way through rolls back the whole
     * list.
     */
    @Transaction
    open suspend fun upsertAll(objs: List<T>) {
        for (obj in objs) {
            upsert(obj)
        }
    }
}
