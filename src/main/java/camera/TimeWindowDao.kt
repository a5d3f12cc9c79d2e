/*
 * Room access to the cons table, partitioned by typeId: insert one row, read one type's rows, or
 * clear one type's rows.
 */
package camera

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.entities.ConDto

/** Rows of `cons`: the order the driver gave each sheet's consignments. */
@Dao
interface TimeWindowDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(con: ConDto)

    @Query("SELECT * FROM cons WHERE typeId=:typeId")
    suspend fun getByType(typeId: Int): List<ConDto>

    /**
     * Only rows with this typeId are removed; a typeId with no rows deletes nothing.
     */
    @Query("DELETE FROM cons WHERE typeId=:typeId")
    suspend fun deleteByType(typeId: Int)
}
