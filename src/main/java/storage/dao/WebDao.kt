package storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import model.WebItem

@Dao
interface WebDao {
    @Insert
    fun insert(item: WebItem): Long

    @Query("SELECT * FROM web")
    fun getAll(): List<WebItem>
}
