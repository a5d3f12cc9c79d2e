/*
 * Persists location fixes in SharedPreferences and loads them back. Committed fixes live under
 * "c_" keys and come back as an accepted location. Observable snapshots live under "p_" or
 * unprefixed keys and come back only when recent and at PROVEN integrity. Coordinates are stored
 * as raw Double bits in Long entries, so writers must use the same encoding. The context-only
 * constructor uses a separate preference file and wipes it when it detects a restore from backup.
 */
package app.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.os.SystemClock
import android.util.Log
import app.location.Accepted as AcceptedLocation
import app.location.FixBasis
import app.location.FixOrigin
import app.location.IntegrityLevel
import app.location.LocationSample
import app.location.LocationTrustConfig
import app.location.LocationSnapshot as ObservableState
import java.io.File
import java.io.IOException

@SuppressLint("UseKtx")
class LocationStore {

    /**
     * Every load method reads through this one reference, and each constructor picks which
     * preference file backs it.
     */
    val prefs: SharedPreferences

    constructor(context: Context, config: LocationTrustConfig) {
        prefs = context.getSharedPreferences("location_truth_v3", Context.MODE_PRIVATE)
    }

    constructor(context: Context) {
        prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        val sendOperationCheckFile =
            File(context.noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        // The marker sits in the no-backup directory, so after a restore the marker is missing
        // while restored preferences may be present, and that mismatch triggers the clear below.
        if (!sendOperationCheckFile.exists()) {
            try {
                if (sendOperationCheckFile.createNewFile()) {
                    // Only a freshly created marker with non-empty preferences counts as a
                    // restore; a first install has empty preferences and is left alone.
                    val empty = synchronized(this) { prefs.all.isEmpty() }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        clear2()
                    }
                }
            } catch (e: IOException) {
                // A failed marker creation is only logged, at debug level, and the preferences
                // stay untouched; the file is still absent, so the check runs again on the next
                // construction.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: ${e.message}")
                }
            }
        }
    }

    @Synchronized
    fun clear2() {
        // commit() writes synchronously, so the wipe is on disk before the constructor returns.
        prefs.edit().clear().commit()
    }

    /**
     * Returns null unless all nine committed keys are present, so a partial write yields nothing
     * rather than zero defaults.
     */
    fun loadCommitted(): AcceptedLocation? {
        val keys = listOf("c_lat", "c_lng", "c_acc", "c_origin", "c_basis",
            "c_sampleWallMs", "c_sampleElapsedMs", "c_bootEpochMs", "c_acceptedWallMs")
        val empty = keys.isEmpty()
        if (!empty) {
            for (key in keys) {
                if (!prefs.contains(key)) return null
            }
        }
        // runCatching turns an unknown enum name from valueOf into null; the inner return null
        // leaves loadCommitted directly because runCatching is inline.
        val (origin, basis) = runCatching {
            val originStr = prefs.getString("c_origin", null) ?: return null
            val origin = FixOrigin.valueOf(originStr)
            val basisStr = prefs.getString("c_basis", null) ?: return null
            origin to FixBasis.valueOf(basisStr)
        }.getOrNull() ?: return null
        // Values that are not stored are fixed: mock is false, source and speed are null, and
        // acceptedAtElapsedMs is 0.
        return AcceptedLocation(
            sample = LocationSample(
                lat = Double.fromBits(prefs.getLong("c_lat", 0L)),
                lng = Double.fromBits(prefs.getLong("c_lng", 0L)),
                accM = prefs.getFloat("c_acc", -1f),
                sampleElapsedMs = prefs.getLong("c_sampleElapsedMs", 0L),
                sampleWallMs = prefs.getLong("c_sampleWallMs", 0L),
                mock = false,
                bootEpochMs = prefs.getLong("c_bootEpochMs", 0L),
                providerOrSource = null,
                speedMps = null
            ),
            origin = origin,
            basis = basis,
            acceptedAtElapsedMs = 0L
        )
    }

    /**
     * The "p_" set wins whenever it loads, and the unprefixed set is tried only when "p_" is
     * absent or stale. Either way only PROVEN passes, so a fresh "p_" snapshot at WITNESS_ONLY
     * returns null without trying the fallback.
     */
    fun loadLatest(): ObservableState? {
        val primary = loadPersisted("p_")
        val fallback = if (primary != null) null else loadPersisted("").let {
            if (it?.integrity == IntegrityLevel.PROVEN) it else null
        }
        val state = primary ?: fallback
        if (state?.integrity == IntegrityLevel.PROVEN) return state
        return null
    }

    fun loadPersisted(prefix: String): ObservableState? {
        val wallKey = prefix + "wallMs"
        if (!prefs.contains(wallKey)) return null
        val wallMs = prefs.getLong(prefix + "wallMs", 0L)
        val age = System.currentTimeMillis() - wallMs
        // Accepts snapshots written 0 to 600,000 ms ago; a wall time in the future gives a
        // negative age and is rejected.
        if (age < 0 || age > 10 * 60_000L) return null
        val lat = Double.fromBits(prefs.getLong(prefix + "lat", 0L))
        val lng = Double.fromBits(prefs.getLong(prefix + "lng", 0L))
        val acc = prefs.getFloat(prefix + "acc", -1f)
        // A missing or unrecognised integrity name falls back to WITNESS_ONLY, which loadLatest
        // then refuses.
        val integrity = runCatching {
            IntegrityLevel.valueOf(
                prefs.getString(prefix + "integrity", IntegrityLevel.WITNESS_ONLY.name)!!
            )
        }.getOrDefault(IntegrityLevel.WITNESS_ONLY)
        val gen = prefs.getLong(prefix + "gen", 0L)
        val nowElapsed = SystemClock.elapsedRealtimeNanos()
        val loc = Location("persisted").apply {
            latitude = lat
            longitude = lng
            // -1 is the default for missing accuracy, so a negative value leaves the Location
            // without accuracy.
            if (acc >= 0) this.accuracy = acc
            time = wallMs
            // Rebuilds the elapsed-realtime stamp from the wall-clock age: a fix 30,000 ms old
            // gets now minus 30,000,000,000 ns.
            elapsedRealtimeNanos = nowElapsed - age * 1_000_000L
        }
        return ObservableState(
            location = loc,
            integrity = integrity,
            elapsedNanos = loc.elapsedRealtimeNanos,
            wallMs = wallMs,
            gen = gen,
            label = "rehydrated"
        )
    }
}
