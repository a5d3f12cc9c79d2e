/*
 * Room access to the content table: inserts one row at a time and reads all rows back.
 */
package camera

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.entities.Content

/** Rows of `content` (the DAO names stand shifted against their tables, as their callers use them). */
@Dao
interface TimeDifferenceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: Content)

    /**
     * Returns every stored row in no set order; an empty table gives an empty list.
     */
    @Query("SELECT * FROM content")
    suspend fun getAll(): List<Content>
}
