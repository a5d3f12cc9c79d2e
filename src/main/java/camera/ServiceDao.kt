/*
 * Room access to the statuses table: inserts one row at a time and reads all rows back.
 */
package camera

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.entities.Status

/** Rows of `statuses` (the DAO names stand shifted against their tables, as their callers use them). */
@Dao
interface ServiceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: Status)

    /**
     * Returns the full table in no set order; an empty table gives an empty list.
     */
    @Query("SELECT * FROM statuses")
    suspend fun getAll(): List<Status>
}
