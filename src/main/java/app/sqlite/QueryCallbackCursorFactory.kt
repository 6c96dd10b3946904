/*
 * A cursor factory that first calls bindTo on the SqlQuery, passing the compiled query wrapped in
 * a FrameworkProgram, and then returns a plain SQLiteCursor over it. A null query throws.
 */
package app.sqlite

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import db.framework.FrameworkProgram
import db.sqlite.SqlQuery

class QueryCallbackCursorFactory(
    val callback: SqlQuery
) : SQLiteDatabase.CursorFactory {
    override fun newCursor(
        database: SQLiteDatabase?,
        driver: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor {
        callback.bindTo(FrameworkProgram(query!!))
        return SQLiteCursor(driver, editTable, query)
    }
}
