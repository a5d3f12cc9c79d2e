/*
 * A Room row of the timeDifference table: a name keyed by id.
 */
package app.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "timeDifference")
data class TimeDifferenceEntity(
    @PrimaryKey val id: Int,
    val name: String,
)
