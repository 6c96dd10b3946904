/*
 * Supplies SQL text and binds its own arguments onto a statement.
 */
package db.sqlite

import db.sqlite.StatementBinder as BindTarget

interface SqlQuery {
    fun bindTo(statement: BindTarget)
    fun getSql() : String
}
