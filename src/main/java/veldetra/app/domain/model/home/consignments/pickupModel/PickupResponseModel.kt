/*
 * Pairs a message string with a Boolean result flag, compared by value.
 */
package veldetra.app.domain.model.home.consignments.pickupModel

data class PickupResponseModel(
    val message: String,
    val result: Boolean
)
