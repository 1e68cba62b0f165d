/*
 * Declares a Room data access interface with no query methods, so it exposes no database
 * operations.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao

@Dao
interface WapPromoGroupDao
