package db.sqlite

import binding.BindTarget

/**
 * The getSql text and the values bindTo writes must agree on placeholder count.
 */
interface SqlQuery {
    fun bindTo(statement: BindTarget)
    fun getSql() : String
}
