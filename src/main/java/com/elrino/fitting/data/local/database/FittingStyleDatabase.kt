/*
 * Declares a Room database at schema version 1 that holds StyleItemEntity rows behind
 * StyleItemRepository, with a volatile instance holder that threads can share.
 */
package com.elrino.fitting.data.local.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.style.data.StyleItemRepository
import app.style2.StyleItemEntity

@Database(entities = [StyleItemEntity::class], version = 1, exportSchema = false)
abstract class FittingStyleDatabase : RoomDatabase() {
    abstract fun getDao(): StyleItemRepository

    companion object {
        @Volatile
        var instance: FittingStyleDatabase? = null
    }
}
