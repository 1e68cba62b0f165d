/*
 * Wraps a SQL string and its positional arguments as a SupportSQLiteQuery, so Room @RawQuery
 * methods can execute them.
 */
package com.weldaza.fma.core.data.cache

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

class RawSqlQuery(
    private val query: String,
    private val args: Array<Any> = emptyArray<Any>(),
) : SupportSQLiteQuery {
    override val sql: String
        get() = query
    override val argCount: Int
        get() = args.size
    /**
     * Delegates to SimpleSQLiteQuery.bind, which binds each element of args to the placeholders in
     * order.
     */
    override fun bindTo(statement: SupportSQLiteProgram) = SimpleSQLiteQuery.bind(statement, args)
}
