/*
 * Room row in the cities table keyed by no, storing stateNo, landTime and airTime as strings.
 */
package app.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cities")
data class City(
    @PrimaryKey val no: String,
    val stateNo: String,
    val name: String,
    val landTime: String,
    val airTime: String,
)
