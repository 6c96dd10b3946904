/*
 * Adapts a raw-query function to the framework CursorFactory. Every cursor the database requests
 * is built by the delegate, which receives the database, driver, edit table and query unchanged.
 */
package app.sqlite

import android.database.Cursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import callbacks.CursorQueryFunction

class DelegatingCursorFactory(
    delegate: FrameworkDatabase.RawQueryFunction
) : SQLiteDatabase.CursorFactory {
    val delegate: CursorQueryFunction = delegate

    override fun newCursor(
        database: SQLiteDatabase?,
        driver: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor {
        return delegate.createCursor(database, driver, editTable, query)
    }
}
