/*
 * Room entity for the agents table, one row per userNo primary key, with a city name and number.
 */
package app.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "agents")
data class Agent(
    @PrimaryKey val userNo: String,
    val fullName: String,
    val userName: String,
    val email: String,
    val cityName: String,
    val cityNo: String,
)
