/*
 * Room row in the boxes table keyed by id, with weight and all three dimensions stored as strings.
 */
package app.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "boxes")
data class Box(
    @PrimaryKey val id: String,
    val size: String,
    val title: String,
    val weight: String,
    val width: String,
    val length: String,
    val height: String,
)
