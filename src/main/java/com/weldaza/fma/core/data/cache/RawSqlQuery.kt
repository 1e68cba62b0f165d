package com.weldaza.fma.core.data.cache

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

internal class RawSqlQuery(
    private val query: String,
    private val args: Array<Any> = emptyArray<Any>(),
) : SupportSQLiteQuery {
    override fun getSql(): String = query
    override fun getArgCount(): Int = args.size
    override fun bindTo(statement: SupportSQLiteProgram) = SimpleSQLiteQuery.bind(statement, args)
}
