/*
 * Holds one untyped target and implements several unrelated interfaces over it: camera zoom and
 * capture callbacks, a Retrofit callback and converter, list snapping, text selection and JSON
 * encoding. Each method casts target to the one type it needs, so the constructor or assignment
 * that set target decides which methods can be called, and any other call fails on the cast. The
 * secondary constructors pick target by SDK level or by a device quirk lookup, and the companion
 * builds an instance from camera characteristics. Several interface methods have empty bodies.
 */
package app.camera2

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.DynamicRangeProfiles
import android.os.Build
import android.os.Handler
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.compose.foundation.text.HandleState
import app.camera2.compat.CameraDeviceApi24
import app.camera2.compat.CameraDeviceApi28
import app.camera2.compat.CharacteristicsCompat
import app.camera2.compat.HandlerParams
import app.camera2.config.RequestOptionsBuilder
import app.camera2.device.CameraDeviceBase
import app.camera2.dynamicrange.DynamicRangesApi33
import app.camera2.dynamicrange.DynamicRangesBase
import app.camera2.futures.ResultCallback
import app.camera2.quirk.Quirks
import app.camera2.session.AeModes
import app.camera2.session.CaptureSession
import app.camera2.session.ZoomHandler
import app.camera2.util.CameraLog
import app.camera2.util.Checks
import app.text.style.TextRanges
import app.ui.layout.Axis
import app.ui.list.ListItem
import app.ui.list.ListLayout
import app.ui.selection.SelectionManager
import app.ui.selection.SelectionMode
import app.ui.snap.SnapBounds
import app.ui.snap.SnapItem
import app.ui.snap.SnapPadding
import app.ui.text.TextValue
import kotlinx.coroutines.CancellableContinuation
import net.jalvovia.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.io.StringWriter
import java.util.Objects
import java.util.Optional

class CameraCompat : ZoomHandler, ResultCallback<Void?>, Callback<Any?>, Converter<ResponseBody, Optional<Any>> {

    /**
     * Every method reads this. It is public and mutable, so callers can set it after using the
     * no-argument constructor.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    companion object {
        @JvmStatic
        fun fromCharacteristics(characteristics: CharacteristicsCompat): CameraCompat {
            val sdk = Build.VERSION.SDK_INT
            var compat: CameraCompat? = null
            if (sdk >= 33) {
                val profiles = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (profiles != null) {
                    Checks.checkState("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.", sdk >= 33)
                    compat = CameraCompat(DynamicRangesApi33(profiles))
                }
            }
            if (compat == null) {
                return DynamicRangesBase.DEFAULT
            }
            return compat
        }
    }

    /**
     * Tears down a session whose close failed. It finishes the close, frees the session's
     * resources, reports the failure to the registry, and then removes the session from the
     * closing set under the registry lock, so code that holds the same lock never sees the set
     * mid-change.
     */
    override fun onFailure(t: Throwable) {
        val session = target as CaptureSession
        session.finishClose()
        session.resources.release()
        val registry = session.registry
        registry.onSessionFailed(session)
        synchronized(registry.lock) {
            (registry.closingSessions as LinkedHashSet<Any?>).remove(session)
        }
    }

    override fun onCaptureResult(result: TotalCaptureResult) {}

    override fun convert(value: ResponseBody): Optional<Any> {
        // Delegates to the converter held in target, and a null result becomes Optional.empty().
        return Optional.ofNullable((target as Converter<ResponseBody, Any>).convert(value))
    }

    /**
     * A network or conversion failure resumes the suspended caller with the throwable.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        (target as CancellableContinuation<Any?>).resumeWith(Result.failure(t))
    }

    override fun addRequestOption(builder: RequestOptionsBuilder) {}

    fun encode(value: Any?): String {
        val writer = StringWriter()
        try {
            val settings = target as JsonEncoderSettings
            // The encoder is configured entirely from the settings in target, and the result is
            // whatever the writer holds after close and flush.
            val encoder = JsonObjectEncoder(
                writer,
                settings.objectEncoders,
                settings.valueEncoders,
                settings.fallbackEncoder,
                settings.ignoreNullValues
            )
            encoder.encode(value)
            encoder.close()
            encoder.jsonWriter.flush()
        } catch (e: IOException) {
            // ignored: whatever was written so far is returned
        }
        return writer.toString()
    }

    fun axis(): Axis = (target as ListLayout).axis

    override fun getMaxZoom(): Float {
        // A missing key gives 1.0, and so does a value below 1: 0.5 becomes 1.0, while 4.0 is
        // returned unchanged. The maximum therefore never falls below getMinZoom.
        val maxZoom = (target as CharacteristicsCompat).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) as Float?
        if (maxZoom == null) {
            return 1.0f
        }
        if (maxZoom < 1.0f) {
            return 1.0f
        }
        return maxZoom
    }

    override fun getMinZoom(): Float = 1.0f

    // Start stays at the leading padding, end is the viewport size along the axis minus the trailing padding
    fun calculateBounds(padding: SnapPadding): SnapBounds {
        val layout = target as ListLayout
        val start = padding.start
        val end = padding.end
        // viewportSize packs two 32-bit values into one Long. Ordinal 0 takes the low half and
        // ordinal 1 the high half, so (1920L shl 32) or 1080 gives 1080 for ordinal 0 and 1920 for
        // ordinal 1.
        val size = when (axis().ordinal) {
            0 -> layout.viewportSize() and 0xffffffffL
            1 -> layout.viewportSize() shr 32
            else -> throw NoWhenBranchMatchedException()
        }
        // With start 16, end 24 and size 1080, the bounds run from 16 to 1056.
        return SnapBounds(start, size.toInt() - end)
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val continuation = target as CancellableContinuation<Any?>
        // A successful response resumes with its body, which may be null. Any other status resumes
        // with an HttpException that carries the response.
        if (response.isSuccessful) {
            continuation.resumeWith(Result.success(response.body()))
            return
        }
        continuation.resumeWith(Result.failure(HttpException(response)))
    }

    fun visibleItemInfos(): ArrayList<SnapItem> {
        val items = (target as ListLayout).visibleItems as Iterable<*>
        // Presizes the list to the item count when the source is a Collection, and to 10
        // otherwise.
        val list = ArrayList<SnapItem>(if (items is Collection<*>) items.size else 10)
        for (item in items) {
            val axis = axis()
            list.add(SnapItem(item as ListItem, axis))
        }
        return list
    }

    fun dispose() {}

    fun shouldUseTorch(): Boolean {
        val flashQuirk = target as TorchFlashRequiredFor3aUpdateQuirk?
        var shouldUseTorch = false
        // Without a quirk the answer is false. With one, the torch is used below API 28, or when
        // supportedAeMode, given the quirk's value, does not return the requested mode 5.
        if (flashQuirk != null) {
            val characteristics = flashQuirk.a
            shouldUseTorch = Build.VERSION.SDK_INT < 28 ||
                AeModes.supportedAeMode(characteristics, 5) != 5
        }
        CameraLog.debug("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: $shouldUseTorch")
        return shouldUseTorch
    }

    fun updateHandleState(
        value: TextValue,
        position: Long,
        isStartHandle: Boolean,
        mode: SelectionMode
    ) {
        val manager = target as SelectionManager
        // If the updated selection is collapsed, the cursor handle is shown; otherwise the
        // selection handles are shown.
        manager.setHandleState(
            if (TextRanges.isCollapsed(SelectionManager.updateSelection(manager, value, position, isStartHandle, false, mode, false))) {
                HandleState.Cursor
            } else {
                HandleState.Selection
            }
        )
    }

    override fun onSuccess(result: Void?) {}

    override fun resetZoom() {}

    constructor(quirkKind: Int) {
        // 16 and 17 look up the surface-combination and cropping quirks, and any other value looks
        // up SmallDisplaySizeQuirk. Target stays null when the device has no such quirk.
        when (quirkKind) {
            16 -> target = Quirks.deviceQuirks.get(ExtraSupportedSurfaceCombinationsQuirk::class.java) as ExtraSupportedSurfaceCombinationsQuirk?
            17 -> {
                val quirk = Quirks.deviceQuirks.get(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
                target = quirk
            }
            else -> target = Quirks.deviceQuirks.get(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
        }
    }

    constructor(cameraDevice: CameraDevice?, handler: Handler?) {
        val sdk = Build.VERSION.SDK_INT
        // On API 28 and up a null device throws NullPointerException and the handler is not passed
        // on. Lower levels wrap the handler in HandlerParams.
        if (sdk >= 28) {
            target = CameraDeviceApi28(Objects.requireNonNull(cameraDevice), null)
        } else if (sdk >= 24) {
            target = CameraDeviceApi24(cameraDevice, HandlerParams(handler))
        } else {
            target = CameraDeviceBase(cameraDevice, HandlerParams(handler))
        }
    }

    /**
     * Leaves target null, so it must be set before calling any method that casts it.
     */
    constructor()
}
