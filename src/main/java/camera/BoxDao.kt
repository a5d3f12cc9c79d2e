/*
 * Room access to negative_statuses_table: inserts a whole list at once and reads back only the
 * pickup reasons.
 */
package camera

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.entities.NegativeStatuses

/** Rows of `negative_statuses_table`: a consignment's failure reasons, marked for pickups or not. */
@Dao
interface BoxDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(statuses: List<NegativeStatuses>)

    /**
     * is_pickup is compared as an integer, so rows holding 0 or null are left out.
     */
    @Query("SELECT * FROM negative_statuses_table WHERE is_pickup = 1")
    suspend fun getPickupStatuses(): List<NegativeStatuses>
}
