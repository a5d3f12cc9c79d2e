/*
 * Builds the shared Gson for request bodies, with hand-written writers for AddGeoRequestBody and
 * Geo that emit fixed snake_case keys, nulls included. BaseRequestModel.toString goes through this
 * instance, so any request model holding these types is serialized by these adapters. Reading is
 * not the mirror of writing: both adapters hand parsing to a plain Gson.
 */
package veldetra.app.data.remote.util

import veldetra.app.data.remote.dto.request.home.consignments.updateStatus.Geo
import veldetra.app.data.remote.dto.request.util.location.AddGeoRequestBody
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

object ApiGson {

    /**
     * registerTypeAdapter matches only these exact classes, not subclasses. nullSafe() writes a
     * null body or geo as JSON null and reads JSON null back as null, so write and read never
     * receive null.
     */
    val gson: Gson = GsonBuilder().apply {
        registerTypeAdapter(AddGeoRequestBody::class.java, AddGeoAdapter.nullSafe())
        registerTypeAdapter(Geo::class.java, StatusGeoAdapter.nullSafe())
    }.create()

    object AddGeoAdapter : TypeAdapter<AddGeoRequestBody>() {
        // Keys come out in this fixed order whatever the property order is; a body with speed =
        // null produces "speed":null instead of dropping the key.
        override fun write(out: JsonWriter, body: AddGeoRequestBody) {
            // Null fields are written too; the writer's own setting is restored afterwards.
            val serializeNulls = out.serializeNulls
            out.serializeNulls = true
            try {
                out.beginObject()
                out.name("geo").value(body.geo)
                out.name("accuracy").value(body.accuracy)
                out.name("location_age_seconds").value(body.locationAgeSeconds)
                out.name("selection_basis").value(body.selectionBasis)
                out.name("location_source").value(body.locationSource)
                out.name("speed").value(body.speed)
                out.name("driver_id").value(body.driverId)
                out.name("app_version_code").value(body.appVersionCode)
                out.name("gps_accuracy_m").value(body.gpsAccuracyM)
                out.name("gps_age_seconds").value(body.gpsAgeSeconds)
                out.name("witness_accuracy_m").value(body.witnessAccuracyM)
                out.name("witness_age_seconds").value(body.witnessAgeSeconds)
                out.name("gps_to_witness_distance_m").value(body.gpsToWitnessDistanceM)
                out.name("spoof_active").value(body.spoofActive)
                out.name("is_gps_on").value(body.isGpsOn)
                out.name("is_battery_saver").value(body.isBatterySaver)
                out.endObject()
            } finally {
                // Because this sits in finally, a throw mid-object still restores the setting, so
                // later values from the same writer keep their own null handling.
                out.serializeNulls = serializeNulls
            }
        }

        override fun read(reader: JsonReader): AddGeoRequestBody {
            // A fresh default Gson is used because ApiGson.gson would route back into this adapter
            // and recurse. The default instance maps fields by reflection and knows nothing of the
            // key names written above.
            return Gson().fromJson(reader, TypeToken.get(AddGeoRequestBody::class.java))
        }
    }

    /**
     * Writes the same location metrics as AddGeoAdapter, but with lat and lng in place of geo and
     * in a different key order.
     */
    object StatusGeoAdapter : TypeAdapter<Geo>() {
        override fun write(out: JsonWriter, geo: Geo) {
            // Null fields are written too; the writer's own setting is restored afterwards.
            val serializeNulls = out.serializeNulls
            out.serializeNulls = true
            try {
                out.beginObject()
                out.name("lat").value(geo.lat)
                out.name("lng").value(geo.lng)
                out.name("driver_id").value(geo.driverId)
                out.name("app_version_code").value(geo.appVersionCode)
                out.name("accuracy").value(geo.accuracy)
                out.name("speed").value(geo.speed)
                out.name("location_source").value(geo.locationSource)
                out.name("gps_accuracy_m").value(geo.gpsAccuracyM)
                out.name("gps_age_seconds").value(geo.gpsAgeSeconds)
                out.name("witness_accuracy_m").value(geo.witnessAccuracyM)
                out.name("witness_age_seconds").value(geo.witnessAgeSeconds)
                out.name("gps_to_witness_distance_m").value(geo.gpsToWitnessDistanceM)
                out.name("spoof_active").value(geo.spoofActive)
                out.name("is_gps_on").value(geo.isGpsOn)
                out.name("is_battery_saver").value(geo.isBatterySaver)
                out.name("selection_basis").value(geo.selectionBasis)
                out.name("location_age_seconds").value(geo.locationAgeSeconds)
                out.endObject()
            } finally {
                out.serializeNulls = serializeNulls
            }
        }

        override fun read(reader: JsonReader): Geo {
            // Delegates to a plain Gson, as AddGeoAdapter.read does, to avoid the same recursion.
            return Gson().fromJson(reader, TypeToken.get(Geo::class.java))
        }
    }
}
