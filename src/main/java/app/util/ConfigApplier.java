/*
 * A one-argument placement callback that places the stored placeable at offset 0,0 in the
 * placement scope it receives. Case 3 calls x0_2.k, and every other value of which calls x0_2.h,
 * both with the same placeable and zero offsets.
 */
package app.util;

import kk.a0_2;
import app.layout.x0_2;
import app.layout.y0_2;
import zk.c_2;

public final class ConfigApplier implements c_2 {
    public final int which;
    public final y0_2 placeable;

    public ConfigApplier(y0_2 placeable, int which) {
        this.which = which;
        this.placeable = placeable;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must be an x0_2 scope, because every branch uses it. Any other type fails
        // at this cast before the switch runs.
        x0_2 placementScope = (x0_2) value;
        switch (this.which) {
            case 0:
                y0_2 placeable = this.placeable;
                // Cases 0, 1, 2 and the default make the same call, so for them the value of which
                // makes no difference.
                x0_2.h(placementScope, placeable, 0, 0);
                break;
            case 1:
                y0_2 placeable2 = this.placeable;
                x0_2.h(placementScope, placeable2, 0, 0);
                break;
            case 2:
                y0_2 placeable3 = this.placeable;
                x0_2.h(placementScope, placeable3, 0, 0);
                break;
            case 3:
                y0_2 placeable4 = this.placeable;
                x0_2.k(placementScope, placeable4, 0, 0);
                break;
            default:
                y0_2 placeable5 = this.placeable;
                x0_2.h(placementScope, placeable5, 0, 0);
                break;
        }
        // Returns the shared constant whichever branch ran.
        return a0_2.a;
    }
}
