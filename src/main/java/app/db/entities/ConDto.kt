/*
 * Room row in the cons table keyed by the con string, with integer sortingNumber and typeId.
 */
package app.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cons")
data class ConDto(
    @PrimaryKey val con: String,
    val sortingNumber: Int,
    val typeId: Int,
)
