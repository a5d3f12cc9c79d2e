/*
 * Draws a SizeSource stretched to the current draw area and reports the size of the source as its
 * own. i derives a scale factor for each axis from the packed draw size, applies both while the
 * source draws, and restores the saved value afterwards. h packs the width and height of the
 * source into one long.
 */
package app.util;

import app.size.SizeSource;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;
import n1.u0_2;
import u.w_2;
import x2.c_2;
import z2.d_2;

public final class ScaleDelegate extends c3.b_2 {
    public final SizeSource size;

    public ScaleDelegate(SizeSource sizeSource) {
        this.size = sizeSource;
    }

    @Override
    public final void i(d_2 drawScope) {
        SizeSource sizeSource = this.size;
        int width = sizeSource.getWidth();
        float scaleY = 1.0f;
        // scale the source to the draw area; sizes that are not positive keep a scale of 1
        float scaleX = width > 0 ? Float.intBitsToFloat((int) (drawScope.f() >> 32)) / width : 1.0f;
        int height = sizeSource.getHeight();
        if (height > 0) {
            scaleY = Float.intBitsToFloat((int) (drawScope.f() & 4294967295L)) / height;
        }
        u0_2 layerScope = drawScope.O();
        // saved is captured before the transform and handed back in the finally block, so the
        // scaling does not outlast this call, even if draw throws.
        long saved = layerScope.y();
        layerScope.s().h();
        try {
            ((w_2) layerScope.b).g(scaleX, scaleY, 0L);
            sizeSource.draw(c_2.a(drawScope.O().s()));
        } finally {
            v0_2.t(layerScope, saved);
        }
    }

    @Override
    public final long h() {
        SizeSource sizeSource = this.size;
        int width = sizeSource.getWidth();
        // A dimension that is not positive is reported as NaN, not 0.
        float packedWidth = width > 0 ? width : Float.NaN;
        int height = sizeSource.getHeight();
        float packedHeight = height > 0 ? height : Float.NaN;
        // width in the upper 32 bits, height in the lower 32 bits
        return ((long) Float.floatToRawIntBits(packedWidth)) << 32 | (Float.floatToRawIntBits(packedHeight) & 4294967295L);
    }
}
