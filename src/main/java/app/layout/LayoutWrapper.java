/*
 * Base for a placement scope that positions Placeables and converts between pixels, dp and sp
 * using the Density it implements. Each placement helper packs x into the high 32 bits and y into
 * the low 32 bits of a long, adds the placeable's own placementOffset, and calls performPlace.
 * Before that, it copies the wrapper's selected flag onto the placeable if it is Selectable. The
 * two mirroring helpers flip x against getWidth() when the direction is not Ltr; the others place
 * at the raw offset. Unit conversions divide or multiply by getDensity(), or delegate to
 * FontPathBuilder.
 */
package app.layout;

import app.font.FontPathBuilder;
import app.functions.OneArgFunction;
import app.geometry.Density;
import app.geometry.LayoutDirection;
import app.geometry.OffsetMath;
import app.semantics.Selectable;

public abstract class LayoutWrapper implements Density {

    /**
     * Copied onto each Selectable placeable by markSelected just before it is placed.
     */
    public boolean selected;

    public abstract LayoutDirection getLayoutDirection();

    public abstract int getWidth();


    public static final void markSelected(LayoutWrapper wrapper, Placeable placeable) {
        if (placeable instanceof Selectable) {
            ((Selectable) placeable).setSelected(wrapper.selected);
        }
    }

    /**
     * Places at zIndex 0 with a null layer block, with no mirroring.
     */
    public static void placeWithOffset(LayoutWrapper wrapper, Placeable placeable, int x, int y) {
        wrapper.placeWithZIndex(placeable, x, y, 0.0f);
    }

    /**
     * packedOffset must already have x in the high half and y in the low half; no mirroring is
     * applied, even in right-to-left layouts.
     */
    public static void placeAtPosition(LayoutWrapper wrapper, Placeable placeable, long packedOffset) {
        markSelected(wrapper, placeable);
        placeable.performPlace(OffsetMath.plus(packedOffset, placeable.placementOffset), 0.0f, null);
    }

    // In right-to-left layouts the x position is mirrored against the wrapper's width
    public static void placeWithRtlOffset(LayoutWrapper wrapper, Placeable placeable, int relativeX, int relativeY) {
        // Masking y with 0xFFFFFFFF keeps a negative y from sign-extending over x; for example, x
        // 3 and y -1 pack to 0x00000003FFFFFFFF.
        long packedOffset = ((long) relativeX << 32) | (relativeY & 0xFFFFFFFFL);
        // A zero getWidth() skips mirroring, so placement falls back to the plain offset.
        if (wrapper.getLayoutDirection() != LayoutDirection.Ltr && wrapper.getWidth() != 0) {
            // For example, getWidth() 100, placeable width 20 and relativeX 10 give 100 - 20 - 10
            // = 70.
            int adjustedX = (wrapper.getWidth() - placeable.width) - (int) (packedOffset >> 32);
            // Keeps y from the low half and puts the mirrored x into the high half.
            long newPackedOffset = (((int) (packedOffset & 4294967295L)) & 4294967295L) | (((long) adjustedX) << 32);
            markSelected(wrapper, placeable);
            placeable.performPlace(OffsetMath.plus(newPackedOffset, placeable.placementOffset), 0.0f, null);
            return;
        }
        markSelected(wrapper, placeable);
        placeable.performPlace(OffsetMath.plus(packedOffset, placeable.placementOffset), 0.0f, null);
    }

    /**
     * Mirrors x the same way as placeWithRtlOffset, but passes ObservableState.EMPTY as the layer
     * block instead of null.
     */
    public static void placeWithAlignment(LayoutWrapper wrapper, Placeable placeable, int x, int y) {
        int defaultLayer = LayoutDefaults.DEFAULT_LAYER;
        ObservableState context = ObservableState.EMPTY;
        long packedOffset = ((long) x << 32) | (y & 0xFFFFFFFFL);
        if (wrapper.getLayoutDirection() != LayoutDirection.Ltr && wrapper.getWidth() != 0) {
            int height = (wrapper.getWidth() - placeable.width) - ((int) (packedOffset >> 32));
            long roundOff = (((int) (4294967295L & packedOffset)) & 4294967295L) | (((long) height) << 32);
            markSelected(wrapper, placeable);
            placeable.performPlace(OffsetMath.plus(roundOff, placeable.placementOffset), 0.0f, context);
            return;
        }
        markSelected(wrapper, placeable);
        placeable.performPlace(OffsetMath.plus(packedOffset, placeable.placementOffset), 0.0f, context);
    }

    // Bit 8 of the mask selects the default layer block
    public static void placeWithLayer(LayoutWrapper wrapper, Placeable placeable, int x, int y, OneArgFunction layerBlock, int mask) {
        // When this bit is clear the caller's layerBlock is used as given; this helper never
        // mirrors x.
        if ((mask & 8) != 0) {
            int defaultLayer = LayoutDefaults.DEFAULT_LAYER;
            layerBlock = ObservableState.EMPTY;
        }
        markSelected(wrapper, placeable);
        placeable.performPlace(OffsetMath.plus((y & 0xFFFFFFFFL) | ((long) x << 32), placeable.placementOffset), 0.0f, layerBlock);
    }

    public final long toSp(float f) {
        // Converts pixels to dp first, then to sp through FontPathBuilder.
        return FontPathBuilder.dpToSp(pxToDp(f), this);
    }

    public final float intPxToDp(int i) {
        // For example, 30 px at density 3 gives 10 dp.
        return i / getDensity();
    }

    public final float pxToDp(float f) {
        return f / getDensity();
    }

    public final float dpToPx(float f) {
        // For example, 10 dp at density 2.5 gives 25 px.
        return getDensity() * f;
    }

    public final int roundToPx(long value) {
        // Runs the value through sizeToDp and rounds with Math.round, so 2.5 becomes 3.
        return Math.round(sizeToDp(value));
    }

    public final int toPx(float f) {
        return FontPathBuilder.dpToPx(f, this);
    }

    public final long dpSizeToPxSize(long value) {
        return FontPathBuilder.dpSizeToPxSize(value, this);
    }

    public float alignmentLine(AlignmentLine alignmentLine) {
        // Returns NaN for every line unless a subclass overrides it.
        return Float.NaN;
    }

    public final float sizeToDp(long value) {
        return FontPathBuilder.pxSizeToDp(value, this);
    }

    /**
     * Unlike the static helpers, this forwards a caller-chosen zIndex; it never mirrors for
     * right-to-left layouts.
     */
    public final void placeWithZIndex(Placeable placeable, int x, int y, float zIndex) {
        markSelected(this, placeable);
        long packedOffset = ((long) x << 32) | (y & 0xFFFFFFFFL);
        placeable.performPlace(OffsetMath.plus(packedOffset, placeable.placementOffset), zIndex, null);
    }

    public final long toPxSize(long value) {
        return FontPathBuilder.toPxSize(value, this);
    }

    public final float toPxRect(long value) {
        return FontPathBuilder.toPxRect(value, this);
    }
}
