/*
 * A compiled statement that binds arguments, then runs as an update/delete or an insert.
 */
package db.sqlite

interface SqlStatement : StatementBinder {
    fun executeUpdateDelete(): Int
    fun executeInsert(): Long
}
