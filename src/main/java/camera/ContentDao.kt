/*
 * Room access to the boxes table: inserts one row at a time and reads all rows back.
 */
package camera

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.entities.Box

/** Rows of `boxes` (the DAO names stand shifted against their tables, as their callers use them). */
@Dao
interface ContentDao {
    /**
     * Reinserting a row with an existing key replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: Box)

    @Query("SELECT * FROM boxes")
    suspend fun getAll(): List<Box>
}
