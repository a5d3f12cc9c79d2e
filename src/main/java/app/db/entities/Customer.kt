/*
 * Room row in the customers table keyed by userNo, holding contact details, address, cityNo,
 * regionNo and paymentMethod, all as strings.
 */
package app.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "customers")
data class Customer(
    @PrimaryKey val userNo: String,
    val userName: String,
    val fullName: String,
    val companyName: String,
    val telephone: String,
    val email: String,
    val mobile: String,
    val address: String,
    val cityNo: String,
    val regionNo: String,
    val paymentMethod: String,
)
