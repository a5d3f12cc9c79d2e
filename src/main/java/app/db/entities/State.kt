/*
 * Room row in the states table mapping a unique no key to a name.
 */
package app.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "states")
data class State(
    @PrimaryKey val no: String,
    val name: String,
)
