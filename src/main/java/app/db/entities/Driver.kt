/*
 * Room row in the drivers table keyed by userNo, with status stored as a string.
 */
package app.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "drivers")
data class Driver(
    @PrimaryKey val userNo: String,
    val fullName: String,
    val userName: String,
    val email: String,
    val status: String,
)
