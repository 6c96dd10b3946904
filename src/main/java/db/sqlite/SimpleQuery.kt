/*
 * A query of fixed SQL text that binds no arguments.
 */
package db.sqlite

import db.sqlite.StatementBinder as BindTarget

class SimpleQuery(val query : String) : SqlQuery {
    override fun bindTo(statement: BindTarget) {
    }

    override fun getSql(): String {
        return query
    }
}
