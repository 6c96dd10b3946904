/*
 * Implements the style_items DAO over a RoomDatabase with hand-bound SQLite statements. Both reads
 * share readItems to turn a cursor into entities. getAllItems runs once through
 * CoroutinesRoom.execute, while observeStyleItems re-runs its query each time Room reports the
 * table changed. Writes run inside a transaction. Upsert tries an insert and falls back to an
 * update by id on conflict; delete builds an IN list sized to the ids.
 */
package app.style.data

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.style2.StyleItemEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** The DAO implementation Room generates for StyleItemRepository (FittingStyleDatabase_Impl builds it). */
@Suppress("UNCHECKED_CAST", "ClassName")
class StyleItemRepositoryImpl(private val __db: RoomDatabase) : StyleItemRepository {
    /**
     * The insert half binds six columns. The update half binds the same six and then the id again
     * for its WHERE clause.
     */
    private val __upsertionAdapterOfStyleItemEntity = EntityUpsertionAdapter(
        object : EntityInsertionAdapter<StyleItemEntity>(__db) {
            override fun createQuery(): String =
                "INSERT INTO `style_items` (`id`,`name`,`thumbnailUrl`,`categoryId`,`categoryName`,`clothType`) VALUES (nullif(?, 0),?,?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: StyleItemEntity) = bindEntity(statement, entity)
        },
        object : EntityDeletionOrUpdateAdapter<StyleItemEntity>(__db) {
            override fun createQuery(): String =
                "UPDATE `style_items` SET `id` = ?,`name` = ?,`thumbnailUrl` = ?,`categoryId` = ?,`categoryName` = ?,`clothType` = ? WHERE `id` = ?"

            override fun bind(statement: SupportSQLiteStatement, entity: StyleItemEntity) {
                bindEntity(statement, entity)
                // Index 7 is the WHERE id = ? placeholder. Index 1 rewrites id with the same
                // value.
                statement.bindLong(7, entity.id)
            }
        }
    )

    /**
     * Indices 1 to 6 follow the column order shared by the INSERT and UPDATE texts.
     */
    private fun bindEntity(statement: SupportSQLiteStatement, entity: StyleItemEntity) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.name)
        statement.bindString(3, entity.thumbnailUrl)
        statement.bindString(4, entity.categoryId)
        statement.bindString(5, entity.categoryName)
        statement.bindString(6, entity.clothType)
    }

    /**
     * Column indices are looked up by name once per cursor, so the reader does not depend on the
     * column order of SELECT *. A missing column throws.
     */
    private fun readItems(_cursor: Cursor): List<StyleItemEntity> {
        val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name")
        val _cursorIndexOfThumbnailUrl = getColumnIndexOrThrow(_cursor, "thumbnailUrl")
        val _cursorIndexOfCategoryId = getColumnIndexOrThrow(_cursor, "categoryId")
        val _cursorIndexOfCategoryName = getColumnIndexOrThrow(_cursor, "categoryName")
        val _cursorIndexOfClothType = getColumnIndexOrThrow(_cursor, "clothType")
        val _result = ArrayList<StyleItemEntity>(_cursor.count)
        while (_cursor.moveToNext()) {
            _result.add(
                StyleItemEntity(
                    _cursor.getLong(_cursorIndexOfId),
                    _cursor.getString(_cursorIndexOfName),
                    _cursor.getString(_cursorIndexOfThumbnailUrl),
                    _cursor.getString(_cursorIndexOfCategoryId),
                    _cursor.getString(_cursorIndexOfCategoryName),
                    _cursor.getString(_cursorIndexOfClothType)
                )
            )
        }
        return _result
    }

    override suspend fun getAllItems(): List<StyleItemEntity> {
        // The query takes no arguments. The statement is acquired from a pool and released in the
        // finally block below, together with the cursor.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM style_items", 0)
        val _cancellationSignal = createCancellationSignal()
        // false means the read runs outside a transaction. The cancellation signal lets a
        // cancelled coroutine abort the query.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable {
            val _cursor = query(__db, _statement, false, null)
            try {
                readItems(_cursor)
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    override fun observeStyleItems(): Flow<List<StyleItemEntity>> {
        // Unlike in getAllItems, this statement is reused by every re-query. It is therefore
        // released in finalize rather than after each call.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM style_items", 0)
        // The table array tells Room which table's invalidations trigger a new emission.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("style_items"), object : Callable<List<StyleItemEntity>> {
            override fun call(): List<StyleItemEntity> {
                val _cursor = query(__db, _statement, false, null)
                try {
                    return readItems(_cursor)
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    override suspend fun upsertItems(items: List<StyleItemEntity>) {
        // true runs the block as a transaction on Room's transaction dispatcher.
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __upsertionAdapterOfStyleItemEntity.upsert(items)
                // The write is committed only if this line is reached. An exception from upsert
                // ends the transaction without committing, so it rolls back.
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun deleteItems(ids: List<Long>) {
        CoroutinesRoom.execute(__db, true, Callable {
            // Example: three ids produce DELETE FROM style_items WHERE id IN (?,?,?). An empty
            // list produces IN (), which deletes nothing.
            val _stringBuilder = newStringBuilder()
            _stringBuilder.append("DELETE FROM style_items WHERE id IN (")
            appendPlaceholders(_stringBuilder, ids.size)
            _stringBuilder.append(")")
            // Compiled on every call, because the SQL text depends on ids.size.
            val _stmt = __db.compileStatement(_stringBuilder.toString())
            // SQLite parameters are 1-based, hence index + 1.
            ids.forEachIndexed { index, id -> _stmt.bindLong(index + 1, id) }
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }
}
