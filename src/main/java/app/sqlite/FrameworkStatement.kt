/*
 * Wraps a framework SQLiteStatement as an SqlStatement and passes update/delete and insert calls
 * straight through, returning their row count or row ID.
 */
package app.sqlite

import android.database.sqlite.SQLiteStatement
import db.framework.FrameworkProgram
import db.sqlite.SqlStatement

class FrameworkStatement(
    val statement: SQLiteStatement
) : FrameworkProgram(statement), SqlStatement {
    override fun executeUpdateDelete(): Int {
        return statement.executeUpdateDelete()
    }

    override fun executeInsert(): Long {
        return statement.executeInsert()
    }

}
