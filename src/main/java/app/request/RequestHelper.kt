/*
 * Holds two untyped fields whose contents depend on the constructor used: a dialog and its owner,
 * a reference table with its queue, an image loader with an SDK-dependent helper, gradient colors
 * with offsets, or an error message with its input. buildRequest and ensureArgb8888 cast input to
 * rd.e_2 when their checks reach it, and toInstant casts both fields to String, so those calls
 * need instances built with matching types.
 */
package app.request

import android.app.AlertDialog
import android.graphics.Bitmap
import android.os.Build
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.ArrayList

class RequestHelper : il.h_2 {
    val errorMessage: Any?
    val input: Any?

    constructor(owner: gf.e_2, dialog: AlertDialog) {
        input = owner
        errorMessage = dialog
    }

    constructor(errorMessage: Any?, input: Any?) {
        this.errorMessage = errorMessage
        this.input = input
    }

    constructor() {
        errorMessage = g2.e_2(arrayOfNulls<Reference<*>>(16))
        input = ReferenceQueue<Any>()
    }

    constructor(imageLoader: zc.q_2) {
        errorMessage = imageLoader
        val sdkInt = Build.VERSION.SDK_INT
        // On API 26 and 27 with rd.f_2.a false this picks rd.h_2(); from API 28 with the flag
        // false it picks a5.b_2(true); below 26, or with the flag set, it picks a5.b_2(false).
        input = if (sdkInt >= 26 && !rd.f_2.a) {
            if (sdkInt != 26 && sdkInt != 27) a5.b_2(true) else rd.h_2()
        } else {
            a5.b_2(false)
        }
    }

    /**
     * Colors and offsets are copied pairwise into primitive arrays; offsets needs at least as many
     * entries as colors or the loop throws IndexOutOfBoundsException, and extra offsets are
     * dropped.
     */
    constructor(colors: ArrayList<Int>, offsets: ArrayList<Float>) {
        val size = colors.size
        val colorArray = IntArray(size)
        val offsetArray = FloatArray(size)
        for (i in 0 until size) {
            colorArray[i] = colors[i]
            offsetArray[i] = offsets[i]
        }
        errorMessage = colorArray
        input = offsetArray
    }

    constructor(startColor: Int, endColor: Int) {
        errorMessage = intArrayOf(startColor, endColor)
        input = floatArrayOf(0.0f, 1.0f)
    }

    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        errorMessage = intArrayOf(startColor, centerColor, endColor)
        input = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    constructor(error: String, input: String?) {
        errorMessage = error
        this.input = input
    }

    companion object {
        @JvmStatic
        fun ofStrings(vararg strings: String): RequestHelper {
            try {
                val buffer = qm.h_2()
                // Encode each string as a quoted, escaped JSON string
                val byteStrings = Array(strings.size) { i ->
                    val string = strings[i]
                    val replacements = de.b_2.e
                    buffer.t0(34)
                    val length = string.length
                    var last = 0
                    for (index in 0 until length) {
                        val c = string[index]
                        val replacement: String
                        // Only characters below 0x80 that have a table entry, plus U+2028 and
                        // U+2029, are rewritten; every other character is copied unchanged.
                        if (c < '\u0080') {
                            replacement = replacements[c.code] ?: continue
                        } else if (c == '\u2028') {
                            replacement = "\\u2028"
                        } else if (c == '\u2029') {
                            replacement = "\\u2029"
                        } else {
                            continue
                        }
                        // Unchanged runs are copied in one call: for a length-5 string with a
                        // replaced character at index 2, indices 0 to 2 are copied, the
                        // replacement is written, last becomes 3, and 3 to 5 are copied after the
                        // loop.
                        if (last < index) {
                            buffer.y0(last, index, string)
                        }
                        buffer.z0(replacement)
                        last = index + 1
                    }
                    if (last < length) {
                        buffer.y0(last, length, string)
                    }
                    buffer.t0(34)
                    buffer.readByte()
                    buffer.l(buffer.b)
                }
                return RequestHelper(strings.clone(), dg.r9_2.b(byteStrings))
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }
    }

    /**
     * Builds an nd.n_2 for the request and size, forcing ARGB_8888 when a config check fails and
     * writing only changed config and RGB_565 values into the merged extras.
     */
    fun buildRequest(request: nd.g_2, size: od.h_2): nd.n_2 {
        val configKey = nd.i_2.b
        var config = zc.m_2.d(request, configKey) as Bitmap.Config?
        val allowRgb565Key = nd.i_2.g
        val allowRgb565 = zc.m_2.d(request, allowRgb565Key) as Boolean
        val transformationsKey = nd.h_2.a
        // Transformations only work with a limited set of bitmap configs
        val isValidTransformationConfig = (zc.m_2.d(request, transformationsKey) as List<*>).isEmpty() ||
            (zc.m_2.d(request, configKey) as Bitmap.Config?) in rd.l_2.a
        // When gj.c_2.a is true for the config, the config survives only if the nd.i_2.f flag is
        // true and input.a(size) returns true; when gj.c_2.a is false, this check passes without
        // touching input.
        val isValidHardwareConfig = !(gj.c_2.a(zc.m_2.d(request, configKey) as Bitmap.Config?) &&
            (gj.c_2.a(zc.m_2.d(request, configKey) as Bitmap.Config?) && !(zc.m_2.d(request, nd.i_2.f) as Boolean) ||
                !(input as rd.e_2).a(size)))
        if (!isValidTransformationConfig || !isValidHardwareConfig) {
            config = Bitmap.Config.ARGB_8888
        }
        val useRgb565 = allowRgb565 &&
            (zc.m_2.d(request, transformationsKey) as List<*>).isEmpty() &&
            config != Bitmap.Config.ALPHA_8
        // On equal keys, entries from request.r.a override those from request.t.n.a, because map
        // plus keeps the right-hand value.
        val extras = (request.t.n.a + request.r.a).toMutableMap()
        if (config != zc.m_2.d(request, configKey) as Bitmap.Config?) {
            if (config != null) {
                extras.put(configKey, config)
            } else {
                extras.remove(configKey)
            }
        }
        if (useRgb565 != zc.m_2.d(request, allowRgb565Key) as Boolean) {
            extras.put(allowRgb565Key, useRgb565)
        }
        return nd.n_2(
            request.a, size, request.p, request.q, null, request.e, request.i, request.j, request.k,
            zc.i_2(h3.c_2.d(extras))
        )
    }

    /**
     * Returns the same options object unless gj.c_2.a accepts its config and input.b() is false;
     * in that case a copy carries ARGB_8888 under the config key, with every other field
     * unchanged.
     */
    fun ensureArgb8888(options: nd.n_2): nd.n_2 {
        var extras = options.j
        val configKey = nd.i_2.b
        val changed: Boolean
        // Replace a hardware config that the service does not allow with ARGB_8888
        if (gj.c_2.a(zc.m_2.e(options, configKey) as Bitmap.Config?) && !(input as rd.e_2).b()) {
            val map = extras.a.toMutableMap()
            map.put(configKey, Bitmap.Config.ARGB_8888)
            extras = zc.i_2(h3.c_2.d(map))
            changed = true
        } else {
            changed = false
        }
        if (changed) {
            return nd.n_2(
                options.a, options.b, options.c, options.d, options.e, options.f, options.g, options.h, options.i,
                extras
            )
        }
        return options
    }

    /**
     * Never returns a value: it always throws il.e_2, whose message joins errorMessage with the
     * input passed through il.f_2.p(64, ...) inside double quotes.
     */
    override fun toInstant(): il.d_2 {
        throw il.e_2(
            (errorMessage as String) + " when parsing an Instant from \"" + il.f_2.p(64, input as String) + "\""
        )
    }
}
