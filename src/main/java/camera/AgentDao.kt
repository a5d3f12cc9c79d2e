/*
 * Room access to the cities table: inserts one row at a time and reads all rows back.
 */
package camera

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.entities.City

/** Rows of `cities` (the DAO names stand shifted against their tables, as their callers use them). */
@Dao
interface AgentDao {
    /**
     * An existing primary key replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: City)

    @Query("SELECT * FROM cities ")
    suspend fun getAll(): List<City>
}
