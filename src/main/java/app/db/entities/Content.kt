/*
 * Room row in the content table pairing a unique no key with a name.
 */
package app.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "content")
data class Content(
    @PrimaryKey val no: String,
    val name: String
)
