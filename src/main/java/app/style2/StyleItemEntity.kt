/*
 * Room entity for a style item stored in the style_items table.
 */
package app.style2

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A thumbnail may appear under different categories but only once per categoryName. An id of 0
 * lets Room generate one.
 */
@Entity(tableName = "style_items", indices = [Index(value = ["thumbnailUrl", "categoryName"], unique = true)])
data class StyleItemEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val name: String,
    val thumbnailUrl: String,
    val categoryId: String,
    val categoryName: String,
    val clothType: String
)
