package db.sqlite

import binding.BindTarget

/**
 * Holds no parameters, so bindTo binds nothing and the SQL must contain no placeholders.
 */
class SimpleQuery(val query : String) : SqlQuery {
    override fun bindTo(statement: BindTarget) {
    }

    override fun getSql(): String {
        return query
    }
}
