/*
 * Like PickupResponseModel, but result precedes message, so destructuring yields result first.
 */
package veldetra.app.domain.model.home.consignments.resendPod

data class ResendPodModel(
    val result: Boolean,
    val message: String
)
