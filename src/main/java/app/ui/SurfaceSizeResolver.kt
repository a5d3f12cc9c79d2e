/*
 * Maps a requested android.util.Size to an l2_2 value and wraps it, together with a stream type
 * and the given use case, into an o2_2. The stream type is looked up in o2_2.h by index, and PRIV
 * is used when that lookup gives null. The mapping follows one of three paths chosen by
 * softInfoLevel and configSource: area limits keyed by index, ordered area limits, or exact size
 * matches. Any size that no path matches yields NOT_SUPPORT.
 */
package app.ui

import android.util.Size
import h0.j2_2
import h0.l2_2
import h0.l_2
import h0.m2_2
import h0.n2_2
import h0.o2_2
import p0.b_2

object SurfaceSizeResolver {

    fun createStreamSpec(streamType: n2_2, size: l2_2, streamUseCase: j2_2): o2_2 {
        return o2_2(streamType, size, streamUseCase)
    }

    fun resolveStreamSpec(
        index: Int,
        size: Size,
        surfaceSizeDefinition: l_2,
        softInfoLevel: Int,
        configSource: m2_2,
        streamUseCase: j2_2
    ): o2_2 {
        val supportedSizes = surfaceSizeDefinition.f
        val inferredStreamType = o2_2.h[index] ?: n2_2.PRIV
        var calculatedSurfaceSize = l2_2.NOT_SUPPORT
        // The area is in pixels as an Int, e.g. 1920 by 1080 gives 2073600.
        val targetArea = size.width * size.height

        // With level 1 only two index-keyed limits are checked, and an area above both stays
        // NOT_SUPPORT.
        if (softInfoLevel == 1) {
            if (targetArea <= b_2.a(surfaceSizeDefinition.b[index])) {
                calculatedSurfaceSize = l2_2.S720P_16_9
            } else if (targetArea <= b_2.a(surfaceSizeDefinition.d[index])) {
                calculatedSurfaceSize = l2_2.S1440P_4_3
            }
        } else {
            if (configSource != m2_2.FEATURE_COMBINATION_TABLE) {
                // The limits are tried in order and the first one the area does not exceed wins.
                if (targetArea <= b_2.a(surfaceSizeDefinition.a)) {
                    calculatedSurfaceSize = l2_2.VGA
                } else if (targetArea <= b_2.a(surfaceSizeDefinition.c)) {
                    calculatedSurfaceSize = l2_2.PREVIEW
                } else if (targetArea <= b_2.a(surfaceSizeDefinition.e)) {
                    calculatedSurfaceSize = l2_2.RECORD
                } else {
                    val maximumSize = supportedSizes[index]
                    val specialSize = surfaceSizeDefinition.i[index]
                    
                    // A null maximumSize counts as not exceeded, so MAXIMUM is chosen unless
                    // softInfoLevel is 2.
                    val exceedMaximumSize = maximumSize != null && targetArea > maximumSize.height * maximumSize.width
                    if (!exceedMaximumSize && softInfoLevel != 2) {
                        calculatedSurfaceSize = l2_2.MAXIMUM
                    } else if (specialSize != null && targetArea <= specialSize.height * specialSize.width) {
                        calculatedSurfaceSize = l2_2.ULTRA_MAXIMUM
                    }
                }
            } else {
                val maximumSize = supportedSizes[index]
                // This path compares whole sizes, not areas: the first o2_2.f entry whose b equals
                // the request wins.
                for (sizeEntry in o2_2.f) {
                    if (size == sizeEntry.b) {
                        calculatedSurfaceSize = sizeEntry
                        break
                    }
                }

                // A request that matches no entry but equals maximumSize exactly still maps to
                // MAXIMUM.
                if (calculatedSurfaceSize == l2_2.NOT_SUPPORT && size == maximumSize) {
                    calculatedSurfaceSize = l2_2.MAXIMUM
                }
            }
        }
        return createStreamSpec(inferredStreamType, calculatedSurfaceSize, streamUseCase)
    }
}
