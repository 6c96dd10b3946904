/*
 * Room DAO over style_items: reads every row once or as a flow, upserts a list, and deletes by id.
 */
package app.style.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import app.style2.StyleItemEntity
import kotlinx.coroutines.flow.Flow

/** The DAO of table style_items (FittingStyleDatabase). */
@Dao
interface StyleItemRepository {
    @Query("SELECT * FROM style_items")
    suspend fun getAllItems(): List<StyleItemEntity>

    @Query("SELECT * FROM style_items")
    fun observeStyleItems(): Flow<List<StyleItemEntity>>

    @Upsert
    suspend fun upsertItems(items: List<StyleItemEntity>)

    /**
     * Room expands ids into one bound placeholder per element.
     */
    @Query("DELETE FROM style_items WHERE id IN (:ids)")
    suspend fun deleteItems(ids: List<Long>)
}
