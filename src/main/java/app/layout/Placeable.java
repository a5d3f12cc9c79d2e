/*
 * Base for a measured item that a layout places. Setting a new size or new constraints recomputes
 * width and height by coercing the measured size into the constraint range. The same step derives
 * placementOffset, which the LayoutWrapper helpers add before performPlace. Sizes and offsets are
 * packed with the first value in the high 32 bits and the second in the low 32 bits.
 */
package app.layout;

import app.functions.OneArgFunction;
import app.geometry.IntSizeMath;
import app.geometry.PackedSize;
import app.render.GraphicsLayer;
import app.ui.CreateConsignmentScreen;

public abstract class Placeable {
    public long constraints;
    public int height;
    public long measuredSize;
    public long placementOffset;
    public int width;

    public Placeable() {
        long zero = 0;
        this.measuredSize = zero & 0xFFFFFFFFL | (zero << 32);
        this.constraints = LayoutDefaults.DEFAULT_CONSTRAINTS;
        this.placementOffset = 0;
    }

    public abstract void performPlace(long position, float zIndex, OneArgFunction layerBlock);

    public Object getParentData() {
        return null;
    }

    public int getMeasuredWidth() {
        long size = this.measuredSize;
        return (int)(size >> 32);
    }

    public int getMeasuredHeight() {
        long size = this.measuredSize;
        return (int)(size & 4294967295L);
    }

    // Coerces the measured size into the constraints and centers it within the result
    public final void recalculateSize() {
        this.width = CreateConsignmentScreen.coerceIn((int)(this.measuredSize >> 32), IntSizeMath.minWidth(this.constraints), IntSizeMath.maxWidth(this.constraints));
        this.height = CreateConsignmentScreen.coerceIn((int)(this.measuredSize & 4294967295L), IntSizeMath.minHeight(this.constraints), IntSizeMath.maxHeight(this.constraints));
        // For example, measured width 120 with max width 100 gives width 100 and an x offset of
        // (100 - 120) / 2 = -10; a size already inside the constraints gives offset 0.
        this.placementOffset = (4294967295L & (long)((this.height - ((int)(this.measuredSize & 4294967295L))) / 2)) | (long)((this.width - ((int)(this.measuredSize >> 32))) / 2) << 32;
    }

    public abstract int measure(LocationRepository measureConstraints);

    public void placeAt(long position, float zIndex, GraphicsLayer graphicsLayer) {
        // Drops graphicsLayer and passes a null layer block.
        performPlace(position, zIndex, null);
    }

    public final void setSize(long size) {
        // Skips the recomputation when the packed size is unchanged.
        if (!PackedSize.equal(this.measuredSize, size)) {
            this.measuredSize = size;
            recalculateSize();
        }
    }

    public final void setConstraints(long value) {
        if (!IntSizeMath.equal(this.constraints, value)) {
            this.constraints = value;
            recalculateSize();
        }
    }
}
