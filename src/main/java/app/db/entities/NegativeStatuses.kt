/*
 * Room row in negative_statuses_table keyed by id, where ColumnInfo maps the camelCase fields to
 * snake_case columns. The is_final field already uses its column name and is a String, while
 * requireAttachment and isPickup are Booleans.
 */
package app.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "negative_statuses_table")
data class NegativeStatuses(
    @PrimaryKey val id: String,
    val is_final: String,
    @ColumnInfo(name = "require_attachment") val requireAttachment: Boolean,
    @ColumnInfo(name = "persian_short") val persianShort: String,
    @ColumnInfo(name = "persian_note") val persianNote: String,
    @ColumnInfo(name = "english_note") val englishNote: String,
    val code: String,
    @ColumnInfo(name = "is_pickup") val isPickup: Boolean,
)
