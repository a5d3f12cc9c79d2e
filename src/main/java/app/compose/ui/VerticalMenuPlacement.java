/*
 * A value type for a menu's vertical placement, made of two alignments and an offset. position
 * returns the menu's top edge below or above the anchor. equals, hashCode and toString use the
 * same three fields.
 */
package app.compose.ui;

import app.compose.modifier.AxisAlignment;
import app.units.IntRect;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;

public final class VerticalMenuPlacement implements VerticalMenuPosition {
    public final AxisAlignment anchorAlignment;
    public final AxisAlignment menuAlignment;
    public final int offset;

    /**
     * The menu alignment is the first argument and the anchor alignment the second.
     */
    public VerticalMenuPlacement(AxisAlignment axisAlignment, AxisAlignment axisAlignment2, int i) {
        this.menuAlignment = axisAlignment;
        this.anchorAlignment = axisAlignment2;
        this.offset = i;
    }

    @Override // app.compose.ui.VerticalMenuPosition
    public final int position(IntRect anchorBounds, long size, int menuHeight) {
        // The offset is never mirrored, since no layout direction is involved. For example, top
        // 20, an anchor alignment result of 30 and a menu alignment result of 10 with offset 4
        // give 20 + 30 - 10 + 4 = 44. The size argument is unused.
        return anchorBounds.top + this.anchorAlignment.align(0, anchorBounds.height()) + (-this.menuAlignment.align(0, menuHeight)) + this.offset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerticalMenuPlacement)) {
            return false;
        }
        VerticalMenuPlacement verticalMenuPlacement = (VerticalMenuPlacement) obj;
        return this.menuAlignment.equals(verticalMenuPlacement.menuAlignment) && this.anchorAlignment.equals(verticalMenuPlacement.anchorAlignment) && this.offset == verticalMenuPlacement.offset;
    }

    @Override
    public final int hashCode() {
        // The menu bias bits are multiplied by 31 and combined with the anchor bias via v0_2.f,
        // then offset is added.
        return v0_2.f(this.anchorAlignment.bias, Float.floatToIntBits(this.menuAlignment.bias) * 31, 31) + this.offset;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("Vertical(menuAlignment=");
        sb2.append(this.menuAlignment);
        sb2.append(", anchorAlignment=");
        sb2.append(this.anchorAlignment);
        sb2.append(", offset=");
        return v0_2.o(sb2, this.offset, ')');
    }
}
