/*
 * Measure scope that delegates every density and unit conversion to a wrapped LocationDiagnostics,
 * and reports the layout direction fixed at construction. Its layout factory clamps negative width
 * and height to zero, checks that each fits in 24 bits, and wraps them with the alignment lines
 * and rulers in a LayoutResultImpl. createLayoutWithHandler forwards to it with null rulers.
 */
package app.layout;

import app.functions.OneArgFunction;
import app.geometry.LayoutDirection;
import app.internal.Preconditions;
import java.util.Map;

public final class MeasureScopeImpl implements MeasureScope, LocationDiagnostics {
    /**
     * Source of every conversion below; this class adds no unit logic of its own.
     */
    public final LocationDiagnostics density;
    public final LayoutDirection layoutDirection;

    public MeasureScopeImpl(LocationDiagnostics locationDiagnostics, LayoutDirection layoutDirection) {
        this.density = locationDiagnostics;
        this.layoutDirection = layoutDirection;
    }

    public final long toSp(float f) {
        return density.toSp(f);
    }

    public final float intPxToDp(int i) {
        return density.intPxToDp(i);
    }

    public final float pxToDp(float f) {
        return density.pxToDp(f);
    }

    public final float getFontScale() {
        return density.getFontScale();
    }

    public final boolean isNonLinearFontScale() {
        return density.isNonLinearFontScale();
    }

    public final float dpToPx(float f) {
        return density.dpToPx(f);
    }

    public final int roundToPx(long value) {
        return density.roundToPx(value);
    }

    public final int toPx(float f) {
        return density.toPx(f);
    }

    public final float getDensity() {
        return density.getDensity();
    }

    public final long dpSizeToPxSize(long value) {
        return density.dpSizeToPxSize(value);
    }

    public final float sizeToDp(long value) {
        return density.sizeToDp(value);
    }

    public final long toPxSize(long value) {
        return density.toPxSize(value);
    }

    public final float toPxRect(long value) {
        return density.toPxRect(value);
    }

    // Negative sizes become zero; each dimension has to fit in 24 bits
    public final FreshnessTier createLayoutWithCallbacks(int width, int height, Map alignmentLines, OneArgFunction rulers, OneArgFunction placementBlock) {
        if (width < 0) {
            width = 0;
        }
        if (height < 0) {
            height = 0;
        }
        // The mask tests bits 24 to 31, so any value above 16777215 trips it; for example, width
        // 16777216 (1 << 24) fails while 16777215 passes. The clamps above keep negative values
        // from reaching this check.
        if ((0xFF000000 & width) != 0 || (0xFF000000 & height) != 0) {
            StringBuilder sb = new StringBuilder("Size(");
            sb.append(width);
            sb.append(" x ");
            sb.append(height);
            sb.append(") is out of range. Each dimension must be between 0 and 16777215.");
            // The message reports the clamped sizes, not the values the caller passed.
            Preconditions.fail(sb.toString());
        }
        return new LayoutResultImpl(width, height, alignmentLines, rulers);
    }

    public final LayoutDirection getLayoutDirection() {
        return layoutDirection;
    }

    @Override
    public final FreshnessTier createLayoutWithHandler(int width, int height, Map map, OneArgFunction handler) {
        // Passes null for rulers and the handler in the placement block position.
        return createLayoutWithCallbacks(width, height, map, null, handler);
    }
}
