/*
 * Holds one item's string fields and its reasons; every field defaults to empty.
 */
package veldetra.app.domain.model.home.consignments.consignmentsList

import java.io.Serializable

data class ItemDetail (
    val name: String = "",
    val oId: String = "",
    val pId: String = "",
    val qty: String = "",
    val reason: List<Reason> = listOf(),
) : Serializable
