/*
 * Wraps a single object in target and exposes whichever of many unrelated contracts fits it:
 * notification bundle lookups, breadcrumb logging, content-provider queries, barcode results,
 * location delivery, spring curves, JPEG extraction and view-model initializer collection. Each
 * constructor fixes role and fills target, and each method casts target to the one type it
 * expects, so calling a method meant for another role throws ClassCastException. Some state flows
 * between calls: onResult must store an event before logBreadcrumb sends anything, and
 * addInitializer fills the map that build later reads. The notification readers share one path,
 * with getBoolean, getInteger, getJsonArray and localize all going through getRawString. The
 * companion holds stateless helpers for YUV-to-JPEG encoding, breadcrumb JSON and key prefixes.
 */
package app.bridge

import accessibility.Api26Observer
import accessibility.EmptyResponse
import accessibility.LegacyObserver

import analytics.BreadcrumbLogger

import android.content.ClipData
import android.content.ContentProviderClient
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.location.Location
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.view.ContentInfo
import android.view.View

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk

import app.calendar.ImageEncoder
import app.calendar.TaskUtils

import app.location.ConsAction
import app.location.FusedLocationCallback
import app.location.LocationTracker

import app.prefs.SpringCurve

import app.ui.CodeResult
import app.ui.ScanResult
import app.ui.ScanType
import app.ui.ScannerBuilder
import app.ui.ScannerOptions

import app.viewmodel.ViewModelFactory
import app.viewmodel.ViewModelInitializer

import breadcrumb.EventRegistry

import camerainfo.CameraInfo

import capture.CameraImage
import capture.ImageCaptureException
import capture.KinematicVerdict

import codec.EncodingError

import com.google.android.gms.location.LocationResult

import config.ConfigResolver
import config.FontPathBuilder
import config.JpegQuirkHolder
import config.LocationSource
import config.SampleOrigin
import config.Transform

import content.ContentInfoSource

import dispatch.CallbackTask

import durations.Durations

import encode.EncodeRequest

import exif.ExifData
import exif.RectUtils

import factory.ScannerFactory

import functions.OneArgFunction

import holders.ArgHolder

import keys.KeyVisitor

import legacy.LegacyPool

import listener.ResultListener

import modern.ModernPool

import motion.CubicSegment
import motion.GnssStatusCallback
import motion.InterpTables
import motion.Keyframe
import motion.KeyframeSource
import motion.SpringParams
import motion.VectorSpec

import packet.ProcessedImage

import quirks.DeviceQuirks

import reporting.BreadcrumbTask
import reporting.Event
import reporting.TruthIntegrity
import reporting.WitnessLiveness

import request.RequestBuilder

import scanner.ScannerHandle

import session.SessionHolder
import session.SessionKey
import session.SessionRef
import session.SessionStore

import settings.Forbidden

import stream.StreamDataSource

import tasks.BarcodeScanned
import tasks.MessageSource

import timing.TimeWindow

import view.ProviderQuery
import view.ViewHost

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.Buffer
import java.util.Arrays
import java.util.Collections
import java.util.MissingFormatArgumentException
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

import kotlin.math.max
import kotlin.math.min

/**
 * Multi-purpose adapter: [role] tells which kind of object [target] holds and
 * therefore which of the implemented contracts is meaningful for an instance.
 */
class TypedDelegate(@JvmField val role: Int, @JvmField var target: Any?) :
    ConfigResolver,
    CallbackTask,
    ResultListener,
    ContentInfoSource,
    EventRegistry,
    BreadcrumbLogger,
    MessageSource,
    VectorSpec,
    KeyframeSource,
    ProviderQuery,
    ScanResult,
    ScannerFactory {

    /**
     * Sets only the role and leaves target null; the flag is not read.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    constructor(kind: Int) : this(kind, null) {
        // Roles 10, 11, 16, 21 and 28 get a specific container or helper, and every other role
        // gets an empty HashSet, which is what getUnmodifiableSet later expects.
        target = when (kind) {
            10 -> ConcurrentHashMap<Any?, Any?>(16)
            11 -> LinkedHashMap<Any?, Any?>()
            16 -> {
                val l_ = TimeWindow(Durations.DEFAULT)
                l_
            }
            // Both pool kinds are created with the same size of 5, and only the API level decides
            // the class.
            21 -> if (Build.VERSION.SDK_INT >= 28) ModernPool(5) else LegacyPool(5)
            // The observer receives this instance, so it is handed out before the constructor
            // finishes.
            28 -> if (Build.VERSION.SDK_INT >= 26) Api26Observer(this) else LegacyObserver(this)
            else -> HashSet<Any?>()
        }
    }

    /**
     * Builds one row of CubicSegment per gap between neighbouring positions, so n positions give n
     * - 1 rows, and segmentTypes and controlPoints must have at least that many and n entries
     * respectively.
     */
    constructor(segmentTypes: IntArray, positions: FloatArray, controlPoints: Array<FloatArray>) : this(17, null) {
        val segments = arrayOfNulls<Array<CubicSegment?>>(positions.size - 1)
        // lastMode remembers the last mode chosen by types 1, 2 or 3, so type 3 can alternate;
        // types 0, 4 and 5 change only currentMode. An unlisted type keeps the previous
        // currentMode.
        var lastMode = 1
        var currentMode = 1
        for (i in segments.indices) {
            when (segmentTypes[i]) {
                0 -> currentMode = 3
                1 -> {
                    lastMode = 1
                    currentMode = lastMode
                }
                2 -> {
                    lastMode = 2
                    currentMode = lastMode
                }
                3 -> {
                    // alternates between modes 1 and 2 on each occurrence
                    lastMode = if (lastMode != 1) 1 else 2
                    currentMode = lastMode
                }
                4 -> currentMode = 4
                5 -> currentMode = 5
            }
            val prevPoints = controlPoints[i]
            val nextPoints = controlPoints[i + 1]
            val prevTime = positions[i]
            val nextTime = positions[i + 1]

            // Splits the point array into (x, y) style pairs and rounds the count up, so 4 values
            // give 2 sub-segments using indices (0,1) and (2,3).
            val segmentCount = (prevPoints.size / 2) + (prevPoints.size % 2)
            val subSegments = arrayOfNulls<CubicSegment?>(segmentCount)
            for (j in subSegments.indices) {
                val prevIndex = j * 2
                val nextIndex = prevIndex + 1
                // Each sub-segment takes the same pair of indices from the start and end
                // control-point arrays of this gap, spanning from prevTime to nextTime.
                subSegments[j] = CubicSegment(currentMode, prevTime, nextTime, prevPoints[prevIndex], prevPoints[nextIndex], nextPoints[prevIndex], nextPoints[nextIndex])
            }
            segments[i] = subSegments
        }
        target = segments
    }

    constructor(view: View) : this(23, null) {
        // From API 30 a ViewHost is used with its view set explicitly; older releases keep the
        // view in an ArgHolder under the same code 19.
        if (Build.VERSION.SDK_INT >= 30) {
            val host = ViewHost(19, view)
            host.view = view
            target = host
        } else {
            target = ArgHolder(19, view)
        }
    }

    /**
     * Copies the bundle, so later changes to the caller's bundle do not affect the lookups here.
     */
    constructor(bundle: Bundle) : this(15, Bundle(bundle))
    constructor(source: CameraInfo) : this(29, JpegQuirkHolder(source))
    constructor(witness: WitnessLiveness, tag: String) : this(14, witness)
    /**
     * acquireUnstableContentProviderClient returns null when no provider matches the uri, which is
     * why close and queryProvider cast target to a nullable client.
     */
    constructor(context: Context, uri: Uri) : this(8, context.contentResolver.acquireUnstableContentProviderClient(uri))
    constructor(info: ContentInfo) : this(22, info)

    constructor(f: Float, f1: Float, s: GnssStatusCallback?) : this(19, null) {
        val tables = InterpTables.TABLES
        // Without a callback, the curve wraps a role-18 delegate whose SpringParams use the given
        // two floats and a fixed 0.01f.
        target = SpringCurve(if (s != null) ArgHolder(f, f1, s) else TypedDelegate(f, f1))
    }

    constructor(f: Float, f1: Float) : this(18, SpringParams(f, f1, 0.01f))

    /**
     * Returns the single SpringParams held by a role-18 instance whatever the index.
     */
    override fun get(index: Int): Keyframe = target as SpringParams

    /**
     * This method and the ConfigResolver methods below pass this instance to FontPathBuilder,
     * which does the actual work.
     */
    override fun resolveConfig(g: SampleOrigin): Transform = FontPathBuilder.createTransform(this, g)

    override fun runWithTransform(
        g: SampleOrigin, transform: Transform,
    ): Any? = FontPathBuilder.runWithTransform(this, g, transform)

    override fun applyWithValue(g: SampleOrigin, value: Any?): Any? =
        FontPathBuilder.applyWithValue(this, g, value)

    override fun obtainSession(g: SampleOrigin): Any? = FontPathBuilder.obtainSession(this, g)

    override fun canRetry(g: SampleOrigin): Boolean = FontPathBuilder.canRetry(this, g)

    override fun getKeys(g: SampleOrigin): Set<*> = FontPathBuilder.getKeys(this, g)

    override fun listKeys(): Set<*> = FontPathBuilder.listKeys(this)

    override fun visitKeys(visitor: KeyVisitor) {
        // Forwards to the LocationSource held in target, so this works only when target is one.
        getDelegate().visitKeys(visitor)
    }

    override fun onResult(event: Event) {
        // Stores the event receiver, which is the only way logBreadcrumb gets a non-null target.
        target = event
        // Log level 3 is DEBUG, so the message appears only when debug logging is enabled for that
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun isEnabled(): Boolean {
        target as SpringCurve
        return false
    }

    override fun prepareCrashReport(
        o: Any?,
    ): BarcodeScanned {
        val settings = o as Forbidden?
        val integrity = (target as WitnessLiveness).integrity
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            // Null settings give an already-completed task with a null result instead of an error.
            return TaskUtils.completed(null)
        }
        // Combines the begin task and the report sending on the context executor into one task
        // that completes when both do.
        return TaskUtils.allOf(Arrays.asList(TruthIntegrity.begin(integrity), integrity.sender.sendReports(integrity.context.executor, null)))
    }

    override fun logBreadcrumb(name: String, bundle: Bundle) {
        val event = target as Event?
        if (event != null) {
            try {
                // The literal prefix is joined to the JSON from buildEventJson, so an event "open"
                // with {a=1} becomes the prefix followed by {"name":"open","parameters":{"a":1}}.
                val value = "\$A\$:" + buildEventJson(name, bundle)
                val session = event.session
                // Uses wall-clock time minus the session start time, so a change of the device
                // clock shifts this value.
                val timeSinceLaunchMillis = System.currentTimeMillis() - session.startTimeMs
                // The breadcrumb is queued on the session worker rather than written here, so this
                // call does not wait for the write.
                session.worker.queue.submit(BreadcrumbTask(session, timeSinceLaunchMillis, value, 0))
            } catch (jsone: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    override fun onSuccess(o: Any?) {
        o as Void?
    }

    override fun onFailure(t: Throwable) {
        (target as CameraImage).close()
    }

    override fun close() {
        val resolver = target as ContentProviderClient?
        resolver?.release()
    }

    override fun getFlags(): Int {
        val info = target as ContentInfo
        return info.flags
    }

    override fun getClip(): ClipData {
        val info = target as ContentInfo
        return info.clip
    }

    override fun getSource(): Int {
        val info = target as ContentInfo
        return info.source
    }

    override fun getContentInfo(): ContentInfo {
        val info = target as ContentInfo
        return info
    }

    override fun queryProvider(
        uri: Uri,
        projection: Array<String>?,
        selectionArgs: Array<String>?,
    ): Cursor? {
        // With no client, the query returns null just as a failed remote call does.
        val provider = target as ContentProviderClient? ?: return null
        try {
            return provider.query(
                uri,
                projection,
                "query = ?",
                selectionArgs,
                null,
                null,
            )
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }

    fun handleEvent(code: Int, flags: Int, bundle: Bundle): Boolean = false

    override fun createRequest(): ScannerHandle {
        val requestBuilder = RequestBuilder()
        // The device quirk decides between thick and thin scan types before the options are
        // attached.
        val type = if (DeviceQuirks.isThickSupported()) ScanType.TYPE_THICK else ScanType.TYPE_THIN
        val scannerOptions = target as ScannerOptions
        requestBuilder.type = type
        // The options reach ScannerBuilder through an ArgHolder with code 9, not directly.
        val holder = ArgHolder(9)
        holder.value = scannerOptions
        requestBuilder.scanner = ScannerBuilder(holder)
        return ScannerHandle(requestBuilder, 0)
    }

    override fun getDelegate(): LocationSource {
        val source = target as LocationSource
        return source
    }

    override fun getFormat(): Int {
        val result = target as CodeResult
        return result.format
    }

    override fun getRawValue(): String? {
        val result = target as CodeResult
        return result.rawValue
    }

    override fun getCorners(): Array<Point>? {
        val result = target as CodeResult
        return result.corners
    }

    override fun getCodeType(): Int {
        val result = target as CodeResult
        return result.codeType
    }

    override fun computeBounds(): Rect? {
        val result = target as CodeResult
        // Null corners give a null rect; otherwise the rect spans the extreme x and y of all
        // corners.
        if (result.corners != null) {
            var minX = Int.MAX_VALUE
            var maxX = Int.MIN_VALUE
            var minY = Int.MAX_VALUE
            var maxY = Int.MIN_VALUE

            // Corners (10,20), (30,5) and (15,40) give Rect(10, 5, 30, 40); an empty array leaves
            // the start values in place and gives Rect(MAX_VALUE, MAX_VALUE, MIN_VALUE,
            // MIN_VALUE).
            val corners = result.corners
            for (corner in corners) {
                minX = min(minX, corner.x)
                maxX = max(maxX, corner.x)
                minY = min(minY, corner.y)
                maxY = max(maxY, corner.y)
            }
            return Rect(minX, minY, maxX, maxY)
        } else {
            return null
        }
    }

    override fun applyTo(callback: FusedLocationCallback) {
        val locationResult = target as LocationResult
        // A callback whose generation differs from the tracker's current one comes from an earlier
        // registration, so its result is logged and ignored.
        if (callback.generation != (callback.tracker as LocationTracker).currentGeneration) {
            val tracker = callback.tracker as LocationTracker
            LocationTracker.log("locationTrackerLog", "FUSED stale callback dropped gen=" + callback.generation + " cur=" + tracker.currentGeneration)
            return
        }
        val locations = locationResult.locations
        val size = locations.size
        // Only the newest location in the batch, the last entry, is used; an empty batch ends the
        // call.
        val location: Location? = if (size == 0) null else locations[size - 1]
        if (location == null) {
            return
        }
        // Marks the fix and records the history before classifying, so these happen even for a
        // location later judged unusable.
        LocationTracker.markFix(callback.tracker as LocationTracker)
        (callback.tracker as LocationTracker).history.record("FUSED", location)
        (callback.tracker as LocationTracker).isMock = if (Build.VERSION.SDK_INT >= 31) location.isMock else location.isFromMockProvider
        val tracker = callback.tracker as LocationTracker
        val verdict = tracker.classifier.classify(location, tracker.isMock)
        // Only USABLE and USABLE_PROMOTED verdicts move lastUsableAt, measured on the
        // elapsed-realtime clock, but every location reaching this point is delivered.
        if (verdict == ConsAction.USABLE || verdict == ConsAction.USABLE_PROMOTED) {
            (callback.tracker as LocationTracker).lastUsableAt = SystemClock.elapsedRealtime()
        }
        LocationTracker.deliver(callback.tracker as LocationTracker, location)
    }

    override fun interpolateSpring(from: GnssStatusCallback, to: GnssStatusCallback, velocity: GnssStatusCallback): GnssStatusCallback {
        // This method and the three below pass straight to the SpringCurve built by the spring
        // constructor.
        return (target as SpringCurve).interpolateSpring(from, to, velocity)
    }

    override fun computeDuration(from: GnssStatusCallback, to: GnssStatusCallback, velocity: GnssStatusCallback): Long {
        return (target as SpringCurve).computeDuration(from, to, velocity)
    }

    override fun evaluateSpring(time: Long, from: GnssStatusCallback, to: GnssStatusCallback, velocity: GnssStatusCallback): GnssStatusCallback {
        return (target as SpringCurve).evaluateSpring(time, from, to, velocity)
    }

    override fun evaluateTiming(time: Long, from: GnssStatusCallback, to: GnssStatusCallback, value: GnssStatusCallback): GnssStatusCallback {
        return (target as SpringCurve).evaluateTiming(time, from, to, value)
    }

    fun analyticsExtras(): Bundle {
        // Keeps only the keys that start with "google.c.a." plus "from", so {google.c.a.e=1,
        // from=x, title=t} becomes {google.c.a.e=1, from=x}.
        val source = target as Bundle
        val bundle = Bundle(source)
        // Iterates the original bundle while removing from the copy, so the key set being walked
        // never changes.
        for (key in source.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    fun extractJpeg(request: EncodeRequest, format: Int): ProcessedImage {
        val packet = request.packet
        val holder = target as JpegQuirkHolder
        val image = packet.data as CameraImage
        // Only when the quirk is present is the JPEG scanned and trimmed; otherwise the whole
        // buffer is copied as is.
        val quirk = holder.quirk as IncorrectJpegMetadataQuirk?
        var start = 0
        var bytes: ByteArray
        if (quirk != null) {
            val buffer = image.getPlanes()[0].getBuffer()
            val capacity = buffer.capacity()
            bytes = ByteArray(capacity)
            (buffer as Buffer).rewind()
            buffer.get(bytes)
            // Walk the JPEG markers up to start-of-scan; if the chain breaks, cut from the next SOI marker.
            var searchFrom = 2
            var offset = 2
            while (true) {
                if (offset + 4 <= capacity && bytes[offset].toInt() == -1) {
                    if (bytes[offset + 1].toInt() != -38) {
                        // Skips a segment by reading its big-endian two-byte length and adding 2
                        // for the marker bytes, so a length of 16 moves offset forward by 18.
                        offset += ((bytes[offset + 2].toInt() and 0xff) shl 8 or (bytes[offset + 3].toInt() and 0xff)) + 2
                        continue
                    }
                } else {
                    while (true) {
                        val next = searchFrom + 1
                        if (next > capacity) {
                            // Running off the end without a match leaves start at -1, and the full
                            // untrimmed copy is kept.
                            start = -1
                            break
                        }
                        if (bytes[searchFrom].toInt() == -1 && bytes[next].toInt() == -40) {
                            start = searchFrom
                            break
                        }
                        searchFrom = next
                    }
                    if (start == -1) {
                        break
                    }
                }
                // Reaching start-of-scan along an unbroken chain leaves start at 0, so the copy
                // runs from the beginning up to the buffer limit.
                bytes = Arrays.copyOfRange(bytes, start, buffer.limit())
                break
            }
        } else {
            val buffer = image.getPlanes()[0].getBuffer()
            bytes = ByteArray(buffer.capacity())
            (buffer as Buffer).rewind()
            buffer.get(bytes)
        }
        val exif = packet.exif
        // Throws NullPointerException if the packet has no Exif data, because ProcessedImage is
        // built with it.
        Objects.requireNonNull(exif)
        return ProcessedImage(bytes, exif, format, packet.size, packet.cropRect, packet.rotation, packet.transform, packet.captureInfo)
    }

    fun getBoolean(key: String): Boolean {
        val rawString = getRawString(key)
        // "1" counts as true as well as "true" in any letter case; a missing key gives false.
        return "1" == rawString || java.lang.Boolean.parseBoolean(rawString)
    }

    fun getInteger(key: String): Int? {
        val rawString = getRawString(key)
        // A missing or empty value gives null rather than a parse error.
        if (TextUtils.isEmpty(rawString)) {
            return null
        }

        try {
            return rawString!!.toInt()
        } catch (e: NumberFormatException) {
            // The warning uses the key without the gcm.n. prefix.
            Log.w("NotificationParams", "Couldn't parse value of ${stripGcmPrefix(key)}($rawString) into an int")
            return null
        }
    }

    fun getJsonArray(key: String): JSONArray? {
        val rawString = getRawString(key)
        if (TextUtils.isEmpty(rawString)) {
            return null
        }

        try {
            return JSONArray(rawString)
        } catch (e: JSONException) {
            Log.w("NotificationParams", "Malformed JSON for key ${stripGcmPrefix(key)}: $rawString, falling back to default")
            return null
        }
    }

    /**
     * Prefers a literal value for the key; otherwise it resolves key + "_loc_key" as a string
     * resource name and formats it with the JSON array in key + "_loc_args".
     */
    fun localize(resources: Resources, packageName: String, key: String): String? {
        val rawString = getRawString(key)
        if (!TextUtils.isEmpty(rawString)) {
            return rawString
        }

        val str2 = getRawString(key + "_loc_key")
        if (TextUtils.isEmpty(str2)) {
            return null
        }

        val resId = resources.getIdentifier(str2, "string", packageName)
        // getIdentifier returns 0 when no resource has that name in the package.
        if (resId == 0) {
            Log.w("NotificationParams", "${stripGcmPrefix("${key}_loc_key")} resource not found: $key Default value will be used.")
            return null
        }

        val jsonArr = getJsonArray("${key}_loc_args")
        val args = jsonArr?.let { jArr ->
            val length = jArr.length()
            val args = arrayOfNulls<String>(length)
            for (i in 0 until length) {
                // optString turns every element into text, so numbers in the args array become
                // strings.
                args[i] = jArr.optString(i)
            }
            args
        }
        if (args == null) {
            // Without an args array the resource text is returned unformatted.
            return resources.getString(resId)
        }
        return try {
            resources.getString(resId, *args)
        } catch (e: MissingFormatArgumentException) {
            Log.w("NotificationParams", "Missing format argument for ${stripGcmPrefix(key)}: ${args.contentToString()} Default value will be used.", e)
            null
        }
    }

    fun getUnmodifiableSet(): Set<*> {
        // The returned view is read-only but reflects later changes to the live set.
        val set = target as HashSet<*>
        synchronized(set) {
            return Collections.unmodifiableSet(set)
        }
    }

    /** Looks a key up, falling back to its "gcm.notification." spelling. */
    fun getRawString(key: String): String? {
        // For "gcm.n.title" missing from the bundle, "gcm.notification.title" is used if present;
        // otherwise the original key is kept and getString gives null.
        val bundle: BaseBundle = target as Bundle
        var resolvedKey = key
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val altKey = if (!key.startsWith("gcm.n.")) {
                key
            } else {
                key.replace("gcm.n.", "gcm.notification.")
            }
            if (bundle.containsKey(altKey)) {
                resolvedKey = altKey
            }
        }
        return bundle.getString(resolvedKey)
    }

    fun getAttachmentAt(index: Int): EmptyResponse? = null

    fun getFallbackAt(index: Int): EmptyResponse? = null

    fun onMessageReceived(code: Int, response: EmptyResponse?, s: String?, bundle: Bundle?) {}

    fun addInitializer(clazz: kotlin.jvm.internal.f_2, initializer: OneArgFunction) {
        @Suppress("UNCHECKED_CAST")
        val initializers = target as LinkedHashMap<Any?, Any?>
        // Each class may be registered once; a second call with the same class throws and leaves
        // the first initializer in place.
        if (initializers.containsKey(clazz)) {
            val message = "A `initializer` with the same `clazz` has already been added: " + clazz.c() + "."
            throw IllegalArgumentException(message.toString())
        }
        initializers[clazz] = ViewModelInitializer(clazz, initializer)
    }

    fun build(): ViewModelFactory {
        @Suppress("UNCHECKED_CAST")
        val initializers = (target as LinkedHashMap<Any?, ViewModelInitializer>).values
        val array = initializers.toTypedArray()
        return ViewModelFactory(*array)
    }

    fun findSession(): SessionRef? {
        val requestHolder = target as SessionHolder
        val store = requestHolder.store as SessionStore
        // Marking the holder busy and looking up the entry both happen under the store lock, so no
        // other holder of that lock sees one without the other.
        val entry = synchronized(store.lock) {
            requestHolder.markBusy(true)
            store.findEntry((requestHolder.request as SessionKey).id)
        }
        if (entry != null) {
            return SessionRef(entry)
        }
        return null
    }

    fun releaseAndRefresh() {
        val holder = target as KinematicVerdict
        synchronized(holder.pending) {
            // getAndSet clears the pending value in one step, so only one caller sees a given
            // start value.
            val startedAt = holder.pending.getAndSet(null) as Int?
            if (startedAt != null) {
                // A refresh runs only when the current measure differs from the recorded one; with
                // no pending value nothing happens.
                if (startedAt != holder.measure()) holder.refresh()
                return
            }
        }
    }

    override fun toString(): String = when (role) {
        // Only role 22 gets a custom text, built from the wrapped ContentInfo.
        22 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
        else -> super.toString()
    }

    companion object {
        @JvmField
        @Volatile
        var instance: TypedDelegate? = null

        @JvmStatic
        @Throws(ImageCaptureException::class)
        fun encodeYuv(request: EncodeRequest): ProcessedImage {
            val packet = request.packet
            val image = packet.data as CameraImage
            val cropRect = packet.cropRect
            val bytes: ByteArray
            try {
                // Encodes the image cropped to cropRect at the requested quality and rotation;
                // encoder failures become ImageCaptureException.
                bytes = ImageEncoder.encode(image, cropRect, request.quality, packet.rotation)
            } catch (e: EncodingError) {
                throw ImageCaptureException("Failed to encode the image to JPEG.", e)
            }
            val exif: ExifData
            try {
                val stream = ByteArrayInputStream(bytes)
                // Reads Exif back from the freshly encoded bytes, so the metadata matches the
                // output JPEG.
                exif = ExifData(StreamDataSource(stream))
            } catch (e: IOException) {
                throw ImageCaptureException("Failed to extract Exif from YUV-generated JPEG", e)
            }
            // The result is sized to the crop, so a crop of (100, 50, 740, 530) gives a 640 x 480
            // image with rect (0, 0, 640, 480).
            val size = Size(cropRect.width(), cropRect.height())
            val rect = Rect(0, 0, cropRect.width(), cropRect.height())
            val rotation = packet.rotation
            val transform = packet.transform
            val unitRect = RectUtils.UNIT_RECT
            val matrix = Matrix(transform)
            // Shifting by minus the crop origin maps the transform onto cropped coordinates; in
            // that example it moves by (-100, -50).
            matrix.postTranslate((-cropRect.left).toFloat(), (-cropRect.top).toFloat())
            val captureInfo = packet.captureInfo
            // The format is the fixed code 256 here, while extractJpeg takes the format from its
            // caller.
            return ProcessedImage(bytes, exif, 256, size, rect, rotation, matrix, captureInfo)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(name: String, bundle: Bundle): String {
            val event = JSONObject()
            val parameters = JSONObject()
            for (key in bundle.keySet()) {
                // Every bundle value goes into parameters under its own key.
                parameters.put(key, bundle.get(key))
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }

        @JvmStatic
        fun stripGcmPrefix(key: String): String {
            // Removes the six-character prefix, so "gcm.n.title" becomes "title" and other keys
            // come back unchanged.
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }

        @JvmStatic
        fun isNotification(bundle: Bundle): Boolean {
            // A bundle is a notification when either the short or the long spelling of the "e" key
            // holds exactly "1".
            return "1" == bundle.getString("gcm.n.e")
                || "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }
    }
}
