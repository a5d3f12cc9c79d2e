/*
 * Room access to the states table: inserts one row at a time and reads all rows back.
 */
package camera

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.entities.State

/** Rows of `states` (the DAO names stand shifted against their tables, as their callers use them). */
@Dao
interface CityDao {
    /**
     * A duplicate primary key overwrites the stored row rather than raising a conflict error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: State)

    @Query("SELECT * FROM states")
    suspend fun getAll(): List<State>
}
