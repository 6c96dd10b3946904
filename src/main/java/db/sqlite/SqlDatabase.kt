/*
 * A closeable SQLite database: transactions, raw SQL execution, compiled statements, and cursor
 * queries built from SqlQuery, optionally cancellable through a CancellationSignal.
 */
package db.sqlite

import android.database.Cursor
import android.database.SQLException
import android.os.CancellationSignal
import java.io.Closeable

interface SqlDatabase : Closeable {
    fun beginTransaction()
    @Throws(SQLException::class)
    fun execSql(query : String)
    fun setTransactionSuccessful()
    fun endTransaction()
    fun beginTransactionNonExclusive()
    fun compileStatement(query: String): SqlStatement
    fun query(query: SqlQuery): Cursor
    fun inTransaction(): Boolean
    fun isDbLockedByCurrentThread(): Boolean
    fun isOpen(): Boolean
    fun queryWithSignal(query: SqlQuery, cancellationSignal: CancellationSignal?): Cursor
}
