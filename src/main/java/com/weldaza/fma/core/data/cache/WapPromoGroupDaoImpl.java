/*
 * Implements the query-less DAO interface by keeping the RoomDatabase passed to its constructor.
 * It declares no type converters, so getRequiredTypeConverters returns an empty list.
 */
package com.weldaza.fma.core.data.cache;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WapPromoGroupDaoImpl implements WapPromoGroupDao {
  private final RoomDatabase __db;

  public WapPromoGroupDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @NonNull
  public static List<Class<?>> getRequiredTypeConverters() {
    return Collections.emptyList();
  }
}
