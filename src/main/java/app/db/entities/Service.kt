/*
 * Room row in the services table pairing a unique no primary key with a name.
 */
package app.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "services")
data class Service(
    @PrimaryKey val no: String,
    val name: String,
)
