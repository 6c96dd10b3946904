package com.elrino.fitting.data.local.database

import androidx.room.RoomDatabase
import app.style.data.StyleItemRepository

abstract class FittingStyleDatabase : RoomDatabase() {
    abstract fun getDao(): StyleItemRepository

    companion object {
        @Volatile
        private var instance: FittingStyleDatabase? = null
    }
}
