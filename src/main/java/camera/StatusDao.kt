/*
 * Room access to the drivers table: inserts one row at a time and reads all rows back.
 */
package camera

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.entities.Driver

/** Rows of `drivers` (the DAO names stand shifted against their tables, as their callers use them). */
@Dao
interface StatusDao {
    /**
     * A row whose key already exists is overwritten, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: Driver)

    @Query("SELECT * FROM drivers")
    suspend fun getAll(): List<Driver>
}
