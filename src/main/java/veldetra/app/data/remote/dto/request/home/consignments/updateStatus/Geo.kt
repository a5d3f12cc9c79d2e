/*
 * Defines the location payload that goes with a consignment status update. Gson maps each property
 * to its snake_case key. It carries the chosen coordinates, the driver and app version, and
 * figures that compare a GPS fix with a witness fix, plus device state flags.
 */
package veldetra.app.data.remote.dto.request.home.consignments.updateStatus

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName as b_2

/**
 * Only lat, lng, driverId and appVersionCode must be given. A Geo built from just those reports
 * null numeric readings, spoofActive, isGpsOn and isBatterySaver all false, and selectionBasis
 * "NO_LOCATION".
 */
data class Geo(
    @b_2("lat") val lat: String,
    @b_2("lng") val lng: String,
    @b_2("driver_id") val driverId: String,
    @b_2("app_version_code") val appVersionCode: Int,
    @b_2("accuracy") val accuracy: Int? = null,
    @b_2("speed") val speed: Int? = null,
    @b_2("location_source") val locationSource: String? = null,
    @b_2("gps_accuracy_m") val gpsAccuracyM: Int? = null,
    @b_2("gps_age_seconds") val gpsAgeSeconds: Int? = null,
    @b_2("witness_accuracy_m") val witnessAccuracyM: Int? = null,
    @b_2("witness_age_seconds") val witnessAgeSeconds: Int? = null,
    @b_2("gps_to_witness_distance_m") val gpsToWitnessDistanceM: Int? = null,
    @b_2("spoof_active") val spoofActive: Boolean = false,
    @b_2("is_gps_on") val isGpsOn: Boolean = false,
    @b_2("is_battery_saver") val isBatterySaver: Boolean = false,
    @b_2("selection_basis") val selectionBasis: String = "NO_LOCATION",
    @b_2("location_age_seconds") val locationAgeSeconds: Int? = null,
) : BaseRequestModel() {
}
