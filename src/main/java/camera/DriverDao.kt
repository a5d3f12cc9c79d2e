/*
 * Room access to the services table: inserts one row at a time and reads all rows back.
 */
package camera

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.entities.Service

/** Rows of `services` (the DAO names stand shifted against their tables, as their callers use them). */
@Dao
interface DriverDao {
    /**
     * On a primary key clash, the new row replaces the old one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: Service)

    @Query("SELECT * FROM services")
    suspend fun getAll(): List<Service>
}
