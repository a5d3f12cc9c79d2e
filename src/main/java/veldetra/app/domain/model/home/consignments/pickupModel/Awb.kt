/*
 * Holds a list of strings under the name packageModel.
 */
package veldetra.app.domain.model.home.consignments.pickupModel

/**
 * The list has no default, so every caller must pass one, even if it is empty.
 */
data class Awb(
    val packageModel: List<String>
)
