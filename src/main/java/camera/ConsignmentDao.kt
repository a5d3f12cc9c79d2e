/*
 * Room access to the customers table: inserts one row at a time and reads all rows back.
 */
package camera

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.entities.Customer

/** Rows of `customers` (the DAO names stand shifted against their tables, as their callers use them). */
@Dao
interface ConsignmentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: Customer)

    /**
     * Returns all rows in no set order; an empty table gives an empty list.
     */
    @Query("SELECT * FROM customers ")
    suspend fun getAll(): List<Customer>
}
