/*
 * Room row in the statuses table keyed by id, with code and persianShort strings.
 */
package app.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "statuses")
data class Status(
    @PrimaryKey val id: String,
    val code: String,
    val persianShort: String,
)
