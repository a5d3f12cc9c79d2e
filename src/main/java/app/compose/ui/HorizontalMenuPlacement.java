/*
 * A value type for a menu's horizontal placement, made of two alignments and a pixel offset.
 * position returns the menu's left edge from the anchor's bounds, mirroring the offset for
 * right-to-left layouts. equals, hashCode and toString all read the same three fields.
 */
package app.compose.ui;

import app.compose.modifier.VerticalAlignment;
import app.units.IntRect;
import app.units.LayoutDirection;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;

public final class HorizontalMenuPlacement implements TrackingState {
    public final VerticalAlignment anchorAlignment;
    public final VerticalAlignment menuAlignment;
    public final int offset;

    /**
     * The constructor takes the menu alignment first and the anchor alignment second, the reverse
     * of the field declaration order.
     */
    public HorizontalMenuPlacement(VerticalAlignment verticalAlignment, VerticalAlignment verticalAlignment2, int i) {
        this.menuAlignment = verticalAlignment;
        this.anchorAlignment = verticalAlignment2;
        this.offset = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalMenuPlacement)) {
            return false;
        }
        HorizontalMenuPlacement horizontalMenuPlacement = (HorizontalMenuPlacement) obj;
        return this.menuAlignment.equals(horizontalMenuPlacement.menuAlignment) && this.anchorAlignment.equals(horizontalMenuPlacement.anchorAlignment) && this.offset == horizontalMenuPlacement.offset;
    }

    @Override
    public final int hashCode() {
        // The menu bias bits are multiplied by 31 and combined with the anchor bias through
        // v0_2.f, then offset is added.
        return v0_2.f(this.anchorAlignment.bias, Float.floatToIntBits(this.menuAlignment.bias) * 31, 31) + this.offset;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("Horizontal(menuAlignment=");
        sb2.append(this.menuAlignment);
        sb2.append(", anchorAlignment=");
        sb2.append(this.anchorAlignment);
        sb2.append(", offset=");
        return v0_2.o(sb2, this.offset, ')');
    }

    @Override // app.compose.ui.TrackingState
    public final int position(IntRect anchorBounds, long size, int menuWidth, LayoutDirection layoutDirection) {
        int width = anchorBounds.width();
        int offsetValue = this.offset;
        return anchorBounds.left + this.anchorAlignment.align(0, width, layoutDirection) + (-this.menuAlignment.align(0, menuWidth, layoutDirection)) + (layoutDirection != LayoutDirection.Ltr ? -offsetValue : offsetValue);
    }
}
