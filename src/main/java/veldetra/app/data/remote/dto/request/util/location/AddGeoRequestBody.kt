/*
 * Request payload reporting a location sample together with device state, mapped to snake_case
 * JSON keys through Gson annotations. Only geo, locationSource, driverId and appVersionCode lack
 * defaults and must be passed, though geo and locationSource may be null.
 */
package veldetra.app.data.remote.dto.request.util.location

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName

/**
 * Readings left out default to null and flags to false, while selectionBasis falls back to
 * NO_LOCATION, so a caller with no fix can build a request from the four required arguments alone.
 */
data class AddGeoRequestBody(
    @SerializedName("accuracy")
    val accuracy: Int? = null,
    @SerializedName("geo")
    val geo: String?,
    @SerializedName("location_age_seconds")
    val locationAgeSeconds: Int? = null,
    @SerializedName("selection_basis")
    val selectionBasis: String = "NO_LOCATION",
    @SerializedName("speed")
    val speed: Int? = null,
    @SerializedName("location_source")
    val locationSource: String?,
    @SerializedName("driver_id")
    val driverId: String,
    @SerializedName("app_version_code")
    val appVersionCode: Int,
    @SerializedName("gps_accuracy_m")
    val gpsAccuracyM: Int? = null,
    @SerializedName("gps_age_seconds")
    val gpsAgeSeconds: Int? = null,
    @SerializedName("witness_accuracy_m")
    val witnessAccuracyM: Int? = null,
    @SerializedName("witness_age_seconds")
    val witnessAgeSeconds: Int? = null,
    @SerializedName("gps_to_witness_distance_m")
    val gpsToWitnessDistanceM: Int? = null,
    @SerializedName("spoof_active")
    val spoofActive: Boolean  = false,
    @SerializedName("is_gps_on")
    val isGpsOn: Boolean = false,
    @SerializedName("is_battery_saver")
    val isBatterySaver: Boolean = false,
) : BaseRequestModel()
