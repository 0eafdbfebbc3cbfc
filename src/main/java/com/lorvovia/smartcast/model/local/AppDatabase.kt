/*
 * Room database over the ListItem and WebItem tables at schema version 1, with no exported schema
 * file. It exposes two DAOs through abstract accessors that Room generates.
 */
package com.lorvovia.smartcast.model.local

import androidx.room.Database
import androidx.room.RoomDatabase
import storage.dao.MediaInfoDao
import storage.dao.WebDao
import model.ListItem
import model.WebItem

@Database(entities = [ListItem::class, WebItem::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun pageDao(): MediaInfoDao
    abstract fun historyDao(): WebDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null
    }
}
