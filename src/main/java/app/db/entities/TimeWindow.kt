/*
 * A Room timeWindow row: a named window of some type, bounds kept as strings.
 */
package app.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "timeWindow")
data class TimeWindow(
    @PrimaryKey val id: Int,
    val type: Int,
    val name: String,
    val start: String,
    val end: String,
)
