package storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import model.ListItem

@Dao
interface MediaInfoDao {

    @Query("select * from media_info order by `index`")
    fun getAll(): List<ListItem>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(pd: List<ListItem>)

    @Query("delete from media_info")
    fun deleteAll()

}
