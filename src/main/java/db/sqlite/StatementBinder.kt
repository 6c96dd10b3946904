/*
 * A closeable target that binds long, blob, null or string values to statement parameters by
 * index.
 */
package db.sqlite

import java.io.Closeable

interface StatementBinder : Closeable {
    fun bindLong(index: Int, value: Long)
    fun bindBlob(index: Int, value: ByteArray)
    fun bindNull(index: Int)
    fun bindString(index: Int, value: String)
}
