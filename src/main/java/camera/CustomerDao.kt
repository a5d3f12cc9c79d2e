/*
 * Room access to the agents table: inserts one row at a time and reads all rows back.
 */
package camera

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.entities.Agent

/** Rows of `agents` (the DAO names stand shifted against their tables, as their callers use them). */
@Dao
interface CustomerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: Agent)

    /**
     * Returns every row in no set order; an empty table yields an empty list.
     */
    @Query("SELECT * FROM agents")
    suspend fun getAll(): List<Agent>
}
